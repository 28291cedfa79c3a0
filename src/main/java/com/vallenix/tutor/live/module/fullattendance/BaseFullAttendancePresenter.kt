/*
 * Shared base for the full-attendance repositories: it keeps the episode and team ids, sends the
 * user attendance request through its own api, and gives subclasses a main-thread coroutine scope
 * bound to one job that release cancels.
 */
package com.vallenix.tutor.live.module.fullattendance

import com.vallenix.tutor.live.module.fullattendance.api.FullAttendanceApi
import com.vallenix.tutor.live.module.fullattendance.data.UserFullAttendanceInfo
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import retrofit2.Callback

/**
 * 全勤人数Repository
 *
 */
abstract class BaseFullAttendancePresenter(protected val episodeId: Int, protected val teamId: Int) : FullAttendanceContract.Repository {

    protected val scope: CoroutineScope
    private val api = FullAttendanceApi()
    private val job: CompletableJob = Job()

    init {
        scope = CoroutineScope(Dispatchers.Main + job)
    }

    override fun fetchUserAttendance(callback: Callback<UserFullAttendanceInfo>) {
        // The request is enqueued asynchronously and is not tied to job, so release does not
        // cancel it.
        api.getUserFullAttendanceInfo2(episodeId, teamId).enqueue(callback)
    }

    override fun release() {
        job.cancel()
    }


}
