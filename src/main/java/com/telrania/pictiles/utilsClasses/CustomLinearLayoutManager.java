/*
 * Replaces the scroller used by smoothScrollToPosition with one whose speed per pixel is set from
 * the screen density; everything else behaves as in LinearLayoutManager.
 */
package com.telrania.pictiles.utilsClasses;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scroll runs slowly, so a strip that scrolls itself can be
 * followed by eye.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private final Context context;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. Because densityDpi pixels make an inch, each inch of
                // travel takes 25 ms at any density: at 480 dpi a pixel takes about 0.052 ms, so
                // 1000 px take about 52 ms.
                return 25f / displayMetrics.densityDpi;
            }
        };
        // The target position must be set before the scroll starts, or the scroller has nowhere to
        // go.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
