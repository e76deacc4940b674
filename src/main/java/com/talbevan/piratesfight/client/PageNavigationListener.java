/*
 * Handles the forum's last-page button. For the current state it computes the last page from the
 * total count in the matching ForumUtils response. It then either asks the activity to load up to
 * that page or scrolls the loader's list to it, records the page on the loader, and finally hides
 * the page selector.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumUtils;
import com.talbevan.warships.R;

class PageNavigationListener implements View.OnClickListener {
    final ForumActivity activity;

    PageNavigationListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // jump to the last page: load it if it is not in the list yet, otherwise scroll to its first item
        switch (activity.currentState) {
            case FAQ: {
                // The last page is the last that holds an item, count/10 rounded up: 47 items give
                // page 5, whose first item index is (5 - 1) * 10 = 40. The response must already
                // be loaded; a null one throws NullPointerException here.
                int lastPageNum = (int) Math.ceil(ForumUtils.getForumFaqItemListResponse().getCount().intValue() / 10f);
                // getPageSize() holds the page the loader is on. When it already equals the last
                // page, nothing is loaded, scrolled or relabelled.
                if (activity.faqLoader.getPageSize() != lastPageNum) {
                    activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(lastPageNum)));
                    // If fewer items are loaded than the last page's first index, that page is not
                    // in the list yet: with 47 items in total and 20 loaded, 20 <= 40, so a load
                    // starts.
                    if (activity.faqLoader.getCount() <= (lastPageNum - 1) * 10) {
                        activity.setProgressVisible(true);
                        // Passes the current page times ten and the last page's first index, for
                        // example 20 and 40 when on page 2 of 5. The progress indicator is shown
                        // first.
                        activity.loadFaqItems(activity.faqLoader.getPageSize() * 10, (lastPageNum - 1) * 10, true);
                    } else {
                        // The items are already present, so the list only scrolls to the last
                        // page's first row.
                        activity.faqLoader.getListView().setSelection((lastPageNum - 1) * 10);
                    }
                    // The page is stored after either branch, so a second tap finds the pages
                    // equal and does nothing.
                    activity.faqLoader.setPageSize(lastPageNum);
                }
                break;
            }
            case THEME: {
                // Same steps as FAQ, using the theme list response and themeLoader.
                int lastPageNum = (int) Math.ceil(ForumUtils.getForumThemeListResponse().getCount().intValue() / 10f);
                if (activity.themeLoader.getPageSize() != lastPageNum) {
                    activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(lastPageNum)));
                    if (activity.themeLoader.getCount() <= (lastPageNum - 1) * 10) {
                        activity.setProgressVisible(true);
                        activity.loadThemes(activity.themeLoader.getPageSize() * 10, (lastPageNum - 1) * 10, true);
                    } else {
                        activity.themeLoader.getListView().setSelection((lastPageNum - 1) * 10);
                    }
                    activity.themeLoader.setPageSize(lastPageNum);
                }
                break;
            }
            case PART: {
                // Same steps for topics, using partLoader and loadTopics.
                int lastPageNum = (int) Math.ceil(ForumUtils.getForumTopicResponse().getCount() / 10f);
                if (activity.partLoader.getPageSize() != lastPageNum) {
                    activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(lastPageNum)));
                    if (activity.partLoader.getCount() <= (lastPageNum - 1) * 10) {
                        activity.setProgressVisible(true);
                        activity.loadTopics(activity.partLoader.getPageSize() * 10, (lastPageNum - 1) * 10, true);
                    } else {
                        activity.partLoader.getListView().setSelection((lastPageNum - 1) * 10);
                    }
                    activity.partLoader.setPageSize(lastPageNum);
                }
                break;
            }
            case POST: {
                // Same steps for posts, using postLoader and loadPosts.
                int lastPageNum = (int) Math.ceil(ForumUtils.getForumPostListResponse().getCount() / 10f);
                if (activity.postLoader.getPageSize() != lastPageNum) {
                    activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(lastPageNum)));
                    if (activity.postLoader.getCount() <= (lastPageNum - 1) * 10) {
                        activity.setProgressVisible(true);
                        activity.loadPosts(activity.postLoader.getPageSize() * 10, (lastPageNum - 1) * 10, true);
                    } else {
                        activity.postLoader.getListView().setSelection((lastPageNum - 1) * 10);
                    }
                    activity.postLoader.setPageSize(lastPageNum);
                }
                break;
            }
        }
        // Runs for every state, including when the loader is already on the last page, so the
        // selector closes on each tap.
        activity.listView.setVisibility(View.GONE);
        activity.lastPageView.setVisibility(View.GONE);
    }
}
