package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One news item: its date ("yyyy-MM-dd HH:mm:ss") and text. Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "news", strict = false)
public class News implements Serializable {

    @Attribute(name = "date", required = false)
    private String date;
    @Attribute(name = "textNews", required = false)
    private String textNews;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTextNews() {
        return textNews;
    }

    public void setTextNews(String textNews) {
        this.textNews = textNews;
    }

}
