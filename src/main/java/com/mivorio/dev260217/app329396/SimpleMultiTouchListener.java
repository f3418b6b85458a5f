package com.mivorio.dev260217.app329396;

/**
 * Default multi-touch listener that accepts every scale step by returning true.
 */
public class SimpleMultiTouchListener implements MultiTouchListener 
{
	@Override
	public boolean onScale(MultiTouchTracker multiTouchTracker)
	{
		return true;
	}
}
