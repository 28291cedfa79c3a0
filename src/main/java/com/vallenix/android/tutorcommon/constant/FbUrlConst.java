/*
 * Builds the server root URL from a host and port that subclasses provide, always over plain HTTP.
 */
package com.vallenix.android.tutorcommon.constant;

public abstract class FbUrlConst {
    public static final String HTTP_PROTOCOL = "http://";

    public static final String GRAYLOG2 = "http://log.example/gelf";

    // 分辩主机存取域名
    public abstract String getHost();

    // 分辩存取端口
    public abstract int getPort();

    public abstract boolean isCdnUrl(String url);

    public abstract String getFrogUrl();

    // 分辩服务器基础URL, host:port
    public String getServerRootUrl() {
        if (getPort() == 80) {
            return HTTP_PROTOCOL + getHost();
        }
        return HTTP_PROTOCOL + getHost() + ":" + getPort();
    }

    private String getPrefix() {
        return getServerRootUrl() + "/android";
    }
}
