/*
 * Prefetches replay chunks in the background for a single replay. It owns a ReplayDataLoader,
 * configured with the replay info, prefetch cache, offline flag and config, and a single-thread
 * executor that runs tasks one at a time in submission order. buildPageCacheMap turns each page's
 * start time into chunk indexes per data type. prefetch queues one loading task per type and
 * index, and release cancels loading and shuts the executor down.
 */
package com.vallenix.tutor.live.replay;

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplayConfig;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo;
import com.vallenix.tutor.live.engine.ReplayIndex;
import com.vallenix.tutor.live.replay.cache.PrefetchReplayCache;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 回放数据预取工具
 *
 */
public class ReplayPrefetcher {
    private ExecutorService executor;
    private ReplayDataLoader loader;
    private int replayId;

    public ReplayPrefetcher(int id,
                            int dataVersion,
                            EpisodeReplayInfo replayInfo,
                            PrefetchReplayCache cache,
                            boolean offline,
                            ReplayConfig replayConfig) {
        // One thread means prefetch downloads never run in parallel with each other.
        this.executor = Executors.newSingleThreadExecutor();
        this.replayId = id;

        this.loader = new ReplayDataLoader(dataVersion);
        this.loader.setEpisodeReplayInfo(replayInfo);
        // Downloaded chunks land in this cache through the loader's saveToCache.
        this.loader.setCache(cache);
        this.loader.setOffline(offline);
        this.loader.setReplayConfig(replayConfig);
    }

    /**
     * 构建需要预取的数据类型与分片序号之间的映射关系
     * @param index ReplayIndex索引
     * @param summary 页面区间信息, 取各页起始时间.
     *
     * @return Map<ReplayDataType, Set<Integer>>
     */
    public static Map<ReplayDataType, Set<Integer>> buildPageCacheMap(
            ReplayIndex index,
            ReplaySummaryInfo.PageToInfo summary) {
        // 根据摘要信息提取出页面起始时间
        List<Long> pageTimeArr = new ArrayList<Long>();
        for (ReplaySummaryInfo.PageToInterval pageToInterval : summary.getPageToIntervals()) {
            pageTimeArr.add(pageToInterval.getStartNpt());
        }

        Map<ReplayDataType, Set<Integer>> map = new LinkedHashMap<ReplayDataType, Set<Integer>>();
        for (ReplayDataType dataType : ReplayDataType.values()) {
            // MEDIA_INFO is skipped because the loader serves it from the replay info without a
            // download.
            if (dataType == ReplayDataType.MEDIA_INFO) {
                continue;
            }
            Set<Integer> indexSet = new LinkedHashSet<Integer>();
            for (Long time : pageTimeArr) {
                int idx = index.findIndex(dataType, time);
                // -1 means no chunk of this type covers that time; the set drops repeats, so pages
                // at 0 and 30000 ms inside chunk 0 give just {0}.
                if (idx != -1) {
                    indexSet.add(idx);
                }
            }
            // Types with no matching chunk are left out, so prefetch queues nothing for them.
            if (!CollectionUtils.isEmpty(indexSet)) {
                map.put(dataType, indexSet);
            }
        }
        return map;
    }

    /**
     * 提交预取任务
     */
    public void prefetch(Map<ReplayDataType, Set<Integer>> mapping) {
        // After release, the shut-down executor rejects new tasks with RejectedExecutionException.
        List<Runnable> tasks = buildTasks(mapping);
        for (Runnable runnable : tasks) {
            executor.execute(runnable);
        }
    }

    /**
     * 释放预取资源以及任务
     */
    public void release() {
        cancelLoading();
        // shutdown still runs tasks already queued; after cancelLoading they load without reading
        // or writing the cache.
        executor.shutdown();
    }

    /**
     * 取消加载
     */
    public void cancelLoading() {
        if (loader != null) {
            loader.cancelAllCalls();
        }
    }

    /* 构建预取任务列表 */
    private List<Runnable> buildTasks(Map<ReplayDataType, Set<Integer>> mapping) {
        List<Runnable> tasks = new ArrayList<Runnable>();

        for (final Map.Entry<ReplayDataType, Set<Integer>> entry : mapping.entrySet()) {
            for (final Integer index : entry.getValue()) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // replayId is passed as the episode id; the map entry and index are
                        // captured per task.
                        loadData(replayId, entry.getKey(), index);
                    }
                };
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * 取得回放数据
     *
     * @param episodeId  章节ID
     * @param dataType   数据类型
     * @param index      序号
     * @return 返回请求数据
     */
    public ReplayDataLoader.ReplayData loadData(int episodeId, ReplayDataType dataType, int index) {
        // Without a loader this returns EMPTY_RESULT.
        ReplayDataLoader.ReplayData data = ReplayDataLoader.EMPTY_RESULT;
        if (loader != null) {
            data = loader.loadChunk(episodeId, dataType, index);
        }
        return data;
    }
}
