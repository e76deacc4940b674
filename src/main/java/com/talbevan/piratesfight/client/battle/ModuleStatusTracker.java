/*
 * Keeps the HUD panel's module damage icons in step with server responses. Module info entries
 * register one icon per module id, whose damaged-image path is derived from the normal one. Module
 * state entries then show the icon when health is below half and remove it when health recovers.
 * The crashedModules set records which icons are on the panel, so each is added and removed only
 * once. setPanel must be called before any response carrying module info, because icon creation
 * reads the panel's icon size.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.ModuleInfoDTO;
import com.talbevan.piratesfight.client.bean.game.ModuleStateDTO;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.icons.ModuleIcon;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ModuleStatusTracker {
    /**
     * Maps module id to its ModuleIcon; a repeated info entry for the same id replaces the stored
     * icon.
     */
    private Map moduleIcons = new HashMap();
    /**
     * Ids of modules whose icon is currently on the panel.
     */
    private Set crashedModules = new HashSet();

    private Container panel;

    public void setPanel(Container panel) {
        this.panel = panel;
    }

    public void updateModules(GameResponse response) {
        if (response.getModuleInfoDTOs() != null) {
            for (int i = 0, j = response.getModuleInfoDTOs().size(); i < j; i++) {
                ModuleInfoDTO info = (ModuleInfoDTO)response.getModuleInfoDTOs().get(i);
                // Icons are registered before the state loop, so states in the same response can
                // refer to modules introduced by that response.
                moduleIcons.put(info.getModuleId(), createCrashedIcon(info.getIcoId()));
            }
        }

        if (response.getModuleStateDTOs() != null) {
            for (int i = 0, j = response.getModuleStateDTOs().size(); i < j; i++) {
                ModuleStateDTO stateDTO = (ModuleStateDTO)response.getModuleStateDTOs().get(i);

                if (isModuleDamaged(stateDTO)) {
                    // Expects the module id to have been registered by an info entry in this or an
                    // earlier response.
                    ModuleIcon crashedIcon = (ModuleIcon)moduleIcons.get(stateDTO.getModuleId());
                    // Damage is the missing share of health, so health 0.3 gives damage 0.7; it is
                    // refreshed on every damaged state, even when the icon is already shown.
                    crashedIcon.setDamage(1 - stateDTO.getHealthPercent());
                    if (!crashedModules.contains(stateDTO.getModuleId())) {
                        panel.addChild(crashedIcon);
                        crashedModules.add(stateDTO.getModuleId());
                    }
                } else {
                    // A module that was never shown needs no removal, so healthy states for it do
                    // nothing.
                    if (crashedModules.contains(stateDTO.getModuleId())) {
                        panel.removeChild((GuiElement)moduleIcons.get(stateDTO.getModuleId()));
                        crashedModules.remove(stateDTO.getModuleId());
                    }
                }
            }
        }
    }

    /**
     * Inserts "_crashed" before the last dot: "ui/gun.png" gives "ui/gun_crashed.png", "a.b.png"
     * gives "a.b_crashed.png", and "gun" gives "gun_crashed"; a dot at position 0 counts as no
     * extension, so ".png" gives ".png_crashed".
     */
    private ModuleIcon createCrashedIcon(String icoId) {
        String crashedIconPath;

        int dotPosition = icoId.lastIndexOf('.');
        if (dotPosition > 0) {
            crashedIconPath = icoId.substring(0, dotPosition) + "_crashed." + icoId.substring(dotPosition + 1);
        } else {
            crashedIconPath = icoId + "_crashed";
        }

        float iconSize = panel.getIconSize();
        return new ModuleIcon(icoId, crashedIconPath,
                              0.0F, 0.0F, iconSize, iconSize, true,
                              1,
                              GuiListener.LEFT_DOWN);

    }

    private boolean isModuleDamaged(ModuleStateDTO stateDTO) {
        // Exactly 0.5 counts as undamaged.
        return stateDTO.getHealthPercent() < 0.5f;
    }
}
