/*
 * Schedules offline replay downloads for the live library. Caches wait in a priority queue ordered
 * by the supplied comparator, and at most maxConcurrent of them run at once as AsyncTasks started
 * through LiveAndroid. The CacheFilter calls act as commands: isSelected and isPlayable enqueue,
 * isRemovable pauses, and isFinished removes. The library's DownloadListener callbacks update each
 * cache's state and sizes, then free a slot and start the next waiting cache. Error follow-up runs
 * on a Handler bound to the looper of the thread that builds the manager.
 */
package com.bramenia.tutor.module.live.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheFilter;
import com.bramenia.tutor.module.offlinecache.base.selection.OfflineCacheSelection;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

abstract class DownloadTaskManager implements LiveAndroid.DownloadListener, CacheFilter {

    /**
     * Waiting caches with the head chosen by the comparator; the initial capacity is three times
     * maxConcurrent, but the queue grows as needed.
     */
    private PriorityBlockingQueue<OfflineCache> pendingQueue;
    /**
     * Every cache that passed enqueue, keyed by episode id. Nothing here removes entries, so the
     * callbacks can still find a cache after its task ends.
     */
    private Map<Integer, OfflineCache> cacheById;
    /**
     * Tasks started but not yet reported finished or failed; its size is what caps concurrency.
     */
    private Map<Integer, AsyncTask> runningTasks;
    private int maxConcurrent;
    private static FrogLogger replayFailedLog = FrogLoggerFactory.getLogger("replayFailed");
    /**
     * Episodes whose running task has been asked to cancel. While an episode is listed, pause,
     * resume and remove requests for it fail fast; the finish and error callbacks clear the entry.
     */
    private Set<Integer> cancelingEpisodeIds = new HashSet<Integer>();
    private volatile DownloadHandler handler = new DownloadHandler();

    DownloadTaskManager(int maxConcurrent, Comparator<OfflineCache> comparator) {
        this.maxConcurrent = maxConcurrent;
        runningTasks = new ConcurrentHashMap<Integer, AsyncTask>(maxConcurrent);
        cacheById = new ConcurrentHashMap<Integer, OfflineCache>(maxConcurrent);
        pendingQueue = new PriorityBlockingQueue<OfflineCache>(maxConcurrent * 3, comparator);
    }

    @Override
    public boolean isSelected(OfflineCache cache) {
        return cache != null && enqueue(cache);
    }

    @Override
    public synchronized boolean isRemovable(OfflineCache cache) {
        TagLogger.info("pauseTask");
        boolean ret = false;
        if (cache == null || cancelingEpisodeIds.contains(cache.getEpisodeId())) {
            TagLogger.info("pauseTaskFastFail");
            return ret;
        }
        // A waiting cache is marked PAUSED and dropped from the queue. A running one is cancelled
        // without interrupting its thread, and its state changes later in onDownloadError.
        AsyncTask task = runningTasks.get(cache.getEpisodeId());
        //正在等待下载的任务，直接从队列中删除
        if (task == null) {
            cache.setState(OfflineCacheState.PAUSED);
            notifyStateChanged(cache);
            ret = pendingQueue.remove(cache);
        } else {
            //正在下载的任务，执行停止
            cancelingEpisodeIds.add(cache.getEpisodeId());
            ret = task.cancel(false);
        }
        return ret;
    }

    @Override
    public synchronized boolean isPlayable(OfflineCache cache) {
        boolean res = cache != null;
        if (res) {
            // Resuming is refused while the episode's task is still being cancelled. After that,
            // enqueue refuses a cache that is already running or waiting.
            res &= !cancelingEpisodeIds.contains(cache.getEpisodeId());
            if (res) {
                res &= enqueue(cache);
            }
        }
        TagLogger.info("resumeTask: " + res);
        return res;
    }

    @Override
    public synchronized boolean isFinished(OfflineCache cache) {
        boolean ret = false;
        TagLogger.info("removeTask");
        if (cache == null || cancelingEpisodeIds.contains(cache.getEpisodeId())) {
            TagLogger.info("removeTaskFastFail");
            return ret;
        }
        AsyncTask task = runningTasks.get(cache.getEpisodeId());
        if (task == null) {
            ret = pendingQueue.remove(cache);
        } else {
            // The cache is marked INVALID before cancelling so that onDownloadError, seeing
            // INVALID, skips setting PAUSED and handling the error.
            cache.setState(OfflineCacheState.INVALID);
            cancelingEpisodeIds.add(cache.getEpisodeId());
            ret = task.cancel(false);
        }
        return ret;
    }

    protected abstract void notifyStateChanged(OfflineCache cache);

    @Override
    public void onDownloadStart(int episodeId) {
        // Relies on enqueue having stored the cache under this episode id.
        OfflineCache cache = cacheById.get(episodeId);
        cache.setState(OfflineCacheState.IN_PROGRESS);
        notifyStateChanged(cache);
    }

    @Override
    public void onDownloadBytes(int episodeId, long downloaded, long totalSize, long speed) {
        OfflineCache cache = cacheById.get(episodeId);
        cache.setCurrentSize(downloaded);
        cache.setTotalSize(totalSize);
        cache.setSpeed(speed);
        notifyStateChanged(cache);
    }

