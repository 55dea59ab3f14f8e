/*
 * Logs a request and its response at info level, each block prefixed by the request's trace id so
 * the two can be matched. The request block is written before proceeding and the response block
 * after. If something further down the chain fails, the exception propagates and only the request
 * is logged.
 */
package cn.britelor.http.client.interceptor.sample;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.handler.chain.HttpChain;
import cn.britelor.http.client.interceptor.HttpInterceptor;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;
import cn.britelor.http.client.util.HttpLogs;

import java.nio.charset.StandardCharsets;

/**
 * 示例拦截器，记录了基本的入参信息和出参信息
 */
public class LoggingHttpInterceptor implements HttpInterceptor {

    /**
     * Read from the system property so that log blocks use the platform's line ending.
     */
    private static final String LN = System.getProperty("line.separator");

    /**
     * 记录入参信息和出参信息
     */
    @Override
    public HttpResponse intercept(HttpChain chain) throws HttpClientException {
        HttpRequest httpRequest = chain.getHttpRequest();
        String traceId = httpRequest.getTraceId();

        StringBuilder p = new StringBuilder();
        p.append(traceId).append(LN);
        p.append(">>> method:").append(httpRequest.getMethod()).append(" url:").append(httpRequest.getUrl()).append(LN);
        p.append(">>> headers:").append(httpRequest.getHeaders()).append(LN);
        // A null body prints as null; any other body is decoded as UTF-8 before it is logged.
        p.append(">>> body:").append(httpRequest.getBody() == null ? null : new String(httpRequest.getBody(), StandardCharsets.UTF_8)).append(LN);
        HttpLogs.getLogger().info(p.toString());

        HttpResponse response = chain.proceed(httpRequest);

        StringBuilder r = new StringBuilder();
        r.append(traceId).append(LN);
        r.append("<<< status code:").append(response.getStatusCode()).append(LN);
        r.append("<<< headers:").append(response.getHeaders()).append(LN);
        r.append("<<< body:").append(response.asString()).append(LN);
        HttpLogs.getLogger().info(r.toString());

        return response;
    }

}
