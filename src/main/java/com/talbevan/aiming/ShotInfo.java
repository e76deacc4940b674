/*
 * Read-only view of a shot source: whether it is active, its position, range, 3D object and side.
 */
package com.talbevan.aiming;

import com.rensabex.geometry.gobject;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.GameSide;

public interface ShotInfo {
    public boolean isActive();

    public Vector3d getPosition();

    public float getRange();

    public gobject getObject3d();

    public GameSide getSide();
}
