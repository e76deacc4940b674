package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * The result of sending a private message.
 */
public enum MessageStatus {
    SUCCESS,
    IGNORE,
    LIMIT,
    SPAM,
    INNER_ERROR
}
