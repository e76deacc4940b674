/*
 * Click listener that dismisses the Dialog passed to its constructor, whichever view was tapped.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener4 implements View.OnClickListener
{
	final BillingHandler owner;
	final Dialog dialog;

	DialogDismissListener4(BillingHandler owner, Dialog dialog)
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
