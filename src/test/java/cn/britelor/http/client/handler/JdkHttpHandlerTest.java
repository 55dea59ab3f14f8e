/*
 * Tests retries through PostFormRequest.execute: failed statuses are retried up to maxRetry, the
 * last failed response comes back with its body as the exception message, and a refused connection
 * throws an exception naming the url.
 */
package cn.britelor.http.client.handler;

import cn.britelor.http.client.TestServer;
import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.request.PostFormRequest;
import cn.britelor.http.client.response.HttpResponse;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class JdkHttpHandlerTest {

    @Test
    public void retriesFailedStatusUntilSuccess() throws Exception {
        // Statuses 500, 500, 200 with maxRetry 2: the third attempt succeeds, so three calls reach
        // the server.
        try (TestServer server = new TestServer(500, 500, 200)) {
            HttpResponse response = new PostFormRequest(server.url()).maxRetry(2).execute();

            assertEquals(200, response.getStatusCode());
            assertEquals(3, server.methods.size());
        }
    }

    @Test
    public void returnsLastFailedStatusWithErrorBody() throws Exception {
        try (TestServer server = new TestServer(500)) {
            // maxRetry 1 means two attempts in all, both answered 500.
            HttpResponse response = new PostFormRequest(server.url()).maxRetry(1).execute();

            assertEquals(2, server.methods.size());
            assertEquals(500, response.getStatusCode());
            assertEquals("status 500", response.getException().getMessage());
        }
    }

    @Test
    public void unreachableServerThrows() throws Exception {
        String url;
        // Binding and then closing a socket on port 0 gives a port that very likely has no
        // listener, so the connect fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            url = "http://127.0.0.1:" + socket.getLocalPort() + "/form";
        }
        try {
            new PostFormRequest(url).execute();
            fail("a closed port must throw");
        } catch (HttpClientException e) {
            assertTrue(e.getMessage().contains(url));
        }
    }
}
