/*
 * Interprets touches on the battle view either as camera control or as tap commands. A one-finger
 * drag orbits the camera through the aimer once the finger passes a separate threshold on each
 * axis. A pinch sets the zoom relative to the zoom at press time. A move event that arrives before
 * any camera movement picks the water point under the finger. If target selection is enabled and a
 * ship is there, that ship is selected. Otherwise the player's ship is ordered to move to the
 * point, unless a menu or the settings dialog is showing. The moved flag keeps camera gestures
 * from also counting as taps.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.battle.objects.BattleShip;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.ScalableContainer;

class CameraDragHandler extends ScalableContainer {

    /**
     * dragging shows that a start position was saved for the current single-pointer sequence. The
     * two threshold flags unlock each axis separately. moved records any camera change since the
     * last press, and it blocks tap handling.
     */
    private boolean dragging, xThresholdPassed, yThresholdPassed, moved;
    private float startZoom;
    private float lastX, lastY;
    final Activity3D activity;

    CameraDragHandler(Activity3D activity, float x, float y, float width, float height, boolean autoPointerUp, int picId, GuiListener listener) {
        super(x, y, width, height, autoPointerUp, picId, listener);
        this.activity = activity;
    }

    private void setLastX(PointerInfo pi) {
        lastX = pi.getRelX();
    }

    private void setLastY(PointerInfo pi) {
        lastY = pi.getRelY();
    }

    private void saveLastPosition(PointerInfo pi) {
        setLastX(pi);
        setLastY(pi);
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        super.onPointerDown(pi);
        // Pinch zoom multiplies this saved value, so scaling is measured from the zoom at the
        // press and does not build up across events.
        startZoom = activity.playerShip.getAimer().getZoom();
        dragging = false;
        moved = false;
        return true;
    }

    @Override
    public boolean onPointerMove(PointerInfo pi) {
        // Clearing dragging makes the next onSinglePointer save a fresh start position and reset
        // both thresholds.
        dragging = false;

        // Tap handling is skipped once the battle is finished, after the camera has moved during
        // this press, or while the aimer reports a touch.
        if (!activity.finished && !moved && !activity.playerShip.getAimer().isTouching()) {
            float[] point = new float[3];
            // On success, point holds the picked position. Components 0 and 2 are used as the
            // target for the move and the marker.
            if (activity.waterRenderer.waterPick(point, (int) pi.getX(), (int) pi.getY())) {
                BattleShip dstShip = Activity3D.findObjectAt(activity, pi.getX(), pi.getY());
                if (!activity.playerShip.getAimController().isTargetSelectionEnabled()) {
                    dstShip = null;
                }
                if (dstShip != null) {
                    activity.selectedTargetId = dstShip.getId();
                    activity.touchFeedback.startTone(56);
                } else if ((activity.playerActionsMenu == null || !activity.playerActionsMenu.isShowing()) && (activity.settingsDialog == null || !activity.settingsDialog.isShowing())) {
                    // The stored touch coordinates are truncated to int, but moveTo receives the
                    // exact float values.
                    activity.touchX = (int) point[0];
                    activity.touchY = (int) point[2];
                    Activity3D.moveTo(activity, point[0], point[2]);
                    activity.showMoveMarker(point[0], point[2]);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onSinglePointer(PointerInfo pi) {
        // The first call only saves the start position. After that, an axis rotates only once the
        // finger has moved more than 0.1 horizontally or 0.2 vertically from that start. From then
        // on, each call rotates by the change since the previous call and saves the new position,
        // so the steps do not add up twice.
        if (dragging) {
            if (!xThresholdPassed) {
                if (Math.abs(pi.getRelX() - lastX) > 0.1) {
                    xThresholdPassed = true;
                    setLastX(pi);
                }
            } else {
                moved = true;
                // A horizontal change of 0.05 with panSpeedX of 1 gives a pitch step of 0.05 × 3.2
                // = 0.16.
                activity.playerShip.getAimer().orbitPitch(1.0f * (pi.getRelX() - lastX) * 3.2f * activity.panSpeedX);
                activity.onCameraMoved();
                activity.glsurface.requestRender();
                setLastX(pi);
            }
            if (!yThresholdPassed) {
                if (Math.abs(pi.getRelY() - lastY) > 0.2) {
                    yThresholdPassed = true;
                    setLastY(pi);
                }
            } else if (activity.verticalRotate || activity.playerShip.getAimer().isZoomedIn()) {
                moved = true;
                activity.playerShip.getAimer().orbitYaw(-1.0f * (pi.getRelY() - lastY) * 1.3f * activity.panSpeedY);
                activity.onCameraMoved();
                activity.glsurface.requestRender();
                setLastY(pi);
            }
        } else {
            xThresholdPassed = false;
            yThresholdPassed = false;
            dragging = true;
            saveLastPosition(pi);
        }
        return true;
    }

    @Override
    public boolean onScale(float scale) {
        // A start zoom of 2 with a scale of 1.5 sets the zoom to 3.
        activity.playerShip.getAimer().setZoom(startZoom * scale);
        moved = true;
        activity.glsurface.requestRender();
        return true;
    }
}
