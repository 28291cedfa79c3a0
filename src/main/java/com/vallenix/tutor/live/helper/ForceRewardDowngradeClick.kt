/*
 * Posts a MockRewardFailedEvent, imported as RewardForceDowngradeEvent, on the default EventBus;
 * the event goes out before the popup is dismissed, and a toast confirms it.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import com.vallenix.tutor.live.module.reward.MockRewardFailedEvent as RewardForceDowngradeEvent
import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus

internal class ForceRewardDowngradeClick(
    private val window: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        val event = RewardForceDowngradeEvent()
        EventBus.getDefault().post(event)
        window.dismiss()
        ToastUtils.toast("已开启激励强制降级")
    }
}
