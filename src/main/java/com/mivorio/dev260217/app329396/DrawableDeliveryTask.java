/*
 * Hands a freshly loaded icon drawable to its request's callback. IconLoadTask posts it to the
 * loader's handler, so the callback runs on that handler's thread.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.Drawable;

final class DrawableDeliveryTask implements Runnable
{
    final IconLoadTask task;
    final DrawableRequest request;
    final Drawable drawable;
    
    DrawableDeliveryTask(IconLoadTask task, DrawableRequest request, Drawable drawable) {
        this.task = task;
        this.request = request;
        this.drawable = drawable;
    }
    
    @Override
    public final void run()
    {
        if ( request.callback != null )
        {
        	request.callback.onDrawableLoaded( this.drawable );
        }
    }
}
