package com.talbevan.piratesfight.client.gui.icons;

import com.talbevan.piratesfight.client.gui.Color4;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Image;

/**
 * A ship module's icon with its crashed picture laid over it; the crashed picture shows as much
 * as the module is damaged.
 */
public class ModuleIcon extends Container {
    private Image icon;
    private Image crashedIcon;

    public ModuleIcon(String iconPath, String crashedIconPath, float x, float y, float width, float height, boolean visible, int zOrder, GuiListener basePoint) {
        super(x, y, width, height, visible, zOrder, basePoint);
        icon = new Image(iconPath, 0, 0, width, height, true, 0, basePoint);
        crashedIcon = new Image(crashedIconPath, 0, 0, width, height, true, -1, basePoint);
        addChild(icon);
        addChild(crashedIcon);
        setDamage(0);
    }

    /**
     * Damage from 0 (whole) to 1 (destroyed) is the crashed picture's opacity.
     */
    public void setDamage(float damage) {
        crashedIcon.setColor(new Color4(1f, 1f, 1f, damage));
    }
}
