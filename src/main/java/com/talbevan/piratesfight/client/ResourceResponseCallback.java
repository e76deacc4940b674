/*
 * Handles the reply to a resource query. The returned resource value is stored on the activity and
 * set as the app's session key, then sent in a resource list request together with the device's
 * texture compression formats. A failure shows a connection error and raises the running flag that
 * ReconnectRunnable polls.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.resource.ResourceListRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceResponse;
import com.talbevan.warships.PiratesFightApp;
import com.talbevan.warships.R;

class ResourceResponseCallback implements ServerResponseListener {

    final StartActivity activity;


    ResourceResponseCallback(StartActivity startActivity) {
        activity = startActivity;
    }
    @Override
    public void onResponse(Object response) {
        onResourceResponse((ResourceResponse)response);
    }

    public void onResourceResponse(ResourceResponse resourceResponse) {
        ResourceListRequest resourceListRequest = new ResourceListRequest();
        // The value has to be stored before the request is built, since the session key and the
        // request both read activity.resourceVersion.
        activity.resourceVersion = resourceResponse.getResource();
        PiratesFightApp.getInstance().setSessionKey(activity.resourceVersion);
        resourceListRequest.setResource(activity.resourceVersion);
        resourceListRequest.setTextureFormats(CheckActivity.getTextureCompression());
        activity.requestResourceList(resourceListRequest);
    }

    @Override
    public void onError(ErrorResponse response) {
        activity.showErrorAndFinishActivity(R.string.error_connection);
        // Raising running after the error is shown lets the reconnect watcher start a retry at its
        // next 2.5-second check.
        activity.running = true;
    }
}
