/*
 * Lists the HTTP methods with the integer codes exchanged with the request layer and maps a code
 * back to its method name.
 */
package com.vallenix.tutor.live.engine.client;

import java.util.HashMap;
import java.util.Map;

public enum HttpMethod {
    /**
     * UNKNOWN 未知的请求方法
     */
    UNKNOWN("UNKNOWN", -1),

    /**
     * GET 表示请求该目标资源的一个表述
     */
    GET("GET", 0),

    /**
     * POST 用来表单提交的请求方法
     */
    POST("POST", 1),

    /**
     * PUT 对一个已知 URI 的资源的请求方法
     */
    PUT("PUT", 2),

    /**
     * DELETE 删除一个由URI所标识的特定资源的请求方法
     */
    DELETE("DELETE", 3),

    /**
     * HEAD 请求该目标资源的 HEAD 表述的请求
     */
    HEAD("HEAD", 4);


    /**
     * Declared after the constants, so it exists by the time the static block below fills it from
     * values().
     */
    private static final Map<Integer, HttpMethod> map = new HashMap<>(HttpMethod.values().length);

    private String methodName;
    private int value;

    HttpMethod(String methodName, int value) {
        this.methodName = methodName;
        this.value = value;
    }

    public final String getMethodName() {
        return methodName;
    }

    public final int getValue() {
        return value;
    }

    static {
        for (HttpMethod method : HttpMethod.values()) {
            map.put(method.value, method);
        }
    }

    /**
     * A code with no entry, such as 7, yields "UNKNOWN". Code -1 also yields "UNKNOWN", because
     * the UNKNOWN constant itself is in the map.
     */
    public static String nameFromValue(int value) {
        if (map.containsKey(value)) {
            return map.get(value).getMethodName();
        }

        return UNKNOWN.getMethodName();
    }

    /**
     * True only for code 0.
     */
    public static boolean isGet(int value) {
        return value == GET.getValue();
    }
}
