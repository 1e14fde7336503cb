package com.belvivan.punkpandaapp.ui.util;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a list out as a grid of cells of about the given size across the screen width.
 */
public class GridManager {

    /**
     * At least one column, even when the screen is narrower than one cell.
     */
    public static void setupLayoutManager(Context context, RecyclerView recyclerView, @DimenRes int desiredSize) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int columns = Math.max(1, width / context.getResources().getDimensionPixelSize(desiredSize));
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
    }

    /**
     * 0 when the list is not laid out as a grid.
     */
    public static int getCurrentColumnCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 0;
    }
}
