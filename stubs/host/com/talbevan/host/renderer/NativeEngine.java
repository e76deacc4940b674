/*
 * Every object the shadowed classes create becomes a Node in one static map keyed by an increasing
 * int, and each shadow method looks up its node by that int, throwing IllegalStateException for a
 * number never created or created before the last reset. The map, the counter and the viewport are
 * static and shared by all shadows; the Resetter on ShadowObject3d clears them, and Robolectric
 * runs it between tests. A renderer needs a WaterWorldRenderer or OctreeRenderer nDraw first:
 * until then nProjectOnScreen leaves its result array untouched and nWaterPick returns false. Each
 * viewport dimension comes from setViewportResolution when it is positive and from the display
 * metrics otherwise.
 */
package com.talbevan.host.renderer;

import android.util.DisplayMetrics;

import com.rensabex.core.Border;
import com.rensabex.core.Camera;
import com.rensabex.core.FxWaterRenderer;
import com.rensabex.core.Lines3d;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.Mesh3dAnimator;
import com.rensabex.core.Object3d;
import com.rensabex.core.OctreeRenderer;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.RealWaterRenderer;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.core.WaterWorldRenderer;
import com.rensabex.effects.ArtillerySight;
import com.rensabex.effects.Effect;
import com.rensabex.effects.FireballEffect;
import com.rensabex.effects.IceBallEffect;
import com.rensabex.effects.RechargeEffect;
import com.rensabex.effects.SmoothAppearEffect;
import com.rensabex.effects.WeedBallEffect;
import com.rensabex.effects.WindDirEffect;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.Interface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native 3-D engine behind com.rensabex (its natives are no-ops under
 * Robolectric, which instruments com.rensabex): shadows of the natives whose values the Java code
 * reads. Every created object gets a node in a handle table, with a distinct non-zero handle
 * (the same number in the pointer and id halves). Nodes keep what is set on them and read it back:
 * visibility, position, rotation, scale and children (native axes), camera target and up, the
 * projection, animator keys, effect state, text, a rectangle's size and base point. An Interface
 * gives a touch point's local coordinates in a control from them. The GL viewport is the one GLSurface reports, the
 * display before that; GL width is its aspect ratio and GL height 1. Renderers remember the scene,
 * camera and volume of their last draw, and project points onto the screen and pick the water
 * plane (native z = 0) with them. Nothing is drawn.
 */
public final class NativeEngine {

    static final class Node {
        final int ptr;
        boolean visible = true;
        boolean renderable = true;
        boolean pickable = true;
        boolean ignoreZ;
        final float[] position = new float[3];
        final float[] rotation = new float[3];
        final float[] scale = {1f, 1f, 1f};
        Node parent;
        final List<Node> children = new ArrayList<Node>();
        // camera
        final float[] target = new float[3];
        final float[] up = {0f, 0f, 1f};
        // projected volume
        float fovy;
        float znear;
        float zfar;
        // renderer: what the last draw used
        int state;
        Node drawnScene;
        Node drawnCamera;
        Node drawnVolume;
        // effects and animators
        boolean working;
        int[] keys = new int[0];
        boolean repeat;
        Node animator;
        // text
        String text = "";
        float textSize;
        // rectangle: size and the base point (its fractions of width and height that the position places)
        final float[] size = new float[2];
        final float[] basePoint = new float[2];

        Node(int ptr) {
            this.ptr = ptr;
        }

        long handle() {
            return ((long) ptr << 32) | (ptr & 0xffffffffL);
        }
    }

    private static final Map<Integer, Node> nodes = new HashMap<Integer, Node>();
    private static int lastPtr = 0;
    private static int viewportWidth = 0;
    private static int viewportHeight = 0;

    static long create() {
        Node node = new Node(++lastPtr);
        nodes.put(node.ptr, node);
        return node.handle();
    }

    static Node node(int ptr) {
        Node node = nodes.get(ptr);
        if (node == null) throw new IllegalStateException("no native object " + ptr);
        return node;
    }

    public static void reset() {
        nodes.clear();
        lastPtr = 0;
        viewportWidth = 0;
        viewportHeight = 0;
    }

