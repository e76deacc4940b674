/*
 * Hides the profile panel; UserProfilePopup.hide posts it so the change always happens on the UI
 * thread.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

class ProfileHideRunnable implements Runnable {
    final UserProfilePopup owner;

    ProfileHideRunnable(UserProfilePopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.panel.setVisibility(View.GONE);
    }
}
