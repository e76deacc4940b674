/*
 * Dialog button listener with an empty click body, so pressing it runs no action of its own.
 */
package com.talbevan.piratesfight.client.shop;

import android.content.DialogInterface;

class CancelFileClick implements DialogInterface.OnClickListener
{
	final ProfileScreen owner;

	CancelFileClick(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
