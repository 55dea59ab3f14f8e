/*
 * Shares one java.util.logging logger for the client; tests attach handlers to it.
 */
package cn.britelor.http.client.util;

import java.util.logging.Logger;

/**
 * http客户端日志
 */
public class HttpLogs {

    private static final Logger LOGGER = Logger.getLogger("cn.britelor.http.client");

    public static Logger getLogger() {
        return LOGGER;
    }
}
