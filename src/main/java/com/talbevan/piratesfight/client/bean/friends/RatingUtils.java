/*
 * Keeps static state shared by the whole process for the rating screen: the selected RatingType
 * and one cached list for each rating. Each value is set and read through static accessors.
 * Nothing is initialised, so every getter returns null until its setter has run.
 */
package com.talbevan.piratesfight.client.bean.friends;

import java.util.List;

/**
 * Holds, for the whole app, the rating being shown and the last part loaded of each rating.
 */
public class RatingUtils {

    private static RatingType currentRatingType;
    /**
     * The lists are raw Lists, so their element type is not checked, and setters and getters must
     * agree on what each list holds.
     */
    private static List ratingsTop10;
    private static List ratingsMyPosition;
    private static List ratingsFriends;

    public static RatingType getCurrentRatingType() {
        return currentRatingType;
    }

    public static void setCurrentRatingType(RatingType currentRatingType) {
        RatingUtils.currentRatingType = currentRatingType;
    }

    public static List getRatingsTop10() {
        return ratingsTop10;
    }

    public static void setRatingsTop10(List ratingsTop10) {
        RatingUtils.ratingsTop10 = ratingsTop10;
    }

    public static List getRatingsMyPosition() {
        return ratingsMyPosition;
    }

    public static void setRatingsMyPosition(List ratingsMyPosition) {
        RatingUtils.ratingsMyPosition = ratingsMyPosition;
    }

    public static List getRatingsFriends() {
        return ratingsFriends;
    }

    public static void setRatingsFriends(List ratingsFriends) {
        RatingUtils.ratingsFriends = ratingsFriends;
    }
}
