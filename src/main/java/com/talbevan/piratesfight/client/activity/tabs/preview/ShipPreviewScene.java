/*
 * Renders a ship preview over water and sky, seen through a touch-controlled chase camera. The
 * constructor sets the projection, the scene scale and verticalRotate. onCreate runs once and
 * builds the water renderer, the camera, its controller and the gesture overlay, so
 * setTouchEnabled, Work and onTouchEvent need it to have run first. setItems must come before
 * setShopItem, which builds the attached meshes and effects from that list. Draw skips frames
 * until the renderer, scene, camera and projection all exist.
 */
package com.talbevan.piratesfight.client.activity.tabs.preview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.Mesh3dAnimator;
import com.rensabex.core.Object3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.RealWaterRenderer;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.gles20.activity.SurfaceContent;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.engine.environment.ChaseCameraController;
import com.talbevan.engine.environment.FixedTarget;
import com.talbevan.physics.MathUtil;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.activity.tabs.shop.ShipModelHolder;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PlayerControlPanel;
import com.talbevan.piratesfight.client.gui.ScalableContainer;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.support.PreferencesHelper;
import com.talbevan.warships.PiratesFightApp;

import java.util.List;

public class ShipPreviewScene implements SurfaceContent {
    /**
     * Raw list of strings read by buildModel: one-character entries are effect indices, png or jpg
     * entries texture the preceding mesh, and anything else is a mesh file.
     */
    private List items;

    protected ScalableContainer overlay;

    private PlayerControlPanel touchHandler;

    ChaseCameraController cameraController;

    private Scene scene = null;

    private ProjectedVolume projection = null;

    private WaterWorldRenderer waterRenderer = null;

    private Camera camera = null;

    private Mesh3d sky = null;

    private Mesh3d spareMesh = null;

    private Mesh3d shopItemMesh = null;

    private boolean debugFlag = false;

    private int detailLevel = 1;

    private float timeOffset = 0;

    /**
     * Multipliers applied by ShipGestureHandler to horizontal and vertical drag deltas.
     */
    int rotateSpeedX = 1;
    int rotateSpeedY = 1;

    private boolean created;

    private ClientData clientData;

    public float offsetX = 0;
    public float offsetY = 0;
    public float zoomSpeed = 0.0005f;

    private Activity activity;

    public ShipPreviewScene(Activity activity) {
        this.activity = activity;
        clientData = PiratesFightApp.getInstance().getClientData();

        projection = new ProjectedVolume();
        projection.setPrespectiveProjection(0.8f, 1.0f, 1000);

        // Read from the app preferences with a default of true; the gesture handler checks it
        // before allowing vertical drags.
        verticalRotate = PiratesFightApp.getInstance().getPreferences().getBoolean("verticalRotate", true);

        scene = new Scene();
        scene.setScale(0.05f, 0.05f, 0.05f);
    }

    public void setTouchEnabled(boolean enabled) {
        // Disabling touch also snaps the camera back to the pose onCreate sets, so touchHandler
        // and cameraController must already exist.
        if (enabled) {
            touchHandler.setActive(true);
        } else {
            touchHandler.setActive(false);

            cameraController.setZoom(351);
            cameraController.setPitch(MathUtil.degreesToRadians(-86.739f));
            cameraController.setYaw(MathUtil.degreesToRadians(-3.257f));
            cameraController.update(0, 1.999989E+6f);
        }
    }

    @Override
    public void onPreload() {
    }

    @Override
    public void onCreate() {
        // Repeated calls return here, so the scene keeps a single camera and overlay.
        if (created) return;
        created = true;
        projection = new ProjectedVolume();
        projection.setPrespectiveProjection(0.8f, 1.0f, 1000.0f);
        // Create the world renderer
        initWater();

        // ***** Cameras
        camera = new Camera();
        scene.addChild(camera);

        // The camera orbits a fixed target at (170, 0, 70), with yaw limited to between -85 and -2
        // degrees and zoom to between 200 and 400. The preset zoom, pitch and yaw are then applied
        // and settled by one update call.
        cameraController = new ChaseCameraController(camera, 70, MathUtil.degreesToRadians(-90), 0);
        cameraController.setZoom(351);
        cameraController.setYawLimits(MathUtil.degreesToRadians(-85), MathUtil.degreesToRadians(-2));
        cameraController.setZoomLimits(200, 400);
        cameraController.setTarget(new FixedTarget(cameraController, new Vector3d(170, 0, 70)));
        cameraController.setPitch(MathUtil.degreesToRadians(-86.739f));
        cameraController.setYaw(MathUtil.degreesToRadians(-3.257f));
        cameraController.update(0, 1.999989E+6f);

        ParticlesEffect.initEnvironment();

        // The overlay runs from minus one GL width and height to plus one, twice the surface in
        // each direction, so touches anywhere on the surface land on it.
        overlay = new ShipGestureHandler(this, -GLSettings.getGLWidth(), -GLSettings.getGLHeight(), 2 * GLSettings.getGLWidth(), 2 * GLSettings.getGLHeight(), false, 0,
                GuiListener.LEFT_DOWN);

        touchHandler = new PlayerControlPanel(scene, projection, camera);
        touchHandler.addChild(overlay);
        // The handler starts inactive; setTouchEnabled(true) turns it on.
        touchHandler.setActive(false);
        Log.i("JNI", "Create complete");
    }

