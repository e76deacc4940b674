/*
 * Switches the SocialTab rating list to the player's own position. It follows the same guard and
 * button-selection rule as the friends and top-10 listeners.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;
import com.talbevan.warships.R;

class RatingMyPositionClickListener implements View.OnClickListener {

    final SocialTab owner;

    RatingMyPositionClickListener(SocialTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Acts only if this button is not yet selected and neither the top-10 nor the friends
        // button carries a tag.
        if (!owner.ratingMyPositionButton.isSelected() && owner.ratingTop10Button.getTag() == null && owner.ratingFriendsButton.getTag() == null) {

            RatingUtils.setCurrentRatingType(RatingType.RATING_MY_POSITION);
            owner.ratingListView.clear();
            owner.ratingListView.attach(owner.activity, owner.ratingLayout, R.string.empty);
            owner.ratingTop10Button.setSelected(false);
            owner.ratingMyPositionButton.setSelected(true);
            owner.ratingFriendsButton.setSelected(false);
        }
    }
}
