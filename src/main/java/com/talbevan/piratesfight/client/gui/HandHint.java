package com.talbevan.piratesfight.client.gui;

/**
 * A pointing hand that plays its pictures in turn, each for the set duration, to show the player
 * where to touch.
 */
public class HandHint extends Image {
    private String[] textures = new String[0];
    private long duration;
    private int frame = -1;

    public HandHint(int zOrder, float x, float y) {
        super(null, x, y, GuiConstants.rowHeight, GuiConstants.rowHeight, true, zOrder, GuiListener.CENTER);
    }

    public void setTextures(String[] textures) {
        this.textures = textures;
        frame = -1;
        showFrame(0);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Shows the picture for the time: picture (time / duration) modulo their number.
     */
    public void update(long time) {
        if (textures.length > 0 && duration > 0) {
            showFrame((int) ((time / duration) % textures.length));
        }
    }

    private void showFrame(int index) {
        if (index != frame && index < textures.length) {
            frame = index;
            setTextureName(textures[index]);
        }
    }
}
