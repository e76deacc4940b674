/*
 * Shows the current sound level on the profile's meter bar, then schedules the owner's
 * hideRunnable 300 ms later on its handler.
 */
package com.talbevan.piratesfight.client.shop;

class ProfileDelayTask implements Runnable
{
	final ProfileScreen owner;

	ProfileDelayTask(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.soundMeterBar.setProgress((int) owner.soundMeter.getLevel());
		owner.handler.postDelayed(owner.hideRunnable, 300);
	}
}
