/*
 * Handles a tap on a flag in the profile screen's chooser. It moves the selection highlight to the
 * tapped view and queues a SET_FLAG request; the reply goes to FlagResponseListener, which updates
 * client data on the UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.RequestType;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

class FirstLineFlagClick implements View.OnClickListener {
	final ProfileScreen settings;
	final String flag;
	
	FirstLineFlagClick(ProfileScreen settings, String flag) {
		super();
		this.settings = settings;
		this.flag = flag;
	}
	
	@Override
	public void onClick(View v) {
		// Tapping the flag that is already selected does nothing, so no duplicate request is sent;
		// selectedFlagView must be non-null because it is deselected without a check.
		if (v != settings.selectedFlagView) {
			settings.selectedFlagView.setSelected(false);
			v.setSelected(true);
			settings.selectedFlagView = v;
			
			SetFlagRequest request = new SetFlagRequest();
			// The server gets only the file name taken from the flag's path, while the later local
			// update stores the flag string itself.
			request.setFlag(FileUtils.nameFile(settings.getFlagPath(flag)));
			settings.requestSender.enqueue(new ServerRequest(RequestType.SET_FLAG, request, SetFlagResponse.class, new FlagResponseListener(this)));
		}
	}
}
