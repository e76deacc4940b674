/*
 * Handles the server's answer to a fleet action. A successful response is cast to
 * FleetActionResponse and passed to handleResponse, which takes no action. An error is handed to a
 * FleetActionErrorRunnable, posted to the owner activity's UI thread.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;

final class SetInviteFriendsCallback implements ServerResponseListener {
    final BasePanel owner;
    SetInviteFriendsCallback(BasePanel owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(Object response) {
        handleResponse((FleetActionResponse) response);
    }
    public void handleResponse(FleetActionResponse response) {
        
    }
    @Override
    public void onError(ErrorResponse response) {
        // Posted through runOnUiThread because the runnable shows a message and changes the
        // progress indicator.
        owner.activity.runOnUiThread(new FleetActionErrorRunnable(this, response));
    }        
}
