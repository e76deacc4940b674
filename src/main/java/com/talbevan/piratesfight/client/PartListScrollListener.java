/*
 * Scroll listener that works out the forum page from the first visible item, at ten items per
 * page, and passes it to partLoader and the page label.
 */
package com.talbevan.piratesfight.client;

import android.widget.AbsListView;

import com.talbevan.warships.R;

class PartListScrollListener implements AbsListView.OnScrollListener {
	final ForumActivity activity;
	
	PartListScrollListener(ForumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	    // Integer division puts items 0–9 on page 1 and item 25 on page 3.
	    activity.partLoader.setPageSize(firstVisibleItem / 10 + 1);
	    activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(firstVisibleItem / 10 + 1)));
	}
}
