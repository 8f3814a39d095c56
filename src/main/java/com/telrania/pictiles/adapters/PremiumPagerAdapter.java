/*
 * A ViewPager adapter where each page plays a looping video from the URI at its index in
 * stringData, titled with the string at the same index in stringDataText. stopPositions holds the
 * video view of every page that currently exists. instantiateItem adds the view with position 0
 * and destroyItem removes it. onPause records each view's playback position and pauses it, and
 * onResume seeks back and restarts. Nothing in this class calls onPause or onResume, so the
 * hosting screen must call them from its own lifecycle.
 */
package com.telrania.pictiles.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.utilsClasses.ScalableVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PremiumPagerAdapter extends PagerAdapter {

    private Context mContext;

    /**
     * stringData holds video URI strings and sets the page count. stringDataText holds the titles
     * and needs at least as many entries.
     */
    public List<String> stringData, stringDataText;

    /**
     * Every page the pager has created, with the playback position saved by onPause, so onPause
     * and onResume act on all of them.
     */
    private final Map<ScalableVideoView, Integer> stopPositions = new HashMap<>();

    public PremiumPagerAdapter(Context mContext, List<String> stringData, List<String> stringDataText) {
        this.mContext = mContext;
        this.stringData = stringData;
        this.stringDataText = stringDataText;

    }

    @Override
    public int getCount() {
        return stringData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_premeium_purchase, container, false);

        // The video view found here is the same instance used as the stopPositions key, so
        // destroyItem can find it again.
        ScalableVideoView videoView = view.findViewById(R.id.vv);
        AppCompatTextView textView = view.findViewById(R.id.tv_title);
        textView.setTypeface(MyApplication.getAppTypeFace(mContext));
        textView.setText(stringDataText.get(position));
        videoView.setDisplayMode(ScalableVideoView.DisplayMode.FULL_SCREEN);
        videoView.setVideoURI(Uri.parse(stringData.get(position)));
        videoView.start();
        // Looping can only be set on the MediaPlayer once it is prepared, so it is done in the
        // prepared callback.
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        stopPositions.put(videoView, 0);
        container.addView(view);

        return view;
    }

    /**
     * Saves each page's playback position so onResume can continue from it. Any exception is
     * caught and printed.
     */
    public void onPause() {
        Log.d("TAG", "onPause called");
        try {
            for (Map.Entry<ScalableVideoView, Integer> page : stopPositions.entrySet()) {
                // The position must be read before pause() so that onResume can seek back to this
                // exact point.
                page.setValue(page.getKey().getCurrentPosition());
                page.getKey().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        Log.d("TAG", "onResume called");
        try {
            // Seeks to the position saved by onPause. Before any pause this is 0.
            for (Map.Entry<ScalableVideoView, Integer> page : stopPositions.entrySet()) {
                // Positions are in milliseconds, as returned by getCurrentPosition.
                page.getKey().seekTo(page.getValue());
                page.getKey().start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The key is found again by looking up R.id.vv in the destroyed page. View does not
        // override equals, so this removes only that page's entry.
        stopPositions.remove(((View) object).findViewById(R.id.vv));
    }


}
