/*
 * Shows the fixed ErrorUploadFile string as a popup. It is posted for any upload Outcome other
 * than OK.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.warships.R;

class ShowUploadErrorTask implements Runnable {
    final UploadResultCallback outer;

    ShowUploadErrorTask(UploadResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.app.showPopup(
                outer.activity,
                outer.activity.getResources().getString(R.string.ErrorUploadFile));
    }
}
