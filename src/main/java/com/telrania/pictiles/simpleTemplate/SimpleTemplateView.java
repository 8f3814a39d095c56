/*
 * Custom vertical LinearLayout that inflates a template card with a caption and two icon images,
 * and paints a vertical colour gradient behind them. setSimpleTemplate picks the gradient colours
 * and icon for a template type, sizes the main image to a target width and loads both images.
 * onScroll shrinks the images and blends the gradient between the current and next template as a
 * scroll proceeds. The colour array currentGradient is shared state: both public methods replace
 * it, initGradient turns it into the shader that onDraw fills the view with, and onSizeChanged
 * rebuilds that shader on resize.
 */
package com.telrania.pictiles.simpleTemplate;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrania.pictiles.R;
import com.squareup.picasso.Picasso;

public class SimpleTemplateView extends LinearLayout {
    /**
     * Shared by mix; ArgbEvaluator blends alpha, red, green and blue each on its own.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Fills the whole background in onDraw; only initGradient sets its shader, so until a template
     * is set and the view has a size it draws without a gradient.
     */
    private Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageView simpleTemplateImage;
    private ImageView simpleTemplateImage1;
    /**
     * Colours of the gradient now shown; null until setSimpleTemplate or onScroll runs, which is
     * what onSizeChanged checks before building a shader.
     */
    private int[] currentGradient;
    private TextView simpleTemplateDescription;

    public SimpleTemplateView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this the gradient background would never be
        // painted.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with this as root adds the layout's children directly to this view, so the
        // findViewById calls below can reach them.
        inflate(getContext(), R.layout.simple_template_view, this);
        simpleTemplateDescription = findViewById(R.id.simple_template_description);
        simpleTemplateImage = findViewById(R.id.simple_template_image);
        simpleTemplateImage1 = findViewById(R.id.simple_template_image1);
        // A missing or unreadable font asset is logged and ignored, leaving the caption in its
        // default typeface.
        try {
            AssetManager asset = getContext().getAssets();
            Typeface font = Typeface.createFromAsset(asset, "OpenSans-Regular_0.ttf");
            simpleTemplateDescription.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the view is inflated
     * from XML with attributes.
     */
    public SimpleTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.simple_template_view, this);
        simpleTemplateDescription = findViewById(R.id.simple_template_description);
        simpleTemplateImage = findViewById(R.id.simple_template_image);
        simpleTemplateImage1 = findViewById(R.id.simple_template_image1);
        try {
            AssetManager asset = getContext().getAssets();
            Typeface font = Typeface.createFromAsset(asset, "OpenSans-Regular_0.ttf");
            simpleTemplateDescription.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SimpleTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.simple_template_view, this);
        simpleTemplateDescription = findViewById(R.id.simple_template_description);
        simpleTemplateImage = findViewById(R.id.simple_template_image);
        simpleTemplateImage1 = findViewById(R.id.simple_template_image1);
        try {
            AssetManager asset = getContext().getAssets();
            Typeface font = Typeface.createFromAsset(asset, "OpenSans-Regular_0.ttf");
            simpleTemplateDescription.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup again, also passing a default style resource to the superclass.
     */
    public SimpleTemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.simple_template_view, this);
        simpleTemplateDescription = findViewById(R.id.simple_template_description);
        simpleTemplateImage = findViewById(R.id.simple_template_image);
        simpleTemplateImage1 = findViewById(R.id.simple_template_image1);
        try {
            AssetManager asset = getContext().getAssets();
            Typeface font = Typeface.createFromAsset(asset, "OpenSans-Regular_0.ttf");
            simpleTemplateDescription.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a top-to-bottom gradient along the horizontal centre line over the full height; null
     * positions spread the colours evenly, and MIRROR reflects the colours beyond the ends.
     * currentGradient must already be set.
     */
    private void initGradient() {
        float startX = getWidth() * 0.5f;
        LinearGradient gradient = new LinearGradient(startX, 0, startX, getHeight(), currentGradient, null, Shader.TileMode.MIRROR);
        gradientPaint.setShader(gradient);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Covers a template set before the first layout, when setSimpleTemplate skipped
        // initGradient because the size was still zero.
        if (currentGradient != null) {
            initGradient();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw and before the children, which are drawn afterwards, so the
        // gradient sits behind the caption and images.
        canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
        super.onDraw(canvas);
    }

    /**
     * Shows one template: sets its gradient, caption and icons, sizes the main image from
     * imageWidth and imageHeight so its longer side equals width, and animates both images back to
     * full size after any shrink from onScroll.
     */
    public void setSimpleTemplate(SimpleTemplatePojo template, int imageWidth, int imageHeight, int width) {
        Types simpleTemplate = template.getTypes();
        currentGradient = templateToGradient(simpleTemplate);
        // Before the first layout the size is zero, so the shader is built later in onSizeChanged
        // instead.
        if (getWidth() != 0 && getHeight() != 0) {
            initGradient();
        }
        // Fit the longer side of the template to the given width, keeping its aspect ratio
        float scale;
        // A square size becomes width by width.
        if (imageWidth == imageHeight) {
            imageWidth = width;
            imageHeight = width;
        } else if(imageWidth < imageHeight){
            scale = (float) imageWidth / imageHeight;
            imageHeight = width;
            imageWidth = (int) (width * scale);
        } else {
            scale = (float) imageHeight / imageWidth;
            imageHeight = (int) (width * scale);
            imageWidth = width;
        }

        simpleTemplateDescription.setText("Choose your layout");
        // The secondary image gets the icon unresized through Glide, while the main image gets the
        // same drawable through Picasso, resized to the computed size.
        Glide.with(getContext()).load(templateToIcon(simpleTemplate)).into(simpleTemplateImage1);
        invalidate();
        Picasso.get()
                .load(templateToIcon(simpleTemplate))
                .resize(imageWidth, imageHeight)
                .into(simpleTemplateImage);
        invalidate();
        // Both images animate to full scale over 300 ms, undoing the shrink that onScroll applies.
        simpleTemplateImage.animate()
                .scaleX(1).scaleY(1)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300)
                .start();
        simpleTemplateImage1.animate()
                .scaleX(1).scaleY(1)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300)
                .start();
        // Tints the secondary icon with the first gradient colour, the colour at the top of the
        // background.
        simpleTemplateImage1.setColorFilter(currentGradient[0]);
    }

