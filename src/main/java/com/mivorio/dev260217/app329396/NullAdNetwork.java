/*
 * Ad network that never produces an ad: it reports itself unavailable, and each override returns
 * null, false or 0 without touching its arguments.
 */
package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdNetwork extends AdNetwork
{
    public NullAdNetwork() {
    }
    
    @Override
    public final View createView(LayoutInflater factory) {
        return null;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    /**
     * Overriding show skips the base view insertion and slide animation, so targetView is never
     * changed.
     */
    @Override
    public final boolean show(Activity activity, ViewGroup targetView, LayoutMode layoutMode) {
        return false;
    }

    @Override
    protected final boolean prepareView(View adView) {
        return false;
    }

    @Override
    protected final int getLayoutResId()
    {
        return 0;
    }
}
