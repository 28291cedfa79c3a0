package com.bramenia.tutor.module.playvideo.aspect.trace

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.BaseVideoModuleView

/**
 * 视频播放页的视图
 */
open class PlayVideoModuleView(
        activity: FragmentActivity?,
        rootView: View,
        videoLayoutConfig: BaseVideoContract.VideoLayoutConfig,
        presenter: BaseVideoContract.VideoPresenter
) : BaseVideoModuleView(activity, rootView, videoLayoutConfig, presenter), PlayVideoContract.PlayVideoView
