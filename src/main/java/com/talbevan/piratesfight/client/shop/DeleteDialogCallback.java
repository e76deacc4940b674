/*
 * Takes the delete reply and moves handling to the UI thread. A reply of any content leads
 * DeleteDialogRunnable to reload the list. An error is printed to standard output and then handled
 * by DeleteDialogErrorRunnable.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;

class DeleteDialogCallback implements ServerResponseListener {
	final DeleteDialogClickListener parent;

	DeleteDialogCallback(final DeleteDialogClickListener aThis) {
		super();
		this.parent = aThis;
	}

	@Override
	public void onResponse(final Object bean) {
		handleMessagesResponse((MessagesContainerResponse) bean);
	}

	/**
	 * The response content is never read; only its arrival starts the reload.
	 */
	public void handleMessagesResponse(final MessagesContainerResponse clientResponse) {
		parent.activity.activity.runOnUiThread(new DeleteDialogRunnable(this));
	}

	@Override
	public void onError(final ErrorResponse errorResponse) {
		System.out.println("##### Enter private messages - SocialActivity.onError " + errorResponse.getMessage());
		parent.activity.activity.runOnUiThread(new DeleteDialogErrorRunnable(this, errorResponse));
	}
}
