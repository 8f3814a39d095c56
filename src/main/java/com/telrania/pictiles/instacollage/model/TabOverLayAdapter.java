/*
 * Supplies one OverlayFragment per page of a fragment pager. Each fragment is built from its
 * category's id, parsed as an int, and every fragment shares the same OnStickerAdded listener. The
 * page count is passed in separately from the category list.
 */
package com.telrania.pictiles.instacollage.model;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.instacollage.views.OverlayFragment;
import com.telrania.pictiles.pojos.OverlayCategoryPojo;

import java.util.ArrayList;

public class TabOverLayAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Context mContext;
    OnStickerAdded mOnStickerAdded;
    ArrayList<OverlayCategoryPojo> overlayCategoryPojos;

    public TabOverLayAdapter(Context context, FragmentManager fm, int numOfTabs, ArrayList<OverlayCategoryPojo> overlayCategoryPojos, OnStickerAdded mOnStickerAdded) {
        super(fm);
        this.mContext = context;
        this.mNumOfTabs = numOfTabs;
        this.overlayCategoryPojos = overlayCategoryPojos;
        this.mOnStickerAdded = mOnStickerAdded;
    }

    @Override
    public Fragment getItem(int position) {
        // getId must return a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        return OverlayFragment.addfrag(mContext, Integer.parseInt(overlayCategoryPojos.get(position).getId()), mOnStickerAdded);
    }

    @Override
    public int getCount() {
        // The count comes from numOfTabs, not from the list size. It must not exceed the list
        // size, or getItem throws IndexOutOfBoundsException.
        return mNumOfTabs;
    }
}
