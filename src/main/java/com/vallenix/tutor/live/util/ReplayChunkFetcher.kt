/*
 * Downloads one replay chunk through an OssDownloader and builds one from a freshly fetched OSS
 * token when none is passed in. Retries are chained in fetchChunk, and fetchChunkOnce turns each
 * attempt's errors into a logged null. Both the token call and the sleeps block the calling
 * thread, and null means the token or every attempt failed.
 */
package com.vallenix.tutor.live.util

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.network.api.ReplayApi
import com.vallenix.tutor.live.replay.OssDownloader
import okhttp3.ResponseBody
import retrofit2.Response

object ReplayChunkFetcher {
	private val logger: IDebugLog = FrogLog.createLog("chunkFetcher")
	@JvmStatic
	fun fetchChunk(oss: OssDownloader?, episodeId: Int, chunkFetchInfo: EpisodeReplayInfo.ChunkFetchInfo, episodeReplayInfo: EpisodeReplayInfo): Response<ResponseBody>? {
		var oss = oss
		// Without a downloader, a blocking token request is made first; an unsuccessful or empty
		// response, or any exception, ends the fetch with null.
		if (oss == null) {
			try {
				val resp = ReplayApi().getOssToken(episodeId).execute()
				if (resp == null || !resp.isSuccessful || resp.body() == null) {
					return null
				} else {
					oss = OssDownloader(resp.body())
				}
			} catch (e: Exception) {
				e.printStackTrace()
				logger.putThrowable("fetchOssTokenException", e)
					.putField("episodeId", episodeId)
					.info("fetchOssTokenException")
				return null
			}
		}
		// Makes up to three attempts, sleeping 0, 1000 and 2000 ms before them, so a chunk that
		// fails every time costs at least 3 s of sleep. Only a null result triggers the next
		// attempt; a non-null response is returned even if it is unsuccessful.
		var response = fetchChunkOnce(episodeId, chunkFetchInfo, 0L, oss, episodeReplayInfo)
		if (response == null) {
			response = fetchChunkOnce(episodeId, chunkFetchInfo, 1000L, oss, episodeReplayInfo)
		}
		if (response == null) {
			response = fetchChunkOnce(episodeId, chunkFetchInfo, 2000L, oss, episodeReplayInfo)
		}
		return response
	}

	private fun fetchChunkOnce(episodeId: Int, chunkFetchInfo: EpisodeReplayInfo.ChunkFetchInfo, delay: Long, ossDownloader: OssDownloader?, episodeReplayInfo: EpisodeReplayInfo): Response<ResponseBody>? {
		var response: Response<ResponseBody>? = null
		try {
			if (ossDownloader != null) {
				if (delay > 0L) {
					Thread.sleep(delay)
				}
				// The chunk is addressed by episode, the replay info's dataVersion and
				// livecastTimestamp, and the chunk's type and index.
				response = ossDownloader.downloadChunk(episodeId, episodeReplayInfo.dataVersion, episodeReplayInfo.livecastTimestamp, chunkFetchInfo.type, chunkFetchInfo.index)
			}
		} catch (e: Exception) {
			logger.putThrowable("fetchChunkDataFromOssException", e)
				.putField("episodeId", episodeId)
				.putField("delay", delay)
				.info("fetchChunkDataFromOssException")
		}
		return response
	}
}
