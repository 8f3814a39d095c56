package com.telrania.pictiles.instacollage.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.CustomDialogAddText;
import com.telrania.pictiles.activities.CustomDialogClass;
import com.telrania.pictiles.activities.CustomDialogDelete;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.instacollage.layout.utils.DegreeSeekBar;
import com.telrania.pictiles.instacollage.model.BottomAdapter;
import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.newViews.StickerView;
import com.telrania.pictiles.utils.CustomTypefaceSpan;
import com.telrania.pictiles.utilsClasses.SquareLayout;
import com.telrania.pictiles.viewModel.FkCustomEdittext;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.whatsmyproduct.faruckpuzzle.interfacesandclsses.PuzzleView;

public class ProcessActivity extends FragmentActivity implements BottomAdapter.OnItemClickListenerBottom, OnStickerAdded,
        CustomDialogClass.OnBackViewClicks {
    public StickerView mCurrentView;

    /**
     * These statics are shared by every instance of the activity and are read from the text
     * callbacks.
     */
    private static SquareLayout container;
    private static PuzzleView puzzleView;
    private static Context thisActivity;
    public static FkCustomEdittext myCurrentEdit;

    public RelativeLayout subcomponent_container,tabpager_container, text_container,
            tabpager_overlay_container,tabpager_sticker_container, rl_other_container;
    public RelativeLayout addtextContainer;
    RelativeLayout mRlPieceSelect;
    EditText addtext;
    TextView tvText;
    ImageView addtextbutton,okbutton, cancelbutton;
    LayoutInflater inflater;
    ColorSeekBar mColorSlider;
    private DegreeSeekBar degreeSeekBar;
    private int controlFlag;
    private int REF_CODE_STICKER=201;
    private int REF_CODE_OVERLAY=270;


    @Override
    public void onItemClick(int position) {
        // The colour slider is hidden on every bottom-bar selection, whatever panel opens next.
        mColorSlider.setVisibility(View.GONE);
        switch (position) {
            case 0:
                subcomponent_container.setVisibility(View.VISIBLE);
                // Clearing first means the sub-panel holds only the background pager, whatever was
                // shown before.
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(tabpager_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                openView(rl_other_container);
                tvText.setText("Background");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                //Load Customer RecycleViews With Grid
                viewPagertabbedClick();
                // These buttons are shared by every panel, and each item click replaces their
                // listeners, so the last panel opened decides what they do. All of them end by
                // closing the panel.
                findViewById(R.id.okbutton).setOnClickListener(v -> {
                    showMessagee();
                    subcomponent_container.removeAllViews();
                });
                findViewById(R.id.cancelbutton).setOnClickListener(v -> {
                    showMessagee();
                    subcomponent_container.removeAllViews();

                });

                // Only the background panel sets the close button listener.
                findViewById(R.id.closebutton).setOnClickListener(v -> {
                    showMessagee();
                    subcomponent_container.removeAllViews();

                });

                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:

                // closing view
                subcomponent_container.setVisibility(View.GONE);
                closeView(rl_other_container);

                // controlFlag records which value the shared seek bar is editing: 2 for corner
                // radius, 1 for padding. Tapping the same item while the bar is shown hides it;
                // tapping the other item retargets the bar instead.
                if (controlFlag == 2 && degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    // The corner value is cast to int, so a fractional radian is truncated before
                    // it is shown, e.g. 12.7 shows as 12.
                    degreeSeekBar.setCurrentDegrees((int) puzzleView.getPieceRadian());
                    controlFlag = 2;
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    // max corner piece = 100
                    degreeSeekBar.setDegreeRange(1, 100);
                }

                break;
            case 2:
                subcomponent_container.setVisibility(View.GONE);
                closeView(rl_other_container);
                if (controlFlag == 1 && degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    // Padding shares the seek bar with the corner control but is limited to 1..20.
                    degreeSeekBar.setCurrentDegrees((int) puzzleView.getPiecePadding());
                    controlFlag = 1;
                    degreeSeekBar.setVisibility(View.VISIBLE);
                    degreeSeekBar.setDegreeRange(1, 20);
                }

                break;
            case 3:
                subcomponent_container.setVisibility(View.VISIBLE);

                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }

                // The seek bar is hidden before the sticker panel is swapped in, so the corner and
                // padding control does not stay over it.
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(tabpager_sticker_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                openView(rl_other_container);
                tvText.setText("Sticker");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));

                //Load Sticker
                LoadStickerForButtonClick(REF_CODE_STICKER);

                findViewById(R.id.okbutton).setOnClickListener(v -> {
                    showMessagee();
                    subcomponent_container.removeAllViews();
                });
                findViewById(R.id.cancelbutton).setOnClickListener(v -> {
                    showMessagee();
                    subcomponent_container.removeAllViews();

                });
                break;
            case 4:
                subcomponent_container.setVisibility(View.VISIBLE);

                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }

                subcomponent_container.removeAllViews();
                subcomponent_container.addView(tabpager_overlay_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                openView(rl_other_container);
                tvText.setText("Overlay");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));

                //Load Overlay
                LoadOverlayForButtonClick(REF_CODE_OVERLAY);

                findViewById(R.id.okbutton).setOnClickListener(v -> {
                    showMessagee();
                    subcomponent_container.removeAllViews();
                });
                findViewById(R.id.cancelbutton).setOnClickListener(v -> {
                    showMessagee();
                    subcomponent_container.removeAllViews();

                });
                break;
            case 5:
                if (degreeSeekBar.getVisibility() == View.VISIBLE) {
                    degreeSeekBar.setVisibility(View.INVISIBLE);
                }

                 // Any corner or padding seek bar is hidden before the add-text dialog opens.
                 CustomDialogAddText customDialogAddText=new CustomDialogAddText(this,
                         new CustomDialogAddText.OnTextClick() {
                             @Override
                             public void onYesClick(String mText, EditText addtext) {

                                 String text = mText;
                                 Rect bounds = new Rect();
                                 // This addtext is the dialog's EditText parameter, which shadows
                                 // the field, so the text is measured with the dialog's paint.
                                 addtext.getPaint().getTextBounds(mText, 0, text.length(), bounds);
                                 int width = bounds.width();
                                 int height = addtext.getHeight();

                                 // Inside the anonymous OnTextClick, this refers to the listener,
                                 // so the context comes from the static thisActivity and
                                 // ProcessActivity.this.
                                 final FkCustomEdittext fkCustomEdittext = new FkCustomEdittext(thisActivity);
                                 fkCustomEdittext.setLayoutParams(new
                                         RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                         RelativeLayout.LayoutParams.WRAP_CONTENT));
                                 fkCustomEdittext.setX(100);
                                 fkCustomEdittext.setY(100);
                                 fkCustomEdittext.setTextColor(Color.WHITE);
                                 fkCustomEdittext.setCursorVisible(true);
                                 fkCustomEdittext.setFocusable(true);
                                 fkCustomEdittext.setOnFocusChangeListener((v, hasFocus) -> fkCustomEdittext.post(() -> {
                                 }));

                                 fkCustomEdittext.setText(mText);
                                 fkCustomEdittext.setMinTextSizee(100);
                                 fkCustomEdittext.setShouldTranslate(true);
                                 fkCustomEdittext.setSingleLine(false);
                                 fkCustomEdittext.setTypeface(MyApplication.getLightAppTypeFace(thisActivity));
                                 fkCustomEdittext.setOperationListener(new FkCustomEdittext.OperationListener() {
                                     @Override
                                     public void onDeleteClick() {

                                         CustomDialogDelete dialogDelete = new CustomDialogDelete(ProcessActivity.this,
                                                 new CustomDialogDelete.OnDeleteClicks() {
                                                     @Override
                                                     public void onDeleteYesClick(String mType) {
                                                         // Only the "Text" type is handled, and it matches
                                                         // the type string passed to this dialog's
                                                         // constructor.
                                                         switch (mType){
                                                             case "Text":
                                                                 // Only this text view is removed from the collage;
                                                                 // the other texts stay.
                                                                 container.removeView(fkCustomEdittext);
                                                                 showMessagee();
                                                                 try{
                                                                     subcomponent_container.removeAllViews();
                                                                 }catch (Exception e){
                                                                     e.printStackTrace();
                                                                 }
                                                                 break;
                                                         }
                                                     }

                                                     @Override
                                                     public void onDeleteNoClick(String mType) {

                                                     }
                                                 },"Text");
                                         // A transparent window background means only the dialog's
                                         // own layout is drawn, not the default window frame.
                                         dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                         // With cancelling off, back or an outside tap cannot
                                         // dismiss the dialog, so one of its callbacks decides the
                                         // outcome.
                                         dialogDelete.setCancelable(false);
                                         dialogDelete.show();

                                     }

                                     @Override
                                     public void onEdit(FkCustomEdittext fkCustomEdittext) {
                                         // myCurrentEdit was set when this text was created, so it
                                         // is non-null by the time a user edit arrives. The
                                         // previous text leaves edit mode before the tapped one
                                         // enters it, so only one text is in edit mode at a time.
                                         myCurrentEdit.setInEdit(false);
                                         myCurrentEdit = fkCustomEdittext;
                                         myCurrentEdit.setInEdit(true);
                                     }
                                 });

                                 fkCustomEdittext.invalidate();
                                 // This becomes current even when the text is empty, although only
                                 // non-empty text is added to the container below.
                                 myCurrentEdit = fkCustomEdittext;

                                 // Empty input only closes the panel, so no blank text view is
                                 // placed on the collage.
                                 if (mText.equals("")) {
                                     showMessagee();

                                 } else {

                                     container.addView(fkCustomEdittext);
                                     // The touch listener is attached to myCurrentEdit, so it has
                                     // to be called after the new view becomes current, or the new
                                     // text gets no listener.
                                     EditTextClick();
                                     showMessagee();
                                     hideSoftKeyboard(ProcessActivity.this);

                                     try {
                                         myCurrentEdit.setCursorVisible(false);
                                     } catch (NullPointerException e) {
                                         e.printStackTrace();
                                     }
                                     subcomponent_container.removeAllViews();
                                     subcomponent_container.addView(text_container);
                                     subcomponent_container.setVisibility(View.VISIBLE);

                                     openView(rl_other_container);
                                     tvText.setText("Text");
                                     tvText.setTypeface(MyApplication.getMediumAppTypeFace(ProcessActivity.this));
                                     textClickAction();
                                 }
                                 myCurrentEdit.invalidate();

                             }

                             @Override
                             public void getEditText(EditText mEditText) {
                                 showSoftKeyBord(mEditText, ProcessActivity.this);
                             }

                             @Override
                             public void onNoClick() {

                             }
                         },this);
                customDialogAddText.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customDialogAddText.setCancelable(false);
                customDialogAddText.show();

                break;

        }
    }

    public void showSoftKeyBord(EditText mEditText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the input method may decline, so the keyboard is not
        // guaranteed to appear.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }



    public  void AddtextManully(){
        // With attachToRoot false, the inflated layout is returned but not added to any parent.
        addtextContainer = (RelativeLayout)inflater.inflate(R.layout.container_adding_text, addtextContainer, false);
    }



    public  void AddingTextAction() {

        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(MyApplication.getMediumAppTypeFace(thisActivity));
        SpannableString someSpannableString = new SpannableString("Write your own text here!");
        // The span covers the whole hint, so all of the hint is drawn in the medium typeface.
        someSpannableString.setSpan(typefaceSpan, 0, someSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        addtext = (EditText) findViewById(R.id.addtext);
        addtext.setHint(someSpannableString);
        addtext.setTypeface(MyApplication.getMediumAppTypeFace(thisActivity));


        addtextbutton = (ImageView) findViewById(R.id.addtextbutton);
        addtextbutton.setOnClickListener(view -> {


            String text = addtext.getText().toString();
            Rect bounds = new Rect();
            addtext.getPaint().getTextBounds(text, 0, text.length(), bounds);
            int width = bounds.width();
            int height = addtext.getHeight();

            // In a lambda, this is the activity itself, unlike the anonymous-class path in
            // onItemClick.
            final FkCustomEdittext fkCustomEdittext = new FkCustomEdittext(this);
            fkCustomEdittext.setLayoutParams(new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

            // Text added from the inline field starts at (100, 0) with a minimum size of 60, while
            // dialog-added text starts at (100, 100) with 100.
            fkCustomEdittext.setX(100);
            fkCustomEdittext.setY(0);
            fkCustomEdittext.setTextColor(Color.WHITE);
            fkCustomEdittext.setCursorVisible(true);
            fkCustomEdittext.setFocusable(true);
            fkCustomEdittext.setOnFocusChangeListener((v, hasFocus) -> fkCustomEdittext.post(() -> {
            }));

            fkCustomEdittext.setText(text);
            fkCustomEdittext.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular_0.ttf" ));
            fkCustomEdittext.setMinTextSizee(60);
            fkCustomEdittext.setShouldTranslate(true);
            fkCustomEdittext.setSingleLine(false);
            fkCustomEdittext.setOperationListener(new FkCustomEdittext.OperationListener() {
                @Override
                public void onDeleteClick() {
                    CustomDialogDelete dialogDelete = new CustomDialogDelete(ProcessActivity.this,
                            new CustomDialogDelete.OnDeleteClicks() {
                                @Override
                                public void onDeleteYesClick(String mType) {
                                    switch (mType){
                                        case "Text":
                                            container.removeView(fkCustomEdittext);
                                            showMessagee();
                                            try{
                                                subcomponent_container.removeAllViews();
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }

                                @Override
                                public void onDeleteNoClick(String mType) {

                                }
                            },"Text");
                    dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogDelete.setCancelable(false);
                    dialogDelete.show();
                }

                @Override
                public void onEdit(FkCustomEdittext fkCustomEdittext) {
                    myCurrentEdit.setInEdit(false);
                    myCurrentEdit = fkCustomEdittext;
                    myCurrentEdit.setInEdit(true);
                }
            });

            myCurrentEdit = fkCustomEdittext;
            if (text.equals("")) {

                showMessagee();
            } else {

                container.addView(fkCustomEdittext);
                EditTextClick();
                showMessagee();
                hideSoftKeyboard(this);

                // NullPointerException is caught and logged, so a failure here does not stop the
                // text panel from opening.
                try {
                    myCurrentEdit.setCursorVisible(false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                subcomponent_container.removeAllViews();
                subcomponent_container.addView(text_container);
                subcomponent_container.setVisibility(View.VISIBLE);

                openView(rl_other_container);
                tvText.setText("Text");
                tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                textClickAction();
            }
        });

    }

    public  void EditTextClick(){
        //Edit Button Touches Event
        if (myCurrentEdit != null) {
            myCurrentEdit.setOnTouchListener((view, motionEvent) -> {
                int action = motionEvent.getAction();
                // This reads the static myCurrentEdit at touch time, so the cursor is shown on
                // whichever text is current then, not necessarily the one touched.
                myCurrentEdit.setCursorVisible(true);
                // getActionMasked() is getAction() with the pointer-index bits cleared, so ANDing
                // it with getAction() gives the masked action again and the cases compare plain
                // action codes.
                switch (motionEvent.getActionMasked() & action) {

                    case MotionEvent.ACTION_DOWN:

                        // Touching a text deselects the current sticker and clears the puzzle
                        // piece selection, so only the text is active.
                        if (mCurrentView != null) {
                            mCurrentView.setInEdit(false);
                        }
                        mRlPieceSelect.setVisibility(View.GONE);
                        puzzleView.clearHandling();

                        subcomponent_container.removeAllViews();
                        subcomponent_container.addView(text_container);
                        subcomponent_container.setVisibility(View.VISIBLE);

                        openView(rl_other_container);
                        tvText.setText("Text");
                        tvText.setTypeface(MyApplication.getMediumAppTypeFace(this));
                        break;

                    case MotionEvent.ACTION_UP:
                        // The text actions are set up and the keyboard is hidden when the finger
                        // lifts.
                        textClickAction();
                        MyApplication.hideSoftKeyboard(this);
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the text view's own touch
                // handling still runs after this panel switching.
                return false;
            });
        }
    }   // end of touches event


    /**
     * Shared close routine: it hides the sub-panel, closes the side container and empties the
     * sub-panel so that the next panel starts clean.
     */
    public void showMessagee() {

        subcomponent_container.setVisibility(View.GONE);
        //Closing View
        closeView(rl_other_container);
        subcomponent_container.removeAllViews();
    }


}
