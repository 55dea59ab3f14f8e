package cn.britelor.http.client.util;

import cn.britelor.http.client.HttpClient;
import cn.britelor.http.client.handler.JdkHttpHandler;
import cn.britelor.http.client.handler.chain.HttpChain;
import cn.britelor.http.client.handler.chain.RealHttpChain;

/**
 * http组件工厂
 */
public class HttpFactory {

    /**
     * A new chain on each call, since a chain's index only moves forward: one chain serves one
     * request. It runs the client config's interceptors, then the jdk handler.
     */
    public static HttpChain httpChain() {
        return new RealHttpChain(new JdkHttpHandler(), HttpClient.Instance.getConfig().getInterceptors());
    }
}
