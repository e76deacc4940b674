/*
 * Rebuilds a ship's status bar from the crit icon resource names in a moving-object update, adding
 * one 40 by 40 image per name.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.battle.objects.BattleShip;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Image;

import java.util.Iterator;

public class CritIconRenderer {
    public void showCritIcons(GameMovingObject response, BattleShip ship) {
        // A null icon list leaves the current bar untouched; a non-null list, even an empty one,
        // clears it first.
        if (response.getCritIcons() != null) {
            ship.getStatusBar().removeAllChildren();
            for (Iterator i = response.getCritIcons().iterator(); i.hasNext(); ) {
                String resource = (String) i.next();
                ship.getStatusBar().addChild(new Image(resource, 0.0F, 0.0F, 40.0F, 40.0F, true,
                                                  1,
                                                  GuiListener.LEFT_DOWN));
            }
        }
    }
}
