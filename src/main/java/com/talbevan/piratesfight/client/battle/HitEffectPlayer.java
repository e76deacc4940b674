/*
 * Plays a hit effect on each ship named in a game response's hit points, attaching a scaled effect
 * at the hit position to that ship's root node.
 */
package com.talbevan.piratesfight.client.battle;

import com.rensabex.effects.Effect;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.engine.GameEngine;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.HitPointDTO;

import java.util.List;

public class HitEffectPlayer {
    private GameEngine world;

    public HitEffectPlayer(GameEngine world) {
        this.world = world;
    }

    public void playHitEffects(GameResponse response, CannonController ship) {
        List hitPoints = response.getHitPoints();
        if (hitPoints != null) {
            int j = hitPoints.size();
            for (int i = 0; i < j; i++) {
                HitPointDTO dto = (HitPointDTO)hitPoints.get(i);
                // Targets not found in the engine are skipped silently.
                BattleShip foundShip = world.findById(Long.valueOf(dto.getTargetId()));

                if (foundShip != null) {
                    // A new Effect is created for each hit and added as a child of the target's
                    // root, so it is positioned in the ship's own space.
                    Effect effect = new Effect(39);

                    effect.setPosition(
                            dto.getPosition().x,
                            -dto.getPosition().y,
                            dto.getPosition().z,
                            true);

                    effect.setScale(10.0F, 10.0F, 10.0F);
                    effect.setParami(0, 2000);
                    foundShip.getRoot().addChild(effect);
                }
            }
        }
    }
}
