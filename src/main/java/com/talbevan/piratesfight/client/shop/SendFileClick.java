/*
 * Dialog button listener that hands the file path captured at construction to the activity's
 * uploadPhoto, whichever button index was pressed.
 */
package com.talbevan.piratesfight.client.shop;

import android.content.DialogInterface;

class SendFileClick implements DialogInterface.OnClickListener
{
	final ProfileScreen owner;
	final String text;

	SendFileClick(ProfileScreen owner, String text)
	{
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.activity.uploadPhoto(text);
	}
}
