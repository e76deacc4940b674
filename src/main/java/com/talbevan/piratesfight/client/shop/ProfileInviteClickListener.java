/*
 * On click, passes the displayed profile's id and login to FleetTabView.inviteMember.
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
        callback.callback.fragment.inviteMember(callback.response.getId(), callback.response.getLogin());
    }
}
