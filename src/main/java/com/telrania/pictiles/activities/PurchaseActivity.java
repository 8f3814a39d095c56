/*
 * Shows a full-screen purchase screen: one bundled demo video in a horizontal list, a three-column
 * grid of six feature tiles, and subscription products read from the Parse "AppSettings" record.
 * Every fetched subscription entry goes into mAlProductPojo and is shown through ProductAdapter;
 * tapping one starts a Play Store purchase for its product id. Skip and back each rebuild
 * mAlProductPojoPremium from the entries whose set_default is true and pass that subset to the
 * ask-again dialog. The dialog's cancel callback only finishes this activity, which returns to
 * whatever screen is below it.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.adapters.DsvMiddlePurchaseAdapter;
import com.telrania.pictiles.adapters.ProductAdapter;
import com.telrania.pictiles.adapters.VideoViewAdapter;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.ProductPojo;
import com.telrania.pictiles.presenter.OnProductPurchaseClicked;
import com.telrania.pictiles.purchase.PlayStorePurchase;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Like the premium screen, but it keeps every fetched subscription, and it hands the ask-again
 * dialog only the default-flagged ones.
 */
public class PurchaseActivity extends Activity implements OnProductPurchaseClicked, CustomDialogAskAgainPremium.OnAskAgainPremiumClick {

