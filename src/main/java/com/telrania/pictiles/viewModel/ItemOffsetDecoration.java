/*
 * Reads the dimension once, in the constructor, as whole pixels, then gives that value to every
 * cell on all four sides.
 */
package com.telrania.pictiles.viewModel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same offset, read from a dimension resource, on every side of every cell.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int itemOffset;

    public ItemOffsetDecoration(Context context, @DimenRes int itemOffsetId) {
        itemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Because neighbouring cells each add their own offset, the gap between two cells is twice
        // itemOffset (8 px becomes 16 px), while the outer edges get it only once.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
