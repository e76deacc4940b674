/*
 * Polls every 100 ms while its owner runs. It resends the pending request once the server has been
 * silent for the timeout and the current retry delay has passed since the last resend. The check
 * and the resend are done under the owner's monitor, so a response cannot interleave with them.
 */
package com.talbevan.piratesfight.client.transport;

import android.os.SystemClock;

class ResendTask implements Runnable {
    
    final GameRequestManager owner;
    
    ResendTask(GameRequestManager owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        while (owner.running) {
            synchronized (owner) {
                long now = SystemClock.elapsedRealtime();
                if (owner.pendingRequest != null && owner.lastResponseTime + owner.timings.getTimeout() <= now && owner.lastSendTime + owner.retryDelay <= now) {
                    // Backoff: with DEFAULT timings the delay goes 1000, 1500, 2000 ms until a
                    // response resets it to the interval.
                    owner.retryDelay += owner.timings.getIncrement();
                    owner.lastSendTime = now;
                    owner.dispatchRequest(owner.pendingRequest, true);
                }
            }
            try {
                // An interrupt is swallowed, so only clearing running ends the loop.
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                
            }
        }
    }
}
