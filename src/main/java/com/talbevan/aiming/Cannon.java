package com.talbevan.aiming;

import android.os.SystemClock;
import android.util.FloatMath;

import com.rensabex.geometry.gcondition;
import com.talbevan.engine.GameEngine;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.trajectory.Trajectory;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Trig;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonGoodsPosition;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.List;

/**
 * Weapon mount on a ship. It turns yaw and pitch toward an aim point at limited rates, tracks a
 * predicted landing point and fires volleys of projectiles, one slot position per shot.
 */
public class Cannon implements AimTarget {
	// ---------------------------------------------------------------------
	// Identity & model parameters
	// ---------------------------------------------------------------------
	private int cannonId;
	/** Physical weapon type. */
	protected CannonType type;
	/** Number of shots per volley. */
	protected int volleyCount;
	/** Maximum firing distance. */
	protected float range;
    /** Squared max-range for fast in-range checks (derived from range). */
    private float sqrMaxRange;
	/** Width of the firing arc (radians). */
	protected float angleBand;
    /**
     * Bounds for spread; updateAim keeps spread inside them and resetSpread jumps to the maximum.
     */
    protected float spreadMin;
    protected float spreadMax;
	/** Minimum launch elevation (radians). */
	protected float minElevation;
    /** Maximum launch elevation (radians). */
	protected float maxElevation;
	/** Full reload time after a volley, ms. */
	protected int chargeTime;
	/** Interval between shots within a volley, ms. */
	protected int reloadTime;
	/** Muzzle speed. */
	protected float muzzleVelocity = 100.0F;
	/** Projectile speed used when leading a moving aim point. */
	protected float lateralDrift;
	/** Weapon arc orientation relative to the ship's keel, radians. */
	protected float angle;
	/** Cannon index. */
	protected int cannonIndex;
	/** Aiming model: flat or mortar. */
	protected TrajectoryType trajectoryType;
	/** Gravity used for the ballistic arc. */
	protected float gravity;
    /** Rates of change for yaw, pitch and spread. */
	protected float yawSpeed, pitchSpeed, spreadRate;
	// ---------------------------------------------------------------------
	// State & runtime
	// ---------------------------------------------------------------------
	/** Owning ship. */
	protected BattleShip owner;
	/** Currently targeted ship. */
	private BattleShip target;
	/** Slot positions of the cannon on the ship. */
	private List slotPositions;
	/** Current spread. */
	protected float spread;
	/** Current gunnery-frame yaw. */
	protected float yaw;
	/** Current gunnery-frame pitch. */
	protected float pitch;
	/** Horizontal reach at the current pitch, capped by the range. */
	protected float reach;
	/** Predicted landing point in world space. */
	protected Vector3d landingPoint = new Vector3d();
	/** Landing point smoothed in the gunnery frame. */
	protected Vector3d smoothedPoint = new Vector3d();
	/** Traced landing point in the gunnery frame that {@link #smoothedPoint} moves toward. */
	protected Vector3d smoothTarget = new Vector3d();
	/** Whether the landing point follows {@link #smoothTarget}. */
	protected boolean hasSmoothedPoint = false;
	/** Gunnery-frame yaw toward the aim point, clamped to the arc. */
	protected float solvedYaw;
	/** Gunnery-frame launch pitch toward the aim point. */
	protected float solvedPitch;
	protected Vector3d muzzle = new Vector3d(); //muzzle position in gunnery frame
	protected float height = 0.0F;        //height of the muzzle
	protected Vector3d aimPoint = new Vector3d();   //position of the target
	/** Gravity acceleration for trajectory tests. */
	Vector3d sweepScratch = new Vector3d();
    /** Shared scratch for building projectile direction without allocating
     * (see {@link #aimDirectionInto(Vector3d, Vector3d, Vector3d)}). */
    Vector3d dirScratch = new Vector3d();

