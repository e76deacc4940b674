/*
 * Flips the invite-friends check on each release of a touch: it swaps the image, updates the
 * selected state and sends the new value through ProfileScreen.sendInviteFriends.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class SaveToggleTouchListener implements View.OnTouchListener {
    final ProfileScreen owner;

    SaveToggleTouchListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Toggle the invite-friends option when the touch is released.
        switch (event.getAction()) {
            // 0x1 is MotionEvent.ACTION_UP; down and move events fall to default and are consumed
            // unchanged, so one tap toggles once.
            case 0x1:
                // The else branch marks the button as selected;
                // the true branch clears the selection.
                if (owner.inviteFriendsCheck.isSelected()) {
                    owner.inviteFriendsCheck.setImageDrawable(
                            SoftResources.get(R.drawable.save_unselected));
                    owner.inviteFriendsCheck.setSelected(false);
                    // The image and selection change at once, before any server reply arrives.
                    owner.sendInviteFriends(false);
                } else {
                    owner.inviteFriendsCheck.setImageDrawable(
                            SoftResources.get(R.drawable.save_selected));
                    owner.inviteFriendsCheck.setSelected(true);
                    owner.sendInviteFriends(true);
                }
                break;
            default:
                return true;
        }
        return true;
    }
}
