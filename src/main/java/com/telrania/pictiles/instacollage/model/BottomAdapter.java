/*
 * Shows a fixed set of six editing tools, each an icon and a label, as RecyclerView rows. Tapping
 * a row sends its position to the listener, stores it in mPos and rebinds the whole list.
 * setOnItemClickListener supplies both the listener and the Context used for the label typeface,
 * so it has to be called before any row binds. Without a listener, taps do nothing.
 */
package com.telrania.pictiles.instacollage.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.BottomViewHolder> {

    private OnItemClickListenerBottom onItemClickListener;
    private Context mContext;
    /**
     * These icons pair by index with the labels in mString. Both arrays must keep the same order
     * and length, because getItemCount counts only this one.
     */
    private int[] mResource = {R.drawable.icon_background, R.drawable.icon_corner, R.drawable.icon_border, R.drawable.icon_sticker, R.drawable.icon_overlay, R.drawable.icon_text};
    private String[] mString = {"Background", "Corner", "Border", "Sticker", "Overlay", "Text"};
    /**
     * Holds the last tapped adapter position. It stays -1 until the first tap that reaches a
     * listener.
     */
    private int mPos = -1;

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_process, parent, false);
        return new BottomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BottomViewHolder holder, final int position) {
        holder.mIvItem.setImageResource(mResource[position]);
        holder.mTvItem.setText(mString[position]);
        // mContext is set only by setOnItemClickListener. Binding before that call passes a null
        // Context here.
        holder.mTvItem.setTypeface(MyApplication.getRegularAppTypeFace(mContext));

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not when the row was bound, so it
                // still matches the row after the list changes.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
                mPos = holder.getAdapterPosition();
                // Rebinds every row after each tap, not just the two whose selection changed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResource.length;
    }

    public interface OnItemClickListenerBottom {
        void onItemClick(int position);
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvItem;
        ImageView mIvItem;

        BottomViewHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvItem = itemView.findViewById(R.id.tv_item);
            mIvItem = itemView.findViewById(R.id.iv_item);
        }
    }

    /**
     * Sets the tap target and the Context for label fonts in one call.
     */
    public void setOnItemClickListener(OnItemClickListenerBottom onItemClickListener, Context mContext) {
        this.onItemClickListener = onItemClickListener;
        this.mContext = mContext;
    }
}
