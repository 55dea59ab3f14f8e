package cn.britelor.http.client.exception;

/**
 * The exchange version's name for {@link HttpClientException}.
 */
public class HttpException extends HttpClientException {

    public HttpException(Throwable cause) {
        super(String.valueOf(cause));
        initCause(cause);
    }

    public HttpException(String message) {
        super(message);
    }
}
