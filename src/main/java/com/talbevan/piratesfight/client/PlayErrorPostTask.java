/*
 * Runnable that re-posts a play error to the UI thread as an ErrorShowTask, which reads the
 * response and activity back through this task.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

class PlayErrorPostTask implements Runnable {

    final SendPlayCallback owner;

    final ErrorResponse response;

    PlayErrorPostTask(SendPlayCallback o, ErrorResponse r) {
        owner = o;
        response = r;
    }

    @Override
    public void run() {
        // Since this already runs from runOnUiThread, the nested call executes ErrorShowTask at
        // once rather than queueing it.
        owner.activity.runOnUiThread(new ErrorShowTask(this));
    }
}
