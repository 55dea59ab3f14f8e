package cn.britelor.http.client.response;

import cn.britelor.http.client.exception.HttpClientException;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * http响应
 */
public class HttpResponse {
    private final int statusCode;
    private final byte[] body;
    /**
     * Set by the handlers for a failed status, with the error body as its message.
     */
    private final HttpClientException exception;
    /**
     * A mutable copy: the connection's own map is unmodifiable, and interceptors add to this one.
     */
    private final Map<String, List<String>> headers;

    public HttpResponse(int statusCode, byte[] body, HttpClientException exception, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.exception = exception;
        this.headers = new LinkedHashMap<>(headers);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }

    public HttpClientException getException() {
        return exception;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * The body decoded as UTF-8.
     */
    public String asString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
