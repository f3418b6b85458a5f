package com.mivorio.dev260217.app329396;

import android.view.View;

/**
 * Told by a network whose banner failed, so that the next network's view takes its place.
 */
public interface FallbackAdListener
{
	void resetFallback();

	void loadNextFallback(View callingView);
}
