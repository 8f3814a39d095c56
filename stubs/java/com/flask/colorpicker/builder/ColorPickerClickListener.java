/*
 * Stand-in for QuadFlask's ColorPickerClickListener (not served here): the positive button's
 * listener, given the colour chosen.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
