/*
 * Downloads every file an episode's replay needs into a per-episode cache directory, and serves
 * replay media info and data chunks to the player from local files or the server. An instance
 * collects chunk URLs through addChunkUrls. startDownload then checks the network, and
 * prepareDownload writes the decoded media info, adds the resource URLs, hands every URL to a
 * ChunkDownloader and registers the instance in the static managers map by episode id. Progress
 * compares the cache directory's size with the replay's offline size and is saved to
 * ReplayDownloadStatus on each update. The static getMediaInfo and getChunkData look in the
 * episode directory, then the shared cache, then the network unless offline is set, and the static
 * trial flag switches every URL between trial and regular paths.
 */
package com.vallenix.tutor.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.vallenix.android.common.util.Base64Utils;
import com.vallenix.android.common.util.DeviceUtils;
import com.vallenix.android.common.util.IOUtils;
import com.vallenix.android.common.util.UnitUtils;
import com.vallenix.tutor.TutorApplication;
import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.common.data.course.LectureCategory;
import com.vallenix.tutor.data.EpisodeReplayInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zensazo.tutor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.AppContext;
import unnamed.ChunkDownloader;
import unnamed.ConfirmDialogCallback;
import unnamed.ConnectivityReceiver;
import unnamed.DbException;
import unnamed.DebugLog;
import unnamed.DialogCallback;
import unnamed.DialogHelper;
import unnamed.DownloadCallback;
import unnamed.DownloadListener;
import unnamed.FileCache;
import unnamed.FileNameUtils;
import unnamed.FileUtils;
import unnamed.HttpClient;
import unnamed.HttpConfig;
import unnamed.HttpResponse;
import unnamed.JsonHelper;
import unnamed.NetworkTypeHelper;
import unnamed.ReplayDownloadCallback;
import unnamed.ToastHelper;
import unnamed.UrlBuilder;

public class ReplayDownloadManager
{
  /**
   * Shared cache opened lazily by getFileCache and used for the episode id -1 paths; it stays null
   * while opening fails, so each later call retries.
   */
  private static FileCache fileCache;
  // when set, replay data is only read from local storage
  private static boolean offline;
  /**
   * One receiver serves every manager: the first prepareDownload registers it, and it is
   * unregistered when managers becomes empty or releaseConnectivityReceiver is called.
   */
  private static BroadcastReceiver connectivityReceiver;
  /**
   * Process-wide; buildUrl and buildResourceUrl read it on every call, so changing it redirects
   * both downloads and playback reads to the other URL root.
   */
  private static boolean trial = false;
  /**
   * Running downloads keyed by episode id: prepareDownload adds the entry, while finishing or
   * stopDownload removes it, and deleteDownload uses it to stop an active download before deleting
   * its files.
   */
  public static HashMap<Integer, ReplayDownloadManager> managers;
  private DialogCallback confirmCallback = new ConfirmDialogCallback(this);
  public DownloadListener listener;
  public EpisodeReplayInfo replayInfo;
  /**
   * Null until prepareDownload creates it and again after stopDownload clears it; updateProgress
   * asserts on it once progress reaches 100.
   */
  public ChunkDownloader downloader;
  private Context context;
  private Episode episode;
  /**
   * push adds at the head, so prepareDownload iterates in reverse order of adding: the resource
   * URLs, added last, are handed to the downloader before the chunk URLs.
   */
  private LinkedList<String> downloadUrlList;
  /**
   * Set only in prepareDownload; getProgress and getLocalPath depend on it, so they need
   * prepareDownload to have run.
   */
  private File cacheDir;
  /**
   * Once true, updateProgress does nothing more, so the finished callbacks fire only once.
   */
  private boolean finished;
  private DownloadCallback downloadCallback = new ReplayDownloadCallback(this);
  /**
   * The database row for this episode, built on the first saveDownloadStatus and reused afterwards
   * so each save updates the same entity.
   */
  private DownloadReplayInfo downloadInfo;

  static
  {
    HashMap localHashMap = new HashMap();
    managers = localHashMap;
  }

  private ReplayDownloadManager(Context paramContext, Episode paramEpisode)
  {
    this.episode = paramEpisode;
    this.downloadUrlList = new LinkedList<>();
    this.context = paramContext;
  }

  /**
   * Static entry point into the private updateProgress for code outside this instance.
   */
  public static void refreshProgress(ReplayDownloadManager paramReplayDownloadManager)
  {
    paramReplayDownloadManager.updateProgress();
  }

