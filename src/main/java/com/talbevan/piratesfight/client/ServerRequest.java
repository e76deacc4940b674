/*
 * Carries one POST for ServerConnection: the target URL, an optional XML body or file path to
 * upload, the class that decides how a 200 reply is read, and the listener for the result. Each
 * constructor fills one combination of these.
 */
package com.talbevan.piratesfight.client;

public class ServerRequest {

    protected String url;
    protected ServerResponseListener listener;
    protected Object body;
    protected Class responseClass;
    protected String contentPath;

    public ServerRequest(String url, ServerResponseListener listener) {
        this.url = url;
        this.listener = listener;
        applyDefaultListener();
    }

    public ServerRequest(String url, String contentPath, ServerResponseListener listener) {
        this.url = url;
        this.contentPath = contentPath;
        this.listener = listener;
        applyDefaultListener();
    }

    public ServerRequest(String url, Object body, ServerResponseListener listener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        applyDefaultListener();
    }

    public ServerRequest(String url, Object body, Class responseClass, ServerResponseListener listener) {
        this.url = url;
        this.body = body;
        this.responseClass = responseClass;
        this.listener = listener;
        applyDefaultListener();
    }

    /**
     * Swapping a null listener for a NullResponseListener means replies and errors for
     * fire-and-forget requests are simply dropped.
     */
    private void applyDefaultListener() {
        if (listener == null) {
            listener = new NullResponseListener(this);
        }
    }
}
