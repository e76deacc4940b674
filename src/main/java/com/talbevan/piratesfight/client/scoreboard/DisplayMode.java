/*
 * SIMPLE and FULL make refresh rebuild; the UPDATE_ modes only update existing views.
 */
package com.talbevan.piratesfight.client.scoreboard;

/**
 * Modes of displaying the list.
 */
enum DisplayMode {
    SIMPLE,
    FULL,
    UPDATE_SIMPLE,
    UPDATE_FILL;
}
