/*
 * Delivers an already cached icon drawable to a request's callback on the handler's thread.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.Drawable;

final class CachedDrawableDeliveryTask implements Runnable
{
    final IconLoadTask task;
    final DrawableRequest request;
    
    CachedDrawableDeliveryTask(IconLoadTask task, DrawableRequest request) {
        this.task = task;
        this.request = request;
    }
    
    @Override
    public final void run()
    {
    	
        if ( request.callback != null )
        {
            // Reads the cache again here. A null result, from eviction or a lost context, means no
            // callback.
            Drawable drawable = task.loader.cache.get(request.index);
            if ( drawable != null )
                request.callback.onDrawableLoaded(drawable);
        }
    }
}
