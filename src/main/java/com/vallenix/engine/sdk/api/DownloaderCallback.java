package com.vallenix.engine.sdk.api;

/**
 * project_id matches the ids passed to Downloader.start. errCode and errDesc report the end result
 * for a project or slice.
 */
public interface DownloaderCallback
{
    /**
     * 下载开始时回调该函数
     * @param project_id 下载的项目ID
     */
    void downloadStart(int project_id);
    /**
     * 下载结束时回调该函数
     * @param project_id 下载的项目ID
     */
    void downloadEnd(int project_id, int errCode, String errDesc);
    /**
     * 提示开始下载分片
     * @param project_id 下载的项目ID
     * @param slice_id 下载的分片ID
     */
    void sliceStart(int project_id, String slice_id);
    /**
     * 提示下载分片完成
     * @param project_id 下载的项目ID
     * @param slice_id 下载的分片ID
     */
    void sliceEnd(int project_id, String slice_id, int errCode, String errDesc);
}
