/*
 * Records whether the list's first visible position is 0. On each scroll-state change while it is,
 * it asks the adapter to load earlier items.
 */
package com.talbevan.paging;

import android.widget.AbsListView;

class PagedScrollListener implements AbsListView.OnScrollListener {

    final PagedListAdapter adapter;

    PagedScrollListener(PagedListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (adapter.scrollState == UpdateState.READY_UPDATE_UP) {
            adapter.loadPrevious();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int visibleStartPos, int visibleCount, int totalCount) {
        // Recomputed on every scroll callback; the checks in loadPrevious stop repeated requests.
        if (visibleStartPos == 0) {
            adapter.scrollState = UpdateState.READY_UPDATE_UP;
        } else {
            adapter.scrollState = UpdateState.NO_READY_UPDATE_UP;
        }
    }
}
