package com.mivorio.dev260217.app329396;

/**
 * One queued icon load: an index into the icon array and the callback to deliver to.
 */
final class DrawableRequest
{
    private DrawableRequest(IconLoader loader)
    {
        this.loader = loader;
    }

    DrawableRequest(IconLoader loader, byte unused)
    {
        this(loader);
    }
    
    public DrawableCallback callback;
    public int resourceId;
    final IconLoader loader;
}