    /**
     * Filter for the world trace in traceShot; its per-trace arguments are refilled on each call.
     */
    private gcondition slowCondition = new gcondition();
	// ---------------------------------------------------------------------
	// Projectile generation & shot timing
	// ---------------------------------------------------------------------
	/** Aim point locked for the current volley, or {@code null} to follow the live aim. */
	protected Vector3d aimSnapshot;
	/** Velocity of the aim point used for leading shots. */
	protected Vector2d velocity;
	/** Creates projectiles for fired shots. */
	protected ProjectileFactory solver;
    /** Receives every created projectile. */
    protected ProjectileListener shotHandler;
	/** Shots fired in the current volley. */
	protected int shotsFired;
	/** Time of the most recent shot (or the volley start). */
	protected long lastShotTime;
	/** Per-volley counter. */
	protected int shotSequence;
	/** Shots fired this volley; selects the slot position of the next shot. */
	protected int tickCount;
	/** Horizontal distance from the muzzle to the landing point. */
    protected float impactDistance;
    /** Tracer of the current aim. */
	protected Trajectory tracer = new Trajectory();

	public Cannon(int id, MovableUnit owner, CannonType type) {
		this.cannonId = id;
		this.owner = owner;
		this.type = type;
        // Same condition setup as the one in ShotCollider.
        slowCondition.setCondition(2, 2, 0, 0);
	}

	/** Restore spread to maximum. */
	public void resetSpread() {
		spread = spreadMax;
    }

	/** Arc altitude at horizontal distance x from the muzzle (gunnery frame: range=+X, height=+Z). */
	private float arcHeight(float x, float pitchRad) {
		float t = (float) Math.tan(pitchRad);
        // Parabola in tan form: muzzle.z + x*t - g*x^2*(1+t^2)/(2v^2). With v=100, g=10, t=1 (45
        // degrees) and x=500 it gives muzzle.z + 500 - 250.
        return muzzle.z + x * t - (t * t + 1.0F) * (gravity * x * x / (2.0F * muzzleVelocity * muzzleVelocity));
	}

	/** Horizontal distance at which a shot launched at 'pitchRad' from the muzzle height reaches zero height. */
	protected float rangeForAngle(float pitchRad) {
		float u = muzzleVelocity * Trig.sin(pitchRad);
		// Positive root of the time for the shell to fall from the muzzle height to zero. With
		// height 0, v=100, g=10 and 30 degrees: tb = 100/10 = 10, and the range is 10*cos30*100,
		// about 866. Gravity must be nonzero.
		float tb = (u + Trig.sqrt(u * u + 2.0F * gravity * height)) / gravity; // equation for the time to h = 0
		return tb * (Trig.cos(pitchRad) * muzzleVelocity);
	}

	/** In-arc + max-range: can this cannon hit {target}? */
	public boolean canHitTarget(BattleShip target) {
		// Compares squared horizontal distances, so height is ignored and no sqrt is needed.
		// sqrMaxRange is kept current only by setRange.
		return isInArcOf(target) && owner.getPosition4().sqrXYDist(target.getPosition4()) <= sqrMaxRange;
	}

	/** In-arc + max-range for a fixed point. */
	public boolean canHitPoint(Vector3d p) {
		return isPointInArc(p) && owner.getPosition4().sqrXYDist(p) <= sqrMaxRange;
	}

	/** Convert a world point to this ship's gunnery frame. */
	protected Vector3d toLocal(Vector3d pw) {
		// Rotates the offset from the owner by minus the owner's yaw; toWorld applies the opposite
		// rotation. Both allocate a new vector on every call.
		float ownerYaw = owner.getMotionAngle(); // world yaw about +Z
		Vector3d ownerPW = owner.getPosition4();
		float s = Trig.sin(ownerYaw);
		float cos = Trig.cos(ownerYaw);
		return new Vector3d(
				(pw.x - ownerPW.x) * cos + (pw.y - ownerPW.y) * s,           // X' = range (forward)
				cos * (pw.y - ownerPW.y) + s * (ownerPW.x - pw.x),           // Y' = horizontal width
				pw.z - ownerPW.z);                                           // Z' = height
	}