    public void initWater() {
        SharedPreferences pPref = PreferencesHelper.initPreferences(activity.getSharedPreferences("user_preference", Context.MODE_PRIVATE));
        // The enhancedGraphics preference selects RealWaterRenderer, otherwise the base
        // WaterWorldRenderer is used. Reflection follows waterReflection, which defaults to off.
        if (pPref != null && pPref.getBoolean("enhancedGraphics", false)) {
            waterRenderer = new RealWaterRenderer();
        } else {
            waterRenderer = new WaterWorldRenderer();
        }
        //Sky
        sky = new Mesh3d("sky9.rw3");
        sky.setScale(10, 10, 10);
        waterRenderer.setSky(sky);

        //Water
        waterRenderer.setWaterTexture("textures/water_small.png");
        waterRenderer.setWaterTextureScale(0.03f);

        setWaterReflection(pPref.getBoolean("waterReflection", false));
    }

    public void setWaterReflection(boolean on) {
        waterRenderer.makeReflection(on);
    }

    public void setShopItem(ShipModelHolder shopItem) {
        // The attachments are built from the list given to setItems, with non-pickable meshes;
        // shopItem supplies only the base model path.
        Object3d shopModel = buildModel(items, false);

        // The previous preview mesh is removed first, so the scene holds only one.
        if (shopItemMesh != null) {
            scene.removeChild(shopItemMesh);
        }

        shopItemMesh = new Mesh3d(shopItem.getShipModel());
        shopItemMesh.setPosition(140, -3, 0.0f);
        // Clears any children the new Mesh3d carries before the built model is attached.
        shopItemMesh.removeAllChild();
        shopItemMesh.addChild(shopModel);
        shopItemMesh.setRotationY(230);

        scene.addChild(shopItemMesh);
    }

    private Object3d buildModel(List list, boolean pickable) {
        Object3d meshes = new Object3d();
        Object3d meshCheck = null;
        Object3d particles = null;
        Mesh3d mesh = null;
        for (String s : (List<String>) list) {
            // Example: ["a.rw3", "a.png", "3"] gives mesh a.rw3, textures it with a.png, and adds
            // effect 3 at height 25. A single non-digit character fails to parse, is logged and is
            // skipped.
            if (s.length() == 1) {
                try {
                    int effectIndex = Integer.parseInt(s);
                    Effect effect = new Effect(effectIndex);
                    effect.setPositionY(25.0f);
                    if (particles == null) {
                        particles = new Object3d();
                    }
                    particles.addChild(effect);
                } catch (NumberFormatException ex) {
                    Logger.error(ex);
                }
            } else if (s.endsWith("png") || s.endsWith("jpg")) {
                // A texture listed before any mesh is dropped; after several meshes only the most
                // recent one gets it.
                if (mesh != null) {
                    mesh.setTexture(s);
                }
            } else {
                mesh = new Mesh3d(s);
                mesh.setPickable(pickable);
                // Flag meshes loop their last animation with a key time of 200, and sail meshes
                // loop using BattleShip.startKeys.
                if (s.endsWith("flag.rw3")) {
                    Mesh3dAnimator animator = mesh.getAnimator();
                    animator.repeatLastAnimation(true);
                    animator.changeLastKeysTime(200);
                }

                if (s.endsWith("sail.rw3")) {
                    Mesh3dAnimator animator = mesh.getAnimator();
                    animator.repeatLastAnimation(true);
                    animator.setKeys(BattleShip.startKeys, true);
                }

                if (meshCheck == null) {
                    meshCheck = new Object3d();
                }
                meshCheck.addChild(mesh);
            }
        }

        // Meshes and effects are grouped under separate children, each added only when non-empty,
        // so an empty list yields an empty Object3d.
        if (meshCheck != null) {
            meshes.addChild(meshCheck);
        }
        if (particles != null) {
            meshes.addChild(particles);
        }
        return meshes;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void Draw() {
        if(waterRenderer == null || scene == null || camera == null || projection == null)     {
            return;
        }

        waterRenderer.draw(scene, camera, projection);
    }

    @Override
    public void Work(int delta) {
        // Unlike Draw there is no null check here, so onCreate must have run.
        waterRenderer.process(delta);
        scene.process(delta);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    boolean verticalRotate;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The handler's result is ignored and the event is always reported as handled.
        if (touchHandler.onTouchEvent(event)) {
        }
        return true;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
