/*
 * Shows a full-screen premium offer: a looping carousel of three bundled demo videos with captions
 * and a dot indicator, a list of subscription products read from the Parse "AppSettings" record,
 * and links to terms, privacy and unsubscribe help pages. onCreate binds the views, starts a Timer
 * that moves the carousel on every five seconds, and starts the product fetch. The fetched
 * products fill mAlProductPojo, which the product list and the ask-again dialog share. Tapping a
 * product starts a Play Store purchase. Skip or back opens the ask-again dialog, and its cancel
 * callback opens HomeActivity and closes this screen.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrania.pictiles.R;
import com.telrania.pictiles.adapters.PremiumPagerAdapter;
import com.telrania.pictiles.adapters.PremiumProductAdapter;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class PremiumActivity extends Activity implements OnProductPurchaseClicked, CustomDialogAskAgainPremium.OnAskAgainPremiumClick {

    public Context c;
    public Dialog d;
    AppCompatImageView mTvSkip;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    RecyclerView mRvProducts;
    ArrayList<ProductPojo> mAlProductPojo;
    ArrayList<String> mALVideos = new ArrayList<String>();
    ArrayList<String> mALVideosText = new ArrayList<String>();
    RelativeLayout mRLHello;
    WormDotsIndicator mWormsDotIndicator;
    private int displaywidth;
    private AppCompatTextView mTvPolicy, mTvDescription, mTvPrivecyPolicy, mTvTerms;
    AppCompatTextView tv_how_to_unsbscribe;
    private ViewPager viewPager;
    private PremiumPagerAdapter pagerAdapter;
    /**
     * Background timer that drives the carousel. It is created in autoSwipeViewPager and cancelled
     * in onDestroy, so onCreate must have run before onDestroy can use it.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_premium);
        // Stretches the window to the full screen in both directions, so the layout does not wrap
        // its content.
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        c = PremiumActivity.this;

        mRLHello = findViewById(R.id.rl_hello);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displaywidth = metrics.widthPixels;
        // Makes the header block as wide as the screen and 20 px taller than it is wide. On a 1080
        // px wide screen it becomes 1080 x 1100.
        RelativeLayout.LayoutParams paramsH = new RelativeLayout.LayoutParams(displaywidth, displaywidth + 20);
        mRLHello.setLayoutParams(paramsH);
        mWormsDotIndicator = findViewById(R.id.dots_indicator);
        mAlProductPojo = new ArrayList<>();
        sharedPreferences = getPreferences(MODE_PRIVATE);
        // Must run before the click listeners below, because it is what binds mTvTerms,
        // mTvPrivecyPolicy and tv_how_to_unsbscribe.
        setTypefaceforText();
        mRvProducts = findViewById(R.id.rv_products);
        mTvSkip = findViewById(R.id.tv_skip);
        // Each android.resource URI points at a raw resource packed in this app, so the videos
        // play without network access.
        mALVideos.add("android.resource://" + getPackageName() + "/" + R.raw.collage);
        mALVideos.add("android.resource://" + getPackageName() + "/" + R.raw.tamplate);
        mALVideos.add("android.resource://" + getPackageName() + "/" + R.raw.freestyle);

        // Captions are matched to mALVideos by index: caption i belongs to video i, so both lists
        // must keep the same length and order.
        mALVideosText.add("Collage");
        mALVideosText.add("Templates");
        mALVideosText.add("Free Style");

        viewPager = findViewById(R.id.viewPager);
        mWormsDotIndicator = findViewById(R.id.dots_indicator);

        pagerAdapter = new PremiumPagerAdapter(PremiumActivity.this, mALVideos, mALVideosText);
        viewPager.setAdapter(pagerAdapter);
        mWormsDotIndicator.setViewPager(viewPager);
        // Starts the timer that moves the carousel on, and assigns the timer field that onDestroy
        // cancels.
        autoSwipeViewPager();
        // The fetch runs in the background. The product list stays empty until its callback fills
        // mAlProductPojo.
        loadMoreProduct();

        mTvTerms.setOnClickListener(v -> openUrl("http://203.0.113.10/android_tc.html"));
        mTvPrivecyPolicy.setOnClickListener(v -> openUrl("http://203.0.113.10/android_privacy.html"));
        tv_how_to_unsbscribe.setOnClickListener(v -> openUrl("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en"));

        // Skip opens the ask-again dialog with the full fetched list. If the fetch has not
        // finished yet, the dialog gets an empty list.
        mTvSkip.setOnClickListener(v -> {
            CustomDialogAskAgainPremium cdd = new CustomDialogAskAgainPremium(PremiumActivity.this, mAlProductPojo, this, this);
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // With cancelable off, back presses and outside taps do not close the dialog. It
            // closes only through its own buttons.
            cdd.setCancelable(false);
            if (!cdd.isShowing()) {
                cdd.show();
            }
            // Hides skip after the first tap, so it cannot be used to open the dialog again.
            mTvSkip.setVisibility(View.GONE);
        });
    }

    /**
     * Hands the URL to any app that can handle ACTION_VIEW, usually a browser.
     */
    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    @Override
    public void onPause() {
        Log.d("TAG", "onPause called");
        super.onPause();
        // Forwards the pause to the carousel adapter, so its video views follow the activity
        // lifecycle.
        pagerAdapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "onResume called");
        pagerAdapter.onResume();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back never closes this screen directly. It opens
        // the same ask-again dialog as skip.
        CustomDialogAskAgainPremium cdd = new CustomDialogAskAgainPremium(PremiumActivity.this, mAlProductPojo, this, this);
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
        // PlayStorePurchase bound to this activity.
        new PlayStorePurchase(this).buy(productId);
    }

    /**
     * Binds the policy, description, terms, privacy and unsubscribe text views and gives them the
     * app's regular typeface.
     */
    private void setTypefaceforText() {
        mTvPolicy = findViewById(R.id.tv_policy);
        mTvDescription = findViewById(R.id.tv_desc);
        mTvPrivecyPolicy = findViewById(R.id.tv_privecy_policy);
        mTvTerms = findViewById(R.id.tv_terms);
        tv_how_to_unsbscribe = findViewById(R.id.tv_how_to_unsbscribe);
        mTvPolicy.setTypeface(MyApplication.getRegularAppTypeFace(this));
        mTvDescription.setTypeface(MyApplication.getRegularAppTypeFace(this));
        mTvTerms.setTypeface(MyApplication.getRegularAppTypeFace(this));
        mTvPrivecyPolicy.setTypeface(MyApplication.getRegularAppTypeFace(this));
        tv_how_to_unsbscribe.setTypeface(MyApplication.getRegularAppTypeFace(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread, so it does not keep posting page changes after the activity is
        // gone.
        timer.cancel();
    }

    @Override
    public void onCancel() {
        // Reached when the ask-again dialog is cancelled. It moves on to HomeActivity and removes
        // this screen from the back stack.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void autoSwipeViewPager() {
        final Handler handler = new Handler();
        final Runnable runnable = () -> {
            // Wraps around from the last page: with three pages the order is 0, 1, 2, then back to
            // 0 without animation. Other moves animate.
            if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        };

        timer = new Timer(); // This will create a new Thread, cancelled in onDestroy
        // The first move comes 500 ms after start, then one every 5000 ms. The timer thread only
        // posts to the Handler, so the page change runs on the thread that created the Handler,
        // here the main thread.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(runnable);
            }
        }, 500, 5000);
    }

    //Load More Product from Parse Server
    public void loadMoreProduct() {
        try {
            // Reads only appId and appSettings from the AppSettings class, from the row whose
            // appId matches this package.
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
                            // Entries without a set_default key are skipped entirely, so only
                            // those that have one appear here.
                            if (Jsonproductid.has("set_default")) {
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
                                // Appends to the shared list, so a second call to loadMoreProduct
                                // would add the same products twice.
                                mAlProductPojo.add(pojo);
                            }
                        }
                        // A one-column grid, so products are stacked in a single vertical column.
                        mRvProducts.setLayoutManager(new GridLayoutManager(this, 1));
                        mRvProducts.setAdapter(new PremiumProductAdapter(this, mAlProductPojo, this));

                    } catch (Exception mE) {
                        // Catches a missing appSettings or subscriptions key, malformed JSON and
                        // any exception from binding the adapter.
                        Toast.makeText(this, "No File Avail", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception mE) {
            // Only exceptions thrown while building or starting the query reach here. Network
            // failures arrive later as e in the callback.
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
