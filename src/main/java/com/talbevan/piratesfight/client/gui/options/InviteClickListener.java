/*
 * Records the shown player's id as the popup's selected id when the attached button is tapped,
 * without sending any request to the server.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

import com.talbevan.piratesfight.client.bean.game.PlayerInfo;

class InviteClickListener implements View.OnClickListener {
    final UserProfilePopup owner;
    final PlayerInfo info;

    InviteClickListener(UserProfilePopup owner, PlayerInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        owner.setSelectedId(info.getId());
    }
}
