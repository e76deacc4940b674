/*
 * List callbacks for one open conversation, created by DialogItemListener with the message that
 * opened it. Clicks and long presses on individual messages do nothing. Each page request goes to
 * loadDialogMessages together with that message, so the panel loads pages of this conversation
 * only.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.paging.ListAdapterBase;
import com.talbevan.paging.ListCallbacks;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;

class MessageDialogListener implements ListCallbacks {
	final DialogItemListener parent;
	final MessageSend.Message message;

	MessageDialogListener(DialogItemListener parent, MessageSend.Message message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public void onItemClick(Object item, View view) {
		onDialogClick((MessageSend.Message) item, view);
	}

	public void onDialogClick(final MessageSend.Message message, View view) {
		return;
	}

	@Override
	public void onItemLongClick(Object item, View view) {
		onDialogHold((MessageSend.Message) item, view);
	}

	public void onDialogHold(final MessageSend.Message message, View view) {
		return;
	}

	@Override
	public void onLoadMore(ListAdapterBase adapter, int page) {
		parent.panel.loadDialogMessages(page, message);
	}
}
