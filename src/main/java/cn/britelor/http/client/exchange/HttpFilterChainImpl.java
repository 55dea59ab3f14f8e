package cn.britelor.http.client.exchange;

import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class HttpFilterChainImpl implements HttpFilterChain {

    private List<HttpFilter> filters = new ArrayList<HttpFilter>();

    /**
     * Index of the next filter. Each step hands on a new chain one place further, so one instance
     * runs its filters for every call, on any thread.
     */
    private final int location;

    public HttpFilterChainImpl(List<HttpFilter> filters) {
        this(filters, 0);
    }

    private HttpFilterChainImpl(List<HttpFilter> filters, int location) {
        this.filters = filters;
        this.location = location;
    }

    @Override
    public void doFilter(HttpRequest httpRequest, HttpResponse httpResponse) throws HttpException {
        if (location < filters.size()) {
            // A filter that skips the chain call stops all later filters.
            filters.get(location).doFilter(httpRequest, httpResponse, new HttpFilterChainImpl(filters, location + 1));
        }
    }

}
