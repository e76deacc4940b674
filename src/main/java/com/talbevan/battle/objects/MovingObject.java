/*
 * Base for objects that follow a route. Each update call advances the StoppingRouteMover, copies
 * its position and angle onto the gobject node (radians converted to degrees), then calls the
 * subclass's onTick. applyState installs a new route and turns bits of the route's current index
 * into onEnter and onExit calls. The entered flag makes each of those fire once per transition.
 * The engine calls back into onEngineStep whenever it advances a segment.
 */
package com.talbevan.battle.objects;

import com.rensabex.geometry.gobject;
import com.talbevan.aiming.ShotInfo;
import com.talbevan.route.Route;
import com.talbevan.route.StoppingRouteMover;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

/**
 * Object whose scene node follows a route mover.
 */
public abstract class MovingObject implements ShotInfo {

    /**
     * Start time of the most recently applied route.
     */
    private long lastTime;
    protected gobject overlayNode;
    protected gobject node = new gobject();
    protected int objectId;
    private boolean active;
    /**
     * True after onEnter has fired and before the matching onExit.
     */
    private boolean entered;
    protected StoppingRouteMover engine;

    protected MovingObject(int id) {
        this.objectId = id;
        // The engine keeps this object as its owner and calls onEngineStep on it.
        engine = new MovingObjectEngine(this);
    }
    
    public void release() {
        node.release();
    }

    public void loadModel(String path) {
        // The model is added with scale (1, -1, 1), which flips it on y, and the node arguments
        // are then reset to zero.
        node.tree.add(objectId, path,
                Vector3d.NULL, Vector3d.NULL, new Vector3d(1, -1, 1));
        node.tree.buildFromQueue();
        node.setArgs(0, 0, 0, 0);
    }

    protected void onEngineStep() {
    }
    
    public void onEnter() {
    }

    public void onExit() {
    }

    private void syncNodeTransform() {
        node.setPosition(engine.getPosition().x, engine.getPosition().y, 0);
        node.setRotationZ(MathUtil.radiansToDegrees(engine.getAngle()));
        node.update();
    }

    public abstract void onTick(float delta);

    public void update(long time, float delta) {
        // The engine advances first, so the node and onTick both see the new position.
        engine.update(delta, time);
        syncNodeTransform();
        onTick(delta);
    }

    @Override
    public gobject getObject3d() {
        return node;
    }

    @Override
    public Vector3d getPosition() {
        return getPosition3();
    }

    public void applyState(Route route) {
        lastTime = route.getStartTime();
        engine.setRoute(route);
        // Bit 1 of the index triggers enter and bit 4 triggers exit. Index 5 sets both, so onEnter
        // and then onExit fire in one call.
        if ((route.getCurrentIndex() & 1) != 0
                && !entered) {
            entered = true;
            onEnter();
        }
        if ((route.getCurrentIndex() & 4) != 0 && entered) {
            entered = false;
            onExit();
        }
    }

    public long getLastTime() {
        return lastTime;
    }

    public void stepEngine(float delta) {
        engine.setTimeOffset(delta);
    }
    
    public float getX2() {
        return engine.getPosition().getX();
    }

    public float getY2() {
        return engine.getPosition().getY();
    }

    public Vector3d getCurrentPosition() {
        return getPosition3();
    }

    public float getAngleRad() {
        return MathUtil.mirrorAngle(engine.getAngle());
    }

    public float getAngle() {
        return engine.getAngle();
    }

    public float getSpeed() {
        return engine.getSpeed();
    }

    public float getScale() {
        // Returns the engine's current speed, not a size factor.
        return engine.getCurrentSpeed();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive2() {
        return active;
    }

    public Vector2d toDirection(Vector2d forward) {
        // Writes into forward the ORT vector turned by the engine angle and scaled by the current
        // speed, then returns it.
        return forward.set(Vector2d.ORT).rotate(engine.getAngle()).scale(getScale());
    }

    public Vector3d getPosition3() {
        return engine.getPosition();
    }

    public float distanceTo(MovingObject a2) {
        return getPosition3().getXYDist(a2.getPosition3());
    }

    public void showOverlay(String model) {
        // Builds the overlay model only on the first call. Later calls just re-enable it, even
        // with a different model path.
        if (overlayNode == null) {
            overlayNode = new gobject();
            overlayNode.tree.add(objectId, model, Vector3d.NULL,
                    Vector3d.NULL, new Vector3d(1, 1, 1));
            overlayNode.tree.buildFromQueue();
            node.addChild(overlayNode);
            overlayNode.setArgs(0, 1, 0, 0);
        }
        overlayNode.enable(true);
    }

    public void hideOverlay() {
        if (overlayNode != null) {
            overlayNode.enable(false);
        }
    }

    @Override
    public String toString() {
        return "MovingObject-" + objectId + "{eng=" + engine + "}";
    }
}
