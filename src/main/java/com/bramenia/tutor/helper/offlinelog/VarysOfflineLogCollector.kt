/*
 * Exports Varys offline logs for one upload request into temp files and returns one result per
 * category. ALL expands to TUTOR and LIVE, other values map one-to-one, and unmatched values map
 * to UNKNOWN. A VarysException on one category yields a result without a file instead of aborting
 * the remaining categories.
 */
package com.bramenia.tutor.helper.offlinelog

import com.vallenix.tutor.varys.helper.VarysException
import com.vallenix.tutor.varys.helper.VarysLogExporter
import com.vallenix.tutor.varys.model.VarysCategory
import com.bramenia.tutor.infra.cache.CacheManager

/**
 * LogFileCollector实现：Varys离线日志收集器
 */
class VarysOfflineLogCollector : LogFileCollector {

    override suspend fun collectLogFiles(info: UploadInfo): List<LogFileResult> {
        val beginTime = info.startTime
        val endTime = info.endTime
        val categories = if (info.offlineLogCategory == UploadInfo.OfflineLogCategory.ALL) {
            listOf(VarysCategory.TUTOR, VarysCategory.LIVE)
        } else {
            listOf(info.offlineLogCategory.toVarysCategory())
        }
        return categories.map { category ->
            val outputFile = CacheManager.getTempFile("varys-log-${info.logConfigId}-$category-$beginTime-$endTime.log")
            try {
                VarysLogExporter.export(category, beginTime, endTime, outputFile)
                LogFileResult(file = outputFile)
            } catch (e: VarysException) {
                // Only VarysException is caught here; prefixing the category name keeps failures
                // distinguishable when ALL produces two results.
                LogFileResult(file = null, errorString = "${category.name}: ${e.errorType.name}")
            }
        }
    }

    private fun UploadInfo.OfflineLogCategory.toVarysCategory(): VarysCategory = when (this) {
        UploadInfo.OfflineLogCategory.TUTOR -> VarysCategory.TUTOR
        UploadInfo.OfflineLogCategory.LIVE -> VarysCategory.LIVE
        else -> VarysCategory.UNKNOWN
    }
}
