package cn.britelor.http.client.request;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * http请求，由请求类构建，交给拦截器链和处理者
 */
public class HttpRequest {
    private final String url;
    private final String method;
    /**
     * Its own copy, so interceptors that add headers do not change the request that built it.
     */
    private final Map<String, String> headers;
    private final byte[] body;
    private final int connectTimeout;
    private final int readTimeout;
    private final int maxRetry;

    public HttpRequest(AbstractRequest<?> request) {
        this.url = request.url;
        this.method = request.method.name();
        this.headers = new LinkedHashMap<>(request.headers);
        this.body = request.body == null ? null : request.body.getBytes(StandardCharsets.UTF_8);
        this.connectTimeout = request.connectTimeout;
        this.readTimeout = request.readTimeout;
        this.maxRetry = request.maxRetry;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The body in UTF-8 bytes, null when there is none.
     */
    public byte[] getBody() {
        return body;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    /**
     * The X_TRACE_ID header, set by HttpTraceIdInterceptor unless the caller set one.
     */
    public String getTraceId() {
        return headers.get("X_TRACE_ID");
    }
}
