/*
 * Sends the text typed in an open conversation. On any editor action, the trimmed text goes to the
 * panel's sendMessage with this conversation's message and the field is cleared. Returning false
 * keeps the framework's default handling.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;

class DialogInputListener implements TextView.OnEditorActionListener {
	final DialogItemListener parent;
	final MessageSend.Message message;

	DialogInputListener(DialogItemListener parent, MessageSend.Message message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
		String messageText = textView.getText().toString().trim();
		parent.panel.sendMessage(messageText, message);
		parent.panel.messageEditText.setText(null);
		return false;
	}
}
