package com.talbevan.piratesfight.client.bean.forum;

/**
 * How long a moderator bans a client. The constants follow the order of the R.array.banTimesItem
 * entries, because the ban dialogs turn the spinner position into a constant with valueOf(int).
 */
public enum BanUserTime {
    HOUR,
    DAY,
    WEEK,
    MONTH,
    FOREVER;

    /**
     * The constant at the given position, as the spinner of R.array.banTimesItem lists them.
     */
    public static BanUserTime valueOf(int position) {
        return values()[position];
    }
}
