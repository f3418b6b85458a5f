/*
 * Receives an icon drawable once it has finished loading.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
    void onDrawableLoaded(Drawable drawable);
}
