/*
 * A Runnable that writes the given message to the trace log. The text is read from the builder
 * only when run executes, so anything appended before then is included.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.logger.Logger;

class PostMessageTask implements Runnable {

    final Activity3D activity;

    final StringBuilder message;

    PostMessageTask(Activity3D activity, StringBuilder message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.trace(message.toString());
    }
}
