/*
 * Click handler that posts a DisableRewardTimeoutEvent, imported under the alias
 * RewardLoadingNoTimeoutEvent, on the default EventBus, then dismisses the popup and shows a
 * confirmation toast.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import com.vallenix.tutor.live.module.reward.DisableRewardTimeoutEvent as RewardLoadingNoTimeoutEvent
import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus

internal class EnableRewardLoadingClick(
    private val window: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        val event = RewardLoadingNoTimeoutEvent()
        EventBus.getDefault().post(event)
        window.dismiss()
        ToastUtils.toast("已开启激励加载不超时")
    }
}
