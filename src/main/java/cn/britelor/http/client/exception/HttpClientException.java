/*
 * Unchecked exception for client failures; the traced form names the trace id and url and keeps
 * the cause.
 */
package cn.britelor.http.client.exception;

/**
 * http客户端异常，非受检异常
 */
public class HttpClientException extends RuntimeException {

    public HttpClientException(String message) {
        super(message);
    }

    public HttpClientException(String traceId, String url, Throwable cause) {
        super("http request failed, traceId: " + traceId + ", url: " + url, cause);
    }
}