	/** Convert a gunnery-frame point to the world frame by the owner's yaw. Inverse of {@link #toLocal}. */
	public Vector3d toWorld(Vector3d g) {
		float ownerYaw = owner.getMotionAngle(); // world yaw about +Z
		Vector3d ownerPW = owner.getPosition4();
		float s = Trig.sin(ownerYaw);
		float cos = Trig.cos(ownerYaw);
		return new Vector3d(
				g.x * cos - g.y * s + ownerPW.x,   // X' = range (forward)
				g.x * s + g.y * cos + ownerPW.y,   // Y' = horizontal width
				ownerPW.z + g.z);                                       // Z' = height
	}

	/** Is {target} inside this cannon's firing arc? */
	public boolean isInArcOf(BattleShip target) {
		return isPointInArc(target.getPosition4());
	}

	/** Is a fixed point inside this cannon's firing arc? */
	public boolean isPointInArc(Vector3d point) {
		return isAngleInArc(owner.getPosition4().getXYAngle(point));
	}

	/** Is a world yaw inside the arc of width {@link #angleBand}? */
	public boolean isAngleInArc(float angle) {
		return isWithinArc(angle, angleBand);
	}

	/** Is a world yaw inside an arc of the given {@code width} around the cannon's direction? */
	public boolean isWithinArc(float angle, float width) {
		// The arc is centred on the ship heading plus this.angle and extends width/2 to each side.
		return MathUtil.absAngleDifference(owner.getMotionAngle() + this.angle, angle) <= width / 2.0F;
	}

	/** Clamp a gunnery-frame yaw to the arc edges. */
	protected float clampToArc(float angle) {
		// Measured against this.angle only, so the input must be in the gunnery frame. An
		// out-of-arc angle snaps to the nearer edge: with angle 90, band 60 and input 150, the
		// diff is 60, above 30, so the result is 120.
		float diff = MathUtil.angleDifference(this.angle, angle);
		if (Math.abs(diff) > angleBand * 0.5f)
			angle = diff > 0 ? this.angle + angleBand * 0.5f : this.angle - angleBand * 0.5f;
		return angle;
	}

	public boolean isReady(long now) {
		// Needs the whole volley fired and the charge time fully elapsed (strictly).
		// setVolleyCount marks a fresh cannon as having finished its volley.
		return shotsFired == volleyCount && lastShotTime + chargeTime < now;
	}

	/** Reload progress fraction (0 while a volley is still firing). */
	public float reloadProgress(long now) {
		// Not clamped, so the value goes above 1 once chargeTime has passed. chargeTime must be
		// nonzero.
		return shotsFired < volleyCount ? 0.0F : (float) (now - lastShotTime) / chargeTime;
	}

	/** Begin a volley. {@code snapshot} locks the current aim point for the whole volley.
	 * Fires the first shot immediately; the rest follow via {@link #fireReadyShots(long)}. */
	public synchronized void beginVolley(boolean snapshot) {
		// The clone stays fixed for the volley even if setAimPoint changes aimPoint later.
		aimSnapshot = snapshot ? aimPoint.clone() : null;
		shotSequence++;
		tickCount = 0;
		shotsFired = 0;
		fireShot();
		// Must come after fireShot, which has just advanced lastShotTime by reloadTime. This
		// overwrites that value so follow-up shots are timed from now.
		lastShotTime = SystemClock.elapsedRealtime();
	}

	/** Fire every due follow-up shot. */
	public synchronized void fireReadyShots(long now) {
		// fireShot advances lastShotTime by one reloadTime per shot. A late call therefore fires
		// every overdue shot at once and keeps the schedule. With reloadTime 0, all remaining
		// shots fire in one call.
		while (shotsFired < volleyCount && lastShotTime + reloadTime <= now) {
			fireShot();
		}
	}

