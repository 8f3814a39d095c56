/*
 * A ViewPager adapter with one page per PlayStorePOJO. Each page shows the app name, loads the
 * icon with Picasso and loads the background through Fresco's SimpleDraweeView. Tapping the
 * install card hands the item to the OnClickAdApp callback. The inflated page view is also the key
 * object: instantiateItem returns it, isViewFromObject compares by identity, and destroyItem
 * removes it. updateList swaps the list, and because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged recreates every page against the new list.
 */
package com.telrania.pictiles.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.telrania.pictiles.R;
import com.telrania.pictiles.application.MyApplication;
import com.telrania.pictiles.pojos.PlayStorePOJO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoreAppPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Replaced by updateList. It must be non-null, since getCount reads its size directly.
     */
    private List<PlayStorePOJO> mListAdApps;
    /**
     * Receives the tapped page's item. It is supplied once and never replaced.
     */
    private final OnClickAdApp onClickAdApp;

    public interface OnClickAdApp {
        void onClickAdApp(PlayStorePOJO playStorePOJO);
    }

    public MoreAppPagerAdapter(Context mContext, List<PlayStorePOJO> mListAdApps, OnClickAdApp onClickAdApp) {
        this.mContext = mContext;
        this.mListAdApps = mListAdApps;
        this.onClickAdApp = onClickAdApp;
    }

    @Override
    public int getCount() {
        return mListAdApps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_pager_item, container, false);

        TextView tvInstall = view.findViewById(R.id.tv_install);
        tvInstall.setTypeface(MyApplication.getMediumAppTypeFace(mContext));
        TextView textView = view.findViewById(R.id.text);
        ImageView imageView = view.findViewById(R.id.image_view);
        textView.setText(mListAdApps.get(position).getName());
        textView.setTypeface(MyApplication.getRegularAppTypeFace(mContext));
        // Picasso loads the icon asynchronously, so the page can show before the image arrives.
        Picasso.get().load(mListAdApps.get(position).getIcon()).into(imageView);

        CardView cvInstall = view.findViewById(R.id.cv_install);

        SimpleDraweeView ivBg = view.findViewById(R.id.iv_bg);
        ivBg.setImageURI(mListAdApps.get(position).getBgImage());
        // PagerAdapter requires the page to be attached to the container before it is returned as
        // the key object.
        container.addView(view);

        cvInstall.setOnClickListener(v -> {
            // The list and index are read when the tap happens, so the callback gets whatever item
            // is at that position in the current list.
            onClickAdApp.onClickAdApp(mListAdApps.get(position));
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    /**
     * Makes notifyDataSetChanged rebuild the pages shown, so they read the list that updateList
     * gave.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void updateList(List<PlayStorePOJO> mListAdApps) {
        this.mListAdApps = mListAdApps;
        notifyDataSetChanged();
    }

}
