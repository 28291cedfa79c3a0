/*
 * Picks one rank-service base URL per process: the first read of baseUrl checks the environment,
 * draws a random entry from the test or production list, and caches it so later reads return the
 * same entry.
 */
package com.vallenix.tutor.live.module.liverank

import com.vallenix.tutor.live.LiveAndroid
import java.util.Random

/**
 * 排行服务的默认baseUrl, 按运行环境从列表中随机选取一个并缓存.
 */
object BaseUrlProvider {

    private val baseUrls = ProdBaseUrls()
    private val testBaseUrls = TestBaseUrls()
    private var cachedBaseUrl: String? = null

    val baseUrl: String
        get() {
            if (cachedBaseUrl == null) {
                cachedBaseUrl = if (LiveAndroid.getSupports().isTestEnvironment()) {
                    // nextInt(size) returns 0 up to size - 1, for example 0 or 1 for the two test
                    // entries, so the index always falls inside the list.
                    testBaseUrls[Random().nextInt(testBaseUrls.size)]
                } else {
                    baseUrls[Random().nextInt(baseUrls.size)]
                }
            }
            return cachedBaseUrl!!
        }

    private class ProdBaseUrls : ArrayList<String>() {
        init {
            add("https://rank-a.prod.example")
            add("https://rank-b.prod.example")
            add("https://rank-c.prod.example")
            add("https://rank-d.prod.example")
        }
    }

    private class TestBaseUrls : ArrayList<String>() {
        init {
            add("https://rank-a.test.example")
            add("https://rank-b.test.example")
        }
    }
}
