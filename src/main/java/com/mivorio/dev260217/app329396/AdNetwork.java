/*
 * Base for ad networks: a subclass supplies availability, a layout resource id and view
 * preparation, and the base turns them into a view. createView inflates the layout only when the
 * network is available and then prepares it. show adds that view to a container and, for UP or
 * DOWN layouts on an activity that can animate, schedules a 500 ms slide out of view 20 seconds
 * later. Lifecycle hooks are empty by default. AdController sets adHost and shown when it picks
 * the network as a fallback.
 */
package com.mivorio.dev260217.app329396;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class AdNetwork
{
    protected AdNetwork() {
        this.shown = false;
    }
    
    /**
     * Returns null when the network is unavailable, the inflater is null or inflation gives
     * nothing. prepareView's result is ignored. Inflating with a null root leaves the layout
     * root's own layout attributes unapplied.
     */
    public View createView(LayoutInflater inflator) {
        View view = null;
        int layoutResid = this.getLayoutResId();
        if ( this.isAvailable() ) {
            if ( inflator != null ) {
                view = inflator.inflate( layoutResid, null );
                if ( view != null )
                    this.prepareView( view );
            }
        }
        return view;
    }
    
    protected abstract boolean isAvailable();
    
    protected void onStart(Activity activity) {
    }

    protected void onResume(Activity activity) {
    }

    protected void onPause(Activity activity) {
    }

    /**
     * Returns true once a view has been created and added to targetView, whatever the layout mode.
     * A null activity or container, or no view, gives false.
     */
    public boolean show(Activity activity, ViewGroup targetView, LayoutMode layoutMode ) {
        boolean result = false;
        /* Check preconditions */
       if ( activity != null && targetView != null ) {
           View adView = this.createView( activity.getLayoutInflater() );
           if ( adView != null ) {
               targetView.addView( adView );
               result = false;
               // slide the ad out of view after a delay
               switch ( layoutMode ) {
               case UP:
                   if ( ActivityChecker.canAnimate( activity ) ) {
                           Handler adHandler = new Handler();
                           // RELATIVE_TO_SELF with -1.0 on Y ends the slide one full view height
                           // above its place; the DOWN case uses +1.0 to end one height below.
                           TranslateAnimation slide = new TranslateAnimation(
                                   TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
                                   TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                   TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                   TranslateAnimation.RELATIVE_TO_SELF, -1.0f );
                           
                           slide.setDuration(500);
                           slide.setInterpolator(new AccelerateInterpolator(1.0f) );
                           slide.setAnimationListener(new HideOnAnimationEnd(adView));
                           // Handler() binds to the calling thread's looper, so the slide starts
                           // on that thread 20000 ms (20 s) later. StartAnimationTask holds the
                           // view only weakly.
                           adHandler.postDelayed(new StartAnimationTask( adView, slide ), 20000L );
                   }
                   break;
              case DOWN:
                   if ( ActivityChecker.canAnimate( activity ) ) {
                        Handler adHandler = new Handler();
                        TranslateAnimation slide = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 1.0f );
                        
                        slide.setDuration(500);
                        slide.setInterpolator(new AccelerateInterpolator( 1.0f ));
                        slide.setAnimationListener(new HideOnAnimationEnd(adView));
                        adHandler.postDelayed(new StartAnimationTask( adView, slide ), 20000L );
                        result = true;
                   }
                   break;
              // Other layout modes keep the ad in place with no animation.
              default:
                   break;
              }
              result = true;
           }
        }
        return result;
    }
    
    FallbackAdListener adHost;
    boolean shown = false;
    protected abstract boolean prepareView(View adView);
    protected abstract int getLayoutResId();
}
