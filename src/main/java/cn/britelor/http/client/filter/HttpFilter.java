/*
 * Declares one interception step, which gets the request, the response and the chain to continue.
 */
package cn.britelor.http.client.filter;

import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

/**
 * 拦截器
 *
 */
public interface HttpFilter {
    void doFilter(HttpRequest httpRequest, HttpResponse httpResponse, HttpFilterChain filterChain);
}
