/*
 * Holds the settings for the HTTP client: an ordered interceptor list, default request headers,
 * connect, read and write timeouts in milliseconds, a retry count, and the core and maximum sizes
 * of an async thread pool. The constructor fills in the defaults. The chainable setters and
 * addInterceptor return this so calls can be strung together. The interceptor and header getters
 * hand out the live list and map, so changes made through them act on this config.
 */
package cn.britelor.http.client.config;

import cn.britelor.http.client.interceptor.HttpInterceptor;
import cn.britelor.http.client.interceptor.impl.HttpTraceIdInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * http客户端配置
 */
public class HttpClientConfig {

    /**
     * 拦截器列表，按添加先后顺序执行
     */
    private List<HttpInterceptor> interceptors;

    /**
     * 请求头
     */
    private final Map<String, String> headers;

    /**
     * 连接超时时间，毫秒
     */
    private int connectTimeout;

    /**
     * 读取超时时间，毫秒
     */
    private int readTimeout;

    /**
     * 写入超时时间，毫秒
     */
    private int writeTimeout;

    /**
     * 最大重试次数
     */
    private int maxRetry;

    /**
     * 异步请求线程池 核心线程数
     */
    private int asyncExecuteThreadPoolCorePoolSize;

    /**
     * 异步请求线程池 最大线程数
     */
    private int asyncExecuteThreadPoolMaxPoolSize;

    public HttpClientConfig() {
        this.interceptors = new ArrayList<>();

        // Index 0 puts the trace id interceptor ahead of every interceptor added later, so it runs
        // first and wraps the rest of the chain.
        interceptors.add(0, new HttpTraceIdInterceptor());

        this.headers = new HashMap<>(4);

        // 10000 ms gives ten seconds for each timeout; the setters accept any int without a range
        // check.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;

        this.maxRetry = 0;

        this.asyncExecuteThreadPoolCorePoolSize = 3;
        this.asyncExecuteThreadPoolMaxPoolSize = 8;
    }

    public List<HttpInterceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * Appends after the trace id interceptor and any earlier additions, and the same instance may
     * be added more than once.
     */
    public HttpClientConfig addInterceptor(HttpInterceptor interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public HttpClientConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public HttpClientConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public HttpClientConfig setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public HttpClientConfig setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained; both sizes are
     * stored as given, with no check that core is at most maximum.
     */
    public void setAsyncExecuteThreadPool(int corePoolSize, int maximumPoolSize) {
        this.asyncExecuteThreadPoolCorePoolSize = corePoolSize;
        this.asyncExecuteThreadPoolMaxPoolSize = maximumPoolSize;
    }

    public int getAsyncExecuteThreadPoolCorePoolSize() {
        return asyncExecuteThreadPoolCorePoolSize;
    }

    public int getAsyncExecuteThreadPoolMaxPoolSize() {
        return asyncExecuteThreadPoolMaxPoolSize;
    }
}