  public static DownloadListener getListener(ReplayDownloadManager paramReplayDownloadManager)
  {
    return paramReplayDownloadManager.listener;
  }

  public static ReplayDownloadManager create(Context paramContext, Episode paramEpisode)
  {
    return new ReplayDownloadManager(paramContext, paramEpisode);
  }

  /**
   * Same layout as buildUrl, with the path segments episode id, "resources" and the resource id
   * under the trial or regular root.
   */
  public static String buildResourceUrl(int paramInt, String paramString)
  {
    return trial ? UrlBuilder.build("trial/episodes", Integer.valueOf(paramInt), "resources", paramString)
        : UrlBuilder.build("episodes", Integer.valueOf(paramInt), "resources", paramString);
  }

  /**
   * Stops any running manager for the id, removes its cache directory, then deletes its status
   * row. getReplayCacheDir creates the directory first if it is missing. Any exception is only
   * logged, so an IOException from getReplayCacheDir leaves the row in place.
   */
  public static void deleteDownload(int paramInt)
  {
    try
    {
      ReplayDownloadManager localReplayDownloadManager = (ReplayDownloadManager)managers.get(Integer.valueOf(paramInt));
      if (localReplayDownloadManager != null)
        localReplayDownloadManager.stopDownload();
      FileUtils.delete(getReplayCacheDir(paramInt));
      ReplayDownloadStatus.DOWNLOAD_STATUS.delete(paramInt);
    }
    catch (Exception localException)
    {
      DebugLog.log("删除 Download Status 数据库 失败");
    }
  }

  public static void setTrial(boolean paramBoolean)
  {
    trial = paramBoolean;
  }

  /**
   * Rejects null URLs; push puts the new URL at the head of the list.
   */
  private void addDownloadUrl(String paramString)
  {
    if (paramString == null)
      throw new IllegalArgumentException("url can not be NULL");
    if (this.downloadUrlList == null)
      throw new NullPointerException("downloadUrlList == NULL");
    this.downloadUrlList.push(paramString);
  }

  public static void releaseConnectivityReceiver()
  {
    unregisterConnectivityReceiver();
  }

  /**
   * Reports the percentage and persists it on every call. Finishing needs progress of exactly 100
   * (getProgress caps at 100, so >99 means 100) and the downloader reporting all tasks done. The
   * instance then saves once more, leaves managers and, if it was the last, releases the
   * connectivity receiver.
   */
  private void updateProgress()
  {
    if (!this.finished)
    {
      int progress = getProgress();
      if (this.listener != null)
        this.listener.onProgress(progress);
      saveDownloadStatus();
      if (progress > 99)
      {
        assert (this.downloader != null);
        if (this.downloader.isAllFinished())
        {
          this.finished = true;
          if (this.listener != null)
            this.listener.onFinished();
          saveDownloadStatus();
          managers.remove(Integer.valueOf(this.episode.id));
          if (managers.isEmpty())
            unregisterConnectivityReceiver();
        }
      }
    }
  }

  private static void unregisterConnectivityReceiver()
  {
    if (connectivityReceiver != null)
    {
      TutorApplication.getInstance().unregisterReceiver(connectivityReceiver);
      connectivityReceiver = null;
    }
  }

  /**
   * Integer percentage of bytes on disk over the offline size, truncated toward zero.
   */
  private int getProgress()
  {
    assert (this.cacheDir != null);
    assert (this.replayInfo != null);
    long downloadedSize = FileUtils.getSize(this.cacheDir);
    long totalSize = (long)this.replayInfo.getOfflineSize();
    String.format("progress: %d/%d", new Object[] { Long.valueOf(downloadedSize), Long.valueOf(totalSize) });
    DebugLog.dump();
    // Multiplying by 100 before dividing keeps precision in long arithmetic: 1,234,567 of
    // 5,000,000 bytes gives 123,456,700 / 5,000,000 = 24.
    int progress = (int)(100L * downloadedSize / totalSize);
    // Capped at 100 when the directory holds more bytes than the offline size.
    if (progress > 100)
      progress = 100;
    return progress;
  }

