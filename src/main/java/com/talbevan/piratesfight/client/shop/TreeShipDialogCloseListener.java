/*
 * Click handler that dismisses its stored dialog when tapped and does nothing else.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class TreeShipDialogCloseListener implements View.OnClickListener {

	final ShopPanel tab;
	final Dialog dialog;

	TreeShipDialogCloseListener(final ShopPanel tabValue, final Dialog dialogValue) {
		tab = tabValue;
		dialog = dialogValue;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
