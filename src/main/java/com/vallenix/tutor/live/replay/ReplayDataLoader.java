/*
 * Loads one replay data chunk by episode, data type and index, either from the offline store or
 * over the network. Online, it fetches the episode replay info once and creates the CDN helper and
 * OSS downloader on first use. MEDIA_INFO is answered from the replay info. Other chunks are read
 * from the in-memory cache if present, otherwise downloaded from the CDN or OSS, verified, and
 * stored in the cache. Online failures return the shared EMPTY_RESULT. The setters configure the
 * loader before loadChunk, and cancelAllCalls cancels tracked requests and drops the cache.
 */
package com.vallenix.tutor.live.replay;

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplayConfig;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;
import com.vallenix.tutor.live.common.data.episode.ReplayInfo;
import com.vallenix.tutor.live.data.replay.OSSToken;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.network.api.ReplayApi;
import com.vallenix.tutor.live.replay.cache.ReplayCache;
import com.vallenix.tutor.live.replay.unit.CDNHelper;
import com.vallenix.tutor.live.util.ReplayChunkFetcher;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ByteConverter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReplayDataLoader {
    /**
     * Shared failure value: null bytes, not marked as cached; callers detect failure by the null
     * bytes.
     */
    public static final ReplayData EMPTY_RESULT = new ReplayData(null, ReplayData.RETURNTYPE_NORMAL);
    /* 所有的call,存储起来方便取消 */
    private final Set<Call> activeCalls = new HashSet<Call>();

    // data
    private boolean offline;
    /**
     * Used for the replay-info request and offline paths; cache keys take the version from the
     * loaded replay info instead.
     */
    private int dataVersion;
    /**
     * Loaded on first need and then reused for every later chunk.
     */
    private EpisodeReplayInfo episodeReplayInfo;
    private ReplayConfig replayConfig;
    private CDNHelper cdnHelper;
    /**
     * Stays null when creation fails, so the next online load tries again.
     */
    private OssDownloader ossDownloader;
    private ReplayCache cache;

    // components
    private ReplayApi replayApi;
    private com.vallenix.tutor.live.helper.ReplayCache offlineStore;
    private final IDebugLog logger = FrogLog.createLog("chunkFetcher");

    public ReplayDataLoader(int dataVersion) {
        this.dataVersion = dataVersion;
        replayApi = new ReplayApi();
        offlineStore = com.vallenix.tutor.live.helper.ReplayCache.getDefault();
    }

    /**
     * In this class only the replay-info request is registered in activeCalls, so only that
     * request can be cancelled here; clearing cache makes later loads skip cache reads and writes.
     */
    public void cancelAllCalls() {
        synchronized (activeCalls) {
            if (!activeCalls.isEmpty()) {
                for (Call call : activeCalls) {
                    call.cancel();
                }
            }
        }
        cache = null;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setEpisodeReplayInfo(EpisodeReplayInfo episodeReplayInfo) {
        this.episodeReplayInfo = episodeReplayInfo;
    }

    public void setCache(ReplayCache cache) {
        this.cache = cache;
    }

    public void setReplayConfig(ReplayConfig replayConfig) {
        this.replayConfig = replayConfig;
    }

    public ReplayData loadChunk(int episodeId, ReplayDataType dataType, int index) {
        if (offline) {
            // The offline flag alone picks the source; there is no fallback between offline and
            // online.
            return loadOffline(episodeId, dataType, index);
        }
        return loadOnline(episodeId, dataType, index);
    }

    private ReplayData loadOffline(int episodeId, ReplayDataType dataType, int index) {
        // MEDIA_INFO has a single file per episode and version, so index is ignored for it.
        String cachePath = dataType == ReplayDataType.MEDIA_INFO
                ? offlineStore.getMediaInfoPath(episodeId, dataVersion)
                : offlineStore.getReplayDataPath(episodeId, dataVersion, dataType, index);
        byte[] result = offlineStore.readCacheBytes(cachePath);
        if (result != null) {
            logger.warn("syncOfflineReplayData: offline success");
        }

        // Replay info is read from the store after the chunk, only if not yet set; buildCacheKey
        // needs it later.
        if (episodeReplayInfo == null) {
            episodeReplayInfo = loadOfflineEpisodeInfo(episodeId, dataVersion);
        }
        // Wrapped as cached even when result is null, so offline callers must check getBytes.
        return new ReplayData(result, ReplayData.RETURNTYPE_CACHED);
    }

    private ReplayData loadOnline(int episodeId, ReplayDataType dataType, int index) {
        String key;
        EpisodeReplayInfo.ChunkFetchInfo chunkInfo;
        byte[] data;

        // Without replay info there is no chunk table or token, so the load stops here.
        if (episodeReplayInfo == null) {
            episodeReplayInfo = fetchEpisodeReplayInfo(episodeId, dataVersion);

            if (episodeReplayInfo == null) {
                logger.info("failToGetEpisodeReplayInfo:" + episodeId);
                return EMPTY_RESULT;
            }
        }
        // Both calls do nothing once their object exists.
        initCdnHelper();
        initOssDownloader();

        if (dataType == ReplayDataType.MEDIA_INFO) {
            // MediaInfo 已经在 replay info 中了
            data = ByteConverter.toBytes(episodeReplayInfo.getMediaInfo(), 0);
            return new ReplayData(data, ReplayData.RETURNTYPE_CACHED);
        }

        // Needs episodeReplayInfo, which is guaranteed non-null at this point.
        key = buildCacheKey(episodeId, dataType, index);
        data = cache != null ? cache.get(key) : null;
        if (data != null) {
            return new ReplayData(data, ReplayData.RETURNTYPE_CACHED);
        }

        // Null when the replay info has no chunk for this type and index.
        chunkInfo = episodeReplayInfo.seekChunk(dataType, index);
        if (chunkInfo == null) {
            logger.info("MediaInfo-mismatches-EpisodeReplayInfo-in-" + episodeId);
            return EMPTY_RESULT;
        }

        Response<ResponseBody> response;
        // The CDN is used only when the config asks for it; otherwise the OSS path gets
        // ossDownloader even if its creation failed.
        if (replayConfig != null && replayConfig.getShouldDownloadChunkFromCDN()) {
            response = fetchFromCdn(chunkInfo);
        } else {
            response = ReplayChunkFetcher.fetchChunk(ossDownloader, episodeId, chunkInfo, episodeReplayInfo);
        }

        if (response != null && response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    data = response.body().bytes();
                    // Verified before caching, so only checked bytes enter the cache; a failed
                    // check returns EMPTY_RESULT.
                    if (chunkInfo.verifyChunk(new ByteArrayInputStream(data))) {
                        saveToCache(key, data);
                        // The returned cacheKey field holds chunkInfo.getChv(), not the key used
                        // for the cache entry.
                        return new ReplayData(data, chunkInfo.getChv(),ReplayData.RETURNTYPE_CACHED);
                    } else {
                        logger.info("verifyMd5Fail", key);
                    }
                }
            } catch (IOException e) {
                logger.info("syncReplayData","response IOException", e);
            }
        }
        return EMPTY_RESULT;
    }

    private void initCdnHelper() {
        // Created once, from the first replay config available.
        if (cdnHelper == null && replayConfig != null) {
            cdnHelper = new CDNHelper(replayConfig.getCdnHosts());
        }
    }

    private void initOssDownloader() {
        if (ossDownloader == null) {
            // An invalid token makes the OssDownloader constructor throw; the failure is only
            // logged.
            OSSToken ossToken = episodeReplayInfo.getOSSToken();
            try {
                ossDownloader = new OssDownloader(ossToken);
            } catch (Exception e) {
                ossDownloader = null;
                logger.warn("Init OSS failed: " + e.toString());
            }
        }
    }

    private Response<ResponseBody> fetchFromCdn(EpisodeReplayInfo.ChunkFetchInfo chunkInfo) {
        Response<ResponseBody> response = null;
        // Returns null when there is no helper or the request throws IOException.
        if (cdnHelper != null) {
            try {
                response = cdnHelper.fetchChunk(chunkInfo).execute();
            } catch (IOException e) {
                e.printStackTrace();
                logger.info("syncReplayData","cdn IOException", e);
            }
        }
        return response;
    }

    private EpisodeReplayInfo fetchEpisodeReplayInfo(int episodeId, int dataVersion) {
        try {
            Call<ReplayInfo> call = replayApi.getReplayInfo(episodeId, dataVersion);
            // Registered for the duration of execute so cancelAllCalls can cancel it from another
            // thread.
            synchronized (activeCalls) {
                activeCalls.add(call);
            }
            Response<ReplayInfo> response = call.execute();
            synchronized (activeCalls) {
                activeCalls.remove(call);
            }
            // A non-successful response returns null with no log; a missing body or replay throws
            // and is logged below.
            if (response.isSuccessful()) {
                ReplayInfo replay = response.body();
                if (replay == null) {
                    throw new IllegalArgumentException("response body is null");
                }

                if (replay.getReplay() == null) {
                    throw new IllegalArgumentException("response replay ");
                }
                return replay.getReplay();
            }
        } catch (Throwable e) {
            logger.info("getEpisodeReplayInfoError", "episodeId", episodeId, "dataVersion", dataVersion, e);
        }
        return null;
    }

    private EpisodeReplayInfo loadOfflineEpisodeInfo(int episodeId, int dataVersion) {
        String cachePath = offlineStore.getReplayInfoPath(episodeId, dataVersion);
        byte[] data = offlineStore.readCacheBytes(cachePath);
        // Bytes are decoded with the platform default charset before being parsed as JSON.
        return data != null ? GsonHelper.fromJson(new String(data), EpisodeReplayInfo.class) : null;
    }

    /**
     * Requires episodeReplayInfo to be set; the key uses its data version and livecast timestamp,
     * not the constructor's dataVersion.
     */
    public String buildCacheKey(int episodeId, ReplayDataType dataType, int index) {
        String key =
                ReplayCache.buildKey(episodeId, episodeReplayInfo.getDataVersion(),
                        episodeReplayInfo.getLivecastTimestamp(), dataType, index);
        return key;
    }

    private void saveToCache(String cacheKey, byte[] data) {
        // Without a cache, downloaded data is returned but not kept.
        if (cache != null) {
            try {
                cache.put(cacheKey, data);
            } catch (IllegalStateException e) {
                // Cache write failures are ignored.
            }
        }
    }

    /**
     * 回放页面内缓存中移除数据
     *
     * @param cacheKey 缓存键
     */
    public void removeFromCache(String cacheKey) {
        if (cache != null) {
            cache.remove(cacheKey);
        }
    }

    /**
     * Result of one load: the bytes (null on failure), an optional key string and whether it
     * counts as served from cache.
     */
    public static class ReplayData {
        public static final int RETURNTYPE_CACHED = 1;
        public static final int RETURNTYPE_NORMAL = 0;

        private final byte[] bytes;
        private final String cacheKey;
        private final int fromCache;

        /**
         * idx is the return type, RETURNTYPE_CACHED or RETURNTYPE_NORMAL, not an index.
         */
        ReplayData(byte[] bytes,int idx) {
            this(bytes, null, idx);
        }

        ReplayData(byte[] bytes, String cacheKey,int idx) {
            this.bytes = bytes;
            this.cacheKey = cacheKey;
            this.fromCache = idx;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        public boolean isFromCache() {
            return this.fromCache == RETURNTYPE_CACHED;
        }
    }
}
