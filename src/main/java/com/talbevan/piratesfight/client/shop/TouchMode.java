/*
 * Names three touch states: no gesture, dragging, or scaling.
 */
package com.talbevan.piratesfight.client.shop;

enum TouchMode {
    NONE, DRAG, SCALE
}
