/*
 * Blocks repeated interaction for a short window: an animated show marks the widget as cooling
 * down and posts a task that clears the flag after the configured duration, while a non-animated
 * hide or cancel drops the task and clears the flag at once. isActive simply reports that flag.
 */
package com.vallenix.tutor.live.ui.widget.interactive.ability

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.ui.widget.interactive.StyledAttrs
import java.lang.ref.WeakReference

/**
 * 提供冷却时间的能力.
 */
class CoolDownAbility<T>(view: View) : Ability<T> {

    var enabled: Boolean = false

    private var coolingDown: Boolean = false

    private var cooldownDuration = DEFAULT_COOLDOWN_DURATION

    /**
     * Holds the view's handler as it was at construction; if the view had none then, onShown never
     * starts a cooldown.
     */
    private val handlerRef: WeakReference<Handler?> = WeakReference(view.handler)
    private val cooldownTask = Runnable { coolingDown = false }

    override fun initAttributes(context: Context?, attrs: AttributeSet?) {
        StyledAttrs.withStyledAttributes(context, attrs, R.styleable.live_InteractiveCoolDownAbility) {
            enabled = it.getBoolean(R.styleable.live_InteractiveCoolDownAbility_live_enable_cool_down, enabled)
            // The duration is read as an integer in milliseconds and widened to the Long that
            // postDelayed expects.
            cooldownDuration = it.getInteger(R.styleable.live_InteractiveCoolDownAbility_live_cool_down_duration, DEFAULT_COOLDOWN_DURATION.toInt()).toLong()
        }
    }

    override fun onHidden(animated: Boolean) {
        // An animated hide leaves a running cooldown to expire on its own.
        if (!animated) {
            handlerRef.get()?.removeCallbacks(cooldownTask)
            coolingDown = false
        }
    }

    override fun cancel() {
        // cancel removes the pending reset and clears coolingDown.
        if (enabled) {
            handlerRef.get()?.removeCallbacks(cooldownTask)
            coolingDown = false
        }
    }

    override fun onShown(animated: Boolean) {
        if (animated && enabled) {
            // Start the cooldown; this task resets it after cooldownDuration, 250 ms by default.
            handlerRef.get()?.let {
                coolingDown = true
                it.postDelayed(cooldownTask, cooldownDuration)
            }
        }
    }

    override fun isActive() = coolingDown

    companion object {
        private const val DEFAULT_COOLDOWN_DURATION: Long = 250
    }
}
