package com.talbevan.piratesfight.client.bean;

/**
 * Where on the screen an information message is placed.
 */
public enum GravityType {

    CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT
}
