/*
 * Binary-serialized entity for one band of headings and the speed coefficient that applies within
 * it.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * A speed coefficient for headings between angleA and angleB (degrees, both included).
 */
@Entity
public class ShipTack {

    @Member(id = 1, type = int.class)
    private int angleA;

    @Member(id = 2, type = int.class)
    private int angleB;

    /**
     * For example, coef 0.5 with angleA 0 and angleB 45 applies to headings from 0 through 45,
     * both ends included.
     */
    @Member(id = 3, type = float.class)
    private float coef;

    public int getAngleA() {
        return angleA;
    }

    public void setAngleA(int angleA) {
        this.angleA = angleA;
    }

    public int getAngleB() {
        return angleB;
    }

    public void setAngleB(int angleB) {
        this.angleB = angleB;
    }

    public float getCoef() {
        return coef;
    }

    public void setCoef(float coef) {
        this.coef = coef;
    }
}
