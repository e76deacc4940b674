/*
 * Layout sizes and colours computed once, when the class is first loaded, from GLSettings' width
 * and height, so those settings must be ready before any field here is read. Several fields are
 * aliases that hold the same value.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.glsettings.GLSettings;

public class GuiConstants {
    /**
     * Two thirds of the GL width: a width of 1.5 gives 1.0.
     */
    public static final float screenHalfWidth = 2f * GLSettings.getGLWidth() / 3f;
    public static final float leftColumnWidth = GuiConstants.screenHalfWidth;
    public static final float rightColumnWidth = GuiConstants.screenHalfWidth;
    public static final Color4 whiteColor = new Color4(1f, 1f, 1f, 1f);
    public static final Color4 translucentWhite = new Color4(1f, 1f, 1f, 0.5f);
    public static final Color4 redColor = new Color4(1f, 0.5f, 0.5f, 1f);
    public static final Color4 greenColor = new Color4(0.5f, 1f, 0.5f, 1f);
    public static final Color4 whiteColor2 = new Color4(1f, 1f, 1f, 1f);
    /**
     * For GL height H this simplifies to (2H − 1.15) / 3; for H = 1 that is 0.85 / 3 ≈ 0.283.
     */
    public static final float rowHeight = (GLSettings.getGLHeight() - 0.15f - 0.1f - (-GLSettings.getGLHeight() + 0.8f + 0.1f)) / 3f;
    public static final float rowSpacing = GuiConstants.rowHeight;
    public static final float columnGap = GuiConstants.rowSpacing;
    public static final float rowHeight2 = GuiConstants.rowHeight;
    public static final Color4 greenColor2 = new Color4(0.f, 1f, 0.f, 1);
    public static final Color4 whiteColor3 = new Color4(1f, 1f, 1f, 1f);
    public static final Color4 whiteColor4 = new Color4(1f, 1f, 1f, 1f);
    public static final float bottomRowHeight = GuiConstants.rowSpacing;
    public static final float bottomRowHeight2 = GuiConstants.rowHeight;

}
