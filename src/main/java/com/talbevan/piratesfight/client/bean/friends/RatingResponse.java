/*
 * Maps one slice of a rating from XML through Simple: a list of rating rows plus optional total
 * and position attributes. The non-strict root lets any extra elements or attributes in the answer
 * pass without an error.
 */
package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of a rating. totalCount and position are null when the server leaves them out (the top
 * ten).
 */
@Root(name = "rating-response", strict = false)
public class RatingResponse {

    /**
     * Starts as an empty list, so an answer without a ratings element still gives a non-null list,
     * because Simple leaves an optional field it did not find unchanged.
     */
    @ElementList(name = "ratings", entry = "rating", required = false, type = RatingUnit.class)
    private List<RatingUnit> ratings = new ArrayList<RatingUnit>();

    @Attribute(name = "totalCount", required = false)
    private Integer totalCount;

    @Attribute(name = "position", required = false)
    private Integer position;

    public List<RatingUnit> getRatings() {
        return ratings;
    }

    public void setRatings(List<RatingUnit> ratings) {
        this.ratings = ratings;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
