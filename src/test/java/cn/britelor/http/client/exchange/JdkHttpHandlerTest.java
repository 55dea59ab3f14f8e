/*
 * Drives the exchange JdkHttpHandler directly against a server answering 404, with a filter added
 * to the client's global list. It checks that the form body is sent, that filters run with the
 * very response returned, and that a failed status carries an HttpException whose message is the
 * error body.
 */
package cn.britelor.http.client.exchange;

import cn.britelor.http.client.HttpClient;
import cn.britelor.http.client.TestServer;
import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.request.PostFormRequest;
import cn.britelor.http.client.response.HttpResponse;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class JdkHttpHandlerTest {

    @Test
    public void filterSeesFinishedResponseAndErrorCarriesHttpException() throws Exception {
        List<HttpResponse> seen = new ArrayList<>();
        HttpFilter filter = (request, response, chain) -> {
            seen.add(response);
            chain.doFilter(request, response);
        };
        HttpClient.Instance.getFilters().add(filter);
        try (TestServer server = new TestServer(404)) {
            HttpRequest request = new HttpRequest(new PostFormRequest(server.url()).param("a", "1"));
            JdkHttpHandler handler = new JdkHttpHandler();
            HttpResponse response = handler.handleRequest(request);
            // The same request is sent twice to show the filters run on each response, not once
            // per handler.
            HttpResponse second = handler.handleRequest(request);

            assertEquals("a=1", server.bodies.get(0));
            assertEquals(2, seen.size());
            assertSame(response, seen.get(0));
            assertSame(second, seen.get(1));
            assertEquals(404, response.getStatusCode());
            assertTrue(response.getException() instanceof HttpException);
            assertEquals("status 404", response.getException().getMessage());
        } finally {
            // The filter list is global to the client, so the filter must be removed or later
            // tests would see it.
            HttpClient.Instance.getFilters().remove(filter);
        }
    }
}
