/*
 * Fills the rating list view with a prepared list of ratings on the UI thread, using the current
 * rating type to choose how.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

import java.util.List;

class RatingListUpdateTask implements Runnable {
    final SocialTab social;

    final boolean append;

    final List ratings;

    RatingListUpdateTask(SocialTab social, boolean append, List ratings) {
        this.social = social;
        this.append = append;
        this.ratings = ratings;
    }

    @Override
    public void run() {
        switch (RatingUtils.getCurrentRatingType()) {
            case RATING_TOP10:
                // Top-10 always resets and shows exactly the rows given, using their count as the
                // total; for example, 10 rows give a total of 10.
                social.ratingListView.clear();
                social.ratingListView.appendItems(ratings.size(), ratings);
                break;
            case RATING_MY_POSITION:
            case RATING_FRIENDS:
                // The paged types reuse the total already held by the view, which RatingUpdateTask
                // sets. With append (the loadPrevious path), rows go before the existing ones;
                // otherwise they go after them.
                if (append) {
                    social.ratingListView.prependItems(social.ratingListView.getTotalCount(), ratings);
                } else {
                    social.ratingListView.appendItems(social.ratingListView.getTotalCount(), ratings);
                }
                break;
        }
    }
}
