/*
 * Prints a start line, proceeds with the unchanged request, then prints the status code. Its start
 * and end lines fall inside those of any interceptor placed before it in the list, and the
 * response is passed back untouched.
 */
package cn.britelor.http.client.interceptor.sample;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.handler.chain.HttpChain;
import cn.britelor.http.client.interceptor.HttpInterceptor;
import cn.britelor.http.client.response.HttpResponse;

/**
 * 示例拦截器2
 */
public class Demo2HttpInterceptor implements HttpInterceptor {
    @Override
    public HttpResponse intercept(HttpChain chain) throws HttpClientException {
        System.out.println("Demo1HttpInterceptor-2-start");
        HttpResponse proceed = chain.proceed(chain.getHttpRequest());
        System.out.println("Demo1HttpInterceptor-2-end" + proceed.getStatusCode());
        return proceed;
    }
}
