/*
 * Builds the card as a RelativeLayout of absolutely placed child views whose template coordinates
 * are all multiplied by one scale factor from sizeCard, so sizeCard must run before any layer is
 * placed. Template layers are read from a static list filled elsewhere, which is polled on the
 * main thread until it is ready. A photo pick carries its target from pickPhoto to
 * onActivityResult through the pendingImage field. Save draws the card's view tree onto a bitmap
 * at the export width and passes it on through a static call before the next screen opens.
 */
package com.telrania.pictiles.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.ThirdtypeTemplatePojo;
import com.whatsmyproduct.pickphoto.PhotoPicker;

import java.util.ArrayList;

/**
 * Template editor. Opened on a template ("Hide" true, with "Width" and "Height") it shows the
 * template's layers from MainActivity.thirdtypeLayout once they have arrived: shapes in their
 * colour, images from HomeActivity.baseurl + src, and texts. Opened from Free style ("Hide"
 * false, with "templateWidth" and "templateHeight") it starts from a blank card and offers its
 * add-text and add-photo tools. Tapping a text changes it, tapping an image replaces it with a
 * photo, and Save hands the card to FinalActivity.
 */
public class SecondActivity extends Activity implements CustomDialogEditing.OnBackViewClicks {

    /**
     * The request code onActivityResult accepts; results that arrive under any other code are
     * ignored.
     */
    private static final int REQUEST_PHOTO = 94;

