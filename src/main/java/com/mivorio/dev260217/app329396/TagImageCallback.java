/*
 * Sets a loaded drawable on an ImageView only while the view's tag still equals the key the
 * request was made for. A recycled view now showing another item is left alone.
 */
package com.mivorio.dev260217.app329396;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagImageCallback implements DrawableCallback
{
    /**
     * Held softly, so a pending load does not keep the view alive once memory runs short.
     */
    private final SoftReference viewRef;
    private final int tag;
    
    public TagImageCallback( ImageView imageView, int key ) {
        this.viewRef = new SoftReference( imageView );
        this.tag = key;
    }
    
    @Override
    public final void onDrawableLoaded( Drawable drawable )
    {
        ImageView imageView = (ImageView)this.viewRef.get();
        if ( imageView != null ) {
            final Object viewTag = imageView.getTag();
            final String message = "Loaded tag: " + viewTag;
            if ( viewTag != null && viewTag instanceof Integer ) {
                final Integer actualKey = (Integer)viewTag;
                // The Integer tag is unboxed for the comparison: tag 5 with key 5 matches, tag 6
                // is skipped. Clearing the tag turns any later delivery for this view into a
                // no-op.
                if ( actualKey == this.tag ) {
                    String info = "setting image: " + actualKey;
                    imageView.setTag( null );
                    imageView.setImageDrawable( drawable );
                }
            }
        }
    }
}
