package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticResponse;

/**
 * Takes the battle's statistic at its end and shows the fight result from its frags on the UI
 * thread; an error leaves the battle screen as it is.
 */
class StatisticsResponseHandler implements ServerResponseListener {
    final Activity3D activity;

    StatisticsResponseHandler(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        handleStatistics((ClientGameStatisticResponse) result);
    }

    public void handleStatistics(final ClientGameStatisticResponse result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showFightResult(result.getFrags());
            }
        });
    }

    @Override
    public void onError(final ErrorResponse errorResponse) {

    }
}
