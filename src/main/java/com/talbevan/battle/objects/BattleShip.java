/*
 * Keeps a ship's scene-graph presence in step with two route movers. The inherited engine moves
 * the gobject node, and the private AcceleratedRouteMover drives the root Object3d on each
 * updateEnvironment call. That call also springs a pitch from the change in heading and a roll
 * from a sine bob onto the root's last child. The first onTick only sets appearPending, so the
 * root is shown and faded in on the next updateEnvironment. setRoot moves every attached label,
 * bar, icon, overlay and effect onto a new root. applyState and stepEngine pass the same route and
 * time offset to both movers so they stay aligned.
 */
package com.talbevan.battle.objects;

import com.rensabex.core.FxWaterRenderer;
import com.rensabex.core.Mesh3dAnimator;
import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.rensabex.effects.SmoothAppearEffect;
import com.rensabex.glfont.TextObject;
import com.talbevan.engine.environment.ExpSmoother;
import com.talbevan.engine.environment.TargetProvider;
import com.talbevan.route.AcceleratedRouteMover;
import com.talbevan.route.Route;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.gui.GuiAnchor;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.layout.LayoutContainer;
import com.talbevan.piratesfight.client.gui.layout.LayoutStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Battle object with a scene node, labels, health bar and route-driven motion.
 */
public class BattleShip extends MovingObject implements TargetProvider {
    
    /**
     * Key sequence that onEnter queues on the animator with repeat set, after prepareKeys has been
     * queued once.
     */
    public static final int[] startKeys = new int[]{
        0, 700,
        1, 700};
    /**
     * Played once by onExit: it replaces the animator's keys when the animator repeats, and is
     * appended otherwise.
     */
    public static final int[] stopKeys = new int[]{
        2, 500,
        3, 500};
    /**
     * Played once by onEnter before the repeating startKeys; it holds the same entries as stopKeys
     * in reverse order.
     */
    public static final int[] prepareKeys = new int[]{
        3, 500,
        2, 500};

    /** Minimum/maximum roll angle. */
    private static final float tiltMin = MathUtil.degreesToRadians(-10f);
    /**
     * Bounds for the roll spring target; computeBob stays inside them anyway, since its amplitude
     * is only 5 degrees.
     */
    private static final float tiltMax = MathUtil.degreesToRadians(10f);
    /** Minimum/maximum pitch angle. */
    private static final float pitchMin = MathUtil.degreesToRadians(-20f);
    /**
     * Bounds for the pitch target. The turn between frames is multiplied by 6, so any turn above
     * about 3.33 degrees in one update saturates at 20 degrees.
     */
    private static final float pitchMax = MathUtil.degreesToRadians(20f);

    /** Peak of the hull’s sway. */
    private static final float bobAmplitude = MathUtil.degreesToRadians(5f);

    /** Optional text displayed above the object. */
    protected String nameText;
    /** Displays {@link #nameText}. */
    protected TextObject nameLabel;
    /** Health bar displayed above the object. */
    protected Rect2d healthBar;
    /**
     * Set by setPortrait: a 50x50 rect placed 200 units up on root.
     */
    protected Rect2d portrait;
    /**
     * Created by the first setVoiceIconVisible(true), then only shown or hidden; it sits 220 units
     * up.
     */
    protected Rect2d voiceIcon;
    /**
     * Rectangle supplied by the caller, attached to root by setOverlay and moved to each new root
     * by setRoot.
     */
    protected Rect2d overlay;
    protected int team;
    protected int level;
    /**
     * Heading read from the accelerated mover on every updateEnvironment call; it is stored
     * unmirrored.
     */
    protected float motionAngle;
    /**
     * Returned by getRange; setPriority stores 0 when given null.
     */
    protected float priority;
    protected int[] slots;
    /** Position offsets of this object. */
    protected float offsetX;
    protected float offsetZ;
    protected float offsetY;
    /**
     * Z value that getPosition2 writes onto its copy of the route position.
     */
    protected float elevation;
    
