/*
 * Tests the rights that ForumUtils holds statically. Once a user-action answer is set,
 * checkPrivilege answers from its action list and checkUserMd from its moderated part ids. With no
 * answer set, or an empty one, both return false. The @After hook clears that static state between
 * tests.
 */
package com.talbevan.piratesfight.client.bean.forum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class ForumUtilsTest {

    @After
    public void forgetRights() {
        // Without this reset, rights set by one test would carry into the next; the second test
        // starts by checking with nothing set, and JUnit does not fix the test order.
        ForumUtils.setForumUserActionResponse(null);
    }

    @Test
    public void rightsComeFromTheUserActionAnswer() throws Exception {
        ForumUtils.setForumUserActionResponse(new Persister().read(ForumUserActionResponse.class,
                "<forum-user-action-response>"
                        + "<actions><action>POST_CREATE</action></actions>"
                        + "<moderated-parts><part-id>7</part-id></moderated-parts>"
                        + "</forum-user-action-response>"));

        assertTrue(ForumUtils.checkPrivilege(ForumUserAction.POST_CREATE));
        assertFalse(ForumUtils.checkPrivilege(ForumUserAction.THEME_CREATE));
        // Part 7 is moderated because its id appears in moderated-parts; part 8 is not listed, so
        // it is refused.
        assertTrue(ForumUtils.checkUserMd(7));
        assertFalse(ForumUtils.checkUserMd(8));
    }

    @Test
    public void nothingIsGrantedBeforeOrWithoutRights() throws Exception {
        // No answer is held at this point, and the checks must return false rather than throw.
        assertFalse(ForumUtils.checkPrivilege(ForumUserAction.THEME_CREATE));
        assertFalse(ForumUtils.checkUserMd(7));

        ForumUtils.setForumUserActionResponse(new Persister().read(ForumUserActionResponse.class,
                "<forum-user-action-response/>"));
        assertFalse(ForumUtils.checkPrivilege(ForumUserAction.POST_CREATE));
        // An empty answer grants nothing, not even part id 0.
        assertFalse(ForumUtils.checkUserMd(0));
    }
}
