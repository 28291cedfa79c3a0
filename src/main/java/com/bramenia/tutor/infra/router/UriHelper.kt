/*
 * Builds route URIs under the native and tutor schemas and turns a URI's query string into a
 * Bundle of string extras.
 */
package com.bramenia.tutor.infra.router

import android.net.Uri
import android.os.Bundle
import com.zensazo.android.common.app.env.Logger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object UriHelper {
    @JvmStatic
    fun buildUris(vararg paths: String) = Array(paths.size * 2) {
        when {
            it % 2 == 0 -> nativeUri(paths[it / 2])
            else -> tutorUri(paths[it / 2])
        }
    }

    @JvmStatic
    fun nativeUri(path: String): Uri = buildUri("native", path)

    @JvmStatic
    fun tutorUri(path: String): Uri = buildUri("tutor1f6f42334e1709a4", path)

    private fun buildUri(schema: String, path: String): Uri = Uri.parse("$schema://$path")

    /**
     * 从 uri 获取 bundle
     */
    @JvmStatic
    fun toBundle(uri: Uri?): Bundle {
        return Bundle().also {
            if (uri == null) return@also

            // v2 不做转义处理
            val isNewSchema = uri.path!!.startsWith("/v2")
            // For v2, the raw encoded query is decoded once, inside parseQuery. Other URIs start
            // from the already decoded query, which parseQuery decodes again and the line below
            // decodes a third time.
            parseQuery(if (isNewSchema) uri.encodedQuery else uri.query).forEach { (k, v) ->
                if (isNewSchema) {
                    it.putString(k, v)
                } else {
                    try {
                        it.putString(k, URLDecoder.decode(v, "UTF-8"))
                    } catch (e: UnsupportedEncodingException) {
                        Logger.error("UriHelper", e)
                        it.putString(k, v)
                    }
                }
            }
        }
    }

    private fun parseQuery(query: String?): Map<String, String> {
        val map = HashMap<String, String>()
        if (query == null) {
            return map
        }
        try {
            // dropLastWhile removes empty pieces left by a trailing &. A malformed escape makes
            // URLDecoder throw, and the catch then returns only the pairs read before it.
            val arr = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (pair in arr) {
                // A pair without "=" gives -1 here and is skipped, so the pairs around it are
                // still read. A repeated key keeps its last value.
                val idx = pair.indexOf("=")
                if (idx < 0) continue
                val key = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
                val value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
                map[key] = value
            }
        } catch (ignored: Exception) {
        }

        return map
    }
}
