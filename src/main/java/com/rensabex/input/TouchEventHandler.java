package com.rensabex.input;

/**
 * The handler a ButtonControl hands to the native input layer with setCallback; nothing in the
 * client implements it yet, so it declares no callbacks.
 */
public interface TouchEventHandler {
}
