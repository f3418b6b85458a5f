/*
 * Delayed task that starts a view's animation. It holds the view weakly, so a pending post does
 * not keep the view alive.
 */
package com.mivorio.dev260217.app329396;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class StartAnimationTask implements Runnable
{
    private final WeakReference viewRef;
    private final Animation animation;
    
    public StartAnimationTask(View view, Animation animation) {
        this.viewRef = new WeakReference( view );
        this.animation = animation;
    }
    
    @Override
    public final void run() {
        View view = (View) this.viewRef.get();
        Animation anim = this.animation;
        if ( view != null ) {
            if ( anim != null ) {
                // A view already GONE is not animated, such as one hidden before the 20-second
                // delay in AdNetwork.show ends.
                if ( view.getVisibility() != View.GONE )
                    view.startAnimation( anim );
            }
        }
    }
}
