package com.talbevan.piratesfight.client.bean.client;

/**
 * The result of an ignore request.
 */
public enum IgnoreStatus {
    OK,
    ERROR
}
