/*
 * Stand-in for the game pad vendor's controller library (com.bda.controller), which no public
 * registry serves: a connection state event. GamepadListener ignores its content.
 */
package com.bda.controller;

public final class StateEvent {
}
