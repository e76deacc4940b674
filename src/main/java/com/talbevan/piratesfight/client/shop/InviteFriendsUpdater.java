package com.talbevan.piratesfight.client.shop;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.warships.R;

// callback: ProfileInviteFriendsCallback
// response: FleetActionResponse
class InviteFriendsUpdater implements Runnable {
    final ProfileInviteFriendsCallback callback;
    final FleetActionResponse response;

    InviteFriendsUpdater(ProfileInviteFriendsCallback fleetActionCallback3, FleetActionResponse fleetActionResponse) {
        this.callback = fleetActionCallback3;
        this.response = fleetActionResponse;
    }

    /**
     * The server value replaces any local toggle. The drawable and the selected flag must agree,
     * because SaveToggleTouchListener reads isSelected() to pick the next state.
     */
    @Override
    public void run() {
        // If the server reports "invite friends" enabled, display the selected button, otherwise display an unselected button
        callback.owner.inviteFriendsCheck.setImageDrawable(
                SoftResources.get(this.response.isInviteFriends() ? R.drawable.save_selected
                        : R.drawable.save_unselected));
        // This runs whether the value is true or false, so a stale selection is always cleared.
        callback.owner.inviteFriendsCheck.setSelected(this.response.isInviteFriends());
    }
}
