package com.telrania.pictiles.instacollage.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.CustomDialogDelete;
import com.telrania.pictiles.activities.FinalActivity;
import com.telrania.pictiles.activities.HomeActivity;
import com.telrania.pictiles.activities.PurchaseActivity;
import com.telrania.pictiles.advanceFilter.views.AdvanceFilterActivity;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.layout.utils.DegreeSeekBar;
import com.telrania.pictiles.instacollage.layout.utils.FileUtils;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.newViews.StickerView;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.madrapps.pikolo.HSLColorPicker;
import com.madrapps.pikolo.listeners.SimpleColorSelectionListener;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleLayout;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;
import java.util.ArrayList;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Collage editor screen: a puzzle of photo pieces with stickers and text over it, a bottom
 * toolbar, and saving into FinalActivity.
 */
public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded, CustomDialogClass.OnBackViewClicks {

    /**
     * Static fields are shared by every instance of this activity. Each call to initView
     * overwrites container and puzzleView.
     */
    private static SquareLayout container;
    ColorSeekBar mColorSlider;
    AppCompatTextView mTvReset, mTvColor1, mTvColor2, mTvStickerDelete, mTvStickerCopy, mTvStickerReplace,
            mTvRemoveBg, mTvFilter, mTvFlip, mTvBringTop;
    private DegreeSeekBar degreeSeekBar;

    ImageView colrbutton, colrbutton2, colrbutton3;
    SeekBar applyAlpha_seekbar;

    ImageView mStickerReplace, mStickerDelete, copy, mFilter, mFlip, mBringTop, mRemoveBg;
    private static Context thisActivity;

    public StickerView mCurrentView;

    HSLColorPicker colorPicker;

    AppCompatImageView iv_pro_cancel;

    TextView tvText;

    public RelativeLayout rl_banner;

    private static PuzzleView puzzleView;

    RelativeLayout mRlPieceSelect;
    public RelativeLayout subcomponent_container, rl_other_container;

    public RelativeLayout sticker_container;

    ImageView mIvcancel, mIvok;

    ImageView mIvReplace, mIvRotate, mIvMirror, mIvFlip, mIvcrop, mIvFilter;

    ImageView okbutton;

    private PuzzleLayout puzzleLayout;
    private int controlFlag;
    public static FkCustomEdittext myCurrentEdit;

    private ArrayList<View> mViews;



    /**
     * Request code for the filter screen, matched when its result returns.
     */
    private int FILTER_RESULT_CODE = 1020;


    RecyclerView rv_bottom;

    /**
     * Binds views, sets up the bottom toolbar, puzzle view, color slider and degree bar, and wires
     * the save flow.
     */
    private void initView() {
        mViews = new ArrayList<View>();
        container = findViewById(R.id.container_puzzle);

        TextView tv_select_top = findViewById(R.id.tv_select_top);
        tv_select_top.setTypeface(MyApplication.getMediumAppTypeFace(thisActivity));

        ImageView imageView = findViewById(R.id.btn_back);
        imageView.setOnClickListener(v -> onBackPressed());
        mRlPieceSelect = findViewById(R.id.rl_sticker_action);
        puzzleView = findViewById(R.id.puzzle_view);

        //Component holder to include components to edit
        subcomponent_container = findViewById(R.id.subcomponent_container);

        rl_other_container = findViewById(R.id.rl_other_container);

        //Cancel and save button.
        mIvcancel = findViewById(R.id.iv_cancelbutton);
        mIvok = findViewById(R.id.iv_okbutton);

        tvText = findViewById(R.id.tv_text);

        // banner
        rl_banner = findViewById(R.id.rl_banner);
        iv_pro_cancel = findViewById(R.id.iv_pro_cancel);
        // The close icon only hides the banner. A tap anywhere else on the banner opens
        // PurchaseActivity.
        iv_pro_cancel.setOnClickListener(v -> rl_banner.setVisibility(View.GONE));
        rl_banner.setOnClickListener(v -> startActivity(new Intent(thisActivity, PurchaseActivity.class)));

        //Edit
        degreeSeekBar = findViewById(R.id.degree_seek_bar);
        mColorSlider = findViewById(R.id.colorseekbar);

        mIvReplace = findViewById(R.id.iv_replace);
        mIvRotate = findViewById(R.id.iv_rotate);
        mIvMirror = findViewById(R.id.iv_mirror);
        mIvFlip = findViewById(R.id.iv_flip);
        mIvcrop = findViewById(R.id.iv_crop);
        mIvFilter = findViewById(R.id.iv_filter);

        rv_bottom = findViewById(R.id.rv_bottom);
        rv_bottom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        OverScrollDecoratorHelper.setUpOverScroll(rv_bottom, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        BottomAdapter bottomAdapter = new BottomAdapter();
        bottomAdapter.setOnItemClickListener(this, this);
        rv_bottom.setAdapter(bottomAdapter);

        // Bar and alpha positions of 10 are on the 0 to 100 scale set here.
        mColorSlider.setMaxPosition(100);
        mColorSlider.setColorSeeds(R.array.material_colors);
        mColorSlider.setColorBarPosition(10);
        mColorSlider.setAlphaBarPosition(10);
        mColorSlider.setShowAlphaBar(true);
        mColorSlider.setBarHeight(5);
        mColorSlider.setThumbHeight(30);
        mColorSlider.setBarMargin(10);

        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(6);
        puzzleView.setLineColor(getResources().getColor(R.color.selected_color));
        puzzleView.setSelectedLineColor(getResources().getColor(R.color.selected_color));
        puzzleView.setHandleBarColor(getResources().getColor(R.color.selected_color));
        puzzleView.setAnimateDuration(300);
        puzzleView.setOnPieceLineVisibleListner(visible -> {
            // If mCurrentView is null, the throw skips the next two calls. myCurrentEdit then
            // stays in edit mode, and in the visible case the panel is not cleared.
            try {
                mCurrentView.setInEdit(false);
                myCurrentEdit.setInEdit(false);
                subcomponent_container.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Visible pieces bring up the piece toolbar and close the other panel. Otherwise the
            // toolbar is hidden and the panels are cleared.
            if (visible) {
                mRlPieceSelect.setVisibility(View.VISIBLE);
                closeView(rl_other_container);
            } else {
                showMessagee();
                subcomponent_container.removeAllViews();
                mRlPieceSelect.setVisibility(View.GONE);
            }
        });
        mIvReplace.setOnClickListener(v -> showSelectedPhotoDialog());
        mIvRotate.setOnClickListener(v -> puzzleView.rotate(90));
        mIvMirror.setOnClickListener(v -> puzzleView.flipHorizontally());
        mIvFlip.setOnClickListener(v -> puzzleView.flipVertically());
        mIvcrop.setOnClickListener(v -> {

        });
        mIvFilter.setOnClickListener(v -> {
            Intent mIntent = new Intent(ProcessActivity.this, AdvanceFilterActivity.class);
            // The bitmap is handed over through a static field and must be set before the activity
            // starts. The result comes back under FILTER_RESULT_CODE.
            AdvanceFilterActivity.mBitmap = puzzleView.getCurrentBitmap();
            startActivityForResult(mIntent, FILTER_RESULT_CODE);
        });

        puzzleView.setPiecePadding(10);
        TextView tv_save = findViewById(R.id.btn_save);
        tv_save.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        tv_save.setOnClickListener(view ->
        {
            // Stickers and text are taken out of edit mode before the capture, so the bitmap is
            // made from that state.
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            if (myCurrentEdit != null) {
                myCurrentEdit.setInEdit(false);
            }

            ArrayList<Bitmap> saveBitmap = new ArrayList<>();

            // If the capture throws, the list stays empty, yet FinalActivity still receives it and
            // the toast still shows.
            try {
                saveBitmap.add(FileUtils.createBitmap(puzzleView, container));

            } catch (Exception e) {
                e.printStackTrace();
            }

            FinalActivity.Companion.bitmapInformationList(saveBitmap,"Pictiles");

            Toast.makeText(this, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, FinalActivity.class));
            finish();
        });

        // The start value comes from the line size set above (6), and the range is applied
        // afterwards.
        degreeSeekBar.setCurrentDegrees(puzzleView.getLineSize());
        degreeSeekBar.setDegreeRange(5, 30);
        degreeSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(int currentDegrees) {
                // The range set below keeps values between 5 and 30. controlFlag picks the target:
                // 1 is piece padding, 2 is corner radian, and 3 or any other value changes
                // nothing.
                if (currentDegrees > 0) {
                    switch (controlFlag) {
                        case 1:
                            puzzleView.setPiecePadding(currentDegrees);
                            break;
                        case 2:
                            puzzleView.setPieceRadian(currentDegrees);
                            break;
                        case 3:

                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onScrollEnd() {
            }
        });

        // Every slider change recolors the puzzle background, including the alpha from the alpha
        // bar.
        mColorSlider.setOnColorChangeListener((position, alpha, color) -> puzzleView.setBackgroundColor(color));

        // Both ok and cancel only close the panel, so no change is undone.
        mIvok.setOnClickListener(v -> closeView(rl_other_container));
        mIvcancel.setOnClickListener(v -> closeView(rl_other_container));
    }

    /**
     * Does nothing when no sticker is current. Otherwise, lifting a finger on the sticker opens
     * the sticker panel, hides the keyboard and ends any text editing.
     */
    public void StickerClick() {
        if (mCurrentView != null)
            mCurrentView.setOnTouchListener((v, ev) -> {
                final int action = ev.getAction();

                // The bitwise AND is equivalent to comparing the masked action, because the masked
                // action is the low byte of the raw action. A plain up gives 1 & 1 = 1 and passes.
                // A second-finger lift gives 6 & 6 = 6 and does not, and neither does a move (2)
                // or a cancel (3).
                if ((action & ev.getActionMasked()) == MotionEvent.ACTION_UP) {
                    subcomponent_container.removeAllViews();
                    subcomponent_container.addView(sticker_container);
                    subcomponent_container.setVisibility(View.VISIBLE);
                    openView(rl_other_container);
                    tvText.setText("Sticker");
                    tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));

                    hideSoftKeyboard(ProcessActivity.this);

                    if (myCurrentEdit != null) {
                        myCurrentEdit.setInEdit(false);
                        myCurrentEdit.setCursorVisible(false);
                    }

                    stickerClickAction();

                }
                // Returning false leaves the event unconsumed, so the sticker's own touch handling
                // still drags, scales and rotates it.
                return false;

            });

    }

    /**
     * Looks views up and reassigns every listener on each call, so earlier listeners on the same
     * views are replaced rather than stacked.
     */
    public void stickerClickAction() {

        mTvColor1 = findViewById(R.id.tv_color1);
        mTvColor2 = findViewById(R.id.tv_color2);
        mTvStickerDelete = findViewById(R.id.tv_delete);
        mTvStickerCopy = findViewById(R.id.tv_copy);
        mTvStickerReplace = findViewById(R.id.tv_replace);
        mTvReset = findViewById(R.id.tv_reset);
        mTvRemoveBg = findViewById(R.id.tv_removebg);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvFlip = findViewById(R.id.tv_flip);
        mTvBringTop = findViewById(R.id.tv_bringtop);

        findViewById(R.id.okbutton).setOnClickListener(v -> {
            showMessagee();
            subcomponent_container.removeAllViews();
        });

        try {
            Typeface myTypeface_2 = Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf");
            mTvReset.setTypeface(myTypeface_2);
            mTvColor1.setTypeface(myTypeface_2);
            mTvColor2.setTypeface(myTypeface_2);
            mTvStickerDelete.setTypeface(myTypeface_2);
            mTvStickerCopy.setTypeface(myTypeface_2);
            mTvStickerReplace.setTypeface(myTypeface_2);
            mTvRemoveBg.setTypeface(myTypeface_2);
            mTvFilter.setTypeface(myTypeface_2);
            mTvFlip.setTypeface(myTypeface_2);
            mTvBringTop.setTypeface(myTypeface_2);
            TextView alphatext = findViewById(R.id.alphatext);
            alphatext.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defining all parts
        colrbutton = findViewById(R.id.color_button);
        colrbutton2 = findViewById(R.id.color_button2);
        colrbutton3 = findViewById(R.id.color_button3);
        mStickerDelete = findViewById(R.id.delete);
        copy = findViewById(R.id.copy);
        mStickerReplace = findViewById(R.id.replace);
        mRemoveBg = findViewById(R.id.removebg);
        mFilter = findViewById(R.id.filter);
        mFlip = findViewById(R.id.flip);
        mBringTop = findViewById(R.id.bringtop);
        HSLColorPicker colorPicker = findViewById(R.id.colorPicker);
        applyAlpha_seekbar = findViewById(R.id.applyAlpha_seekbar);
        try {
            applyAlpha_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress above 225 is ignored, so alpha runs from 255 at progress 0 down to
                    // 30 at 225. For example, progress 100 gives alpha 155. This needs
                    // mCurrentView to be non-null when the bar moves.
                    if (i <= 225) {
                        mCurrentView.setPacksAlpha(255 - i);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Shows the inline picker. Each picked color is applied to the sticker with SRC_OUT.
            colrbutton.setOnClickListener(v -> {

                if (HomeActivity.purchase == 1) {
                    colorPicker.setVisibility(View.VISIBLE);
                    colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                        @Override
                        public void onColorSelected(int color) {

                            mCurrentView.setColorFilters(color, PorterDuff.Mode.SRC_OUT);
                            mCurrentView.invalidate();
                        }
                    });
                } else {
                    colorPicker.setVisibility(View.VISIBLE);
                    colorPicker.setColorSelectionListener(new SimpleColorSelectionListener() {
                        @Override
                        public void onColorSelected(int color) {

                            mCurrentView.setColorFilters(color, PorterDuff.Mode.SRC_OUT);
                            mCurrentView.invalidate();
                        }
                    });
                }
            });

            // Hides the inline picker and opens the dialog picker. The color is applied with
            // SRC_OVER only on "ok".
            colrbutton2.setOnClickListener(view ->
            {
                if (HomeActivity.purchase == 1) {

                    colorPicker.setVisibility(View.GONE);
                    ColorPickerDialogBuilder
                            .with(ProcessActivity.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#BCEE68"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(13)
                            .setOnColorSelectedListener(selectedColor -> {
                            })
                            .setPositiveButton("ok", (d, lastSelectedColor, allColors) ->
                                    mCurrentView.setColorFilters(lastSelectedColor, PorterDuff.Mode.SRC_OVER))
                            .setNegativeButton("cancel", (dialog, which) -> {
                            })
                            .build()
                            .show();
                } else {
                    colorPicker.setVisibility(View.GONE);
                    ColorPickerDialogBuilder
                            .with(ProcessActivity.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#BCEE68"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(13)
                            .setOnColorSelectedListener(selectedColor -> {
                            })
                            .setPositiveButton("ok", (d, lastSelectedColor, allColors) ->
                                    mCurrentView.setColorFilters(lastSelectedColor, PorterDuff.Mode.SRC_OVER))
                            .setNegativeButton("cancel", (dialog, which) -> {
                            })
                            .build()
                            .show();
                }
            });

            // Hides the inline picker and applies white with SRC mode.
            colrbutton3.setOnClickListener(view ->
            {
                colorPicker.setVisibility(View.GONE);
                mCurrentView.setColorFilters(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC);

            });

            copy.setOnClickListener(view ->
            {
                try {
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                    // The copy is built from the current sticker's bitmap at 100, 100 with 0
                    // rotation. StickerClick then attaches the tap handler to whatever
                    // mCurrentView is after the add.
                    addLayerAsBitmap(mCurrentView.getBitmap(), 100, 100, 0);
                    StickerClick();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Exception", Toast.LENGTH_SHORT).show();
                }
            });

            mStickerDelete.setOnClickListener(view ->
            {
                CustomDialogDelete mCustomDialogDelete = new CustomDialogDelete(ProcessActivity.this, new CustomDialogDelete.OnDeleteClicks() {

                    @Override
                    public void onDeleteYesClick(String mType) {
                        // Only "Sticker" is handled, matching the type passed to the dialog below.
                        // The view is removed from both mViews and the container so the two stay
                        // in step.
                        switch (mType) {
                            case "Sticker":
                                mViews.remove(mCurrentView);
                                container.removeView(mCurrentView);
                                showMessagee();
                                break;

                        }

                    }

                    @Override
                    public void onDeleteNoClick(String type) {

                    }

                }, "Sticker");
                mCustomDialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so only the dialog's own yes and no actions close it.
                mCustomDialogDelete.setCancelable(false);
                mCustomDialogDelete.show();
            });

            mTvStickerCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mView) {
                    // This reorders only the mViews list, moving the current sticker to the end.
                    // The container's child order is not touched. If the sticker is already last,
                    // the method returns before removing anything.
                    int index = mViews.indexOf(mCurrentView);
                    if (index == mViews.size() - 1) {
                        return;
                    }
                    View view = mViews.remove(index);
                    mViews.add(mViews.size(), (StickerView) view);

                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        try {
            // When nothing has focus, requireNonNull throws. The catch swallows it, so nothing is
            // hidden. Flag 0 means no special hide options.
            inputMethodManager.hideSoftInputFromWindow(
                    Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
