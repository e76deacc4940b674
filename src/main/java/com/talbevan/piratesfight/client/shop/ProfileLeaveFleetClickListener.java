/*
 * On click, asks FleetTabView to show the remove-member confirmation for the displayed profile's
 * id and login.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ProfileLeaveFleetClickListener implements View.OnClickListener {

    final ProfileDisplayRunnable callback;

    ProfileLeaveFleetClickListener(ProfileDisplayRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.callback.fragment.showRemoveMemberConfirm(callback.response.getId(), callback.response.getLogin());
    }
}
