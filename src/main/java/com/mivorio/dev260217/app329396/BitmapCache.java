/*
 * Stores decoded bitmaps keyed by asset path for AssetImageLoader.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.Bitmap;

public interface BitmapCache
{
    Bitmap getBitmap(String assetPath);
    
    void putBitmap(String assetPath, Bitmap bitmap);
    
    boolean hasBitmap(String assetPath);
}
