/*
 * A RecyclerView adapter for purchase options, one card per ProductPojo. It shows the product
 * name, the fixed price text "1000" and a "1000 Per <name>" line. The button title appears only
 * when the product has trial days. The bottom strip's background is chosen by position, and
 * tapping the card reports the position and product id to OnProductPurchaseClicked. Only the text
 * filling sits inside the try block, so the background and the click listener are always set.
 */
package com.telrania.pictiles.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.ProductPojo;
import com.telrania.pictiles.presenter.OnProductPurchaseClicked;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.DsvHolder> {

    private OnProductPurchaseClicked onProductPurchaseClicked;
    private Context mContext;

    /**
     * This list is read at bind time and again when a card is tapped.
     */
    public ArrayList<ProductPojo> mAlProduct;

    public ProductAdapter(Context mContext, ArrayList<ProductPojo> mAlProduct, OnProductPurchaseClicked onProductPurchaseClicked) {
        this.mContext = mContext;
        this.mAlProduct = mAlProduct;
        this.onProductPurchaseClicked = onProductPurchaseClicked;
    }

    @Override
    public DsvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_purchase, parent, false);

        DsvHolder vh = new DsvHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(DsvHolder holder, int position) {
        try {
            holder.textView1.setTypeface(MyApplication.getAppTypeFace(mContext));
            holder.textView2.setTypeface(MyApplication.getAppTypeFace(mContext));
            // textView3 gets a typeface but is never given text by this adapter, so it keeps the
            // layout's own text.
            holder.textView3.setTypeface(MyApplication.getAppTypeFace(mContext));
            holder.textView4.setTypeface(MyApplication.getAppTypeFace(mContext));
            holder.textView5.setTypeface(MyApplication.getAppTypeFace(mContext));

            holder.textView1.setText(mAlProduct.get(position).getName());
            holder.textView2.setText("1000");

            // A trial days value of exactly "0" hides the title. Any other value shows it. A null
            // value throws into the catch below, which also leaves textView5 unset for that bind.
            if (mAlProduct.get(position).getTrial_days().equals("0")) {
                holder.textView4.setVisibility(View.GONE);
            } else {
                holder.textView4.setVisibility(View.VISIBLE);
                holder.textView4.setText(mAlProduct.get(position).getButton_title());
            }
            holder.textView5.setText("1000 Per " + mAlProduct.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Position 1 uses prem2 and position 2 uses prem3. Every other position uses
        // bottom_rounded_prem.
        switch (position) {
            case 1:
                holder.mRlBottom.setBackgroundResource(R.drawable.bottom_rounded_prem2);
                break;
            case 2:
                holder.mRlBottom.setBackgroundResource(R.drawable.bottom_rounded_prem3);
                break;
            default:
                holder.mRlBottom.setBackgroundResource(R.drawable.bottom_rounded_prem);
                break;
        }

        /**
         *  Passes the clicked product's id on purchase card click
         */
        holder.cvPurchase.setOnClickListener(view -> {
            // The position is captured at bind time, and the product id is looked up when the card
            // is tapped.
            onProductPurchaseClicked.onProductPurchaseClicked(position, mAlProduct.get(position).getProductId());
        });

    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // A null product list gives zero cards.
        return mAlProduct == null ? 0 : mAlProduct.size();
    }

    static class DsvHolder extends RecyclerView.ViewHolder {

        CardView cvPurchase;
        AppCompatTextView textView1, textView2, textView3, textView4, textView5;
        /**
         * This is the card's bottom strip (rl_bottom), whose background changes per position.
         */
        RelativeLayout mRlBottom;

        DsvHolder(View v) {
            super(v);

            mRlBottom = v.findViewById(R.id.rl_bottom);
            cvPurchase = v.findViewById(R.id.cv_pre);

            textView1 = v.findViewById(R.id.tv_one);
            textView2 = v.findViewById(R.id.tv_two);
            textView3 = v.findViewById(R.id.tv_three);
            textView4 = v.findViewById(R.id.tv_four);
            textView5 = v.findViewById(R.id.tv_five);
        }
    }


}
