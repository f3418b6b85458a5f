/*
 * Receives a bitmap drawable once an asset has finished loading.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCallback
{
    void onBitmapDrawableLoaded(BitmapDrawable bitmapDrawable);
}
