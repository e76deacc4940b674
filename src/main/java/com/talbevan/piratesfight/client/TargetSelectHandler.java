/*
 * An image control that, when pressed before the battle is finished, makes the activity's current
 * target the selected one. If there is no current target, the previous selection stays but the
 * press is still consumed. After the battle is finished, it returns false so the press is not
 * handled.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.battle.objects.BattleShip;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class TargetSelectHandler extends TouchableImage {

    final Activity3D activity;

    TargetSelectHandler(Activity3D activity, String path, float x, float y, float width, float height, boolean autoPointerUp, int picId, GuiListener listener) {
        super(path, x, y, width, height, autoPointerUp, picId, listener);
        this.activity = activity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        if (!activity.finished) {
            BattleShip targetUnit = activity.getCurrentTarget();
            if (targetUnit != null) {
                activity.selectedTargetId = targetUnit.getId();
            }
            return true;
        }
        return false;
    }
}
