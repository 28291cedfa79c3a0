/*
 * Downloads the keynote resources of one replay unit through DownloadManager2 and reports
 * progress, success or errors to a ReplayDownloadListener. Each resource id becomes a
 * ResourceDownloadTask, and all tasks share one DownloadContext so that onStop cancels them
 * together. Target paths come from a ReplayCache chosen by episode category. A file already stored
 * by KeynoteStorageHelper is moved into that cache path. Once every resource has succeeded,
 * success is reported, the completed files are deleted in the background and the context is
 * cancelled.
 */
package com.vallenix.tutor.live.module.keynote.download;

import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.download.DownloadContext;
import com.vallenix.tutor.live.download.DownloadManager2;
import com.vallenix.tutor.live.download.DownloadPriority;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.replay.unit.ReplayDownloadListener;
import com.vallenix.tutor.live.replay.unit.ReplayTaskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载回放单元所需的ppt资源
 */
public class KeynoteUnitDownloader implements ReplayTaskCallback {

    private ReplayCache pathResolver;
    private ReplayDownloadListener unitCallback;
    private KeynoteDownloadTask.DownloadListener2 downloadListener;

    /**
     * Shared by every task of this unit; onStop cancels all of them through it.
     */
    private DownloadContext downloadContext = new DownloadContext();

    /**
     * Ids still waiting to succeed; each success removes one, and an empty list means the unit is
     * done.
     */
    private List<String> pendingResources;
    /**
     * Paths of finished files, deleted asynchronously once all resources are done.
     */
    private List<String> completedFiles;
    /**
     * Total byte length of the finished files; used as the base for progress reports.
     */
    private long downloadedSize = 0;
    private int unitId;

    public KeynoteUnitDownloader(int unitId, EpisodeCategory category, List<String> resources, final ReplayDownloadListener listener) {
        this.unitId = unitId;

        // Solution episodes use ReplayCache.getInstance(), and all other categories use
        // ReplayCache.getDefault().
        if (category == EpisodeCategory.solution) {
            pathResolver = ReplayCache.getInstance();
        } else {
            pathResolver = ReplayCache.getDefault();
        }
        unitCallback = listener;
        downloadListener = new KeynoteDownloadTask.DownloadListener2() {
            @Override
            public void onDownloadStart(int unitId, String resourceId, boolean isCrossDownload) {
            }

            @Override
            public void onDownloadSuccess(int unitId, String resourceId, boolean isCrossDownload) {
            }

            @Override
            public void onSuccess(int unitId, String resourceId, String targetPath, boolean isCrossDownload) {
                pendingResources.remove(resourceId);
                completedFiles.add(targetPath);
                // Adds the finished file's length so that later progress reports start from the
                // new total.
                downloadedSize += FileUtils2.getFileLength(new File(targetPath));
                if (unitCallback != null) {
                    unitCallback.onProgress(downloadedSize);
                }
                checkAllDownloaded();
            }

            @Override
            public void onProgress(long finished, long total, boolean sourceChanged, boolean isCrossDownload) {
                if (unitCallback != null) {
                    // Adds the running task's bytes to the completed total. For example, two
                    // finished files of 300 bytes in all plus 50 bytes of the current file are
                    // reported as 350.
                    unitCallback.onProgress(downloadedSize + finished);
                }
            }

            @Override
            public void onFailure(int unitId, String resourceId, String targetPath, DownloadTaskError error, boolean isCrossDownload) {
                // Only the error type is passed on; the resource stays pending, so this run does
                // not report success.
                if (unitCallback != null) {
                    unitCallback.onError(error.getErrorType());
                }
            }
        };
        // A copy, so removing ids does not change the caller's list.
        pendingResources = new ArrayList<>(resources);
        completedFiles = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onStart() {
        // With no resources, success is reported immediately with size 0 and no tasks are queued.
        if (pendingResources.isEmpty()) {
            if (unitCallback != null) {
                unitCallback.onSuccess(downloadedSize);
            }
            return;
        }
        List<KeynoteDownloadTask> tasks = new ArrayList<>();
        // One task per pending id, all queued together.
        for (String resource : pendingResources) {
            final KeynoteResource download = new KeynoteResource(unitId, resource, downloadListener);
            final ResourceDownloadTask task = new ResourceDownloadTask(download, downloadContext);
            tasks.add(task);
        }
        DownloadManager2.enqueueAll(tasks);
    }

    @Override
    public void onStop() {
        DownloadManager2.cancelAll(downloadContext);
    }

    /**
     * 检查下载是否全部完成
     */
    private boolean checkAllDownloaded() {
        if (pendingResources.isEmpty()) {
            if (unitCallback != null) {
                unitCallback.onSuccess(downloadedSize);
            }
            // Deletes the downloaded files after reporting success, then cancels anything still
            // attached to the context.
            FileUtils2.deleteAllAsync(completedFiles);
            onStop();
            return true;
        }
        return false;
    }

    private class ResourceDownloadTask extends KeynoteDownloadTask {

        public ResourceDownloadTask(KeynoteResource resource, DownloadContext context) {
            super(resource, DownloadPriority.MEDIUM, context);
        }

        @Override
        public String resolveTargetPath(String resourceId) {
            // Returns the cache path. If no file is there yet, a file stored by
            // KeynoteStorageHelper under Today or Old is renamed into it; the rename result is not
            // checked, and the cache path is returned either way.
            String cached = pathResolver.getCacheFilePath(getResType(), resourceId);
            if (FileUtils2.fileExists(cached)) {
                return cached;
            }
            final KeynoteStorageHelper storage = KeynoteStorageHelper.getInstance();
            if (storage != null) {
                File resource = storage.getResourceFile(resourceId);
                if (resource != null) {
                    resource.renameTo(new File(cached));
                }
            }
            return cached;
        }

        @Override
        public boolean isStatsEnabled() {
            return false;
        }
    }
}
