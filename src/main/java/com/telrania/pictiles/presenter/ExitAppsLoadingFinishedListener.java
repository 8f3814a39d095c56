/*
 * Callback that receives the whole list of more-apps entries once loading ends.
 */
package com.telrania.pictiles.presenter;

import com.telrania.pictiles.pojos.MoreAppsPOJO;

import java.util.ArrayList;

public interface ExitAppsLoadingFinishedListener {
    void onLoadingFinished(ArrayList<MoreAppsPOJO> moreappspojoList);
}
