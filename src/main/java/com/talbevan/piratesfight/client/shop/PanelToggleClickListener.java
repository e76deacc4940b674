/*
 * Toggles the profile screen's edit area between two layouts, using whether the take-picture
 * button is shown as the current state.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
    final ProfileScreen owner;

    PanelToggleClickListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public void onClick(View view) {
        // Switch between the picture buttons and the login, password and email input boxes.
        if (owner.takePictureButton.isShown()) {
            // Visibility codes are View's: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE, so here the
            // picture buttons collapse and the login, mail and password fields appear.
            owner.takePictureButton.setVisibility(8);
            owner.fileSystemButton.setVisibility(8);
            owner.mailEdit.setVisibility(0);
            owner.passwordEdit.setVisibility(0);
            owner.rePasswordEdit.setVisibility(0);
            owner.changePasswordButton.setVisibility(4);
            owner.changeMailButton.setVisibility(4);
            owner.loginEdit.setVisibility(0);
            owner.changeLoginButton.setVisibility(4);
        } else {
            // Also reached when isShown is false because a parent is hidden, not only when the
            // button itself is GONE; the three change buttons stay INVISIBLE in both branches.
            owner.takePictureButton.setVisibility(0);
            owner.fileSystemButton.setVisibility(0);
            owner.passwordEdit.setVisibility(8);
            owner.rePasswordEdit.setVisibility(8);
            owner.changePasswordButton.setVisibility(4);
            owner.mailEdit.setVisibility(8);
            owner.loginEdit.setVisibility(8);
            owner.changeMailButton.setVisibility(4);
            owner.changeLoginButton.setVisibility(4);
        }

    }
}
