/*
 * Builds the moment item view for the detail screen, or returns null when the fragment has no
 * context. It restyles the row and sends avatar and nickname taps to the teacher overview page.
 * Praise changes go to the presenter, and the comment action opens the input after a login check.
 * The view starts hidden.
 */
package com.bramenia.tutor.module.moment.detail

import android.view.View
import android.widget.LinearLayout
import com.bramenia.android.common.helper2.setTopMargin
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.detail.MomentDetailFragment.LoginTriggerEvent
import com.bramenia.tutor.module.moment.ui.MomentItemView

internal class ItemViewFactory(private val fragment: MomentDetailFragment) : () -> MomentItemView? {

    override fun invoke(): MomentItemView? {
        return createItemView()
    }

    fun createItemView(): MomentItemView? {
        val ctx = fragment.context ?: return null
        val view = MomentItemView(ctx)
        view.supportCollapsed = false // 动态展开
        view.findViewById<LinearLayout>(R.id.itemRootView)!!.setBackgroundResource(R.color.tutor_color_std_White_01)
        // The spacing is given in dp and converted to pixels, so the gap looks the same across
        // screen densities.
        view.findViewById<View>(R.id.bottomDivider)!!.setTopMargin(ScreenUtils.dp2px(16f))
        view.onAvatarClickListener = {
            fragment.launchTeacherOverviewPage(it)
        }
        view.onNicknameClickListener = {
            fragment.launchTeacherOverviewPage(it)
        }
        view.praiseProxy = object : MomentItemView.PraiseProxy {
            override fun isPraised(): Boolean = fragment.requireLogin(LoginTriggerEvent.Praise)

            override fun praise(praised: Boolean, successCallback: (Boolean) -> Unit, failCallback: () -> Unit) {
                // Praise requests are dropped while no momentItem is bound, and neither callback
                // is called.
                val item = view.momentItem ?: return
                fragment.presenter.setPraised(item.momentId, praised, successCallback, failCallback)
            }
        }
        view.commentProxy = {
            if (fragment.requireLogin(LoginTriggerEvent.Comment)) {
                fragment.openCommentInput()
            }
        }
        // The view stays hidden until other code changes its visibility.
        view.visibility = View.GONE
        return view
    }
}
