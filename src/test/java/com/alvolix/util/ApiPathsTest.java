/*
 * Checks how ApiPaths builds URLs. A path with a placeholder takes the argument and gets API_HOST
 * in front, a path without one ignores the argument, and context 1 gives the host-less form ending
 * in ?fromapp=1.
 */
package com.alvolix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** buildPathUrl builds every server URL the app calls. */
public class ApiPathsTest {

    @Test
    public void placeholderPathTakesItsArgumentAndTheHost() {
        assertEquals(ApiPaths.API_HOST + "api/v1/topic_info/42", ApiPaths.buildPathUrl(ApiPaths.TOPIC_INFO_PATH, 0, "42"));
        assertEquals(ApiPaths.API_HOST + "api/follow/user/7/hospital", ApiPaths.buildUrl(ApiPaths.FOLLOW_USER_PATH, "7"));
    }

    @Test
    public void plainPathIgnoresArguments() {
        assertEquals(ApiPaths.API_HOST + "api/v1/user/smscode", ApiPaths.buildPathUrl(ApiPaths.USER_SMSCODE_PATH, 0, "x"));
    }

    @Test
    public void otherContextGivesTheRelativeForm() {
        assertEquals("topic/5?fromapp=1", ApiPaths.buildPathUrl(ApiPaths.TOPIC_PATH, 1, "5"));
    }
}
