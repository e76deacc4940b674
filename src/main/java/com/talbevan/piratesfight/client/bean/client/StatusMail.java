package com.talbevan.piratesfight.client.bean.client;

/**
 * The result of an e-mail change.
 */
public enum StatusMail {
    MAIL_SUCCESS,
    MAIL_CHANGED_SUCCESS,
    MAIL_EXIST,
    MAIL_TMP_EXIST,
    MAIL_ERROR
}
