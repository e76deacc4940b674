/*
 * Click listener that hands every click to the profile screen's changePassword, whichever view was
 * clicked.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ChangePasswordClick implements View.OnClickListener
{
	final ProfileScreen owner;

	ChangePasswordClick(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.changePassword();
	}
}
