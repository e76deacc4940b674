/*
 * Uses the same tap handling as FirstLineFlagClick, but sends the SET_FLAG reply to
 * SecondLineFlagResponseListener, whose update sets the client's profile flag as the first line's
 * does.
 */
package com.talbevan.piratesfight.client.shop;

import android.view.View;

import com.talbevan.piratesfight.client.RequestType;
import com.talbevan.piratesfight.client.ServerRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

class SecondLineFlagClick implements View.OnClickListener {
	final ProfileScreen settings;
	final String flag;
	
	SecondLineFlagClick(ProfileScreen settings, String flag) {
		super();
		this.settings = settings;
		this.flag = flag;
	}
	
	@Override
	public void onClick(View v) {
		// A repeat tap on the selected view sends nothing; selectedFlagView is shared with the
		// first line's handler, so one highlight covers both lines of flags.
		if (v != settings.selectedFlagView) {
			settings.selectedFlagView.setSelected(false);
			v.setSelected(true);
			settings.selectedFlagView = v;
			
			SetFlagRequest request = new SetFlagRequest();
			// The server receives the file name of the flag's path, while the local update later
			// stores the plain flag string.
			request.setFlag(FileUtils.nameFile(settings.getFlagPath(flag)));
			settings.requestSender.enqueue(new ServerRequest(RequestType.SET_FLAG, request, SetFlagResponse.class, new SecondLineFlagResponseListener(this)));
		}
	}
}
