/*
 * One queued asset load: the path to read and the callback to notify.
 */
package com.mivorio.dev260217.app329396;

final class BitmapRequest
{
    BitmapRequest(AssetImageLoader loader)
    {
        this.loader = loader;
    }
    
    public BitmapCallback callback;
    public String assetPath;
    final AssetImageLoader loader;
}
