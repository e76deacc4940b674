/*
 * Deletes a message conversation. On click it closes the confirmation dialog and builds a
 * DELETE_DIALOG MessagesContainerRequest that carries the chosen message's id. It then queues the
 * request on the tab's server connection, with DeleteDialogCallback to handle the reply.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesRequestType;

class DeleteDialogClickListener implements View.OnClickListener {
	final SocialTab activity;
	final Dialog dialog;
	final MessageSend.Message message;

	DeleteDialogClickListener(final SocialTab aThis, final Dialog dialog, final MessageSend.Message message) {
		super();
		this.activity = aThis;
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void onClick(final View v) {
		// The dialog closes before the request is queued, so it is gone whether the delete
		// succeeds or fails.
		dialog.dismiss();

		final MessagesContainerRequest request = new MessagesContainerRequest();
		request.setMessagesRequestType(MessagesRequestType.DELETE_DIALOG);
		request.setMessageId(message.getMessageId());
		// The outcome is handled later by DeleteDialogCallback, which reaches SocialTab through
		// this listener's activity field.
		activity.requestSender.enqueue(new ServerRequest(ServerConnection.messagesContainerUrl, request,
				MessagesContainerResponse.class, new DeleteDialogCallback(this)));
	}
}
