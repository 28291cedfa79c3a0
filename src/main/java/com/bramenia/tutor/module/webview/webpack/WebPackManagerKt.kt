/*
 * Derives where a WebPack's zip and unzipped directory sit under the shared cache directory, and
 * which address its zip is fetched from.
 */
@file:JvmName("WebPackManagerKt")

package com.bramenia.tutor.module.webview.webpack

import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.domainretry.DomainSet
import java.io.File

/**
 * The first access triggers the lazy initialization of webPackCacheDir.
 */
internal val WebPack.localZipFile: File
    get() = File(WebPackManager.webPackCacheDir + "/" + zipResourceFileName)

internal val WebPack.localUnzippedDir: File
    get() = File(WebPackManager.webPackCacheDir + "/" + resourceDirName)

// 没有下发地址时，按当前环境拼出默认下载地址
internal val WebPack.resourceWebUrl: String
    get() {
        val webUrl = url
        // A null or blank server url falls back to a default built from zipResourceFileName, using
        // the test address when the domain set is test.
        return if (!webUrl.isNullOrBlank()) {
            webUrl
        } else if (DomainManager.getDomainSet() == DomainSet.test) {
            "https://m.staging-files.example/s/$zipResourceFileName"
        } else {
            "https://files.example/s/$zipResourceFileName"
        }
    }
