/*
 * Lets a filter pass the request and response on to the remaining filters, failing with
 * HttpException.
 */
package cn.britelor.http.client.exchange;

import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;

public interface HttpFilterChain {

    void doFilter(HttpRequest httpRequest, HttpResponse httpResponse)
            throws HttpException;

}
