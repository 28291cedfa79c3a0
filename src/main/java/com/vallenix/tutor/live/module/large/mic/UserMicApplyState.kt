package com.vallenix.tutor.live.module.large.mic

/**
 * Mic apply layout state.
 */
data class UserMicApplyState(
        // Whether show mic apply layout.
        val showMicApplyLayout: Boolean,
        // Whether show apply speaking.
        val showApplySpeaking: Boolean,
        // Whether show apply button.
        val showApplyButton: Boolean,
        // Whether show mic apply count layout.
        val showApplyCount: Boolean,
        // Current rank string.
        val rankStr: String,
        // Apply button string.
        val applyBtnStr: String,
        // Whether apply button is selected.
        val applyBtnSelected: Boolean
)
