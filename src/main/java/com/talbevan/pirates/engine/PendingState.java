package com.talbevan.pirates.engine;

/**
 * The type of PiratesSurfaceContent.pendingState; nothing sets or reads it yet.
 */
public class PendingState {
}
