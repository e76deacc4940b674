/*
 * Simple XML reads this from the sub-location entries of a SubLocationResponse; both attributes
 * are optional.
 */
package com.talbevan.piratesfight.client.bean.quests;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A training location.
 */
@Root(name = "sub-location", strict = false)
public class SubLocationInfo {

    /**
     * A boxed Long, so an entry without an id reads null rather than 0. Unboxing it without a
     * check would throw.
     */
    @Attribute(name = "id", required = false)
    private Long id;
    @Attribute(name = "title", required = false)
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
