package cn.britelor.http.client;

import cn.britelor.http.client.config.HttpClientConfig;
import cn.britelor.http.client.exchange.HttpFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * http客户端，全局唯一
 */
public enum HttpClient {
    Instance;

    /**
     * The live list of filters that exchange.JdkHttpHandler runs after each response.
     */
    private final List<HttpFilter> filters = new ArrayList<>();

    /**
     * The one config of the client, read by every new request and chain.
     */
    private final HttpClientConfig config = new HttpClientConfig();

    public List<HttpFilter> getFilters() {
        return filters;
    }

    public HttpClientConfig getConfig() {
        return config;
    }
}
