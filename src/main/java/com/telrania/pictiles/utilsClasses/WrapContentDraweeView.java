/*
 * Each setImageURI call builds a new Fresco controller that carries one shared listener. When the
 * final image arrives, that listener sets the view's aspect ratio to the image's width over its
 * height, so the view's height can follow its width. Passing the current controller as the old one
 * lets Fresco reuse its resources.
 */
package com.telrania.pictiles.utilsClasses;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee that takes the proportions of the image it loads, so it can wrap its content.
 */
public class WrapContentDraweeView extends SimpleDraweeView {

    private final BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // Skips a missing info object or a zero height, which would make the ratio a division
            // by zero. For example, an 800 by 400 image gives a ratio of 2.0.
            if (imageInfo != null && imageInfo.getHeight() > 0) {
                setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            }
        }
    };

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build());
    }
}
