package cn.britelor.http.client.util;

import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * A new unique id on each call.
     */
    public static String guid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Fills each "{}" of the pattern in turn with the next argument.
     */
    public static String toStrings(String pattern, Object... args) {
        StringBuilder result = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = pattern.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            result.append(pattern, from, at).append(arg);
            from = at + 2;
        }
        return result.append(pattern.substring(from)).toString();
    }
}
