/*
 * Runs on IconLoader's background thread and drains its queue in FIFO order. A cached icon is
 * handed to CachedDrawableDeliveryTask. Any other request reads the drawable at its index from the
 * icon TypedArray, which the loader holds weakly and rebuilds when it has been collected. The
 * drawable is then cached and passed to DrawableDeliveryTask. Both delivery tasks are posted to
 * loader.handler, so callbacks run on that handler's thread. A request with a bad index, a lost
 * context or a missing resource is dropped without a callback.
 */
package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

final class IconLoadTask implements Runnable
{
    final IconLoader loader;
    
    IconLoadTask(IconLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        // IconLoader may start a new thread over this same task while an older one still runs. The
        // lock makes the newer thread wait, so only one thread drains the queue at a time.
        synchronized( this )
        {
        	
        	Drawable drawable = null;
            
            while( loader.queue.size()> 0 )
            {
            	DrawableRequest request = (DrawableRequest)loader.queue.remove( 0 );
                if ( request != null )
                {
                	// try the cache first
                    if ( loader.cache.contains( request.index) &&
                            loader.cache.get( request.index) != null )
                    {
                        loader.handler.post( new CachedDrawableDeliveryTask( this, request ) );
                    }
                	else
                    {
                    	Context context = null;
                        WeakReference ref = loader.contextRef;
                        if ( ref != null )
                            context = (Context)ref.get();
                        
                        TypedArray typedArray = null;
                        
                        // The icon array is held weakly and may already have been collected here.
                        ref = loader.iconArrayRef;
                        if ( ref != null )
                            typedArray = (TypedArray)ref.get();
                        
                        // The array can be rebuilt only while the context is alive. reloadIcons
                        // recycles the old array if it is still reachable and stores a fresh one
                        // in iconArrayRef, so the reference is read again below.
                        if ( typedArray == null && context != null )
                        {
                            Resources res = context.getResources();
                            loader.reloadIcons( res );
                            ref = loader.iconArrayRef;
                            if ( ref != null )
                                typedArray = (TypedArray)ref.get();
                        }
                        
                        
                        
                        // The index must be non-negative, below 0xFFFFFF and below the array
                        // length. For example, with 12 icons, index 12 is dropped without a
                        // callback.
                        if ( context != null && typedArray != null && request != null && request.index >= 0 
                                && request.index < 0xFFFFFF && request.index < typedArray.length() )
                        {
                        	try {
                        		// A Resources.NotFoundException is caught and the request ends
                        		// with no callback.
                        		drawable = typedArray.getDrawable(request.index);
                                if ( drawable != null )
                                {
                                    loader.cache.put( request.index, drawable );
                                    loader.handler.post( new DrawableDeliveryTask( this, request, drawable ) );
                                }
                        	} catch (Resources.NotFoundException e) {
                        	}
                        }
                    }
                }
            }
        }
	}
}