	/** Trace the current aim against the world and let the landing point follow the traced hit. */
	protected synchronized void traceLanding(float dt) {
		Vector3d local = toLocal(getAimPoint());
		// Reach is capped first by the ballistic range at the current pitch, then by the
		// configured range.
		float distance = MathUtil.clampAngle(muzzle.getXYDist(local), 0.0F, rangeForAngle(pitch));
		if (distance > range) {
			distance = range;
		}
		Vector3d aimed = toWorld(new Vector3d()
				.set(Trig.cos(yaw) * distance, Trig.sin(yaw) * distance, arcHeight(distance, pitch)).addXY(muzzle));
		// The trace casts the owner to CannonController, so only such owners may call this. The
		// traced hit is kept in the gunnery frame as the smoothing target.
		smoothTarget = toLocal(traceShotTo(toWorld(muzzle), aimed));
		hasSmoothedPoint = true;
	}

	/** Turn yaw and pitch toward the aim point, update spread, landing point and tracer. */
	protected synchronized void updateAim(float dt) {
		Vector3d local = toLocal(getAimPoint());
		solvedYaw = clampToArc(muzzle.getXYAngle(local));
		solvedPitch = launchAngle(muzzle, local);
		// approachAngle returns a step, not an angle, and each step is capped by speed*dt.
		float yawStep = approachAngle(yaw, solvedYaw, yawSpeed, dt);
		float pitchStep = approachAngle(pitch, solvedPitch, pitchSpeed, dt);
		yaw += yawStep;
		pitch += pitchStep;
		reach = Math.min(rangeForAngle(pitch), range);
		// spread shrinks while the gun is almost still and grows while it turns
		float motion = (Math.abs(yawStep / yawSpeed) + Math.abs(pitchStep / pitchSpeed)) / dt;
		float previousSpread = spread;
		spread = MathUtil.clampAngle((motion < 0.1 ? -spreadRate : spreadRate) * dt + previousSpread, spreadMin, spreadMax);
		// While the touch aim (with its effect pointer) is the active aim, there is no smoothing;
		// the landing point follows the computed arc directly.
		if (getOwner() instanceof CannonController && !((CannonController) getOwner()).getAimController().isFirstActive()) {
			hasSmoothedPoint = false;
		}
		if (hasSmoothedPoint) {
			// Frame-rate independent exponential smoothing. After dt=0.25, exp(-1), about 37%, of
			// the old point remains.
			float keep = (float) Math.exp(-4.0 * dt);
			smoothedPoint.scale(keep).addm(smoothTarget, 1.0F - keep);
			landingPoint = toWorld(smoothedPoint);
		} else {
			// Unlike traceLanding, this path caps the distance only by range.
			float distance = MathUtil.clampAngle(muzzle.getXYDist(local), 0.0F, range);
			landingPoint = toWorld(landingPoint.set(Trig.cos(yaw) * distance, Trig.sin(yaw) * distance, arcHeight(distance, pitch)).addXY(muzzle));
		}
		Vector3d muzzleW = toWorld(muzzle);
		impactDistance = landingPoint.getXYDist(muzzleW);
		tracer.setVelocity(aimDirectionInto(muzzleW, landingPoint, dirScratch));
		tracer.setPosition(muzzleW);
		tracer.setGravity(gravity);
	}

	/** Initial velocity for a shell leaving 'muzzle' toward 'target'. */
	protected Vector3d aimDirection(final Vector3d muzzle, Vector3d target) {
		float angle = launchAngle(muzzle, target);
		Vector3d direction = Vector3d.ORT_X.clone();
		direction.scale(muzzleVelocity); //direction -> muzzle speed
		direction.rotateY(-angle);
        direction.rotateZ(muzzle.getXYAngle(target));
		return direction;
	}

    /**
     * Allocation-free form of aimDirection. output must be neither muzzle nor target, because it
     * is overwritten before the bearing to target is read.
     */
    protected Vector3d aimDirectionInto(final Vector3d muzzle, Vector3d target, Vector3d output) {
        float angle = launchAngle(muzzle, target);
        output.set(Vector3d.ORT_X);
        output.scale(muzzleVelocity); //direction -> muzzle speed
        output.rotateY(-angle);
        output.rotateZ(muzzle.getXYAngle(target));
        return output;
    }