    /**
     * Time accumulated for the sine bob; computeBob keeps it below 3000.
     */
    private float bobTime;
    /**
     * Set by the first onTick. Calling setActivated(false) makes the next tick request the fade-in
     * again.
     */
    private boolean activated;
    /**
     * Optional; sink presses the water only when this is set.
     */
    private FxWaterRenderer waterRenderer;
    /**
     * Optional; onEnter and onExit skip all key handling while this is null.
     */
    private Mesh3dAnimator animator;
    /** Common parent. */
    protected Object3d root;
    /** Object-specific child, the last child of the {@link #root} or null if there are no children. */
    protected Object3d lastChild;
    /**
     * Moved to the new root by setRoot when it is non-null.
     */
    protected Object3d trailNode;
    /**
     * Single wake effect reused by startWakeAt. The constructor stops it and turns off its
     * self-removal, so it stays attached between wakes.
     */
    protected Effect wakeEffect = new Effect(5);

    /**
     * Picks the name label colour: (1,0,0) when true and (0,1,0) when false.
     */
    protected boolean friendly = true;

    protected boolean targeted = false;

    /** Health level of the object. The object counts as active while it is positive. */
    protected int health = 0;
    protected int maxHealth = 0;
    /** health value relative to the maximum or -1 if not set yet. */
    protected float healthRatio = -1;
    /**
     * Last position read from the accelerated mover. getPosition4 hands out this same instance, so
     * changes to the returned vector alter it until the next update.
     */
    protected Vector3d position = new Vector3d();
    protected GameSide side = null;
    /**
     * Per-call rotation steps for sink, each between -3 and 3. They are drawn once and drawn again
     * only while all three are 0.
     */
    private int wobbleX = 0;
    private int wobbleY = 0;
    private int wobbleZ = 0;
    protected int state = 1;
    protected int spawnIndex = 0;

    /** When set, the hull is not tilted and no extra effect is attached to the root. */
    protected boolean immobile = false;
    
    /**
     * Fades root in and out. It targets the current root and is re-added by every setRoot call.
     */
    private SmoothAppearEffect appearEffect = new SmoothAppearEffect();
    private Random r = new Random();

    /**
     * Anchor node for the status bar; setRoot moves it to each new root like the other
     * decorations.
     */
    private Object3d guiNode = new Object3d();

    /**
     * Raw list of Strings; hasTag compares against it.
     */
    private List tags = new ArrayList();

    private AcceleratedRouteMover motion;
    /**
     * Set by onTick, then read and cleared by updateEnvironment. Being volatile, a write on one
     * thread is seen by a read on another.
     */
    private volatile boolean appearPending;

    /** The pitch spring. */
    private ExpSmoother pitchSpring = new ExpSmoother(-0.001f);

    /** The roll spring. */
    private ExpSmoother rollSpring = new ExpSmoother(-0.001f);
    protected Scene scene;

    /**
     * Starts as the constructor's y and changes only through setHeight. Moving root does not
     * update it.
     */
    protected int height;
    /** List of strings. */
    private List equipment;
    /**
     * Container created by the constructor and returned by getStatusBar; callers add content to
     * it.
     */
    private LayoutContainer statusBar;

    public BattleShip(int id, Scene scene, Object3d node, float x, float z, int y,
            List theEquipment) {
        super(id);
        motion = new AcceleratedRouteMover();
        // Only a CannonController gets moving set on its mover.
        motion.moving = this instanceof CannonController;
        this.scene = scene;
        setUp();
        // Keeps the wake effect alive and idle until startWakeAt starts it.
        wakeEffect.removeIfNotWork(false);
        wakeEffect.afterLife(false);
        wakeEffect.stop();
        wakeEffect.setScale(0.5f, 0.5f, 0.5f);
        // Must run before the position calls below, because they act on root.
        setRoot(node);
        root.setPositionX(x);
        root.setPositionZ(z);
        root.setPositionY(y);
        // setHeight later overwrites this value.
        height = y;
        equipment = theEquipment;
        
        // Status bar
        GuiAnchor area = new GuiAnchor(guiNode, new Vector3d(0f, 0f, 200f),
                0, 0, GuiListener.CENTER);
        // The bar is 200 wide from x -100 and 50 high; the anchor holds it at offset (0, 0, 200)
        // from guiNode.
        statusBar = new LayoutContainer(-100, 0, 200, 50,
                true, 1, GuiListener.LEFT_DOWN, LayoutStrategy.CENTER);
        area.attach(statusBar);
    }

