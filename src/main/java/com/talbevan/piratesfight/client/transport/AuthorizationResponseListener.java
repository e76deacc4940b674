/*
 * Traces the message and session id of an authorization reply; TcpClientFactory attaches it to
 * each TCP client's authorization request.
 */
package com.talbevan.piratesfight.client.transport;

import com.obvovia.np.client.ResponseListener;
import com.obvovia.serialize.AuthorizationResponse;
import com.talbevan.piratesfight.client.logger.Logger;

final class AuthorizationResponseListener implements ResponseListener {

    @Override
    public void onResponse(Object responseObject) {
        // A response of any other type fails this cast.
        logResponse((AuthorizationResponse) responseObject);
    }

    public void logResponse(AuthorizationResponse response) {
        Logger.trace("BinaryTCPClientFactory " + response.getMessage() + " | " + response.getSessionId());
    }
}
