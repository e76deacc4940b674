/*
 * Turns touch-stick input into an aim point around the player's ship and drives a ground aim
 * effect and a target pointer. When ready (the active cannon is not a mortar, no ability is
 * selected and no target is locked), a deflected stick places the aim just inside range in the
 * stick's direction. Otherwise the stick makes the aim drift at a speed that grows with
 * deflection. With a target ship selected, the aim follows that ship. localAim holds the aim as an
 * offset in the ship's rotated frame; clamping and effect placement work on it and then convert
 * back to world aimPosition.
 */
package com.talbevan.aiming;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.Controller;

public class TouchAimController implements Controller {
    private BattleShip target;
    private boolean touching = false;
    private Vector2d aimDirection = new Vector2d();
    private Vector3d aimPosition = new Vector3d(0, 0, 0);
    private Vector3d localAim = new Vector3d(0, 0, 0);
    private boolean enabled = true;
    private boolean ready = false;
    /**
     * centered means no target and an aim point close to the ship; it controls whether the aim
     * effect is shown.
     */
    private boolean centered = true;
    private CannonController ship;
    private Effect aimEffect;

    public TouchAimController(CannonController p, Object3d rootNode) {
        ship = p;
        aimEffect = new Effect(31);
        rootNode.addChild(aimEffect);
    }

    private void updateCentered() {
        // The squared distance below 10000 means closer than 100 units. For example, an aim 60
        // units away gives 3600 and counts as centered.
        centered = target == null && aimPosition.sqrDistTo(ship.getPosition()) < 10000;
    }

    @Override
    public void update(long now, int deltaMs) {
        Cannon cannon = this.ship.getActiveCannon();
        if (cannon != null) {
            // Readiness is recomputed every tick only while a cannon exists; with no cannon it
            // keeps its last value.
            setReady(!(cannon.isMortar()) && !this.ship.hasAbility());
        }
        float maxRange = this.ship.getMaxRange();
        // The range used comes from the cannon findTarget picks for the current aim point, or the
        // ship's maximum range when none fits.
        Cannon tgtCannon = this.ship.findTarget(this.getAimPoint());
        if (tgtCannon != null) {
            maxRange = tgtCannon.getRange();
        }
        if (enabled && touching) {
            if (!isReady()) {
                // Drift mode moves the aim by direction times frame milliseconds, so a longer
                // frame moves it further. A locked target blocks the drift.
                if (target == null) aimPosition.add(aimDirection.clone().scale(deltaMs));
            } else if (aimDirection.sqrLength() > 0.040000003F) {
                centered = false;
                aimPosition.set(new Vector3d(maxRange - 5, 0, 0).rotateZ(aimDirection.getAngle()).add(ship.getPosition()));
            }
        }
        updateCentered();
        if (target != null) {
            ship.getTargetPointer().setVisible(true);
            ship.getTargetPointer().update(aimPosition.x, aimPosition.y, ship.isInside(aimPosition));
        } else ship.getTargetPointer().setVisible(false);
        if (aimEffect != null) {
            aimEffect.setVisible(!isCentered() && enabled);
        }
        // The aim is flattened to the ground before the effect is placed and clamped.
        aimPosition.setZ(0);
        updateEffect();
    }

    @Override
    public boolean isLocked() {
        return isReady();
    }

    @Override
    public boolean isTargetSelectionEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    private void updateEffect() {
        // Free aim is clamped to range; a locked target overrides the aim with the target's
        // position.
        if (target == null) clampAimToRange();
        else syncToTarget();
        if (aimEffect != null) {
            // localAim.z goes in the effect's second coordinate and y in the third.
            aimEffect.setPosition(localAim.x, localAim.z, localAim.y);
            aimEffect.setRotationY(-ship.getObject3d().getRotationY());
            Vector3d aimPoint = getAimPoint();
            Cannon ct = this.ship.findTarget(aimPoint);
            // colour depends on whether the cannon can reach the aim point
            aimEffect.setParami(5, ct != null && ct.canHitPoint(aimPoint) ? 0xC0FFFFFF : 0xC00000FF);
        }
    }

    private void syncToTarget() {
        // The aim copies the target's world position. localAim becomes its offset from the ship,
        // rotated by the ship's yaw in radians.
        Vector3d tgtPos = target.getPosition();
        Vector3d shipPos = ship.getPosition();
        float rot = MathUtil.degreesToRadians(ship.getObject3d().getRotationY());
        aimPosition.set(tgtPos);
        localAim.set(aimPosition).sub(shipPos).rotateZ(rot);
    }

