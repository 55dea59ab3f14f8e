/*
 * Tests interceptors added to the shared client config: that two added interceptors nest so the
 * first wraps the second, that an interceptor sees the trace id set on each call and a caller's
 * own X_TRACE_ID is kept, and that the logging interceptor writes one request record and one
 * response record. Each test adds to the global interceptor list, which the After method resets to
 * the copy taken at construction.
 */
package cn.britelor.http.client.interceptor;

import cn.britelor.http.client.HttpClient;
import cn.britelor.http.client.TestServer;
import cn.britelor.http.client.interceptor.sample.Demo1HttpInterceptor;
import cn.britelor.http.client.interceptor.sample.Demo2HttpInterceptor;
import cn.britelor.http.client.interceptor.sample.LoggingHttpInterceptor;
import cn.britelor.http.client.request.PostFormRequest;
import cn.britelor.http.client.util.HttpLogs;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HttpInterceptorTest {

    private final List<HttpInterceptor> interceptors = HttpClient.Instance.getConfig().getInterceptors();
    /**
     * JUnit builds a new instance for each test, so this snapshot is taken before each test adds
     * anything.
     */
    private final List<HttpInterceptor> before = new ArrayList<>(interceptors);

    @After
    public void restoreInterceptors() {
        // Clearing and refilling keeps the same list object that the config and HttpFactory's
        // chains read.
        interceptors.clear();
        interceptors.addAll(before);
    }

    @Test
    public void addedInterceptorsNestInOrder() throws Exception {
        HttpClient.Instance.getConfig().addInterceptor(new Demo1HttpInterceptor()).addInterceptor(new Demo2HttpInterceptor());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The sample interceptors print to standard out, so it is captured while the request runs
        // and restored in finally.
        System.setOut(new PrintStream(printed, true));
        try (TestServer server = new TestServer(200)) {
            new PostFormRequest(server.url()).execute();
        } finally {
            System.setOut(out);
        }

        List<String> lines = Stream.of(printed.toString().split("\\R"))
                .filter(line -> line.startsWith("Demo1HttpInterceptor")).collect(Collectors.toList());
        // Expected nesting: 1 starts, 2 starts, then 2 ends and 1 ends, each with the 200 status.
        assertEquals(Arrays.asList("Demo1HttpInterceptor-1-start", "Demo1HttpInterceptor-2-start",
                "Demo1HttpInterceptor-2-end200", "Demo1HttpInterceptor-1-end200"), lines);
    }

    @Test
    public void addedInterceptorSeesTraceIdAndCallerTraceIdIsKept() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpClient.Instance.getConfig().addInterceptor(chain -> {
            seen.add(chain.getHttpRequest().getTraceId());
            return chain.proceed(chain.getHttpRequest());
        });
        try (TestServer server = new TestServer(200)) {
            PostFormRequest request = new PostFormRequest(server.url());
            request.execute();
            // Executing one request object twice must still give each call a fresh trace id.
            request.execute();
            // A caller-set X_TRACE_ID must reach interceptors and the server unchanged.
            new PostFormRequest(server.url()).header("X_TRACE_ID", "mine").execute();

            assertNotNull(seen.get(0));
            assertEquals(seen.get(0), server.headers.get(0).getFirst("X_TRACE_ID"));
            assertNotEquals("each call of a request gets its own trace id", seen.get(0), seen.get(1));
            assertEquals("mine", seen.get(2));
            assertEquals("mine", server.headers.get(2).getFirst("X_TRACE_ID"));
        }
    }

    @Test
    public void loggingInterceptorLogsRequestAndResponse() throws Exception {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        HttpLogs.getLogger().addHandler(handler);
        HttpClient.Instance.getConfig().addInterceptor(new LoggingHttpInterceptor());
        try (TestServer server = new TestServer(200)) {
            new PostFormRequest(server.url()).param("a", "1").execute();

            // Exactly one record for the request and one for the response, caught by the handler
            // added to the shared client logger.
            assertEquals(2, logged.size());
            assertTrue(logged.get(0).contains(">>> method:POST url:" + server.url()));
            assertTrue(logged.get(0).contains(">>> body:a=1"));
            assertTrue(logged.get(1).contains("<<< status code:200"));
        } finally {
            // Removed in finally so the shared logger does not keep collecting in later tests.
            HttpLogs.getLogger().removeHandler(handler);
        }
    }
}
