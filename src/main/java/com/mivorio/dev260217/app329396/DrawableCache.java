/*
 * Caches icon drawables by integer index for IconLoader and IconLoadTask.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.Drawable;

public interface DrawableCache
{
    Drawable get(int key);
    
    void put(int key, Drawable drawable);
    
    boolean contains(int key);
}
