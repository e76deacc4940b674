/*
 * Selects the top-10 rating in SocialTab by calling showRating and marking only the top-10 button
 * as selected.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class TabSelectClickListener implements View.OnClickListener {

    final SocialTab owner;

    TabSelectClickListener(SocialTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The guard is the same as in the other rating buttons: the top-10 button must not already
        // be selected, and neither other button may carry a tag.
        if (!owner.ratingTop10Button.isSelected() && owner.ratingMyPositionButton.getTag() == null && owner.ratingFriendsButton.getTag() == null) {
            owner.showRating();
            owner.ratingTop10Button.setSelected(true);
            owner.ratingMyPositionButton.setSelected(false);
            owner.ratingFriendsButton.setSelected(false);
        }
    }
}
