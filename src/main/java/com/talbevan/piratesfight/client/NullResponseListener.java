/*
 * A listener that ignores both replies and errors. ServerRequest installs one whenever no listener
 * is given, so those requests still have something to call.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

class NullResponseListener implements ServerResponseListener {
    final ServerRequest request;

    NullResponseListener(ServerRequest serverRequest) {
        this.request = serverRequest;
    }

    @Override
    public void onResponse(Object obj) {
    }

    @Override
    public void onError(ErrorResponse error) {
    }
}
