package com.talbevan.piratesfight.client.bean.client;

/**
 * The result of a login change.
 */
public enum StatusLogin {
    LOGIN_SUCCESS,
    LOGIN_SECOND_LOGIN_CHANGE,
    LOGIN_EXISTS,
    LOGIN_ERROR
}
