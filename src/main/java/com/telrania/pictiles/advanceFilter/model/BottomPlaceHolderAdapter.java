/*
 * Shows one live filter preview per config string in a RecyclerView, each rendering the same
 * bitmap through an ImageGLSurfaceView with that config applied. Items at index 15 and above show
 * a lock badge. Tapping one opens PurchaseActivity unless HomeActivity.purchase is 1. Other taps
 * pass the adapter position to the registered OnItemClickListenerBottom, record it in mPos and
 * redraw the whole list. The listener and the context used for activities and typefaces can be
 * swapped through setOnItemClickListener.
 */
package com.telrania.pictiles.advanceFilter.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.application.MyApplication;

import org.wysaid.view.ImageGLSurfaceView;

public class BottomPlaceHolderAdapter extends RecyclerView.Adapter<BottomPlaceHolderAdapter.BottomViewHolder> {

    private Context mContext;
    /**
     * The array length sets the item count, and index i holds the config previewed at list
     * position i.
     */
    private final String[] EFFECT_CONFIGS;
    private final Bitmap mBitmap;
    private String mCurrentConfig;
    /**
     * Holds -1 until the first handled click, then the last clicked adapter position.
     */
    private int mPos = -1;
    private OnItemClickListenerBottom onItemClickListener;

    public BottomPlaceHolderAdapter(Context context, String[] effectConfigs, Bitmap bitmap) {
        mContext = context;
        EFFECT_CONFIGS = effectConfigs;
        mBitmap = bitmap;
    }

    @Override
    public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_advance_filter, parent, false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BottomViewHolder holder, final int position) {

        // Items from position 15 on are locked unless the app has been purchased
        if (position < 15) {
            holder.left_text.setVisibility(View.GONE);
        } else {
            if(HomeActivity.purchase==1)
            {
                holder.left_text.setVisibility(View.GONE);
            }else
            {
                holder.left_text.setVisibility(View.VISIBLE);
            }

        }

        // The preview fills the item while keeping the bitmap's aspect ratio.
        holder.mIvItem.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL);
        // The bitmap and filter can only be applied once the GL surface exists, so both wait for
        // this callback. The shared mCurrentConfig field ends up holding whichever item's surface
        // was created last, e.g. EFFECT_CONFIGS[3] after binding position 3.
        holder.mIvItem.setSurfaceCreatedCallback(() -> {

            holder.mIvItem.setImageBitmap(mBitmap);
            mCurrentConfig = EFFECT_CONFIGS[position];
            holder.mIvItem.setFilterWithConfig(mCurrentConfig);

        });

        // Labels are 1-based, so position 0 reads "Filter 1".
        holder.mTvItem.setText("Filter " + (position + 1));
        holder.mTvItem.setTypeface(MyApplication.getRegularAppTypeFace(mContext));

        // The lock check uses the position captured at bind time, while the listener receives
        // getAdapterPosition() as read when the tap happens.
        holder.itemView.setOnClickListener(view -> {
            if (position < 15) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                    mPos = holder.getAdapterPosition();
                    // A full refresh rebinds every item, which registers fresh surface callbacks
                    // and click listeners.
                    notifyDataSetChanged();
                }
            } else {

                if(HomeActivity.purchase==1)
                {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                        mPos = holder.getAdapterPosition();
                        notifyDataSetChanged();
                    }

                }else
                {
                    // A locked tap neither calls the listener nor changes mPos.
                    Intent intent = new Intent(mContext, PurchaseActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return EFFECT_CONFIGS.length;
    }

    /**
     * This replaces the constructor's context for typefaces and activity launches. Inflation still
     * uses the parent's context.
     */
    public void setOnItemClickListener(OnItemClickListenerBottom listener, Context context) {
        this.onItemClickListener = listener;
        this.mContext = context;
    }

    public interface OnItemClickListenerBottom {
        void onItemClick(int pos);
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mCvItem;
        TextView mTvItem;
        ImageGLSurfaceView mIvItem;
        AppCompatImageView left_text;

        BottomViewHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.rl_item);
            mTvItem = itemView.findViewById(R.id.tv_item);
            mIvItem = itemView.findViewById(R.id.iv_item);
            left_text = itemView.findViewById(R.id.left_text);

        }
    }
}
