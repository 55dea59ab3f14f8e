package cn.britelor.http.client;

import cn.britelor.http.client.util.HttpUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An HTTP server for the tests on 127.0.0.1 and a free port. It answers the calls with the given
 * statuses in turn, the last one for every later call, with the body "status N", and keeps the
 * method, headers and body of each call.
 */
public class TestServer implements AutoCloseable {
    public final List<String> methods = new CopyOnWriteArrayList<>();
    public final List<Headers> headers = new CopyOnWriteArrayList<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TestServer(int... statuses) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            methods.add(exchange.getRequestMethod());
            headers.add(exchange.getRequestHeaders());
            bodies.add(new String(HttpUtils.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8));
            int status = statuses[Math.min(methods.size(), statuses.length) - 1];
            byte[] body = ("status " + status).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/form";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
