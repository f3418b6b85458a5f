/*
 * One-shot layout listener that sets the dashboard grid's column count from its measured width: 3
 * columns above 1000 pixels, otherwise 2.
 */
package com.mivorio.dev260217.app329396;

import android.view.ViewTreeObserver;
import android.widget.GridView;

final class GridColumnsListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final MivorioDashboardActivity activity;
    
    GridColumnsListener(MivorioDashboardActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onGlobalLayout() {
        GridView gridView = (GridView)this.activity.findViewById(R.id.gridview);
        if (gridView != null) {
            String widthStr = "Aprox width is " + gridView.getWidth();
            // Removes itself only once the grid is found, so a null grid leaves it registered for
            // the next layout. A width of 1000 gives 2 columns; 1001 gives 3.
            gridView.getViewTreeObserver().removeGlobalOnLayoutListener(GridColumnsListener.this);
            if ( gridView.getWidth() > 1000 )
            {
                gridView.setNumColumns( 3 );
            }
            else
                gridView.setNumColumns( 2 );
        }
    }
}
