package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * A module of the player's ship and the icon it is shown with.
 */
@Entity
public class ModuleInfoDTO {

    @Member(id = 1, type = Integer.class)
    private Integer moduleId;

    @Member(id = 2, type = String.class)
    private String icoId;

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public String getIcoId() {
        return icoId;
    }

    public void setIcoId(String icoId) {
        this.icoId = icoId;
    }
}
