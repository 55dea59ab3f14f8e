package cn.britelor.http.client.response.callback;

import cn.britelor.http.client.request.Request;
import cn.britelor.http.client.response.HttpResponse;

/**
 * 异步请求结果回调
 */
public interface HttpCallBack {

    /**
     * 请求完成，在线程池的线程上调用
     *
     * @param request  发出的请求
     * @param response http响应
     */
    void onComplete(Request<?> request, HttpResponse response);
}
