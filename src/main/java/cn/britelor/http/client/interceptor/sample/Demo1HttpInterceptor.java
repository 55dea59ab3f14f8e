/*
 * Prints a start line, passes the unchanged request down the chain, then prints an end line with
 * the response status code. Because the calls nest, placing it ahead of another such interceptor
 * makes its start line print first and its end line last.
 */
package cn.britelor.http.client.interceptor.sample;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.handler.chain.HttpChain;
import cn.britelor.http.client.interceptor.HttpInterceptor;
import cn.britelor.http.client.response.HttpResponse;

/**
 * 示例拦截器1
 */
public class Demo1HttpInterceptor implements HttpInterceptor {
    @Override
    public HttpResponse intercept(HttpChain chain) throws HttpClientException {
        System.out.println("Demo1HttpInterceptor-1-start");
        HttpResponse proceed = chain.proceed(chain.getHttpRequest());
        System.out.println("Demo1HttpInterceptor-1-end" + proceed.getStatusCode());
        return proceed;
    }
}
