/*
 * Stand-in for QuadFlask's ColorPickerDialogBuilder (not served here): an AlertDialog with a row
 * of swatches, one per hue ("density" of them, evenly spread, the initial colour first); a tap
 * selects one, and the positive button hands the selected colour on.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final Context context;
    private int selectedColor = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /**
     * The wheel type is ignored in this stub, unlike QuadFlask's builder, where it chooses how the
     * picker's colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) ->
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * This stub shows a scrolling row of square swatches: the initial colour, then density hues
     * spread evenly round the colour circle. QuadFlask's builder shows a colour wheel instead.
     */
    public AlertDialog build() {
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int[] colors = new int[density + 1];
        colors[0] = selectedColor;
        for (int i = 0; i < density; i++) {
            colors[i + 1] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        for (int color : colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(color);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        builder.setView(scroll);
        return builder.create();
    }
}
