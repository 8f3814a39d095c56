/*
 * Supplies the carousel cards for SimpleTemplateActivity, one per SimpleTemplatePojo, each showing
 * a Glide-loaded icon, a name and a lock image. The RecyclerView it is attached to is remembered
 * so a tapped card can scroll itself into place. The activity drives the caption effect through
 * the holder, calling showText when a card settles and hideText when scrolling starts, which
 * switches the card between a black resting look and the uniformcolor selected look.
 */
package com.telrania.pictiles.simpleTemplate;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrania.pictiles.R;
import com.telrania.pictiles.activities.HomeActivity;

import java.util.List;

public class SimpleTemplateAdapter extends RecyclerView.Adapter<SimpleTemplateAdapter.ViewHolder> {

    private List<SimpleTemplatePojo> data;
    private RecyclerView parentRecycler;

    SimpleTemplateAdapter(List<SimpleTemplatePojo> data) {
        this.data = data;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for ViewHolder.onClick, which scrolls this recycler to the tapped card.
        this.parentRecycler = recyclerView;
    }

    @Override
    public SimpleTemplateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_template_card, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleTemplateAdapter.ViewHolder holder, int position) {

        // The lock image hides for positions 0 to 2 and, at 3 and above, only when
        // HomeActivity.purchase is 1, the same rule SimpleTemplateActivity applies before opening
        // a template.
        if (holder.getAdapterPosition() < 3) {
            holder.left_text.setVisibility(View.GONE);

        } else {
            if (HomeActivity.purchase == 1) {

                holder.left_text.setVisibility(View.GONE);
            } else {

                holder.left_text.setVisibility(View.VISIBLE);
            }
        }

        int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.black);

        SimpleTemplatePojo template = data.get(position);
        // The icon is an int handed straight to Glide, which loads it as a resource id; TintOnLoad
        // then tints it black once the drawable is ready.
        Glide.with(holder.itemView.getContext())
                .load(template.getmTemplateIcon())
                .listener(new SimpleTemplateAdapter.TintOnLoad(holder.imageView, color))
                .into(holder.imageView);

        holder.textView.setText(template.getmTemplateName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private static class TintOnLoad implements RequestListener<Drawable> {

        private ImageView imageView;
        private int tintColor;

        TintOnLoad(ImageView imageView, int tintColor) {
            this.imageView = imageView;
            this.tintColor = tintColor;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide handle the failure in its usual way.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            imageView.setColorFilter(tintColor);
            // False lets Glide still place the drawable into the ImageView; the listener only adds
            // the color filter.
            return false;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView textView;
        private FrameLayout container;
        private CardView cardview;
        AppCompatImageView left_text;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.template_image);
            textView = itemView.findViewById(R.id.template_name);
            container = itemView.findViewById(R.id.container);
            cardview = itemView.findViewById(R.id.cardview);
            left_text = itemView.findViewById(R.id.left_text);

            container.setOnClickListener(this);
        }


        void showText() {
            // The target height is the parent's height minus the caption's, and the scale is that
            // over the image height; with a 300-pixel parent, a 40-pixel caption and a 300-pixel
            // image, the image scales to 260 / 300 ≈ 0.87.
            int initialHeight = ((View) imageView.getParent()).getHeight() - (textView.getHeight() * 1);
            float toScale = (float) initialHeight / (float) imageView.getHeight();

            imageView.setPivotX(imageView.getWidth() * 0.5f);
            // A pivot at the top center makes the image shrink upward, freeing room at the bottom
            // for the caption.
            imageView.setPivotY(0);
            // The end action reveals the caption and switches to uniformcolor only after the 200
            // ms scale has finished.
            imageView.animate().scaleX(toScale).withEndAction(() -> {
                textView.setVisibility(View.VISIBLE);
                imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.uniformcolor));
                cardview.setBackgroundColor(ContextCompat.getColor(imageView.getContext(), R.color.uniformcolor));
            }).scaleY(toScale).setDuration(200).start();
        }

        void hideText() {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.black));
            cardview.setBackgroundColor(ContextCompat.getColor(imageView.getContext(), R.color.black));
            // INVISIBLE rather than GONE keeps the caption laid out, so the text height read in
            // showText stays available.
            textView.setVisibility(View.INVISIBLE);
            imageView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }

        @Override
        public void onClick(View v) {
            // Tapping a card only scrolls it into place; opening a template is left to the
            // activity's preview and OK button.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }

}
