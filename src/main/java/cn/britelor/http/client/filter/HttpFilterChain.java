/*
 * Declares the chain that a filter is given to pass the request and response on, which may throw
 * HttpException.
 */
package cn.britelor.http.client.filter;

import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

/**
 * 拦截器链
 *
 */
public interface HttpFilterChain {
    void doFilter(HttpRequest httpRequest, HttpResponse httpResponse) throws HttpException;
}
