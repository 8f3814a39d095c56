package com.telrania.pictiles.presenter;

/**
 * Contract for Recycler View Response in More Apps
 */

public interface RvMoreAppsResponseListener {
    /**
     * Receives the app link of the tapped More Apps row.
     */
    void onRvMoreAppsItemClick(String appUrl);
}
