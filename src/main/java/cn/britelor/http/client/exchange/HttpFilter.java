/*
 * A filter receives the request, the response and the chain for passing control onward.
 */
package cn.britelor.http.client.exchange;

import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

public interface HttpFilter {

    void doFilter(HttpRequest httpRequest, HttpResponse httpResponse, HttpFilterChain filterChain);

}
