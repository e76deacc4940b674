/*
 * Runs the battle simulation on its own daemon thread, ticking about every 50 ms. Each tick
 * updates the registered ships, lowers sinking ships until they drop below a depth, advances
 * projectiles through the projectile manager, expires temporary objects, refreshes the off-screen
 * indicators and then notifies the activity. Ships are registered in a list, an id map and the
 * projectile hit tester, and most methods that touch these take the engine's own lock, so calls
 * from other threads serialise with the tick. Projectile events come back through the listener and
 * handler callbacks: misses spawn effects and sounds, and collision queries test segments against
 * the water plane and the scene BVH.
 */
package com.talbevan.engine;

import android.os.SystemClock;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.geometry.BVHT;
import com.rensabex.geometry.gcollide;
import com.rensabex.geometry.gcondition;
import com.talbevan.aiming.BallFactory;
import com.talbevan.aiming.BallProjectile;
import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.HitResult;
import com.talbevan.aiming.HitSurface;
import com.talbevan.aiming.Projectile;
import com.talbevan.aiming.ProjectileHandler;
import com.talbevan.aiming.ProjectileListener;
import com.talbevan.aiming.ProjectileManager;
import com.talbevan.aiming.RechargingCannon;
import com.talbevan.aiming.ShotCollider;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.battle.objects.MovableUnit;
import com.talbevan.engine.environment.ActorUpdater;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.TemporaryObject;
import com.talbevan.piratesfight.client.hints.ServerClock;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.audio.SoundLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class GameEngine implements ProjectileListener, ProjectileHandler, Runnable {

    /**
     * Holds BattleShip instances only, since every loop below casts its entries to BattleShip; the
     * same list reference is handed to the ShotCollider in the constructor.
     */
    protected List   gameObjects    = new ArrayList();
    protected Map objectsById = new HashMap();
    /**
     * Ships that sinkObject has already unregistered; update keeps lowering them until they fall
     * below the depth limit and leave the world.
     */
    protected List   sinkingObjects = new ArrayList();
	protected List   temporaryObjects = new ArrayList();
    protected boolean  paused = false;
    protected Thread   engineThread;
    /**
     * Volatile because the engine thread reads it while other threads call start and stop.
     */
    protected volatile boolean  running;
    protected boolean  effectsEnabled = false;

	/**
	 * Zero means no frame has been timed yet, and computeDelta treats it that way.
	 */
	protected long lastTimeMs;
	
    protected int      bombCount            = 0;
    protected int      cannonCount          = 0;
    protected int      mineCount            = 0;
    protected int      torpedoCount         = 0;
    
    private   LocationType locationType = LocationType.PvE;

    private CannonController    listener;
    
    /**
     * Only picks between two variants of a sound effect.
     */
    protected Random random2 = new Random();

    /**
     * Static scene geometry used by the sphere and parabola sweeps; stop releases it.
     */
    private BVHT sceneBvh = new BVHT();
    
    private Activity3D activity;
    private ServerClock clock;
	private IndicatorManager indicatorManager;
	private BallFactory ballFactory;
	private ProjectileManager collisionManager;
	private ActorUpdater environmentUpdater;
	private final AtomicLong idCounter = new AtomicLong();

    public GameEngine(Activity3D activity, ServerClock clock) {
        this.activity = activity;
        this.clock = clock;
        this.indicatorManager = new IndicatorManager();
        this.ballFactory = new BallFactory();
        // Passes the engine itself as listener and handler, so projectile events arrive at
        // onTargetHit, onProjectileMiss and checkCollision.
        this.collisionManager = new ProjectileManager(this, new ShotCollider(gameObjects, this));
        this.environmentUpdater = new ActorUpdater(activity.getWorld());
    }

    public void start() {
        running = true;
        engineThread = new Thread(this, "GameEngine");
        engineThread.setDaemon(true);
        engineThread.start();
    }

    /**
     * Passing true only interrupts the engine thread so a pending sleep ends at once and the loop
     * sees running is false; the call does not wait for the thread to finish. The BVH is released
     * either way.
     */
    public synchronized void stop(boolean wait) {
        running = false;
        if (wait) {
            engineThread.interrupt();
        }
        sceneBvh.release();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Returns the milliseconds since the previous call, or 0 on the first call because lastTimeMs
     * is seeded with now. Example: lastTimeMs 1000 and now 1050 give 50, and lastTimeMs becomes
     * 1050.
     */
    protected long computeDelta(long now) {
		if (lastTimeMs == 0) {
			lastTimeMs = now;
		}

		long delta = now - lastTimeMs;
		lastTimeMs = now;
		return delta;
	}

	@Override
    public void run() {
    	// Reset so that after a restart the first frame's delta is 0 rather than the whole time
    	// the engine was stopped.
    	lastTimeMs = 0;
    	for (;running;) {
            try {
            	long time0 = SystemClock.elapsedRealtime();
                long delta = computeDelta(time0);
                if (!paused) {
                    update(time0, (float) delta);
                }
                long time1 = SystemClock.elapsedRealtime();
                // Pads each frame to about 50 ms: if update took 12 ms the thread sleeps 38 ms; if
                // it took 50 ms or more it does not sleep at all.
                long sleepTime = 50L - (time1 - time0);
                if (sleepTime > 0L) {
                    Thread.sleep(sleepTime);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                // Any other failure is logged and ends the loop, stopping the engine for good
                // until start is called again.
                Logger.error("Game Engine error", e);
                running = false;
            }
    	}
    }

    public void setListener(CannonController controller) {
        listener = controller;
    }

	public void updateEnvironment(float dt, long time) {
		environmentUpdater.update(dt, time);
	}

    public synchronized void removeSinking(BattleShip object) {
        sinkingObjects.remove(object);
    }

    /**
     * Runs under the engine lock; delta is in milliseconds here and is converted to seconds for
     * the projectile manager and temporary objects.
     */
    private synchronized void update(long now, float delta) {
    	if (!running) {
    		return;
    	}
    	int i = 0, size = gameObjects.size();
    	for (; i < size; i++) {
			BattleShip object = (BattleShip) gameObjects.get(i);
			object.update(now, delta);
		}

    	// The index advances only when the ship stays, because removing it shifts the next ship
    	// into slot i.
    	for (i = 0; i < sinkingObjects.size();) {
            BattleShip object = (BattleShip) sinkingObjects.get(i);
            object.sink();
            // A sinking ship is dropped from the world only once its root is more than 100 units
            // below zero on the Y axis.
            if (object.getRoot().getPositionY() < -100) {
                sinkingObjects.remove(i);
                activity.getWorld().removeChild(object.getRoot());
                continue;
            } else {
            	i++;	
            }
        }

        // Milliseconds to seconds: a 50 ms frame becomes 0.05.
        collisionManager.update(now, delta * 0.001F);
        
        // The clock is read again so temporary objects expire against the time after the
        // projectile step.
        long time = SystemClock.elapsedRealtime();
        for (i = 0; i < temporaryObjects.size();) {
        	TemporaryObject temporary = (TemporaryObject) temporaryObjects.get(i);
        	// An object stays while its start time plus live time is still ahead of the clock, so
        	// these times must be on the SystemClock.elapsedRealtime scale. Example: start 1000
        	// and live 500 keep it ticking until 1500, and it is removed on the first tick at or
        	// after 1500.
        	if ((temporary.getStartTime() + temporary.getLiveTime()) > time) {
				temporary.tact(delta * 0.001F);
				i++;
        	} else {
				temporary.removeModel();
	        	temporaryObjects.remove(i);
        	}
        }

        // Indicators are refreshed only once a cannon controller has been set.
        if (listener != null) {
        	updateIndicators();
        }
        
        activity.onEngineUpdate(now, delta);
    }

    /**
     * The last frame's delta: the time offset a ship added between frames starts with.
     */
    private float frameDelta;

    /**
     * Each object's movers take the frame's delta as their time offset before it moves. Like
     * update(), this takes the engine lock.
     */
    public synchronized void updateObjects(float delta, long now) {
        // Stored so that addObject can give a ship added between frames the same time offset.
        frameDelta = delta;
    	int i = 0, size = gameObjects.size();
    	for (; i < size; i++) {
            BattleShip object = (BattleShip) gameObjects.get(i);
            object.stepEngine(delta);
            object.updateEnvironment(delta, now);
		}
	}

    public synchronized void updateIndicators() {
    	indicatorManager.update(gameObjects, activity.getPlayerShip());
    }

    @Override
    public void onTargetHit(BattleShip target, Projectile shot, Vector3d position) {
        // Without a player ship there is no listener position for the volume, so both the sound
        // and the wake are skipped.
        if (null != activity.getPlayerShip()) {
            activity.playSound(random2.nextBoolean() ? SoundLoader.SHOT_HIT_1 : SoundLoader.SHOT_HIT_2, activity.getSoundVolume(shot.getPosition().getXY(), activity.getPlayerShip().getPosition3().getXY()));
            target.startWakeAt(position);
        }
    }

    @Override
    public void onProjectileMiss(Projectile shot) {
    	// Every missed shot must be a BallProjectile; its slot picks the effect.
    	BallProjectile ball = (BallProjectile) shot;
    	switch (ball.getSlot()) {
        // Slot 27 is the one checkCollision assigns after a static-geometry hit, so that miss
        // shows the impact effect with a hit sound.
        case 27:
            Effect e27 = new Effect(27);
            Vector3d position253 = ball.getPosition();
			// The effect takes its coordinates in x, z, y order, as in every case here.
			e27.setPosition(position253.getX(), position253.getZ(), position253.getY());
			activity.getWorld().addChild(e27);
            if (null != activity.getPlayerShip()) {
                activity.playSound(random2.nextBoolean() ? SoundLoader.SHOT_HIT_1 : SoundLoader.SHOT_HIT_2, activity.getSoundVolume(shot.getPosition().getXY(), activity.getPlayerShip().getPosition3().getXY()));
            }
            break;
        // Slot 7 shows its effect without any sound.
        case 7:
            Effect e7 = new Effect(7);
            Vector3d position252 = ball.getPosition();
			e7.setPosition(position252.getX(), position252.getZ(), position252.getY());
			activity.getWorld().addChild(e7);
            break;
        case 0:
    		{
	            Effect eNormBomb = new Effect(0);
	            Vector3d position25 = ball.getPosition();
				eNormBomb.setPosition(position25.getX(), position25.getZ(), position25.getY());
				activity.getWorld().addChild(eNormBomb);
	            if (null != activity.getPlayerShip()) {
	                activity.playSound(random2.nextBoolean() ? SoundLoader.MISS_SPLASH_1 : SoundLoader.MISS_SPLASH_2, activity.getSoundVolume(shot.getPosition().getXY(), activity.getPlayerShip().getPosition3().getXY()));
	            }
    		}
            break;
        // Any slot without a case here stops the tick with an exception, which ends the engine
        // loop in run.
        default:
            throw new RuntimeException("no finish effect for bomb.getNormalFinishEffectId() = " + ball.getSlot());
        }
    }

    /**
     * A ship is registered in three places: the list, the id map and the hit tester. removeObject
     * undoes all three. The ship takes the last frame's time offset first, for the engine's
     * tick may move it before the next frame does.
     */
    public synchronized BattleShip addObject(BattleShip ship) {
        ship.stepEngine(frameDelta);
        gameObjects.add(ship);
        objectsById.put(ship.getId(), ship);
        collisionManager.getHitTester().addTarget(ship);
		return ship;
    }

	@Override
    public void onProjectile(Projectile p) {
    	// The shot is tracked both for collisions and by the environment updater. The volume uses
    	// the listener's position, so setListener must be called before the first shot arrives.
    	BallProjectile shot = (BallProjectile) p;
        collisionManager.add(p);
        environmentUpdater.add(shot);
        activity.playSound(SoundLoader.CANNON_MIDDLE, activity.getSoundVolume(listener.getPosition3().getXY(), p.getPosition().getXY()));
    }

   public void sendShot(ClientShoot shot) {
        activity.sendShoot(shot);
    }

    /**
     * The ship is unregistered from all three places before release, so no later tick or hit test
     * reaches a released ship.
     */
    public synchronized void removeObject(BattleShip object) {
        gameObjects.remove(object);
        objectsById.remove(object.getId());
        collisionManager.getHitTester().removeTarget(object);
        object.release();
    }

    /**
     * Because removeObject runs first, the ship is no longer ticked or hit-tested; it stays in the
     * world only until the sinking loop in update drops it. Particle effects among the root's
     * children are stopped so they do not keep emitting while it sinks.
     */
    public synchronized void sinkObject(BattleShip object) {
        object.clearDisplay();
        removeObject(object);
        sinkingObjects.add(object);
        Object3d root = object.getRoot();

        for (int i = 0; i < root.childsCount(); i++) {
            Object3d child = root.getChild(i);
            if (child instanceof ParticlesEffect) {
                ((ParticlesEffect) child).stop();
            }
        }
    }

    /**
     * Returns a read-only view of the live list, not a copy; the lock is held only while the view
     * is built, so later iteration is not guarded.
     */
    public List getObjects() {
        synchronized (gameObjects) {
        	return Collections.unmodifiableList(gameObjects);
        }
    }

    public synchronized List getObjectsBySide(GameSide side) {
        List result = new ArrayList(10);
        collectBySide(side, result);
        return result;
    }

    /**
     * The caller must hold the engine lock. Only active ships of the given side are collected.
     */
    private void collectBySide(GameSide side, List result) {
    	int i = 0, size = gameObjects.size();
    	for (; i < size; i++) {
            BattleShip object = (BattleShip) gameObjects.get(i);
            if (side.equals(object.getSide()) && object.isActive()) {
                result.add(object);
            }
        }
    }

    /**
     * Returns the first ship whose root node matches by isEqual, or null.
     */
    public synchronized BattleShip findByNode(Object3d node) {
        for (Iterator iterator = gameObjects.iterator(); iterator.hasNext();) {
            BattleShip object = (BattleShip) iterator.next();
            if (object.getRoot().isEqual(node)) {
                return object;
            }
        }
        return null;
    }

    /**
     * Returns the first ship whose name text matches, or null; a null name throws from the equals
     * call.
     */
    public synchronized BattleShip findByName(String shooterText) {
        for (Iterator iterator = gameObjects.iterator(); iterator.hasNext();) {
            BattleShip object = (BattleShip) iterator.next();
            if (shooterText.equals(object.getNameText())) {
                return object;
            }
        }
        return null;
    }

    /**
     * Every ship except target and those whose id is in ids, in list order.
     */
    public synchronized List getOthers(BattleShip target, Set ids) {
        List result = new ArrayList();

        for (Iterator iterator = gameObjects.iterator(); iterator.hasNext();) {
            BattleShip object = (BattleShip) iterator.next();
            if (!target.equals(object) && !ids.contains(object.getId())) {
                result.add(object);
            }
        }

        return result;
    }

    /**
     * Each turret's target is cleared first, then bindTarget is called for every ship that passes
     * the check, in list order. Unlike most queries here, this does not take the engine lock.
     */
    public void applyTargets(MovableUnit object) {
        if (object.getUnits() != null) {
            for (Iterator iterator1 = object.getUnits().iterator(); iterator1.hasNext();) {
                Cannon turret = (RechargingCannon) iterator1.next();
                turret.bindTarget((BattleShip) null);
                int i = 0, size = gameObjects.size();
                for (; i < size; i++) {
                    BattleShip ship = (BattleShip) gameObjects.get(i);
                    if (listener != ship && ship.isFriendly() && turret.canHitTarget(ship)) {
                        turret.bindTarget(ship);
                    }
                }
            }
        }
    }

    /**
     * Only friendly, targeted ships other than current qualify, and the distance must be strictly
     * below minDistance. Example: with minDistance 50, ships at 30 and 20 give the one at 20; a
     * ship at 50 is never chosen. Returns null when current is null or nothing qualifies.
     */
    public synchronized BattleShip findNearest(BattleShip current, int minDistance) {
        BattleShip nearest = null;
        int nearestDistance = -1;

        if (current != null) {
        	int i = 0, size = gameObjects.size();
        	for (; i < size; i++) {
                BattleShip object = (BattleShip) gameObjects.get(i);
                if (!current.equals(object) && object.isFriendly() && object.isTargeted()) {
                    // The cast truncates, so a ship at 49.9 counts as 49 and passes a limit of 50.
                    int distance = (int) current.distanceTo(object);
                    if (nearestDistance == -1 || distance < nearestDistance) {
                        if (distance < minDistance) {
                            nearestDistance = distance;
                            nearest = object;
                        }
                    }
                }
            }
        }

        return nearest;
    }
    
    @Override
	public HitSurface checkCollision(Vector3d start, Vector3d end, Projectile projectile, Vector3d position) {
        // The projectile's damage value is passed as the sweep sphere's radius.
        HitSurface result = checkCollisionRange(start, end, projectile.getDamage(), position);
        switch (result) {
		case STATIC:
			((BallProjectile) projectile).setSlot(27);
			break;
		default:
			break;
		}
		return result;
	}

    /**
     * position is written only when the result is WATER or STATIC; for NONE it keeps its old
     * value.
     */
    public HitSurface checkCollisionRange(Vector3d start, Vector3d end, float range, Vector3d position) {
        Vector3d waterIntersection = waterIntersection(start, end);
        Vector3d staticIntersection = sphereIntersection(start, end, range);

        HitSurface result;
        
        if (staticIntersection == null) {
        	if (waterIntersection == null) {
        		result = HitSurface.NONE;
        	} else {
                position.set(waterIntersection);
        		result = HitSurface.WATER;
        	}
        } else {
        	if (waterIntersection == null) {
                position.set(staticIntersection);
        		result = HitSurface.STATIC;
            } else {
                // When both are hit, the one nearer to start by squared distance wins, and a tie
                // goes to the static hit.
                if (start.sqrDistTo(staticIntersection) > start.sqrDistTo(waterIntersection)) {
                    position.set(waterIntersection);
                    result = HitSurface.WATER;
                } else {
                    position.set(staticIntersection);
                    result = HitSurface.STATIC;
                }
            }
        }
        
        return result;
    }

    // Point where the segment crosses the water plane z = 0, or null if it does not.
    public Vector3d waterIntersection(Vector3d start, Vector3d end) {
        // p is the fraction along the segment where z reaches 0. Example: start z 10 and end z -30
        // give 10 / 40 = 0.25. Equal z values give infinity or NaN, which fail the range test and
        // return null.
        float p = start.z / (start.z - end.z);
        if (!(p >= 0 && p <= 1)) {
            return null;
        }
        float x = start.x + (end.x - start.x) * p;
        float y = start.y + (end.y - start.y) * p;
        return new Vector3d(x, y, 0);
    }

    public Vector3d sphereIntersection(Vector3d start, Vector3d end, float damage) {
    	gcollide collision = new gcollide();
		// Sweeps a sphere of the given radius from start to end through the scene BVH and reports
		// the first contact point it fills in.
		boolean intersects = sceneBvh.traverseMoveSphere(start, end, damage, collision);
		if (intersects) {
			return new Vector3d(collision.p.x, collision.p.y, collision.p.z);
		}
		return null;
    }

    public Vector3d parabolaIntersection(Vector3d start, Vector3d end, Vector3d center) {
    	gcollide collision = new gcollide();
		boolean intersects = sceneBvh.traverseParabola(start, end, center, collision);
		if (intersects) {
			return new Vector3d(collision.p.x, collision.p.y, collision.p.z);
		}
		return null;
	}

    /**
     * Tests the parabola against both the static scene and the ships in the hit tester, and
     * returns whichever hit is nearer to parabola1 in the XY plane. It returns null if neither is
     * hit.
     */
    public Vector3d trajectoryIntersection(Vector3d parabola1, Vector3d parabola2,
			Vector3d parabola3, gcondition condition) {
        Vector3d groundCollision = parabolaIntersection(parabola1, parabola2, parabola3);
        HitResult hit = getCollisionManager().getHitTester().sweepParabola(parabola1, parabola2, parabola3, condition);
        if (hit.hasTarget()) {
            if (null != groundCollision) {
                float distance1 = groundCollision.getXYDist(parabola1);
                float distance2 = hit.getIntersection().getXYDist(parabola1);
                // On equal distances the ground hit is returned.
                return (distance1 > distance2) ? hit.getIntersection() : groundCollision;
            } else {
            	groundCollision = hit.getIntersection();
            }
        }
        return groundCollision;
	}
    
    public synchronized BattleShip findById(Long id) {
    	return (BattleShip) objectsById.get(id);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setBombCount(int bombCount) {
        this.bombCount = bombCount;
    }

    public void setCannonCount(int cannonCount) {
        this.cannonCount = cannonCount;
    }

    public void setMineCount(int mineCount) {
        this.mineCount = mineCount;
    }

    public void setTorpedoCount(int torpedoCount) {
        this.torpedoCount = torpedoCount;
    }

    public synchronized void addTemporary(TemporaryObject to) {
        temporaryObjects.add(to);
    }

    public void setLocationType(LocationType locationType) {
    	this.locationType = locationType;
    }

    public LocationType getLocationType() {
        return locationType;
    }
    
    public BVHT getSceneBvh() {
        return sceneBvh;
    }

    public void setEffectsEnabled(boolean enabled) {
        this.effectsEnabled = enabled;
    }

    public boolean isEffectsEnabled() {
        return effectsEnabled;
    }

	public IndicatorManager getIndicatorManager() {
		return indicatorManager;
	}

	public BallFactory getBallFactory() {
		return ballFactory;
	}
	
	public ServerClock getClock() {
		return clock;
	}

	public Activity3D getActivity() {
		return activity;
	}

	public ProjectileManager getCollisionManager() {
		return collisionManager;
	}

}
