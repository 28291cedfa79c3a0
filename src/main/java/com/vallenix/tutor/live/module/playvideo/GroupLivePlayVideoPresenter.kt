/*
 * Android video presenter for group live rooms that allows showing video and shows no video toast.
 */
package com.vallenix.tutor.live.module.playvideo

/**
 * 群组直播的视频播放控制器：始终允许显示视频，且不弹出视频提示。
 */
class GroupLivePlayVideoPresenter : LivePlayVideoPresenter() {

    override fun canShowVideo(): Boolean {
        return true
    }

    override fun showVideoToastIfNeed() {
    }
}
