/*
 * Checks and submits a ban from a dialog. A blank reason shows an error and keeps the dialog open.
 * Otherwise the spinner position becomes a BanUserTime, which is passed with the reason to
 * SocialTab.banClick before the dialog closes.
 */
package com.talbevan.piratesfight.client.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.talbevan.piratesfight.client.bean.forum.BanUserTime;
import com.talbevan.warships.R;

class BanClickListener implements View.OnClickListener {
	final SocialTab activity;
	final EditText reasonField;
	final long userId;
	final Spinner timeSpinner;
	final Dialog dialog;

	BanClickListener(final SocialTab aThis, final EditText reasonField, final long userId, final Spinner timeSpinner, final Dialog dialog) {
		super();
		this.activity = aThis;
		this.reasonField = reasonField;
		this.userId = userId;
		this.timeSpinner = timeSpinner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// The reason is trimmed, so one made only of spaces counts as empty.
		final String reason = reasonField.getText().toString().trim();
		if (reason.length() == 0) {
			activity.app.showPopup(activity.activity, activity.resources.getString(R.string.banResultReasonEmptyError));
		} else {
			// BanUserTime.valueOf is given the spinner's index, so the spinner entries must be in
			// the same order as that mapping.
			activity.banUser(userId, BanUserTime.valueOf(timeSpinner.getSelectedItemPosition()), reason);
			dialog.dismiss();
		}
	}
}
