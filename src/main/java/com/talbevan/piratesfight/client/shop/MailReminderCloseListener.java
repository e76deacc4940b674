/*
 * Click listener for the close button of the login reminder dialog; a click dismisses that dialog
 * and does nothing more.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class MailReminderCloseListener implements View.OnClickListener
{
	final LoginChangeResultRunnable owner;
	final Dialog dialog;

	MailReminderCloseListener(LoginChangeResultRunnable owner, Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