    /**
     * Detaches each existing decoration and effect, then adds them under node, so they follow when
     * the model is swapped. lastChild is cleared so that getLastChild looks it up again on the new
     * root.
     */
    public void setRoot(Object3d node) {
        // A CannonController's health bar is never moved here.
        if (!(this instanceof CannonController) && healthBar != null) {
            healthBar.remove();
        }
        if (portrait != null) {
            portrait.remove();
        }
        if (voiceIcon != null) {
            voiceIcon.remove();
        }
        if (nameLabel != null) {
            nameLabel.remove();
        }
        if (trailNode != null) {
            trailNode.remove();
        }
        if (overlay != null) {
            overlay.remove();
        }
        if (guiNode != null) {
            guiNode.remove();
        }
        // Removed here and added again below so it can be retargeted to the new root.
        appearEffect.remove();
        root = node;
        lastChild = null;
        if (!(this instanceof CannonController) && healthBar != null) {
            root.addChild(healthBar);
        }
        if (portrait != null) {
            root.addChild(portrait);
        }
        if (voiceIcon != null) {
            root.addChild(voiceIcon);
        }
        if (nameLabel != null) {
            root.addChild(nameLabel);
        }
        if (trailNode != null) {
            root.addChild(trailNode);
        }
        if (overlay != null) {
            root.addChild(overlay);
        }
        if (guiNode != null) {
            root.addChild(guiNode);
        }
        // wakeEffect is always detached and reattached, whatever its current parent is.
        wakeEffect.remove();
        root.addChild(wakeEffect);
        root.addChild(appearEffect);
        appearEffect.setTarget(root);
        if (!immobile) {
            // Mobile ships get a new Effect(35) on each call; immobile ones get none.
            root.addChild(new Effect(35));
        }
    }

    public Object3d getRoot() {
        return root;
    }

    public void setOverlay(Rect2d rect) {
        overlay = rect;
        // Detaching the rect first means it ends up under root only, even if it already had a
        // parent.
        overlay.remove();
        root.addChild(overlay);
    }

    public Rect2d getOverlay() {
        return overlay;
    }
    
    public void removeOverlay() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    private void setUp() {
    }

    public void onRespawn() {
    }

    public long getId() {
        return objectId;
    }

    /**
     * Per-frame driver. It applies any pending fade-in, advances the accelerated mover, places and
     * turns root, and then, for mobile ships that have a child, springs pitch and roll onto that
     * last child. The route's y is written negated, and the root's z is 0.
     */
    public void updateEnvironment(float delta, long time) {
        if (appearPending) {
            appearPending = false;
            if (!(this instanceof CannonController)) {
                    appearEffect.show();
            }
            root.setVisible(true);
        }
        // Heading before the update, needed to measure the turn for pitch.
        float prevAngle = motion.getAngle();
        motion.update(delta, time);
        motionAngle = motion.getAngle();
        position.set(motion.getPosition());
        root.setPosition(position.x, -position.y, 0f, true);
        root.setRotationY(MathUtil.radiansToDegrees(MathUtil.mirrorAngle(motionAngle)));
        if (immobile) {
            return;
        }
            
        Object3d last = getLastChild();
        if (last == null) {
            return;
        }
        // The pitch target is six times the turn since the last frame, clamped to ±20 degrees. For
        // example, a 0.02 rad turn gives 0.12 rad, about 6.9 degrees.
        pitchSpring.setTarget(MathUtil.clampAngle(MathUtil.angleDifference(prevAngle, motionAngle) * 6f,
                pitchMin, pitchMax));
        pitchSpring.update(delta);
        // Roll follows a sine bob of at most 5 degrees, clamped to ±10 degrees.
        rollSpring.setTarget(MathUtil.clampAngle(computeBob(delta),
                tiltMin, tiltMax));
        rollSpring.update(delta);
        // Spring values are mirrored and converted to degrees, the same way the heading is applied
        // to root.
        last.setRotationX(MathUtil.radiansToDegrees(MathUtil.mirrorAngle(pitchSpring.getValue())));
        last.setRotationZ(MathUtil.radiansToDegrees(MathUtil.mirrorAngle(rollSpring.getValue())));
    }

