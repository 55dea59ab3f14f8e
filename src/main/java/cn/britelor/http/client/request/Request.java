package cn.britelor.http.client.request;

import cn.britelor.http.client.response.HttpResponse;
import cn.britelor.http.client.response.callback.HttpCallBack;

/**
 * 请求类
 */
public interface Request<Req extends Request<Req>> {

    /**
     * 添加HTTP头部
     *
     * @param key   键
     * @param value 值
     * @return Request
     */
    Req header(String key, String value);

    /**
     * 移除指定HTTP头部
     *
     * @param key 键
     * @return Request
     */
    Req removeHeader(String key);

    /**
     * 设置连接超时时间，单位毫秒
     *
     * @param connectTimeout 连接超时时间
     * @return Request
     */
    Req connectTimeout(int connectTimeout);

    /**
     * 设置读取超时时间，单位毫秒
     *
     * @param readTimeout 读取超时时间
     * @return Request
     */
    Req readTimeout(int readTimeout);

    /**
     * 设置写超时时间，单位毫秒
     *
     * @param writeTimeout 写超时时间
     * @return Request
     */
    Req writeTimeout(int writeTimeout);

    /**
     * 设置最大重试次数
     *
     * @param maxRetry 最大重试次数
     * @return Request
     */
    Req maxRetry(int maxRetry);

    /**
     * 发送请求，返回结果
     *
     * @return 返回HTTP响应
     */
    HttpResponse execute();

    /**
     * 异步的方式发送请求，执行结果由回调接口返回
     *
     * @param callBack 结果回调接口
     */
    void execute(HttpCallBack callBack);
}
