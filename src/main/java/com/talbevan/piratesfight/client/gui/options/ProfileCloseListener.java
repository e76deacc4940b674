/*
 * Hides the profile panel when its close button is tapped, working directly because click
 * callbacks already run on the UI thread.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

class ProfileCloseListener implements View.OnClickListener {
    final UserProfilePopup owner;

    ProfileCloseListener(UserProfilePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.panel.setVisibility(View.GONE);
    }
}
