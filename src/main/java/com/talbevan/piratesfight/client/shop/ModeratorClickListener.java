/*
 * On click, passes the displayed profile's id to FleetTabView.showBanDialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ModeratorClickListener implements View.OnClickListener {

    final ProfileDisplayRunnable callback;

    ModeratorClickListener(ProfileDisplayRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.callback.fragment.showBanDialog(callback.response.getId());
    }
}
