/*
 * A RecyclerView adapter listing other apps. The caller supplies the inflater and the row layout
 * id, and that layout must contain llExit, ivExit and tvExit. onBindViewHolder loads each app's
 * icon with Picasso, sets its name and attaches a click listener. The listener passes the app id
 * to RvMoreAppsResponseListener.onRvMoreAppsItemClick.
 */
package com.telrania.pictiles.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.pictiles.R;
import com.telrania.pictiles.pojos.MoreAppsPOJO;
import com.telrania.pictiles.presenter.RvMoreAppsResponseListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RvMoreAppsAdapter extends RecyclerView.Adapter<RvMoreAppsAdapter.ViewHolder> {

    // Activity layout
    private LayoutInflater mLayoutInflater;

    // Item layout
    private int mRes;

    // Data Source
    private ArrayList<MoreAppsPOJO> mAlMoreApps;

    // Context
    private Context mContext;

    /**
     * Receives the app id of the tapped row.
     */
    private RvMoreAppsResponseListener mRvMoreAppsResponseListener;

    /**
     * Parameterized constructor
     */
    public RvMoreAppsAdapter(LayoutInflater layoutInflater, int res, ArrayList<MoreAppsPOJO> alMoreApps, Context context,

                             RvMoreAppsResponseListener rvMoreAppsResponseListener)
    {
        mLayoutInflater = layoutInflater;

        mRes = res;

        mAlMoreApps = alMoreApps;

        mContext = context;

        mRvMoreAppsResponseListener = rvMoreAppsResponseListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create ViewHolder
        ViewHolder viewHolder = new ViewHolder(mLayoutInflater.inflate(mRes, parent, false));

        // Return
        return viewHolder;
    } // onCreateViewHolder method

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Bind the holder
        if (mAlMoreApps.size() > 0) {

            // Picasso fills the icon asynchronously into the recycled ImageView, replacing any
            // image a previous bind requested.
            Picasso.get().load(mAlMoreApps.get(position).getAppIconImage()).into(holder.ivExit);

            holder.tvExit.setText(mAlMoreApps.get(position).getAppName());

            holder.llExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the tap happens rather than captured at bind time,
                    // so the id still matches the row if items shift without a rebind.
                    String appId = mAlMoreApps.get(holder.getAdapterPosition()).getAppId();
                    mRvMoreAppsResponseListener.onRvMoreAppsItemClick(appId);
                }
            });
        }
    } // onBindViewHolder method

    @Override
    public int getItemCount() {
        // mAlMoreApps must be non-null, since its size is read directly.
        return mAlMoreApps.size();
    } // getItemCount method

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Item Layout Widgets
         */
        private LinearLayout llExit;
        private ImageView ivExit;
        private TextView tvExit;

        ViewHolder(View itemView) {
            super(itemView);
            // mapping class variables from class widgets to represent item layout
            llExit = itemView.findViewById(R.id.llExit);
            ivExit = itemView.findViewById(R.id.ivExit);
            tvExit = itemView.findViewById(R.id.tvExit);
        }
    } // Class ViewHolder
} // Class
