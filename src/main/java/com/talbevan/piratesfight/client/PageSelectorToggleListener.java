/*
 * Opens and closes the forum page selector. When lastPageView is showing, the list and that view
 * are hidden and the arrow points down. Otherwise the arrow points up, one label per page is built
 * from the current state's ForumUtils response, and the list is filled through a PaginationAdapter
 * and shown together with lastPageView.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.warships.R;

class PageSelectorToggleListener implements View.OnClickListener {
    final ForumActivity activity;
    final View toggleView;

    PageSelectorToggleListener(ForumActivity activity, View toggleView) {
        this.activity = activity;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View view) {
        // isShown() is true only when the view and all its ancestors are visible and attached, so
        // a hidden parent also leads to the opening branch.
        if (activity.lastPageView.isShown()) {
            activity.listView.setVisibility(View.GONE);
            toggleView.setBackgroundResource(R.drawable.arrow_down);
            activity.lastPageView.setVisibility(View.GONE);
        } else {
            toggleView.setBackgroundResource(R.drawable.arrow_up);
            String[] data = null;
            // one entry per page of ten items
            switch (activity.currentState) {
                case FAQ: {
                    // No response has been loaded yet for this state, so the click returns and the
                    // selector stays closed.
                    if (ForumUtils.getForumFaqItemListResponse() == null) {
                        return;
                    }
                    // every page that holds an item: 13 items give 2 entries, 10 give 1.
                    int pages = (int) Math.ceil(ForumUtils.getForumFaqItemListResponse().getCount() / 10f);
                    data = new String[pages];
                    break;
                }
                case THEME: {
                    if (ForumUtils.getForumThemeListResponse() == null) {
                        return;
                    }
                    int pages = (int) Math.ceil(ForumUtils.getForumThemeListResponse().getCount() / 10f);
                    data = new String[pages];
                    break;
                }
                case PART: {
                    if (ForumUtils.getForumTopicResponse() == null) {
                        return;
                    }
                    int pages = (int) Math.ceil(ForumUtils.getForumTopicResponse().getCount() / 10f);
                    data = new String[pages];
                    break;
                }
                case POST: {
                    if (ForumUtils.getForumPostListResponse() == null) {
                        return;
                    }
                    int pages = (int) Math.ceil(ForumUtils.getForumPostListResponse().getCount() / 10f);
                    data = new String[pages];
                    break;
                }
            }

            // Labels are one-based page numbers: 3 pages give "1", "2", "3".
            for (int i = 0; i < data.length; i++) {
                int page = i + 1;
                data[i] = String.valueOf(page);
            }
            activity.listView.setAdapter(new PaginationAdapter(activity, activity, data));

            // Both views are shown together, so the next click sees lastPageView shown and closes
            // them.
            activity.listView.setVisibility(View.VISIBLE);
            activity.lastPageView.setVisibility(View.VISIBLE);
        }
    }
}
