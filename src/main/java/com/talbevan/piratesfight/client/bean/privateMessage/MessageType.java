package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * The kind of a private message; messages written by players are USER.
 */
public enum MessageType {
    USER
}
