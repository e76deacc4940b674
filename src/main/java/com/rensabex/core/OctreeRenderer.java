/*
 * Renderer backed by a native octree object: process forwards an integer limit, and draw hands the
 * native pointers of the scene, camera and projected volume to one native call.
 */
package com.rensabex.core;

public class OctreeRenderer extends Renderer {

    protected OctreeRenderer(long nativeObject) {
        super(nativeObject);
    }

    public OctreeRenderer() {
        this(nCreate());
    }

    public void process(int octreeLimit) {
        nProcess(nativePtr, octreeLimit);
    }

    @Override
    public void draw(Scene scene, Camera camera, ProjectedVolume projectedVolume) {
        nDraw(nativePtr, scene.nativePtr, camera.nativePtr, projectedVolume.nativePtr);
    }

    private static native long nCreate();
    private static native void nProcess(int native_ctx, int limit);
    private static native void nDraw(int native_ctx, int scene_ctx, int cam_ctx, int pv_ctx);
    
}
