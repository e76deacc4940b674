/*
 * Opens the fleet-invite dialog for the player the popup shows.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

class FleetInviteClickListener implements View.OnClickListener {
    final UserProfilePopup owner;

    FleetInviteClickListener(UserProfilePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showInviteDialog(owner.playerId);
    }
}
