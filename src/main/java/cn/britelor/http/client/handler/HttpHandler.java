package cn.britelor.http.client.handler;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

/**
 * http处理者，拦截器处理的后的执行请求
 */
public interface HttpHandler {

    /**
     * 处理http请求，可能会有重试效果
     *
     * @param request http请求
     * @return http响应信息
     * @throws HttpClientException http客户端异常
     */
    HttpResponse handleRequest(HttpRequest request) throws HttpClientException;

}
