/*
 * Tests PostFormRequest end to end against a local server: synchronous execute sends a POST with
 * the form URL-encoded in UTF-8, the added headers and a trace id that the response echoes back,
 * and the callback form completes on a pool thread that ends once idle.
 */
package cn.britelor.http.client.request;

import cn.britelor.http.client.TestServer;
import cn.britelor.http.client.response.HttpResponse;
import com.sun.net.httpserver.Headers;
import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class PostFormRequestTest {

    @Test
    public void executeSendsEncodedFormWithHeadersAndTraceId() throws Exception {
        try (TestServer server = new TestServer(200)) {
            HttpResponse response = new PostFormRequest(server.url())
                    .param("a", "1")
                    .param("b", "2")
                    .param("c d", "x&y=z+é")
                    .header("X-Token", "t")
                    .header("", "ignored")
                    .removeHeader("Charset")
                    .execute();

            assertEquals("POST", server.methods.get(0));
            // Worked encoding: space becomes +, & is %26, = is %3D, + is %2B, and é is its two
            // UTF-8 bytes C3 A9.
            assertEquals("a=1&b=2&c+d=x%26y%3Dz%2B%C3%A9", server.bodies.get(0));
            Headers received = server.headers.get(0);
            assertEquals("t", received.getFirst("X-Token"));
            assertNull(received.getFirst("Charset"));
            String traceId = received.getFirst("X_TRACE_ID");
            assertNotNull(traceId);
            // The response carries the same trace id the server received, added to its headers.
            assertEquals(Collections.singletonList(traceId), response.getHeaders().get("X_TRACE_ID"));
            assertEquals(200, response.getStatusCode());
            assertEquals("status 200", response.asString());
        }
    }

    @Test
    public void executeWithCallBackCompletesOnPoolThreadThatEndsWhenIdle() throws Exception {
        try (TestServer server = new TestServer(200)) {
            PostFormRequest request = new PostFormRequest(server.url()).param("a", "1");
            // Capacity one: only a single completion is expected, and poll waits up to ten seconds
            // for it.
            BlockingQueue<Object[]> completed = new ArrayBlockingQueue<>(1);
            request.execute((req, response) -> completed.add(new Object[]{req, response, Thread.currentThread()}));

            Object[] call = completed.poll(10, TimeUnit.SECONDS);
            assertNotNull(call);
            assertSame(request, call[0]);
            assertEquals("status 200", ((HttpResponse) call[1]).asString());
            // The callback runs off the test thread, on the pool.
            assertNotSame(Thread.currentThread(), call[2]);
            // The idle pool thread ends, so it does not keep the JVM alive.
            ((Thread) call[2]).join(10000);
            assertFalse(((Thread) call[2]).isAlive());
        }
    }
}
