/*
 * Shows a title-less dialog with pro, free and close options and sends every tap through one click
 * handler. Free starts SecondActivity and pro starts PurchaseActivity, both through the activity
 * passed to the constructor and kept in c. Whatever view is tapped, the dialog dismisses itself at
 * the end of the handler.
 */
package com.telrania.pictiles.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.activities.SecondActivity;

public class CustomDialogClassForPro extends Dialog implements
        View.OnClickListener {

    public Activity c;
    public Dialog d;

    public CustomDialogClassForPro(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_askoption);
        LinearLayout pro_option_click = findViewById(R.id.pro_option_click);
        LinearLayout free_option_click = findViewById(R.id.free_option_click);
        ImageView close = findViewById(R.id.closeit);

        pro_option_click.setOnClickListener(this);
        free_option_click.setOnClickListener(this);

        close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.free_option_click:
                Intent intent1 = new Intent(c, SecondActivity.class);
                c.startActivity(intent1);
                break;


            case R.id.pro_option_click:
                Intent intent = new Intent(c, PurchaseActivity.class);
                c.startActivity(intent);
                break;

            case R.id.closeit:
                dismiss();
                break;
        }
        // Runs after every branch of the switch, so choosing pro or free also closes the dialog
        // once the new screen has been started.
        dismiss();
    }

}
