/*
 * On any touch of the panel, hides the password and mail change buttons and shows only the
 * change-login button.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {
    final ProfileScreen owner;

    PanelTouchListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Show only the change-login button when the panel is touched.
        owner.changePasswordButton.setVisibility(4);
        owner.changeMailButton.setVisibility(4);
        owner.changeLoginButton.setVisibility(0);
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
