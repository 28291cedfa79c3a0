/*
 * Builds the unzip pool's worker threads, each given the same fixed name.
 */
package com.vallenix.tutor.live.unzip

import java.util.concurrent.ThreadFactory

internal object UnzipThreadFactory : ThreadFactory {

    override fun newThread(r: Runnable) =
            Thread(r).apply {
                name = "UnzipWebAppHelper#executor"
            }
}
