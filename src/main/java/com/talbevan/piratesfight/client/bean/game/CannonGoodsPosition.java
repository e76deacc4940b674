package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.physics.Vector3d;

/**
 * Where one cannon slot sits on its ship, in the ship's own coordinates.
 */
@Entity
public class CannonGoodsPosition {

    @Member(id = 1, type = Vector3d.class)
    private Vector3d position = new Vector3d();

    public Vector3d getPosition() {
        return position;
    }

    public void setPosition(Vector3d position) {
        this.position = position;
    }
}
