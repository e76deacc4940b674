/*
 * Reports a server error on the activity. It shows the error's message in the application's popup
 * and then lets ClientUtils.onErrorAction react to the error.
 * com.talbevan.warships.PiratesFightApp.getInstance() must be non-null when this runs.
 */
package com.talbevan.piratesfight.client;

import com.obvovia.np.client.listener.NPError;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

class ShowErrorRunnable implements Runnable {
    final Activity3D activity;
    final NPError error;

    ShowErrorRunnable(Activity3D activity, NPError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        com.talbevan.warships.PiratesFightApp.getInstance().showPopup(activity, error.getMessage());

        ClientUtils.onErrorAction(error, activity);
    }
}
