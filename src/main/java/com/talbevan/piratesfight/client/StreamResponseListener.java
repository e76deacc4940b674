/*
 * A base listener for raw replies: ServerConnection passes the open response stream straight to
 * handleStream, which subclasses override. onResponse casts and forwards, and errors are ignored.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

import java.io.InputStream;

public class StreamResponseListener implements ServerResponseListener {


    public void handleStream(InputStream content) {
    }

    @Override
    public void onResponse(Object response) {
        handleStream((InputStream) response);
    }

    @Override
    public void onError(ErrorResponse error) {
    }
}
