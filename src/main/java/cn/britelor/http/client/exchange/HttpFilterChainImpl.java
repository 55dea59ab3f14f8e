package cn.britelor.http.client.exchange;

import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class HttpFilterChainImpl implements HttpFilterChain {

    private List<HttpFilter> filters = new ArrayList<HttpFilter>();

    /**
     * Index of the next filter; never reset, so one instance runs its filters once.
     */
    private int location = 0;

    public HttpFilterChainImpl(List<HttpFilter> filters) {
        this.filters = filters;
    }

    @Override
    public void doFilter(HttpRequest httpRequest, HttpResponse httpResponse) throws HttpException {
        if (location < filters.size()) {
            // A filter that skips the chain call stops all later filters.
            filters.get(location++).doFilter(httpRequest, httpResponse, this);
        }
    }

}
