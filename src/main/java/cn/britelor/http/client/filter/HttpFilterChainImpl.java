package cn.britelor.http.client.filter;

import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class HttpFilterChainImpl implements HttpFilterChain {

    private List<HttpFilter> filters = new ArrayList<>();

    /**
     * Index of the next filter. It only moves forward, so one instance runs its filters once.
     */
    private int location = 0;

    public HttpFilterChainImpl(List<HttpFilter> filters) {
        this.filters = filters;
    }

    @Override
    public void doFilter(HttpRequest request, HttpResponse response) throws HttpException {
        // A filter that never calls back into the chain ends processing at that filter.
        if (location < filters.size()) {
            HttpFilter next = filters.get(location++);
            next.doFilter(request, response, this);
        }
    }
}
