/*
 * Shows a title-less dialog with one text field and reports the result through the OnTextClick
 * callback given to the constructor. The hint and the typed text both use the app's medium
 * typeface, and the buttons use the regular one. Yes passes the current text and the field itself
 * to onYesClick, No calls onNoClick, and each then dismisses the dialog. When the dialog is
 * created, the soft keyboard is toggled using the separately passed Context, which must supply the
 * input method service.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.utils.CustomTypefaceSpan;

public class CustomDialogAddText extends Dialog {

    public Activity mActivity;
    public OnTextClick onTextClick;
    public Context mContext;

    public CustomDialogAddText(Activity mActivity, OnTextClick onTextClick, Context context) {
        super(mActivity);
        this.mActivity = mActivity;
        this.onTextClick = onTextClick;
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_text);

        AppCompatTextView tvYes = findViewById(R.id.tv_yes);
        AppCompatTextView tvNo = findViewById(R.id.tv_no);
        AppCompatEditText edittext = findViewById(R.id.addtext);


        // The hint is a span-styled string, so the hint shows in the medium typeface too. The span
        // covers index 0 to its length, which is 25 characters here.
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(MyApplication.getMediumAppTypeFace(mActivity));
        SpannableString sb = new SpannableString("Write your own text here!");
        sb.setSpan(typefaceSpan, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        edittext.setHint(sb);
        edittext.requestFocus();
        edittext.setCursorVisible(true);
        edittext.setFocusable(true);
        edittext.setTypeface(MyApplication.getMediumAppTypeFace(mActivity));
        tvYes.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        tvNo.setTypeface(MyApplication.getRegularAppTypeFace(mActivity));
        tvYes.setOnClickListener(v -> {
            // The text is read when Yes is clicked, so it reflects the final edit. An untouched
            // field gives an empty string here, not the hint.
            onTextClick.onYesClick(edittext.getText().toString(), edittext);
            dismiss();
        });
        tvNo.setOnClickListener(v -> {
            onTextClick.onNoClick();
            dismiss();
        });

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it opens the keyboard only if the
        // keyboard is hidden at this moment.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);




    }

    public interface OnTextClick {

        void onYesClick(String text, EditText editText);

        void onNoClick();

        void getEditText(EditText editText);
    }

}
