/*
 * Applies a binary patch to a base file on a shared thread pool, then checks the patched file's
 * MD5 before reporting success. applyPatch queues the work and returns at once.
 * applyPatchAndVerify runs both steps on the calling thread, and its Boolean result goes to the
 * callback. Inputs are logged first, and each failing step logs again under its own event name.
 */
package com.vallenix.tutor.live.download.webapp

import android.util.Log
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.ndk.lib.bspatch.BsPatch
import com.bramenia.android.common.util.Md5Util
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class BsPatchImpl : BsPatch2.Stub() {

    private companion object {
        /**
         * With 4 processors this gives 8 threads.
         */
        private val poolSize: Int = Runtime.getRuntime().availableProcessors() * 2
        /**
         * Core and maximum sizes are equal and the queue is unbounded, so at most poolSize patches
         * run at once and the rest wait their turn.
         */
        private val executor = ThreadPoolExecutor(poolSize, poolSize, 20,
                TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()).apply {
            // Lets even core threads exit after 20 idle seconds.
            allowCoreThreadTimeOut(true)
        }
    }

    private val logger: IDebugLog = FrogLog.createLog("BsPatch")

    override fun applyPatch(baseFilePath: String, patchPath: String, targetFilePath: String,
                            md5: String, callback: BsPatchCallback) {
        executor.execute {
            callback.onFinished(applyPatchAndVerify(baseFilePath, patchPath, targetFilePath, md5))
        }
    }

    fun applyPatchAndVerify(baseFilePath: String, patchPath: String, targetFilePath: String, md5: String): Boolean {
        val targetFile = File(targetFilePath)
        logger.putField("baseFilePath", baseFilePath)
                .putField("patchPath", patchPath)
                .putField("targetFilePath", targetFilePath)
                .putField("expectMd5", md5)
                .warn("patch")
        // The native call takes base, target, then patch, which differs from this method's
        // parameter order.
        val result = BsPatch.patch(baseFilePath, targetFile.absolutePath, patchPath)

        // Any negative return counts as failure and skips the MD5 check.
        if (result < 0) {
            // Failure
            Log.e("BsPatchImpl", "fail to apply patch, baseFilePath: $baseFilePath, targetFilePath: $targetFilePath")
            logger.putField("baseFilePath", baseFilePath)
                    .putField("patchPath", patchPath)
                    .putField("targetFilePath", targetFilePath)
                    .putField("patchResult", result)
                    .putField("expectMd5", md5)
                    .info("patchFail")
            return false
        }
        // Success
        val patchedFileMd5 = Md5Util.getFileMd5(targetFile)
        // Exact, case-sensitive string match against the expected hash.
        val verifiedSuccessfully = md5 == patchedFileMd5
        if (!verifiedSuccessfully) {
            Log.e("BsPatchImpl", "fail to verify md5, expect $md5, actual $patchedFileMd5, " +
                    "baseFilePath: $baseFilePath, targetFilePath: $targetFilePath, patchPath: $patchPath")
            logger.putField("baseFilePath", baseFilePath)
                    .putField("patchPath", patchPath)
                    .putField("targetFilePath", targetFilePath)
                    .putField("expectMd5", md5)
                    .putField("actualMd5", patchedFileMd5)
                    .info("patchFail/md5VerifiedFail")
        }
        return verifiedSuccessfully
    }
}
