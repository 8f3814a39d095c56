/*
 * A RecyclerView adapter for subscription plans, one row per ProductPojo. Each row shows an
 * optional discount badge, the button title and the plan's sub text with every "$price" replaced
 * by the fixed string "1000". It also shows a details sentence built from the trial text and plan
 * name. The row background is chosen by position, and tapping the row reports the position and
 * product id to OnProductPurchaseClicked. The click listener is attached outside the try block, so
 * it is set even when filling the texts fails.
 */
package com.telrania.pictiles.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.ProductPojo;
import com.telrania.pictiles.presenter.OnProductPurchaseClicked;

import java.util.ArrayList;

public class PremiumProductAdapter extends RecyclerView.Adapter<PremiumProductAdapter.DsvHolder> {

    private OnProductPurchaseClicked onProductPurchaseClicked;
    private Context mContext;

    /**
     * This list is read both at bind time and again when a row is tapped.
     */
    public ArrayList<ProductPojo> mAlProduct;

    public PremiumProductAdapter(Context mContext, ArrayList<ProductPojo> alProduct, OnProductPurchaseClicked onProductPurchaseClicked) {
        this.mAlProduct = alProduct;
        this.onProductPurchaseClicked = onProductPurchaseClicked;
        this.mContext = mContext;

    }

    @Override
    public DsvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_premium_purchase, parent, false);

        DsvHolder vh = new DsvHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(DsvHolder holder, int position) {


        try {

            // A null discount text hides the badge. Any non-null value, including an empty string,
            // shows it.
            if (mAlProduct.get(position).getDiscount_text() != null) {

                holder.rl_off.setVisibility(View.VISIBLE);
                holder.textoff.setText(mAlProduct.get(position).getDiscount_text());
                holder.textoff.setTypeface(MyApplication.getMediumAppTypeFace(mContext));

            } else {

                holder.rl_off.setVisibility(View.GONE);

            }


            holder.textView3.setText(mAlProduct.get(position).getButton_title());

            holder.textView1.setTypeface(MyApplication.getMediumAppTypeFace(mContext));
            holder.textView3.setTypeface(MyApplication.getMediumAppTypeFace(mContext));

            // Example: a sub text of "Only $price a month" becomes "Only 1000 a month". Every
            // occurrence is replaced.
            String subText = mAlProduct.get(position).getSubText().replace("$price", "1000");
            holder.textView1.setText(subText);

            holder.tvDetails.setTypeface(MyApplication.getLightAppTypeFace(mContext));

            // Example: trial text "3 days" and name "month" give "...at the end of a 3 days trial
            // period at a price of 1000 per month".
            String details = "An auto-renewable subscription will be activated at the end of a " + mAlProduct.get(position).getTrial_text()  + " trial period at a price of 1000 per " + mAlProduct.get(position).getName();

            holder.tvDetails.setText(details);

            // Position 1 uses prem2 and position 2 uses prem3. Every other position, including 0
            // and anything past 2, uses bottom_rounded_prem.
            switch (position) {

                case 1:

                    holder.cvPurchase.setBackgroundResource(R.drawable.bottom_rounded_prem2);
                    break;

                case 2:

                    holder.cvPurchase.setBackgroundResource(R.drawable.bottom_rounded_prem3);

                    break;

                default:

                    holder.cvPurchase.setBackgroundResource(R.drawable.bottom_rounded_prem);

                    break;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }


        holder.cvPurchase.setOnClickListener(view -> {
            // The position is fixed at bind time, but the product id is read from mAlProduct only
            // when the row is tapped.
            onProductPurchaseClicked.onProductPurchaseClicked(position, mAlProduct.get(position).getProductId());
        });

    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // A null product list gives zero rows.
        return mAlProduct == null ? 0 : mAlProduct.size();
    }

    static class DsvHolder extends RecyclerView.ViewHolder {

        /**
         * This is the whole subscribe row (rl_subscribe), the view that takes the purchase tap.
         */
        RelativeLayout cvPurchase;
        AppCompatTextView textView1, textView3, textoff, tvDetails;
        RelativeLayout rl_off;

        DsvHolder(View v) {
            super(v);

            cvPurchase = v.findViewById(R.id.rl_subscribe);

            textView1 = v.findViewById(R.id.tv_one);

            textView3 = v.findViewById(R.id.text_three);

            textoff = v.findViewById(R.id.text_off);

            rl_off = v.findViewById(R.id.rl_off);

            tvDetails = v.findViewById(R.id.tv_details);

        }
    }


}
