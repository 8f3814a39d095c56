/*
 * Supplies one StickerFragment per page of a fragment pager. Each fragment is built from its
 * category's id, parsed as an int, and every fragment shares the same OnStickerAdded listener. The
 * page count is passed in separately from the category list.
 */
package com.telrania.pictiles.instacollage.model;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrania.pictiles.instacollage.presenters.OnStickerAdded;
import com.telrania.pictiles.instacollage.views.StickerFragment;
import com.telrania.pictiles.pojos.StickerCategoryPojo;

import java.util.ArrayList;

public class TabStickerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Context mContext;
    OnStickerAdded mOnStickerAdded;
    ArrayList<StickerCategoryPojo> stickerCategoryPojos;

    public TabStickerAdapter(Context context, FragmentManager fm, int numOfTabs, ArrayList<StickerCategoryPojo> stickerCategoryPojos, OnStickerAdded mOnStickerAdded) {
        super(fm);
        this.mContext = context;
        this.mNumOfTabs = numOfTabs;
        this.stickerCategoryPojos = stickerCategoryPojos;
        this.mOnStickerAdded = mOnStickerAdded;
    }

    @Override
    public Fragment getItem(int position) {
        // getId must return a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        return StickerFragment.addfrag(mContext, Integer.parseInt(stickerCategoryPojos.get(position).getId()), mOnStickerAdded);
    }

    @Override
    public int getCount() {
        // The count comes from numOfTabs, not from the list size. It must not exceed the list
        // size, or getItem throws IndexOutOfBoundsException.
        return mNumOfTabs;
    }
}
