/*
 * HTTP methods a request may use; here POST alone.
 */
package cn.britelor.http.client.request;

/**
 * 请求方法
 */
public enum RequestMethod {
    POST
}
