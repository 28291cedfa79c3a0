/*
 * Carries a coin amount, sign, immediate-show flag and optional close callback.
 */
package com.vallenix.tutor.live.module.reward

data class RewardBackupTriggerEvent(
    val coin: Int,
    val isPositive: Boolean,
    val showImmediately: Boolean,
    val rewardWebCloseCallback: (() -> Unit)?
)
