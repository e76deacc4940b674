package com.talbevan.piratesfight.client;

/** Request addresses named by what they do; callers pass them to ServerRequest as the URL. */
public class RequestType {
    public static final String SET_FLAG = ServerConnection.setFlagUrl;
}
