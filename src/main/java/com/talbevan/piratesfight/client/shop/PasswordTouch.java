/*
 * Touch listener that makes the change-password button the only visible one of the three change
 * buttons on the profile screen.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

class PasswordTouch implements View.OnTouchListener
{
	final ProfileScreen owner;

	PasswordTouch(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		owner.changeMailButton.setVisibility(View.INVISIBLE);
		owner.changeLoginButton.setVisibility(View.INVISIBLE);
		owner.changePasswordButton.setVisibility(View.VISIBLE);
		// False lets the view keep handling the touch itself.
		return false;
	}
}