    /**
     * Arguments come in the order x, z, y. Labels and bars that already exist are not moved by
     * this.
     */
    public void setOffset(float dx, float dz, float y) {
        offsetX = dx;
        offsetY = y;
        offsetZ = dz;
    }

    @Override
    public void applyState(Route route) {
        // Gives the route to both movers: the inherited engine, which also fires onEnter and
        // onExit, and the accelerated mover used for root.
        super.applyState(route);
        motion.setRoute(route);
    }
    
    @Override
    public void stepEngine(float dt) {
        // Passes the same offset to the accelerated mover so both movers share one timeline.
        super.stepEngine(dt);
        motion.setTimeOffset(dt);
    }
    
    public float getMirroredMotionAngle() {
        return MathUtil.mirrorAngle(motionAngle);
    }

    public float getMotionAngle() {
        return motionAngle;
    }

    /**
     * Read from the accelerated mover's last position, unlike getX2, which reads the inherited
     * engine.
     */
    public float getX3() {
        return position.x;
    }
    
    public float getY3() {
        return position.y;
    }
    
    /**
     * Returns the live cached vector, not a copy.
     */
    public Vector3d getPosition4() {
        return position;
    }

    /** Writes the route position's x and y into out. */
    public void copyPositionTo(Vector2d out) {
        out.set(position.x, position.y);
    }

    /**
     * Fades out through appearEffect. Showing again only happens through appearPending in
     * updateEnvironment.
     */
    public void hideSmooth() {
        appearEffect.hide();
    }

    /**
     * The result is cached until setRoot resets it, so children added after the first call are
     * never picked up. Returns null while root has no children.
     */
    public Object3d getLastChild() {
        if (lastChild != null) {
            return lastChild;
        }
        // If root has no children, lastChild stays null and the next call tries again.
        int numChilds = root.childsCount();
        if (numChilds > 0) {
            lastChild = root.getChild(numChilds - 1);
        }
        return lastChild;
    }

    /** Computes the current bob angle. */
    private float computeBob(float delta) {
        // One full sine period spans 3000 units of delta. For example, bobTime 750 gives sin(pi/2)
        // = 1, which is the full 5 degrees.
        bobTime += delta;
        if (bobTime >= 3000) {
            // The modulo keeps the phase when wrapping; for example, 3100 becomes 100.
            bobTime %= 3000;
        }
        return bobAmplitude * (float) Math.sin(bobTime * 6.2831855f / 3000f);
    }
    
    @Override
    public void onTick(float delta) {
        // Only the first tick after activation requests the appearance; the actual show happens in
        // updateEnvironment.
        if (!activated) {
            activated = true;
            appearPending = true;
        }
    }

    /**
     * Meant to be called repeatedly. Each call lowers root by 1 and adds the same wobble to each
     * rotation axis.
     */
    public void sink() {
        root.setPositionY(root.getPositionY() - 1);
        if (wobbleX == 0 && wobbleY == 0 && wobbleZ == 0) {
            wobbleX = r.nextInt(7) - 3;
            wobbleY = r.nextInt(7) - 3;
            wobbleZ = r.nextInt(7) - 3;
        }
        root.setRotation(root.getRotationX() + wobbleX,
                root.getRotationY() + wobbleY,
                root.getRotationZ() + wobbleZ);
        // Presses the water at the engine's x and y only while root is above -70. Starting from y
        // 0, calls 1 to 69 press it and call 70 does not.
        if (waterRenderer != null && root.getPositionY() > -70) {
            waterRenderer.pressWater(getX2(), getY2(), -10f, true);
        }
    }

    public String getNameText() {
        return nameText;
    }

    /**
     * Sets nameText and shows it in a label. It returns early when the name is unchanged and
     * creates the label on first use, coloured by friendly.
     */
    public void findByName(String name) {
        if (nameText != null && nameText.equals(name)) {
            return;
        }
        this.nameText = name;
        if (nameLabel == null) {
            nameLabel = new TextObject();
            // Placed from getOffsetY only when created; a later setOffset does not move an
            // existing label.
            nameLabel.setPosition(0, getOffsetY() + 20, 0);
            nameLabel.setBasePoint(0.5f, 0f);
            nameLabel.setFont("comic.ttf");
            nameLabel.setSize(26.26f);
            if (friendly) {
                nameLabel.setColor(1, 0, 0, 1);
            } else {
                nameLabel.setColor(0, 1, 0, 1);
            }
            nameLabel.setMode(2);
            nameLabel.setPickable(false);
            root.addChild(nameLabel);
        }
        nameLabel.setText(nameText);
    }

