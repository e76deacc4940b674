package com.talbevan.piratesfight.client.bean.client;

/**
 * The result of a password change.
 */
public enum StatusPassword {
    PASSWORD_SUCCESS,
    PASSWORD_ERROR
}
