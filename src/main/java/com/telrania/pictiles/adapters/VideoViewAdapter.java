/*
 * A RecyclerView adapter where each row is a VideoView that plays the URI string at its index in
 * stringData and loops once the player is prepared. Rows are inflated from
 * item_purchase_video_view, and playback starts as soon as a row is bound.
 */
package com.telrania.pictiles.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;

import java.util.ArrayList;
import java.util.List;

public class VideoViewAdapter extends RecyclerView.Adapter<VideoViewAdapter.DsvHolder> {

    public List<String> stringData;

    public VideoViewAdapter(ArrayList<String> stringData) {

        this.stringData = stringData;

    }

    @Override
    public DsvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_video_view, parent, false);

        return new DsvHolder(v);
    }

    @Override
    public void onBindViewHolder(DsvHolder holder, int position) {

        // A recycled holder gets the new URI here, which replaces the video it played before.
        holder.videoView.setVideoURI(Uri.parse(stringData.get(position)));
        holder.videoView.start();
        // Looping is set on the MediaPlayer in the prepared callback, since the player exists only
        // by then.
        holder.videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));

    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        return stringData == null ? 0 : stringData.size();
    }

    static class DsvHolder extends RecyclerView.ViewHolder {

        VideoView videoView;

        DsvHolder(View v) {
            super(v);
            videoView = v.findViewById(R.id.vv);

        }
    }


}
