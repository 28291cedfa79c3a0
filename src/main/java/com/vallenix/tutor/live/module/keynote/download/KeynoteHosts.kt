package com.vallenix.tutor.live.module.keynote.download

import com.bramenia.tutor.infra.api.base.ApiUrls
import com.vallenix.tutor.live.LiveAndroid

object KeynoteHosts {

    /**
     * Builds a new list on every call, so each caller starts at the first host. The test
     * environment has only one host, so hasNextHost() is false there. The app's host override
     * (ApiUrls.getHostOverride: tests and runs without the real servers) is the one host when set.
     */
    @JvmStatic
    fun getHosts() = ApiUrls.getHostOverride()?.let { FallbackHostList(listOf(it)) } ?: if (LiveAndroid.getSupports().isTestEnvironment()) {
        FallbackHostList(listOf("https://keynote-pdf-test.cdn.example"))
    } else {
        FallbackHostList(listOf("https://keynote-pdf.cdn.example", "https://keynote-pdf2.cdn.example"))
    }
}
