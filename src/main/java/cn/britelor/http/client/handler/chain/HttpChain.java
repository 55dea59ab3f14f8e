package cn.britelor.http.client.handler.chain;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

/**
 * http chain 接口，用于执行链操作
 */
public interface HttpChain {

    /**
     * 执行http请求
     *
     * @param httpRequest http请求
     * @return http 响应
     */
    HttpResponse proceed(HttpRequest httpRequest) throws HttpClientException;

    /**
     * 获取http请求
     *
     * @return http请求
     */
    HttpRequest getHttpRequest();

}
