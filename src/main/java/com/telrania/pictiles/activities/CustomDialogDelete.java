/*
 * Shows a title-less Yes/No dialog from the dialog_delete layout and hands the type string given
 * to the constructor back to whichever OnDeleteClicks method matches the button. Because that
 * string is passed through unchanged, one listener can tell which deletion a click answers. Each
 * button dismisses the dialog right after its callback returns.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;

public class CustomDialogDelete extends Dialog {

    public Activity mActivity;
    public OnDeleteClicks onDeleteClicks;
    public String mType;

    public CustomDialogDelete(Activity mActivity, OnDeleteClicks onDeleteClicks, String type) {
        super(mActivity);
        this.mActivity = mActivity;
        this.onDeleteClicks = onDeleteClicks;
        // Stored as given and never checked, so a null type reaches both callbacks as null.
        this.mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete);
        AppCompatTextView tvYes = findViewById(R.id.tv_yes);
        AppCompatTextView tvNo = findViewById(R.id.tv_no);
        AppCompatTextView tv_ask = findViewById(R.id.tv_ask);
        tv_ask.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tvYes.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        tvNo.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        tvYes.setOnClickListener(v -> {
            // The same mType goes to both Yes and No, so listeners branch on it in both methods.
            onDeleteClicks.onDeleteYesClick(mType);
            dismiss();
        });
        tvNo.setOnClickListener(v -> {
            onDeleteClicks.onDeleteNoClick(mType);
            dismiss();
        });
    }

    public interface OnDeleteClicks {

        void onDeleteYesClick(String type);

        void onDeleteNoClick(String type);
    }

}