  /**
   * Copies the descriptive fields from replayInfo and episode only when the row object is first
   * built; later calls refresh only progress and offline size. A DbException is logged and not
   * thrown.
   */
  private void saveDownloadStatus()
  {
    try
    {
      if (this.downloadInfo == null)
      {
        this.downloadInfo = new DownloadReplayInfo();
        this.downloadInfo.setId(this.replayInfo.getId());
        this.downloadInfo.setDataVersion(this.replayInfo.getDataVersion());
        this.downloadInfo.setTime(this.episode.startTime);
        this.downloadInfo.setTeacherName(this.episode.teacher.nickname);
        this.downloadInfo.setCourseName(this.episode.teacher.course.name);
        this.downloadInfo.setCategoryName(LectureCategory.fromValue(this.episode.category).getDesc());
      }
      this.downloadInfo.setProgress(getProgress());
      // Stores the downloaded share of the total; dividing by 100.0 makes the division floating
      // point. With a total of 200 and progress 30, it stores 200 × 0.30 = 60.
      this.downloadInfo.setOfflineSize(this.replayInfo.getOfflineSize() * (this.downloadInfo.getProgress() / 100.0D));
      ReplayDownloadStatus.DOWNLOAD_STATUS.save(this.downloadInfo);
    }
    catch (DbException localDbException)
    {
      DebugLog.log("更新 Download Status 数据库 失败");
    }
  }

  /**
   * With no connection it shows a toast and does nothing. On Wi-Fi it starts at once; on any other
   * network it asks for confirmation first, passing confirmCallback to the dialog.
   */
  public final void startDownload()
  {
    if (NetworkTypeHelper.isConnected(this.context))
    {
      if (NetworkTypeHelper.isWifi(this.context))
        prepareDownload();
      else
        DialogHelper.show(this.context, (CharSequence)null, "当前不是wifi网络环境，继续下载课程回放？", this.confirmCallback);
      return;
    }
    ToastHelper.show(this.context, "网络不可用");
  }

  /**
   * Adds one URL per chunk index from 0 to paramInt-1; for example, a count of 3 adds indices 0, 1
   * and 2. These must be added before prepareDownload, which returns early when the list is empty.
   */
  public final void addChunkUrls(ReplayDataType paramReplayDataType, int paramInt)
  {
    for (int index = 0; index < paramInt; index++)
      addDownloadUrl(buildUrl(new Object[] { Integer.valueOf(this.episode.id), "replay", paramReplayDataType.getUrl(), Integer.valueOf(index) }));
  }

  /**
   * Turns a URL into a file name inside cacheDir. getCachePath maps names the same way into the
   * same directory, so getChunkData and getMediaInfo find the downloaded files.
   */
  private String getLocalPath(String paramString)
  {
    String str = FileNameUtils.toSafeName(paramString);
    return new File(this.cacheDir, str).getAbsolutePath();
  }

  public final void prepareDownload()
  {
    // Needs more than 100 MB free, counted in whole megabytes after truncation.
    if ((int)UnitUtils.byteToMB(DeviceUtils.getAvailableSpace()) <= 100)
    {
      ToastHelper.show(this.context, "空间不足");
      return;
    }
    if (this.downloadUrlList == null)
      throw new NullPointerException("downloadUrlList == NULL");
    if (this.downloadUrlList.isEmpty())
      return;
    try
    {
      DownloadReplayInfo localDownloadReplayInfo = ReplayDownloadStatus.DOWNLOAD_STATUS.findById(this.episode.id);
      // an outdated local copy is removed before downloading the new version
      if ((localDownloadReplayInfo != null) && (localDownloadReplayInfo.getDataVersion() < this.replayInfo.getDataVersion()))
        deleteDownload(this.episode.id);
    }
    catch (Exception localException)
    {
      DebugLog.log(localException.getMessage());
    }
    try
    {
      // The media info is written under the same URL that getMediaInfo builds, so playback finds
      // it in the episode directory without a network request.
      this.cacheDir = getReplayCacheDir(this.episode.id);
      byte[] arrayOfByte = Base64Utils.decode(this.replayInfo.getMediaInfo(), 0);
      String str = buildUrl(new Object[] { Integer.valueOf(this.episode.id), "replay" });
      FileOutputStream localFileOutputStream = new FileOutputStream(new File(getLocalPath(str)));
      localFileOutputStream.write(arrayOfByte);
      localFileOutputStream.close();
    }
    catch (IOException localIOException)
    {
      DebugLog.log(localIOException.getMessage());
      ToastHelper.showResource(this.context, R.string.create_cache_failed);
      return;
    }
    // Resource URLs are added only here, after the chunk URLs from addChunkUrls.
    for (String resourceId : this.replayInfo.getResourceIds())
      addDownloadUrl(buildResourceUrl(this.episode.id, resourceId));
    // A new downloader is built on every call, and every task shares one downloadCallback.
    this.downloader = new ChunkDownloader();
    for (String url : this.downloadUrlList)
      this.downloader.download(url, getLocalPath(url), this.downloadCallback);
    // Registered before the first updateProgress, so a download that is already complete removes
    // itself straight away instead of leaving a stale entry.
    managers.put(Integer.valueOf(this.episode.id), this);
    updateProgress();
    if (connectivityReceiver == null)
    {
      connectivityReceiver = new ConnectivityReceiver();
      IntentFilter localIntentFilter = new IntentFilter();
      localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      TutorApplication.getInstance().registerReceiver(connectivityReceiver, localIntentFilter);
    }
  }

