/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a Parcel and allocates typed
 * arrays of it for the framework.
 */
package com.mivorio.dev260217.app329396;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelStateCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return new SlidingPanel.SavedState(in);
	}
}
