/*
 * A touchable image on the 3D screen. On pointer down it sets fightButtonPressed on Activity3D
 * before calling onFightButtonPressed, so the handler already sees the flag set. It returns true
 * for every press and does not call the superclass's onPointerDown.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class FightButton extends TouchableImage{

    final Activity3D activity;

    FightButton(Activity3D activity, String name, float x, float y, float width,
                       float height, boolean visible, int baseColor, GuiListener buttonListener){
        super(name, x, y, width, height, visible, baseColor, buttonListener);

        this.activity = activity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {

        activity.fightButtonPressed = true;

        activity.onFightButtonPressed();

        return true;
    }

}
