/*
 * Touch listener that makes the change-mail button the only visible change button, hiding the
 * password and login ones.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.MotionEvent;
import android.view.View;

class MailTouch implements View.OnTouchListener
{
	final ProfileScreen owner;

	MailTouch(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		owner.changePasswordButton.setVisibility(View.INVISIBLE);
		owner.changeLoginButton.setVisibility(View.INVISIBLE);
		owner.changeMailButton.setVisibility(View.VISIBLE);
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