    private void clampAimToRange() {
        Vector3d shipPos = ship.getPosition();
        float rot = MathUtil.degreesToRadians(ship.getObject3d().getRotationY());
        // Clamp range is the maximum range minus 1 and never negative. For example, a range of 0.5
        // gives 0.
        float range = Math.max(0, ship.getMaxRange() - 1);
        // Only while touching is the local offset rebuilt from the world aim. Otherwise the last
        // offset is reused, so the aim turns and moves along with the ship.
        if (touching) {
            localAim.set(aimPosition).sub(shipPos).rotateZ(rot);
        }
        localAim.clamp(0, range);
        aimPosition.set(localAim).rotateZ(-rot).add(shipPos);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling resets the aim only when ready with no target; otherwise it just recomputes
        // centered. Disabling does neither. Both paths end in onRelease, which clears touching and
        // hides the pointer.
        if (enabled) {
            if (!ready || target != null) {
                updateCentered();
            } else {
                reset();
            }
        }
        this.enabled = enabled;
        if (aimEffect != null) {
            aimEffect.setVisible(!isCentered() && this.enabled);
        }
        onRelease(null);
    }

    @Override
    public Vector3d getAimPoint() {
        // Height is the cannon's own z only for a found cannon that is not MAGIC. Magic, no
        // cannon, or a locked target all give z 0.
        if (target == null) {
            Cannon ct = this.ship.findTarget(aimPosition);
            if (ct != null) {
                if (ct.getType() == CannonType.MAGIC) return aimPosition.clone().setZ(0);
                else return aimPosition.clone().setZ(ct.getPosition().getZ());
            } else {
                return aimPosition.clone().setZ(0);
            }
        } else {
            return aimPosition.clone().setZ(0);
        }
    }

    public boolean isReady() {
        // Unlike the raw flag, this also requires no locked target and being enabled.
        return ready && target == null && enabled;
    }

    private void setReady(boolean v) {
        ready = v;
    }

    @Override
    public void onPress(Vector2d dir) {
        touching = true;
        onMove(dir);
    }

    @Override
    public void onRelease(Vector2d dir) {
        touching = false;
        this.ship.getTargetPointer().setVisible(false);
        // On release, a centered aim snaps back onto the ship, and ready aiming resets fully.
        if (this.isCentered()) this.aimPosition.set(this.ship.getPosition());
        if (isReady()) reset();
    }

    @Override
    public void draw(long now, int delta) {
    }

    @Override
    public void onMove(Vector2d dir) {
        // A null direction stops drift. Otherwise the direction is ORT turned by the negated
        // toRightAngle of the stick angle and scaled by half the stick length.
        if (dir == null) aimDirection.set(0, 0);
        else
            aimDirection.set(Vector2d.ORT).rotate(-this.ship.getAimer().toRightAngle(dir.getAngle())).scale((dir.length() * 0.5f));
    }

    public void reset() {
        // Marks the aim centered, recomputes readiness from the cannon and ability, and hides the
        // effect.
        centered = true;
        setReady(canAim());
        aimEffect.setVisible(!isCentered() && enabled);
    }

    /**
     * Direct aiming needs a cannon that is not a mortar and no selected ability (the rule update
     * applies each tick); with no cannon there is nothing to aim.
     */
    private boolean canAim() {
        Cannon cannon = this.ship.getActiveCannon();
        return cannon != null && !cannon.isMortar() && !this.ship.hasAbility();
    }

    public void setTarget(BattleShip to) {
        target = to;
        // A target moves the aim onto it. Clearing it while ready recentres on the ship. Clearing
        // it otherwise keeps the aim and recomputes its local offset.
        if (to != null) {
            aimPosition.set(to.getPosition());
        } else if (ready) {
            centered = true;
            aimPosition.set(ship.getPosition());
            localAim.set(0, 0, 0);
        } else {
            Vector3d shipPos = ship.getPosition();
            float rot = MathUtil.degreesToRadians(ship.getObject3d().getRotationY());
            localAim.set(aimPosition);
            localAim.sub(shipPos).rotateZ(rot);
        }
        this.ship.getTargetPointer().setVisible(to != null);
        updateEffect();
    }

    @Override
    public void setPosition(Vector3d p) {
        aimPosition.set(p);
        aimPosition.setZ(0);
        setTarget(null);
    }

    @Override
    public Vector2d getTargetPosition() {
        // Returns the target's position as a new 2D vector, or null when no target is selected.
        if (target != null) {
            Vector2d p = new Vector2d();
            target.copyPositionTo(p);
            return p;
        } else {
            return null;
        }
    }

    @Override
    public boolean isCentered() {
        return centered;
    }
}
