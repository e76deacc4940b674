package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * What a messages container request asks for: the list of dialogs, the messages of one dialog, or
 * the deletion of a dialog.
 */
public enum MessagesRequestType {
    DIALOGS,
    DIALOG_MESSAGES,
    DELETE_DIALOG
}
