/*
 * Makes each request carry an X_TRACE_ID header and copies the trace id onto the response headers.
 * It sets a fresh guid on the request only when the header is absent, then proceeds down the
 * chain. Afterwards it adds the request's trace id to the response as a one-element list, again
 * only if absent.
 */
package cn.britelor.http.client.interceptor.impl;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.handler.chain.HttpChain;
import cn.britelor.http.client.interceptor.HttpInterceptor;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;
import cn.britelor.http.client.util.StringUtils;

import java.util.Collections;

/**
 * 消息跟踪Id设置Http拦截器
 *
 * @see HttpInterceptor
 */
public class HttpTraceIdInterceptor implements HttpInterceptor {

    /**
     * 设置, http traceId
     *
     * @see HttpRequest#getTraceId()
     */
    @Override
    public HttpResponse intercept(HttpChain chain) throws HttpClientException {

        HttpRequest httpRequest = chain.getHttpRequest();
        // putIfAbsent keeps a trace id the caller already set instead of replacing it.
        httpRequest.getHeaders().putIfAbsent("X_TRACE_ID", StringUtils.guid());

        HttpResponse response = chain.proceed(chain.getHttpRequest());
        response.getHeaders().putIfAbsent("X_TRACE_ID", Collections.unmodifiableList(Collections.singletonList(httpRequest.getTraceId())));

        return response;
    }

}
