/*
 * Tests FeedRequest.fetchFeed against the test server. A route added once for the class answers
 * with the posted score plus one. Each test posts through fetch, which pumps the main looper until
 * a Recorder callback fires. A status 1 answer reaches onSuccess, a status 0 answer reaches
 * onFailure with a message, and a refused connection reaches onError.
 */
package com.alvolix.util.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvolix.mode.BaseFeed;
import com.android.volley.VolleyError;

import java.net.ServerSocket;
import java.util.HashMap;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;
import main.java.cn.velrenex.hybcanlendar.dao.BaseScoreFeed;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * FeedRequest's POST through the server stand-in: what arrives, and which callback each answer
 * reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRequestTest extends AppTestSupport.WithServer {

    @BeforeClass
    public static void addScoreRoute() {
        // Registered in @BeforeClass on the shared static server, so every test in the class can
        // call it; 41 posted comes back as 42.
        server.route("api/test/score", new ServerStandIn.Route() {
            @Override
            public ServerStandIn.Answer answer(ServerStandIn.Received request, ServerStandIn s) {
                return ServerStandIn.Answer.ok(null)
                        .put("score", Integer.parseInt(request.params.get("score")) + 1);
            }
        });
    }

    @Test
    public void postSendsParamsAndAppFlagAndParsesStatusOne() throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("score", "41");
        Recorder recorder = fetch(FeedRequest.buildUrl("api/test/score"), params);

        ServerStandIn.Received got = server.last("api/test/score");
        assertEquals("POST", got.method);
        assertEquals("41", got.params.get("score"));
        // FeedRequest adds app_flag to the caller's params.
        assertTrue(got.params.containsKey("app_flag"));
        assertEquals(1, recorder.success.status);
        // The answer is parsed into the class passed to fetchFeed, BaseScoreFeed, whose score is
        // 41 + 1.
        assertEquals(42, ((BaseScoreFeed) recorder.success).score);
    }

    @Test
    public void statusZeroReachesOnFailureWithMsg() throws Exception {
        // Without an accesstoken the stand-in refuses the list with status 0.
        Recorder recorder = fetch(FeedRequest.buildUrl("api/new/menst/list"), new HashMap<String, String>());

        // The request did reach the server; its status 0 answer is what routes it to onFailure.
        assertNotNull(server.last("api/new/menst/list"));
        assertNull(recorder.success);
        assertEquals(0, recorder.failure.status);
        assertFalse(recorder.failure.msg.isEmpty());
    }

    @Test
    public void closedPortReachesOnError() throws Exception {
        // Port 0 makes the OS pick a free port. Closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        Recorder recorder = fetch("http://127.0.0.1:" + closedPort + "/api/test/score",
                new HashMap<String, String>());

        assertNotNull(recorder.error);
        assertNull(recorder.success);
    }

    /**
     * fetchFeed returns before any answer arrives. The loop idles the main looper and sleeps 10 ms
     * per round until a callback sets done or 5 s pass; the assertion then turns a timeout into a
     * failure.
     */
    private static Recorder fetch(String url, HashMap<String, String> params) throws Exception {
        Recorder recorder = new Recorder();
        FeedRequest.fetchFeed(BaseScoreFeed.class, RuntimeEnvironment.getApplication(), url, params, recorder);
        // Volley answers on the main looper; idle it until a callback came, 5 s at most.
        long end = System.currentTimeMillis() + 5000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback within 5 s", recorder.done);
        return recorder;
    }

    /**
     * Keeps what each callback received and sets done, which the loop in fetch polls; after a
     * success or failure the error field stays null, and the reverse.
     */
    static final class Recorder implements FeedCallback {
        BaseFeed success;
        BaseFeed failure;
        VolleyError error;
        boolean done;

        @Override
        public <T extends BaseFeed> void onSuccess(T feed) {
            success = feed;
            done = true;
        }

        @Override
        public void onError(VolleyError e) {
            error = e;
            done = true;
        }

        @Override
        public <T extends BaseFeed> void onFailure(T feed) {
            failure = feed;
            done = true;
        }
    }
}
