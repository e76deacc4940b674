/*
 * Callback for one server request; onResponse gets the parsed answer, onError the failure.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

public interface ServerResponseListener<T> {

    public void onResponse(T response);

    public void onError(ErrorResponse error);
}
