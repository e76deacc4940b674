package com.talbevan.piratesfight.client.bean.friends;

import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;

import java.util.List;

/**
 * Holds, for the whole app, the friends list loaded so far (its pages are appended here) and the
 * statistic and awards of the last profile opened.
 */
public class FriendsUtils {

    private static FriendsContainer friendsContainer;
    private static Statistic statistic;
    private static List awards;

    public static FriendsContainer getFriendsContainer() {
        return friendsContainer;
    }

    public static void setFriendsContainer(FriendsContainer friendsContainer) {
        FriendsUtils.friendsContainer = friendsContainer;
    }

    public static Statistic getStatistic() {
        return statistic;
    }

    public static void setStatistic(Statistic statistic) {
        FriendsUtils.statistic = statistic;
    }

    public static List getAwards() {
        return awards;
    }

    public static void setAwards(List awards) {
        FriendsUtils.awards = awards;
    }
}
