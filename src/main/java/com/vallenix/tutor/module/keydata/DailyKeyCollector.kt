/*
 * Schedules a server report about the app's start at most once per calendar day, running on a
 * Handler. start compares a stored timestamp with the current day and, when a report is due, posts
 * collect. collect waits for the OAID, sends the request, and on success saves the timestamp so
 * later start calls that day do nothing. The running flag blocks overlapping runs, and stop
 * removes pending posts.
 */
package com.vallenix.tutor.module.keydata

import android.os.Handler
import com.vallenix.tutor.module.appdirect.IdentifyInfoProvider
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.OaidHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.prefs.AppStatusPrefs
import com.bramenia.tutor.infra.prefs.PrefsStore

/**
 * Reports the daily key process at most once per day, retrying until the report succeeds.
 */
object DailyKeyCollector {

    /**
     * Set when start finds a report due, and cleared on success or stop; while it is true, start
     * returns immediately.
     */
    private var running = false
    private var promotion = false
    private var apeFirstRun = false
    private var lastCollectTime: Long = 0L
    private var sourceType = DailyKeyDataSourceType.OTHERS
    private var timestampKey = ""

    private val handler: Handler = Handler()
    private val collectTask = Runnable { collect() }

    @JvmStatic
    fun start() {
        if (running) {
            return
        }
        // Outside the tutor product, the source type sets the promotion flag that is sent as
        // fromHostProduct, and OTHERS skips reporting entirely.
        if (!AppInfoHelper.isTutorProduct()) {
            when (sourceType) {
                DailyKeyDataSourceType.OTHERS -> return
                DailyKeyDataSourceType.EMBED -> promotion = false
                DailyKeyDataSourceType.PROMOTION -> promotion = true
            }
        }
        running = true
        timestampKey = PrefsStore.suffixedKey("LAST_TIMESTAMP_OF_COLLECT_DAILY_KEY_PROCESS")
        // Appending the source type gives EMBED and PROMOTION separate daily timestamps.
        if (!AppInfoHelper.isTutorProduct()) {
            timestampKey += ".$sourceType"
        }
        // Whole days since the epoch in UTC: a stored 90,000,000 ms is day 1 and a current
        // 172,900,000 ms is day 2, so a report is due.
        val lastDay = AppStatusPrefs.getAppLong(timestampKey, 0) / 86400000L
        // This value is stored only after success, so a failed day stays due.
        lastCollectTime = System.currentTimeMillis()
        val today = lastCollectTime / 86400000L
        if (today != lastDay) {
            // For the ape product with zero activations, this is sent as isTrial and cleared after
            // a successful report.
            if (ApplicationHelper.getProductId() == ProductType.ape.productId && ServiceLocator.getApeService().getActivatedCount() == 0) {
                apeFirstRun = true
            }
            handler.post(collectTask)
        } else {
            running = false
        }
    }

    @JvmStatic
    fun stop() {
        handler.removeCallbacks(collectTask)
        running = false
    }

    private fun collect() {
        // Re-posts itself every 10 seconds until the OAID is available.
        if (!OaidHelper.isInitialized()) {
            // 10秒后重试获取oaid
            handler.postDelayed(collectTask, 10000L)
            return
        }
        CollectDailyKeyProcessDataApi(null).collectDailyKeyProcess(IdentifyInfoProvider.buildIdentifyInfo(), OaidHelper.getOaid(), promotion, apeFirstRun, object : ApiCallback<Unit>() {

            override fun onSuccess(result: Unit) {
                super.onSuccess(result)
                AppStatusPrefs.setAppLong(timestampKey, lastCollectTime)
                running = false
                apeFirstRun = false
            }

            // running stays true here, so start remains blocked while the retries continue.
            override fun onError(apiError: ApiError2) {
                super.onError(apiError)
                // 提交失败10秒后重试
                handler.postDelayed(collectTask, 10000L)
            }
        })
    }
}
