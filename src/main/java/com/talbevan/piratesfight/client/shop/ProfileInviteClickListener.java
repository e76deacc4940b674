/*
 * On click, passes the displayed profile's id to FleetTabView.showInviteDialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ProfileInviteClickListener implements View.OnClickListener {

    final ProfileDisplayRunnable callback;

    ProfileInviteClickListener(ProfileDisplayRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.callback.fragment.showInviteDialog(callback.response.getId());
    }
}
