/*
 * Reports on the UI thread that the location list stayed empty after the retries. It first resets
 * retryCount to zero so the next entry attempt starts a fresh count, then hides progress and shows
 * the localized error popup.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class LocationsErrorRunnable implements Runnable {
    final LocationListCallback callback;

    LocationsErrorRunnable(LocationListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.retryCount = 0;
        if(callback.activity instanceof TabsMainActivity){
            ((TabsMainActivity)callback.activity).setProgressVisible(false);
        }
        PiratesFightApp.getInstance().showPopup(callback.activity, callback.manager.resources.getString(R.string.errorLocations));
    }
}
