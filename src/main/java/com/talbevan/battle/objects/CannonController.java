/*
 * Drives a ship's guns on top of MovableUnit. It owns the regular cannons (units), a magicCannon
 * for selected abilities and an artilleryCannon, and wires each to a shot solver: CannonBallShot,
 * AbilityShot or MagicShot. Firing requests enter through fire(), fire(CannonType) or
 * activateAbility and start volleys on ready cannons; the solvers then call back here for the
 * selected ammunition, the pending ability and the side. onTick advances aim, auto-fire and wind
 * readouts, while updateEnvironment refreshes the target pointer, aim controllers and visuals.
 * Whether an ability is selected decides whether the magic cannon or the regular cannons are
 * aimed, drawn and reported active.
 */
package com.talbevan.battle.objects;

import android.os.SystemClock;

import com.rensabex.core.Mesh3d;
import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.rensabex.effects.TargetPointerLine;
import com.rensabex.effects.WindDirEffect;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.engine.GameEngine;
import com.talbevan.aiming.AbstractShotSolver;
import com.talbevan.aiming.AimController;
import com.talbevan.aiming.TouchAimController;
import com.talbevan.aiming.AimMode;
import com.talbevan.aiming.Cannon;
import com.talbevan.aiming.CannonListenerGroup;
import com.talbevan.aiming.ControlEvent;
import com.talbevan.aiming.ControlManager;
import com.talbevan.aiming.RechargingCannon;
import com.talbevan.aiming.SightCamera;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.AutoSightProperties;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.ShipTack;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.MoveIndicator;
import com.talbevan.piratesfight.client.gui.SwitchableController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CannonController extends MovableUnit {
    private static final float ANGLE_45 = MathUtil.degreesToRadians(45.0F);

    /**
     * Starts empty; setUnits replaces it with a group holding magicCannon and every new unit.
     */
    private CannonListenerGroup cannonGroup = new CannonListenerGroup();
    private Object3d shipNode = new Object3d();
    /**
     * Meshes whose alpha follows the visible flag: 1 when active, 0.15 otherwise.
     */
    private List meshes = new ArrayList();
    private boolean visible = true;
    private Effect effect = new Effect(25);
    /**
     * Switches between the sight camera (first, set in setAimer) and the touch aim helper (second,
     * set in the constructor).
     */
    private SwitchableController aimController = new SwitchableController(this);
    private AutoSightProperties autoSight;

    private Scene scene2;
    protected WindDirEffect windDirEffect;
    protected MoveIndicator aimIndicator;

    protected AbstractShotSolver magicShot;

    private List shipTacks;
    /**
     * Wind speed at the ship's position, refreshed on each onTick.
     */
    float windSpeed = 0f;
    private Vector2d tmpTarget = new Vector2d();

    /**
     * Order matters: initShotTypes must run before magicCannon and artilleryCannon get their shot solvers, or
     * they would be handed null.
     */
    public CannonController(int id, GameEngine owner, Scene scene, Object3d node, float x, float z, int y, List models) {
        super(id, owner, scene, node, x, z, y, models);
        this.scene2 = scene;
        windDirEffect = new WindDirEffect(this, owner.getActivity().getWind(), shipNode);

        aimIndicator = new MoveIndicator(this, owner.getActivity().getWind(), shipNode);
        // The built-in regular ammunition: infinite, count 0, damage coefficient 1 and the shared
        // defaultSubType. It is kept at index 0 of ballList.
        defaultBall = new CannonBallInfo();
        defaultBall.setInfinity(true);
        defaultBall.setCount(0);
        defaultBall.setDamageCoef(1);
        defaultBall.setPictureId("goods/cannonball/cannonball1.png");
        defaultBall.setTitle("Regular");
        defaultBall.setSubType(defaultSubType);
        defaultBall.setVelocityFactor(1f);
        selectedBall = defaultBall;
        // This single-element list cannot grow; setBallList inserts into the list it is given, so
        // that list must accept add.
        ballList = Collections.singletonList(defaultBall);

        // magicCannon's root hangs under this root, and setRoot moves it along whenever the root
        // changes.
        root.addChild(magicCannon.getRoot());
        root.addChild(shipNode);
        cannonEvents = new ControlManager(this);
        targetPointer = new TargetPointerLine(this, scene);
        shipNode.addChild(targetPointer);

        initShotTypes();
        magicCannon.setShotSolver(abilityShot);
        magicCannon.setEngine(owner);

        artilleryCannon.setShotSolver(magicShot);
        artilleryCannon.setEngine(owner);

        aimHelper = new TouchAimController(this, shipNode);
        aimController.setSecond(aimHelper);
    }

    /**
     * Left empty so that the base teardown does not run from release; stop2(true) is the path that
     * calls super.release.
     */
    @Override
    public void release() {

    }

    /**
     * Runs the MovableUnit teardown when b is true; false does nothing.
     */
    public void stop2(boolean b){
        if (b){
            super.release();
        }
    }

    /**
     * abilityShot and magicShot go to magicCannon and artilleryCannon in the constructor; normalShot goes to
     * each cannon in setUnits.
     */
    private void initShotTypes() {
        normalShot = new CannonBallShot(this, this);
        abilityShot = new AbilityShot(this, this);

        magicShot = new MagicShot(this, this);
    }

    /**
     * Largest of the three per-type sums computed in setUnits; getTeam returns it.
     */
    protected int salvoSize;
    protected AbstractShotSolver normalShot;
    protected AbstractShotSolver abilityShot;

    /**
     * Static and public, so a change here affects the default ammunition of controllers built
     * afterwards; -1 unless changed.
     */
    public static int defaultSubType = -1;
    protected CannonBallInfo defaultBall;
    protected CannonBallInfo selectedBall;
    protected List ballList;

    @Override
    public void setRoot(Object3d root) {
        // Detach shipNode and the magicCannon root from the old root before super replaces it, so
        // they are not left attached there; then attach them to the new root.
        if (this.root != null && shipNode != null) {
            shipNode.remove();
            magicCannon.getRoot().remove();
        }

        super.setRoot(root);

        if (this.root != null && shipNode != null) {
            this.root.addChild(shipNode);
            this.root.addChild(magicCannon.getRoot());
        }
        // Reapplies the current visibility to the effect and meshes; the effect is bound to the
        // native pointer of getObject3d().
        setEffectActive(visible);
    }

    @Override
    public void setUnits(List units) {
        // Control stays locked for the whole swap, and the finally block releases the lock even if
        // a cast or dispose throws.
        try {
            int salvoT = 0;
            int salvoL = 0;
            int salvoR = 0;

            cannonEvents.lockControl();
            // The previous cannons are disposed before super.setUnits replaces this.units.
            for (Iterator iterator = this.units.iterator(); iterator.hasNext(); ) {
                RechargingCannon rechargingCannon = (RechargingCannon) iterator.next();
                rechargingCannon.dispose();
            }

            for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
                RechargingCannon rechargingCannon = (RechargingCannon) iterator.next();
                // Each new cannon gets the ball solver and engine before the list is stored.
                // setAimer must have run first, since the sight camera takes each cannon as an
                // attachment.
                rechargingCannon.setShotSolver(normalShot);
                rechargingCannon.setEngine(owner);
                shipNode.addChild(rechargingCannon.getRoot());
                aimer.addAttachment(rechargingCannon);
            }
            super.setUnits(units);
            // The listener group is rebuilt from scratch with magicCannon first. maxRange restarts
            // at 0, so an empty list leaves it at 0.
            CannonListenerGroup group = new CannonListenerGroup();
            group.addListener(magicCannon);
            maxRange = 0;
            for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
                RechargingCannon cannon = (RechargingCannon) iterator.next();
                group.addListener(cannon);
                if (cannon.getRange() > maxRange) {
                    maxRange = cannon.getRange();
                }

                // Each sum adds cannon index times volley count; for example, BOW cannons with
                // index 1 and 2 and two volleys each give salvoT = 1*2 + 2*2 = 6. Types other than
                // these three add nothing.
                switch (cannon.getType()) {
                    case BOARD_L:
                        salvoR += cannon.getCannonIndex()*cannon.getVolleyCount();
                        break;
                    case BOW:
                        salvoT += cannon.getCannonIndex()*cannon.getVolleyCount();
                        break;
                    case FODDER:
                        salvoL += cannon.getCannonIndex()*cannon.getVolleyCount();
                        break;
                }
            }

            // Ties go to salvoR, then to salvoT. For example, salvoR 4, salvoT 6 and salvoL 6 fail
            // the first test and pick salvoT, giving 6.
            if (salvoR >= salvoT && salvoR >= salvoL){
                salvoSize = salvoR;
            } else if (salvoT >= salvoR && salvoT >= salvoL){
                salvoSize = salvoT;
            } else {
                salvoSize = salvoL;
            }

            cannonGroup = group;
        } finally {
            cannonEvents.unlockControl();
        }
    }

    /**
     * The caller's list is changed in place, with defaultBall inserted at index 0.
     */
    public void setBallList(List ballList) {
        this.ballList = ballList;
        this.ballList.add(0, defaultBall);
    }

    public CannonBallInfo getCurrentAmmo() {
        return selectedBall;
    }

    /**
     * Steps cyclically from the current ammunition and skips entries whose count is 0 or below. It
     * stops at index 0, the default ball, so the search ends even when every other entry is empty.
     * Example with size 3: from index 1 forward it goes to 2; if entry 2 is empty it wraps to 0
     * and stops. If selectedBall is not in the list, indexOf gives -1, and forward lands on 0
     * while backward wraps to the last entry.
     */
    public void switchBall(boolean forward) {
        int index = ballList.indexOf(selectedBall);
        if (forward) {
            if (index >= ballList.size()-1) {
                index = 0;
            } else {
                index++;
            }
        } else {
            if (index <= 0) {
                index = ballList.size() - 1;
            } else {
                index--;
            }
        }

        /**
         * Find next not empty cannonball
         */
        while (((CannonBallInfo)ballList.get(index)).getCount() <= 0 && index != 0) {
            if (forward){
                if (index >= ballList.size()-1) {
                    index = 0;
                } else {
                    index++;
                }
            } else {
                if (index <= 0) {
                    index = ballList.size()-1;
                } else {
                    index--;
                }
            }
        }

        selectedBall = (CannonBallInfo) ballList.get(index);
    }

    /**
     * decCount runs on every shot, but only non-infinite ammunition whose count has reached 0 or
     * below moves the selection forward, which may land back on the default ball.
     */
    public void consumeBall() {
        selectedBall.decCount();
        if (!selectedBall.isInfinity() && selectedBall.getCount() <= 0) {
            switchBall(true);
        }
    }


    /**
     * Picks one mode in priority order. The auto-defined-cannon state fires at the selected
     * target. An active sight camera fires ready cannons. A ready touch helper fires cannons whose
     * aim point lies in their arc. Otherwise the same arc check runs, marking the volley aimed
     * only when a target exists.
     */
    public void fire() {
        if (cannonEvents.getState() == AimMode.AUTO_DEFINED_CANNON) {
            fireAtTarget();
        } else if (aimController.isFirstActive()) {
            fireReady();
        } else if (aimHelper.isReady()) {
            fireWhenAimed();
        } else {
            fireAtAnyTarget();
        }
    }

    /**
     * If any cannon has a bound target, only cannons with one fire; if none has, every ready
     * cannon fires. All readiness checks use the same clock reading.
     */
    public void fireReady() {
        final long time = SystemClock.elapsedRealtime();

        boolean hasTarget = false;
        for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
            RechargingCannon rechargingCannon = (RechargingCannon) iterator.next();
            hasTarget = rechargingCannon.getBoundTarget() != null ? true : hasTarget;
        }

        for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
            Cannon rechargingCannon = (RechargingCannon) iterator.next();
            if ((hasTarget && rechargingCannon.getBoundTarget() != null || !hasTarget) && rechargingCannon.isReady(time)) {
                rechargingCannon.beginVolley(false);
            }
        }
    }

    /**
     * Fires every ready cannon of the given type; fireReady's bound-target filter does not apply
     * here.
     */
    public void fire(CannonType cannonType) {
        final long time = SystemClock.elapsedRealtime();

        for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
            Cannon rechargingCannon = (RechargingCannon) iterator.next();
            if (rechargingCannon.getType() == cannonType && rechargingCannon.isReady(time)) {
                rechargingCannon.beginVolley(false);
            }
        }
    }

    /**
     * Set by activateAbility, then taken and cleared by AbilityShot.computeShot, so each
     * activation feeds at most one ability shot.
     */
    volatile AbilityInfo pendingAbility;

    /**
     * The ability is queued before the volley starts because the volley's solver reads
     * pendingAbility. With no ability selected the queued value is null, and AbilityShot fires
     * nothing.
     */
    public void activateAbility() {
        pendingAbility = selectedAbility;
        magicCannon.beginVolley(false);
    }

    private void fireWhenAimed() {
        for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
            Cannon rechargingCannon = (RechargingCannon) iterator.next();
            if (rechargingCannon.isReady(SystemClock.elapsedRealtime()) && rechargingCannon.isPointInArc(rechargingCannon.getAimPoint())) {
                rechargingCannon.beginVolley(true);
            }
        }
    }

    /**
     * Fires ready cannons whose arc covers the selected target, and does nothing without one. It
     * is called from fire and, while autoFire is set, from every onTick.
     */
    private void fireAtTarget() {
        BattleShip target = this.target;
        if (target != null) {
            for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
                Cannon rechargingCannon = (RechargingCannon) iterator.next();
                if (rechargingCannon.isReady(SystemClock.elapsedRealtime()) && rechargingCannon.isInArcOf(target)) {
                    rechargingCannon.beginVolley(false);
                }
            }
        }
    }

    private void fireAtAnyTarget() {
        for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
            Cannon rechargingCannon = (RechargingCannon) iterator.next();
            if (rechargingCannon.isReady(SystemClock.elapsedRealtime()) && rechargingCannon.isPointInArc(rechargingCannon.getAimPoint())) {
                rechargingCannon.beginVolley(target != null);
            }
        }
    }

    private Vector2d targetPoint;
    private BattleShip target;
    private boolean autoFire;

    /**
     * Where the player sent the ship; the requests carry it until it is cleared.
     */
    private volatile Vector2d moveTarget;

    public void setMoveTarget(Vector2d moveTarget) {
        this.moveTarget = moveTarget;
    }

    public Vector2d getMoveTarget() {
        return moveTarget;
    }

    public void setTargetXY(float x, float y) {
        setTargetPoint(new Vector2d(x, y));
    }

    public void setTargetPoint(Vector2d targetPoint) {
        this.targetPoint = targetPoint;
    }

    /**
     * A target point set through setTargetPoint lasts only until the next engine step, which
     * clears it.
     */
    @Override
    protected void onEngineStep() {
        targetPoint = null;
    }

    private AbilityInfo selectedAbility;
    /**
     * Longest range among the current units, recomputed in setUnits.
     */
    protected float maxRange;

    public boolean hasAbility() {
        return selectedAbility != null;
    }

    /**
     * The ability's cannon settings go to magicCannon before USER_SELECT_MAGIC is dispatched.
     * parameter must be non-null, since its cannon info is read.
     */
    public void selectAbility(AbilityInfo parameter) {
        this.selectedAbility = parameter;
        owner.getActivity().cannonLoader.applyCannonSettings(magicCannon, selectedAbility.getCannonInfo());
        cannonEvents.dispatch(ControlEvent.USER_SELECT_MAGIC);
    }

    public void showAbilityRange() {
        if (hasAbility()) {
            magicCannon.setRange(selectedAbility.getRange());
        }
    }

    public void cancelAbility() {
        selectedAbility = null;
        cannonEvents.dispatch(ControlEvent.USER_CANCEL_MAGIC);
    }

    /**
     * Abilities match by subtype, not by identity.
     */
    public boolean isAbilitySelected(AbilityInfo info) {
        return selectedAbility != null && selectedAbility.getSubType() == info.getSubType();
    }

    /**
     * Choosing the ammunition drops a selected ability, so the cannons fire balls again.
     */
    public void setAmmoSelected(boolean selected) {
        if (selected && hasAbility()) {
            cancelAbility();
        }
    }

    /**
     * The ship's damage per ball as the server sends it with myShip; the ammunition's
     * coefficient scales it.
     */
    private int damage;

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }


    /**
     * Wind is sampled at the ship's position each tick and fed to both the wind effect and the aim
     * indicator. Aim updates take seconds, so dtMillis is scaled by 0.001; for example, 16 ms
     * becomes 0.016.
     */
    @Override
    public void onTick(float dtMillis) {
        super.onTick(dtMillis);

        aimController.update(SystemClock.elapsedRealtime(), (int) dtMillis);
        targetSelector.moveSight(dtMillis);
        if (autoFire) {
            fireAtTarget();
        }
        windSpeed = owner.getActivity().getWind().getSpeed(getPosition3());
        windDirEffect.updateSpeed(windSpeed);

        aimIndicator.setSpeed(windSpeed);

        for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
            RechargingCannon rechargingCannon = (RechargingCannon) iterator.next();
            rechargingCannon.updateAim(SystemClock.elapsedRealtime(), dtMillis * 0.001f);
        }
        magicCannon.updateAim(SystemClock.elapsedRealtime(), dtMillis * 0.001f);

        drawScene(isActive(), SystemClock.elapsedRealtime(), dtMillis);
    }

    /**
     * Updates sight positions of the regular cannons when no ability is selected, or only the
     * magic cannon's sight when one is, and nothing when not visible. The aspect ratio passed is
     * GL width over GL height.
     */
    public void drawScene(boolean visible, long time, float dtMillis) {
        if (visible && !hasAbility()) {
            for (int i = 0; i < units.size(); i++) {
                RechargingCannon cannon = (RechargingCannon) units.get(i);
                cannon.getSight().updatePosition(getScene(), owner.getActivity().getRenderer(), GLSettings.getGLWidth() / GLSettings.getGLHeight(), time, dtMillis);
            }
        } else if (hasAbility() && visible) {
            magicCannon.getSight().updatePosition(getScene(), owner.getActivity().getRenderer(), GLSettings.getGLWidth() / GLSettings.getGLHeight(), time, dtMillis);
        }
    }


    /**
     * Also sets selection flags. The magic cannon is selected only when visible with an ability.
     * Regular cannons are deselected in every other case; when visible without an ability, their
     * selection is left as it is.
     */
    public void drawShips(boolean visible, long time, float dtMillis) {
        if (visible && !hasAbility()) {
            for (int i = 0; i < units.size(); i++) {
                RechargingCannon cannon = (RechargingCannon) units.get(i);
                cannon.getSight().updateSpread(getScene(), owner.getActivity().getRenderer(), GLSettings.getGLWidth() / GLSettings.getGLHeight(), time, dtMillis);
            }
            magicCannon.setSelected(false);
        } else {
            for (int i = 0; i < units.size(); i++) {
                RechargingCannon cannon = (RechargingCannon) units.get(i);
                cannon.setSelected(false);
            }
            if (hasAbility() && visible) {
                magicCannon.setSelected(true);
                magicCannon.getSight().updateSpread(getScene(), owner.getActivity().getRenderer(), GLSettings.getGLWidth() / GLSettings.getGLHeight(), time, dtMillis);
            } else {
                magicCannon.setSelected(false);
            }
        }
    }

    /**
     * The pointer shows whether any regular cannon can hit the target, and the check stops at the
     * first that can. With no target the pointer is left untouched.
     */
    private void updateTargetPointer() {
        if (target != null) {
            boolean canhit = false;
            for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
                RechargingCannon cannon = (RechargingCannon) iterator.next();
                if (cannon.canHitTarget(target)) {
                    canhit = true;
                    break;
                }
            }
            targetPointer.update(target.getX3(), target.getY3(), canhit);
        }
    }

    /**
     * Returns the ability cannon while an ability is selected, otherwise
     * the longest-range cannon whose arc covers the given point.
     */
    public Cannon findTarget(Vector3d point) {
        Cannon best = null;
        if (hasAbility()) {
            best = magicCannon;
        } else {
            for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
                Cannon cannon = (RechargingCannon) iterator.next();
                // Only a strictly longer range replaces best, so among equal ranges the first in
                // unit order wins. The result is null if no arc covers the point.
                if (cannon.isPointInArc(point) && (best == null || cannon.getRange() > best.getRange())) {
                    best = cannon;
                }
            }
        }
        return best;
    }

    /**
     * Updates the pointer and aim controllers first, then resets control state and smooths the
     * sight. Only the active set of cannons, regular or magic, updates its visuals.
     */
    @Override
    public void updateEnvironment(float dtMillis, long t) {
        super.updateEnvironment(dtMillis, t);

        updateTargetPointer();
        aimController.toggle();
        aimController.draw(t, (int) dtMillis);

        cannonEvents.resetState();
        targetSelector.smoothSight(dtMillis);

        if (!hasAbility()) {
            for (Iterator iterator = units.iterator(); iterator.hasNext(); ) {
                RechargingCannon rechargingCannon = (RechargingCannon) iterator.next();
                rechargingCannon.updateVisuals(t, dtMillis * 0.001f);
            }
        } else {
            magicCannon.updateVisuals(t, dtMillis * 0.001f);
        }
        windDirEffect.update();

        aimIndicator.update();

        drawShips(isActive(), SystemClock.elapsedRealtime(), dtMillis);
    }

    /**
     * Returns salvoSize as computed in setUnits.
     */
    @Override
    public int getTeam() {
        return salvoSize;
    }

    public void setEffectsEnabled(boolean visible) {
        shipNode.setVisible(visible);
    }

    public AbstractShotSolver getNormalShot() {
        return normalShot;
    }

    public AbstractShotSolver getMagicShot() {
        return magicShot;
    }

    protected AimController targetSelector;

    /**
     * Attaches the selector to the constructor's scene. MagicShot reads its ability, so a selector
     * must be set before the artillery cannon fires.
     */
    public void setTargetSelector(AimController aimController) {
        this.targetSelector = aimController;
        targetSelector.attachTo(scene2);
    }

    public AimController getTargetSelector() {
        return targetSelector;
    }

    /**
     * The touch aim helper is told first. Then TARGET_SELECTED or TARGET_CANCELED is dispatched,
     * depending on whether shipObject is null.
     */
    public void setTarget(BattleShip shipObject) {
        target = shipObject;
        aimHelper.setTarget(shipObject);
        if (target != null) {
            cannonEvents.dispatch(ControlEvent.TARGET_SELECTED);
        } else {
            cannonEvents.dispatch(ControlEvent.TARGET_CANCELED);
        }
    }

    public CannonListenerGroup getCannonGroup() {
        return cannonGroup;
    }

    private ControlManager cannonEvents;
    private TargetPointerLine targetPointer;

    public ControlManager getCannonEvents() {
        return cannonEvents;
    }

    public TargetPointerLine getTargetPointer() {
        return targetPointer;
    }

    public Scene getScene() {
        return scene2;
    }

    private SightCamera aimer;
    private TouchAimController aimHelper;

    /**
     * Makes the sight camera the aim controller's first mode and attaches magicCannon; setUnits
     * later attaches each regular cannon to it.
     */
    public void setAimer(SightCamera aimer) {
        this.aimer = aimer;
        aimController.setFirst(aimer);
        aimer.addAttachment(magicCannon);
    }

    public SightCamera getAimer() {
        return aimer;
    }

    public TouchAimController getAimHelper() {
        return aimHelper;
    }

    public void clearMeshes() {
        meshes.clear();
    }

    public MoveIndicator getAimIndicator() {
        return aimIndicator;
    }

    public SwitchableController getAimController() {
        return aimController;
    }

    public AutoSightProperties getAutoSight() {
        return autoSight;
    }

    /**
     * A new mesh takes the current visibility alpha at once, matching what setEffectActive
     * applies.
     */
    public void addMesh(Mesh3d child) {
        meshes.add(child);
        child.setDiffuseColor(1, 1, 1, visible ? 1f : 0.15f);
    }

    /**
     * Sets effect parameter 0 to this object's native pointer and parameter 1 to -1 when active or
     * to a fixed constant otherwise. It then restarts the effect and re-tints every mesh. visible
     * changes only when effect is non-null.
     */
    public void setEffectActive(boolean active) {
        if (effect != null) {
            effect.setParami(0, (int) getObject3d().nativePtr);
            effect.setParami(1, active ? -1 : 0x5AFFFFFF);
            effect.start();
            if (meshes != null) {
                for (Iterator iterator = meshes.iterator(); iterator.hasNext(); ) {
                    Mesh3d mesh3d = (Mesh3d) iterator.next();
                    mesh3d.setDiffuseColor(1, 1, 1, active ? 1f : 0.15f);
                }
            }
            visible = active;
        }
    }

    /**
     * Returns the coefficient of the first tack whose inclusive range contains angle; for example,
     * with tacks [0,45] and [45,90], angle 45 gets the first one's coef. The result is 1 when none
     * matches or no tacks are set.
     */
    public float getTackCoef(int angle) {
        if (shipTacks != null) {
            int size1 = shipTacks.size();
            for (int i = 0; i < size1; i++) {
                ShipTack shipTack = (ShipTack) shipTacks.get(i);
                if (shipTack.getAngleA() <= angle && shipTack.getAngleB() >= angle) {
                    return shipTack.getCoef();
                }
            }
        }
        return 1f;
    }

    public void setShipTacks(List shipTacks) {
        this.shipTacks = shipTacks;
    }

    /**
     * While an ability is selected, the magic cannon is active whatever the base class would
     * choose.
     */
    @Override
    public Cannon getActiveCannon() {
        return (hasAbility() ? magicCannon : super.getActiveCannon());
    }

    public void setAutoSight(AutoSightProperties autoSight) {
        this.autoSight = autoSight;
    }

}
