/*
 * A touchable image that, when pressed, selects the player ship's current ammo and refreshes the
 * ammo icon, count and damage readouts on the activity. It always returns true, even when there is
 * no ship and nothing changes.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ItemSelectButton extends TouchableImage {
    final Activity3D activity;

    ItemSelectButton(Activity3D activity3D, String imageId, float x, float y, float width, float height, boolean pickable, int layer, GuiListener listener) {
        super(imageId, x, y, width, height,pickable, layer, listener);
        activity = activity3D;
    }

    @Override
    public boolean onPointerDown(PointerInfo event) {
        if (activity.playerShip != null) {
            activity.playerShip.setAmmoSelected(true);
            activity.ammoIcon.setTextureName(activity.playerShip.getCurrentAmmo().getPictureId());
            if (activity.playerShip.getCurrentAmmo().isInfinity()) {
                // Infinite ammo shows no count at all rather than a number.
                activity.ammoCountLabel.setText("");
            } else {
                activity.ammoCountLabel.setText(Integer.toString(activity.playerShip.getCurrentAmmo().getCount()));
            }
            // Shown damage is ship damage times the ammo coefficient, truncated to an int: 40 ×
            // 1.5 gives 60, and 40 × 1.25 gives 50. The panel's x is then a quarter of the screen
            // width minus the label width: a half-width of 400 and a label width of 50 give 200 −
            // 50 = 150.
            activity.damageLabel.setText(Integer.toString((int) (activity.playerShip.getDamage() * activity.playerShip.getCurrentAmmo().getDamageCoef())));
            activity.damagePanel.setX(GuiConstants.screenHalfWidth / 2.0F - activity.damageLabel.getWidth());
            activity.selectedAmmoSubType = activity.playerShip.getCurrentAmmo().getSubType();
        }
        return true;
    }
}
