/*
 * Describes one offline web pack and derives its cache names from name and version. Name quiz with
 * version 1.2 gives the directory quiz_1.2 and the zip quiz_1.2.zip. The names are recomputed on
 * each read, so they always follow the current fields. Being Serializable, a pack can be put into
 * a Bundle.
 */
package com.bramenia.tutor.module.webview.webpack

import android.os.Bundle
import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean
import java.io.Serializable

/**
 * 一个前端离线资源包：包名、版本、下载地址、页面标题，以及打开页面时附带的 query。
 * The zip is cached as "<name>_<version>.zip" and unpacked into "<name>_<version>", so two
 * versions of one pack never share a file.
 */
data class WebPack(
    val name: String = "",
    val version: String = "",
    val url: String = "",
    val title: String = "",
    val query: String = ""
) : Serializable {

    val resourceDirName: String
        get() = name + "_" + version

    val zipResourceFileName: String
        get() = "$resourceDirName.zip"

    companion object {
        /**
         * Pinned so that changes to the class's shape alone do not make previously serialized
         * packs unreadable.
         */
        private const val serialVersionUID = 1L

        /**
         * The pack that a page asks to open through the JS bridge.
         */
        @JvmStatic
        fun fromZippedWebViewBean(bean: ZippedWebViewBean): WebPack {
            // The bean has no query, so the pack's query stays empty.
            return WebPack(name = bean.name, version = bean.version, url = bean.url, title = bean.title)
        }

        /**
         * The pack that a route names: its query parameters land in the bundle under the same keys.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): WebPack {
            // A null bundle gives all-empty fields, whose names come out as _ and _.zip.
            if (bundle == null) {
                return WebPack()
            }
            return WebPack(
                name = bundle.getString("name") ?: "",
                version = bundle.getString("version") ?: "",
                url = bundle.getString("url") ?: "",
                title = bundle.getString("title") ?: "",
                query = bundle.getString("query") ?: ""
            )
        }
    }
}
