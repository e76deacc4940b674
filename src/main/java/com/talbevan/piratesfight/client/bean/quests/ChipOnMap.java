package com.talbevan.piratesfight.client.bean.quests;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A place on the sea map; its title names the locations asked for.
 */
@Root(name = "chip", strict = false)
public class ChipOnMap {

    @Attribute(name = "title", required = false)
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
