/*
 * Toolbar panel that toggles when the nav background view is tapped. It overrides the automatic
 * show-and-schedule-hide step with an empty body.
 */
package com.vallenix.tutor.live.helper

import android.view.View

class GroupLivePlayBarHelper(
    headView: View, bottomView: View,
    navBgView: View, isShowSystemStatus: Boolean,
) : ToolbarPanel(headView, bottomView, navBgView, isShowSystemStatus) {

    init {
        navBgView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toggle()
            }
        })
    }

    // 不自动显示和隐藏
    override fun showAndScheduleHide() {
    }

}
