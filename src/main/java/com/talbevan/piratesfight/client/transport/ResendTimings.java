/*
 * Holds three millisecond values that drive resending: the silence timeout before any resend, the
 * first retry delay, and the amount added after each retry.
 */
package com.talbevan.piratesfight.client.transport;

public class ResendTimings {
    
    public static final ResendTimings DEFAULT = new ResendTimings(500, 1000, 500);
    public static final ResendTimings SLOW = new ResendTimings(6000, 1000, 500);
    /**
     * An increment of 0 keeps every retry at a fixed 400 ms.
     */
    public static final ResendTimings FAST = new ResendTimings(400, 400, 0);
    
    private long timeout;
    private long interval;
    private long increment;
    
    public ResendTimings(long timeout, long interval, long increment) {
        this.timeout = timeout;
        this.interval = interval;
        this.increment = increment;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getInterval() {
        return interval;
    }

    public long getIncrement() {
        return increment;
    }
}
