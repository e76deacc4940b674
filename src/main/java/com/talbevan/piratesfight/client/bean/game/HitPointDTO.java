package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.physics.Vector3d;

/**
 * A hit the server counted: the ship hit and the point, in world coordinates.
 */
@Entity
public class HitPointDTO {

    @Member(id = 1, type = long.class)
    private long targetId;

    @Member(id = 2, type = Vector3d.class)
    private Vector3d position;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public Vector3d getPosition() {
        return position;
    }

    public void setPosition(Vector3d position) {
        this.position = position;
    }
}
