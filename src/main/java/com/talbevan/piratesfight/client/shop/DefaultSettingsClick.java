/*
 * Opens a confirmation dialog before default settings are restored. A new dialog is built from the
 * confirm_dialog layout on every click. Its close and no buttons only dismiss it, while yes goes
 * to ConfirmSwitchDefaultsListener, which resets and reapplies the settings.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talbevan.warships.R;

class DefaultSettingsClick implements View.OnClickListener {	
	final ProfileScreen settings;
	
	DefaultSettingsClick(ProfileScreen settings) {
		super();
		this.settings = settings;
	}	
	
	@Override
	public void onClick(View view) {		
		final Dialog dialog = new Dialog(settings.activity, R.style.MyDialog);
	    dialog.requestWindowFeature(1);
	    dialog.setContentView(R.layout.confirm_dialog);    
	    // Every button listener gets this same dialog instance so that it can dismiss it.
	    dialog.findViewById(R.id.close).setOnClickListener(new CloseSwitchDefaultsListener(this, dialog));
	    ((TextView) dialog.findViewById(R.id.title)).setText(settings.activity.getResources().getString(R.string.switchDefaultSettings));
	    dialog.findViewById(R.id.yes).setOnClickListener(new ConfirmSwitchDefaultsListener(this, dialog));
	    dialog.findViewById(R.id.no).setOnClickListener(new DialogCancelListener(this, dialog));
	    dialog.show();
	}
}
