/*
 * Touch listener that behaves exactly like PasswordTouch, leaving only the change-password button
 * visible.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

class RePasswordTouch implements View.OnTouchListener
{
	final ProfileScreen owner;

	RePasswordTouch(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		owner.changeMailButton.setVisibility(View.INVISIBLE);
		owner.changeLoginButton.setVisibility(View.INVISIBLE);
		owner.changePasswordButton.setVisibility(View.VISIBLE);
		// Returning false does not consume the touch, so the view's normal handling continues.
		return false;
	}
}
