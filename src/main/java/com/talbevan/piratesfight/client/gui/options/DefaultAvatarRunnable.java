/*
 * Sets the profile avatar to the built-in friends avatar image; it is posted to the UI thread by
 * showDefaultAvatar.
 */
package com.talbevan.piratesfight.client.gui.options;

import com.talbevan.core.SoftResources;
import com.talbevan.warships.R;

class DefaultAvatarRunnable implements Runnable {
    final UserProfilePopup owner;

    DefaultAvatarRunnable(UserProfilePopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.avatar.setImageDrawable(SoftResources.get(R.drawable.friends_avatar));
    }
}
