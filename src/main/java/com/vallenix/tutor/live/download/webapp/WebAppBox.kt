package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData
import com.bramenia.android.common.util.StringUtils

data class WebAppBox(
        val webAppInstanceId: Long,
        override val webAppId: Int,
        override val webAppVersion: Int,
        override val webAppBundles: List<WebAppBundle>,
        private val loadUrl: String,
        val preloadUrl: String?,
        override val finalLoadUrl: String?,
        val pageIndex: Int,
        val loadType: Int,
        val loadInJsb: Boolean
): BaseData(), WebAppInfo2 {

    /**
     * 生成预加载 url
     */
    override fun getLocalPreloadUrl(dirName: String, urlParam: StringBuilder): String? {
        // A null or empty preloadUrl yields null rather than a URL, so callers must handle the
        // no-preload case.
        return preloadUrl?.takeIf { it.isNotEmpty() }?.let {
            getLocalAppUrl(it, dirName, urlParam)
        }
    }

    fun getLocalPreloadUrl(dirName: String, urlParamMap: Map<String, String>): String? {
        return preloadUrl?.takeIf { it.isNotEmpty() }?.let {
            getLocalAppUrl(it, dirName, urlParamMap)
        }
    }

    override fun getLocalLoadUrl(dirName: String, urlParam: StringBuilder): String {
        return getLocalAppUrl(loadUrl, dirName, urlParam)
    }
    fun getLocalLoadUrl(dirName: String, urlParamMap: Map<String, String>): String {
        return getLocalAppUrl(loadUrl, dirName, urlParamMap)
    }

    /**
     * The caller's query text goes first, unchanged, and the app fields follow it, each starting
     * with "&"; with empty context the result begins with "&appId=".
     */
    private fun getLocalAppUrl(baseUrl: String, dirName: String, context: StringBuilder): String {
        return StringBuilder().also { params ->
            params.append(context)
            params.append("&appId=")
            params.append(webAppId)
            params.append("&appVersion=")
            params.append(webAppVersion)
            params.append("&env=")
            params.append(if (WebAppInfo.isTest()) "test" else "online")
        }.let {
            StringBuilder().also {urlStr ->
                urlStr.append("file://" + WebAppBundle.getFilePath(dirName, baseUrl))
                // The local path may already have a query string, in which case the extra
                // parameters are joined with "&" instead of starting a new one with "?".
                if (!urlStr.contains("?")) {
                    urlStr.append("?")
                } else {
                    urlStr.append("&")
                }
                urlStr.append(it)
            }.toString()
        }
    }

    /**
     * Example: map {a=1, b=2} builds "&a=1&b=2", the first "&" is dropped, and the final URL ends
     * "?a=1&b=2&appId=…&appVersion=…&env=online".
     */
    private fun getLocalAppUrl(baseUrl: String, dirName: String, params: Map<String, String>): String {
        StringBuilder().also {
            params.forEach { entry ->
                it.append("&").run {
                    append(entry.key)
                    append("=")
                    append(entry.value)
                }
            }

            // An empty map leaves the builder empty, so nothing is removed and the StringBuilder
            // overload gets an empty context.
            if (it.length > 1) {
                it.deleteCharAt(0)
            }
        }.let {
            return getLocalAppUrl(baseUrl, dirName, it)
        }
    }

    // 有 preload 地址的网页可以复用
    override val isReuseSupported: Boolean
        get() = StringUtils.isNotEmpty(preloadUrl)

    companion object {
        @JvmStatic
        fun create(data: WebAppBoxData): WebAppBox {
            // Copies each bundle field by field into a WebAppBundle and passes the other fields
            // through in constructor order.
            return WebAppBox(
                    data.webAppInstanceId,
                    data.webAppId,
                    data.webAppVersion,
                    data.webAppBundles.map {
                        WebAppBundle(
                                it.id,
                                it.resourceId,
                                it.downloadPath,
                                it.sizeInByte,
                                it.downloadHosts,
                                it.metaId,
                                it.version,
                                it.patchExisted
                        )
                    },
                    data.loadUrl,
                    data.preloadUrl,
                    data.finalLoadUrl,
                    data.pageIndex,
                    data.loadType,
                    data.loadInJsb
            )
        }
    }
}
