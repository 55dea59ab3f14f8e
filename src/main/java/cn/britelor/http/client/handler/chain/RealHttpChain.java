/*
 * Runs a request through a list of interceptors and then an HttpHandler, one step per proceed
 * call. A position counter walks the list: each proceed hands the chain to the interceptor at that
 * position and advances the counter. Once the counter reaches the end, the handler sends the
 * request. The counter is never reset, so one instance serves a single pass.
 */
package cn.britelor.http.client.handler.chain;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.handler.HttpHandler;
import cn.britelor.http.client.interceptor.HttpInterceptor;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

import java.util.Collections;
import java.util.List;

/**
 * 执行http chain 的真正实现
 */
public class RealHttpChain implements HttpChain {

    private HttpRequest httpRequest;
    private HttpHandler httpHandler;
    /**
     * Stored as given rather than copied, so later changes to the caller's list show up here.
     */
    private List<HttpInterceptor> httpInterceptorList;

    public RealHttpChain(HttpHandler httpHandler, List<HttpInterceptor> httpInterceptorList) {
        if (httpHandler == null) {
            throw new NullPointerException("HttpHandler is null");
        }
        this.httpHandler = httpHandler;

        // A null list becomes an empty one, which makes the first proceed go straight to the
        // handler.
        if (httpInterceptorList != null) {
            this.httpInterceptorList = httpInterceptorList;
        } else {
            this.httpInterceptorList = Collections.emptyList();
        }
    }

    private int location = 0; // 拦截器所处链表位置

    @Override
    public HttpResponse proceed(HttpRequest httpRequest) throws HttpClientException {
        if (this.httpHandler == null) {
            throw new NullPointerException("httpRequest is null");
        }

        // Each call records the request passed in, so an interceptor may swap in a different
        // request for every step after it.
        this.httpRequest = httpRequest;

        // 到达最后一位，执行请求
        if (this.location == httpInterceptorList.size()) {
            return this.httpHandler.handleRequest(this.httpRequest);
        }

        // 拦截请求
        return this.httpInterceptorList.get(this.location++).intercept(this);
    }

    @Override
    public HttpRequest getHttpRequest() {
        return this.httpRequest;
    }

}
