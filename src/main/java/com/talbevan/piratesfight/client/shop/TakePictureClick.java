/*
 * Click listener that asks a camera app to take a photo and write it to the profile's avatar path.
 * The capture is started for a result with request code 0 on the owner's activity.
 */
package com.talbevan.piratesfight.client.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;

class TakePictureClick implements View.OnClickListener
{
	final ProfileScreen owner;

	TakePictureClick(ProfileScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			final Intent intent;
			// selectedPath is set before launching and names the same file passed as EXTRA_OUTPUT.
			owner.selectedPath = owner.getAvatarPath();
			final Uri outputUri = Uri.fromFile(new File(owner.selectedPath));
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

			owner.activity.startActivityForResult(intent, 0);

		}
		catch (ActivityNotFoundException e)
		{
			// Reached when no installed app handles ACTION_IMAGE_CAPTURE; the click is then only
			// logged, but selectedPath has already been updated.
			Log.i("##CAMERA##", "Camera not found");
		}
	}
}
