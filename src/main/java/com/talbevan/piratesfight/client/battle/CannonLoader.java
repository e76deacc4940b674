/*
 * Turns the cannon list of the player's ship from a server game response into configured
 * RechargingCannon objects and installs them on the ship's cannon controller. createCannons builds
 * one cannon per CannonInfo, copies its settings through applyCannonSettings, resets its spread,
 * then hands the whole list to the controller and calls the overridable onCannonsCreated hook.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.RechargingCannon;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.physics.MathUtil;
import com.talbevan.piratesfight.client.bean.game.CannonInfo;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.hints.ServerClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CannonLoader {
    private ServerClock battle;

    public CannonLoader(ServerClock client) {
        this.battle = client;
    }

    /**
     * If the response's ship has no cannon list, nothing is created, the controller's units are
     * left as they were, and onCannonsCreated is not called.
     */
    public void createCannons(GameResponse response, CannonController myBattleShip) {
        List cannonInfos = response.getMyShip().getCannons();
        if (cannonInfos != null) {
            List myShips = new ArrayList(cannonInfos.size());
            for (Iterator iterator = cannonInfos.iterator(); iterator.hasNext(); ) {
                CannonInfo cannonInfo = (CannonInfo)iterator.next();

                // The cannon type is looked up from the info's type string through
                // CannonType.valueOf.
                RechargingCannon cannon = new RechargingCannon(cannonInfo.getId(), myBattleShip, CannonType.valueOf(cannonInfo.getType()));

                applyCannonSettings(cannon, cannonInfo);
                // Spread is reset only after every setting has been copied onto the cannon.
                cannon.resetSpread();

                myShips.add(cannon);
            }

            // The whole list replaces the controller's units in one call, after every cannon is
            // built.
            myBattleShip.setUnits(myShips);

            onCannonsCreated(myBattleShip);
        }
    }

    /**
     * Empty hook, called once per createCannons only when a cannon list was present; subclasses
     * can override it to react to the new cannons.
     */
    public void onCannonsCreated(CannonController cannonController) {
        //Empty
    }

    public void applyCannonSettings(Cannon cannon, CannonInfo info) {
        //Cannon setting.
        cannon.setVolleyCount(info.getCount());
        cannon.setRange(info.getRange());
        cannon.setChargeTime(info.getChargeTime());
        // Reload time is fixed at 250 for every cannon rather than taken from the info.
        cannon.setReloadTime(250);
        cannon.setCannonIndex(info.getDamage());
        cannon.setShotSequence(info.getVolleyId());
        // The server-reported last shot time goes through the ServerClock's adjust before it is
        // stored.
        cannon.setLastShotTime(battle.adjust(info.getLastShotTime()));

        cannon.setSpreadMin(info.getMinSpreadAngle());
        cannon.setSpreadMax(info.getMaxSpreadAngle());

        cannon.setMinElevation(info.getMinVerticalAngle());
        cannon.setMaxElevation(info.getMaxVerticalAngle());

        cannon.setYawSpeed(info.getHorizontalAngleVelocity());
        cannon.setPitchSpeed(info.getVerticalAngleVelocity());
        cannon.setSpreadRate(info.getReductionSpeed());

        // The firing arc width is end minus start after converting both to radians, so a start of
        // 60 degrees and an end of 120 degrees gives about 1.047 radians.
        float fov = MathUtil.degreesToRadians(info.getEndAngle()) - MathUtil.degreesToRadians(info.getStartAngle());
        cannon.setAngleBand(fov);
        // The cannon faces the middle of its arc: start plus half the width, so 60 to 120 degrees
        // gives about 1.571 radians (90 degrees), then passed through MathUtil.wrapAngle.
        cannon.setAngle(MathUtil.wrapAngle(MathUtil.degreesToRadians(info.getStartAngle()) + (fov / 2)));

        cannon.setGoodsPositions(info.getCannonPositions());
        cannon.setLateralDrift(info.getVelocity());
        cannon.setGravity(info.getGravity());
        cannon.setTrajectoryType(info.getTrajectory());
    }
}
