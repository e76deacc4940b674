package com.rensabex.core;

/**
 * Draws a scene over an endless water plane under a sky mesh.
 */
public class WaterWorldRenderer extends Renderer {

    protected WaterWorldRenderer(long nativeObject) {
        super(nativeObject);
    }

    public WaterWorldRenderer() {
        this(nCreate());
    }

    public void setSky(Mesh3d sky) {
        nSetSky(nativePtr, sky.nativePtr);
    }

    public void setWaterTexture(String path) {
        nSetWaterTexture(nativePtr, path);
    }

    public void setWaterTextureScale(float scale) {
        nSetWaterTextureScale(nativePtr, scale);
    }

    public void makeReflection(boolean enable) {
        nMakeReflection(nativePtr, enable);
    }

    public void process(int dt) {
        nProcess(nativePtr, dt);
    }

    @Override
    public void draw(Scene scene, Camera camera, ProjectedVolume projectedVolume) {
        nDraw(nativePtr, scene.nativePtr, camera.nativePtr, projectedVolume.nativePtr);
    }

    /**
     * Casts the ray under screen pixel (x, y) onto the water of the last drawn scene. On a hit
     * point gets the water point in scene units and public axes (x, y up, z) and true is returned.
     */
    public boolean waterPick(float[] point, int x, int y) {
        float[] nativePoint = new float[3];
        if (!nWaterPick(nativePtr, x, y, nativePoint)) {
            return false;
        }
        // Native (x, y, z) is public (x, z, -y), as in Object3d.
        point[0] = nativePoint[0];
        point[1] = nativePoint[2];
        point[2] = -nativePoint[1];
        return true;
    }

    private static native long nCreate();
    private static native void nSetSky(int native_ctx, int sky_ctx);
    private static native void nSetWaterTexture(int native_ctx, String path);
    private static native void nSetWaterTextureScale(int native_ctx, float scale);
    private static native void nMakeReflection(int native_ctx, boolean enable);
    private static native void nProcess(int native_ctx, int dt);
    private static native void nDraw(int native_ctx, int scene_ctx, int cam_ctx, int pv_ctx);
    private static native boolean nWaterPick(int native_ctx, int x, int y, float[] point);
}
