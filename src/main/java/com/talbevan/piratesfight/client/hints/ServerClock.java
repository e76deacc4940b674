/*
 * Estimates the offset between the local elapsed-realtime clock and the server clock. The estimate
 * comes from the request sample with the smallest round trip, with the server time taken to match
 * the midpoint of the request.
 */
package com.talbevan.piratesfight.client.hints;

import android.os.SystemClock;

public class ServerClock {

    private long minRoundTrip = Long.MAX_VALUE;
    private long offset;

    public void update(long timeRequest, long roundTrip, long timeServer) {
        if (roundTrip < minRoundTrip) {
            minRoundTrip = roundTrip;
            // For a request at 1000, a round trip of 200 and a server time of 5000, the offset is
            // 5000 - 1100 = 3900. It is added to elapsedRealtime, so timeRequest has to come from
            // that same clock.
            offset = timeServer - (timeRequest + (roundTrip / 2));
        }
    }

    public long getServerTime() {
        return SystemClock.elapsedRealtime() + offset;
    }

    public long adjust(long timestamp) {
        return timestamp - offset;
    }

    @Override
    public String toString() {
        return "TS{" + "d=" + offset + ", e=" + minRoundTrip + '}';
    }

}
