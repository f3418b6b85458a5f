/*
 * Runs on AssetImageLoader's background thread and drains its queue in FIFO order. A cached bitmap
 * is handed to CachedBitmapDeliveryTask. Any other request is decoded from the app's assets
 * through ImageUtils.decodeSampled, cached, and passed to BitmapDeliveryTask. Both delivery tasks
 * are posted to loader.handler, so callbacks run on that handler's thread. A request whose context
 * is gone, whose asset fails to open, or whose decode gives null is dropped without a callback.
 */
package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class AssetLoadTask implements Runnable
{
    final AssetImageLoader loader;
    
    AssetLoadTask( AssetImageLoader loader )
    {
        this.loader = loader;
    }
    
    @Override
    public final void run()
    {
        // AssetImageLoader may start a new thread over this same task while an older one still
        // runs. The lock makes the newer thread wait, so only one thread drains the queue at a
        // time.
        synchronized( this )
        {
            BitmapDrawable drawable = null;
            while ( loader.queue.size() > 0 )
            {
            	BitmapRequest request = (BitmapRequest)loader.queue.remove( 0 );
                // first try the cache
                if ( loader.cache.hasBitmap( request.assetPath )
                        && loader.cache.getBitmap( request.assetPath ) != null )
                {
                    loader.handler.post( new CachedBitmapDeliveryTask( this, request ) );
                }
                else
                {
                	Context context = null;

                    // The context is held weakly; once it is collected, each remaining request is
                    // dropped with no callback.
                    WeakReference ref = loader.contextRef;
                    if ( ref != null )
                        context = (Context)ref.get();
                    
                    if ( context != null )
                    {
                        try
                        {
                            // Any IOException, from opening or from closing the stream, skips to
                            // the next request through the continue below.
                            InputStream inputStream = context.getResources().getAssets().open( request.assetPath );
                            try
                            {
                            	Bitmap bitmap = null;
                                bitmap = ImageUtils.decodeSampled( inputStream );
                                String tag = AssetImageLoader.TAG;
                                String message = "Loaded: bmp " + bitmap;
                                // A failed decode leaves no cache entry, so a later request for
                                // the same path is decoded again.
                                if ( bitmap != null )
                                {
                                    loader.cache.putBitmap( request.assetPath, bitmap );
                                    drawable = new BitmapDrawable( context.getResources(), bitmap );
                                    loader.handler.post( new BitmapDeliveryTask( this, request, drawable ) );
                                }
                            }
                            finally
                            {
                            	// Runs even when decoding throws, so the asset stream is always
                            	// closed.
                            	inputStream.close();
                            }
                        }
                        catch ( IOException e )
                        {
                            continue;
                        }
                    }
                }
            }
        }
    }
}