    /** Rate-limit one angle step: move 'from' toward 'toward' by at most 'rate' times 'dt'. */
	protected float approachAngle(float from, float toward, float rate, float dt) {
		// Turns the shorter way round and never overshoots. Example: delta 0.3, rate 1, dt 0.1
		// gives a step of 0.1.
		float delta = MathUtil.angleDifference(from, toward);
        float sign = MathUtil.sign(delta);
		float step = (float) Math.min(Math.abs(delta), Math.abs(rate * dt));
		return step * sign;
	}

	/** Random landing point around 'pw' within the current spread, distance clamped to the range. */
	protected Vector3d scatterPoint(final Vector3d from, Vector3d pw) {
		Vector3d origin = muzzle;
        Vector3d p = toLocal(pw);
		float a = origin.getXYAngle(p);
		float angle = launchAngle(origin, p);
		// Random direction on the full circle and a radius up to half the spread, so yaw and pitch
		// move at most spread/2 off the solution.
		float aa = (float) (Math.random() * 6.2831854820251465), fraction = (float) (Math.random() * 0.5);
        float scatterYaw = a + FloatMath.sin(aa) * fraction * spread;
        float scatterPitch = angle + FloatMath.cos(aa) * fraction * spread;
        // Distance is measured from 'from', the slot muzzle, but the point is built from the
        // gunnery-frame muzzle.
        float distance = MathUtil.clampAngle(from.getXYDist(pw), 0.0F, range);
        return toWorld(landingPoint.clone().set(Trig.cos(scatterYaw) * distance, Trig.sin(scatterYaw) * distance, arcHeight(distance, scatterPitch))
                .addXY(origin));
    }

	/** Launch pitch from 'muzzle' to 'p', clamped to the elevation limits; 45 degrees when the point is out of reach. */
	public float launchAngle(Vector3d muzzle, Vector3d p) {
		float range = muzzle.getXYDist(p);
		float pitchRad = solveElevation(gravity, muzzleVelocity, 0.0F, muzzle.z, range, p.z);
		// NaN means unreachable. 45 degrees is then used, the angle of maximum range on level
		// ground, still kept within the elevation limits.
		return MathUtil.clampAngle(Float.isNaN(pitchRad) ? (float) (Math.PI / 4) : pitchRad, minElevation, maxElevation);
	}

	/** Launch elevation reaching 'distance' at 'targetHeight' from 'cannonElevation' with muzzle speed 'speed';
	 * the higher root for mortars, the lower otherwise, {@code NaN} when unreachable. */
	private float solveElevation(float gravity, float speed, float range, float cannonElevation, float distance, float targetHeight) {
		float r = distance - range;
		float s = gravity * r * r / (2.0F * speed * speed);
		// quadratic in tan(pitch)
		float discriminant = r * r - (s - (cannonElevation - targetHeight)) * (4.0F * s);
		float pitchRad;
		// A negative discriminant means no elevation reaches the point, so NaN is returned and
		// launchAngle falls back.
		if (discriminant < 0)
			pitchRad = Float.NaN;
		else {
			float t = FloatMath.sqrt(discriminant);
			float tanL = (float) Math.atan((r + t) / (2.0F * s));
			float tanH = (float) Math.atan((r - t) / (s * 2.0F));
			// Only trajectoryType decides here. isMortar, which also looks at gravity, can
			// disagree with it.
			pitchRad = trajectoryType == TrajectoryType.MORTAR ? Math.max(tanL, tanH) : Math.min(tanL, tanH); // mortar takes loft, gun takes low trajectory
		}
		return pitchRad;
	}

