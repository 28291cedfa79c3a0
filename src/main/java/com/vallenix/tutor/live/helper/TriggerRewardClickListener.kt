/*
 * Posts a fresh event, imported as TriggerRewardEvent, on the default EventBus. The listener is
 * stateless and shared through a single instance, and it never dismisses the popup.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import com.vallenix.tutor.live.module.reward.MockExerciseRewardEvent as TriggerRewardEvent
import org.greenrobot.eventbus.EventBus

internal class TriggerRewardClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        EventBus.getDefault().post(TriggerRewardEvent())
    }

    companion object {

        val instance = TriggerRewardClickListener()
    }
}
