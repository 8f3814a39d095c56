/*
 * A FragmentStatePagerAdapter that builds one TemplatesFragment per tab. The fragment is given the
 * id, width and height of the TemplatemasterPojo at that tab's index, plus the shared template
 * click callback.
 */
package com.telrania.pictiles.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrania.pictiles.fragments.TemplatesFragment;
import com.telrania.pictiles.pojos.TemplatemasterPojo;
import com.telrania.pictiles.presenter.OnTemplateClicked;

import java.util.ArrayList;

/**
 * One TemplatesFragment per tab. The tab count is passed in separately, so templatemasterPojos
 * must hold at least numOfTabs entries.
 */
public class TabTemplatesAdapter extends FragmentStatePagerAdapter {

    Context mContext;
    int mNumOfTabs;
    ArrayList<TemplatemasterPojo> templatemasterPojos;

    /**
     * This same callback is handed to every tab's fragment.
     */
    OnTemplateClicked mOnTemplateClicked;

    public TabTemplatesAdapter(Context context, FragmentManager fm, int numOfTabs,
                               ArrayList<TemplatemasterPojo> templatemasterPojos,
                               OnTemplateClicked mOnTemplateClicked) {
        super(fm);
        this.mContext = context;
        this.mNumOfTabs = numOfTabs;
        this.templatemasterPojos = templatemasterPojos;
        this.mOnTemplateClicked = mOnTemplateClicked;
    }


    @Override
    public Fragment getItem(int position) {


        // FragmentStatePagerAdapter calls this whenever it needs a fragment for a position it does
        // not hold, so each call builds a new instance instead of reusing one.
        return TemplatesFragment.addfrag(mContext, templatemasterPojos.get(position).getId(),
                mOnTemplateClicked, templatemasterPojos.get(position).getWidth(), templatemasterPojos.get(position).getHeight());

    }

    @Override
    public int getCount() {
        // The tab count is returned as given, not derived from the size of templatemasterPojos.
        return mNumOfTabs;
    }
}
