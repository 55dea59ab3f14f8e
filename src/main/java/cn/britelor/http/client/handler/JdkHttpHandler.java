/*
 * Sends an HttpRequest over HttpURLConnection and turns the reply into an HttpResponse, retrying
 * as far as the request's retry count allows. handleRequest loops over execute, which opens the
 * connection, copies the method, timeouts, headers and body, and hands the connection to
 * toHttpResponse. That method reads the status and headers and gets the body through transToBody,
 * which picks the normal or error stream and then disconnects. Any failure inside execute is
 * wrapped in HttpClientException with the request's trace id and url.
 */
package cn.britelor.http.client.handler;

import cn.britelor.http.client.exception.HttpClientException;
import cn.britelor.http.client.request.HttpRequest;
import cn.britelor.http.client.response.HttpResponse;
import cn.britelor.http.client.util.HttpLogs;
import cn.britelor.http.client.util.HttpUtils;
import cn.britelor.http.client.util.ObjectUtils;
import cn.britelor.http.client.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * jdk实现的http处理者
 *
 * @see java.net.HttpURLConnection
 */
public class JdkHttpHandler implements HttpHandler {

    @Override
    public HttpResponse handleRequest(HttpRequest request) throws HttpClientException {

        // call
        int maxRetry = request.getMaxRetry();
        HttpResponse response = null;
        // Makes at most maxRetry + 1 attempts. With maxRetry 2, the first try fails and 2-- > 0
        // leaves 1, then the second fails and 1-- > 0 leaves 0. The third try either returns its
        // response, even a failed one, or rethrows its exception, because maxRetry is now below 1.
        do {
            try {
                // show log
                if (maxRetry < request.getMaxRetry()) {
                    // Only retries log. The attempt number is the original count minus what
                    // remains, so the second try logs "try 1".
                    HttpLogs.getLogger().warning(StringUtils.toStrings("try {} , {}", request.getMaxRetry() - maxRetry, request.getUrl()));
                }

                response = execute(request);
            } catch (HttpClientException e) {
                // While retries remain the exception is swallowed, leaving response as the
                // previous attempt's value or null, which callFailed then treats as a failure.
                if (maxRetry < 1) {
                    throw e;
                }
            }

        } while (callFailed(response) && maxRetry-- > 0);

        return response;
    }

    /**
     * 请求是否失败
     *
     * @param response http响应结果
     * @return 请求是否失败
     */
    private boolean callFailed(HttpResponse response) {
        // Null covers an attempt that threw; any status HttpUtils does not count as success also
        // triggers another attempt.
        return response == null || !HttpUtils.isSuccess(response.getStatusCode());
    }

    /**
     * 请求http实现
     *
     * @param request http请求信息
     * @return http响应结果
     * @throws HttpClientException http异常
     */
    private HttpResponse execute(HttpRequest request) throws HttpClientException {
        try {
            URL url = new URL(request.getUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setRequestMethod(request.getMethod());

            // set timeout
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());

            // set header
            for (String name : request.getHeaders().keySet()) {
                connection.setRequestProperty(name, request.getHeaders().get(name));
            }

            // set body
            if (ObjectUtils.isNotNull(request.getBody())) {
                // Output is enabled only when a body exists. Asking for the output stream opens
                // the connection, so the body is sent before connect is reached.
                connection.setDoOutput(true);
                try (OutputStream os = connection.getOutputStream();) {
                    os.write(request.getBody());
                }
            }

            connection.connect();

            return toHttpResponse(connection);
        } catch (Exception e) {
            // Catching Exception wraps URL, IO and runtime errors alike, so handleRequest only
            // ever sees HttpClientException from here.
            throw new HttpClientException(request.getTraceId(), request.getUrl(), e);
        }
    }

    /**
     * 转换为Http Response
     *
     * @param connection jdk http connection
     * @return Http Response body
     * @throws IOException 读取io异常
     */
    private HttpResponse toHttpResponse(HttpURLConnection connection) throws IOException {
        int statusCode = connection.getResponseCode();
        Map<String, List<String>> headers = connection.getHeaderFields();
        byte[] body = transToBody(connection);

        HttpClientException exception = null;
        // A non-success status does not throw here. The error body, decoded as UTF-8, is carried
        // as an exception inside the response for callers to inspect.
        if (!HttpUtils.isSuccess(connection.getResponseCode())) {
            exception = new HttpClientException(new String(body, StandardCharsets.UTF_8));
        }

        return new HttpResponse(statusCode, body, exception, headers);
    }

    /**
     * 转换为字节数组，并从stream和connection中释放资源
     *
     * @param connection jdk http connection
     * @return Http Response body
     * @throws IOException 读取io异常
     */
    private byte[] transToBody(HttpURLConnection connection) throws IOException {
        InputStream is = null;
        try {
            // Non-success codes are read from the error stream, because HttpURLConnection serves
            // error bodies there rather than through the input stream.
            if (HttpUtils.isSuccess(connection.getResponseCode())) {
                is = connection.getInputStream();
            } else {
                is = connection.getErrorStream();
            }
            return HttpUtils.toByteArray(is);
        } finally {
            // The finally block closes the stream and disconnects even when reading fails, so the
            // body must be fully copied into the byte array before the method returns.
            HttpUtils.close(is);
            connection.disconnect();
        }
    }

}