    /**
     * Stores value and max, then updates the bar from value/max, where max 0 gives 0. For example,
     * 30 of 120 gives 0.25. The method stops early when the ratio is unchanged; the first call
     * always proceeds because healthRatio starts at -1.
     */
    public void setHealth(int value, int max) {
        this.health = value;
        this.maxHealth = max;
        float h;
        if (max != 0f) {
            h = value / (float) max;
        } else {
            h = 0f;
        }
        if (healthRatio == h) {
            // No change
            return;
        }
        healthRatio = h;
        // A CannonController keeps the numbers but gets no bar.
        if (this instanceof CannonController) {
            return;
        }
        // Update health image.
        if (healthBar == null) {
            healthBar = new Rect2d();
            healthBar.setTexture("battle/health_new.png");
            healthBar.setMode(2);
            healthBar.setPickable(false);
            healthBar.transformByParent(true);
            healthBar.setPosition(0, getOffsetY() + 40, 0);
            healthBar.setSize(100, 10);
            healthBar.setBasePoint(0.5f, 0);
            root.addChild(healthBar);
        }
        // A u-window of width 0.5 slides with h. h=1 shows 0 to 0.5, h=0 shows 0.5 to 1, and
        // h=0.25 shows 0.375 to 0.875.
        healthBar.setTextureCoords(0.5f - (h / 2f) + 0f, 0f,
                0.5f - (h / 2f) + 0.5f, 1f);
    }

    public int getHeight() {
        return height;
    }

    /**
     * Replaces any previous portrait with a new 50x50 rect 200 units up, using portraitData as the
     * texture path.
     */
    public void setPortrait(String portraitData) {
        if (portrait != null) {
            root.removeChild(portrait);
        }
        portrait = new Rect2d();
        portrait.setTexture(portraitData);
        portrait.setTextureCoords(0f, 0f, 1f, 1f);
        portrait.setSize(50f, 50f);
        portrait.setPosition(0, 200, 0);
        portrait.setBasePoint(0.5f, 0);
        portrait.setMode(2);
        root.addChild(portrait);
    }
    
