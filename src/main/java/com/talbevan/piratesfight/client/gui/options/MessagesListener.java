package com.talbevan.piratesfight.client.gui.options;

/**
 * Told by MessageOverlay when the last queued message is dismissed, while the battle screen waits
 * for its messages (Activity3D.waitingForMessages).
 */
public interface MessagesListener {

    void onMessagesClosed();
}
