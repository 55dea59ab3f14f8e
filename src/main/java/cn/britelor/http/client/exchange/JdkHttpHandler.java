/*
 * Performs one HTTP exchange with the JDK's HttpURLConnection and then runs request and response
 * through a filter chain. handleRequest calls execute, which copies the method, timeouts, headers
 * and any body onto the connection. toHttpResponse then reads the status, headers and body bytes
 * into an HttpResponse, and only after that does the chain run. IOExceptions from the exchange are
 * wrapped in HttpException.
 */
package cn.britelor.http.client.exchange;

import cn.britelor.http.client.HttpClient;
import cn.britelor.http.client.exception.HttpException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;
import cn.britelor.http.client.util.HttpUtils;
import cn.britelor.http.client.util.ObjectUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public class JdkHttpHandler implements HttpHandler {

    private HttpFilterChain filterChain;

    public JdkHttpHandler() {
        // Takes the filter list from the HttpClient.Instance singleton at construction.
        filterChain = new HttpFilterChainImpl(HttpClient.Instance.getFilters());
    }

    /**
     * A null chain is accepted, and handleRequest then returns the response unfiltered.
     */
    public JdkHttpHandler(HttpFilterChain filterChain) {
        this.filterChain = filterChain;
    }

    /**
     * 执行请求
     */
    @Override
    public HttpResponse handleRequest(HttpRequest httpRequest) throws HttpException {
        // Filters run after the exchange completes, so they see the finished response, and any
        // change they make to the request cannot affect this exchange.
        HttpResponse httpResponse = execute(httpRequest);
        if (filterChain != null) {
            filterChain.doFilter(httpRequest, httpResponse);
        }
        return httpResponse;
    }

    private HttpResponse execute(HttpRequest httpRequest) throws HttpException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(httpRequest.getUrl()).openConnection();
            connection.setDoInput(true);
            connection.setRequestMethod(httpRequest.getMethod());
            connection.setConnectTimeout(httpRequest.getConnectTimeout());
            connection.setReadTimeout(httpRequest.getReadTimeout());
            for (String name : httpRequest.getHeaders().keySet()) {
                connection.setRequestProperty(name, httpRequest.getHeaders().get(name));
            }
            // A body is sent only when there is one; the request holds it as UTF-8 bytes.
            if (ObjectUtils.isNotNull(httpRequest.getBody())) {
                connection.setDoOutput(true);
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(httpRequest.getBody());
                }
            }
            // When a body was written, getOutputStream already opened the connection and this call
            // has no effect; otherwise the connection opens here.
            connection.connect();
            return toHttpResponse(connection);
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    public HttpResponse toHttpResponse(HttpURLConnection connection) throws IOException {
        int statusCode = connection.getResponseCode();
        // Headers are read here, before transToBody disconnects.
        Map<String, List<String>> headers = connection.getHeaderFields();
        byte[] body = transToBody(connection);
        HttpException exception = null;
        // For a status of 400 or more, such as 404, the body decoded as UTF-8 becomes the
        // exception's message. The exception is stored in the response, not thrown.
        if (connection.getResponseCode() >= 400) {
            exception = new HttpException(new String(body, Charset.forName("utf-8")));
        }
        return new HttpResponse(statusCode, body, exception, headers);
    }

    private byte[] transToBody(HttpURLConnection connection) throws IOException {
        InputStream is = null;
        try {
            // For error statuses getInputStream throws, so the body is read from the error stream
            // instead.
            if (connection.getResponseCode() < 400){
                is = connection.getInputStream();
            }else {
                is = connection.getErrorStream();
            }
            return HttpUtils.toByteArray(is);
        } finally {
            // The finally block closes the stream and disconnects even when reading the body
            // fails.
            HttpUtils.close(is);
            connection.disconnect();
        }
    }

}
