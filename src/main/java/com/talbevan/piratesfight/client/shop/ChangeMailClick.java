/*
 * Click listener that forwards every click to the profile screen's changeMail.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

class ChangeMailClick implements View.OnClickListener
{
	final ProfileScreen owner;

	ChangeMailClick(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.changeMail();
	}
}
