/*
 * Gives RoomContainer and its modules the activity, the root view, the status-tip and toolbar
 * helpers, and a hook for adding views.
 */
package com.vallenix.tutor.live.room.container

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.helper.ToolbarPanel

/**
 * RoomContainer 的布局器，用于向 RoomContainer 提供和布局有关的参数和方法。
 */
interface ContainerLayouter {

    val activity: FragmentActivity

    val statusTipHelper: StatusTipHelper

    val barHelper: ToolbarPanel

    val rootView: View

    fun addView(view: View)
}