    public void removePortrait() {
        if (portrait != null) {
            root.removeChild(portrait);
            portrait = null;
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHealth() {
        return health;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public float getHealthRatio() {
        return healthRatio;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** Removes the name label, health bar and portrait. */
    public void clearDisplay() {
        // Clearing nameText means a later findByName call with any name rebuilds the label.
        nameText = null;
        if (nameLabel != null) {
            root.removeChild(nameLabel);
            nameLabel = null;
        }
        if (!(this instanceof CannonController) && healthBar != null) {
            root.removeChild(healthBar);
            healthBar = null;
        }
        if (portrait != null) {
            root.removeChild(portrait);
            portrait = null;
        }
    }

    public boolean isFriendly() {
        return friendly;
    }

    /**
     * Recolours an existing label at once. Otherwise findByName picks the colour when it creates
     * the label.
     */
    public void setFriendly(boolean friendly) {
        this.friendly = friendly;
        if (nameLabel != null) {
            if (this.friendly) {
                nameLabel.setColor(1, 0, 0, 1);
            } else {
                nameLabel.setColor(0, 1, 0, 1);
            }
        }
    }

    public boolean isTargeted() {
        return targeted;
    }

    public void setTargeted(boolean targeted) {
        this.targeted = targeted;
    }

    /**
     * Ignored while the wake is running, so a running wake is never moved. y is negated, as it is
     * for root's position.
     */
    public void startWakeAt(Vector3d vec) {
        if (!wakeEffect.isWork()) {
            wakeEffect.setPosition(vec.x, -vec.y, vec.z, true);
            wakeEffect.start();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the exact class and objectId.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final BattleShip other = (BattleShip) obj;
        if (this.objectId != other.objectId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the high 16 bits into the low ones. It is consistent with equals because both use
        // only objectId.
        return objectId ^ (objectId >>> 16);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSlots(int[] slots) {
        this.slots = slots;
    }

    public boolean isImmobile() {
        return immobile;
    }

    public void setImmobile(boolean immobile) {
        this.immobile = immobile;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
    }

    @Override
    public float getRange() {
        return priority;
    }

    public void setPriority(Integer priority) {
        // The Integer is unboxed into a float field, and null counts as 0.
        this.priority = priority != null ? priority : 0;
    }

    @Override
    public GameSide getSide() {
        return side;
    }

    /**
     * side must be non-null because its ordinal is read. The node gets (objectId, ordinal, 0, 0),
     * and an overlay node, if one exists, gets 1 as its third argument.
     */
    public void setSide(GameSide side) {
        this.side = side;
        node.setArgs(objectId, side.ordinal(), 0, 0);
        if (overlayNode != null) {
            overlayNode.setArgs(objectId, side.ordinal(), 1, 0);
        }
    }

    public void setEquipment(List strings) {
        equipment = strings;
    }

    /**
     * Compares entries in order with String.equals. When equipment is null, the result is true
     * only if a is null too; otherwise a must be non-null. For example, [x, y] against [y, x]
     * gives false.
     */
    public boolean isSameEquipment(List a) {
        boolean result = false;
        if (equipment == null) {
            result = (a == equipment);
        } else {
            if (equipment.size() == a.size()) {
                for (int i = 0; i < equipment.size(); i++) {
                    if (!(((String) equipment.get(i)).equals(a.get(i)))) {
                        // Return false immediately.
                        return result;
                    }
                }
                result = true;
            }
        }
        return result;
    }

    public List getEquipment() {
        return equipment;
    }

    public void setWaterRenderer(FxWaterRenderer renderer) {
        this.waterRenderer = renderer;
    }

    @Override
    public boolean isActive() {
        return health > 0;
    }

    @Override
    public Vector3d getPosition2() {
        return getPosition4().clone().setZ(elevation);
    }

    public void setVoiceIconVisible(boolean b) {
        // Passing false before any icon exists creates nothing.
        if (b && voiceIcon == null) {
            voiceIcon = new Rect2d();
            voiceIcon.setTexture("battle/voice_icon.png");
            voiceIcon.setTextureCoords(0f, 0f, 1f, 1f);
            voiceIcon.setSize(50f, 50f);
            voiceIcon.setPosition(0, 220, 0);
            voiceIcon.setBasePoint(0.5f, 0);
            voiceIcon.setMode(2);
            root.addChild(voiceIcon);
        }
        if (voiceIcon != null) {
            voiceIcon.setVisible(b);
        }
    }

    /** Returns the X offset of the object. */
    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Returns the Y offset of the object. The name label and the health bar
     * are placed above it.
     */
    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetZ() {
        return offsetZ;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        if (animator != null) {
            animator.addKeys(prepareKeys, false);
            animator.addKeys(startKeys, true);
            animator.start();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        if (animator != null) {
            // When the animator repeats, stopKeys replace its keys; otherwise they are appended
            // after what is queued.
            if (animator.isRepeat()) {
                animator.setKeys(stopKeys, false);
            } else {
                animator.addKeys(stopKeys, false);
            }
            animator.start();
        }
    }

    public void setAnimator(Mesh3dAnimator animator) {
        this.animator = animator;
    }

    public void setActivated(boolean b) {
        activated = b;
    }

    public LayoutContainer getStatusBar() {
        return statusBar;
    }

    /** Fills the position of the object’s health bar, or the object position if there is none. */
    public void fillHealthBarPosition(Vector3d vector) {
        if (healthBar == null) {
            vector.set(getPosition4());
        } else {
            vector.set(healthBar.getPositionX(),
                    -healthBar.getPositionZ(), healthBar.getPositionY()).add(
                    getPosition4());
        }
    }

    public List getTags() {
        return tags;
    }

    public boolean hasTag(String tag) {
        boolean result = false;
        // Linear scan that stops at the first equal string.
        for (int i = 0; i < tags.size(); i++) {
            if (((String) tags.get(i)).equals(tag)) {
                // result is true (do not check further)
                result = true;
                break;
            }
        }
        return result;
    }

    /** Sets altitude of the object. */
    public void setElevation(float elevation) {
        // Read only by getPosition2.
        this.elevation = elevation;
    }

}
