/*
 * Replays shots reported by the server on the client using one reusable BaseCannon. The cannon is
 * set up once with a full-circle firing arc, no spread, plus or minus 90 degrees of elevation and
 * a single goods position. For each shot, handleShots copies the shot's cannon type and ballistics
 * onto the cannon and the ShotBallisticsHook, picks an owner, places the firing point, aims at the
 * destination and begins a volley. The hook builds each ball and reports it through onShotCreated.
 * The cannon, goods position and hook fields are shared and overwritten per shot, so shots are
 * handled one after another.
 */
package com.talbevan.piratesfight.client.battle;

import com.rensabex.core.Object3d;
import com.talbevan.aiming.BallProjectile;
import com.talbevan.aiming.BaseCannon;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.engine.GameEngine;
import com.talbevan.piratesfight.client.bean.game.CannonGoodsPosition;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.ServerShot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShotController {
    /**
     * Package-private so ShotBallisticsHook can reach the ball factory.
     */
    GameEngine world;

    /**
     * The only firing point, held in a one-element list; its position is rewritten for every shot.
     */
    private CannonGoodsPosition goodsPosition = new CannonGoodsPosition();
    private List cannonList = new ArrayList(1);
    private BaseCannon cannonObject;
    private MovableUnit worldObject;

    private ShotBallisticsHook ballisticsHook = new ShotBallisticsHook(this);

    public ShotController(GameEngine onEngineStep) {
        this.world = onEngineStep;

        cannonList.add(goodsPosition);

        // Placeholder owner for shots whose starting ship is not in the engine; its Object3d
        // provides the native pointer the hook reads.
        worldObject = new MovableUnit(-21, world, null, new Object3d(), 0.0F, 0.0F, 0, null);
        cannonObject = new BaseCannon(-1, null, null);
        cannonObject.setVolleyCount(1);
        cannonObject.setAngle(0);
        // An arc of 2π with its centre at 0 lets the cannon aim in any horizontal direction.
        cannonObject.setAngleBand((float) (Math.PI * 2));
        cannonObject.setSpreadMin(0);
        cannonObject.setSpreadMax(0);
        // Elevation limits of plus or minus π/2 allow any vertical aim.
        cannonObject.setMinElevation((float) -Math.PI / 2);
        cannonObject.setMaxElevation((float) Math.PI / 2);
        cannonObject.setYawSpeed((float) (Math.PI * 2));
        cannonObject.setPitchSpeed((float) (Math.PI * 2));
        cannonObject.setGoodsPositions(cannonList);
        // Projectiles fired by this cannon are created by the hook, not by a default solver.
        cannonObject.setShotSolver(ballisticsHook);
        cannonObject.setEngine(onEngineStep);
    }

    public void handleShots(GameResponse object) {
        if (object.getShots() != null) {
            for (Iterator iterator = object.getShots().iterator(); iterator.hasNext(); ) {
                ServerShot shotDTO = (ServerShot)iterator.next();

                // A missing ship selects the placeholder branch below rather than skipping the
                // shot.
                BattleShip ship = world.findById(Long.valueOf(shotDTO.getStartID()));

                // Type, ballistics and hook settings are applied before the owner is chosen, so
                // both branches fire with this shot's values.
                cannonObject.setType(shotDTO.getCannonType());
                ballisticsHook.radius = shotDTO.getRadius();
                ballisticsHook.ballType = shotDTO.getBallType();
                cannonObject.setRange(shotDTO.getDistance());
                cannonObject.setGravity(shotDTO.getGravity());
                cannonObject.setTrajectoryType(shotDTO.getTrajectory());
                cannonObject.setLateralDrift(shotDTO.getVelocity());

                if (ship != null) {
                    cannonObject.setOwner(ship);
                    if (cannonObject.getType() == CannonType.BOARD_R) {
                        // For BOARD_R shots the local position's Y is flipped in place on the DTO
                        // itself.
                        shotDTO.getLocalPosition().invertY();
                    }

                    // With a known ship the firing point is the shot's local position, relative to
                    // that ship.
                    goodsPosition.setPosition(shotDTO.getLocalPosition());
                    cannonObject.setGoodsPositions(cannonList);
                    cannonObject.setAimPoint(shotDTO.getDestinationWorld(), true);
                    cannonObject.beginVolley(false);
                }
                else {
                    // The placeholder takes the shot's side through GameSide.valueOf, and the hook
                    // passes that side on to the ball.
                    worldObject.setSide(GameSide.valueOf(shotDTO.getGameSide()));
                    if (cannonObject.getType() == CannonType.BOARD_R) {
                        // In this branch the world start position is the one flipped for BOARD_R.
                        shotDTO.getStartWorld().invertY();
                    }
                    cannonObject.setOwner(worldObject);
                    // Without a ship the firing point is the shot's world start position.
                    goodsPosition.setPosition(shotDTO.getStartWorld());
                    cannonObject.setGoodsPositions(cannonList);
                    cannonObject.setAimPoint(shotDTO.getDestinationWorld(), true);
                    cannonObject.beginVolley(false);
                }
            }
        }
    }

    /**
     * Empty hook, called by ShotBallisticsHook for each ball created; subclasses can override it.
     */
    protected void onShotCreated(BallProjectile projectile) {
        //Empty.
    }
}
