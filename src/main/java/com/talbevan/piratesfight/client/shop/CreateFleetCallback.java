/*
 * Listener for a fleet-creation request that moves each outcome to the UI thread: a response
 * becomes a CreateFleetStatusTask, an error a CreateFleetErrorTask. The target id and name are
 * kept so the status task can invite that player after success.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.ServerResponseListener;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;

class CreateFleetCallback implements ServerResponseListener {

    final SocialTab screen;
    final long targetId;
    final String name;
    
    CreateFleetCallback( SocialTab socialTab, long target, String targetName ){
        screen = socialTab;
        targetId = target;
        name = targetName;
    }
    
    public void onResponse(Object result) {
        // A result that is not a CreateFleetResponse makes this cast throw ClassCastException.
        onCreateFleetResponse((CreateFleetResponse) result);
    }

    public void onCreateFleetResponse(CreateFleetResponse response) {
        screen.activity.runOnUiThread(new CreateFleetStatusTask(this, response));
    }

    @Override
    public void onError(ErrorResponse response) {
        screen.activity.runOnUiThread(new CreateFleetErrorTask(this, response));
    }
};