	/** Lead the aim point by its motion over the flight time. */
	protected Vector3d applyLead(Vector3d muzzle, Vector3d point3d, Vector2d motion) {
		if (motion == null) return point3d;
		Vector3d target = point3d.clone();
		// Each pass estimates flight time as distance divided by the speed component along the
		// line of sight, with lateralDrift as the speed. The target is rebuilt from point3d every
		// pass, so offsets do not accumulate. lateralDrift and the muzzle-to-target distance must
		// be nonzero.
		for (int i = 0; i < 3; i++) { // fixpoint iterations
			float distance = muzzle.distTo(target);
			float travel = distance / target.clone().sub(muzzle).scale(1.0F / distance)
					.dot(aimDirectionInto(muzzle, target, dirScratch).normalize().scale(lateralDrift));
			target.set(point3d);
			target.add(motion.x * travel, travel * motion.y, 0.0F);
		}
		return target;
	}

	/** Shift a point along the horizontal line toward 'origin' by its height, never below zero. */
	protected Vector3d clampToGround(Vector3d origin, Vector3d point) {
		Vector3d result = point.clone().add(origin.getXY().sub(point.getXY()).normalize().scale(-point.z));
		if (result.z < 0.0F) {
            result.z = 0.0F;
        }
		return result;
	}

	/** Trace a shell from 'from' toward 'target' against the world; falls back to the arc landing when nothing within range is hit. */
	private Vector3d traceShot(Vector3d from, Vector3d target, CannonController controller) {
		GameEngine engine = controller.getEngine();
		// The target pointer is switched off during the trace and restored to its earlier state
		// afterwards.
		boolean pointerEnabled = controller.getTargetPointer().isEnabled();
		controller.getTargetPointer().enable(false);
		Vector3d dirVector = aimDirectionInto(from, target, dirScratch);
        slowCondition.setArgs((int) controller.getId(), controller.getSide().ordinal(), 0, 0);
        Vector3d clearance = engine.trajectoryIntersection(from, dirVector, sweepScratch, slowCondition);
		controller.getTargetPointer().enable(pointerEnabled);
		// No hit, or a hit beyond max range, falls back to the arc landing on the arc-clamped yaw,
		// at the shorter of the ballistic reach and the range.
		if (clearance == null || clearance.sqrXYDist(toWorld(muzzle)) > sqrMaxRange) {
			Vector3d p = toLocal(target);
			float yawRad = clampToArc(muzzle.getXYAngle(p));
			float pitchRad = launchAngle(muzzle, p);
			Vector3d point = new Vector3d();
			float limit = Math.min(rangeForAngle(pitchRad), range);
			clearance = toWorld(point.set(Trig.cos(yawRad) * limit, Trig.sin(yawRad) * limit, arcHeight(limit, pitchRad))
					.addXY(muzzle));
		}
		return clearance;
    }

	/**
	 * Throws ClassCastException unless the owner is a CannonController.
	 */
	Vector3d traceShotTo(Vector3d muzzle, Vector3d target) {
		return traceShot(muzzle, target, (CannonController) getOwner());
	}

	/** Fire a single projectile. */
	protected void fireShot() {
		// Advances the timing before firing; fireReadyShots relies on this to end its loop. There
		// is no volleyCount check here, so callers must guard it.
		lastShotTime += (long) reloadTime;
        shotsFired++;
        Vector3d muzzle = getMuzzlePosition();
        // Order: lead the landing point, then scatter within the spread, then adjust against the
        // ground. solver and shotHandler must be set before firing.
        Vector3d target = clampToGround(muzzle, scatterPoint(muzzle, applyLead(muzzle, landingPoint, velocity)));
        Projectile projectile = solver.createProjectile(muzzle, target, aimDirection(muzzle, target), this);
        if (projectile != null) {
            shotHandler.onProjectile(projectile);
        }
        // Advanced after the muzzle is picked, so the next shot uses the next slot.
        tickCount++;
        // the volley is over: release the locked aim
        if (aimSnapshot != null && shotsFired == volleyCount) {
            aimSnapshot = null;
        }
    }

	/** The live aim point, or the locked snapshot while a volley is active. */
	public Vector3d getAimPoint() {
		// Returns the live vector, not a copy.
		return aimSnapshot != null ? aimSnapshot : aimPoint;
	}

