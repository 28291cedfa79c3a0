/*
 * Describes one replay episode: a media-info string, resource and question ids, and each stream's
 * chunk count with a parallel array of chv strings, plus optional summary info. Callers get
 * ChunkFetchInfo descriptors in three ways: one at a time through seekChunk, in download order
 * through toChunkIterable, or only for changed streams through checkOutDirtyChunksByDiff. Each
 * descriptor can check downloaded bytes against its chv using MD5. Resources are walked by id, and
 * each id's type is looked up in the summary. The parsed index, the encrypted decision and the
 * table of chunk groups are each built lazily on first use and then reused.
 */
package com.vallenix.tutor.live.common.data.episode;

import android.text.TextUtils;

import com.vallenix.tutor.live.data.replay.OSSToken;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppInfo;
import com.vallenix.tutor.live.engine.ReplayIndex;
import com.vallenix.tutor.live.engine.common.widget.config.KeynoteH5ClientConfig;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.network.api.KeynoteApi;
import com.bramenia.android.common.util.ByteConverter;
import com.bramenia.android.common.util.Md5Util;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class EpisodeReplayInfo extends BaseReplayData {
    /**
     * getReplayMediaInfo converts this string to bytes with ByteConverter and parses it into a
     * ReplayIndex. getRecessEndNpt returns -1 while it is null.
     */
    private String mediaInfo;
    private String[] resourceIds;
    private String[] questionIds;

    private long durationMs;

    /**
     * Each stream has a count and a parallel chv array, and chunk i of a stream uses entry i.
     * Entries are only read when isChunkDataEncrypted holds, which requires every array length to
     * equal its count.
     */
    private int userDataChunkCount;
    private String[] userDataChunkCHV;

    private int audioRtpChunkCount;
    private String[] audioRtpChunkCHV;

    private int audioRtcpChunkCount;
    private String[] audioRtcpChunkCHV;

    private int videoRtpChunkCount;
    private String[] videoRtpChunkCHV;

    private int videoRtcpChunkCount;
    private String[] videoRtcpChunkCHV;

    private int videoSlimRtpChunkCount;
    private String[] videoSlimRtpChunkCHV;

    private int videoSlimRtcpChunkCount;
    private String[] videoSlimRtcpChunkCHV;

    private long livecastTimestamp;

    // chunk encryption flag; chunks carry check values when greater than zero
    private int chf;

    /**
     * Null until isChunkDataEncrypted first runs, then holds its result so the length checks run
     * only once.
     */
    private Boolean cacheEncrypted = null;

    private ReplaySummaryInfo summaryInfo;
    private OSSToken ossToken;

    /**
     * Parses on the first call and returns the cached ReplayIndex afterwards, so later changes to
     * mediaInfo are not parsed again.
     */
    public ReplayIndex getReplayMediaInfo() {
        if (replayMediaInfo == null) {
            replayMediaInfo = ReplayIndex.parse(ByteBuffer.wrap(ByteConverter.toBytes(getMediaInfo(), 0)));
        }
        return replayMediaInfo;
    }

    private ReplayIndex replayMediaInfo;

    public String getMediaInfo() {
        return mediaInfo;
    }

    public String[] getResourceIds() {
        return resourceIds;
    }

    public String[] getQuestionIds() {
        return questionIds;
    }

    public int getUserDataChunkCount() {
        return userDataChunkCount;
    }

    public int getAudioRtpChunkCount() {
        return audioRtpChunkCount;
    }

    public int getAudioRtcpChunkCount() {
        return audioRtcpChunkCount;
    }

    public int getVideoRtpChunkCount() {
        return videoRtpChunkCount;
    }

    public int getVideoRtcpChunkCount() {
        return videoRtcpChunkCount;
    }

    public int getVideoSlimRtpChunkCount() { return videoSlimRtpChunkCount; }

    public int getVideoSlimRtcpChunkCount() { return videoSlimRtcpChunkCount; }

    /**
     * True only when the slim flag from the base class is set and the slim video RTP stream has at
     * least one chunk. toChunkIterable(true) uses this to decide whether slim video streams are
     * included.
     */
    public boolean isSlimReplayWithVideo() {
        return isWithSlimVersion() && getVideoSlimRtpChunkCount() > 0;
    }

    public List<Integer> getTraceUserIds() {
        if (summaryInfo == null) {
            return null;
        }
        return summaryInfo.getTraceUserIds();
    }

    public boolean usingUnifiedQuiz() {
        return summaryInfo == null ? false : summaryInfo.usingUnifiedQuiz();
    }

    public boolean usingSmallUnifiedQuiz() {
        return summaryInfo == null ? false : summaryInfo.usingSmallUnifiedQuiz();
    }

    public List<ReplaySummaryInfo.TBizInfo> getBizInfos() {
        return summaryInfo != null ? summaryInfo.getBizInfos() : null;
    }

    public List<WebAppInfo> getWebAppZips() {
        return summaryInfo != null ? summaryInfo.getWebAppZips() : null;
    }

    public List<ReplaySummaryInfo.TImageMessageInfo> getImageMessageInfos() {
        return summaryInfo != null ? summaryInfo.getImageMessageInfos() : null;
    }

    /**
     * Returns a new empty list when there is no summary, as do getKeynoteH5ClientConfigs,
     * getRewardWebAppBox and getRequiredFeatures. The other summary getters here return null
     * instead.
     */
    public List<ReplaySummaryInfo.DeleteSendMessageInfo> getDeleteSendMessageInfos() {
        return summaryInfo != null ? summaryInfo.getDeleteSendMessageInfos() : new ArrayList<>();
    }

    public ReplaySummaryInfo.PageToInfo getPageToInfo() {
        return summaryInfo == null ? null : summaryInfo.getPageToInfo();
    }

    public List<KeynoteH5ClientConfig> getKeynoteH5ClientConfigs() {
        return summaryInfo != null ? summaryInfo.getKeynoteH5ClientConfigs() : new ArrayList<>();
    }

    public List<WebAppBox> getRewardWebAppBox() {
        return summaryInfo != null ? summaryInfo.getRewardWebAppBox() : new ArrayList<>();
    }

    public OSSToken getOSSToken() {
        return ossToken;
    }

    public ArrayList<Integer> getRequiredFeatures() {
        return summaryInfo != null ? summaryInfo.getRequiredFeatures() : new ArrayList<>();
    }

    /**
     * Returns the end of the first recess stage, in list order, that contains ts, or -1 when there
     * is no media info, no stages or no match. A stage matches from 1000 before its start up to,
     * but not including, its end. For example, a recess from 60000 to 120000 matches ts 59000 and
     * 119999 but not 120000.
     */
    public long getRecessEndNpt(long ts) {
        if (mediaInfo == null || summaryInfo == null || summaryInfo.getLiveStages() == null
                || summaryInfo.getLiveStages().size() < 1) {
            return -1;
        }
        for (LiveStage liveStage : summaryInfo.getLiveStages()) {
            if (LiveStage.LIVE_STAGE.getStage(liveStage.getType()) == LiveStage.LIVE_STAGE.RECESS) {
                if ((liveStage.getStartNpt() - 1000) <= ts && (liveStage.getEndNpt()) > ts) {
                    return liveStage.getEndNpt();
                }
            }
        }
        return -1;
    }

    public long getLivecastTimestamp() {
        return livecastTimestamp;
    }

    /**
     * chf must be positive and every stream's array length must equal its count. If any length
     * differs, every chunk gets a null chv, and verifyChunk then accepts it without hashing.
     */
    private boolean isChunkDataEncrypted() {
        if (cacheEncrypted == null) {
            cacheEncrypted = (chf > 0)
                    && (userDataChunkCount == userDataChunkCHV.length)
                    && (audioRtpChunkCount == audioRtpChunkCHV.length)
                    && (audioRtcpChunkCount == audioRtcpChunkCHV.length)
                    && (videoRtpChunkCount == videoRtpChunkCHV.length)
                    && (videoRtcpChunkCount == videoRtcpChunkCHV.length)
                    && (videoSlimRtpChunkCount == videoSlimRtpChunkCHV.length)
                    && (videoSlimRtcpChunkCount == videoSlimRtcpChunkCHV.length);
        }
        return cacheEncrypted;
    }

    /**
     * Built on the first getChunkGroupInfo call from the current counts and arrays, then reused.
     * The order of entries does not matter because lookup scans by type.
     */
    private volatile ChunkGroupInfo[] cacheGroupInfoSet;

    /**
     * Returns null for MEDIA_INFO, which has no entry in the group table.
     */
    private ChunkGroupInfo getChunkGroupInfo(ReplayDataType type) {
        if (cacheGroupInfoSet == null) {
            cacheGroupInfoSet = new ChunkGroupInfo[]{
                    new ChunkGroupInfo(ReplayDataType.USER_DATA, userDataChunkCount, userDataChunkCHV),
                    new ChunkGroupInfo(ReplayDataType.AUDIO_RTCP, audioRtcpChunkCount, audioRtcpChunkCHV),
                    new ChunkGroupInfo(ReplayDataType.AUDIO_RTP, audioRtpChunkCount, audioRtpChunkCHV),
                    new ChunkGroupInfo(ReplayDataType.VIDEO_RTCP, videoRtcpChunkCount, videoRtcpChunkCHV),
                    new ChunkGroupInfo(ReplayDataType.VIDEO_RTP, videoRtpChunkCount, videoRtpChunkCHV),
                    new ChunkGroupInfo(ReplayDataType.VIDEO_SLIM_RTCP, videoSlimRtcpChunkCount, videoSlimRtcpChunkCHV),
                    new ChunkGroupInfo(ReplayDataType.VIDEO_SLIM_RTP, videoSlimRtpChunkCount, videoSlimRtpChunkCHV)
            };
        }
        for (ChunkGroupInfo info : cacheGroupInfoSet) {
            if (info.type == type) {
                return info;
            }
        }
        return null;
    }

    // get the ChunkFetchInfo by the index.
    public ChunkFetchInfo seekChunk(ReplayDataType type, int index) {
        // Returns null when the type has no group or when index is at or past the count. With a
        // count of 5, index 4 is the last chunk returned.
        ChunkGroupInfo groupInfo = getChunkGroupInfo(type);
        if (groupInfo == null || index >= groupInfo.count) {
            return null;
        }
        final String chv = isChunkDataEncrypted() ? groupInfo.chvs[index] : null;
        return new ChunkFetchInfo(type, groupInfo.count, index, chv);
    }

    // get ChunkFetchInfo Iterator in the order of archive downloading.
    public Iterable<ChunkFetchInfo> toChunkIterable(final boolean slim) {
        // Each iterator() call builds a fresh ChunkIterator, so the Iterable can be walked more
        // than once. The order is user data, then audio RTCP and RTP, then video RTCP and RTP.
        // Slim mode swaps in the slim video streams, or drops video entirely when
        // isSlimReplayWithVideo is false.
        return new Iterable<ChunkFetchInfo>() {
            @Override
            public Iterator<ChunkFetchInfo> iterator() {
                if (slim) {
                    return isSlimReplayWithVideo()
                            ? new ChunkIterator(
                            ReplayDataType.USER_DATA, ReplayDataType.AUDIO_RTCP, ReplayDataType.AUDIO_RTP,
                            ReplayDataType.VIDEO_SLIM_RTCP, ReplayDataType.VIDEO_SLIM_RTP)
                            : new ChunkIterator(
                            ReplayDataType.USER_DATA, ReplayDataType.AUDIO_RTCP, ReplayDataType.AUDIO_RTP);
                } else {
                    return new ChunkIterator(
                            ReplayDataType.USER_DATA, ReplayDataType.AUDIO_RTCP, ReplayDataType.AUDIO_RTP,
                            ReplayDataType.VIDEO_RTCP, ReplayDataType.VIDEO_RTP);
                }
            }
        };
    }

    // get ResourceFetchInfo Iterator in the order of archive downloading.
    public Iterable<ResourceFetchInfo> toResourceIterable() {
        // A new ResourceIterator per call, so each walk starts again at the first id.
        return new Iterable<ResourceFetchInfo>() {
            @Override
            public Iterator<ResourceFetchInfo> iterator() {
                return new ResourceIterator();
            }
        };
    }

    // get ChunkFetchInfo Iterator for the chunks value not equal with the chunks in new Archive
    public Iterable<ChunkFetchInfo> checkOutDirtyChunksByDiff(EpisodeReplayInfo new_info) {
        // Selects which of this object's streams to fetch again. With no new info or a different
        // data version, all seven streams are kept. With the same version and the same livecast
        // timestamp, none are kept. With the same version but a different timestamp, only streams
        // whose count or chv entries differ are kept. The chunks yielded come from this object,
        // not from new_info.
        final ReplayDataType[] selectedTypes = new ReplayDataType[]{
                ReplayDataType.USER_DATA, ReplayDataType.AUDIO_RTCP, ReplayDataType.AUDIO_RTP,
                ReplayDataType.VIDEO_RTCP, ReplayDataType.VIDEO_RTP,
                ReplayDataType.VIDEO_SLIM_RTCP, ReplayDataType.VIDEO_SLIM_RTP};
        int count = selectedTypes.length;

        if (new_info != null && getDataVersion() == new_info.getDataVersion()) {
            if (getLivecastTimestamp() != new_info.getLivecastTimestamp()) {
                count = 0;
                // Compacts in place: kept types move to the front of selectedTypes and count ends
                // as the number kept, so Arrays.copyOf can drop the rest.
                for (int i = 0; i < selectedTypes.length; i++) {
                    if (!equalsOnChunk(new_info, selectedTypes[i])) {
                        selectedTypes[count++] = selectedTypes[i];
                    }
                }
            } else {
                count = 0;
            }
        }

        final ReplayDataType[] types = Arrays.copyOf(selectedTypes, count);
        return new Iterable<ChunkFetchInfo>() {
            @Override
            public Iterator<ChunkFetchInfo> iterator() {
                return new ChunkIterator(types);
            }
        };
    }

    /**
     * 数据类型内，是否 所有chunk 全一致.
     */
    private boolean equalsOnChunk(EpisodeReplayInfo new_info, ReplayDataType checkType) {
        // Compares counts first, so the loop only runs when both sides report the same number of
        // chunks. The chv strings are then compared case-sensitively, index by index.
        ChunkGroupInfo c1 = getChunkGroupInfo(checkType);
        ChunkGroupInfo c2 = new_info.getChunkGroupInfo(checkType);
        if (c1.count != c2.count) {
            return false;
        }
        for (int i = 0; i < c1.count; i++) {
            if (!c1.chvs[i].equals(c2.chvs[i])) {
                return false;
            }
        }
        return true;
    }

    private static IDebugLog debugLog = FrogLog.createLog("episodeReplayInfo");

    // Interface for fetching ChunkData in Replay.

    public class ChunkFetchInfo {
        /**
         * Describes one chunk: its stream type, that stream's chunk count, its index and an
         * optional chv. As an inner class, its episode id, data version and timestamp getters read
         * the enclosing EpisodeReplayInfo.
         */
        private final ReplayDataType type;
        private final int count;
        private final int index;
        private final String chv;

        @Override
        public String toString() {
            return "ReplayChunkFetchInfo{" +
                    "type=" + type +
                    ", count=" + count +
                    ", index=" + index +
                    ", chv='" + chv + '\'' +
                    '}';
        }

        private ChunkFetchInfo(ReplayDataType type, int count, int index, String chv) {
            this.type = type;
            this.count = count;
            this.index = index;
            // Lowercases a non-empty chv and keeps null or empty as it is; verifyChunk treats both
            // as nothing to check.
            this.chv = !TextUtils.isEmpty(chv) ? chv.toLowerCase() : chv;
        }

        /**
         * Returns true without touching the stream when chv is null or empty. Otherwise it
         * compares the stream's MD5 to chv ignoring case, and logs the type, index and both values
         * on a mismatch.
         */
        public boolean verifyChunk(InputStream stream) {
            if (TextUtils.isEmpty(chv)) {
                debugLog.info("chv = " + chv);
                return true;
            }
            String md5 = Md5Util.md5(stream);
            boolean match = chv.equalsIgnoreCase(md5);
            if (!match) {
                debugLog.info("chvNotMatch", "type", type, "index", index, chv, md5);
            }
            return match;
        }

        public ReplayDataType getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }

        public int getEpisodeId() {
            return EpisodeReplayInfo.this.getId();
        }

        public int getDataVersion2() {
            return EpisodeReplayInfo.this.getDataVersion();
        }

        public long getLivecastTimestamp2() {
            return EpisodeReplayInfo.this.livecastTimestamp;
        }

        public String getChv() {
            return chv;
        }
    }

    /**
     * Walks the chunks of the given streams one stream after another, skipping streams with zero
     * chunks. chunkIndex starts at -1 so that the first next() lands on chunk 0 of the first
     * group.
     */
    private class ChunkIterator implements Iterator<ChunkFetchInfo> {
        private ChunkGroupInfo[] chunkGroups;
        private final int groupCount;
        private int groupIndex;
        private int chunkIndex;

        private ChunkIterator(ReplayDataType... types) {
            int count = 0;
            chunkGroups = new ChunkGroupInfo[types.length];
            for (ReplayDataType type : types) {
                chunkGroups[count++] = getChunkGroupInfo(type);
            }

            // Packs groups with at least one chunk to the front. groupCount limits the iteration,
            // so leftover slots past it are ignored.
            int legalCount = 0;
            for (int i = 0; i < count; i++) {
                if (chunkGroups[i].count > 0) {
                    chunkGroups[legalCount++] = chunkGroups[i];
                }
            }
            groupCount = legalCount;
            groupIndex = 0;
            chunkIndex = -1;
        }

        /**
         * False when no group has chunks, or when the cursor is on the last chunk of the last
         * group. With group counts 2 and 1, next() yields (0,0), (0,1) and (1,0), and hasNext is
         * then false.
         */
        @Override
        public boolean hasNext() {
            return groupCount > 0 && !(groupIndex == groupCount - 1 && chunkIndex == chunkGroups[groupIndex].count - 1);
        }

        @Override
        public ChunkFetchInfo next() {
            return nextChunk();
        }

        public ChunkFetchInfo nextChunk() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            // Steps within the current group, or moves to chunk 0 of the next group after the last
            // index. hasNext has already ensured that a next group exists.
            if (chunkIndex < chunkGroups[groupIndex].count - 1) {
                ++chunkIndex;
            } else {
                ++groupIndex;
                chunkIndex = 0;
            }

            ChunkGroupInfo groupInfo = chunkGroups[groupIndex];
            // The chv is indexed only when isChunkDataEncrypted holds, which guarantees the array
            // is as long as the count.
            final String chv = isChunkDataEncrypted() ? groupInfo.chvs[chunkIndex] : null;
            return new ChunkFetchInfo(groupInfo.type, groupInfo.count, chunkIndex, chv);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("ReplayChunkFetchIterator doesn't support remove operation");
        }
    }

    /**
     * Pairs a resource id with its resolved type; getEpisodeId reads the enclosing episode.
     */
    public class ResourceFetchInfo {
        private final KeynoteApi.ResourceType resourceType;
        private final String resourceId;

        public ResourceFetchInfo(KeynoteApi.ResourceType resourceType, String resourceId) {
            this.resourceType = resourceType;
            this.resourceId = resourceId;
        }

        public KeynoteApi.ResourceType getResourceType() {
            return resourceType;
        }

        public String getResourceId() {
            return resourceId;
        }

        public int getEpisodeId() {
            return EpisodeReplayInfo.this.getId();
        }
    }

    /**
     * Walks resourceIds in array order, using the length captured when the iterator is created.
     */
    private class ResourceIterator implements Iterator<ResourceFetchInfo> {
        private final int resourceCount;
        private int index;

        public ResourceIterator() {
            index = 0;
            resourceCount = resourceIds.length;
        }

        @Override
        public boolean hasNext() {
            return index < resourceCount;
        }

        @Override
        public ResourceFetchInfo next() {
            return nextResource();
        }

        public ResourceFetchInfo nextResource() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            String resourceId = resourceIds[index++];
            // Falls back to LEGACY_PDF when there is no summary, no type map, or no entry for this
            // id. Otherwise the stored integer is mapped with ResourceType.fromInt.
            KeynoteApi.ResourceType resourceType = KeynoteApi.ResourceType.LEGACY_PDF;
            if (summaryInfo != null && summaryInfo.getResourceTypes() != null) {
                Integer id = summaryInfo.getResourceTypes().get(resourceId);
                if (id != null) {
                    resourceType = KeynoteApi.ResourceType.fromInt(id);
                }
            }
            return new ResourceFetchInfo(resourceType, resourceId);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("ReplayResourceFetchIterator doesn't support remove operation");
        }
    }

    /**
     * Groups a stream type with its chunk count and chv array; the array reference is stored, not
     * copied.
     */
    private static class ChunkGroupInfo {
        public final ReplayDataType type;
        public final int count;
        public final String[] chvs;

        public ChunkGroupInfo(ReplayDataType type, int count, String[] chvs) {
            this.type = type;
            this.count = count;
            this.chvs = chvs;
        }
    }
}
