/*
 * A RecyclerView adapter that lists rows, each pairing a caption with a drawable image from the
 * same index of stringData and imageData. Each row is inflated from item_more_premium, and
 * DsvHolder caches its text and image views. onBindViewHolder applies the medium app typeface from
 * MyApplication.
 */
package com.telrania.pictiles.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MorePremiumAdapter extends RecyclerView.Adapter<MorePremiumAdapter.DsvHolder> {

    private Context mContext;

    /**
     * Drawable resource ids. There must be at least as many as stringData, or binding the later
     * rows throws IndexOutOfBoundsException.
     */
    public List<Integer> imageData;
    public List<String> stringData;

    public MorePremiumAdapter(ArrayList<String> stringData, ArrayList<Integer> imageData, Context mContext) {
        this.stringData = stringData;
        this.imageData = imageData;
        this.mContext = mContext;

    }

    @Override
    public DsvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more_premium, parent, false);

        return new DsvHolder(v);
    }

    @Override
    public void onBindViewHolder(DsvHolder holder, int position) {
        holder.textView.setText(stringData.get(position));
        // The typeface is reapplied on every bind so that recycled holders always show it.
        holder.textView.setTypeface(MyApplication.getMediumAppTypeFace(mContext));
        holder.imageView.setImageResource(imageData.get(position));
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // The row count follows stringData only, and a null list gives zero rows.
        return stringData == null ? 0 : stringData.size();
    }

    /**
     * Holds the two views of one row, looked up once when the row is inflated.
     */
    static class DsvHolder extends RecyclerView.ViewHolder {

        AppCompatTextView textView;
        AppCompatImageView imageView;

        DsvHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.iv_image);
            textView = v.findViewById(R.id.tv_text);
        }
    }


}
