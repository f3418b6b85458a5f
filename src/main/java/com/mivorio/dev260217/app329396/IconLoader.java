package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the request queue, cache and handler shared with IconLoadTask. The handler binds to the
 * constructing thread's looper, so deliveries run on that thread.
 */
public final class IconLoader
{
    final DrawableCache cache;
    final List queue;
    final Handler handler = new Handler();
    final IconLoadTask loadTask = new IconLoadTask(this);
    WeakReference contextRef = null;
    /**
     * The TypedArray is held weakly. When it has been cleared, reloadIcons obtains a new one.
     */
    WeakReference iconArrayRef = null;
    private int iconArrayResId = 0;
    
    IconLoader(DrawableCache cache, Context context) {
        Resources res;
        WeakReference ref;
        
        this.loaderThread = new Thread( this.loadTask );
        this.cache = cache;
        this.queue = Collections.synchronizedList(new ArrayList());
        this.iconArrayResId = R.array.activity_icons;
        this.contextRef = new WeakReference(context);
        res = context.getResources();
        if ( res != null )
            ref = new WeakReference(res.obtainTypedArray( R.array.activity_icons ));
        else
            ref = null;
        this.iconArrayRef = ref;
    }
    
    Thread loaderThread = null;
    
    public final Drawable loadDrawable(int index, DrawableCallback callback) {
        // A cached drawable is returned at once and the callback is not used. Otherwise null is
        // returned and the callback receives the result later.
        if ( this.cache.contains(index) ) {
            Drawable drawable = this.cache.get(index);
            if ( drawable != null )
                return drawable;
        }
        DrawableRequest request = new DrawableRequest(this);
        request.index = index;
        request.callback = callback;
        // A Java thread can be started only once, so a new thread over the same task is started
        // when the thread has finished, or when the queue was empty: the running thread may then
        // have found it empty and be about to end. The queue stays locked meanwhile.
        synchronized ( this.queue ) {
            this.queue.add(request);
            if ( this.loaderThread.getState() == Thread.State.NEW )
                this.loaderThread.start();
            else if ( this.loaderThread.getState() == Thread.State.TERMINATED || this.queue.size() == 1 ) {
                this.loaderThread = new Thread( this.loadTask );
                this.loaderThread.start();
            }
        }
        return null;
    }
    
    /**
     * Recycles the held TypedArray if it is still reachable. The reference itself is kept.
     */
    public final void recycleIcons() {
        WeakReference ref;
        TypedArray typedArray = null;
        if ( this.iconArrayRef != null ) {
            ref = this.iconArrayRef;
            if ( ref != null ) {
                typedArray = (TypedArray)ref.get();
                if ( typedArray != null )
                    typedArray.recycle();
            }
        }
    }
    
    public final void reloadIcons(Resources res) {
        // Recycles the old array first. A new array is obtained only when res is non-null.
        this.recycleIcons();
        if ( res != null )
            this.iconArrayRef = new WeakReference( res.obtainTypedArray( this.iconArrayResId ) );
    }
}
