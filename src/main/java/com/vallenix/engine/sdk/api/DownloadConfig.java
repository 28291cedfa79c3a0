/*
 * Mutable settings holder for downloads: whether 4G downloads are allowed and where files are
 * stored. Until set, the flag is false and the path is null.
 */
package com.vallenix.engine.sdk.api;

/**
 * 下载配置类
 */
public class DownloadConfig {

    /** 允许在4G网络上下载 */
    private boolean allowDownloadFor4G;
    /** 下载文件路径 */
    private String storagePath;

    public boolean isAllowDownloadFor4G() {
        return allowDownloadFor4G;
    }

    public void setAllowDownloadFor4G(boolean allowDownloadFor4G) {
        this.allowDownloadFor4G = allowDownloadFor4G;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }
}
