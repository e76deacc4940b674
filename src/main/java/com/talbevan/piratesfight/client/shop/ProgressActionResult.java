/*
 * Applies a progress-action reply on the UI thread. Only GET_TREE is handled in detail; every
 * other action just hides the progress indicator.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.warships.R;

class ProgressActionResult implements Runnable {

	final ProgressActionCallback callback;
	final ProgressActionResponse response;

	ProgressActionResult(final ProgressActionCallback cb, final ProgressActionResponse resp) {
		callback = cb;
		response = resp;
	}

	@Override
	public void run() {
		switch (callback.action) {
			case GET_TREE:
				switch (response.getStatus()) {
					case OK:
						// Sets the earliest time for the next tree request to now plus 300000 ms,
						// which is five minutes. The tree is kept on the panel and cached in
						// MarketUtils under the requested tree id.
						MarketUtils.setNextTreeRequest(System.currentTimeMillis() + 300000L);
						callback.tab.tree = response.getTree();
						MarketUtils.addTree(callback.treeId, response.getTree());
						// Tree id 0 opens the top-level view, and any other id opens the inner
						// one.
						if (callback.treeId == 0) {
							callback.tab.showTreeView();
						} else {
							callback.tab.showInnerTreeView();
						}
						callback.tab.activity.setProgressVisible(false);
						break;
					case ERROR:
						callback.tab.activity.setProgressVisible(false);
						break;
					case UNDEFINED_ACTION:
						callback.tab.activity.setProgressVisible(false);
						break;
					// Only a missing tree shows the user a message; ERROR and UNDEFINED_ACTION
					// just stop the progress indicator.
					case TREE_NOT_EXIST:
						callback.tab.app.showPopup(callback.tab.activity, callback.tab.resources.getString(R.string.treeNotExist));
						callback.tab.activity.setProgressVisible(false);
						break;
				}
				break;
			default:
				callback.tab.activity.setProgressVisible(false);
				break;
		}
	}

}
