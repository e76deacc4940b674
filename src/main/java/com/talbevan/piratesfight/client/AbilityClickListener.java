/*
 * Handles a press on an ability button in battle. A recharged artillery ability starts aiming, a
 * ranged ability toggles its selection on the player's ship, and a counted ability is spent and
 * recorded. Spending updates the button's count text and appends a UsedAbilities entry, stamped
 * with the game clock's server time, to the activity's usedAbilities list. When the count reaches
 * zero the activity rebuilds its abilities. A press on an ability that is not recharged changes
 * nothing.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.client.UsedAbilities;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.abilities.AbilityButton;

class AbilityClickListener extends AbilityButton {
    final Activity3D activity;

    AbilityClickListener(Activity3D activity, AbilityInfo info) {
        super(info);
        this.activity = activity;
    }

    @Override
    public boolean onClick(PointerInfo pointerInfo) {
        if (ability.isRecharged()) {
            if (ability.getAbilityType() == AbilityType.ARTILLERY) {
                activity.playerShip.getTargetSelector().startAim(ability);
                activity.showAbilityBlocker(3000);
            } else {
                // Any non-artillery press first cancels a pending artillery aim.
                activity.playerShip.getTargetSelector().cancelAim();

                // Range takes precedence over count, so a ranged ability that still has charges is
                // toggled rather than spent.
                if (ability.getRange() > 0) {
                    // Pressing the same ranged ability twice selects it and then cancels it.
                    if (!activity.playerShip.isAbilitySelected(ability)) {
                        activity.playerShip.selectAbility(ability);
                    } else {
                        activity.playerShip.cancelAbility();
                    }
                } else if (ability.getCount() > 0) {
                    int newCount;

                    // A null type is handled like the default case, so it always spends one
                    // charge.
                    if (ability.getAbilityType() != null) {
                        switch (ability.getAbilityType()) {
                            case SELF: {
                                // self abilities are only spent when the ship is damaged
                                if (activity.playerShip.getHealth() < activity.playerShip.getMaxHealth()) {
                                    newCount = ability.decCount();
                                } else {
                                    newCount = ability.getCount();
                                }

                                break;
                            }

                            default: {
                                newCount = ability.decCount();

                                break;
                            }
                        }
                    } else {
                        newCount = ability.decCount();
                    }

                    // An entry is recorded only when getCount() differs from newCount. In the SELF
                    // branch at full health the two are equal, so nothing is recorded and the text
                    // is not changed.
                    if (ability.getCount() != newCount) {
                        setCountText(Integer.toString(ability.getCount()));

                        UsedAbilities ua = new UsedAbilities();
                        ua.setSubType(ability.getSubType());
                        ua.setCannonId(ability.getCannonInfo().getId());
                        ua.setVolleyId(ability.incAndGetVolleyId());
                        ua.setShotId(0);
                        ua.setShotTime(activity.gameClock.getServerTime());
                        activity.usedAbilities.add(ua);
                    }

                    // This runs whether or not an entry was recorded, so a count already at zero
                    // also triggers a rebuild.
                    if (ability.getCount() == 0) {
                        activity.refreshAbilities();
                    }
                }
            }
        }

        // Returns true in every case, including presses that changed nothing.
        return true;
    }
}
