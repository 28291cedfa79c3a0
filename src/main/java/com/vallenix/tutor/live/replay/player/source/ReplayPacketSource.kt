/*
 * Reads replay chunks for the current episode, parses them into packets, and answers chunk-index
 * lookups from the episode's replay media index. Loading goes through a ReplayDataLoader that is
 * set up once with offline mode, a tiered cache of an online cache over the prefetch cache, and
 * the episode's replay info and config. A user-data or audio chunk that fails to parse is evicted
 * from the cache once and remembered, so that a later successful read can be logged as a recovery.
 */
package com.vallenix.tutor.live.replay.player.source

import com.vallenix.tutor.live.common.data.episode.ReplayDataType
import com.vallenix.tutor.live.engine.ReplayIndex
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.replay.ReplayDataLoader
import com.vallenix.tutor.live.replay.cache.OnlineReplayCache
import com.vallenix.tutor.live.replay.cache.TieredReplayCache
import com.vallenix.tutor.live.replay.player.data.Chunk
import com.vallenix.tutor.live.replay.player.data.Packet
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.bramenia.android.common.util.Md5Util

/**
 * @description: 数据获取与缓存
 */
class ReplayPacketSource(private val roomInterface: RoomInterface<*>) {
    private val chunkFetcher: ReplayDataLoader

    /**
     * Read from the room bundle on each access rather than stored.
     */
    private val episodeId: Int
        get() = roomInterface.roomBundle.episodeId

    private val replayMediaInfo: ReplayIndex?
        get() = roomInterface.roomEvents.replayState.episodeReplayInfo?.getReplayMediaInfo()
    private val debugLog : IDebugLog = FrogLog.createLog("ReplayPacketSource")
    /**
     * Holds the cache keys of chunks already evicted after a parse failure.
     */
    private val failedChunkKey : HashSet<String> = HashSet()

    init {
        val data = roomInterface.roomBundle
        chunkFetcher = ReplayDataLoader(roomInterface.roomEvents.replayState.replayIndex)
        chunkFetcher.setOffline(data.isOfflineMode)
        chunkFetcher.setCache(TieredReplayCache(OnlineReplayCache(), roomInterface.roomEvents.replayState.prefetchCache))
        chunkFetcher.setEpisodeReplayInfo(roomInterface.roomEvents.replayState.episodeReplayInfo)
        chunkFetcher.setReplayConfig(roomInterface.roomEvents.replayState.replayConfig)
    }

    fun readChunkPackets(type: ReplayDataType, chunkIndex: Int): Array<Packet>? {
        val replayDataResult = chunkFetcher.loadChunk(episodeId, type, chunkIndex)
        val data = replayDataResult.bytes

        // Only bytes reported as coming from the cache are parsed; any other result yields null.
        return if (replayDataResult.isFromCache && data != null) {
            val cacheKey = chunkFetcher.buildCacheKey(episodeId, type, chunkIndex)
            val chunk = try {
                Chunk.parse(type, data)
            } catch (exception : Exception) {
                // Eviction happens once per key until a parse succeeds; parse failures of other
                // types simply return null.
                if((ReplayDataType.isUserDataType(type) || ReplayDataType.isAudioMediaType(type)) && !failedChunkKey.contains(cacheKey)) {
                    val actualMd5 = Md5Util.md5(data)
                    debugLog.warn("readChunkPackets/parseError", "remove cache [${cacheKey}], expectMD5=${replayDataResult.cacheKey}, actualMD5=${actualMd5}, error=${exception.javaClass.simpleName}:${exception.message}")
                    chunkFetcher.removeFromCache(cacheKey)
                    failedChunkKey.add(cacheKey)
                }
                null
            }

            if(chunk != null && failedChunkKey.contains(cacheKey)) {
                failedChunkKey.remove(cacheKey)
                debugLog.warn("readChunkPackets/retrySuccess", "chunkKey = ${cacheKey}")
            }

            chunk?.packets
        } else null
    }

    /**
     * Both lookups throw NullPointerException when no replay media info is available.
     */
    fun findChunkIndex(type: ReplayDataType, time: Long): Int = replayMediaInfo?.findIndex(type, time)!!

    fun getChunkCount(type: ReplayDataType): Int = replayMediaInfo?.getCount(type)!!
}
