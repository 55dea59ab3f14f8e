package cn.britelor.http.client.interceptor;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.handler.chain.HttpChain;
import cn.britelor.http.client.response.HttpResponse;

/**
 * http 拦截器，用于拦截器http操作，记录，修改入参，出参等
 *
 * @see cn.britelor.http.client.handler.chain.RealHttpChain
 */
public interface HttpInterceptor {

    /**
     * 拦截，入口，出口，异常抛出
     *
     * @param chain chain
     * @return Http Response
     * @throws HttpClientException chain异常
     */
    HttpResponse intercept(HttpChain chain) throws HttpClientException;

}
