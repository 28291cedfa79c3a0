/*
 * Hosts a video that quits when playback completes, reading two boolean flags from its arguments,
 * where a missing or non-boolean value counts as false. onCreate stores the quit-alert flag and
 * opens an event route. initModule builds the presenter and then the slice from the lazy configs.
 * Each resume turns the activity's eye shield off before the base resume runs.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller

import android.os.Bundle
import android.view.View
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.frog.openUrl
import com.bramenia.tutor.module.playvideo.aspect.trace.BasePlayVideoFragment
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract

class LittleTeacherVideoFragment : BasePlayVideoFragment() {

    private var alertOnQuit = false

    override val isQuitOnComplete = true

    /**
     * 是否第一次进入
     */
    private val firstTimeEntered: Boolean
        get() = arguments?.get("FIRST_TIME_ENTERED") as? Boolean ?: false

    override val videoPlayConfig: BaseVideoContract.VideoPlayConfig by lazy {
        BaseVideoContract.VideoPlayConfig(
                episodeId = episodeId,
                videoId = videoId,
                quitOnComplete = isQuitOnComplete,
                hideSettingIcon = false
        )
    }

    /**
     * Lazy, so canShowCustomQuitDialog copies alertOnQuit on first access; reading this before
     * onCreate sets the flag would lock in false.
     */
    val videoLayoutConfig: BaseVideoContract.VideoLayoutConfig by lazy {
        BaseVideoContract.VideoLayoutConfig(
                canShowSystemQuitDialog = true,
                showPortraitFitCenterView = false,
                canShowCustomQuitDialog = alertOnQuit,
                systemQuitDialogTip = ""
        )
    }

    override fun initModule(rootView: View) {
        // With no attached activity, neither the presenter nor the slice is created.
        val activity = activity ?: return
        playVideoPresenter = LittleTeacherVideoPresenter(videoPlayConfig, episodeId, firstTimeEntered)
        // The cast holds because the presenter was assigned on the line above.
        playVideoModuleView = LittleTeacherVideoSlice(activity, rootView, videoLayoutConfig, playVideoPresenter as LittleTeacherVideoPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alertOnQuit = arguments?.get("ALERT_ON_QUIT") as? Boolean ?: false

        // Type is 0 on first entry and 1 otherwise, so a repeat visit to episode 5 opens the route
        // with episodeId 5 and type 1.
        val type = if(firstTimeEntered) 0 else 1
        RouteBuilder.create().put("episodeId", episodeId).put("type", type)
                .openUrl("/event/littleTeacherAnime/view")
    }

    override fun onResume() {
        ignoreEyeShield()
        super.onResume()
    }

    private fun ignoreEyeShield() {
        activity?.let {
            EyeShieldHelper.setEyeShield(it, false)
        }
    }

    companion object
}
