/*
 * Aiming input handler: it receives press, move and release events as screen points and is updated
 * and drawn every frame. It exposes a world-space aim point along with enable, lock and centring
 * state.
 */
package com.talbevan.piratesfight.client.gui;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public interface Controller {
    boolean isLocked();

    boolean isCentered();

    void onMove(Vector2d screenPoint);

    void onPress(Vector2d screenPoint);

    void onRelease(Vector2d screenPoint);

    void update(long currentTimeMillis, int dt);

    void draw(long currentTime, int dt);

    Vector3d getAimPoint();

    void setPosition(Vector3d position);

    Vector2d getTargetPosition();

    boolean isTargetSelectionEnabled();

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
