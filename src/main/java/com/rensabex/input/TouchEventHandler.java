package com.rensabex.input;

/**
 * Called by the native input layer when a control is touched: op is down (0), up (1) or move (2),
 * x and y are in the control's local coordinates; returning true stops the event there.
 */
public interface TouchEventHandler {
    boolean onTouchEvent(int op, int pointerId, float x, float y);
}
