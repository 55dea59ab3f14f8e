package cn.britelor.http.client.exchange;

import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

/**
 * Performs one HTTP exchange; I/O failures are reported as HttpException. The exchange version's
 * name for the handler that a {@link cn.britelor.http.client.handler.chain.RealHttpChain} runs.
 */
public interface HttpHandler extends cn.britelor.http.client.handler.HttpHandler {

    /**
     * 执行请求
     */
    public HttpResponse handleRequest(HttpRequest httpRequest) throws HttpException;

}
