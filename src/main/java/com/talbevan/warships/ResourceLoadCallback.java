/*
 * Server listener for one downloaded resource: on success the raw bytes, with the resource id,
 * target view, activity and name, are handed to the app's avatar-saving routine; on failure an
 * empty runnable is posted to the activity's UI thread.
 */
package com.talbevan.warships;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;

class ResourceLoadCallback implements ServerResponseListener {

	final PiratesFightApp app;
	final long resourceId;
	final View view;
	final Activity activity;
	final String resourceName;

	ResourceLoadCallback(PiratesFightApp app, long resourceId, View view, Activity activity, String resourceName) {
		this.app = app;
		this.resourceId = resourceId;
		this.view = view;
		this.activity = activity;
		this.resourceName = resourceName;
	}

	@Override
	public void onResponse(Object obj) {
		// The response must be a byte array; any other type throws ClassCastException.
		onBytesReceived((byte[]) obj);
	}

	public void onBytesReceived(byte[] bytes) {
		// All five constructor values are forwarded unchanged, so the save routine decides where
		// the file goes and which view shows it.
		app.saveAvatarFile(bytes, resourceId, view, activity, resourceName);
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		activity.runOnUiThread(new NoOpRunnable(this));
	}

}
