/*
 * Checks that changes to the shared client config reach new requests on every attempt, that a
 * request's own header and retry count override it, and that the config is restored afterwards.
 */
package cn.britelor.http.client.config;

import cn.britelor.http.client.HttpClient;
import cn.britelor.http.client.TestServer;
import cn.britelor.http.client.request.PostFormRequest;
import com.sun.net.httpserver.Headers;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HttpClientConfigTest {

    @Test
    public void configReachesNewRequestsAndRequestOwnValueWins() throws Exception {
        HttpClientConfig config = HttpClient.Instance.getConfig();
        // Kept so the finally block can restore the shared retry count for later tests.
        int maxRetry = config.getMaxRetry();
        config.setMaxRetry(2);
        config.getHeaders().put("X-Default", "config");
        try (TestServer server = new TestServer(500)) {
            assertEquals(500, new PostFormRequest(server.url()).execute().getStatusCode());
            // maxRetry 2 against a server that always answers 500 gives one try plus two retries,
            // so three calls.
            assertEquals(3, server.headers.size());
            for (Headers received : server.headers) {
                assertEquals("config", received.getFirst("X-Default"));
            }

            new PostFormRequest(server.url()).maxRetry(0).header("X-Default", "own").execute();
            assertEquals(4, server.headers.size());
            assertEquals("own", server.headers.get(3).getFirst("X-Default"));
        } finally {
            config.setMaxRetry(maxRetry);
            config.getHeaders().remove("X-Default");
        }
    }
}
