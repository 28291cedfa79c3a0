/*
 * Groups the resource ids that style a speech input panel into two fixed presets, Normal and
 * GroupRoom. Choosing one constant picks a whole matching look at once: background, result text
 * size, language button text colour and both language button backgrounds.
 */
package com.vallenix.tutor.live.module.speechinput.ui

import com.vallenix.tutor.live.LiveResources

/**
 * Every parameter holds an Android resource id, not a raw value. For example, resultTextSizeInDp
 * receives a Dimen resource id rather than a number of dp.
 */
enum class SpeechInputPanelUIConfig(
        val entryButtonId: Int,
        val backgroundRes: Int,
        val resultTextSizeInDp: Int,
        val languageButtonTextColor: Int,
        val leftLanguageButtonBg: Int,
        val rightLanguageButtonBg: Int
) {
    Normal(
            LiveResources.IdRes.live_chat_speech_input_entry_button,
            LiveResources.Drawable.live_speech_input_container_bg,
            LiveResources.Dimen.live_speech_input_result_text_size_normal,
            LiveResources.ColorRes.live_selector_speech_input_language_button_text_color,
            LiveResources.Drawable.live_selector_speech_input_language_button_left,
            LiveResources.Drawable.live_selector_speech_input_language_button_right
    ),
    /**
     * An entryButtonId of -1 gives this preset no view id for an entry button, unlike Normal.
     */
    GroupRoom(
            -1,
            LiveResources.Drawable.live_group_speech_input_panel_bg,
            LiveResources.Dimen.live_speech_input_result_text_size_group_room,
            LiveResources.ColorRes.live_selector_speech_input_language_button_text_color_group_room,
            LiveResources.Drawable.live_selector_speech_input_language_button_left_group_room,
            LiveResources.Drawable.live_selector_speech_input_language_button_right_group_room
    ),
}
