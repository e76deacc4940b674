/*
 * Extends BattleShip with a list of recharging cannons (the units), plus one magic cannon and one
 * artillery cannon. setUnits replaces the list and recomputes the longest range among the units.
 * Each tick runs the base tick, calls the engine's applyTargets, then fires ready shots on every
 * unit and on the magic cannon. isInside and getActiveCannon both read the same unit list.
 */
package com.talbevan.battle.objects;

import android.os.SystemClock;

import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.talbevan.engine.GameEngine;
import com.talbevan.aiming.ArtilleryCannon;
import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.MagicCannon;
import com.talbevan.aiming.RechargingCannon;
import com.talbevan.physics.Vector3d;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MovableUnit extends BattleShip {

    protected List units;
    protected ArtilleryCannon artilleryCannon;
    protected MagicCannon magicCannon;
    /**
     * Largest getRange over the current units; 0 before setUnits and after setUnits with an empty
     * list.
     */
    protected float maxReach = 0;
    protected GameEngine owner;

    public MovableUnit(int teamId, GameEngine owner, Scene scene, Object3d root, float x, float z, int y, List models) {
        super(teamId, scene, root, x, z, y, models);

        // Starts empty rather than null, so isInside and getActiveCannon work before setUnits.
        this.units = Collections.emptyList();
        this.owner = owner;
        this.magicCannon = new MagicCannon(0, this);
        this.artilleryCannon = new ArtilleryCannon(this);

        magicCannon.resetSpread();
        artilleryCannon.resetSpread();
    }

    /**
     * Every element must be a RechargingCannon, or the cast throws ClassCastException. The list is
     * kept as passed, so its order decides getActiveCannon. Example: ranges 50, 120 and 80 give
     * maxReach 120.
     */
    public void setUnits(List units) {
        this.units = units;
        maxReach = 0;
        for (Iterator iter = units.iterator(); iter.hasNext(); ) {
            Cannon unit = (RechargingCannon) iter.next();
            maxReach = Math.max(maxReach, unit.getRange());
        }
    }

    @Override
    public void onTick(float dt) {
        super.onTick(dt);
        // Runs before the firing loop below, inside the same tick.
        owner.applyTargets(this);

        // One timestamp in milliseconds is shared by all units and magicCannon, so they judge
        // readiness by the same moment.
        long currentTime = SystemClock.elapsedRealtime();

        if (units != null) {
            for (Iterator iter = units.iterator(); iter.hasNext(); ) {
                RechargingCannon unit = (RechargingCannon) iter.next();
                unit.fireReadyShots(currentTime);
            }
        }
        magicCannon.fireReadyShots(currentTime);
    }

    @Override
    public void updateEnvironment(float dt, long gameTime) {
        super.updateEnvironment(dt, gameTime);
    }

    public ArtilleryCannon getArtilleryCannon() {
        return artilleryCannon;
    }

    public MagicCannon getMagicCannon() {
        return magicCannon;
    }

    /**
     * Returns true at the first unit whose canHitPoint accepts the point, and false for an empty
     * list.
     */
    public boolean isInside(Vector3d target) {
        for (Iterator iter = units.iterator(); iter.hasNext(); ) {
            RechargingCannon unit = (RechargingCannon) iter.next();
            if (unit.canHitPoint(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maximum fire distance.
     */
    public float getMaxRange() {
        return maxReach;
    }

    public int getLocationType() {
        return 2;
    }

    /**
     * Null when there are no units, otherwise the first unit in the list.
     */
    public Cannon getActiveCannon() {
        return units.size() == 0 ? null : (Cannon) units.get(0);
    }

    public GameEngine getEngine() {
        return owner;
    }

    public List getUnits() {
        return units;
    }
}