    /**
     * scale is both the image scale and the blend fraction. At 1 the view shows current's colours at full
     * size; at 0 it shows next's colours at zero scale. Expected range is 0 to 1.
     */
    public void onScroll(float scale, SimpleTemplatePojo current, SimpleTemplatePojo next) {
        // Both images take the same scale, so they shrink together as the blend moves toward next.
        simpleTemplateImage.setScaleX(scale);
        simpleTemplateImage.setScaleY(scale);
        simpleTemplateImage1.setScaleX(scale);
        simpleTemplateImage1.setScaleY(scale);
        Types currentType = current.getTypes();
        Types nextType = next.getTypes();
        // Arguments go next first, then current, because ArgbEvaluator returns its start value at
        // fraction 0 and its end value at 1; at scale 0.5 each channel lands halfway between the
        // two templates' colours.
        currentGradient = mix(scale, templateToGradient(nextType), templateToGradient(currentType));
        // Rebuilt on every scroll step; the new colours show on the next draw, which invalidate
        // requests.
        initGradient();
        invalidate();
    }

    /**
     * Blends only the first three colours of each array, so every colour array resource needs at
     * least three entries, and any further entries are dropped from the blended gradient.
     */
    private int[] mix(float offset, int[] startValue, int[] endValue) {
        return new int[]{
                (int) evaluator.evaluate(offset, startValue[0], endValue[0]),
                (int) evaluator.evaluate(offset, startValue[1], endValue[1]),
                (int) evaluator.evaluate(offset, startValue[2], endValue[2])
        };
    }

    /**
     * Maps a type to its colour resource. FBCOVER and FBPOST share the facebook colours, and any
     * unlisted type falls back to the collage colours. A null type throws NullPointerException at
     * the switch.
     */
    private int[] templateToGradient(Types simpleTemplate) {
        switch (simpleTemplate) {
            case COLLAGE:
                return colors(R.array.collage);
            case FBCOVER:
                return colors(R.array.facebook);
            case INSTAGRAM:
                return colors(R.array.instagram);
            case FBPOST:
                return colors(R.array.facebook);
            case TWITTERHEAD:
                return colors(R.array.twitter);
            case LOGO:
                return colors(R.array.logo);
            case INVITATION:
                return colors(R.array.invitation);
            case YOUTUBE:
                return colors(R.array.youtube);
            case SEASONAL:
                return colors(R.array.seasonal);
            case TAGS:
                return colors(R.array.tags);
            case BLOGS:
                return colors(R.array.blogs);
            case CARDS:
                return colors(R.array.cards);
            case POSTER:
                return colors(R.array.poster);
            case BOOKCOVER:
                return colors(R.array.bookcover);
            case SALES:
                return colors(R.array.sales);
            case PINTEREST:
                return colors(R.array.pinterest);
            case SOCIALMEDIA:
                return colors(R.array.socialmedia);
            case GOOGLEHEADER:
                return colors(R.array.googelheader);
            default:
                return colors(R.array.collage);
        }
    }

    /**
     * Icon drawable for a type, matching the drawables listed in TemplatesTypes. SEASONAL reuses
     * the poster icon, and unlisted types fall back to the Instagram icon.
     */
    private int templateToIcon(Types simpleTemplate) {
        switch (simpleTemplate) {
            case COLLAGE:
                return R.drawable.ic_collage;
            case FBCOVER:
                return R.drawable.ic_fbcover;
            case INSTAGRAM:
                return R.drawable.ic_instagram;
            case FBPOST:
                return R.drawable.ic_fb;
            case TWITTERHEAD:
                return R.drawable.ic_twitter_head;
            case LOGO:
                return R.drawable.ic_logo;
            case INVITATION:
                return R.drawable.ic_invitation;
            case YOUTUBE:
                return R.drawable.ic_youtube;
            case SEASONAL:
                return R.drawable.ic_poster;
            case TAGS:
                return R.drawable.ic_tags;
            case BLOGS:
                return R.drawable.ic_blog;
            case CARDS:
                return R.drawable.ic_card2;
            case POSTER:
                return R.drawable.ic_poster;
            case BOOKCOVER:
                return R.drawable.ic_book_cover;
            case SALES:
                return R.drawable.ic_sale;
            case PINTEREST:
                return R.drawable.ic_pinterest;
            case SOCIALMEDIA:
                return R.drawable.ic_socialmedia;
            case GOOGLEHEADER:
                return R.drawable.ic_googlehead;
            default:
                return R.drawable.ic_instagram;
        }
    }

    /**
     * Reads an integer array resource; each entry is used as an ARGB colour.
     */
    private int[] colors(int arrayId) {
        return getContext().getResources().getIntArray(arrayId);
    }
}
