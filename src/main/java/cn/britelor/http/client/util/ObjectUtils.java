/*
 * Returns whether a value is not null, as a reusable check.
 */
package cn.britelor.http.client.util;

/**
 * 对象工具
 */
public class ObjectUtils {

    public static boolean isNotNull(Object value) {
        return value != null;
    }
}
