/*
 * Binary-serialized state of one ship module: its Integer id and its health.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * The health of one module, from 0 to 1.
 */
@Entity
public class ModuleStateDTO {

    @Member(id = 1, type = Integer.class)
    private Integer moduleId;

    /**
     * A fraction from 0 to 1, so half health is 0.5.
     */
    @Member(id = 2, type = float.class)
    private float healthPercent;

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public float getHealthPercent() {
        return healthPercent;
    }

    public void setHealthPercent(float healthPercent) {
        this.healthPercent = healthPercent;
    }
}
