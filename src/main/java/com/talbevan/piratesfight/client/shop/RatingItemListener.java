/*
 * Serves as the PageLoader for the rating list. It sends each page request back to
 * SocialTab.loadRating and turns a click on a rating row into a profile request.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.PageLoader;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit;
import com.talbevan.warships.R;

class RatingItemListener implements PageLoader {
    
    final SocialTab owner;
    
    RatingItemListener(SocialTab owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Object object, View view) {
        handleItemClick((RatingUnit.RatingItem) object, view);
    }

    @Override
    public void onItemLongClick(Object object, View view) {
        handleItemRelease((RatingUnit.RatingItem) object, view);
    }

    @Override
    public void loadPage(ListAdapterBase descriptor, int number) {
        // A single page is requested as number 0 as the end, with the flag true, the same flag
        // that loadPages uses.
        owner.loadRating(number, 0, true);
    }

    @Override
    public void loadPages(ListAdapterBase descriptor, int start, int end) {
        owner.loadRating(start, end, true);
    }

    @Override
    public void onLoadMore(ListAdapterBase descriptor, int page) {
        // Loading more passes false as the flag, unlike the two page methods.
        owner.loadRating(page, 0, false);
    }

    public void handleItemClick(RatingUnit.RatingItem object, View v) {
        // Only a click whose view id is user_in_rating opens a profile; any other view id is
        // ignored.
        switch (v.getId()) {
            case R.id.user_in_rating:
                owner.openProfile(object.getClientID());
                break;

        }
    }

    /**
     * Long clicks reach this method, which has an empty body, so they have no effect.
     */
    public void handleItemRelease(RatingUnit.RatingItem object, View v) {
    }
}
