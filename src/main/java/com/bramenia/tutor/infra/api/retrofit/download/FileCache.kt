/*
 * Returns a file from disk if it already exists at the target path, otherwise starts a download
 * there. Every download it starts is created with this instance's key, and clear() cancels by that
 * same key.
 */
package com.bramenia.tutor.infra.api.retrofit.download

import com.bramenia.tutor.infra.network.retrofit.CallRegistry
import com.zensazo.android.common.app.env.Logger2
import java.io.File

/**
 * 文件缓存
 */
class FileCache {

    /**
     * The default toString() gives a per-instance string, passed both to FileDownloadApi and to
     * CallRegistry.cancelByTag.
     */
    private val cacheKey = toString()

    /**
     * 清理
     */
    fun clear() {
        CallRegistry.cancelByTag(cacheKey)
    }

    /**
     * 下载并获取
     */
    fun fetch(src: String, target: String, listener: DownloadListener2?) {
        File(target).let {
            // Any existing file counts as a hit, and success is reported at once on the caller's
            // thread.
            if (it.exists()) {
                Logger2.debug(tag, "download $src\nfind it in cache : $target")
                listener?.onSuccess(it)
                return
            }
            Logger2.debug(tag, "downloading $src to $target")
            FileDownloadApi(cacheKey, listener).downloadTo(src, target)
        }
    }

    companion object {
        private val tag = FileCache::class.java
    }
}
