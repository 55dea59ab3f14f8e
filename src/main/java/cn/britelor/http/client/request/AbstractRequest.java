/*
 * Holds the state of a chainable HTTP request builder: URL, method, headers, body, timeouts and
 * retry count, with defaults taken from HttpClient.Instance's config at construction. Each setter
 * stores its value and returns the object cast to the self type Req, so calls chain on the
 * concrete subclass. execute() wraps the builder in a new HttpRequest and passes it to
 * HttpFactory.httpChain() on the calling thread. execute(callBack) runs that same call on one
 * static thread pool shared by all requests.
 */
package cn.britelor.http.client.request;

import cn.britelor.http.client.HttpClient;
import cn.britelor.http.client.config.HttpClientConfig;
import cn.britelor.http.client.response.HttpResponse;
import cn.britelor.http.client.response.callback.HttpCallBack;
import cn.britelor.http.client.util.HttpFactory;
import cn.britelor.http.client.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Req must be the subclass itself, as in PostFormRequest; otherwise the unchecked (Req) this
 * returned by the setters fails with ClassCastException where the caller uses it.
 */
public abstract class AbstractRequest<Req extends AbstractRequest<Req>>  implements Request<Req>{
    protected String url;
    protected Map<String, String> headers;
    protected String body;
    /**
     * Timeouts are in milliseconds. They and maxRetry start from the client config in the
     * constructor; the request's own setters override them.
     */
    protected int connectTimeout;
    protected int readTimeout;
    protected int writeTimeout;
    protected RequestMethod method;
    protected int maxRetry;

    public AbstractRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
        // Iteration follows insertion order, a repeated key keeps its first position, and keys are
        // case-sensitive, so "accept" and "Accept" would be two entries.
        this.headers = new LinkedHashMap<>(4);
        this.header("accept", "*/*")
                .header("Connection", "Keep-Alive")
                .header("Charset", "UTF-8")
                .header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_1) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Safari/605.1.15");
        // The client config's default headers come after the built-in ones and may replace them.
        HttpClientConfig config = HttpClient.Instance.getConfig();
        config.getHeaders().forEach(this::header);
        this.connectTimeout = config.getConnectTimeout();
        this.readTimeout = config.getReadTimeout();
        this.writeTimeout = config.getWriteTimeout();
        this.maxRetry = config.getMaxRetry();
    }

    /**
     * Empty keys and null values are dropped without error, and a key already present has its
     * value replaced.
     */
    public Req header(String key, String value) {
        if (StringUtils.isNotEmpty(key) && null != value) {
            this.headers.put(key, value);
        }
        return (Req) this;
    }

    public Req removeHeader(String key) {
        if (StringUtils.isNotEmpty(key)) {
            this.headers.remove(key);
        }
        return (Req) this;
    }

    @Override
    public Req connectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (Req) this;
    }

    @Override
    public Req readTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return (Req) this;
    }

    @Override
    public Req writeTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return (Req) this;
    }

    @Override
    public Req maxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return (Req) this;
    }

    @Override
    public HttpResponse execute() {
        // Runs synchronously on the calling thread; the callback form below reuses it.
        return HttpFactory.httpChain().proceed(new HttpRequest(this));
    }

    @Override
    public void execute(HttpCallBack callBack) {
        // If execute() or the callback throws, the exception ends that pool task, and a failed
        // execute() means the callback is never called.
        getThreadPool().execute(() -> {
            HttpResponse response = execute();
            callBack.onComplete(this, response);
        });

    }

    /**
     * volatile lets the double check below see a fully built pool from another thread without
     * taking the lock.
     */
    private static volatile ExecutorService threadPool = null;
    private static Object lock = new Object();

    private static ExecutorService getThreadPool() {
        if (threadPool == null) {
            synchronized (lock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one pool.
                if (threadPool == null) {
                    System.out.println("---get ExecutorService---");
                    // 自定义线程名称
                    ThreadFactory namedThreadFactory = r -> new Thread(r, "TreeInfo_thread_pool_" + r.hashCode());

                    // The work queue is unbounded, so tasks wait behind the core threads of the
                    // client config instead of starting more.
                    HttpClientConfig config = HttpClient.Instance.getConfig();
                    // Pool sizes are read once, at the first async call, so later config changes
                    // do not resize it.
                    ThreadPoolExecutor executor =
                            new ThreadPoolExecutor(config.getAsyncExecuteThreadPoolCorePoolSize(), config.getAsyncExecuteThreadPoolMaxPoolSize(),
                                    1000L, TimeUnit.MILLISECONDS,
                                    new LinkedBlockingQueue<Runnable>(),
                                    namedThreadFactory,
                                    new ThreadPoolExecutor.AbortPolicy());
                    // Idle core threads end after a second too, so the pool, which is never shut
                    // down, does not keep the JVM alive once its tasks are done.
                    executor.allowCoreThreadTimeOut(true);
                    threadPool = executor;
                }
            }
        }
        return threadPool;
    }
}
