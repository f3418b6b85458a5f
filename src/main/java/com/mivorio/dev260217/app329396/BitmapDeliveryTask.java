/*
 * Hands a freshly decoded drawable to its request's callback. AssetLoadTask posts it to the
 * loader's handler, so the callback runs on that handler's thread rather than the loader thread.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.BitmapDrawable;

final class BitmapDeliveryTask implements Runnable
{
    final AssetLoadTask task;
    final BitmapRequest request;
    final BitmapDrawable drawable;
    
    BitmapDeliveryTask(AssetLoadTask task, BitmapRequest request, BitmapDrawable drawable) {
        this.task = task;
        this.request = request;
        this.drawable = drawable;
    }
    
    @Override
    public final void run()
    {
        if ( request.callback != null )
        {
        	request.callback.onBitmapDrawableLoaded(this.drawable);
        }
    }
}
