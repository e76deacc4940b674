/*
 * Keeps the post loader's page number and the page label in step with scrolling.
 */
package com.talbevan.piratesfight.client;

import android.widget.AbsListView;

import com.talbevan.warships.R;

class PostListScrollListener implements AbsListView.OnScrollListener {

    final ForumActivity activity;

    PostListScrollListener(ForumActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible position, and pages hold ten items. Position 23 gives 23 / 10 + 1
        // = 3.
        activity.postLoader.setPageSize(i / 10 + 1);
        activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(i / 10 + 1)));
    }
}