    @Override
    public void onDownloadProgress(int episodeId, int version) {
        TagLogger.info("onDownloadFinish");
        // Handles a finished download: clears the cancel mark, frees the slot and starts waiting
        // caches. It then marks this cache COMPLETE with its new version and full size.
        cancelingEpisodeIds.remove(episodeId);
        OfflineCache cache = cacheById.get(episodeId);
        runningTasks.remove(cache.getEpisodeId());
        // The queue is checked before startPendingTasks drains it, so onQueueFinished fires only
        // when nothing was waiting at the moment this task ended.
        if (pendingQueue.isEmpty()) {
            ServiceLocator.getOfflineCacheService().onQueueFinished();
        }
        startPendingTasks();
        cache.setVersion(version);
        cache.setState(OfflineCacheState.COMPLETE);
        // Current size is set to the last reported total, so progress reads as complete.
        cache.setCurrentSize(cache.getTotalSize());
        cache.setFinishedTime(TimeUtils.getCurrentTime());
        notifyStateChanged(cache);
    }

    @Override
    public void onDownloadError(final int episodeId, final LiveAndroid.ErrorType errorType) {
        TagLogger.info("onDownloadFail");
        // Ignores errors for episodes with no running task, and taskCancelled errors from a task
        // that was not cancelled. Every other error frees the slot and starts the next waiting
        // cache.
        if (runningTasks.get(episodeId) == null ||
                (!runningTasks.get(episodeId).isCancelled() && errorType == LiveAndroid.ErrorType.taskCancelled)) {
            return;
        }
        cancelingEpisodeIds.remove(episodeId);
        final OfflineCache cache = cacheById.get(episodeId);
        runningTasks.remove(cache.getEpisodeId());
        startPendingTasks();
        // A cache removed through isFinished was marked INVALID, so handling stops here with no
        // PAUSED state and no error follow-up.
        if (cache.getState() == OfflineCacheState.INVALID) {
            return;
        }
        cache.setState(OfflineCacheState.PAUSED);
        notifyStateChanged(cache);
        // 网络错误时延时2秒，若网络仍不可用再处理错误
        if (errorType == LiveAndroid.ErrorType.networkError) {
            // The cache is put back into the selection state and the service is told of the
            // network error right away. The check 2000 ms later runs handleDownloadError only if
            // the network is still unavailable, so a drop that recovers within two seconds never
            // reaches stopBackgroundSync.
            OfflineCacheSelection.state().addCache(cache);
            ServiceLocator.getOfflineCacheService().onNetworkError();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NetworkHelper2.isNetworkAvailable(ApplicationHelper.getContext())) {
                        return;
                    }
                    handler.obtainMessage(DownloadHandler.MSG_DOWNLOAD_ERROR, errorType).sendToTarget();
                }
            }, 2000);
        } else {
            handler.obtainMessage(DownloadHandler.MSG_DOWNLOAD_ERROR, errorType).sendToTarget();
        }
        // Cancellations are not logged. Any other non-null error is logged once with the episode
        // id under download/ plus the error name, for example download/fullDiskError.
        if (errorType != null && errorType != LiveAndroid.ErrorType.taskCancelled) {
            replayFailedLog.withParam("episodeId", episodeId).logOnce("download/" + errorType.name());
        }
    }

    private synchronized boolean enqueue(OfflineCache task) {
        // Refuses a cache that is already running, or one already waiting by the queue's equality,
        // so the same cache is never queued twice. Otherwise it marks the cache PENDING, records
        // it by id and tries to start it at once.
        if (runningTasks.containsKey(task.getEpisodeId())) {
            return false;
        } else if (pendingQueue.contains(task)) {
            return false;
        }
        task.setState(OfflineCacheState.PENDING);
        notifyStateChanged(task);
        pendingQueue.add(task);
        cacheById.put(task.getEpisodeId(), task);
        startPendingTasks();
        return true;
    }

    private void startPendingTasks() {
        synchronized (this) {
            // Fills free slots from the queue head. For example, with maxConcurrent 2, one task
            // running and three waiting, one task is started and two stay queued.
            while (runningTasks.size() < maxConcurrent && !pendingQueue.isEmpty()) {
                OfflineCache cache = pendingQueue.poll();
                AsyncTask task = createTask(cache);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                runningTasks.put(cache.getEpisodeId(), task);
            }
        }
    }

    private AsyncTask createTask(OfflineCache cache) {
        Episode episode = cache.getEpisode();
        // The episode goes to LiveAndroid as JSON of its live form, with this manager as the
        // listener, so the callbacks above receive that task's events.
        return LiveAndroid.startOfflineDownload(GsonHelper.toJson2(episode.toLiveEpisode()), this, episode.isSlimReplay());
    }

    public static void handleDownloadError(LiveAndroid.ErrorType errorType) {
        if (errorType == null) {
            return;
        }
        // Network errors stop background sync, and a full disk is reported to the offline cache
        // service. File operation or verification errors start background sync, and any other
        // error type does nothing.
        switch (errorType) {
            case networkError:
                LiveAndroid.stopBackgroundSync();
                break;
            case fullDiskError:
                ServiceLocator.getOfflineCacheService().onDiskFull();
                break;
            case fileOpsError:
            case fileVerifyError:
                LiveAndroid.startBackgroundSync();
                break;
        }
    }

    private static class DownloadHandler extends Handler {
        static final int MSG_DOWNLOAD_ERROR = 1;

        DownloadHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Only MSG_DOWNLOAD_ERROR is handled; its obj carries the error type, which may be
            // null, and handleDownloadError then returns at once.
            switch (msg.what) {
                case MSG_DOWNLOAD_ERROR:
                    DownloadTaskManager.handleDownloadError((LiveAndroid.ErrorType) msg.obj);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
