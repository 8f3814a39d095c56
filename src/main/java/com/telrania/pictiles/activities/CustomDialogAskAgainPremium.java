/*
 * Shows a premium upsell dialog made of two lists and three links. The first list is horizontal
 * and cycles through six feature cards. The second is a one-column list of the supplied
 * ProductPojo items, built by PremiumProductAdapter, which receives the OnProductPurchaseClicked
 * callback. The links to the terms, privacy and unsubscribe pages each open in a browser. The
 * close button calls OnAskAgainPremiumClick.onCancel and then dismisses. onCreate starts
 * autoScroll, which keeps reposting a Runnable on its Handler, and onStop empties that Handler's
 * queue, so the handler field set in autoScroll must exist by the time onStop runs.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.adapters.MorePremiumAdapter;
import com.telrania.pictiles.adapters.PremiumProductAdapter;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.ProductPojo;
import com.telrania.pictiles.presenter.OnProductPurchaseClicked;
import com.telrania.pictiles.utilsClasses.CustomLinearLayoutManager;

import java.util.ArrayList;

public class CustomDialogAskAgainPremium extends Dialog {

    public Activity mActivity;
    public OnAskAgainPremiumClick onAskAgainPremiumClick;
    OnProductPurchaseClicked onProductPurchaseClicked;
    RecyclerView mRvProducts;
    /**
     * mImages and mTexts are parallel lists: index i of each forms one feature card, so both must
     * gain entries in the same order.
     */
    ArrayList<Integer> mImages = new ArrayList<>();
    ArrayList<String> mTexts = new ArrayList<>();
    MorePremiumAdapter morePremiumAdapter;
    RecyclerView mRvShowPremium;
    ArrayList<ProductPojo> mAlProductPojo;
    private Handler handler;

    public CustomDialogAskAgainPremium(Activity mActivity, ArrayList<ProductPojo> mAlProductPojo, OnProductPurchaseClicked onProductPurchaseClicked, OnAskAgainPremiumClick onAskAgainPremiumClick) {
        super(mActivity);
        this.mActivity = mActivity;
        this.onAskAgainPremiumClick = onAskAgainPremiumClick;
        this.mAlProductPojo = mAlProductPojo;
        this.onProductPurchaseClicked = onProductPurchaseClicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_askagin_premium);
        mRvProducts = findViewById(R.id.rv_products);
        mRvShowPremium = findViewById(R.id.rv_show_premium);
        // Horizontal and not reversed, so position 0 is the leftmost feature card.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRvShowPremium.setLayoutManager(linearLayoutManager);
        mImages.add(R.drawable.premium_collage);
        mImages.add(R.drawable.premium_template);
        mImages.add(R.drawable.premium_editing_tools);
        mImages.add(R.drawable.premium_filters);
        mImages.add(R.drawable.premium_freestyle_card);
        mImages.add(R.drawable.premium_no_ads);

        mTexts.add("Unlimited Collages");
        mTexts.add("Unlimited Templates");
        mTexts.add("Editing Tools");
        mTexts.add("Awesome Filters");
        mTexts.add("Free Style Cards");
        mTexts.add("No Ads Watermark");
        morePremiumAdapter = new MorePremiumAdapter(mTexts, mImages, mActivity);
        mRvShowPremium.setAdapter(morePremiumAdapter);
        // Called only after morePremiumAdapter is assigned, because the scroll Runnable reads its
        // item count on every step.
        autoScroll();

        // A span count of 1 lays the products out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 1);
        mRvProducts.setLayoutManager(gridLayoutManager);
        mRvProducts.setAdapter(new PremiumProductAdapter(mActivity, mAlProductPojo, onProductPurchaseClicked));
        findViewById(R.id.closeit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAskAgainPremiumClick.onCancel();
                dismiss();
            }
        });

        AppCompatTextView tv_policy=findViewById(R.id.tv_policy);
        AppCompatTextView tv_desc=findViewById(R.id.tv_desc);

        AppCompatTextView tv_privecy_policy=findViewById(R.id.tv_privecy_policy);
        AppCompatTextView tv_terms=findViewById(R.id.tv_terms);
        AppCompatTextView tv_how_to_unsbscribe=findViewById(R.id.tv_how_to_unsbscribe);
        AppCompatTextView tv_why_dont_try=findViewById(R.id.tv_why_dont_try);

        tv_policy.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tv_desc.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tv_terms.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tv_privecy_policy.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tv_how_to_unsbscribe.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tv_why_dont_try.setTypeface(MyApplication.getAppTypeFace(mActivity));


        tv_terms.setOnClickListener(v -> openUrl("http://203.0.113.10/android_tc.html",mActivity));
        tv_privecy_policy.setOnClickListener(v -> openUrl("http://203.0.113.10/android_privacy.html",mActivity));
        tv_how_to_unsbscribe.setOnClickListener(v -> openUrl("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en",mActivity));


    }

    private void openUrl(String url,Activity activity) {
        // ACTION_VIEW on an http or https Uri goes to whatever app handles web links.
        // startActivity throws ActivityNotFoundException if no such app is installed.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }

    /**
     * Ends the scroll loop when the dialog is dismissed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message on this handler, including the
        // self-reposting scroll Runnable, which stops the loop.
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnAskAgainPremiumClick {
        void onCancel();
    }

    // Scrolls the premium feature list back and forth on the main thread
    public void autoScroll() {
        // A Handler built without a Looper binds to the calling thread's Looper, which is the main
        // thread when called from onCreate. That makes the RecyclerView calls in run legal.
        handler = new Handler();
        // Used both as the first delay and as the pause between steps.
        final int delay = 1200; //milliseconds

        handler.postDelayed(new Runnable() {
            // count holds the position last scrolled to. flag holds the direction: true moves
            // forward, false moves back.
            int count = 0;
            boolean flag = true;

            public void run() {
                // With the six cards here, starting from count 0, the positions go 1, 2, 3, 4, 5.
                // Reaching the last index sets flag false, giving 4, 3, 2, 1, 0. Reaching 0 sets
                // flag true again, so the list bounces end to end. If the adapter were empty, this
                // test fails and no repost happens.
                if (count < morePremiumAdapter.getItemCount()) {
                    if (count == morePremiumAdapter.getItemCount() - 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }
                    if (flag) count++;
                    else count--;

                    // Animates to the new position instead of jumping there.
                    mRvShowPremium.smoothScrollToPosition(count);
                    // Reposts itself, so the loop keeps running until onStop removes it.
                    handler.postDelayed(this, delay);
                }
            }
        }, delay);
    }

}
