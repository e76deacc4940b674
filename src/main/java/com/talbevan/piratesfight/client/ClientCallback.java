/*
 * Adapts raw-byte replies: onResponse casts the result to byte[] and passes it to handleBytes,
 * which does nothing here, and errors are ignored. ServerConnection builds its keep-alive request
 * with it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

class ClientCallback implements ServerResponseListener {
    final ServerConnection client;

    ClientCallback(ServerConnection serverConnection) {
        this.client = serverConnection;
    }

    public void handleBytes(byte[] bytes) {
    }

    @Override
    public void onResponse(Object response) {
        handleBytes((byte[]) response);
    }

    @Override
    public void onError(ErrorResponse error) {
    }
}
