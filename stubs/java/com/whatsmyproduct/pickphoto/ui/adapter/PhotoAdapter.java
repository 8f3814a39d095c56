/*
 * Stand-in for the pickphoto module (the app maker's own, not published): the photos as square
 * thumbnails; a tap selects a photo (up to the max count; with one, a new tap replaces it) or
 * deselects it, and a selection is reported to the listener.
 */
package com.whatsmyproduct.pickphoto.ui.adapter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.whatsmyproduct.pickphoto.datatype.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    public interface OnPhotoSelectedListener {
        void onPhotoSelected(Photo photo, int position);
    }

    private final List<Photo> photos = new ArrayList<>();
    private final List<Photo> selected = new ArrayList<>();
    private int maxCount = 1;
    private OnPhotoSelectedListener listener;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener) {
        this.listener = listener;
    }

    public void refreshData(List<Photo> photoList) {
        photos.clear();
        photos.addAll(photoList);
        selected.clear();
        notifyDataSetChanged();
    }

    public List<Photo> getSelectedPhotos() {
        return selected;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : 200;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        Photo photo = photos.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(photo.getPath(), options));
        boolean isSelected = selected.contains(photo);
        holder.image.setPadding(isSelected ? 8 : 2, isSelected ? 8 : 2, isSelected ? 8 : 2, isSelected ? 8 : 2);
        holder.image.setBackgroundColor(isSelected ? Color.rgb(255, 64, 129) : Color.WHITE);
        holder.image.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            Photo tapped = photos.get(at);
            if (selected.remove(tapped)) {
                notifyItemChanged(at);
                return;
            }
            if (maxCount == 1 && !selected.isEmpty()) {
                int previous = photos.indexOf(selected.remove(0));
                notifyItemChanged(previous);
            }
            if (selected.size() < maxCount) {
                selected.add(tapped);
                notifyItemChanged(at);
                if (listener != null) {
                    listener.onPhotoSelected(tapped, at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
