/*
 * Downloads one episode's offline replay cache as a chain of numbered steps that all run in order
 * on a private HandlerThread started by start(). The steps create the cache directory, load the
 * stored replay info, fetch the episode data for a version, load the in-class exercise and its
 * questions, and count bytes already on disk. They then download replay chunks one at a time while
 * a batch downloader fetches the mapped single files. Steps whose result arrives through a
 * callback object built with this task do not post the next step themselves, and the public static
 * helpers take the task as an argument to read or change its private state. Any failure goes
 * through onFailure, which reports the error and cancels the task, and the task releases only once
 * the chunk iterator is exhausted and every mapped file exists.
 */
package com.vallenix.tutor.service.offcache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.data.ExerciseType;
import com.vallenix.tutor.live.data.question.Exercise;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.QuestionSheetService;
import unnamed.ExerciseLoader;
import unnamed.DownloadChunk;
import unnamed.StorageUtil;
import unnamed.LoggerFactory;
import unnamed.Logger;
import unnamed.FileDownloader;
import unnamed.CacheUrlBuilder;
import unnamed.ChunkIndex;
import unnamed.CachePathHelper;
import unnamed.OfflineCacheRegistry;
import unnamed.DownloadRequest;
import unnamed.BatchDownloader;
import unnamed.SheetCallback;
import unnamed.ExerciseCallback;
import unnamed.QuestionSheetCallback;
import unnamed.ChunkDownloadCallback;
import unnamed.VersionCallback;
import unnamed.ExerciseSheetCallback;
import unnamed.QuestionIdsCallback;
import unnamed.ChunkCallback;
import unnamed.BatchSuccessCallback;
import unnamed.BatchErrorCallback;
import unnamed.RegistrySheetCallback;
import unnamed.VersionResponseCallback;
import unnamed.HttpClient;
import unnamed.FileUtils;
import unnamed.IoUtils;

/**
 * 任务:下载一个课程的回放
 * 子程:下载流程
 * 包含:包括发送的指令,执行的动作,数据的解析,任务的进展和任务成败的判断
 */
public abstract class OfflineCacheDownloaderTask implements Handler.Callback
{
    /**
     * Used by onFailure to record each download error with its type and description.
     */
    private static Logger logger = LoggerFactory.getLogger("offlineCache");

    /**
     * handleMessage and saveChunk raise fullDiskError and fileOpsError themselves; reportError
     * passes on whatever type its caller gives.
     */
    public enum ErrorType {
        fullDiskError,
        fileOpsError,
        networkError,
        fileVerifyError
    }

    /**
     * onStart runs in start once the handler exists and before the first step is posted; onRelease
     * and onCancel run just before the looper quits.
     */
    public abstract void onStart(OfflineCache offlineCache);
    public abstract void onRelease(OfflineCache offlineCache);
    public abstract void onCancel(OfflineCache offlineCache);

    /**
     * Called each time the cache's path, version or current size is changed; onError is called by
     * onFailure before it cancels.
     */
    public abstract void onOfflineCacheUpdated(OfflineCache offlineCache);
    public abstract void onError(ErrorType errorType);

    private OfflineCache offlineCache;
    private EpisodeReplayInfo replayInfo;
    private BatchDownloader batchDownloader;
    private FileDownloader downloader;

    /**
     * cancelled is checked before each next step is posted; finished is set once the chunk
     * iterator runs out, so releaseIfFinished can release later.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * Written in start and read by cancel and the static helpers, so volatile makes the writes
     * visible to other threads.
     */
    private volatile Looper looper;
    private volatile Handler handler;
    /**
     * Captured in step 6 and used by step 7 to build each chunk URL.
     */
    private ChunkIndex chunkIndex;

    /**
     * Step 6 sets both chunk counters to the bytes of chunk files already on disk, so progress
     * resumes from there.
     */
    private AtomicLong expectedChunkBytes = new AtomicLong(0);
    private AtomicLong downloadedChunkBytes = new AtomicLong(0);  //分块文件已下载数据大小

