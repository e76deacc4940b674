/*
 * Serialized entity holding three auto-sight settings under @Member ids 1 to 3. targetSpeedFactor
 * and maxTargetSpeed are primitive floats that default to 0, and the eachBombDeflection flag
 * defaults to false. Each getter returns the stored value unchanged.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class AutoSightProperties {
    @Member(id = 1, type = float.class)
    private float targetSpeedFactor;
    @Member(id = 2, type = float.class)
    private float maxTargetSpeed;
    @Member(id = 3, type = boolean.class)
    private boolean eachBombDeflection;

    public float getTargetSpeedFactor() {
        return targetSpeedFactor;
    }

    public void setTargetSpeedFactor(float targetSpeedFactor) {
        this.targetSpeedFactor = targetSpeedFactor;
    }

    public float getMaxTargetSpeed() {
        return maxTargetSpeed;
    }

    public void setMaxTargetSpeed(float maxTargetSpeed) {
        this.maxTargetSpeed = maxTargetSpeed;
    }

    public boolean isEachBombDeflection() {
        return eachBombDeflection;
    }

    public void setEachBombDeflection(boolean eachBombDeflection) {
        this.eachBombDeflection = eachBombDeflection;
    }
}
