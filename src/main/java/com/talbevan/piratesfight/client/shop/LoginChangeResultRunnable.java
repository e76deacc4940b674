/*
 * Applies a login-change result on the UI thread. On LOGIN_SUCCESS the new login goes to
 * preferences, to client data (then saved through the app) and to the field, and a reminder dialog
 * opens if no mail is on file. Every other listed status shows its message and restores
 * previousLogin. Afterwards the change-login button is hidden and loading is cleared in all cases.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.R;

class LoginChangeResultRunnable implements Runnable
{
	final LoginChangeResponse owner;
	final ChangeDefaultDataResponse response;

	LoginChangeResultRunnable(LoginChangeResponse owner, ChangeDefaultDataResponse response)
	{
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run()
	{
		switch (response.getStatusLogin())
		{
			case LOGIN_SUCCESS:
				// The server's login, not the typed text, is what is stored in all three places.
				PreferencesHelper.putValue("login", response.getLogin());
				owner.clientData.setLogin(response.getLogin());
				owner.owner.app.saveClientData(owner.clientData);
				owner.owner.loginEdit.setText(response.getLogin());
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editLoginSuccess));
				// Only a null mail opens the dialog; both of its buttons just dismiss it.
				if (owner.clientData.getMail() == null)
				{
					final Dialog dialog = new Dialog(owner.owner.activity, R.style.MyDialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_alert);
					dialog.findViewById(R.id.close).setOnClickListener(new MailReminderCloseListener(this, dialog));
					((TextView)dialog.findViewById(R.id.header)).setText(owner.owner.resources.getString(R.string.alertPasswordRemind));
					dialog.findViewById(R.id.yes).setOnClickListener(new DialogYesListener(this, dialog));
					// Skipped when the activity is finishing, since a dialog cannot attach to a
					// closing activity's window.
					if (!owner.owner.activity.isFinishing()) dialog.show();
				}
				break;
			
			case LOGIN_SECOND_LOGIN_CHANGE:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editLoginSecondChange));
				owner.owner.loginEdit.setText(owner.previousLogin);
				break;
				
			case LOGIN_EXISTS:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editLoginExists));
				owner.owner.loginEdit.setText(owner.previousLogin);
				break;
				
			case LOGIN_ERROR:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editLoginError));
				owner.owner.loginEdit.setText(owner.previousLogin);
				break;
		}
		// Runs after every status, including one matched by no case above.
		owner.owner.changeLoginButton.setVisibility(View.INVISIBLE);
		
		owner.owner.activity.setProgressVisible(false);
	}
}
