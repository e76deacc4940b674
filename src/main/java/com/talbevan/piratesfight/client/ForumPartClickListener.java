/*
 * Reacts to taps in the forum parts list. A tap on the row opens that part, a tap on its creator
 * area opens the creator's profile, and reaching the list end loads another page of topics. Long
 * presses are routed to onPartAction.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.warships.R;

class ForumPartClickListener implements ListCallbacks {

    final ForumActivity activity;

    ForumPartClickListener(ForumActivity forumActivity) {
        activity=forumActivity;
    }

    @Override
    public void onItemClick(Object event, View view) {
        onPartClick((ForumPartData) event, view);
    }

    public void onPartClick(final ForumPartData part, View view) {
        switch(view.getId()) {
            // View.NO_ID is -1, so this case handles a view with no id, treated as the row itself;
            // the list and last-page views are hidden before openPart runs.
            case -1:
                activity.paginationText.setEnabled(false);
                activity.listView.setVisibility(View.GONE);
                activity.lastPageView.setVisibility(View.GONE);
                activity.openPart(part);
                break;
            case R.id.creatorLayout:
                // Skips missing creators, a user id of 0 and the viewing player's own id, so no
                // profile request is made for them; other view ids fall through with no action.
                if(part.getForumUserData()!=null && part.getForumUserData().getUserId()!=0 && activity.userId!=part.getForumUserData().getUserId()) {
                    activity.setProgressVisible(true);
                    activity.forumPartLayout.setVisibility(View.GONE);
                    activity.requestClientProfile(part.getForumUserData().getUserId());
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(Object event, View view) {
        onPartAction((ForumPartData) event, view);
    }

    public void onPartAction(final ForumPartData part, View view){

    }

    @Override
    public void onLoadMore(ListAdapterBase v, int currentPage) {
        activity.paginationText.setEnabled(false);
        // Pagination is disabled while the page at currentPage loads, with the fixed arguments 10
        // and false.
        activity.loadTopics(currentPage, 10, false);
    }
}
