package com.vallenix.tutor.live.module.keynote.download

import com.vallenix.tutor.live.LiveAndroid

object KeynoteHosts {

    /**
     * Builds a new list on every call, so each caller starts at the first host. The test
     * environment has only one host, so hasNextHost() is false there. The host override setting
     * that the app's ApiUrls reads too (system property tutor.api.baseUrl, scheme://host[:port]),
     * as tests and runs without the real servers set it, is the one host when set.
     */
    @JvmStatic
    fun getHosts() = System.getProperty("tutor.api.baseUrl")?.trim()?.takeIf { it.isNotEmpty() }?.let {
        FallbackHostList(listOf(it.removeSuffix("/")))
    } ?: if (LiveAndroid.getSupports().isTestEnvironment()) {
        FallbackHostList(listOf("https://keynote-pdf-test.cdn.example"))
    } else {
        FallbackHostList(listOf("https://keynote-pdf.cdn.example", "https://keynote-pdf2.cdn.example"))
    }
}
