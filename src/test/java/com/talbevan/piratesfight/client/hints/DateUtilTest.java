/*
 * Checks three DateUtil helpers: which account names count as mail addresses, HTML escaping
 * together with the mapping of server markers back to tags, and day counts that follow calendar
 * dates rather than elapsed hours.
 */
package com.talbevan.piratesfight.client.hints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void onlyAccountNamesThatAreMailAddressesAreSentAsTheMail() {
        assertTrue(DateUtil.isValidEmail("sea.captain@mail.example.org"));
        // Upper case and underscores pass. A domain without a dot is rejected, and so is one whose
        // last label is seven letters long.
        assertTrue(DateUtil.isValidEmail("Captain_7@EXAMPLE.COM"));
        assertFalse(DateUtil.isValidEmail("Phone owner"));
        assertFalse(DateUtil.isValidEmail("captain@localhost"));
        assertFalse(DateUtil.isValidEmail("captain@mail.example.toolong"));
    }

    @Test
    public void htmlIsEscapedOnceAndServerMarkersBecomeTags() {
        // An entity that is already present is escaped again, its ampersand becoming &amp;, so
        // escapeHtml does not skip text that looks escaped.
        assertEquals("a &amp;lt; &lt;b&gt;", DateUtil.escapeHtml("a &lt; <b>"));
        // Paired markers around a tag name become that tag. An opening marker at the end with no
        // closing part is left as it is.
        assertEquals("<b>bold</b> [9U", DateUtil.unescapeHtml("[9UxbxU9]bold[9Ux/bxU9] [9U"));
    }

    @Test
    public void daysCountCalendarDatesNotHours() {
        Calendar late = Calendar.getInstance();
        late.set(2024, Calendar.DECEMBER, 31, 23, 0, 0);
        Calendar early = (Calendar) late.clone();
        // early lies two hours after late, across midnight. One day is counted even though only
        // two hours passed, and the reversed order gives 0. Adding 30 days then gives 31.
        early.add(Calendar.HOUR_OF_DAY, 2);

        assertEquals(1, DateUtil.daysBetweenCalendars(late, early));
        assertEquals(0, DateUtil.daysBetweenCalendars(early, late));
        early.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals(31, DateUtil.daysBetweenCalendars(late, early));
    }
}
