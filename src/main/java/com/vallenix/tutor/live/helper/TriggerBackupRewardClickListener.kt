/*
 * Posts a fresh event, imported under the alias TriggerBackupRewardEvent, on the default EventBus.
 * The listener holds no state, so one shared instance suffices, and it leaves the popup open.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import com.vallenix.tutor.live.module.reward.MockBackupRewardEvent as TriggerBackupRewardEvent
import org.greenrobot.eventbus.EventBus

internal class TriggerBackupRewardClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        EventBus.getDefault().post(TriggerBackupRewardEvent())
    }

    companion object {

        val instance = TriggerBackupRewardClickListener()
    }
}
