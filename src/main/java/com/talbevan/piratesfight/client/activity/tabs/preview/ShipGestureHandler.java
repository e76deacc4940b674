/*
 * Turns single-pointer drags and pinches into orbit and zoom changes on the owning scene's chase
 * camera. onPointerDown records the zoom at touch start and clears tracking. The first
 * onSinglePointer call after that only anchors the pointer position, and later calls rotate once
 * the drag passes a per-axis threshold. onPointerMove also clears tracking, so the next
 * single-pointer event re-anchors instead of rotating.
 */
package com.talbevan.piratesfight.client.activity.tabs.preview;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.ScalableContainer;

class ShipGestureHandler extends ScalableContainer {

    final ShipPreviewScene owner;

    private boolean moved;
    private boolean horizontalStarted;
    private boolean verticalStarted;
    private boolean tracking;
    private float lastX;
    private float lastY;
    /**
     * Zoom captured at pointer down, so onScale scales from the zoom at touch start rather than
     * compounding each step.
     */
    private float startDistance;

    ShipGestureHandler(ShipPreviewScene owner, float x, float y, float w, float h, boolean _scrollable, int _zOrder, GuiListener _listener) {
        super(x, y, w, h, _scrollable, _zOrder, _listener);
        this.owner = owner;
    }

    private void saveX(PointerInfo pi) {
        this.lastX = pi.getRelX();
    }

    private void saveY(PointerInfo pi) {
        this.lastY = pi.getRelY();
    }

    private void savePosition(PointerInfo pi) {
        saveX(pi);
        saveY(pi);
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        super.onPointerDown(pi);
        this.startDistance = owner.cameraController.getZoom();
        tracking = false;
        moved = false;
        return true;
    }

    @Override
    public boolean onPointerMove(PointerInfo pi) {
        this.tracking = false;
        return true;
    }

    @Override
    public boolean onSinglePointer(PointerInfo pi) {
        if (this.tracking) {
            if (!horizontalStarted) {
                // Horizontal orbit starts only after the pointer moves more than 0.1 from the
                // anchor, for example from 0.30 to 0.45. The anchor is then reset, so that first
                // step is not applied as a jump.
                if (Math.abs(pi.getRelX() - lastX) > 0.1) {
                    horizontalStarted = true;
                    saveX(pi);
                }
            } else {
                moved = true;
                owner.cameraController.orbitPitch((pi.getRelX() - lastX) * 3.2f * owner.rotateSpeedX);
                saveX(pi);
            }
            if (!verticalStarted) {
                // The vertical axis needs a larger 0.2 move and only rotates while
                // owner.verticalRotate is set.
                if (Math.abs(pi.getRelY() - lastY) > 0.2) {
                    verticalStarted = true;
                    saveY(pi);
                }
            } else {
                if (owner.verticalRotate) {
                    moved = true;
                    owner.cameraController.orbitYaw(-(pi.getRelY() - lastY) * 1.3f * owner.rotateSpeedY);
                    saveY(pi);
                }
            }
        } else {
            // First event of a drag: reset both thresholds and anchor here without rotating.
            horizontalStarted = false;
            verticalStarted = false;
            this.tracking = true;
            savePosition(pi);
        }
        owner.cameraController.update(0, 100);
        return true;
    }

    @Override
    public boolean onScale(float relativeScale) {
        // Example: a zoom of 300 at touch start with relativeScale 1.2 requests a zoom of 360.
        owner.cameraController.setZoom(startDistance * relativeScale);
        moved = true;
        owner.cameraController.update(0, 100);
        return true;
    }
}
