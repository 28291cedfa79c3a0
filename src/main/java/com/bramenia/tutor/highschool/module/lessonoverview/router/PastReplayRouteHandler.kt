/*
 * Handles the past-replay route. It reads a numeric lessonId from the uri, fetches that lesson's
 * past replay, and launches PastReplayFragment with the result. On a mobile network the launch
 * waits until the user confirms a dialog, and the fragment then gets true for hasShowProgress. A
 * loading indicator is shown while the request runs and is hidden on success or error.
 */
package com.bramenia.tutor.highschool.module.lessonoverview.router

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.mediator.uri.Navigator
import com.bramenia.tutor.highschool.module.lessonoverview.api.EpisodeGatewayApi
import com.bramenia.tutor.highschool.module.lessonoverview.ui.PastReplayFragment
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.model.common.lesson.Lesson

class PastReplayRouteHandler : RouteHandler(
    false,
    UriHelper.buildUris("tutor/v2/highschool/pastReplay")
) {
    override fun getFragmentClass(uri: Uri?): Class<out Fragment>? {
        return PastReplayFragment::class.java
    }

    override fun navigate(navigator: Navigator?, uri: Uri?, extras: Bundle?): Boolean {
        val bundle = UriHelper.toBundle(uri)
        val lessonIdString = bundle.getString("lessonId")
        // A missing or non-numeric lessonId, such as "abc", makes navigate return false without
        // sending a request. Otherwise it returns true before the fetch finishes.
        val lessonId = lessonIdString?.toIntOrNull() ?: return false
        navigator?.showLoading()
        EpisodeGatewayApi(navigator?.toString()).fetchPastReplay(lessonId, object : ApiCallback<Lesson.PastReplay>() {
            override fun onSuccess(result: Lesson.PastReplay) {
                super.onSuccess(result)
                navigator?.hideLoading()
                //判断是移动数据并提示
                if (NetworkHelper2.isMobileNetwork()) {
                    // If the context is not an Activity, no dialog is shown and no fragment is
                    // opened.
                    val activity = navigator?.getContext()
                    (activity as? Activity)?.let {
                        ConfirmDialog(it)
                            .setDescription("你现在正在使用移动网络，是否继续播放？")
                            .setNegativeButton("暂不播放")
                            .setPositiveButton({
                                dismiss()
                                // Only the positive button launches the page, passing true. The
                                // negative button launches nothing.
                                navigator?.let { openFragment(it, lessonId, result, true, extras) }
                            }, "继续播放")
                            .show()
                    }
                } else {
                    navigator?.let { openFragment(it, lessonId, result, false, extras) }
                }
            }

            override fun onError(apiError: ApiError2) {
                super.onError(apiError)
                navigator?.hideLoading()
                ApiErrorHelper.showApiError(apiError.toNetApiException())
            }
        })
        return true
    }

    private fun openFragment(navigator: Navigator, lessonId: Int, pastReplay: Lesson.PastReplay, hasShowProgress: Boolean, extras: Bundle?) {
        val args = PastReplayFragment.createArguments(lessonId, pastReplay, hasShowProgress)
        // Stores the fragment class under a target key next to the fragment arguments passed to
        // launch.
        args.putSerializable("com.vallenix.tutor.constant.target", PastReplayFragment::class.java)
        // Forwards the caller's request code. With no extras or no such key, it defaults to -1.
        val requestCode = extras?.getInt("com.bramenia.android.common.router.REQUEST_CODE", -1) ?: -1
        navigator.launch(args, requestCode)
    }
}
