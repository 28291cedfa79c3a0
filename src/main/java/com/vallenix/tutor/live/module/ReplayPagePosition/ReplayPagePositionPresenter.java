/*
 * Prepares replay page navigation from the room's replay data. It passes the page-interval info to
 * the view and starts prefetching the data chunks that hold the start of each page.
 * initPageStepPosition creates the prefetcher, and detach cancels it and shuts down its executor.
 * attach and detach register and unregister this presenter on the default EventBus, so that posted
 * ReplayPageEvent objects reach the view while it is attached. initPageStepPosition should run
 * after attach because it calls getV().
 */
package com.vallenix.tutor.live.module.ReplayPagePosition;

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplayConfig;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.ReplayMediaIndex;
import com.vallenix.tutor.live.replay.ReplayChunkPrefetcher;
import com.bramenia.android.common.util.Base64Utils;
import com.bramenia.android.common.util.CollectionUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class ReplayPagePositionPresenter
        extends RoomP<ReplayPagePositionContract.View>
        implements ReplayPagePositionContract.Presenter {
    private ReplayChunkPrefetcher chunkPrefetcher;

    @Override
    public void detach() {
        super.detach();
        if (this.chunkPrefetcher != null) {
            this.chunkPrefetcher.cancel();
            this.chunkPrefetcher.executor.shutdown();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void attach(@NotNull ReplayPagePositionContract.View view) {
        super.attach(view);
        // Must be paired with the unregister in detach, or the default bus keeps holding this
        // presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public Class<ReplayPagePositionContract.View> getViewClass() {
        return ReplayPagePositionContract.View.class;
    }

    /**
     * Does nothing when the episode has no replay info, and skips both the prefetch and the view
     * update when page-to info is absent; when both exist, prefetching starts before the view
     * receives the intervals.
     */
    public void initPageStepPosition(int videoIndex) {
        EpisodeReplayInfo episodeReplayInfo = getRoomInterface().getReplayDataManager().replayData.episodeReplayInfo;
        if (episodeReplayInfo == null) {
            return;
        }
        ReplayConfig replayConfig = getRoomInterface().getReplayDataManager().replayData.replayConfig;
        ReplaySummaryInfo.PageToInfo pageToInfo = episodeReplayInfo.getPageToInfo();
        if (pageToInfo != null) {
            initReplayChunkPrefetcher(getRoomInterface().getRoomInfo().interactiveClassId, videoIndex, episodeReplayInfo, pageToInfo, replayConfig);
            getV().setPageToInfo(pageToInfo);
        }
    }

    /**
     * Decodes the episode's media info through Base64Utils into a chunk index, then maps each data
     * type to the chunk indices that hold every page start time. For example, if two pages start
     * in chunk 3 of one type, that type maps to {3}, and a type where no start is found (-1) is
     * left out of the map. MEDIA_INFO is skipped. Any exception, including one from decoding or
     * parsing, ends the method silently, which can leave chunkPrefetcher set with no prefetch
     * issued.
     */
    private void initReplayChunkPrefetcher(int interactiveClassID, int videoIndex, EpisodeReplayInfo episodeReplayInfo, ReplaySummaryInfo.PageToInfo pageToInfo, ReplayConfig replayConfig) {
        try {
            ReplayMediaIndex dataReplayIndex = ReplayMediaIndex.parse(ByteBuffer.wrap(Base64Utils.decode(episodeReplayInfo.getMediaInfo(), 0)));
            this.chunkPrefetcher = new ReplayChunkPrefetcher(interactiveClassID, videoIndex, episodeReplayInfo, getRoomInterface().getReplayDataManager().replayData.getDataSource(), getRoomInterface().getRoomInfo().episodeId, replayConfig);
            ReplayChunkPrefetcher prefetcher = this.chunkPrefetcher;
            // Holds the start time (getStartNpt) of each page interval, in interval order.
            List<Long> arrayList = new ArrayList<>();
            for (ReplaySummaryInfo.PageToInterval interval : pageToInfo.getPageToIntervals()) {
                arrayList.add(Long.valueOf(interval.getStartNpt()));
            }
            // For every data type, collect the chunks containing the start of each page interval.
            Map<ReplayDataType, Set<Integer>> linkedHashMap = new LinkedHashMap<>();
            for (ReplayDataType replayDataType : ReplayDataType.values()) {
                if (replayDataType != ReplayDataType.MEDIA_INFO) {
                    // The set drops repeated chunk indices when several pages share one chunk, and
                    // keeps them in first-seen order.
                    Set<Integer> linkedHashSet = new LinkedHashSet<>();
                    for (Long longValue : arrayList) {
                        int chunkIndex = dataReplayIndex.getChunkIndex(replayDataType, longValue.longValue());
                        if (chunkIndex != -1) {
                            linkedHashSet.add(Integer.valueOf(chunkIndex));
                        }
                    }
                    if (!CollectionUtils.isEmpty(linkedHashSet)) {
                        linkedHashMap.put(replayDataType, linkedHashSet);
                    }
                }
            }
            prefetcher.prefetch(linkedHashMap);
        } catch (Exception e) {
            // Prefetching failures are ignored.
            return;
        }
    }

    /**
     * EventBus calls this for each posted ReplayPageEvent while the presenter is registered; the
     * event carries no data, so the view only learns that one occurred.
     */
    @Subscribe
    public void onEvent(ReplayPageEvent replayPageEvent) {
        getV().onReplayPageEvent();
    }

    /**
     * Empty marker type whose posting on the default EventBus triggers onEvent.
     */
    public static final class ReplayPageEvent {}
}