    /**
     * Holds every layer, text and photo, and its size and children are exactly what save renders.
     */
    private RelativeLayout card;
    /**
     * The area whose padded size bounds the card; a width of 0 means it has not been laid out yet.
     */
    private View cardHolder;
    /**
     * Screen pixels per frame unit, set by sizeCard and applied to template positions, sizes and
     * text sizes; it stays 0 until sizeCard runs.
     */
    private float scale;
    /**
     * The ImageView the current photo pick will replace, or null when the pick adds a new photo;
     * only the latest pick is remembered.
     */
    private ImageView pendingImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_second);
        card = findViewById(R.id.card);
        cardHolder = findViewById(R.id.card_holder);
        ((TextView) findViewById(R.id.tv_editor_title)).setTypeface(MyApplication.getAppTypeFace(this));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.save).setOnClickListener(v -> save());
        findViewById(R.id.add_text).setOnClickListener(v -> askText(null));
        findViewById(R.id.add_photo).setOnClickListener(v -> pickPhoto(null));

        // A missing "Hide" extra counts as false, which opens the free-style editor.
        boolean template = getIntent().getBooleanExtra("Hide", false);
        findViewById(R.id.tools).setVisibility(template ? View.GONE : View.VISIBLE);
        if (template) {
            showTemplateWhenReady();
        } else {
            // A missing extra defaults to 1, so a missing pair gives a square card.
            int width = getIntent().getIntExtra("templateWidth", 1);
            int height = getIntent().getIntExtra("templateHeight", 1);
            // Posting defers sizing until the holder has been measured, because in onCreate its
            // width and height are still 0.
            cardHolder.post(() -> sizeCard(width, height));
        }
    }

    /** The caller fills thirdtypeLayout when the frame JSON arrives; until then, look again. */
    private void showTemplateWhenReady() {
        // Both checks matter: the layers need the list, and sizeCard needs the holder's measured
        // size, or scale would be computed from zero.
        if (MainActivity.thirdtypeLayout == null || MainActivity.thirdtypeLayout.isEmpty() || cardHolder.getWidth() == 0) {
            // Tries again every 100 ms on the main thread until both are ready.
            cardHolder.postDelayed(this::showTemplateWhenReady, 100);
            return;
        }
        ThirdtypeTemplatePojo frame = MainActivity.thirdtypeLayout.get(0);
        // The first entry's size is used when positive, otherwise the "Width" or "Height" extra,
        // and 1 when that is also absent.
        int width = frame.getWidth() > 0 ? frame.getWidth() : getIntent().getIntExtra("Width", 1);
        int height = frame.getHeight() > 0 ? frame.getHeight() : getIntent().getIntExtra("Height", 1);
        sizeCard(width, height);
        // Layers are added in list order, and later children draw above earlier ones, so list
        // order is stacking order; entries without a layer list are skipped.
        for (ThirdtypeTemplatePojo group : MainActivity.thirdtypeLayout) {
            if (group.getLayersArrayList() == null) {
                continue;
            }
            for (ThirdtypeTemplatePojo.Layers layer : group.getLayersArrayList()) {
                addLayer(layer);
            }
        }
    }

    /** The card takes the frame's proportions at the largest size the screen allows. */
    private void sizeCard(int frameWidth, int frameHeight) {
        int availableWidth = cardHolder.getWidth() - cardHolder.getPaddingLeft() - cardHolder.getPaddingRight();
        int availableHeight = cardHolder.getHeight() - cardHolder.getPaddingTop() - cardHolder.getPaddingBottom();
        // The smaller ratio lets the whole frame fit: a 1080 by 1500 holder and a 1200 by 1800
        // frame give min(0.9, 0.833), so scale is 0.833 and the card is 1000 by 1500.
        scale = Math.min((float) availableWidth / frameWidth, (float) availableHeight / frameHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(frameWidth * scale), Math.round(frameHeight * scale));
        // Centring splits the spare space on the side the card does not fill.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        card.setLayoutParams(params);
    }

    /**
     * Converts a frame-unit rectangle to pixels from the card's top-left corner: x 120 and width
     * 600 at scale 0.833 give a left margin of 100 and a width of 500.
     */
    private void place(View view, int x, int y, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(width * scale), Math.round(height * scale));
        params.leftMargin = Math.round(x * scale);
        params.topMargin = Math.round(y * scale);
        card.addView(view, params);
    }

    private void addLayer(ThirdtypeTemplatePojo.Layers layer) {
        // String.valueOf turns a null type into "null", which matches no branch, so such a layer
        // adds nothing; so does any unknown type.
        String type = String.valueOf(layer.getType());
        if (type.equals("shape")) {
            GradientDrawable shape = new GradientDrawable();
            // Only "oval" and "circle" give an oval; any other shape type, null included, draws a
            // rectangle.
            shape.setShape("oval".equals(layer.getShapeType()) || "circle".equals(layer.getShapeType()) ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(Color.parseColor(layer.getColor()));
            View view = new View(this);
            view.setBackground(shape);
            view.setRotation(layer.getRotation());
            place(view, layer.getX(), layer.getY(), layer.getWidth(), layer.getHeight());
        } else if (type.equals("image")) {
            // With sub-layers, each slot becomes its own image at its own rectangle, and the
            // layer's own src and rectangle are not used.
            if (layer.getSubLayersArrayList() == null || layer.getSubLayersArrayList().isEmpty()) {
                addImage(layer.getSrc(), layer.getX(), layer.getY(), layer.getWidth(), layer.getHeight());
            } else {
                for (ThirdtypeTemplatePojo.Layers.SubLayers slot : layer.getSubLayersArrayList()) {
                    addImage(slot.getImageSrc(), slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight());
                }
            }
        } else if (type.equals("text")) {
            TextView text = new TextView(this);
            text.setText(layer.getText());
            text.setAllCaps(layer.isUppercase());
            // Sizing in pixels times scale keeps text in proportion to the card: size 48 at scale
            // 0.833 gives 40 px.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, layer.getSize() * scale);
            text.setTextColor(Color.parseColor(layer.getColor()));
            // "left" and "right" map to start and end, and anything else, null included, centres
            // the text horizontally; it is always centred vertically.
            text.setGravity(Gravity.CENTER_VERTICAL | ("left".equals(layer.getJustification()) ? Gravity.START
                    : "right".equals(layer.getJustification()) ? Gravity.END : Gravity.CENTER_HORIZONTAL));
            try {
                text.setTypeface(Typeface.createFromAsset(getAssets(), layer.getFont()));
            } catch (RuntimeException e) {
                // A font the app does not ship keeps the default typeface.
                e.printStackTrace();
            }
            text.setRotation(layer.getRotation());
            // Opens the same dialog as add-text, but passes this view so that its text is
            // replaced.
            text.setOnClickListener(v -> askText(text));
            place(text, layer.getX(), layer.getY(), layer.getWidth(), layer.getHeight());
        }
    }

    private void addImage(String src, int x, int y, int width, int height) {
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        // Without a src the grey background stays as the empty slot; with one, Picasso fills the
        // view later, asynchronously.
        if (src != null && !src.isEmpty()) {
            Picasso.get().load(HomeActivity.baseurl + src).into(image);
        }
        // Every image, filled or empty, can be replaced by a photo.
        image.setOnClickListener(v -> pickPhoto(image));
        place(image, x, y, width, height);
    }

    /** Changes a text, or with null adds a new one in the middle of the card. */
    private void askText(TextView text) {
        new CustomDialogAddText(this, new CustomDialogAddText.OnTextClick() {
            @Override
            public void onYesClick(String typed, EditText editText) {
                // An empty entry changes nothing, so a text cannot be blanked this way.
                if (typed.isEmpty()) {
                    return;
                }
                if (text != null) {
                    text.setText(typed);
                } else {
                    TextView added = new TextView(SecondActivity.this);
                    added.setText(typed);
                    // New texts use a fixed 24 sp instead of the frame scale, and sit centred at
                    // their natural size.
                    added.setTextSize(24);
                    added.setTextColor(Color.BLACK);
                    // Gives the new view the same tap-to-edit behaviour as template texts.
                    added.setOnClickListener(v -> askText(added));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    card.addView(added, params);
                }
            }

            @Override
            public void onNoClick() {
            }

            @Override
            public void getEditText(EditText editText) {
            }
        }, this).show();
    }

    /** Replaces an image with a photo, or with null adds the photo to the card. */
    private void pickPhoto(ImageView image) {
        // Stored before the picker opens, because the result arrives later in onActivityResult.
        pendingImage = image;
        PhotoPicker.newInstance().setMaxCount(1).pick(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or an empty intent leaves the card as it was.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("paths");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Only the first path is used, and the file is decoded at full size.
        Bitmap photo = BitmapFactory.decodeFile(paths.get(0));
        if (pendingImage != null) {
            // Cancelling stops a template image that is still loading through Picasso from
            // overwriting the picked photo when it arrives.
            Picasso.get().cancelRequest(pendingImage);
            pendingImage.setImageBitmap(photo);
        } else {
            ImageView added = new ImageView(this);
            added.setScaleType(ImageView.ScaleType.CENTER_CROP);
            added.setImageBitmap(photo);
            added.setOnClickListener(v -> pickPhoto(added));
            // A new photo takes half the card's width and height, centred: a 1000 by 1500 card
            // gives a 500 by 750 photo.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(card.getWidth() / 2, card.getHeight() / 2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            card.addView(added, params);
        }
    }

    /** The card is rendered HomeActivity.imageWidth wide when that is set, else at screen size. */
    private void save() {
        // Example: a 1000 by 1500 card with imageWidth 1200 gives factor 1.2 and a 1200 by 1800
        // bitmap.
        int width = HomeActivity.imageWidth > 0 ? HomeActivity.imageWidth : card.getWidth();
        float factor = (float) width / card.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, Math.round(card.getHeight() * factor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets each view draw at its on-screen coordinates while filling the
        // larger bitmap.
        canvas.scale(factor, factor);
        card.draw(canvas);
        ArrayList<Bitmap> pictures = new ArrayList<>();
        pictures.add(bitmap);
        // The list is handed over statically before FinalActivity starts, so the bitmap is there
        // when that screen reads it.
        FinalActivity.bitmapInformationList(pictures, "Pictiles");
        startActivity(new Intent(this, FinalActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        CustomDialogEditing dialog = new CustomDialogEditing(this, this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the dialog's buttons close it: onYesClick leaves without saving
        // and onNoClick goes back to editing.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onYesClick() {
        finish();
    }

    @Override
    public void onNoClick() {
    }
}