    static float viewportWidth() {
        if (viewportWidth > 0) return viewportWidth;
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    static float viewportHeight() {
        if (viewportHeight > 0) return viewportHeight;
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    private static void detach(Node child) {
        if (child.parent != null) {
            child.parent.children.remove(child);
            child.parent = null;
        }
    }

    /**
     * The camera basis of a renderer's last draw in world space (scene scale applied): eye,
     * forward, side, up; null before a draw or for a camera looking at its own position.
     */
    private static float[][] view(Node renderer) {
        if (renderer.drawnCamera == null || renderer.drawnScene == null || renderer.drawnVolume == null) return null;
        Node camera = renderer.drawnCamera;
        float[] s = renderer.drawnScene.scale;
        float[] eye = {camera.position[0] * s[0], camera.position[1] * s[1], camera.position[2] * s[2]};
        float[] f = normalize(new float[]{camera.target[0] * s[0] - eye[0], camera.target[1] * s[1] - eye[1], camera.target[2] * s[2] - eye[2]});
        if (f == null) return null;
        float[] side = normalize(cross(f, camera.up));
        if (side == null) return null;
        return new float[][]{eye, f, side, cross(side, f)};
    }

    static boolean project(Node renderer, float x, float y, float z, float[] out) {
        float[][] v = view(renderer);
        if (v == null) return false;
        Node volume = renderer.drawnVolume;
        float[] d = {x - v[0][0], y - v[0][1], z - v[0][2]};
        float xe = dot(v[2], d);
        float ye = dot(v[3], d);
        float ze = -dot(v[1], d);
        float t = (float) (1 / Math.tan(volume.fovy / 2));
        float aspect = viewportWidth() / viewportHeight();
        float n = volume.znear;
        float fa = volume.zfar;
        float w = -ze;
        out[0] = t / aspect * xe / w;
        out[1] = t * ye / w;
        out[2] = ((fa + n) / (n - fa) * ze + 2 * fa * n / (n - fa)) / w;
        return true;
    }

    static boolean waterPick(Node renderer, int px, int py, float[] point) {
        float[][] v = view(renderer);
        if (v == null) return false;
        float t = (float) (1 / Math.tan(renderer.drawnVolume.fovy / 2));
        float aspect = viewportWidth() / viewportHeight();
        float nx = 2f * px / viewportWidth() - 1f;
        float ny = 1f - 2f * py / viewportHeight();
        float[] dir = new float[3];
        for (int i = 0; i < 3; i++) {
            dir[i] = v[1][i] + v[2][i] * nx * aspect / t + v[3][i] * ny / t;
        }
        if (dir[2] == 0) return false;
        float k = -v[0][2] / dir[2];
        if (k <= 0) return false;
        float[] s = renderer.drawnScene.scale;
        for (int i = 0; i < 3; i++) {
            point[i] = (v[0][i] + k * dir[i]) / s[i];
        }
        return true;
    }

    private static float dot(float[] a, float[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static float[] cross(float[] a, float[] b) {
        return new float[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static float[] normalize(float[] a) {
        float l = (float) Math.sqrt(dot(a, a));
        return l == 0 ? null : new float[]{a[0] / l, a[1] / l, a[2] / l};
    }

    @Implements(value = Object3d.class, isInAndroidSdk = false)
    public static class ShadowObject3d {
        @Resetter
        public static void resetTable() {
            reset();
        }

        @Implementation protected static long nCreate() { return create(); }
        @Implementation protected static void nSetVisible(int p, boolean v) { node(p).visible = v; }
        @Implementation protected static boolean nIsVisible(int p) { return node(p).visible; }
        @Implementation protected static void nSetRenderable(int p, boolean v) { node(p).renderable = v; }
        @Implementation protected static boolean nIsRenderable(int p) { return node(p).renderable; }
        @Implementation protected static void nSetPickable(int p, boolean v) { node(p).pickable = v; }
        @Implementation protected static boolean nGetPickable(int p) { return node(p).pickable; }
        @Implementation protected static void nSetIgnoreZ(int p, boolean v) { node(p).ignoreZ = v; }
        @Implementation protected static boolean nIsIgnoreZ(int p) { return node(p).ignoreZ; }

        @Implementation
        protected static void nAddChild(int p, int c) {
            Node child = node(c);
            detach(child);
            child.parent = node(p);
            child.parent.children.add(child);
        }

        @Implementation protected static void nRemove(int p) { detach(node(p)); }

        @Implementation
        protected static void nRemoveChild(int p, int c) {
            if (node(c).parent == node(p)) detach(node(c));
        }

        @Implementation
        protected static void nRemoveAllChild(int p) {
            for (Node child : new ArrayList<Node>(node(p).children)) detach(child);
        }

        @Implementation protected static int nChildsCount(int p) { return node(p).children.size(); }

        @Implementation
        protected static long nGetChild(int p, int index) {
            List<Node> children = node(p).children;
            return index >= 0 && index < children.size() ? children.get(index).handle() : 0;
        }

        @Implementation protected static void nSetPosition(int p, float x, float y, float z) { set(node(p).position, x, y, z); }
        @Implementation protected static void nSetPositionX(int p, float v) { node(p).position[0] = v; }
        @Implementation protected static void nSetPositionY(int p, float v) { node(p).position[1] = v; }
        @Implementation protected static void nSetPositionZ(int p, float v) { node(p).position[2] = v; }
        @Implementation protected static float nGetPositionX(int p) { return node(p).position[0]; }
        @Implementation protected static float nGetPositionY(int p) { return node(p).position[1]; }
        @Implementation protected static float nGetPositionZ(int p) { return node(p).position[2]; }
        @Implementation protected static void nSetRotation(int p, float x, float y, float z) { set(node(p).rotation, x, y, z); }
        @Implementation protected static void nSetRotationX(int p, float v) { node(p).rotation[0] = v; }
        @Implementation protected static void nSetRotationY(int p, float v) { node(p).rotation[1] = v; }
        @Implementation protected static void nSetRotationZ(int p, float v) { node(p).rotation[2] = v; }
        @Implementation protected static float nGetRotationX(int p) { return node(p).rotation[0]; }
        @Implementation protected static float nGetRotationY(int p) { return node(p).rotation[1]; }
        @Implementation protected static float nGetRotationZ(int p) { return node(p).rotation[2]; }
        @Implementation protected static void nSetScale(int p, float x, float y, float z) { set(node(p).scale, x, y, z); }
        @Implementation protected static void nSetScaleX(int p, float v) { node(p).scale[0] = v; }
        @Implementation protected static void nSetScaleY(int p, float v) { node(p).scale[1] = v; }
        @Implementation protected static void nSetScaleZ(int p, float v) { node(p).scale[2] = v; }
        @Implementation protected static float nGetScaleX(int p) { return node(p).scale[0]; }
        @Implementation protected static float nGetScaleY(int p) { return node(p).scale[1]; }
        @Implementation protected static float nGetScaleZ(int p) { return node(p).scale[2]; }
    }

    static void set(float[] a, float x, float y, float z) {
        a[0] = x;
        a[1] = y;
        a[2] = z;
    }

    @Implements(value = Camera.class, isInAndroidSdk = false)
    public static class ShadowCamera {
        @Implementation protected static long nCreate() { return create(); }
        @Implementation protected static void nSetTarget(int p, float x, float y, float z) { set(node(p).target, x, y, z); }
        @Implementation protected static void nSetTargetX(int p, float v) { node(p).target[0] = v; }
        @Implementation protected static void nSetTargetY(int p, float v) { node(p).target[1] = v; }
        @Implementation protected static void nSetTargetZ(int p, float v) { node(p).target[2] = v; }
        @Implementation protected static float nGetTargetX(int p) { return node(p).target[0]; }
        @Implementation protected static float nGetTargetY(int p) { return node(p).target[1]; }
        @Implementation protected static float nGetTargetZ(int p) { return node(p).target[2]; }
        @Implementation protected static void nSetUp(int p, float x, float y, float z) { set(node(p).up, x, y, z); }
        @Implementation protected static void nSetUpX(int p, float v) { node(p).up[0] = v; }
        @Implementation protected static void nSetUpY(int p, float v) { node(p).up[1] = v; }
        @Implementation protected static void nSetUpZ(int p, float v) { node(p).up[2] = v; }
        @Implementation protected static float nGetUpX(int p) { return node(p).up[0]; }
        @Implementation protected static float nGetUpY(int p) { return node(p).up[1]; }
        @Implementation protected static float nGetUpZ(int p) { return node(p).up[2]; }
    }

    @Implements(value = Mesh3d.class, isInAndroidSdk = false)
    public static class ShadowMesh3d {
        @Implementation protected static long nCreate(String path) { return create(); }

        @Implementation
        protected static long nGetAnimator(int p) {
            Node mesh = node(p);
            if (mesh.animator == null) mesh.animator = node((int) create());
            return mesh.animator.handle();
        }
    }

    @Implements(value = Mesh3dAnimator.class, isInAndroidSdk = false)
    public static class ShadowMesh3dAnimator {
        @Implementation
        protected static void nSetKeys(int p, int[] keys, boolean repeat) {
            node(p).keys = keys.clone();
            node(p).repeat = repeat;
        }

        @Implementation
        protected static void nAddKeys(int p, int[] keys, boolean repeat) {
            Node n = node(p);
            int[] all = Arrays.copyOf(n.keys, n.keys.length + keys.length);
            System.arraycopy(keys, 0, all, n.keys.length, keys.length);
            n.keys = all;
            n.repeat = repeat;
        }

        @Implementation protected static void nRepeatLastAnimation(int p, boolean repeat) { node(p).repeat = repeat; }
        @Implementation protected static boolean nIsRepeat(int p) { return node(p).repeat; }
        @Implementation protected static void nStart(int p) { node(p).working = true; }
    }

    @Implements(value = Scene.class, isInAndroidSdk = false)
    public static class ShadowScene {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = ProjectedVolume.class, isInAndroidSdk = false)
    public static class ShadowProjectedVolume {
        @Implementation protected static long nCreate() { return create(); }

        @Implementation
        protected static void nSetPrespectiveProjection(int p, float fovy, float znear, float zfar) {
            node(p).fovy = fovy;
            node(p).znear = znear;
            node(p).zfar = zfar;
        }

        @Implementation protected static float nGetFovy(int p) { return node(p).fovy; }
        @Implementation protected static float nGetZnear(int p) { return node(p).znear; }
        @Implementation protected static float nGetZfar(int p) { return node(p).zfar; }
    }

    @Implements(value = Renderer.class, isInAndroidSdk = false)
    public static class ShadowRenderer {
        @Implementation protected static void nSetState(int p, int state) { node(p).state = state; }

        @Implementation
        protected static void nProjectOnScreen(int p, float x, float y, float z, int state, float[] result) {
            project(node(p), x, y, z, result);
        }
    }

    static void draw(int p, int scene, int camera, int volume) {
        Node renderer = node(p);
        renderer.drawnScene = node(scene);
        renderer.drawnCamera = node(camera);
        renderer.drawnVolume = node(volume);
    }

    @Implements(value = WaterWorldRenderer.class, isInAndroidSdk = false)
    public static class ShadowWaterWorldRenderer {
        @Implementation protected static long nCreate() { return create(); }
        @Implementation protected static void nDraw(int p, int scene, int camera, int volume) { draw(p, scene, camera, volume); }
        @Implementation protected static boolean nWaterPick(int p, int x, int y, float[] point) { return waterPick(node(p), x, y, point); }
    }

    @Implements(value = OctreeRenderer.class, isInAndroidSdk = false)
    public static class ShadowOctreeRenderer {
        @Implementation protected static long nCreate() { return create(); }
        @Implementation protected static void nDraw(int p, int scene, int camera, int volume) { draw(p, scene, camera, volume); }
    }

    @Implements(value = FxWaterRenderer.class, isInAndroidSdk = false)
    public static class ShadowFxWaterRenderer {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = RealWaterRenderer.class, isInAndroidSdk = false)
    public static class ShadowRealWaterRenderer {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = Rect2d.class, isInAndroidSdk = false)
    public static class ShadowRect2d {
        @Implementation protected static long nCreate() { return create(); }
        @Implementation protected static void nSetSize(int p, float width, float height) { node(p).size[0] = width; node(p).size[1] = height; }
        @Implementation protected static void nSetBasePoint(int p, float x, float y) { node(p).basePoint[0] = x; node(p).basePoint[1] = y; }
    }

    @Implements(value = Border.class, isInAndroidSdk = false)
    public static class ShadowBorder {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = Lines3d.class, isInAndroidSdk = false)
    public static class ShadowLines3d {
        @Implementation protected static long nCreate() { return create(); }
    }

    /** Text is laid out with a fixed advance of half the size per character. */
    @Implements(value = TextObject.class, isInAndroidSdk = false)
    public static class ShadowTextObject {
        @Implementation protected static long nCreate() { return create(); }
        @Implementation protected static void nSetText(int p, String text) { node(p).text = text == null ? "" : text; }
        @Implementation protected static void nSetSize(int p, float size) { node(p).textSize = size; }
        @Implementation protected static float nGetWidth(int p) { return node(p).text.length() * node(p).textSize * 0.5f; }
        @Implementation protected static float nGetHeight(int p) { return node(p).textSize; }
    }

    @Implements(value = Effect.class, isInAndroidSdk = false)
    public static class ShadowEffect {
        @Implementation protected static long nCreate(int id) { return create(); }
        @Implementation protected static void nStart(int p) { node(p).working = true; }
        @Implementation protected static void nStop(int p) { node(p).working = false; }
        @Implementation protected static boolean nIsWork(int p) { return node(p).working; }
    }

    @Implements(value = RechargeEffect.class, isInAndroidSdk = false)
    public static class ShadowRechargeEffect {
        @Implementation protected static long nCreate(float angle) { return create(); }
    }

    @Implements(value = SmoothAppearEffect.class, isInAndroidSdk = false)
    public static class ShadowSmoothAppearEffect {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = ArtillerySight.class, isInAndroidSdk = false)
    public static class ShadowArtillerySight {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = FireballEffect.class, isInAndroidSdk = false)
    public static class ShadowFireballEffect {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = IceBallEffect.class, isInAndroidSdk = false)
    public static class ShadowIceBallEffect {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = WeedBallEffect.class, isInAndroidSdk = false)
    public static class ShadowWeedBallEffect {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = WindDirEffect.class, isInAndroidSdk = false)
    public static class ShadowWindDirEffect {
        @Implementation protected static long nCreate() { return create(); }
    }

    /**
     * A control's local coordinates: -1 to 1 across its rectangle, which its own position and those
     * of the nodes above it place on the screen (screen x is native x, screen y native -y, in GL
     * units: -GL width to GL width, -1 at the bottom to 1 at the top).
     */
    @Implements(value = Interface.class, isInAndroidSdk = false)
    public static class ShadowInterface {
        @Implementation protected static long nCreate(int volume, int camera) { return create(); }

        @Implementation
        protected static void nGetObjectLocalCoords(int p, int control, float x, float y, float[] local) {
            Node rect = node(control);
            float left = -rect.basePoint[0] * rect.size[0];
            float bottom = -rect.basePoint[1] * rect.size[1];
            for (Node n = rect; n != null && n.ptr != p; n = n.parent) {
                left += n.position[0];
                bottom -= n.position[1];
            }
            float aspect = viewportWidth() / viewportHeight();
            local[0] = 2 * ((2 * x / viewportWidth() - 1) * aspect - left) / rect.size[0] - 1;
            local[1] = 2 * (1 - 2 * y / viewportHeight() - bottom) / rect.size[1] - 1;
        }
    }

    @Implements(value = ButtonControl.class, isInAndroidSdk = false)
    public static class ShadowButtonControl {
        @Implementation protected static long nCreate() { return create(); }
    }

    @Implements(value = GLSettings.class, isInAndroidSdk = false)
    public static class ShadowGLSettings {
        @Implementation protected static float getGLWidth() { return viewportWidth() / viewportHeight(); }
        @Implementation protected static float getGLHeight() { return 1f; }

        @Implementation
        protected static void setViewportResolution(int width, int height) {
            viewportWidth = width;
            viewportHeight = height;
        }
    }
}
