package com.talbevan.piratesfight.client.bean.client;

/**
 * The result of a moderator's ban.
 */
public enum BanResult {
    OK,
    MODERATOR_ACCESS_ERROR,
    BAN_REASON_EMPTY,
    USER_ALREADY_BAN,
    ERROR
}
