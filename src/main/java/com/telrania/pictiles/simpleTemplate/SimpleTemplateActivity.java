/*
 * Lets the user pick a template from a horizontal DiscreteScrollView carousel while a
 * SimpleTemplateView above it previews the selection. The carousel callbacks drive the preview:
 * onScroll passes a 1-to-0 scale plus the current and next template, onScrollStart and
 * onCurrentItemChanged hide and show card captions, and onCurrentItemChanged records the settled
 * position in mPos. Tapping the preview or OK stores a template reference in the static mFrameJson
 * and opens SecondActivity; positions 3 and above need HomeActivity.purchase to be 1, otherwise
 * PurchaseActivity opens. Back and the home button both go through a confirmation dialog.
 */
package com.telrania.pictiles.simpleTemplate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.activities.SecondActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.List;
import java.util.Objects;

public class SimpleTemplateActivity extends Activity implements DiscreteScrollView.ScrollStateChangeListener<SimpleTemplateAdapter.ViewHolder>, DiscreteScrollView.OnItemChangedListener<SimpleTemplateAdapter.ViewHolder>, View.OnClickListener, CustomDialogClass.OnBackViewClicks{


    private SimpleTemplateView simpleTemplateView;
    private DiscreteScrollView discreteScrollView;
    private int displaywidth;
    private int mPos;
    public static String mFrameJson ;
    private List<SimpleTemplatePojo> simpleTemplatePojos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Title removal and fullscreen flags are set before setContentView, since window features
        // can't be requested afterwards.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_simple);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts 10dp to pixels and subtracts it from the screen width; at density 3.0 on a
        // 1080-pixel-wide screen this gives 1080 - 30 = 1050.
        int pixels = (int) (10 * getResources().getDisplayMetrics().density);
        displaywidth = displayMetrics.widthPixels - pixels;
        simpleTemplateView = findViewById(R.id.simple_view);

        TextView textView = findViewById(R.id.tv_choose);
        simpleTemplatePojos = TemplatesTypes.get().getTemplate();

        discreteScrollView = findViewById(R.id.template_picker);
        discreteScrollView.setSlideOnFling(true);
        discreteScrollView.setAdapter(new SimpleTemplateAdapter(simpleTemplatePojos));

        discreteScrollView.addOnItemChangedListener(this);
        discreteScrollView.addScrollStateChangeListener(this);
        discreteScrollView.scrollToPosition(0);
        discreteScrollView.setItemTransitionTimeMillis(200);
        discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        // Draws the first template before any carousel callback fires, using a fixed 612 by 612
        // size rather than that template's own width and height; an empty template list makes
        // get(0) throw here.
        simpleTemplateView.setSimpleTemplate(simpleTemplatePojos.get(0), 612, 612, displaywidth);

        findViewById(R.id.home).setOnClickListener(this);
        simpleTemplateView.setOnClickListener(this);
        findViewById(R.id.okbutton).setOnClickListener(this);

        Typeface light = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf");
        textView.setTypeface(light);

        Toast.makeText(SimpleTemplateActivity.this, "Please Click on template to process.", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCurrentItemChanged(@Nullable SimpleTemplateAdapter.ViewHolder viewHolder, int adapterPosition) {
        if (viewHolder != null) {
            // With a null holder nothing changes, so mPos keeps the previous position.
            simpleTemplateView.setSimpleTemplate(simpleTemplatePojos.get(adapterPosition), simpleTemplatePojos.get(adapterPosition).getmTemplateWidth(), simpleTemplatePojos.get(adapterPosition).getmTemplateHeight(), displaywidth);
            viewHolder.showText();
            mPos = adapterPosition;
        }
    }

    @Override
    public void onScrollStart(@NonNull SimpleTemplateAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        currentItemHolder.hideText();
    }

    @Override
    public void onBackPressed() {
        CustomDialogClass cdd = new CustomDialogClass(SimpleTemplateActivity.this, this);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do not close the dialog.
        cdd.setCancelable(false);
        cdd.show();

    }

    @Override
    public void onScrollEnd(@NonNull SimpleTemplateAdapter.ViewHolder currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable SimpleTemplateAdapter.ViewHolder currentHolder, @Nullable SimpleTemplateAdapter.ViewHolder newHolder) {

        SimpleTemplatePojo template = simpleTemplatePojos.get(currentIndex);

        // When newIndex is outside the adapter range there is no next template, and the preview
        // gets no scroll update.
        if (newIndex >= 0 && newIndex < Objects.requireNonNull(discreteScrollView.getAdapter()).getItemCount()) {
            SimpleTemplatePojo nextTemplate = simpleTemplatePojos.get(newIndex);
            // scrollPosition moves from 0 towards ±1 as the item leaves, so scale goes from 1 to 0.
            // For example, -0.25 gives 0.75.
            float scale = 1f - Math.abs(scrollPosition);
            simpleTemplateView.onScroll(scale, template, nextTemplate);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.home:
                // The home button reuses the back-press confirmation instead of leaving directly.
                onBackPressed();
                break;

            case R.id.okbutton:
            case R.id.simple_view:
                // Positions 0, 1 and 2 are free; the adapter shows its lock image from position 3
                // on only while purchase is not 1, matching this check.
                if (mPos < 3) {
                    try {
                        // References are read one ahead of the carousel position, so position 0
                        // uses list index 1; if the lookup throws, the exception is only printed
                        // and mFrameJson keeps whatever value it last held, since it is static.
                        mFrameJson=HomeActivity.mTemplateRefList.get(mPos + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(SimpleTemplateActivity.this, SecondActivity.class);
                    intent.putExtra("templateWidth", simpleTemplatePojos.get(mPos).getmTemplateWidth());
                    intent.putExtra("templateHeight", simpleTemplatePojos.get(mPos).getmTemplateHeight());
                    // Passes the chosen template's size and Hide as false; finish() follows so
                    // backing out of SecondActivity does not return here.
                    intent.putExtra("Hide", false);
                    startActivity(intent);
                    finish();
                } else {
                    if (HomeActivity.purchase == 1) {
                        try {
                            mFrameJson=HomeActivity.mTemplateRefList.get(mPos + 1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(SimpleTemplateActivity.this, SecondActivity.class);
                        intent.putExtra("templateWidth", simpleTemplatePojos.get(mPos).getmTemplateWidth());
                        intent.putExtra("templateHeight", simpleTemplatePojos.get(mPos).getmTemplateHeight());
                        intent.putExtra("Hide", false);
                        startActivity(intent);
                        finish();
                    } else {
                        // Without the purchase this activity stays open under PurchaseActivity and
                        // mFrameJson is left unchanged.
                        startActivity(new Intent(SimpleTemplateActivity.this, PurchaseActivity.class));
                    }
                }
                break;
        }

    }

    @Override
    public void onYesClick() {
        // Yes in the exit dialog closes this activity; No leaves everything as it is.
        finish();
    }

    @Override
    public void onNoClick() {

    }
}
