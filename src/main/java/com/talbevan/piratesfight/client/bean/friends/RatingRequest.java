package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for a rating. position and count page the my-position and friends ratings; left null they
 * are not sent.
 */
@Root(name = "rating-request", strict = false)
public class RatingRequest {

    @Attribute(name = "ratingType", required = false)
    private RatingType ratingType;

    @Attribute(name = "position", required = false)
    private Integer position;

    @Attribute(name = "count", required = false)
    private Integer count;

    public RatingType getRatingType() {
        return ratingType;
    }

    public void setRatingType(RatingType ratingType) {
        this.ratingType = ratingType;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