  /**
   * Cancels all tasks and records the progress currently on disk. It leaves the connectivity
   * receiver registered and notifies the listener with onRelease.
   */
  public final void stopDownload()
  {
    this.downloader.cancelAll();
    this.downloader = null;
    saveDownloadStatus();
    managers.remove(Integer.valueOf(this.episode.id));
    if (this.listener != null)
      this.listener.onRelease();
  }

  /**
   * Returns the episode id's subdirectory of the "replay" cache directory, creating it on demand;
   * an IOException means it still does not exist after mkdirs.
   */
  public static File getReplayCacheDir(int paramInt) throws IOException
  {
    File localFile1 = FileCache.getCacheDir("replay");
    File localFile2 = new File(localFile1, String.valueOf(paramInt));
    if (!localFile2.exists())
      localFile2.mkdirs();
    if (!localFile2.exists())
      throw new IOException("create cache dir failed : " + localFile2.getAbsolutePath());
    return localFile2;
  }

  /**
   * Returns null when opening fails, after showing a toast.
   */
  private static FileCache getFileCache()
  {
    if (fileCache == null)
    {
      try
      {
        fileCache = FileCache.open("replay");
      }
      catch (IOException localIOException)
      {
        ToastHelper.showResource(AppContext.context, R.string.create_cache_failed);
      }
    }
    return fileCache;
  }

  // an episode id of -1 means the shared replay cache
  private static String getCachePath(String paramString, int paramInt)
  {
    // A real episode id gives a path in that episode's directory. An id of -1, or a failure to
    // create that directory, falls back to the shared FileCache path, and the result is null if
    // that also fails.
    String str1 = FileNameUtils.toSafeName(paramString);
    if (paramInt != -1)
    {
      try
      {
        File localFile = getReplayCacheDir(paramInt);
        return new File(localFile, str1).getAbsolutePath();
      }
      catch (IOException localIOException)
      {
        DebugLog.log(localIOException.getMessage());
      }
    }
    String str2;
    try
    {
      str2 = getFileCache().getFilePath(str1);
    }
    catch (Exception localException)
    {
      DebugLog.log(localException.getMessage());
      str2 = null;
    }
    return str2;
  }

  /**
   * Returns null when there is no path or no file; otherwise the buffer is sized from the file's
   * length and filled with a single read.
   */
  private static byte[] readCache(String paramString, int paramInt)
  {
    byte[] arrayOfByte = null;
    String str;
    if (paramInt != -1)
      str = getCachePath(paramString, paramInt);
    else
      str = getCachePath(paramString, -1);
    if (str != null)
    {
      File localFile = new File(str);
      if (localFile.exists())
      {
        new StringBuilder("download ").append(paramString).append("\nfind it in cache : ").append(str);
        DebugLog.dump();
        arrayOfByte = new byte[(int)localFile.length()];
        try
        {
          FileInputStream localFileInputStream = new FileInputStream(localFile);
          localFileInputStream.read(arrayOfByte);
          localFileInputStream.close();
        }
        catch (IOException localIOException)
        {
          DebugLog.log(localIOException.getMessage());
        }
      }
    }
    return arrayOfByte;
  }

  /**
   * Always writes to the shared cache (id -1), never to an episode directory, then commits the
   * safe name with FileCache. A null path or null data writes nothing.
   */
  private static void writeCache(String paramString, byte[] paramArrayOfByte)
  {
    String str1 = getCachePath(paramString, -1);
    if ((str1 != null) && (paramArrayOfByte != null))
    {
      try
      {
        FileOutputStream localFileOutputStream = new FileOutputStream(str1);
        localFileOutputStream.write(paramArrayOfByte);
        localFileOutputStream.close();
      }
      catch (IOException localIOException)
      {
        DebugLog.log(localIOException.getMessage());
      }
      String str2 = FileNameUtils.toSafeName(paramString);
      try
      {
        getFileCache().commit(str2);
      }
      catch (Exception localException)
      {
        DebugLog.log(localException.getMessage());
      }
    }
  }

