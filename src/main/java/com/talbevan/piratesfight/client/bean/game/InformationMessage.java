/*
 * Carries a server message in two encodings at once: a Member id for the binary serializer and a
 * one-letter Attribute name for Simple XML on each field. Adding or renaming a field therefore
 * needs both annotations, or one of the two readers will miss it. Every field is a reference type,
 * so null means that member or attribute was absent, and a reader must check before unboxing.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.GravityType;

import org.simpleframework.xml.Attribute;

/**
 * A message the server shows the player: at sign-in and over the battle screen. The placement
 * (gravity, size in percent of the display, text size) is optional; durationTime is in seconds.
 */
@Entity
public class InformationMessage {

    /**
     * Title and message are both optional, and either may be null.
     */
    @Member(id = 1, type = String.class)
    @Attribute(name = "t", required = false)
    private String title;

    @Member(id = 2, type = String.class)
    @Attribute(name = "m", required = false)
    private String message;

    /**
     * Null when no gravity is sent. In XML the enum is read by its constant name.
     */
    @Member(id = 3, type = GravityType.class)
    @Attribute(name = "g", required = false)
    private GravityType gravity;

    /**
     * Width and height are percentages of the display and are null when not sent.
     */
    @Member(id = 4, type = Integer.class)
    @Attribute(name = "w", required = false)
    private Integer absoluteWidth;

    @Member(id = 5, type = Integer.class)
    @Attribute(name = "h", required = false)
    private Integer absoluteHeight;

    @Member(id = 6, type = Integer.class)
    @Attribute(name = "s", required = false)
    private Integer textSize;

    /**
     * Counted in seconds, not milliseconds, so a value of 5 means five seconds.
     */
    @Member(id = 7, type = Long.class)
    @Attribute(name = "d", required = false)
    private Long durationTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GravityType getGravity() {
        return gravity;
    }

    public void setGravity(GravityType gravity) {
        this.gravity = gravity;
    }

    public Integer getAbsoluteWidth() {
        return absoluteWidth;
    }

    public void setAbsoluteWidth(Integer absoluteWidth) {
        this.absoluteWidth = absoluteWidth;
    }

    public Integer getAbsoluteHeight() {
        return absoluteHeight;
    }

    public void setAbsoluteHeight(Integer absoluteHeight) {
        this.absoluteHeight = absoluteHeight;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    public Long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(Long durationTime) {
        this.durationTime = durationTime;
    }
}
