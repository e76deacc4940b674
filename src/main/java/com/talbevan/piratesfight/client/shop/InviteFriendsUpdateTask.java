/*
 * Runs on the UI thread after the invite-friends response arrives and sets the checkbox from the
 * value the server returned.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.warships.R;

class InviteFriendsUpdateTask implements Runnable {
    final SettingsInviteFriendsCallback callback;
    final FleetActionResponse response;

    InviteFriendsUpdateTask(SettingsInviteFriendsCallback callback, FleetActionResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The image and the selected state both follow isInviteFriends(): true gives save_selected
        // and selected true, false gives save_unselected and selected false.
        callback.shop.inviteFriendsCheck.setImageDrawable(SoftResources.get(response.isInviteFriends() ?
                R.drawable.save_selected : R.drawable.save_unselected));
        callback.shop.inviteFriendsCheck.setSelected(response.isInviteFriends());
    }
}
