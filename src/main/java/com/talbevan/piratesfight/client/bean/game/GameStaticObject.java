/*
 * Describes one static object as a mutable serializable bean: a Long id, integer position and
 * rotation on three axes, a raw list of String entries in models and a remove flag, each under its
 * own @Member id with a plain getter and setter.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity
public class GameStaticObject {

    @Member(id = 1, type = Long.class)
    private Long id;

    @Member(id = 2, type = Integer.class)
    private Integer posX;

    /**
     * Member ids run X, Z, Y (2, 3, 4) rather than X, Y, Z, and toString prints the position in
     * that same X, Z, Y order.
     */
    @Member(id = 3, type = Integer.class)
    private Integer posZ;

    @Member(id = 4, type = Integer.class)
    private Integer posY;

    @Member(id = 5, type = Integer.class)
    private Integer rotationX;

    @Member(id = 6, type = Integer.class)
    private Integer rotationY;

    @Member(id = 7, type = Integer.class)
    private Integer rotationZ;

    /**
     * Raw List whose annotation type String names the element class, so callers cast each entry to
     * String.
     */
    @Member(id = 8, type = String.class)
    private List models;

    /**
     * Boxed Boolean, so it can be null as well as true or false; Boolean.TRUE.equals(getRemove())
     * reads it without the NullPointerException that unboxing null would throw.
     */
    @Member(id = 9, type = Boolean.class)
    private Boolean remove;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPosX() {
        return posX;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosZ() {
        return posZ;
    }

    public void setPosZ(Integer posZ) {
        this.posZ = posZ;
    }

    public Integer getPosY() {
        return posY;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    public Integer getRotationX() {
        return rotationX;
    }

    public void setRotationX(Integer rotationX) {
        this.rotationX = rotationX;
    }

    public Integer getRotationY() {
        return rotationY;
    }

    public void setRotationY(Integer rotationY) {
        this.rotationY = rotationY;
    }

    public Integer getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(Integer rotationZ) {
        this.rotationZ = rotationZ;
    }

    public List getModels() {
        return models;
    }

    public void setModels(List models) {
        this.models = models;
    }

    public Boolean getRemove() {
        return remove;
    }

    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    @Override
    public String toString() {
        return "GameStaticObject{" +
            "id=" + id +
            ", posX=" + posX +
            ", posZ=" + posZ +
            ", posY=" + posY +
            ", rotationX=" + rotationX +
            ", rotationY=" + rotationY +
            ", rotationZ=" + rotationZ +
            ", models=" + models +
            ", remove=" + remove +
            '}';
    }
}
