/*
 * Receives replies to a progress action and passes them to the UI thread, as ProgressActionResult
 * on success and ProgressActionError on failure. The action and tree id given at construction
 * travel with the callback. The result uses the action to decide what to do and the tree id to
 * choose which tree view to open.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class ProgressActionCallback implements ServerResponseListener {

	final ShopPanel tab;

	final ProgressAction action;
	/**
	 * A value of 0 selects the top-level tree view in ProgressActionResult, and any other value
	 * selects the inner tree view.
	 */
	final long treeId;

	ProgressActionCallback(final ShopPanel shop, final ProgressAction act, final long tid) {
		tab = shop;
		action = act;
		treeId = tid;
	}

	@Override
	public void onResponse(final Object response) {
		handleResponse((ProgressActionResponse) response);
	}

	public void handleResponse(final ProgressActionResponse response) {
		tab.activity.runOnUiThread(new ProgressActionResult(this, response));
	}

	@Override
	public void onError(final ErrorResponse errorResponse) {
		tab.activity.runOnUiThread(new ProgressActionError(this, errorResponse));
	}

}
