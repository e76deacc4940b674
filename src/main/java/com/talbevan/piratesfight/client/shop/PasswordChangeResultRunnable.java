/*
 * Applies a password-change result on the UI thread. On success it saves the server's password to
 * preferences under "password" and shows it in the field; on PASSWORD_ERROR it restores
 * previousPassword.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class PasswordChangeResultRunnable implements Runnable
{
	final PasswordChangeResponse owner;
	final ChangeDefaultDataResponse response;

	PasswordChangeResultRunnable(PasswordChangeResponse owner, ChangeDefaultDataResponse response)
	{
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run()
	{
		// Any other status matches no case and leaves the password field and preferences
		// untouched.
		switch (response.getStatusPassword())
		{
			case PASSWORD_SUCCESS:
				PreferencesHelper.putValue("password", response.getPassword());
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editPasswordSuccess));
				owner.owner.passwordEdit.setText(response.getPassword());
				break;
				
			case PASSWORD_ERROR:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editPasswordError));
				owner.owner.passwordEdit.setText(owner.previousPassword);
				break;
		}
		// Runs for every status: the repeat field is emptied, the change button hidden and loading
		// cleared.
		owner.owner.rePasswordEdit.setText(null);
		owner.owner.changePasswordButton.setVisibility(View.INVISIBLE);
		
		owner.owner.activity.setProgressVisible(false);
	}
}
