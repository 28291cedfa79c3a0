/*
 * Opens the download screen for the current lesson once the network and distribution checks pass,
 * bundling the agenda items, the lesson detail and the teachers taken from owner.dataHolder.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.view

import android.os.Bundle
import android.view.View
import com.bramenia.android.common.network.NetworkHelper
import com.bramenia.android.common.util.ToastHelper
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.download.LessonDetailArgs
import java.io.Serializable
import java.util.ArrayList

/**
 * Download
 */
internal class LessonHomeViewClosure17(private val owner: LessonHomeView) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.eventLogger.log("download")

        val detail = owner.dataHolder.lessonDetail

        // Each failed check shows its own toast and returns before anything starts. The network is
        // checked first, so an offline user sees the network error even when the class is not yet
        // distributed.
        if (!NetworkHelper.isAvailable(owner.fragment.context)) {
            ToastHelper.toast(LessonHomeResources.Strings.tutor_api_net_error)
            return
        }
        if (!detail.isAfterDistributeClass) {
            ToastHelper.toast(LessonHomeResources.Strings.tutor_download_video_before_distributed)
            return
        }

        owner.fragment.startForResult(LessonDetailArgs::class.java, Bundle().apply {
            // The lists are copied into ArrayList instances so they can be stored as Serializable
            // bundle values.
            putSerializable(LessonDetailArgs.dataKey(), ArrayList(owner.dataHolder.agendaItems()) as Serializable)
            putSerializable(LessonDetailArgs.lessonKey(), detail)
            putSerializable(LessonDetailArgs.teachersKey(), ArrayList(detail.getTeachers()) as Serializable)
        }, 157)
    }

}
