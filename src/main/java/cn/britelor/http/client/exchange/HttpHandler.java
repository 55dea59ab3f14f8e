package cn.britelor.http.client.exchange;

import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

/**
 * Performs one HTTP exchange; I/O failures are reported as HttpException.
 */
public interface HttpHandler {

    /**
     * 执行请求
     */
    public HttpResponse handleRequest(HttpRequest httpRequest) throws HttpException;

}
