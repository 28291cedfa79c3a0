/*
 * Resolves the base host for the log stream upload URL and refreshes the list of hosts in the
 * background. On the first resolve, it picks a random host from a list saved in SharedPreferences,
 * or from the built-in list, and caches that host in memory. It then launches a coroutine that
 * asks that host, then each other host, for a new list. The first non-empty answer is saved for
 * later reads; if every host fails, the built-in list is saved instead. A host override from
 * ApiUrls skips all of this.
 */
package com.bramenia.android.common.log

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.bramenia.android.carp.codec.RequestCommonParams
import com.bramenia.android.carp.codec.appendCommonParams
import com.bramenia.tutor.infra.api.base.ApiUrls
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SupervisorJob means that a refresh coroutine that fails does not cancel the other coroutines
 * launched from this scope.
 */
internal object LogHostSelector : CoroutineScope by CoroutineScope(SupervisorJob()) {

    // 测试域名
    private val bizHosts = listOf(
        "https://clog.test-logs.example",
        "https://clog2.test-logs.example"
    )
    // 生产域名
    private val comHosts = listOf(
        "https://clog.logs.example",
        "https://clog2.logs.example",
        "https://clog3.logs.example",
        "https://clog4.logs.example",
        "https://clog5.logs.example",
        "https://clog6.logs.example"
    )
    private val gson by lazy { Gson() }
    /**
     * Nothing here clears this field, so once it is set every later resolve returns the same host,
     * and a refreshed list only takes effect when this object is next initialised.
     */
    private var cachedHost: String? = null

    /**
     * The result has the form host + "/tutor-clog/android/log/v2/stream", followed by the common
     * request params.
     */
    fun buildStreamUrl(
        context: Context,
        isOnlineEnv: Boolean,
        params: RequestCommonParams
    ) = (context.resolveHost(isOnlineEnv, params) + "/tutor-clog/android/log/v2/stream").appendCommonParams(params)

    /**
     * The lock is this object, so two threads cannot both pick a host and both launch a refresh.
     */
    @Synchronized
    private fun Context.resolveHost(isOnlineEnv: Boolean, params: RequestCommonParams): String {
        // With the app's host override (ApiUrls.getHostOverride: tests and runs without the real
        // servers), the logs go to that host and no host list is fetched.
        ApiUrls.getHostOverride()?.also { return it }
        // 如果缓存有直接返回，避免重复随机选
        cachedHost?.also { return it }

        // 读取本地保存的在线地址
        val preName = if (isOnlineEnv) {
            "com.bramenia.android.common.log.onlineCommonLogHosts"
        } else {
            "com.bramenia.android.common.log.testCommonLogHosts"
        }
        // The online and test environments use separate preference files, so their host lists
        // never overwrite each other.
        val preferences = getSharedPreferences(preName, Context.MODE_PRIVATE)
        val onlineHosts = preferences
            .getString("commonLogHosts", null)
            ?.let {
                try {
                    gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
                } catch (e: JsonParseException) {
                    // A stored string that is not valid JSON falls back to the built-in list.
                    null
                }
            }
        val urls = onlineHosts ?: if (isOnlineEnv) comHosts else bizHosts

        // 处理缓存，随机获取一个URL地址返回
        val host = urls.pickRandomHost()
        // The host is cached before the refresh starts, so calls made while the fetch is running
        // get the same host.
        cachedHost = host

        // This callback runs on the IO dispatcher, and apply() writes to disk asynchronously.
        launchHostRefresh(host, urls, params, isOnlineEnv) { hosts ->
            // 将本地缓存的地址替换为最新的
            val json = gson.toJson(hosts, object : TypeToken<List<String>>() {}.type)
            // 本地缓存一份
            preferences.edit().putString("commonLogHosts", json).apply()
        }

        return host
    }

    private fun List<String>.pickRandomHost(): String {
        // The list must not be empty: nextInt(size) returns 0 to size-1, so for the six production
        // hosts the index is 0 to 5.
        val random = Random.nextInt(this.size)
        return get(random)
    }

    private fun launchHostRefresh(
        codeHostUrl: String,
        urls: List<String>,
        params: RequestCommonParams,
        isOnlineEnv: Boolean,
        onResult: (List<String>) -> Unit
    ) = launch(Dispatchers.IO) {
        // 使用选中的host请求最新的白名单
        val newUrls = fetchHostList(codeHostUrl, params)
        if (newUrls != null) {
            onResult(newUrls)
            return@launch
        }

        // 依次使用原url列表中其余非codeHostUrl的host请求新的白名单
        urls.filter { it != codeHostUrl }.forEach { otherUrl ->
            val result = fetchHostList(otherUrl, params)
            // The hosts are tried in list order, and the loop stops at the first one that returns
            // a list.
            if (result != null) {
                onResult(result)
                return@launch
            }
        }

        // 全部失败则使用代码写死的备选url列表
        onResult(if (isOnlineEnv) comHosts else bizHosts)
    }

    /**
     * Returns null when the response is not 200, the body cannot be parsed, "urls" is missing or
     * empty, or an IOException occurs; the caller then tries the next host.
     */
    internal suspend fun fetchHostList(host: String, params: RequestCommonParams): List<String>? =
        withContext(Dispatchers.IO) {
            try {
                fetchUrlConnection(host, params).run {
                    connect()
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream.bufferedReader().readText().let {
                            try {
                                gson.fromJson<Hosts>(it, object : TypeToken<Hosts>() {}.type)
                            } catch (e: JsonParseException) {
                                null
                            }
                        }?.urls?.takeIf { it.isNotEmpty() }
                    } else null
                }
            } catch (e: IOException) {
                null
            }
        }

    @Throws(IOException::class)
    internal suspend fun fetchUrlConnection(
        host: String,
        params: RequestCommonParams
    ) = withContext(Dispatchers.IO) {
        "$host/tutor-clog/android/urls".appendCommonParams(params)
            .let { urlString ->
                URL(urlString).openConnection() as HttpURLConnection
            }.apply {
                requestMethod = "GET"
                // Disabling caches makes each request fetch a fresh list instead of a cached HTTP
                // response.
                useCaches = false
            }
    }

    /**
     * Matches a JSON body such as {"urls": [...]}; if the key is absent, urls stays null.
     */
    private data class Hosts(
        val urls: List<String>? = null
    )
}
