package com.telrania.pictiles.instacollage.views;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * Screen whose text tools restyle one shared FkCustomEdittext. Every handler below acts on
 * whatever myCurrentEdit refers to when it fires, not when it was registered.
 */
public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded, CustomDialogClass.OnBackViewClicks {
    ImageView cancelbutton, okbutton;
    SeekBar spacingseekbar, heightseekbar;
    TextView tvText, tv_title;
    private Button customcolorbtn, gallerybgbutton;
    RelativeLayout colorbtn1,colorbtn2,colorbtn3,colorbtn4,colorbtn5,colorbtn6,colorbtn7
            ,colorbtn8,colorbtn9,colorbtn10,colorbtn11,colorbtn12,colorbtn13,colorbtn14,colorbtn15
            ,colorbtn16,colorbtn17,colorbtn18,colorbtn19,colorbtn20,colorbtn21,colorbtn22,colorbtn23;

    /**
     * Static, so it is shared by every instance of this activity. It must be non-null before any
     * color, spacing or line-height control is touched, because none of the handlers check it.
     */
    public static FkCustomEdittext myCurrentEdit;
    public RelativeLayout rl_other_container;
    public RelativeLayout text_container;
    public RelativeLayout subcomponent_container;
    ImageView unsplash;

    /**
     * Binds the color panel and wires its handlers. The views are looked up again on every call
     * and each listener replaces the previous one, so calling this repeatedly does not stack
     * handlers.
     */
    public void setTextColorAction() {
        cancelbutton = (ImageView) findViewById(R.id.cancelbutton);
        okbutton = (ImageView) findViewById(R.id.okbutton);
        customcolorbtn = (Button) findViewById(R.id.customcolorbtn);
        gallerybgbutton = (Button) findViewById(R.id.gallerybgbutton);
        unsplash = (ImageView) findViewById(R.id.unsplash);
        // The gallery and photo-search background sources are hidden in text-color mode. Only
        // solid colors apply to text.
        gallerybgbutton.setVisibility(View.GONE);
        unsplash.setVisibility(View.GONE);
        colorbtn1 = (RelativeLayout) findViewById(R.id.colorbtn1);
        colorbtn2 = (RelativeLayout) findViewById(R.id.colorbtn2);
        colorbtn3 = (RelativeLayout) findViewById(R.id.colorbtn3);
        // Presets 2 and 3 are forced visible here. This method does not assume the visibility
        // another mode may have left them in.
        colorbtn2.setVisibility(View.VISIBLE);
        colorbtn3.setVisibility(View.VISIBLE);
        colorbtn4 = (RelativeLayout) findViewById(R.id.colorbtn4);
        colorbtn5 = (RelativeLayout) findViewById(R.id.colorbtn5);
        colorbtn6 = (RelativeLayout) findViewById(R.id.colorbtn6);
        colorbtn7 = (RelativeLayout) findViewById(R.id.colorbtn7);
        colorbtn8 = (RelativeLayout) findViewById(R.id.colorbtn8);
        colorbtn9 = (RelativeLayout) findViewById(R.id.colorbtn9);
        colorbtn10 = (RelativeLayout) findViewById(R.id.colorbtn10);
        colorbtn11 = (RelativeLayout) findViewById(R.id.colorbtn11);
        colorbtn12 = (RelativeLayout) findViewById(R.id.colorbtn12);
        colorbtn13 = (RelativeLayout) findViewById(R.id.colorbtn13);
        colorbtn14 = (RelativeLayout) findViewById(R.id.colorbtn14);
        colorbtn15 = (RelativeLayout) findViewById(R.id.colorbtn15);
        colorbtn16 = (RelativeLayout) findViewById(R.id.colorbtn16);
        colorbtn17 = (RelativeLayout) findViewById(R.id.colorbtn17);
        colorbtn18 = (RelativeLayout) findViewById(R.id.colorbtn18);
        colorbtn19 = (RelativeLayout) findViewById(R.id.colorbtn19);
        colorbtn20 = (RelativeLayout) findViewById(R.id.colorbtn20);
        colorbtn21 = (RelativeLayout) findViewById(R.id.colorbtn21);
        colorbtn22 = (RelativeLayout) findViewById(R.id.colorbtn22);
        colorbtn23 = (RelativeLayout) findViewById(R.id.colorbtn23);
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));



        // Cancel and OK run the same steps. Colors are applied to the text the moment a swatch or
        // the picker's OK is pressed, so cancel does not restore the previous color.
        cancelbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        // The order matters: the container is emptied before text_container is re-added, so the
        // text panel is its only child. textClickAction then rebinds the text tools.
        okbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });

        // Live selection in the wheel is ignored. The chosen color reaches the text only through
        // the positive button, and "cancel" leaves the text unchanged.
        customcolorbtn.setOnClickListener(view -> ColorPickerDialogBuilder
                .with(ProcessActivity.this)
                .setTitle("Choose color")
                .initialColor(Color.parseColor("#BCEE68"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(13)
                .setOnColorSelectedListener(i -> {

                })
                .setPositiveButton("ok", (dialog, i, integers) -> myCurrentEdit.setTextColor(i))
                .setNegativeButton("cancel", (dialog, i) -> {
                })
                .build()
                .show());

        // Each preset button applies its own background color to the current text
        colorbtn1.setOnClickListener(view -> {
            // The cast requires each swatch background in the layout to be a plain color. A shape,
            // selector or image background throws ClassCastException on click. The swatch's own
            // color is the source of truth, so recoloring a swatch in the layout changes what it
            // applies.
            ColorDrawable viewColor = (ColorDrawable) colorbtn1.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn2.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn2.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn3.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn3.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn4.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn4.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn5.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn5.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn6.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn6.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn7.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn7.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn8.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn8.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn9.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn9.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn10.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn10.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn11.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn11.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn12.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn12.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn13.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn13.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn14.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn14.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn15.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn15.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn16.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn16.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn17.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn17.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn18.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn18.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn19.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn19.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn20.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn20.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn21.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn21.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn22.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn22.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
        colorbtn23.setOnClickListener(view -> {
            ColorDrawable viewColor = (ColorDrawable) colorbtn23.getBackground();
            int colorId = viewColor.getColor();
            myCurrentEdit.setTextColor(colorId);

        });
    }

    /**
     * Binds the spacing panel and rebinds cancel/OK to return to the text tools. Both seek bars
     * are reset to their neutral positions on every call, regardless of the current edit's
     * existing spacing.
     */
    public void spacingClickAction() {
        cancelbutton = (ImageView) findViewById(R.id.cancelbutton);
        okbutton = (ImageView) findViewById(R.id.okbutton);
        spacingseekbar = (SeekBar) findViewById(R.id.spacingseekbar);
        heightseekbar = (SeekBar) findViewById(R.id.heightseekbar);
        // Spacing changes are applied live, so cancel, like OK, keeps whatever the seek bars last
        // set.
        cancelbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        okbutton.setOnClickListener(view -> {
            subcomponent_container.removeAllViews();
            subcomponent_container.addView(text_container);
            subcomponent_container.setVisibility(View.VISIBLE);
            openView(rl_other_container);
            tvText.setText("Text");
            tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
            textClickAction();
        });
        // If any of the three labels is missing from the current layout, the NullPointerException
        // is caught. Labels after the missing one keep their default typeface.
        try {
            TextView spacing = (TextView) findViewById(R.id.spacing);
            spacing.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            TextView letterspacing = (TextView) findViewById(R.id.letterspacing);
            letterspacing.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
            TextView letterheight = (TextView) findViewById(R.id.letterheight);
            letterheight.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Progress 1..10 maps to letter spacing -0.2..0.7 in steps of 0.1
        spacingseekbar.setProgress(3);
        // Attached after setProgress(3), so this new listener does not fire for the reset. On a
        // repeat call, the listener from the earlier call is still attached during the reset. If
        // that bar was elsewhere, the reset applies 0.0 to myCurrentEdit.
        spacingseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Spacing in ems is (progress - 3) / 10. For example, progress 6 gives 0.3 and the
                // default 3 gives 0.0. Progress 0, or anything above 10, matches no case and
                // leaves the text unchanged.
                switch (progress) {
                    case 1:
                        myCurrentEdit.setLetterSpacing(-0.2f);
                        // Every case raises both flags on the edit after changing the spacing. A
                        // new case should do the same to match.
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 2:
                        myCurrentEdit.setLetterSpacing(-0.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 3:
                        myCurrentEdit.setLetterSpacing(0.0f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 4:
                        myCurrentEdit.setLetterSpacing(0.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 5:
                        myCurrentEdit.setLetterSpacing(0.2f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 6:
                        myCurrentEdit.setLetterSpacing(0.3f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 7:
                        myCurrentEdit.setLetterSpacing(0.4f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 8:
                        myCurrentEdit.setLetterSpacing(0.5f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 9:
                        myCurrentEdit.setLetterSpacing(0.6f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 10:
                        myCurrentEdit.setLetterSpacing(0.7f);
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

        // Progress 1..20 maps to line spacing multiplier 0.5..2.4 in steps of 0.1
        heightseekbar.setProgress(6);
        // Attached after setProgress(6), so this new listener does not fire for the reset. A
        // listener from an earlier call may still be attached; if so, the reset applies a 1.0
        // multiplier.
        heightseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

                // The multiplier is (progress + 4) / 10. For example, progress 6 gives 1.0 (normal
                // height) and progress 16 gives 2.0 (double). Progress 0, or anything above 20,
                // leaves the text unchanged.
                switch (progress) {
                    case 1:

                        // Extra spacing stays 0, so only the multiplier changes line height. Each
                        // case also raises the same two flags as the letter-spacing cases.
                        myCurrentEdit.setLineSpacing(0.0f, 0.5f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 2:
                        myCurrentEdit.setLineSpacing(0.0f, 0.6f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 3:
                        myCurrentEdit.setLineSpacing(0.0f, 0.7f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 4:
                        myCurrentEdit.setLineSpacing(0.0f, 0.8f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 5:
                        myCurrentEdit.setLineSpacing(0.0f, 0.9f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 6:
                        myCurrentEdit.setLineSpacing(0.0f, 1.0f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 7:
                        myCurrentEdit.setLineSpacing(0.0f, 1.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 8:
                        myCurrentEdit.setLineSpacing(0.0f, 1.2f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 9:
                        myCurrentEdit.setLineSpacing(0.0f, 1.3f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 10:
                        myCurrentEdit.setLineSpacing(0.0f, 1.4f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 11:
                        myCurrentEdit.setLineSpacing(0.0f, 1.5f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 12:
                        myCurrentEdit.setLineSpacing(0.0f, 1.6f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 13:
                        myCurrentEdit.setLineSpacing(0.0f, 1.7f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 14:
                        myCurrentEdit.setLineSpacing(0.0f, 1.8f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 15:
                        myCurrentEdit.setLineSpacing(0.0f, 1.9f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 16:
                        myCurrentEdit.setLineSpacing(0.0f, 2.0f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 17:
                        myCurrentEdit.setLineSpacing(0.0f, 2.1f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 18:
                        myCurrentEdit.setLineSpacing(0.0f, 2.2f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 19:
                        myCurrentEdit.setLineSpacing(0.0f, 2.3f);
                        myCurrentEdit.setShouldTranslate(true);
                        myCurrentEdit.shouldResize(true);

                        break;
                    case 20:
                        myCurrentEdit.setLineSpacing(0.0f, 2.4f);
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

    }


}
