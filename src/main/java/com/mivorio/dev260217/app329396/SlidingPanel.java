package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides in from below and out again. Its open state is kept over a restart, so the
 * panel needs an id in its layout.
 */
public final class SlidingPanel extends LinearLayout
{
	static final long	SLIDE_DURATION_MS= 300;

	/**
	 * Set at once by slideIn and slideOut, so a panel saved while sliding out is saved closed.
	 */
	private boolean	open= true;

	public SlidingPanel(Context context)
	{
		super(context);
	}

	public SlidingPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Opens or closes the panel without an animation.
	 */
	public final void setOpen(boolean isOpen)
	{
		open= isOpen;
		clearAnimation();
		setVisibility(isOpen ? VISIBLE : GONE);
	}

	public final void slideIn()
	{
		open= true;
		setVisibility(VISIBLE);
		final Animation anim= new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(SLIDE_DURATION_MS);
		startAnimation(anim);
	}

	public final void slideOut()
	{
		open= false;
		final Animation anim= new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		anim.setDuration(SLIDE_DURATION_MS);
		// The panel stays VISIBLE while it slides, and is hidden when the animation ends.
		anim.setAnimationListener(new HidePanelOnAnimationEnd(this));
		startAnimation(anim);
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		final SavedState state= new SavedState(super.onSaveInstanceState());
		state.open= open;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		final SavedState saved= (SavedState)state;
		super.onRestoreInstanceState(saved.getSuperState());
		setOpen(saved.open);
	}

	static class SavedState extends BaseSavedState
	{
		public static final Parcelable.Creator	CREATOR= new SlidingPanelStateCreator();

		boolean	open;

		SavedState(Parcel in)
		{
			super(in);
			open= (in.readInt() != 0);
		}

		SavedState(Parcelable superState)
		{
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(open ? 1 : 0);
		}
	}
}
