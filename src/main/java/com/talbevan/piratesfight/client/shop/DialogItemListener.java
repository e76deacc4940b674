/*
 * Handles clicks in the social tab's list of message dialogs and asks the panel for further pages.
 * The action depends on the id of the clicked view inside the row, and ids not listed do nothing.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.warships.R;

class DialogItemListener implements ListCallbacks {
	final SocialTab panel;

	DialogItemListener(SocialTab panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(Object item, View view) {
		onMessageClick((MessageSend.Message) item, view);
	}

	public void onMessageClick(final MessageSend.Message message, View view) {
		switch (view.getId()) {
			case R.id.removeDialog:
				panel.showDeleteMessageDialog(message);
				break;
			// getId returns -1 for a view with no id set, and that case opens the conversation.
			// The input field and a MessageDialogListener are bound to this message before the
			// list is attached.
			case -1:
				panel.dialogsLayout.setVisibility(View.GONE);
				panel.messagesDialogLayout.setVisibility(View.VISIBLE);
				panel.titleView.setText(panel.resources.getString(R.string.speechWith, message.getLogin()));
				panel.messageEditText.setOnEditorActionListener(new DialogInputListener(this, message));
				panel.dialogsHolder.setCallbacks(new MessageDialogListener(this, message));
				panel.dialogsHolder.attach(panel.activity, panel.messagesDialogLayout, R.string.empty);
				break;
			case R.id.login:
				panel.activity.setProgressVisible(true);
				panel.messagesLayout.setVisibility(View.GONE);
				// The messages layout is hidden and profileFromMessages is set before openProfile
				// is called.
				panel.profileFromMessages = true;
				// Opens whichever party is not the current user. With userId 10, sender 7 and
				// receiver 10, it opens profile 7; for a message the user sent, it opens the
				// receiver.
				if (panel.userId == message.getReceiverId()) {
					panel.openProfile(message.getSenderId());
				} else {
					panel.openProfile(message.getReceiverId());
				}
				break;
		}
	}

	@Override
	public void onItemLongClick(Object item, View view) {
		onMessageHold((MessageSend.Message) item, view);
	}

	/**
	 * Long presses do nothing.
	 */
	public void onMessageHold(final MessageSend.Message message, View view) {
		return;
	}

	@Override
	public void onLoadMore(ListAdapterBase adapter, int page) {
		panel.loadDialogs(page);
	}
}
