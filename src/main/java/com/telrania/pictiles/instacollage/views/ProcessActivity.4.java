package com.telrania.pictiles.instacollage.views;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.utils.PictilesUtils;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.madrapps.pikolo.HSLColorPicker;
import java.util.Objects;

/**
 * Suppressed because every catch here only prints the stack trace and carries on.
 */
@SuppressWarnings("CatchMayIgnoreException")
public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom,
        OnStickerAdded, CustomDialogClass.OnBackViewClicks {

    /**
     * Static, so all instances share one container and one current text view. All controls here
     * act on myCurrentEdit.
     */
    private static SquareLayout container;
    public static FkCustomEdittext myCurrentEdit;
    TextView fontspinner, tvText, spacingbutton;
    public RelativeLayout edittextbar, color_container, subcomponent_container;
    ImageView alignleft, aligncenter, alignright, keypad, okbutton,
            bold_btn, italic_btn, color_btn, canceledittext, okedittext, textsize, copytext;
    Button sizebutton;
    ImageButton text_entity_color_change;
    EditText edittext;
    ImageView delete_current_item;
    HSLColorPicker colorPicker;
    public RelativeLayout textSize_container, textfont_container, rl_other_container, textSpacing_container;
    SeekBar applyzoom_seekbar, applyzoom_seekbar1;
    ImageView scalesize;
    LinearLayout zoomlayout, scalelayout;

    /**
     * Binds the text-editing toolbar to myCurrentEdit, the text view currently being edited. Each
     * call looks the views up again and replaces their listeners, so calling it again after
     * switching myCurrentEdit retargets every control. It expects myCurrentEdit to be set. If it
     * is null, the NullPointerException is caught by the enclosing try, and listener wiring stops
     * at the first call that throws.
     */
    public void textClickAction() {
        try {
            // Shows the caret on the text being edited. The catch covers the case where no text
            // view is current yet.
            myCurrentEdit.setCursorVisible(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        colorPicker = findViewById(R.id.colorPicker);
        text_entity_color_change = findViewById(R.id.text_entity_color_change);
        delete_current_item = findViewById(R.id.delete_current_item);
        okbutton = findViewById(R.id.okbutton);
        textsize = findViewById(R.id.textsize);
        keypad = findViewById(R.id.keypad);
        sizebutton = findViewById(R.id.sizebutton);
        scalesize = findViewById(R.id.scalesize);
        zoomlayout = findViewById(R.id.zoomlayout);
        scalelayout = findViewById(R.id.scalelayout);
        applyzoom_seekbar = findViewById(R.id.applyzoom_seekbar);
        applyzoom_seekbar1 = findViewById(R.id.applyzoom_seekbar1);
        fontspinner = findViewById(R.id.fontspinner);
        edittextbar = findViewById(R.id.edittextbar);


        try {
            if (edittextbar != null) {
                edittextbar.setVisibility(View.VISIBLE);
            }
            // The inline HSL picker starts hidden; only the color button shows it.
            colorPicker.setVisibility(View.GONE);

            keypad.setOnClickListener(v -> {
                if (myCurrentEdit != null) {
                    // The keyboard is requested only when there is a current text view to receive
                    // input. SHOW_IMPLICIT lets the system decline if it chooses.
                    InputMethodManager keyboard1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (keyboard1 != null) {
                        keyboard1.showSoftInput(myCurrentEdit,
                                InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf");
            fontspinner.setTypeface(tf);
            fontspinner.setOnClickListener(v -> {
                // The font panel is opened only when the network is reachable; otherwise only a
                // toast is shown.
                if (PictilesUtils.isNetworkAvailable(this)) {
                    try {
                        // The font container is built before it is added, so
                        // subcomponent_container is cleared and then receives a freshly built
                        // panel. The size, color and spacing buttons below follow the same build,
                        // clear, add, show order.
                        AddFontContainer();
                        subcomponent_container.removeAllViews();
                        subcomponent_container.addView(textfont_container);
                        subcomponent_container.setVisibility(View.VISIBLE);
                        openView(rl_other_container);
                        tvText.setText("Font");
                        tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                        TextfontClickAction();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ProcessActivity.this, "Plz Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            // Removes the current text view from the shared container. myCurrentEdit still refers
            // to it afterwards.
            delete_current_item.setOnClickListener(v -> {
                container.removeView(myCurrentEdit);
                showMessagee();
            });

            okbutton.setOnClickListener(v -> {
                try {
                    showMessagee();
                    subcomponent_container.removeAllViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            text_entity_color_change.setOnClickListener(v -> {
                // Only the positive button applies the color. The selection listener does nothing,
                // so the text does not change while the wheel is moved.
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#BCEE68"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(13)
                        .setOnColorSelectedListener(selectedColor -> {
                        })
                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> myCurrentEdit.setTextColor(selectedColor))
                        .setNegativeButton("cancel", (dialog, which) -> {
                        })
                        .build()
                        .show();
            });

            // Shows the zoom layout and hides the scale layout, color picker and edit bar. The
            // scale button below does the reverse, so only one of these panels is visible at a
            // time.
            textsize.setOnClickListener(v -> {
                colorPicker.setVisibility(View.GONE);
                edittextbar.setVisibility(View.GONE);
                zoomlayout.setVisibility(View.VISIBLE);
                scalelayout.setVisibility(View.GONE);
            });
            sizebutton.setOnClickListener(v -> {
                AddTextSizeContainer();
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(textSize_container);
                subcomponent_container.setVisibility(View.VISIBLE);
                openView(rl_other_container);
                tvText.setText("Size");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                sizeClickAction();
            });

            scalesize.setOnClickListener(v -> {
                edittextbar.setVisibility(View.GONE);
                colorPicker.setVisibility(View.GONE);
                scalelayout.setVisibility(View.VISIBLE);
                zoomlayout.setVisibility(View.GONE);
            });

            TextView title = findViewById(R.id.alphatext);
            title.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            applyzoom_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is applied directly as the rotation in degrees, so progress 45
                    // turns the text 45°.
                    myCurrentEdit.setRotation(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            TextView title1 = findViewById(R.id.alphatext1);
            title1.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            applyzoom_seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 1..20 maps to a scale of 0.4 + 0.1 × progress, so 6 gives 1.0
                    // (unscaled), 1 gives 0.5 and 20 gives 2.4. Progress 0, or any value above 20,
                    // matches no case and leaves the view as it was. Every case also raises the
                    // max text size by the progress value. For example, a text size of 40 px at
                    // progress 3 sets a maximum of 43 px.
                    switch (progress) {
                        case 1:
                            myCurrentEdit.setScaleX(0.5f);
                            myCurrentEdit.setScaleY(0.5f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 2:
                            myCurrentEdit.setScaleX(0.6f);
                            myCurrentEdit.setScaleY(0.6f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 3:
                            myCurrentEdit.setScaleX(0.7f);
                            myCurrentEdit.setScaleY(0.7f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 4:
                            myCurrentEdit.setScaleX(0.8f);
                            myCurrentEdit.setScaleY(0.8f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 5:
                            myCurrentEdit.setScaleX(0.9f);
                            myCurrentEdit.setScaleY(0.9f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 6:
                            myCurrentEdit.setScaleX(1.0f);
                            myCurrentEdit.setScaleY(1.0f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 7:
                            myCurrentEdit.setScaleX(1.1f);
                            myCurrentEdit.setScaleY(1.1f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 8:
                            myCurrentEdit.setScaleX(1.2f);
                            myCurrentEdit.setScaleY(1.2f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 9:
                            myCurrentEdit.setScaleX(1.3f);
                            myCurrentEdit.setScaleY(1.3f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 10:
                            myCurrentEdit.setScaleX(1.4f);
                            myCurrentEdit.setScaleY(1.4f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 11:
                            myCurrentEdit.setScaleX(1.5f);
                            myCurrentEdit.setScaleY(1.5f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 12:
                            myCurrentEdit.setScaleX(1.6f);
                            myCurrentEdit.setScaleY(1.6f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 13:
                            myCurrentEdit.setScaleX(1.7f);
                            myCurrentEdit.setScaleY(1.7f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 14:
                            myCurrentEdit.setScaleX(1.8f);
                            myCurrentEdit.setScaleY(1.8f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 15:
                            myCurrentEdit.setScaleX(1.9f);
                            myCurrentEdit.setScaleY(1.9f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 16:
                            myCurrentEdit.setScaleX(2.0f);
                            myCurrentEdit.setScaleY(2.0f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 17:
                            myCurrentEdit.setScaleX(2.1f);
                            myCurrentEdit.setScaleY(2.1f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 18:
                            myCurrentEdit.setScaleX(2.2f);
                            myCurrentEdit.setScaleY(2.2f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 19:
                            myCurrentEdit.setScaleX(2.3f);
                            myCurrentEdit.setScaleY(2.3f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;
                        case 20:
                            myCurrentEdit.setScaleX(2.4f);
                            myCurrentEdit.setScaleY(2.4f);
                            myCurrentEdit.setMaxTextSize(myCurrentEdit.getTextSize() + progress);
                            myCurrentEdit.setShouldTranslate(true);
                            myCurrentEdit.shouldResize(true);
                            break;

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


            alignleft = findViewById(R.id.alignleft);
            aligncenter = findViewById(R.id.aligncenter);
            alignright = findViewById(R.id.alignright);
            bold_btn = findViewById(R.id.bold_btn);
            italic_btn = findViewById(R.id.italic_btn);
            color_btn = findViewById(R.id.color_btn);
            spacingbutton = findViewById(R.id.spacingbutton);
            copytext = findViewById(R.id.copytext);
            edittext = findViewById(R.id.edittext);
            okedittext = findViewById(R.id.okedittext);
            canceledittext = findViewById(R.id.canceledittext);


            // Fills the inline edit field with the current text so editing starts from it. A null
            // text throws here, and the outer catch then skips every listener below.
            edittext.setText(Objects.requireNonNull(myCurrentEdit.getText()).toString());
            edittext.invalidate();

            okedittext.setOnClickListener(v -> {

                // Text is written back only on confirm. Cancel just hides the bar, so unconfirmed
                // edits are dropped.
                myCurrentEdit.setText(edittext.getText());
                myCurrentEdit.invalidate();
                edittextbar.setVisibility(View.GONE);
            });

            canceledittext.setOnClickListener(v -> edittextbar.setVisibility(View.GONE));


            // The three align buttons form a cycle with exactly one visible at a time. Tapping
            // left applies start and shows center; center applies center and shows right; right
            // applies end and shows left.
            alignleft.setOnClickListener(v -> {
                myCurrentEdit.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                myCurrentEdit.setGravity(Gravity.START);
                aligncenter.setVisibility(View.VISIBLE);
                alignleft.setVisibility(View.GONE);
                alignright.setVisibility(View.GONE);

            });

            aligncenter.setOnClickListener(v -> {
                myCurrentEdit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                myCurrentEdit.setGravity(Gravity.CENTER_HORIZONTAL);
                alignright.setVisibility(View.VISIBLE);
                aligncenter.setVisibility(View.GONE);
                alignleft.setVisibility(View.GONE);

            });

            alignright.setOnClickListener(v -> {
                myCurrentEdit.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                myCurrentEdit.setGravity(Gravity.END);
                alignleft.setVisibility(View.VISIBLE);
                aligncenter.setVisibility(View.GONE);
                alignright.setVisibility(View.GONE);
            });

            bold_btn.setOnClickListener(v -> {

                // The style passed to setTypeface replaces any existing bold or italic rather than
                // adding to it. Turning bold on therefore drops italic, which is why italic_btn's
                // tint is reset here. Only its tint is reset, not its selected state.
                if (!bold_btn.isSelected()) {
                    myCurrentEdit.setTypeface(myCurrentEdit.getTypeface(), Typeface.BOLD);
                    bold_btn.setColorFilter((getResources().getColor(R.color.uniformcolor)));
                    bold_btn.setSelected(true);
                    italic_btn.setColorFilter(Color.WHITE);
                } else if (bold_btn.isSelected()) {
                    // Switching off goes back to NORMAL, which clears italic as well as bold.
                    Typeface typeface = Typeface.create(myCurrentEdit.getTypeface(), Typeface.NORMAL);
                    myCurrentEdit.setTypeface(typeface);
                    bold_btn.setColorFilter(Color.WHITE);
                    bold_btn.setSelected(false);
                    italic_btn.setColorFilter(Color.WHITE);
                }
            });
            copytext.setOnClickListener(v -> CopyText());

            italic_btn.setOnClickListener(v -> {
                // Mirrors the bold toggle. Applying italic replaces bold, and only bold_btn's tint
                // is reset.
                if (!italic_btn.isSelected()) {
                    myCurrentEdit.setTypeface(myCurrentEdit.getTypeface(), Typeface.ITALIC);
                    italic_btn.setColorFilter(getResources().getColor(R.color.uniformcolor));
                    italic_btn.setSelected(true);
                    bold_btn.setColorFilter(Color.WHITE);
                } else if (italic_btn.isSelected()) {
                    Typeface typeface = Typeface.create(myCurrentEdit.getTypeface(), Typeface.NORMAL);
                    myCurrentEdit.setTypeface(typeface);
                    italic_btn.setColorFilter(Color.WHITE);
                    italic_btn.setSelected(false);
                    bold_btn.setColorFilter(Color.WHITE);
                }
            });

            // Hides the zoom, scale and edit panels before showing the color picker, so only one
            // editing panel is open at once.
            color_btn.setOnClickListener(v -> {
                zoomlayout.setVisibility(View.GONE);
                scalelayout.setVisibility(View.GONE);
                colorPicker.setVisibility(View.VISIBLE);
                edittextbar.setVisibility(View.GONE);
                AddColorLayout();
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(color_container);
                subcomponent_container.setVisibility(View.VISIBLE);
                openView(rl_other_container);
                tvText.setText("Color");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                setTextColorAction();
            });

            spacingbutton.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            spacingbutton.setOnClickListener(v -> {
                // Multi-line mode is switched on before the spacing panel opens, so spacing
                // changes can show across lines.
                myCurrentEdit.setSingleLine(false);
                AddSpacingContainer();
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(textSpacing_container);
                subcomponent_container.setVisibility(View.VISIBLE);
                openView(rl_other_container);
                tvText.setText("Spacing");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                spacingClickAction();
            });


        } catch (NullPointerException ep) {
            ep.printStackTrace();
        }
    }
}
