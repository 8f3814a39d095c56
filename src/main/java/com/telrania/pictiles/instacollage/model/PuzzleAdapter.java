/*
 * Shows a preview of each PuzzleLayout in a square view that ignores touches, filled with the
 * given bitmaps. Position 0 is always free. Other positions are free only when
 * HomeActivity.purchase equals 1. Otherwise they show the left_text marker, and a tap opens
 * PurchaseActivity. A tap on a free item sends the layout and its theme to the listener.
 * refreshData swaps both data lists and rebinds all rows.
 */
package com.telrania.pictiles.instacollage.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.instacollage.layout.slant.NumberSlantLayout;
import com.telrania.pictiles.instacollage.layout.straight.NumberStraightLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleViewHolder> {

    /**
     * These lists are public, and refreshData replaces them with the caller's own list references.
     */
    public List<PuzzleLayout> layoutData = new ArrayList<>();
    public List<Bitmap> bitmapData = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    private Context mContext;

    public PuzzleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_puzzle, parent, false);
        return new PuzzleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, final int position) {
        final PuzzleLayout layout = layoutData.get(position);
        holder.puzzleView.setNeedDrawLine(true);
        holder.puzzleView.setNeedDrawOuterLine(true);
        // Touch is off, so a tap reaches the row's click listener instead of editing the preview.
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setPuzzleLayout(layout);
        // The marker is hidden at position 0 and, after a purchase, at every position.
        if (position < 1) {
            holder.left_text.setVisibility(View.GONE);
        } else {
            if (HomeActivity.purchase==1){
                holder.left_text.setVisibility(View.GONE);
            }else {
                holder.left_text.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(view -> {
            if (position < 1) {
                if (onItemClickListener != null) {
                    // Theme stays 0 for a layout that is neither a NumberSlantLayout nor a
                    // NumberStraightLayout.
                    int theme = 0;
                    if (layout instanceof NumberSlantLayout) {
                        theme = ((NumberSlantLayout) layout).getTheme();
                    } else if (layout instanceof NumberStraightLayout) {
                        theme = ((NumberStraightLayout) layout).getTheme();
                    }
                    onItemClickListener.onItemClick(layout, theme);
                }
            } else {
                if (HomeActivity.purchase==1){
                    if (onItemClickListener != null) {
                        int theme = 0;
                        if (layout instanceof NumberSlantLayout) {
                            theme = ((NumberSlantLayout) layout).getTheme();
                        } else if (layout instanceof NumberStraightLayout) {
                            theme = ((NumberStraightLayout) layout).getTheme();
                        }
                        onItemClickListener.onItemClick(layout, theme);
                    }
                } else {
                    // Without a purchase, a tap past the first item starts PurchaseActivity
                    // through mContext and never reaches the listener.
                    Intent intent = new Intent(mContext, PurchaseActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // With no bitmaps, the preview shows only the empty layout lines.
        if (bitmapData == null || bitmapData.isEmpty()) {
            return;
        }
        int bitmapSize = bitmapData.size();
        if (layout.getAreaCount() > bitmapSize) {
            // Repeat the available bitmaps to fill every area of the layout
            for (int i = 0; i < layout.getAreaCount(); i++) {
                // i % bitmapSize wraps the index. For example, with 4 areas and 3 bitmaps, i =
                // 0..3 picks bitmaps 0, 1, 2, 0.
                holder.puzzleView.addPiece(bitmapData.get(i % bitmapSize));
            }
        } else {
            // With at least as many bitmaps as areas, the whole list is handed over, including any
            // bitmaps past the area count.
            holder.puzzleView.addPieces(bitmapData);
        }
    }

    @Override
    public int getItemCount() {
        // A null layout list counts as empty, so no row binds against it.
        return layoutData == null ? 0 : layoutData.size();
    }

    /**
     * Either list may be null. A null layout list gives zero rows, and a null bitmap list gives
     * empty previews.
     */
    public void refreshData(List<PuzzleLayout> puzzleLayouts, List<Bitmap> bitmaps) {
        layoutData = puzzleLayouts;
        bitmapData = bitmaps;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        SquarePuzzleView puzzleView;
        AppCompatImageView left_text;

        PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.puzzle);
            left_text = itemView.findViewById(R.id.left_text);
        }
    }

    /**
     * theme is 0 when the layout type has no getTheme.
     */
    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout layout, int theme);
    }
}
