/*
 * Stand-in for QuadFlask's colour picker (com.github.QuadFlask:colorpicker, not served here): only
 * the wheel types the dialog builder is given.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
