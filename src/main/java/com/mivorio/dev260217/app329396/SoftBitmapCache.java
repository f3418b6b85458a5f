/*
 * BitmapCache that holds each bitmap through a SoftReference, so the garbage collector may clear
 * entries under memory pressure while their keys stay in the map.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class SoftBitmapCache implements BitmapCache
{
    private final HashMap bitmapMap = new HashMap();
    
    @Override
    public final Bitmap getBitmap(String assetPath) {
        SoftReference ref = (SoftReference)this.bitmapMap.get(assetPath);
        // Call this only after hasBitmap is true, because an absent path gives no reference here.
        // A cleared reference returns null even though hasBitmap still reports the key.
        return (Bitmap)ref.get();
    }
    
    @Override
    public final void putBitmap(String assetPath, Bitmap bitmap) {
        SoftReference softRef = new SoftReference( bitmap );
        this.bitmapMap.put( assetPath, softRef );
    }
    
    @Override
    public final boolean hasBitmap(String assetPath) {
        return this.bitmapMap.containsKey(assetPath);
    }
}