	/** Predicted landing point. */
	public Vector3d getLandingPoint() {
		return landingPoint;
	}

	/** Point on the edge of the spread around the landing point at angle 'seq'. */
	public Vector3d sampleLanding(float seq) {
		// seq is an angle around the half-spread ellipse. Distance is impactDistance from the last
		// updateAim.
		float a = yaw + spread * 0.5f * FloatMath.sin(seq);
		float p = pitch + spread * 0.5f * FloatMath.cos(seq);
		float distance = impactDistance;
		return toWorld(landingPoint.clone().set(Trig.cos(a) * distance, Trig.sin(a) * distance, arcHeight(distance, p)).addXY(muzzle));
	}

	/** Horizontal distance from the current muzzle position to the predicted landing point. */
	public float distanceToLanding() {
		// Uses the slot of the next shot, so the value can change from shot to shot.
		return getMuzzlePosition().getXYDist(getImpactPoint());
	}

	@Override
	public synchronized void setTargetPosition(Vector3d pw) {
		setAimPoint(pw, false);
	}

	/** Set the aim point; {@code instant} updates the aim at once. */
	public synchronized void setAimPoint(Vector3d pw, boolean instant) {
		aimPoint.set(pw);
		if (instant) {
			// A huge dt lets yaw and pitch reach their solution in one step and pushes spread to a
			// bound. exp(-4e7) is 0, so a smoothed point jumps straight to its target.
			updateAim(1E07F);
		}
	}

	/** Aim at full range in the given gunnery-frame direction. */
	public synchronized void aimAtAngle(float angle) {
		aimPoint.set(range * Trig.cos(angle),
				range * Trig.sin(angle), 0.0F)
                .addXY(toWorld(muzzle)).add(0.0F, 0.0F, height);
	}

    @Override
    public void setAimOffset(Vector2d velocity) {
        this.velocity = velocity;
    }

    /** Aim at full range, rotated by 'delta' from the cannon's direction. */
	@Override
	public synchronized void setAimAngle(float delta) {
		aimAtAngle(angle + delta);
	}

	public void setLateralDrift(float lateralDrift) {
		this.lateralDrift = lateralDrift;
	}

	public float getDriftRatio() {
		// Example: lateralDrift 50 with muzzle speed 100 gives 0.5.
		return lateralDrift / muzzleVelocity;
	}

	public float getGravity() {
		return gravity;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
        // Stores -gravity/2 on z for the world trace; gravity 10 gives (0, 0, -5).
        sweepScratch.set(0.0F, 0.0F, -0.5f * gravity);
	}

	public BattleShip getOwner() {
		return owner;
	}

	public void setOwner(BattleShip owner) {
		this.owner = owner;
	}

	/** World muzzle position of the slot for the current shot. */
	protected Vector3d getMuzzlePosition() {
		return slotWorldPosition(tickCount);
	}

	private Vector3d slotWorldPosition(int index) {
		// slotPosition returns a fresh vector, so rotating it in place leaves the stored slots
		// unchanged.
		return slotPosition(index).rotateZ(owner.getMotionAngle()).add(owner.getPosition4());
	}

	/** Ship-local slot position; mirrored for the right board, a default when no slots are set. */
	private Vector3d slotPosition(int index) {
		CannonGoodsPosition position = null;
		if (slotPositions != null && slotPositions.size() != 0) {
			// The index wraps: with 5 slots, tick 7 uses slot 2.
			position = (CannonGoodsPosition) slotPositions.get(index % slotPositions.size());
		}
		Vector3d local;
		if (position != null) {
			local = position.getPosition().clone();
			if (type == CannonType.BOARD_R) {
				local.y = -local.y;
			}
		} else {
			// Used when no slots are set; the height also becomes 20.
			local = new Vector3d(0.0F, 0.0F, 20.0F);
		}
		return local;
	}

	public void setType(CannonType type) {
		this.type = type;
	}

