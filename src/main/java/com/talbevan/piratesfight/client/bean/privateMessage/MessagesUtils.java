package com.talbevan.piratesfight.client.bean.privateMessage;

/**
 * Holds, for the whole app, the dialogs loaded so far (their pages are appended here) and the
 * messages of the dialog last opened.
 */
public class MessagesUtils {

    private static MessagesContainer messagesContainer;

    public static MessagesContainer getMessagesContainer() {
        return messagesContainer;
    }

    public static void setMessagesContainer(MessagesContainer messagesContainer) {
        MessagesUtils.messagesContainer = messagesContainer;
    }
}
