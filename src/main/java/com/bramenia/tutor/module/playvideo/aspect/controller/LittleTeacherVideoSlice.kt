/*
 * View slice for this video that passes the activity, root view, layout config and presenter to
 * PlayVideoModuleView and also implements ControllerTraceTarget.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoModuleView
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract

class LittleTeacherVideoSlice(
        activity: FragmentActivity,
        rootView: View,
        videoLayoutConfig: BaseVideoContract.VideoLayoutConfig,
        private val littleTeacherVideoPresenter: LittleTeacherContract.LittleTeacherPresenterContract
) : PlayVideoModuleView(
        activity,
        rootView,
        videoLayoutConfig,
        littleTeacherVideoPresenter
), ControllerTraceTarget
