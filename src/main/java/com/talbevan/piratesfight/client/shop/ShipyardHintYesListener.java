/*
 * Click handler whose only effect is to dismiss the dialog it was built with.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class ShipyardHintYesListener implements View.OnClickListener {

	final ShopPanel tab;
	final Dialog dialog;

	ShipyardHintYesListener(final ShopPanel tabValue, final Dialog dialogValue) {
		tab = tabValue;
		dialog = dialogValue;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
