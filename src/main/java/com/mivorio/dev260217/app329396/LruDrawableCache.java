/*
 * Adapts Picasso's LruCache, which stores bitmaps under string keys, to DrawableCache. Integer
 * keys become decimal strings, and drawables are stored as bitmaps. get rebuilds a BitmapDrawable
 * with the resources of a weakly held context.
 */
package com.mivorio.dev260217.app329396;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache
{
    private final LruCache cache;
    private WeakReference contextRef = null;
    
    public LruDrawableCache(Context context) {
        this.cache = new LruCache(context);
        this.contextRef = new WeakReference(context);
    }
    
    @Override
    public final Drawable get(int key) {
        // Key 7 is stored and looked up as "7".
        String keyStr = Integer.toString(key);
        Bitmap bmp = this.cache.get(keyStr);
        Resources res = null;
        WeakReference ref = this.contextRef;
        if ( ref != null ) {
            Context context = (Context)ref.get();
            if ( context != null )
                res = context.getResources();
        }

        // Returns null when the entry is missing or evicted, or when the context has been
        // collected. Each call wraps the same bitmap in a new BitmapDrawable.
        return (bmp != null && res != null) ? new BitmapDrawable( res, bmp) : null;        
    }
    
    @Override
    public final void put(int key, Drawable drawable) {
    	String keyStr = Integer.toString( key );
        Bitmap bmp = null;
        // A BitmapDrawable's own bitmap is stored as is; any other drawable is first drawn into a
        // new bitmap.
        if (drawable instanceof BitmapDrawable)
        {
            bmp = ((BitmapDrawable)drawable).getBitmap();
        }
        else
        {
            int width = drawable.getIntrinsicWidth();
            // Drawables without an intrinsic size report -1, so they are drawn into a 1×1
            // ARGB_8888 bitmap instead of one with zero size.
            if (width <= 0)
                width = 1;
            int height  = drawable.getIntrinsicHeight();
            if (height <= 0)
                height = 1;
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // The bounds match the bitmap, so the drawable fills it completely.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bmp != null)
            this.cache.set(keyStr, bmp);
    }
    
    @Override
    public final boolean contains(int key)
    {
        // Uses get, which also marks the entry as recently used in the LRU order.
        String keyStr = Integer.toString( key );
        return this.cache.get(keyStr) != null;
    }
}
