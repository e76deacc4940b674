package com.talbevan.piratesfight.client.bean.forum;

import org.simpleframework.xml.Root;

/**
 * The answer to a theme creation. It carries nothing the client reads: its arrival means the
 * theme exists, and the theme list is loaded again.
 */
@Root(name = "forum-theme-create-response")
public class ForumThemeCreateResponse {
}
