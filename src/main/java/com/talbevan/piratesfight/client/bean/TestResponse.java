package com.talbevan.piratesfight.client.bean;

import org.simpleframework.xml.Root;

/** The answer to ServerConnection.testUrl; it carries nothing. */
@Root(name = "test-response")
public class TestResponse {
}
