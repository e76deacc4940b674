/*
 * Dismisses its dialog on click; unlike most listeners here it keeps a BasePanel rather than a
 * ShopPanel.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;

class IgnoreDialogCloseListener implements View.OnClickListener {

	final Dialog d;
	final BasePanel basePanel;

	IgnoreDialogCloseListener(BasePanel basePanel, Dialog d) {

		this.basePanel = basePanel;
		this.d = d;
	}

	@Override
	public void onClick(View v) {
		d.dismiss();

	}
}
