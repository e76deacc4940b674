/*
 * Orders AbilityInfo objects by count, largest first, for sorting the ability list.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.AbilityInfo;

import java.util.Comparator;

class AbilityComparator implements Comparator {
    final Activity3D activity;

    AbilityComparator(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // The raw Comparator casts both arguments, so any other element type throws
        // ClassCastException.
        AbilityInfo object1 = (AbilityInfo) arg0;
        AbilityInfo object2 = (AbilityInfo) arg1;

        return compareByCount(object1, object2);
    }

    public int compareByCount(AbilityInfo object1, AbilityInfo object2) {
        // For counts 5 and 2 this returns 2 - 5 = -3, so the ability with 5 sorts ahead.
        return (object2.getCount() - object1.getCount());
    }
}
