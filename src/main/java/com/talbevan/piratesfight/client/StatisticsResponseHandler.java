package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticResponse;

/**
 * Casts each result to ClientGameStatisticResponse before handling; both the handler and the error
 * callback do nothing.
 */
class StatisticsResponseHandler implements ResponseListener2 {
    final Activity3D activity;

    StatisticsResponseHandler(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        handleStatistics((ClientGameStatisticResponse) result);
    }

    public void handleStatistics(final ClientGameStatisticResponse result) {

    }

    @Override
    public void onError(final ErrorResponse errorResponse) {

    }
}
