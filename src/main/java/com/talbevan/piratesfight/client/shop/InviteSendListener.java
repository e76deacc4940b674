/*
 * On click, trims the invite text, saves it in preferences under "inviteMessage", asks SocialTab
 * to send the invite to the stored user, then closes the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbevan.piratesfight.client.support.PreferencesHelper;

class InviteSendListener implements View.OnClickListener {
	final SocialTab activity;
	final EditText messageField;
	final long userId;
	final Dialog dialog;

	InviteSendListener(final SocialTab aThis, final EditText messageField, final long userId, final Dialog dialog) {
		super();
		this.activity = aThis;
		this.messageField = messageField;
		this.userId = userId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		final String message = messageField.getText().toString().trim();

		// This is saved before sending, so the text is kept even if the send later fails. An empty
		// string is saved and sent as it is.
		PreferencesHelper.putValue("inviteMessage", message);

		activity.sendInvite(userId, message);
		dialog.dismiss();
	}
}
