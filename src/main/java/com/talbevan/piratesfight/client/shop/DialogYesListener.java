/*
 * Click listener for the yes button of the login reminder dialog; like the close button, a click
 * only dismisses the dialog.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DialogYesListener implements View.OnClickListener
{
	final LoginChangeResultRunnable owner;
	final Dialog dialog;

	DialogYesListener(LoginChangeResultRunnable owner, Dialog dialog)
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
