/*
 * Static front end for the download module: project-level calls go straight to FregataNative
 * without taking the EngineManager lock, while the 4G permission is stored on the EngineManager
 * singleton. Most methods return 0 whatever the native layer did.
 */
package com.vallenix.engine.sdk.api;

import com.vallenix.engine.sdk.impl.EngineManager;
import com.vallenix.engine.sdk.impl.FregataNative;

public class Downloader {
    public static class DownloadStatus {
        // project是否正在下载
        public boolean isDownloading = false;
        // project总共需要下载的文件大小
        public long totalSizeBytes = 0;
        // project已经下载好的文件大小
        public long downloadedSizeBytes = 0;

        public DownloadStatus() {
        }
    }

    /**
     * 设置在4G网络情况下是否可以下载
     * @param allow  true-可以下载, false-不可以下载
     */
    public static void setAllowDownloadFor4G(boolean allow) {
        EngineManager.getInstance().setAllowDownloadFor4G(allow);
    }

    // 以下是下载模块的接口
    public static int start(int[] project_ids) {
        // Each id is started in array order; an empty array does nothing and a null array throws
        // NullPointerException from the loop.
        for (int id : project_ids) {
            FregataNative.startProject(id);
        }
        return 0;
    }
    public static int pause() {
        FregataNative.cancelAll();
        return 0;
    }

    public static int resume() {
        FregataNative.resumeAll();
        return 0;
    }

    public static int deleteFile(int[] project_ids) {
        for (int id : project_ids) {
            FregataNative.deleteProject(id);
        }
        return 0;
    }

    public static int deleteAllFiles() {
        FregataNative.deleteAllProjects();
        return 0;
    }

    public static final DownloadStatus getStatus(int projectId) {
        // The native call fills this fresh object; any nonzero result code yields null instead of
        // a partly filled status.
        DownloadStatus status = new DownloadStatus();
        if (FregataNative.getDownloadStatus(projectId, status) == 0)
            return status;
        else
            return null;
    }

    public static int[] getAllDownloadResources() {
        return FregataNative.getAllDownloadResources();
    }
}
