/*
 * Receives the server's answer to an open-item request sent by an OpenTreeItemListener and posts
 * it to the activity's UI thread, as a success task or an error task.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;

class OpenItemCallback implements ServerResponseListener {
		final OpenTreeItemListener owner;
		OpenItemCallback(OpenTreeItemListener owner) {
			this.owner = owner;
		}
		@Override
		public void onResponse(Object resnpose) {

			// The cast relies on the request having named ProgressActionResponse as its response
			// class.
			handleResponse((ProgressActionResponse) resnpose);

		}

		public void handleResponse(final ProgressActionResponse r) {

			owner.shopPanel.activity.runOnUiThread(new OpenItemSuccessTask(this, r));

		}

		@Override
		public void onError(final ErrorResponse errorResponse) {
			owner.shopPanel.activity.runOnUiThread(new OpenItemErrorTask(this, errorResponse));
			
		}
	}
