/*
 * Forum screen sections; PaginationAdapter picks the matching page loader from the activity's
 * current one.
 */
package com.talbevan.piratesfight.client;

enum ForumState {
    PART,
    THEME,
    POST,
    FAQ
}
