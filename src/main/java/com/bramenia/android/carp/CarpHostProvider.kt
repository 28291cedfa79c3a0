/*
 * Builds the URL that stats are streamed to, picking one host at random from a list cached in
 * shared preferences or from the built-in defaults. Each call to buildStreamUrl also starts a
 * background probe on Dispatchers.IO that asks hosts for a fresh list and writes it back to the
 * same preferences, so a new list is used only from the next call on. Online and test modes keep
 * separate preference files and separate defaults. A probe tries the chosen host first, then the
 * others in list order, and stops at the first non-empty answer.
 */
package com.bramenia.android.carp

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
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CarpHostProvider : CoroutineScope {

    private val bizHostUrls = listOf(
        "https://stat.test.example",
        "https://stat2.test.example"
    )

    private val comHostUrls = listOf(
        "https://stat.example",
        "https://stat2.example",
        "https://stat3.example",
        "https://stat4.example",
        "https://stat5.example",
        "https://stat6.example"
    )

    private val gsonLazy = lazy { Gson() }
    private val gson get() = gsonLazy.value

    /**
     * Own scope whose Job is never cancelled in this object, so probes keep running after
     * buildStreamUrl has returned.
     */
    private val scope = CoroutineScope(Job())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun buildStreamUrl(
        context: Context,
        online: Boolean,
        params: RequestCommonParams
    ): String {
        // With the app's host override (ApiUrls.getHostOverride: tests and runs without the real
        // servers), the stats go to that host and no host list is fetched.
        ApiUrls.getHostOverride()?.let { host ->
            return "$host/tutor-carp/android/stat/stream".appendCommonParams(params)
        }
        val prefs = context.getSharedPreferences(
            if (online) "com.bramenia.android.carp.onlineCarpHosts" else "com.bramenia.android.carp.testCarpHosts",
            Context.MODE_PRIVATE
        )
        // A missing key, JSON that Gson rejects, or a stored literal null all fall back to the
        // defaults for the mode.
        val hosts = prefs.getString("carpHosts", null)?.let { json ->
            try {
                gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            } catch (e: JsonParseException) {
                null
            }
        } ?: if (online) comHostUrls else bizHostUrls
        // The host is chosen before the probe starts, so the returned URL never reflects that
        // probe's result.
        val host = hosts.pickRandomHost()
        launchProbe(host, hosts, params, online) {
            prefs.edit()
                .putString("carpHosts", gson.toJson(it, object : TypeToken<List<String>>() {}.type))
                .apply()
        }
        return "$host/tutor-carp/android/stat/stream".appendCommonParams(params)
    }

    /**
     * Needs a non-empty list, because Random.nextInt(0) throws; with six hosts, nextInt(6) gives
     * an index from 0 to 5.
     */
    private fun List<String>.pickRandomHost(): String {
        return this[Random.nextInt(this.size)]
    }

    // Asks the chosen host, then the remaining ones, for a fresh host list; falls back to the defaults.
    private fun launchProbe(
        host: String,
        hosts: List<String>,
        params: RequestCommonParams,
        online: Boolean,
        onHosts: (List<String>) -> Unit
    ) = launch(Dispatchers.IO) {
        host.fetchHostUrls(params)?.let {
            onHosts(it)
            return@launch
        }
        // If the chosen host was stat3, the remaining order is stat, stat2, stat4, stat5, stat6.
        hosts.filter { it != host }.forEach { h ->
            h.fetchHostUrls(params)?.let {
                onHosts(it)
                return@launch
            }
        }
        // When every host fails, the defaults are written, replacing any list stored earlier.
        onHosts(if (online) comHostUrls else bizHostUrls)
    }

    private suspend fun String.fetchHostUrls(
        params: RequestCommonParams
    ): List<String>? = withContext(Dispatchers.IO) {
        // Null means no usable list: a status other than 200, unparseable JSON, missing or empty
        // urls, or any IOException, which includes a malformed host URL.
        return@withContext try {
            val conn = openUrlsConnection(params)
            conn.connect()
            if (conn.responseCode == 200) {
                val text = conn.inputStream.reader().buffered().readText()
                val hosts = try {
                    gson.fromJson<Hosts>(text, object : TypeToken<Hosts>() {}.type)
                } catch (e: JsonParseException) {
                    null
                }
                hosts?.urls?.takeIf {
                    it.isNotEmpty()
                }
            } else {
                null
            }
        } catch (e: IOException) {
            null
        }
    }

    @Throws(IOException::class)
    private suspend fun String.openUrlsConnection(params: RequestCommonParams): HttpURLConnection =
        withContext(Dispatchers.IO) {
            val url = "$this/tutor-carp/android/urls".appendCommonParams(params)
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.useCaches = false
            return@withContext conn
        }

    private data class Hosts(
        val urls: List<String>? = null
    )
}
