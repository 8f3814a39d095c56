package com.telrania.pictiles.viewModel;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text label drawn as a slanted corner ribbon.
 */
public class SlantedTextView extends AppCompatTextView {

    public SlantedTextView(Context context) {
        super(context);
        setRotation(-45);
    }
}
