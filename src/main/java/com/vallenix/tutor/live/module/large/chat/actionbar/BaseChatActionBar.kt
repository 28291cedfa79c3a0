/*
 * Base for a chat input bar: the constructor inflates the subclass's layoutId into parent and
 * routes taps on the hint view to the callback. Setting hint, draft or enabled re-renders through
 * applyState. applyState picks one of three DisplayState styles, then refreshes the speech and
 * shortcut entries. Subclasses override those update hooks and the empty lifecycle hooks to manage
 * their own buttons.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.large.chat.ChatMsgFilterType
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResourceUtils

abstract class BaseChatActionBar(parent: ViewGroup, protected val callback: ChatActionBarCallback) {

    /**
     * Tappable text area that shows either the draft or a placeholder; it is looked up in parent
     * after inflation, so the layout must contain live_chat_input_hint.
     */
    protected val hintView: TextView

    /**
     * Fixed placeholder shown whenever the bar is enabled with no draft; the hint property is used
     * only while disabled.
     */
    private val hintText: String

    /**
     * Toggling re-runs only the speech entry update, not the full applyState.
     */
    var speechInputEnabled = false
        set(value) {
            field = value
            updateSpeechInputEntry()
        }

    var shortcutInputEnabled = false
        set(value) {
            field = value
            updateShortcutInputEntry()
        }

    /**
     * hint, draft and enabled each pass their new value plus the other two current values to
     * applyState, so the view reflects all three. The initial values skip the setters, so nothing
     * is rendered until one is assigned.
     */
    var hint: String? = null
        set(value) {
            field = value
            applyState(draft, value, enabled)
        }

    var draft: String? = null
        set(value) {
            field = value
            applyState(value, hint, enabled)
        }

    /**
     * Only re-renders; it does not call onEnabledChanged, which stays a separate hook.
     */
    var enabled = true
        set(value) {
            field = value
            applyState(draft, hint, value)
        }

    init {
        hintText = ResourceUtils.getString3(LiveResources.StringRes.live_chat_input_text_here_hint)

        // layoutId is read here while the subclass is still being built, so overrides must return
        // a constant rather than use subclass fields. Attaching to parent is what lets the lookups
        // below search parent.
        LayoutInflater.from(parent.context).inflate(layoutId, parent, true)

        hintView = parent.findViewById<View>(LiveResources.IdRes.live_chat_input_hint) as TextView
        val expand = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_touch_expand_live_chat_hint)
        AnimatorUtils.expandTouchArea(hintView, expand, expand, 0, 0)
        hintView.setOnClickListener {
            callback.onInputClicked()
        }
    }

    open fun onPrepare() {

    }

    open fun onMsgFilterChanged(filterType: ChatMsgFilterType) {

    }

    open fun onInputClicked() {

    }

    open fun onEnabledChanged(enabled: Boolean) {

    }

    protected open fun applyState(draft: String?, hint: String?, enabled: Boolean) {
        // A draft wins over the placeholder; a disabled bar shows the given hint instead.
        val state = when {
            // For example, enabled=true with draft="" gives EnabledHint(hintText), while
            // enabled=false with draft="hi" gives DisableHint(hint), which may be null and leave
            // the view blank.
            enabled && !draft.isNullOrEmpty() -> DisplayState.EnabledDraft(draft)
            enabled -> DisplayState.EnabledHint(hintText)
            else -> DisplayState.DisableHint(hint)
        }

        hintView.text = state.text
        hintView.isEnabled = state.enabled
        hintView.gravity = state.gravity
        hintView.setTextColor(ResourceUtils.getColor2(state.textColorRes))
        hintView.setBackgroundResource(state.backgroundRes)
        // Both enabled styles get 15dp horizontal padding and the disabled style gets none;
        // vertical padding is always reset to 0.
        val padding = if(state.hasPadding) AnimatorUtils.dpToPx(hintView, 15) else 0
        hintView.setPadding(padding, 0, padding, 0)

        // The entry buttons are refreshed after every render because subclasses make their
        // visibility depend on enabled.
        updateSpeechInputEntry()
        updateShortcutInputEntry()
    }


    /**
     * Each variant fixes gravity, text color, background, the view's enabled flag and padding;
     * only the text varies per instance.
     */
    protected sealed class DisplayState(
        val gravity: Int,

        val textColorRes: Int,

        val backgroundRes: Int,

        val enabled: Boolean,

        val hasPadding: Boolean,

        val text: CharSequence?) {

        data class EnabledDraft(val value: CharSequence?) : DisplayState(Gravity.CENTER_VERTICAL or Gravity.START, LiveResources.ColorRes.live_color_FF212121, LiveResources.DrawableRes.live_bg_chat_input, true, true, value)
        data class EnabledHint(val value: CharSequence?) : DisplayState(Gravity.CENTER_VERTICAL or Gravity.START, LiveResources.ColorRes.live_color_FF999999, LiveResources.DrawableRes.live_bg_chat_input, true, true, value)
        data class DisableHint(val value: CharSequence?) : DisplayState(Gravity.CENTER, LiveResources.ColorRes.live_color_FF999999, LiveResources.DrawableRes.live_bg_chat_input_disable, false, false, value)
    }

    protected open fun updateSpeechInputEntry() {

    }

    protected open fun updateShortcutInputEntry() {

    }

    /**
     * Read during the base constructor, before subclass properties are initialized.
     */
    abstract val layoutId: Int
}