    public Context c;
    public Dialog d;
    AppCompatTextView mTvSkip, mTvpremium;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    RecyclerView mRvProducts, mRvVideoView, mDvMiddle;
    ArrayList<ProductPojo> mAlProductPojo;
    ArrayList<Integer> mImages = new ArrayList<>();
    ArrayList<String> mTexts = new ArrayList<>();
    /**
     * The subset of mAlProductPojo with set_default true. It is rebuilt from scratch each time
     * skip or back is used.
     */
    ArrayList<ProductPojo> mAlProductPojoPremium;
    DsvMiddlePurchaseAdapter dsvMiddlePurchaseAdapter;
    AppCompatTextView mTvPolicy;
    ArrayList<String> mALVideos = new ArrayList<String>();
    AppCompatTextView mTvBottom;
    WormDotsIndicator mWormsDotIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_purchase);
        // Stretches the window to the full screen in both directions.
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        c = PurchaseActivity.this;

        mWormsDotIndicator = findViewById(R.id.dots_indicator);
        mAlProductPojo = new ArrayList<>();
        sharedPreferences = getPreferences(MODE_PRIVATE);
        // Runs after c is assigned, because it reads assets through c.
        setTypefaceforText();
        mRvVideoView = findViewById(R.id.rv_vv);
        mRvProducts = findViewById(R.id.rv_products);
        mDvMiddle = findViewById(R.id.dsv_middle);
        mTvSkip = findViewById(R.id.tv_skip);
        mTvpremium = findViewById(R.id.tv_premium);
        mTvPolicy = findViewById(R.id.tv_policy);
        mTvBottom = findViewById(R.id.tv_bottom);
        mTvBottom.setTypeface(MyApplication.getLightAppTypeFace(this));
        mTvPolicy.setTypeface(MyApplication.getRegularAppTypeFace(this));
        mTvpremium.setTypeface(MyApplication.getAppTypeFace(this));
        mTvSkip.setTypeface(MyApplication.getAppTypeFace(this));
        // A single bundled raw video, shown through a horizontal list.
        mALVideos.add("android.resource://" + getPackageName() + "/" + R.raw.collage_demo_1);
        mRvVideoView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvVideoView.setAdapter(new VideoViewAdapter(mALVideos));

        // Icons are matched to mTexts by index, six each, so the icon at i goes with the caption
        // at i in DsvMiddlePurchaseAdapter.
        mImages.add(R.drawable.premium_ic_collage);
        mImages.add(R.drawable.premium_ic_template);
        mImages.add(R.drawable.preimium_ic_editor);
        mImages.add(R.drawable.premium_ic_effect);
        mImages.add(R.drawable.premium_ic_freestyle);
        mImages.add(R.drawable.premium_ic_no_ads);

        mTexts.add("Collages");
        mTexts.add("Templates");
        mTexts.add("Editing Tools");
        mTexts.add("Awesome Filters");
        mTexts.add("Free Style Cards");
        mTexts.add("No Ads Watermark");

        dsvMiddlePurchaseAdapter = new DsvMiddlePurchaseAdapter(mTexts, mImages, this);
        mDvMiddle.setAdapter(dsvMiddlePurchaseAdapter);
        // Slows smooth scrolling to 25 / densityDpi ms per pixel. At 420 dpi that is about 0.06 ms
        // per pixel, so 1000 px takes roughly 60 ms.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(PurchaseActivity.this) {

                    private static final float SPEED = 25f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return SPEED / displayMetrics.densityDpi;
                    }

                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

        };
        // The feature tiles go in a three-column grid, so the six features fill two rows of three.
        mDvMiddle.setLayoutManager(new GridLayoutManager(this, 3));
        mTvSkip.setOnClickListener(view -> {
            // Filters fresh on each tap, so the dialog sees whatever products have arrived by
            // then. Before the fetch completes the subset is empty.
            mAlProductPojoPremium = new ArrayList<>();
            for (int i = 0; i < mAlProductPojo.size(); i++) {
                if (mAlProductPojo.get(i).getSet_default()) {
                    mAlProductPojoPremium.add(mAlProductPojo.get(i));
                }
            }
            CustomDialogAskAgainPremium cdd = new CustomDialogAskAgainPremium(PurchaseActivity.this, mAlProductPojoPremium, this, this);
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // With cancelable off, the dialog closes only through its own buttons, not by back or
            // an outside tap.
            cdd.setCancelable(false);
            if (!cdd.isShowing()) {
                cdd.show();
            }
            // Hides skip after the first use, so it cannot open the dialog again.
            mTvSkip.setVisibility(View.GONE);
        });
        loadMoreProduct();
    }

    /**
     * Moves the feature list one position every 15 ms. The counter goes up before each scroll and
     * goes back to 0 once it reaches the adapter's item count, so the scroll loops.
     */
    public void autoScroll() {
        final int speedScroll = 15;
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            int count = 0;
            @Override
            public void run() {
                if(count == dsvMiddlePurchaseAdapter.getItemCount())
                    count = 0;
                if(count < dsvMiddlePurchaseAdapter.getItemCount()){
                    mDvMiddle.smoothScrollToPosition(++count);
                    handler.postDelayed(this, speedScroll);
                }
            }
        };
        handler.postDelayed(runnable, speedScroll);
    }

    @Override
    public void onBackPressed() {
        // Same filtering and dialog as the skip button, so back never closes this screen directly.
        mAlProductPojoPremium = new ArrayList<>();
        for (int i = 0; i < mAlProductPojo.size(); i++) {
            if (mAlProductPojo.get(i).getSet_default()) {
                mAlProductPojoPremium.add(mAlProductPojo.get(i));
            }
        }
        CustomDialogAskAgainPremium cdd = new CustomDialogAskAgainPremium(PurchaseActivity.this, mAlProductPojoPremium, this, this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cdd.setCancelable(false);
        if (!cdd.isShowing()) {
            cdd.show();
        }
        mTvSkip.setVisibility(View.GONE);
    }

    @Override
    public void onProductPurchaseClicked(int mPos, String productId) {
        // Only the product id is used; the list position is ignored. Each tap creates a new
        // PlayStorePurchase for this activity.
        new PlayStorePurchase(this).buy(productId);
    }
    private void setTypefaceforText() {
        // Loads the regular font from the app's assets.
        Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular_0.ttf");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCancel() {
        // Reached when the ask-again dialog is cancelled. It only closes this activity and does
        // not start another screen.
        finish();
    }

    //Load More Product from Parse Server
    public void loadMoreProduct() {
        try {
            // Requests only appId and appSettings from the AppSettings row whose appId matches
            // this package.
            ParseQuery<ParseObject> parseQueryApp = ParseQuery.getQuery("AppSettings");
            parseQueryApp.selectKeys(Arrays.asList("appId", "appSettings"));
            parseQueryApp.whereEqualTo("appId", "com.telrania.pictiles");
            // When e is not null, nothing is shown and the product list stays empty.
            parseQueryApp.getFirstInBackground((object, e) -> {
                if (e == null) {
                    try {
                        System.out.println("MEMEME" + object);
                        JSONObject jsonObjectApp = object.getJSONObject("appSettings");
                        JSONArray mJsonArraySub = jsonObjectApp.getJSONArray("subscriptions");
                        System.out.println("MEMEME" + jsonObjectApp);
                        for (int i = 0; i < mJsonArraySub.length(); i++) {
                            ProductPojo pojo = new ProductPojo();
                            JSONObject Jsonproductid = mJsonArraySub.getJSONObject(i);
                            // Every entry is kept. Keys that are missing leave the matching
                            // ProductPojo field unset instead of failing.
                            if (Jsonproductid.has("productId")) {
                                pojo.setProductId(Jsonproductid.getString("productId"));
                            }
                            if (Jsonproductid.has("set_default")) {
                                pojo.setSet_default(Jsonproductid.getBoolean("set_default"));
                            }
                            if (Jsonproductid.has("trial_text")) {
                                pojo.setTrial_text(Jsonproductid.getString("trial_text"));
                            }
                            if (Jsonproductid.has("trial_days")) {
                                pojo.setTrial_days(Jsonproductid.getString("trial_days"));
                            }
                            if (Jsonproductid.has("name")) {
                                pojo.setName(Jsonproductid.getString("name"));
                            }
                            if (Jsonproductid.has("discount_text")) {
                                pojo.setDiscount_text(Jsonproductid.getString("discount_text"));
                            }
                            if (Jsonproductid.has("subs_text")) {
                                pojo.setSubText(Jsonproductid.getString("subs_text"));
                            }
                            if (Jsonproductid.has("button_title")) {
                                pojo.setButton_title(Jsonproductid.getString("button_title"));
                            }
                            // Appends to the shared list, so the filters in skip and back see
                            // every entry loaded so far.
                            mAlProductPojo.add(pojo);
                        }
                        mRvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        // Detaches any previous adapter before the new one is set.
                        mRvProducts.setAdapter(null);
                        mRvProducts.setAdapter(new ProductAdapter(this, mAlProductPojo, this));
                    } catch (Exception mE) {
                        // Catches a missing appSettings or subscriptions key, malformed JSON, a
                        // wrong value type, and failures while binding the adapter.
                        Toast.makeText(this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception mE) {
            // Only exceptions thrown while building or starting the query reach here. Network
            // errors come later as e in the callback.
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

}
