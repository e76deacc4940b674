/*
 * Kinds of surface a hit can land on: water, static, or none.
 */
package com.talbevan.aiming;

public enum HitSurface {
    WATER,
    STATIC,
    NONE,
}