    /**
     * Same for the single files listed in chunkPaths.
     */
    private AtomicLong expectedFileBytes = new AtomicLong(0);
    private AtomicLong downloadedFileBytes = new AtomicLong(0);   //非分块文件已下载数据大小

    /**
     * Nothing runs until start() is called; the loader is needed by step 4.
     */
    public OfflineCacheDownloaderTask(OfflineCache offlineCache)
    {
        this.offlineCache = offlineCache;
        exerciseLoader = new ExerciseLoader();
    }

    public final void start()
    {
        if (started.get())
        {
            Log.e("OfflineCacheTask", "The task has already started!");
            return;
        }
        // Set before the thread is created, so a later call only logs and returns.
        started.set(true);
        HandlerThread handlerThread = new HandlerThread(String.valueOf(offlineCache.getEpisodeId()));
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new Handler(looper, this);

        onStart(offlineCache);

        // size messages are built but not logged
        new StringBuilder("offline cache current size: ").append(offlineCache.getCurrentSize());
        new StringBuilder("offline cache total size: ").append(offlineCache.getTotalSize());

        // Step 1 begins the chain; every later step runs on this thread.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Looper.quit drops any messages still queued, so no further step runs after release.
     */
    private void release()
    {
        onRelease(offlineCache);
        looper.quit();
    }

    /**
     * The flag is set first so handler steps stop posting follow-ups; either downloader is
     * cancelled only if it was created. A second call repeats onCancel.
     */
    public final boolean cancel()
    {
        cancelled.set(true);

        if (batchDownloader != null)
        {
            batchDownloader.cancel();
        }

        if (downloader != null)
        {
            downloader.cancel();
        }

        onCancel(offlineCache);
        looper.quit();

        return true;
    }

    /**
     * Every failure also cancels the task, so onCancel fires after onError.
     */
    private void onFailure(final ErrorType errorType, final String errorDesc)
    {
        logger.log("downloadError", errorType, errorDesc);
        onError(errorType);
        Log.e("OfflineCacheTask", "task execute failed, caused by: " + errorDesc);
        cancel();
    }

    public static long addCounters(final AtomicLong countA, final AtomicLong countB)
    {
        return sumCounters(countA, countB);
    }

    /**
     * Returns the assigned value; replayInfo must be set before step 6, which iterates its chunks.
     */
    public static EpisodeReplayInfo setReplayInfo(OfflineCacheDownloaderTask task, EpisodeReplayInfo episodeReplayInfo)
    {
        return task.replayInfo = episodeReplayInfo;
    }

    public static OfflineCache getOfflineCache(OfflineCacheDownloaderTask task)
    {
        return task.offlineCache;
    }

    public static void updateVersion(OfflineCacheDownloaderTask task, int version)
    {
        // A new version, or nothing downloaded yet, resets the size. Example: cached version 3
        // with 5 MB and server version 4 gives size 0 and a switch to version 4; version 3 with 5
        // MB leaves everything as is.
        if (task.offlineCache.getVersion() != version || task.offlineCache.getCurrentSize() <= 0)
        {
            task.offlineCache.setVersion(version);
            task.offlineCache.setCurrentSize(0);
            task.onOfflineCacheUpdated(task.offlineCache);

            CachePathHelper.switchVersion(task.offlineCache.getEpisodeId(), version);
        }

        // Skipped once cancelled, since the looper may already have quit; step 3 reads the version
        // from msg.obj.
        if (!task.cancelled.get()) task.handler.obtainMessage(3, version).sendToTarget();
    }

    public static void reportError(OfflineCacheDownloaderTask task, ErrorType errorType, String errorDesc)
    {
        task.onFailure(errorType, errorDesc);
    }

    /**
     * The underlying check deletes a present file that fails verification.
     */
    public static boolean isChunkFileValid(DownloadChunk chunk, String filePath)
    {
        return verifyChunk(chunk, filePath);
    }

    /**
     * True only for the lecture, season and lesson categories.
     */
    public static boolean isCacheableCategory(EpisodeCategory category)
    {
        return category == EpisodeCategory.lecture || category == EpisodeCategory.season
                || category == EpisodeCategory.lesson;
    }

    public static EpisodeReplayInfo getReplayInfo(OfflineCacheDownloaderTask task)
    {
        return task.replayInfo;
    }

    public static AtomicBoolean getCancelledFlag(OfflineCacheDownloaderTask task)
    {
        return task.cancelled;
    }

    public static Handler getHandler(OfflineCacheDownloaderTask task)
    {
        return task.handler;
    }

    /**
     * Covers the case where completeDownload ran while some mapped files were still missing and
     * returned without releasing.
     */
    public static void releaseIfFinished(OfflineCacheDownloaderTask task)
    {
        if (task.finished.get())
        {
            task.release();
        }
    }

    /**
     * These accessors hand out the live counters, so callers update the task's own values.
     */
    public static AtomicLong getExpectedFileBytes(OfflineCacheDownloaderTask task)
    {
        return task.expectedFileBytes;
    }

    public static AtomicLong getDownloadedFileBytes(OfflineCacheDownloaderTask task)
    {
        return task.downloadedFileBytes;
    }

    public static AtomicLong getDownloadedChunkBytes(OfflineCacheDownloaderTask task)
    {
        return task.downloadedChunkBytes;
    }

    public static AtomicLong getExpectedChunkBytes(OfflineCacheDownloaderTask task)
    {
        return task.expectedChunkBytes;
    }

//=======================================
    private final ExerciseLoader exerciseLoader;
//=======================================

//=======================================
    @Override
    public boolean handleMessage(Message msg)
    {
        // False only for an unknown code, which lets the Handler apply its own handling.
        boolean processed = true;

        switch (msg.what)
        {
            case 1:     // create the cache root directory
                try {
                    // saveChunk later builds its target directory from this path plus the version.
                    offlineCache.setPath(CachePathHelper.createCacheDir(offlineCache.getEpisodeId()).getAbsolutePath());
                    onOfflineCacheUpdated(offlineCache);
                } catch (IOException e) {
                    Log.e("OfflineCacheTask", "create cache dir failed");
                    // The break skips step 2; onFailure has already cancelled.
                    onFailure(ErrorType.fileOpsError, "createCacheDirError");
                    break;
                }
                if (!cancelled.get()) handler.obtainMessage(2).sendToTarget();
                break;

            case 2:     // load the replay info
                // The result arrives through the callbacks; step 3 is not posted here.
                SheetCallback vConsumer = new SheetCallback(this);
                OfflineCacheRegistry.load(offlineCache.getEpisodeId(), new RegistrySheetCallback(this, vConsumer));
                break;

            case 3:     // request the episode data of the given version
                // updateVersion posts the version boxed as an Integer.
                int version = (Integer) msg.obj;
                VersionCallback versionCallback = new VersionCallback(this, version);
                HttpClient client = new HttpClient();
                // Shares the question service's cookie store so this request carries the same
                // session cookies.
                client.setCookieStore(QuestionSheetService.getInstance().getCookieStore());
                int episodeId = offlineCache.getEpisodeId();
                // Episode URL from the chunk index with the version appended.
                String url = CacheUrlBuilder.appendVersion(CacheUrlBuilder.getChunkIndex().getEpisodeUrl(episodeId), version);
                client.send(HttpRequest.HttpMethod.GET, url, null, new VersionResponseCallback(this, versionCallback));
                break;

            case 4:     // load the in-class exercise
                ExerciseSheetCallback esc = new ExerciseSheetCallback(this);
                exerciseLoader.loadExercise(offlineCache.getEpisodeId(), ExerciseType.INCLASS, new ExerciseCallback(this, esc));
                break;

            case 5:     // load the questions of the exercise sheet
                Exercise e = (Exercise) msg.obj;
                // With no exercise or no sheet, question loading is skipped and step 6 runs
                // directly with the compatible episode.
                if (e != null && e.getSheet() != null)
                {
                    int[] qid = e.getSheet().getQuestionIds();
                    QuestionIdsCallback qic = new QuestionIdsCallback(this);
                    QuestionSheetService.loadQuestions(offlineCache.getEpisodeId(), qid, new QuestionSheetCallback(this, qic));
                }
                else
                {
                    if (!cancelled.get()) handler.obtainMessage(6, offlineCache.getCompatibleEpisode()).sendToTarget();
                }
                break;

            case 6:     // count existing data, then start the chunk and file downloads
                // Keys are download URLs, used as the batch list below; values are local paths,
                // counted here and checked by completeDownload.
                chunkPaths = CachePathHelper.getFilePathMap((Episode) msg.obj);
                this.chunkIndex = CacheUrlBuilder.getChunkIndex();

                // Here the expected counters hold bytes already present. Example: chunk files of 3
                // MB and 2 MB plus one 1 MB single file give 5 MB and 1 MB, so current size
                // becomes 6 MB.
                expectedChunkBytes.set(0);
                Iterator<DownloadChunk> iterator = replayInfo.chunkIterator();
                int eid = offlineCache.getEpisodeId();
                int ver = offlineCache.getVersion();
                while (iterator.hasNext())
                {
                    DownloadChunk chunk = iterator.next();
                    File file = new File(CachePathHelper.getChunkPath(eid, ver, chunk.type, chunk.index));
                    if (file.exists())
                    {
                        expectedChunkBytes.addAndGet(file.length());
                    }
                }
                downloadedChunkBytes.set(expectedChunkBytes.get());

                expectedFileBytes.set(0);
                Iterator<String> iterator1 = chunkPaths.values().iterator();
                while (iterator1.hasNext())
                {
                    File file = new File(iterator1.next());
                    if (file.exists())
                    {
                        expectedFileBytes.addAndGet(file.length());
                    }
                }
                downloadedFileBytes.set(expectedFileBytes.get());
                offlineCache.setCurrentSize(sumCounters(downloadedChunkBytes, downloadedFileBytes));
                new StringBuilder("offline cache size already downloaded: ").append(offlineCache.getCurrentSize());
                onOfflineCacheUpdated(offlineCache);

                // Chunks then download one per message 7 on this thread, while the batch
                // downloader fetches the single files alongside.
                if (!cancelled.get())
                {
                    Message message = handler.obtainMessage(7);
                    message.obj = replayInfo.chunkIterator();
                    message.sendToTarget();

                    if (chunkPaths != null)    //发起单个文件下载
                    {
                        DownloadRequest request = new DownloadRequest();
                        // Callbacks are assigned on the instance that getInstance returns,
                        // replacing any set there before.
                        batchDownloader = BatchDownloader.getInstance();
                        batchDownloader.successCallback = new BatchSuccessCallback(this);
                        batchDownloader.errorCallback = new BatchErrorCallback(this);

                        List<String> urlList = new ArrayList<String>(chunkPaths.keySet());
                        batchDownloader.download(offlineCache.getCompatibleEpisode(), urlList, request);
                    }
                }
                break;

            case 7:     // download the next chunk
                Iterator<DownloadChunk> chunks = (Iterator<DownloadChunk>) msg.obj;

                // An exhausted iterator, including one with no chunks at all, ends the chunk
                // phase.
                if (!chunks.hasNext())
                {
                    completeDownload();
                }
                else
                {
                    DownloadChunk chunk = chunks.next();
                    // Chunk URL from the index with the chunk's data version and livecast
                    // timestamp appended.
                    String vurl = CacheUrlBuilder.appendDataVersion(chunkIndex.getChunkUrl(offlineCache.getEpisodeId(), chunk.type, chunk.index), chunk.info.getDataVersion(), chunk.info.livecastTimestamp);
                    String filePath = CachePathHelper.getChunkPath(offlineCache.getEpisodeId(), offlineCache.getVersion(), chunk.type, chunk.index);
                    // The callback gets the iterator with the chunk, so a later message 7 can
                    // continue from the same position.
                    ChunkCallback fc = new ChunkCallback(this, chunk, filePath, chunks);

                    // Free space in whole megabytes, truncated: 100.9 MB becomes 100, which is not
                    // above 100, so the task fails with fullDiskError.
                    int availableSize = (int) (StorageUtil.getAvailableBytes() / 1024.0 / 1024.0);
                    if (availableSize > 100)              //剩余空间>100M,则继续下载
                    {
                        // Created once and reused for every chunk, and kept in a field so cancel
                        // can stop it.
                        if (downloader == null)
                        {
                            downloader = new FileDownloader();
                        }
                        downloader.download(vurl, filePath, new ChunkDownloadCallback(this, fc));
                    }
                    else
                    {
                        onFailure(ErrorType.fullDiskError, "notEnoughSpaceError");
                    }
                }
                break;

            default:
                processed = false;
        }

        return processed;
    }

    /**
     * If any mapped file is still missing it returns without releasing, leaving the thread running
     * until releaseIfFinished or cancel.
     */
    private void completeDownload()
    {
        finished.set(true);
        if (chunkPaths != null)
        {
            for (String vurl : chunkPaths.values())
            {
                if (!FileUtils.exists(vurl))
                    return;
            }
            release();
        }
        else
        {
            release();
        }
    }

    /**
     * Null until step 6 fills it.
     */
    private Map<String, String> chunkPaths;
//-- 辅助方法 -------------------------------------------------------------

    private static long sumCounters(final AtomicLong countA, final AtomicLong countB)
    {
        // Reads each counter once and adds them, so it is not one atomic snapshot of both; 5 MB
        // plus 1 MB gives 6 MB.
        final AtomicLong ret = new AtomicLong(countA.get());
        ret.addAndGet(countB.get());
        return ret.get();
    }

    private static boolean verifyChunk(DownloadChunk chunk, String filePath)
    {
        // A missing file returns false and is left alone; a present file that fails verify or
        // throws IOException is deleted.
        boolean ok = false;
        File file = new File(filePath);
        if (file.exists())      // check integrity
        {
            BufferedInputStream fin = null;
            try
            {
                fin = new BufferedInputStream(new FileInputStream(file));
                ok = chunk.verify(fin);
            }
            catch (IOException e)
            {
                Log.e("OfflineCacheTask", "checkDownloadFileValidity error", e);
            }
            finally
            {
                IoUtils.closeQuietly(fin);
            }

            if (!ok)    // integrity fail
            {
                // Removing a bad file means a later count or download does not treat it as done.
                file.delete();
            }
        }
        return ok;
    }

    // vurl is single file
    public static void saveChunk(OfflineCacheDownloaderTask task, byte[] fileData, String vurl)
    {
        // The target is the cache path plus a version subdirectory, so each version's files stay
        // apart.
        File dir = new File(task.offlineCache.getPath(), String.valueOf(task.offlineCache.getVersion()));

        // True if the directory already exists or mkdirs manages to create it.
        boolean succeed = (dir.exists() && dir.isDirectory()) || dir.mkdirs();   // create dir first if not exists

        if (succeed)
        {
            // Bytes go to a temp file and are renamed afterwards, so a partly written file never
            // sits under the final name.
            String tempFile = vurl + ".offline.tmp";
            File fileTemp = new File(dir, tempFile);
            FileOutputStream outputStream = null;

            try
            {
                outputStream = new FileOutputStream(fileTemp);
                IoUtils.write(fileData, outputStream);
            }
            catch (IOException e)
            {
                // The failure cancels the whole task, and the return skips the rename.
                task.onFailure(ErrorType.fileOpsError, "save temp file" + tempFile + " error");
                return;
            }
            finally
            {
                IoUtils.closeQuietly(outputStream);
            }

            File fileDst = new File(dir, vurl);
            // renameTo reports failure by returning false; the temp file is then deleted before
            // the error is raised.
            if (!fileTemp.renameTo(fileDst))
            {
                fileTemp.delete();
                task.onFailure(ErrorType.fileOpsError, "renameTempFileError");
            }
        }
        else
        {
            task.onFailure(ErrorType.fileOpsError, "createCacheDirError");
        }
    }
}
