package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

public interface ResponseListener2 {

    public void onResponse(Object response);

    public void onError(ErrorResponse error);
}
