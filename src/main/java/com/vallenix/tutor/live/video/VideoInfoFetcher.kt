/*
 * Loads a VideoInfo for a numeric id, first from a CDN path and then from the API, either blocking
 * or in the background. fetchAsync queues work on one shared single-thread executor, so requests
 * run one at a time in submission order. Each runnable calls fetchInfo and posts the outcome to
 * the main looper through one shared Handler. Any failure, including exceptions other than
 * IOException, reaches the callback as onFailure(null).
 */
package com.vallenix.tutor.live.video

import android.os.Handler
import android.os.Looper
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.domainretry.DomainSet
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VideoInfoFetcher {
    interface VideoInfoCallback {
        fun onSuccess(videoInfo: VideoInfo)
        fun onFailure(videoResponse: Response<VideoInfo>?)
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val api = VideoApi()

        /**
         * Checked on every call, so a change of domain set affects later CDN URLs without a
         * restart.
         */
        private fun isTestDomain(): Boolean =
            DomainManager.getDomainSet() == DomainSet.test

        private fun getBaseUrl(): String =
            if (isTestDomain()) "https://cdn-test.example/transcodedVideo"
            else "https://cdn-online.example/transcodedVideo"

        private class VideoInfoRunnable(
            private val id: Long,
            private val callback: VideoInfoCallback?
        ) : Runnable {
            override fun run() {
                // Catching here keeps exceptions such as parse errors from vanishing into the
                // Future that fetchAsync discards, and turns them into a failure callback.
                val videoInfo = try {
                    fetchInfo(id)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (videoInfo != null) {
                    postToMain {
                        callback?.onSuccess(videoInfo)
                    }
                } else {
                    postToMain {
                        // A Response is never passed, so callers cannot tell a CDN failure from an
                        // API failure.
                        callback?.onFailure(null)
                    }
                }
            }
        }

        private fun postToMain(function: () -> Unit) {
            mainHandler.post(Runnable { function() })
        }

        @JvmStatic
        fun fetchAsync(id: Long, callback: VideoInfoCallback?) {
            executor.submit(VideoInfoRunnable(id, callback))
        }

        // Tries the CDN first, then falls back to the API.
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmStatic
        fun fetchInfo(id: Long): VideoInfo? {
            // Returns null only when both sources fail with IOException or a non-2xx status, or
            // succeed without a body; other exceptions propagate to the caller.
            return fetchFromBaseUrl(id) ?: fetchFromApi(id)
        }

        private fun fetchFromBaseUrl(id: Long): VideoInfo? {
            return try {
                val response = api
                    .getVideoInfoFromCdn("${getBaseUrl()}/$id")
                    .execute()
                // A non-2xx status yields null, which makes fetchInfo move on to the API.
                if (response.isSuccessful) {
                    response.body()
                } else {
                    null
                }
            } catch (e: IOException) {
                null
            }
        }

        private fun fetchFromApi(id: Long): VideoInfo? {
            return try {
                val response = api
                    .getVideoInfoById(id)
                    .execute()
                if (response.isSuccessful) {
                    response.body()
                } else {
                    null
                }
            } catch (e: IOException) {
                null
            }
        }
    }
}
