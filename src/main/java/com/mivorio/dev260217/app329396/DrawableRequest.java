/*
 * One queued icon load: the index into the icon array and the callback.
 */
package com.mivorio.dev260217.app329396;

final class DrawableRequest
{
    DrawableRequest(IconLoader loader)
    {
        this.loader = loader;
    }
    
    public DrawableCallback callback;
    public int index;
    final IconLoader loader;
}
