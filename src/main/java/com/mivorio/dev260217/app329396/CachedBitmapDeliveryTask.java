/*
 * Delivers an already cached bitmap to a request's callback on the handler's thread.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class CachedBitmapDeliveryTask implements Runnable
{
    final AssetLoadTask task;
    final BitmapRequest request;
    
    CachedBitmapDeliveryTask( AssetLoadTask task, BitmapRequest request )
    {
        this.task = task;
        this.request = request;
    }
    
    @Override
    public final void run()
    {
    	
        if ( request.callback != null )
        {
        	// Reads the cache again here instead of carrying the bitmap, so a soft reference
        	// cleared since the check yields no callback at all.
        	Bitmap bitmap = task.loader.cache.getBitmap( request.assetPath );
            if ( bitmap != null )
            {
            	request.callback.onBitmapDrawableLoaded( new BitmapDrawable( bitmap ) );
            }
        }
    }
}
