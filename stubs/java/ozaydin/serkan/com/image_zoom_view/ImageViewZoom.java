/*
 * Stand-in for ImageViewZoom (com.github.hsmnzaydn:image-zoom-view, not served here): the app only
 * shows images in it, so a plain ImageView does.
 */
package ozaydin.serkan.com.image_zoom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewZoom extends AppCompatImageView {

    public ImageViewZoom(Context context) {
        super(context);
    }

    public ImageViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
