package com.talbevan.piratesfight.client;

public class ServerRequest {

    protected String url;
    protected ResponseListener2 listener;
    protected Object body;
    protected Class responseClass;
    protected String contentPath;

    public ServerRequest(String url, ResponseListener2 listener) {
        this.url = url;
        this.listener = listener;
        applyDefaultListener();
    }

    public ServerRequest(String url, String contentPath, ResponseListener2 listener) {
        this.url = url;
        this.contentPath = contentPath;
        this.listener = listener;
        applyDefaultListener();
    }

    public ServerRequest(String url, Object body, ResponseListener2 listener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
        applyDefaultListener();
    }

    public ServerRequest(String url, Object body, Class responseClass, ResponseListener2 listener) {
        this.url = url;
        this.body = body;
        this.responseClass = responseClass;
        this.listener = listener;
        applyDefaultListener();
    }

    private void applyDefaultListener() {
        if (listener == null) {
            listener = new NullResponseListener(this);
        }
    }
}
