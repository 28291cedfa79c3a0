/*
 * Backs the layouter contract with concrete views found under the given root view. The status-tip
 * and toolbar helpers are built from fixed view ids during construction, so the layout must
 * already be inflated. The init block then waits for the root view's first layout pass. At that
 * point it applies a 17:9 aspect width to the activity and passes the computed chat width to the
 * room handler, once.
 */
package com.vallenix.tutor.live.room.container

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.helper.AspectRatio
import com.vallenix.tutor.live.helper.AspectRatioHelper
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.room.RoomHandler

/**
 * 对大班布局做具体实现的实现类
 */
class ContainerLayouterImpl(
        override val activity: FragmentActivity,
        override val rootView: View,
        private val messageHandler: RoomHandler
) : ContainerLayouter {

    /**
     * 提示类
     */
    override val statusTipHelper = StatusTipHelper(
            rootView.findViewById(LiveResources.IdRes.live_tip_container)
    )

    /**
     * bar
     */
    override val barHelper = ToolbarPanel(
            rootView.findViewById(LiveResources.IdRes.live_head_bar),
            rootView.findViewById(LiveResources.IdRes.live_bottom_bar),
            rootView.findViewById(LiveResources.IdRes.live_navbar_bg),
            true
    )

    /**
     * Computed once on first use, from the activity and the 17:9 ratio.
     */
    private val chatWidth: Int  by lazy{
        AspectRatioHelper.getAspectWidth(activity, AspectRatio.W17H9)
    }

    init{
        listenLayoutChange()
    }

    override fun addView(view: View) {

    }

    private fun listenLayoutChange() {
        rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself first, so the aspect-ratio adjustment runs only on
                // the first layout change.
                v.removeOnLayoutChangeListener(this)
                applyAspectRatioLayout()
            }
        })
    }

    private fun applyAspectRatioLayout() {
        AspectRatioHelper.applyAspectWidth(activity, AspectRatio.W17H9)

        messageHandler.updateChatWidth(chatWidth)
    }
}
