/*
 * Forwards a click on the attached view to the owning ProfileScreen's changeLogin method.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ProfileScreen owner;

    ActionClickListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public void onClick(View view) {
        owner.changeLogin();
    }
}
