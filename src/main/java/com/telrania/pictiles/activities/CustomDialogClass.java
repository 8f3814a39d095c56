/*
 * Shows a title-less Yes/No dialog from the dialog_back layout, with the question in the medium
 * typeface and both buttons in the regular one. Each button first calls the matching
 * OnBackViewClicks method and then dismisses, so the listener runs while the dialog is still
 * showing. Clicks are wired on the text views inside the cards.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;

public class CustomDialogClass extends Dialog {

    public Activity mActivity;
    public OnBackViewClicks onBackViewClicks;

    public CustomDialogClass(Activity mActivity, OnBackViewClicks onBackViewClicks) {
        super(mActivity);
        this.mActivity = mActivity;
        this.onBackViewClicks = onBackViewClicks;
    }

    /**
     * Assigned in onCreate, so these stay null until the dialog is first shown.
     */
    AppCompatTextView mTvYes, mTvNo;
    CardView cvYes, cvNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs to come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_back);
        mTvYes = findViewById(R.id.tv_yes);
        mTvNo = findViewById(R.id.tv_no);
        cvYes = findViewById(R.id.cv_yes);
        cvNo = findViewById(R.id.cv_no);
        AppCompatTextView tv_ask = findViewById(R.id.tv_ask);
        tv_ask.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        mTvYes.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        mTvNo.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        mTvYes.setOnClickListener(v -> {
            // The callback fires before dismiss, so any work the listener does happens with the
            // dialog still on screen.
            onBackViewClicks.onYesClick();
            dismiss();
        });
        mTvNo.setOnClickListener(v -> {
            onBackViewClicks.onNoClick();
            dismiss();
        });
    }

    public interface OnBackViewClicks {

        void onYesClick();

        void onNoClick();
    }

}
