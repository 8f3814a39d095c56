/*
 * Stand-in for QuadFlask's OnColorSelectedListener (not served here): told each colour tapped.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
