/*
 * Three states that StatusLabel maps to red, green and light grey text.
 */
package com.talbevan.piratesfight.client.gui;

public enum Status {
    RED,
    GREEN,
    GREY
}
