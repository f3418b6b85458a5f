package com.mivorio.dev260217.app329396;

/**
 * One queued asset load: the asset path and the callback to deliver to.
 */
final class BitmapRequest
{
    private BitmapRequest(AssetImageLoader loader)
    {
        this.loader = loader;
    }

    BitmapRequest(AssetImageLoader loader, byte unused)
    {
        this(loader);
    }
    
    public BitmapCallback callback;
    public String assetPath;
    final AssetImageLoader loader;
}
