/*
 * Listens for the server's answer to a chat message sent from the fleet screen. A success response
 * is cast to FleetActionResponse and passed to handleChatSend. An error is printed to standard
 * output and then posted to the UI thread for display.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

class ChatSendCallback implements ServerResponseListener {

	

	ChatSendCallback(FleetTabView screen) {
		this.screen = screen;
	}

	public void onResponse(Object s) {
		handleChatSend((FleetActionResponse) s);
	}

	public void handleChatSend(FleetActionResponse response) {
	}

	public void onError(ErrorResponse response) {
		System.out.print((new StringBuilder()).append("##### Error ChatClient - Send Message")
				.append(response.getMessage()).toString());
		screen.activity.runOnUiThread(new ChatSendErrorRunnable(this, response));
	}

	final FleetTabView screen;
}