	public void setVolleyCount(int volleyCount) {
		this.volleyCount = volleyCount;
		// Marks the volley as complete, so a newly configured cannon is not mid-volley.
		shotsFired = volleyCount;
	}

	public void setRange(float range) {
		this.range = range;
		// Keep range and sqrMaxRange in step; assign range only here.
		sqrMaxRange = range * range;
	}

	public void setAngleBand(float angleBand) {
		this.angleBand = angleBand;
	}

	public void setSpreadMin(float spreadMin) {
		this.spreadMin = spreadMin;
	}

	public void setSpreadMax(float spreadMax) {
		this.spreadMax = spreadMax;
	}

	public void setMinElevation(float minElevation) {
		this.minElevation = minElevation;
	}

	public void setMaxElevation(float maxElevation) {
		this.maxElevation = maxElevation;
	}

	public void setChargeTime(int chargeTime) {
		this.chargeTime = chargeTime;
	}

	public void setReloadTime(int reloadTime) {
		this.reloadTime = reloadTime;
	}

	public void setShotSolver(ProjectileFactory solver) {
		this.solver = solver;
	}

	public void setEngine(ProjectileListener shotHandler) {
		this.shotHandler = shotHandler;
	}

	public CannonType getType() {
		return type;
	}

	public int getVolleyCount() {
		return volleyCount;
	}

	public float getRange() {
		return range;
	}

	public int getCannonIndex() {
		return cannonIndex;
	}

	public void setCannonIndex(int cannonIndex) {
		this.cannonIndex = cannonIndex;
	}

	public BattleShip getBoundTarget() {
		return target;
	}

	public void bindTarget(BattleShip target) {
		this.target = target;
	}

    /** Set the arc direction relative to the ship's keel and use it as the current yaw. */
    public void setAngle(float angle) {
		this.angle = angle;
		// Also resets the current yaw to the arc centre.
		yaw = angle;
	}

	public int getCannonId() {
		return cannonId;
	}

	public void setLastShotTime(long lastShotTime) {
		this.lastShotTime = lastShotTime;
	}

	public int getShotSequence() {
		return shotSequence;
	}

	public void setShotSequence(int shotSequence) {
		this.shotSequence = shotSequence;
	}

	public int getTickCount() {
		return tickCount;
	}

	/** Set the slot positions; the middle slot becomes the gunnery-frame muzzle. */
	public void setGoodsPositions(List list) {
		slotPositions = list;
		// Middle slot: 5 slots give index 2, and 4 slots also give 2. list must not be null; an
		// empty list gives the default slot.
		height = slotPosition(list.size() / 2).z;
		muzzle = slotPosition(list.size() / 2);
	}

	public void setYawSpeed(float yawSpeed) {
		this.yawSpeed = yawSpeed;
	}

	public void setPitchSpeed(float pitchSpeed) {
		this.pitchSpeed = pitchSpeed;
	}

	public void setSpreadRate(float spreadRate) {
		this.spreadRate = spreadRate;
	}

	/** Predicted landing position (world). */
	public Vector3d getImpactPoint() {
		return landingPoint;
	}

	public TrajectoryType getTrajectoryType() {
		return trajectoryType;
	}

	public void setTrajectoryType(TrajectoryType trajectoryType) {
		this.trajectoryType = trajectoryType;
	}

	public boolean isMortar() {
		// True for a FLAT cannon too when gravity is above 2.
		return getTrajectoryType() == TrajectoryType.MORTAR || gravity > 2.0F;
	}

	public Trajectory getTracer() {
		return tracer;
	}

    /**
     * Gunnery-frame muzzle, not a world position; this is the live vector.
     */
    public Vector3d getPosition() {
        return muzzle;
    }

	@Override
	public String toString() {
		return "Cannon{type=" + type + ", count=" + volleyCount + ", distance=" + range + ", chargeTime=" + chargeTime
				+ ", angle=" + MathUtil.radiansToDegrees(angle) + ", angleBand=" + MathUtil.radiansToDegrees(angleBand) + "}";
	}
}
