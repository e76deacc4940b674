/*
 * Stores a rating response in RatingUtils on the UI thread. The storage slot is chosen by the
 * current rating type, not by anything in the response. It then asks SocialTab to show the rating
 * list.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.friends.RatingResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingUtils;

class RatingUpdateTask implements Runnable {
    final RatingResponseHandler handler;

    final RatingResponse response;

    RatingUpdateTask(RatingResponseHandler handler, RatingResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void run() {
        // The type is read when the task runs, so if it changed between request and response, the
        // data is stored under the new type.
        switch (RatingUtils.getCurrentRatingType()) {
            case RATING_TOP10:
                RatingUtils.setRatingsTop10(response.getRatings());
                break;
            case RATING_MY_POSITION:
                RatingUtils.setRatingsMyPosition(response.getRatings());
                // Top-10 ignores totals and position. The other two types update the view's total
                // and, when a position is sent, reset the view before applying it. Null fields
                // leave the view's earlier values in place.
                if (response.getTotalCount() != null) {
                    handler.social.ratingListView.setReportedTotal(response.getTotalCount());
                }
                if (response.getPosition() != null) {
                    handler.social.ratingListView.clear();
                    handler.social.ratingListView.setHeadOffset(response.getPosition());
                }
                break;
            case RATING_FRIENDS:
                RatingUtils.setRatingsFriends(response.getRatings());
                if (response.getTotalCount() != null) {
                    handler.social.ratingListView.setReportedTotal(response.getTotalCount());
                }
                if (response.getPosition() != null) {
                    handler.social.ratingListView.clear();
                    handler.social.ratingListView.setHeadOffset(response.getPosition());
                }
                break;
        }
        handler.social.showRatingList(handler.append);
    }
}