  /**
   * Looks first in the episode directory, then in the shared cache. If both miss, it throws in
   * offline mode and otherwise fetches the JSON, decodes the base64 media info and caches it. It
   * returns null when there is no response, the JSON cannot be read or it has no media info.
   */
  public static byte[] getMediaInfo(int paramInt) throws IOException
  {
    String str = buildUrl(new Object[] { Integer.valueOf(paramInt), "replay" });
    byte[] arrayOfByte = readCache(str, paramInt);
    if (arrayOfByte == null)
      arrayOfByte = readCache(str, -1);
    if (arrayOfByte == null)
    {
      if (offline)
        throw new IOException("could not get local stored replay data");
      DebugLog.dump();
      HttpResponse localHttpResponse = request(HttpMethod.GET, str);
      if (localHttpResponse == null)
      {
        arrayOfByte = null;
      }
      else
      {
        EpisodeReplayInfo localEpisodeReplayInfo;
        try
        {
          localEpisodeReplayInfo = JsonHelper.fromJson(localHttpResponse.readString(), EpisodeReplayInfo.class);
        }
        catch (IOException localIOException)
        {
          DebugLog.log(localIOException.getMessage());
          localEpisodeReplayInfo = null;
        }
        if ((localEpisodeReplayInfo != null) && (localEpisodeReplayInfo.getMediaInfo() != null))
        {
          arrayOfByte = Base64Utils.decode(localEpisodeReplayInfo.getMediaInfo(), 0);
          writeCache(str, arrayOfByte);
        }
        else
        {
          arrayOfByte = null;
        }
      }
    }
    return arrayOfByte;
  }

  /**
   * Uses the same lookup order as getMediaInfo, but the response body is the raw chunk. If reading
   * the body fails the result stays null, and writeCache skips caching it.
   */
  public static byte[] getChunkData(int paramInt1, ReplayDataType paramReplayDataType, int paramInt2) throws IOException
  {
    String str = buildUrl(new Object[] { Integer.valueOf(paramInt1), "replay", paramReplayDataType.getUrl(), Integer.valueOf(paramInt2) });
    byte[] arrayOfByte = readCache(str, paramInt1);
    if (arrayOfByte == null)
      arrayOfByte = readCache(str, -1);
    if (arrayOfByte == null)
    {
      if (offline)
        throw new IOException("could not get local stored replay data");
      HttpResponse localHttpResponse = request(HttpMethod.GET, str);
      if (localHttpResponse == null)
      {
        arrayOfByte = null;
      }
      else
      {
        try
        {
          arrayOfByte = IOUtils.toByteArray(localHttpResponse.baseStream);
        }
        catch (IOException localIOException)
        {
          DebugLog.log(localIOException.getMessage());
        }
        writeCache(str, arrayOfByte);
      }
    }
    return arrayOfByte;
  }

  /**
   * Builds a new client per call and waits for the response on the calling thread; any exception
   * is logged and turned into null.
   */
  private static HttpResponse request(HttpMethod paramHttpMethod, String paramString)
  {
    HttpClient localHttpClient = new HttpClient();
    localHttpClient.configure(HttpConfig.get());
    try
    {
      HttpResponse localHttpResponse = localHttpClient.sendSync(paramHttpMethod, paramString, null);
      if (localHttpResponse != null)
        return localHttpResponse;
    }
    catch (Exception localException)
    {
      DebugLog.log(localException.getMessage());
    }
    return null;
  }

  /**
   * Joins the segments after the trial or regular root; for example, (12, "replay",
   * "audio-rtp-chunks", 3) gives the segments episodes, 12, replay, audio-rtp-chunks, 3.
   */
  private static String buildUrl(Object... paramArrayOfObject)
  {
    return trial ? UrlBuilder.build("trial/episodes", paramArrayOfObject) : UrlBuilder.build("episodes", paramArrayOfObject);
  }

  /**
   * URL segment for each chunk stream; addChunkUrls and getChunkData both use it, so downloaded
   * files and playback reads resolve to the same paths.
   */
  public enum ReplayDataType
  {
    VIDEO_RTP("video-rtp-chunks"), VIDEO_RTCP("video-rtcp-chunks"), AUDIO_RTP("audio-rtp-chunks"), AUDIO_RTCP("audio-rtcp-chunks"), USER_DATA("user-data-chunks");

    private String url;

    private ReplayDataType(String url)
    {
      this.url = url;
    }

    public final String getUrl()
    {
      return url;
    }
  }
}
