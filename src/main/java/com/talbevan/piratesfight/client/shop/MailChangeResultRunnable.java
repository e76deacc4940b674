/*
 * Applies a mail-change result on the UI thread. It shows the message for the mail status and
 * updates the mail field, then always hides the change-mail button and clears loading.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.warships.R;

class MailChangeResultRunnable implements Runnable
{
	final MailChangeResponse owner;
	final ChangeDefaultDataResponse response;

	MailChangeResultRunnable(MailChangeResponse owner, ChangeDefaultDataResponse response)
	{
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run()
	{
		// Only MAIL_SUCCESS stores the server's mail in client data and in the field; each other
		// listed status puts previousMail back.
		switch (response.getStatusMail())
		{
			case MAIL_SUCCESS:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editMailSuccess));
				owner.clientData.setMail(response.getMail());
				owner.owner.mailEdit.setText(response.getMail());
				break;

			case MAIL_CHANGED_SUCCESS:
				// Despite the success text, this case leaves client data unchanged and restores
				// previousMail in the field.
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editMailChangeSuccess));
				owner.owner.mailEdit.setText(owner.previousMail);
				break;

			case MAIL_EXIST:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editMailExist));
				owner.owner.mailEdit.setText(owner.previousMail);
				break;

			case MAIL_ERROR:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editMailError));
				owner.owner.mailEdit.setText(owner.previousMail);
				break;

			case MAIL_TMP_EXIST:
				owner.owner.app.showPopup(owner.owner.activity, owner.owner.resources.getString(R.string.editMailTmpExist));
				owner.owner.mailEdit.setText(owner.previousMail);
				break;
		}
		
		// These steps follow the switch, so they run for every status, including one no case
		// matches.
		owner.owner.changeMailButton.setVisibility(View.INVISIBLE);
		
		owner.owner.activity.setProgressVisible(false);
	}
}
