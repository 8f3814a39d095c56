/*
 * Shows a title-less Yes/No dialog from the dialog_popup layout, using the medium typeface for the
 * question and the regular one for the buttons. Each button calls the matching OnBackViewClicks
 * method and then dismisses. This OnBackViewClicks is a nested type separate from
 * CustomDialogClass.OnBackViewClicks, so a listener must implement this one to be passed here.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;

public class CustomDialogEditing extends Dialog {

    public Activity mActivity;
    public OnBackViewClicks onBackViewClicks;

    public CustomDialogEditing(Activity mActivity, OnBackViewClicks onBackViewClicks) {
        super(mActivity);
        this.mActivity = mActivity;
        this.onBackViewClicks = onBackViewClicks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_popup);
        AppCompatTextView tvYes = findViewById(R.id.tv_yes);
        AppCompatTextView tvNo = findViewById(R.id.tv_no);
        AppCompatTextView tv_ask = findViewById(R.id.tv_ask);
        tv_ask.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tvYes.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        tvNo.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        tvYes.setOnClickListener(v -> {
            // The listener runs before dismiss, while the dialog is still showing.
            onBackViewClicks.onYesClick();
            dismiss();
        });
        tvNo.setOnClickListener(v -> {
            onBackViewClicks.onNoClick();
            dismiss();
        });
    }

    public interface OnBackViewClicks {

        void onYesClick();

        void onNoClick();
    }

}
