package com.talbevan.piratesfight.client.bean.client;

/**
 * How the player signs in: LOGIN with a login and password, AUTO_LOGIN as a guest or a new
 * account.
 */
public enum AuthType {
    LOGIN, AUTO_LOGIN
}
