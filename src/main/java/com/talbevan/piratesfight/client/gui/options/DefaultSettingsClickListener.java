/*
 * Handles the restore-defaults button by building a confirmation dialog and giving its close, yes
 * and no buttons their own listeners. Each listener receives this object, so it can reach both the
 * OptionsDialog and the options window stored here.
 */
package com.talbevan.piratesfight.client.gui.options;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.warships.R;

class DefaultSettingsClickListener implements View.OnClickListener {

	final OptionsDialog owner;
	final Dialog dialog;
	
	DefaultSettingsClickListener(OptionsDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// A new confirmation dialog is built on every click, with the same style as the options
		// window and no title bar.
		final Dialog confirmDialog = new Dialog(owner.activity, R.style.MyDialog);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(R.layout.confirm_dialog);

		confirmDialog.findViewById(R.id.close).setOnClickListener(new ConfirmCloseClickListener(this, confirmDialog));
				
		((TextView)confirmDialog.findViewById(R.id.title)).setText(owner.activity.getResources().getString(R.string.switchDefaultSettings));

		// Yes and No both receive the confirmation dialog. Only Yes also dismisses the options
		// window held in dialog.
		confirmDialog.findViewById(R.id.yes).setOnClickListener(new ConfirmYesClickListener(this, confirmDialog));
		confirmDialog.findViewById(R.id.no).setOnClickListener(new ConfirmNoClickListener(this, confirmDialog));
		confirmDialog.show();
	}
}
