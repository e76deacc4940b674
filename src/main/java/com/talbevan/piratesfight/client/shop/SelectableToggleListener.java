/*
 * Toggles the invite-friends checkbox when a touch is released. It keeps the state in the view's
 * own selected flag rather than in a field on the screen, and reports the new choice through
 * screen.sendInviteFriends.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class SelectableToggleListener implements View.OnTouchListener {
    final ShipsAndSettingsTab screen;

    SelectableToggleListener(ShipsAndSettingsTab startupSettingsScreen) {
        this.screen = startupSettingsScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                // isSelected holds the state before this tap, and each branch sets the image, the
                // selected flag and the value sent to the opposite.
                if (screen.inviteFriendsCheck.isSelected()) {
                    screen.inviteFriendsCheck.setImageDrawable(SoftResources.get(R.drawable.save_unselected));
                    screen.inviteFriendsCheck.setSelected(false);

                    screen.sendInviteFriends(false);
                } else {
                    screen.inviteFriendsCheck.setImageDrawable(SoftResources.get(R.drawable.save_selected));
                    screen.inviteFriendsCheck.setSelected(true);

                    screen.sendInviteFriends(true);
                }
            }
            // The break sits outside the case block but ends the switch in the same way.
            break;
        }
        // Consumes all touch actions.
        return true;
    }
}
