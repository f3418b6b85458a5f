package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads bitmaps from app assets on a background thread and caches them by asset path.
 */
public class AssetImageLoader
{
    public static AssetImageLoader create(Context context)
    {
        return new AssetImageLoader(new SoftBitmapCache(), context);
    }
    
    private AssetImageLoader(BitmapCache cache, Context context)
    {
        this.cache = cache;
        this.queue = Collections.synchronizedList(new ArrayList());
        this.contextRef = new WeakReference(context);
    }
    
    final BitmapCache cache;
    final List queue;
    final Handler handler = new Handler();
    private final AssetLoadTask loadTask = new AssetLoadTask(this);
    WeakReference contextRef = null;
    private Thread loaderThread = new Thread( loadTask );
    static final String TAG = AssetImageLoader.class.getName();
    
    public final BitmapDrawable loadBitmapDrawable( String assetPath, BitmapCallback callback )
    {
        // A cached bitmap is returned at once and the callback is not used. Otherwise null is
        // returned and the callback receives the result later.
        if ( this.cache.hasBitmap(assetPath)  )
        {
        	Bitmap bitmap = this.cache.getBitmap( assetPath );
            if ( bitmap != null )
                return new BitmapDrawable( bitmap );
        }
        BitmapRequest request = new BitmapRequest(this);
        request.assetPath = assetPath;
        request.callback = callback;
        // A Java thread can be started only once, so a new thread over the same task is started
        // when the thread has finished, or when the queue was empty: the running thread may then
        // have found it empty and be about to end. The queue stays locked meanwhile.
        synchronized ( this.queue )
        {
            this.queue.add(request);
            if ( this.loaderThread.getState() == Thread.State.NEW )
                this.loaderThread.start();
            else if ( this.loaderThread.getState() == Thread.State.TERMINATED || this.queue.size() == 1 )
            {
                this.loaderThread = new Thread( loadTask );
                this.loaderThread.start();
            }
        }
        return null;
    }
}
