/*
 * Native bridge to the download module: static methods set the host, common queries, cookie and
 * parameters, list and control download resources and projects, and report network changes. init
 * builds a Config from the DownloadConfig storage path and the JVM http proxy properties and
 * passes it to native init. It then registers the download strategy, the callback and statistics,
 * and stores the DownloadConfig on EngineManager.
 */
package com.vallenix.engine.sdk.impl;

import android.text.TextUtils;

import com.vallenix.engine.download.DownloadStrategyImpl;
import com.vallenix.engine.sdk.api.DownloadConfig;
import com.vallenix.engine.sdk.api.Downloader;
import com.vallenix.engine.sdk.api.DownloaderCallback;

public class FregataNative {

    public static native void setHost(String host);

    public static native void addCommonQuery(String key, String value);

    public static native void updateCookie(String cookie);

    public static native void updateParameter(String parameter);

    public static native long getTotalDownloadSpeed();

    public static native int[] getAllDownloadResources();

    public static native int getDownloadStatus(int resourceId, Downloader.DownloadStatus type);

    public static native void startProject(int resourceId);

    public static native void cancelAll();

    public static native void resumeAll();

    public static native void deleteAllProjects();

    public static native void deleteProject(int projectId);

    public static native void setTest(boolean isTest);

    public static native void onNetworkTypeChanged(int network);

    /**
     * Settings handed to native init; init sets an empty proxy host and port 0 when no proxy
     * property is set.
     */
    public static class Config {
        private String storagePath;
        private String proxyHost;
        private int proxyPort;

        public void setStoragePath(String storagePath) {
            this.storagePath = storagePath;
        }

        public String getStoragePath() {
            return storagePath;
        }


        public void setProxyHost(String host) {
            this.proxyHost = host;
        }

        public String getProxyHost() {
            return proxyHost;
        }

        public void setProxyPort(int port) {
            this.proxyPort = port;
        }

        public int getProxyPort() {
            return proxyPort;
        }
    }

    private static native void init(Config config);

    /**
     * 初始化下载模块
     */
    public static void init(DownloadConfig downloadConfig, DownloaderCallback downloaderCallback) {
        FregataNative.Config config = new FregataNative.Config();
        config.setStoragePath(downloadConfig.getStoragePath());
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // Defaults used when http.proxyHost is unset or empty; a port is only read when a host
        // exists. Example: a host with port 8080 gives 8080, while an unset host ignores any port.
        config.setProxyHost("");
        config.setProxyPort(0);
        if (!TextUtils.isEmpty(proxyHost)) {
            config.setProxyHost(proxyHost);
            try {
                config.setProxyPort(Integer.parseInt(proxyPort));
            } catch (Exception e) {
                // port stays 0 when it is missing or not a number
            }
        }

        // Native init runs before the strategy and callbacks are registered, and the
        // DownloadConfig is stored on EngineManager only after all native steps.
        FregataNative.init(config);
        setDownloadStrategy(new DownloadStrategyImpl());
        setDownloadCallback(downloaderCallback);
        setDownloadStatisticCallback();
        EngineManager.getInstance().setDownloadConfig(downloadConfig);
    }

    private static native void setDownloadStrategy(DownloadStrategyImpl downloadStrategyImpl);

    private static native void setDownloadCallback(DownloaderCallback downloaderCallback);

    private static native void setDownloadStatisticCallback();
}
