/*
 * Sends real HTTP requests through HttpUtil to a local StatsServer, which records each request it
 * gets; a new server starts before each test and stops after it. A second test points HttpUtil at
 * a port with no listener and expects null results and a logged error event.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stats.StatsServer;

/** The uploader's HTTP calls (HttpUtil on OkHttp) against the stats-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatsUploadTest {
    private StatsServer server;

    @Before
    public void setUp() throws Exception {
        server = new StatsServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sessionRequestAndBatchReachTheStatsServer() throws Exception {
        HttpUtil.getSync(server.url() + "session?user=42");
        // The body is JSON whose datas field is a string holding an escaped JSON array.
        String batch = "{\"datas\":\"[{\\\"seq\\\":7}]\"}";
        HttpUtil.postForm(server.url() + "batch", batch);
        assertEquals("GET /session?user=42", server.requests.get(0).toString());
        assertEquals("POST", server.requests.get(1).method);
        assertEquals(batch, server.requests.get(1).body);
    }

    @Test
    public void failedUploadGivesNoAnswerAndReportsTheError() throws Exception {
        int port;
        // Binding to port 0 and closing the socket again leaves a local port with nothing
        // listening, so connecting to it fails.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/batch";
        assertNull(HttpUtil.postForm(url, "{}"));
        assertNull(HttpUtil.getSync(url));
        // The error event carries the URL with each slash escaped as a JSON writer escapes it.
        assertTrue(analytics2.StatsPipelineTest.awaitLog("\"event\":\"error\"").contains(url.replace("/", "\\/")));
    }
}
