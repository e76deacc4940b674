/*
 * Switches the SocialTab rating list to the friends rating. It shares selected state and tags with
 * the top-10 and my-position listeners, so that only one of the three buttons is selected at a
 * time.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;
import com.talbevan.warships.R;

class RatingFriendsClickListener implements View.OnClickListener {

    final SocialTab owner;

    RatingFriendsClickListener(SocialTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens if friends is already selected, or if either of the other buttons
        // carries a tag, which blocks the switch.
        if (!owner.ratingFriendsButton.isSelected() && owner.ratingTop10Button.getTag() == null && owner.ratingMyPositionButton.getTag() == null) {
            // The rating type is stored before the list is cleared and attached again, so the next
            // pages are fetched as the friends rating.
            RatingUtils.setCurrentRatingType(RatingType.RATING_FRIENDS);

            owner.ratingListView.clear();
            owner.ratingListView.attach(owner.activity, owner.ratingLayout, R.string.empty);
            owner.ratingTop10Button.setSelected(false);
            owner.ratingMyPositionButton.setSelected(false);
            // The three setSelected calls leave only this button selected.
            owner.ratingFriendsButton.setSelected(true);
        }
    }
}
