/*
 * Touchable image that, when pressed, copies the activity's currently selected weapon into the
 * HUD: its ammo picture, ammo count, damage figure and sub-type.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class WeaponSlotButton extends TouchableImage {
    final Activity3D activity;

    WeaponSlotButton(Activity3D activity, String path, float x, float y, float width, float height, boolean visible, int zIndex, GuiListener listener) {
        super(path, x, y, width, height, visible, zIndex, listener);

        this.activity = activity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        // With no ship yet, the press changes nothing but still returns true.
        if (activity.playerShip != null) {
            // Unlike ItemSelectButton, the ammunition is not marked as chosen, so a selected
            // ability stays.
            activity.playerShip.setAmmoSelected(false);
            activity.ammoIcon.setTextureName(activity.playerShip.getCurrentAmmo().getPictureId());

            // Infinite ammo shows an empty count instead of a number.
            if (activity.playerShip.getCurrentAmmo().isInfinity()) {
                activity.ammoCountLabel.setText("");
            } else {
                activity.ammoCountLabel.setText(Integer.toString(activity.playerShip.getCurrentAmmo().getCount()));
            }

            // The shown damage is the base damage times the ammo coefficient, cut down to an int.
            // For example, 40 with a coefficient of 1.25 shows 50, and 33 with 1.5 gives 49.5 and
            // shows 49.
            activity.damageLabel.setText(Integer.toString((int) (activity.playerShip.getDamage() * activity.playerShip.getCurrentAmmo().getDamageCoef())));
            // The row's x is a quarter of the screen width minus the text width, so a wider number
            // moves the row further left.
            activity.damagePanel.setX(GuiConstants.screenHalfWidth / 2.0f - activity.damageLabel.getWidth());

            activity.selectedAmmoSubType = activity.playerShip.getCurrentAmmo().getSubType();
        }

        return true;
    }
}
