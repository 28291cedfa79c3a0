/*
 * Connects a speech-input panel's views to a presenter. The entry button asks the presenter to
 * open input, and the presenter drives the panel back through showPanel, setPanelState,
 * showResult, setCharCount and hidePanel. The first showPanel call runs setupViews while
 * viewHolder.isInitialized() is false. Before that, the state, result, volume and hide methods
 * return early. Showing and hiding use two 320 ms animators on the container, between
 * containerHeight and 0, and the hide animator sets the container GONE when it ends.
 */
package com.vallenix.tutor.live.module.speechinput

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.module.speechinput.SpeechInputContract.SpeechInputCloseCause
import com.vallenix.tutor.live.module.speechinput.SpeechInputContract.SpeechInputPanelState
import com.vallenix.tutor.live.module.speechinput.ui.SpeechInputPanelUIConfig
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.module.speechrecognition.config.Language

class SpeechInputModuleView @JvmOverloads constructor(
        private val presenter: SpeechInputContract.Presenter,
        rootView: View,
        private val uiConfig: SpeechInputPanelUIConfig = SpeechInputPanelUIConfig.Normal) :
        SpeechInputContract.View2 {
    /**
     * Looked up by uiConfig.entryButtonId and may be null; if the layout has no such view, the
     * click wiring and setClearVisible do nothing.
     */
    private val entryButton: View? = rootView.findViewById(uiConfig.entryButtonId)
    private val viewHolder = ViewFactory.create(SpeechInputViewHolder::class.java, listOf(rootView))
    /**
     * Control points (0.34, 0) and (0.66, 1) give a symmetric ease-in-out curve, shared by both
     * animators.
     */
    private val bezierInterpolator: Interpolator = PathInterpolatorCompat.create(0.34f, .0f, 0.66f, 1.0f)
    private val containerHeight = ResourceUtils.getDimensionPixelSize(R.dimen.live_speech_input_container_height)
    /**
     * Lazy, so it is built on the first show and reads containerView then; it runs from
     * containerHeight down to 0.
     */
    private val showAnimator: ValueAnimator by lazy {
        AnimatorUtils.createAnimator(viewHolder.containerView, 320, containerHeight, 0, bezierInterpolator)
    }
    /**
     * Runs from 0 to containerHeight, and its end listener sets the container GONE, so a hidden
     * panel takes no space.
     */
    private val hideAnimator: Animator by lazy {
        AnimatorUtils.createAnimator(viewHolder.containerView, 320, 0, containerHeight, bezierInterpolator)
                .addOnAnimationEndListener {
                    viewHolder.containerView.visibility = View.GONE
                }
    }

    init {
        entryButton?.setOnClickListener { presenter.tryOpenSpeechInput() }
    }

    private fun logClick(api: String) {
        presenter.frogLogClick(api)
    }

    override fun showPanel() {
        // Only on the first show: this wires the listeners and applies the uiConfig background and
        // text size once.
        if (!viewHolder.isInitialized()) {
            setupViews()
            viewHolder.containerView.run {
                // Consume clicks so they don't fall through the panel.
                setOnClickListener { }
                // Changing the background may reset the padding, so restore the original values.
                val paddingLeft = paddingLeft
                val paddingTop = paddingTop
                val paddingRight = paddingRight
                val paddingBottom = paddingBottom
                setBackgroundResource(uiConfig.backgroundRes)
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
            // Size is set in raw pixels from a dimension resource, so no further scaling is
            // applied.
            viewHolder.result.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(uiConfig.resultTextSizeInDp).toFloat())
        }
        // Cancelling before setting VISIBLE means that, if the end listener fires on cancel, it
        // hides the container before this line shows it again rather than after.
        hideAnimator.cancel()
        viewHolder.containerView.visibility = View.VISIBLE
        showAnimator.start()
    }

    /**
     * Hides every state view first, then shows only the set for this state. For example, LOUDER
     * shows just the louder icon and tip, with the volume bar hidden. Any other state leaves all
     * of them hidden.
     */
    override fun setPanelState(state: SpeechInputPanelState) {
        if (!viewHolder.isInitialized()) { // make sure viewHolder is initialized.
            return
        }
        hideAllViews()
        when (state) {
            SpeechInputPanelState.READY -> {
                viewHolder.tipStartTalking.visibility = View.VISIBLE
                viewHolder.volumeBar.visibility = View.VISIBLE
            }
            SpeechInputPanelState.ONGOING -> {
                viewHolder.charCount.visibility = View.VISIBLE
                viewHolder.resultContainer.visibility = View.VISIBLE
                viewHolder.btnClear.visibility = View.VISIBLE
                viewHolder.btnSend.visibility = View.VISIBLE
                viewHolder.volumeBar.visibility = View.VISIBLE
            }
            SpeechInputPanelState.LOUDER -> {
                viewHolder.iconLouder.visibility = View.VISIBLE
                viewHolder.tipLouder.visibility = View.VISIBLE
            }
            SpeechInputPanelState.ERROR -> {
                viewHolder.tipError.visibility = View.VISIBLE
                viewHolder.btnRetry.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun showResult(text: String, charCount: Int, maxCharCount: Int) {
        if (!viewHolder.isInitialized()) {
            return
        }
        viewHolder.charCount.text = ResourceUtils.getFormattedString(R.string.live_speech_input_char_count, charCount, maxCharCount)
        // The counter turns to the second color once the limit is reached. With 50 of 50 the check
        // 50 < 50 fails, so the count uses the second color.
        if (charCount < maxCharCount) {
            viewHolder.charCount.setTextColor(ResourceUtils.getColor(R.color.live_color_FF999999))
        } else {
            viewHolder.charCount.setTextColor(ResourceUtils.getColor(R.color.live_color_FFFF6258))
        }
        viewHolder.result.text = text
        // Posted so the scroll runs after the new text has been laid out, keeping the latest words
        // in view.
        viewHolder.resultContainer.post { viewHolder.resultContainer.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * Passes the value straight to the volume bar's volumeValue.
     */
    override fun setCharCount(volume: Int) {
        if (!viewHolder.isInitialized()) {
            return
        }
        viewHolder.volumeBar.volumeValue = volume
    }

    override fun hidePanel() {
        if (!viewHolder.isInitialized()) {
            return
        }
        // Starts the hide only while the panel is visible, so a second call does not replay it on
        // a gone container.
        if (viewHolder.containerView.visibility == View.VISIBLE) {
            hideAnimator.start()
        }
    }

    /**
     * Only shows a toast; the panel state is left unchanged.
     */
    override fun showError() {
        ToastUtils.showToast(ResourceUtils.getString(R.string.live_toast_message_send_too_frequently))
    }

    override fun showLouder() {
        ToastUtils.showToast(ResourceUtils.getString(R.string.live_toast_message_send_failed))
    }

    /**
     * Enables or disables the entry button; this is a no-op if the layout has none.
     */
    override fun setClearVisible(visible: Boolean) {
        entryButton?.isEnabled = visible
    }

    /**
     * Not guarded by isInitialized(). Any language other than CHINESE selects the English button.
     */
    override fun setLanguage(language: Language) {
        if (language == Language.CHINESE) {
            viewHolder.languageChinese.isSelected = true
            viewHolder.languageEnglish.isSelected = false
        } else {
            viewHolder.languageChinese.isSelected = false
            viewHolder.languageEnglish.isSelected = true
        }
    }

    private fun setupViews() {
        // Chinese is selected by default when the views are first set up.
        setLanguage(Language.CHINESE)
        viewHolder.languageChinese.setBackgroundResource(uiConfig.leftLanguageButtonBg)
        viewHolder.languageChinese.setTextColor(ResourceUtils.getColorStateList(uiConfig.languageButtonTextColor))
        // Selection is updated locally before presenter.switchLanguage, so the buttons change
        // without waiting for the presenter to call setLanguage.
        viewHolder.languageChinese.setOnClickListener {
            viewHolder.languageChinese.isSelected = true
            viewHolder.languageEnglish.isSelected = false
            presenter.switchLanguage(Language.CHINESE)
        }
        viewHolder.languageEnglish.setBackgroundResource(uiConfig.rightLanguageButtonBg)
        viewHolder.languageEnglish.setTextColor(ResourceUtils.getColorStateList(uiConfig.languageButtonTextColor))
        viewHolder.languageEnglish.setOnClickListener {
            viewHolder.languageChinese.isSelected = false
            viewHolder.languageEnglish.isSelected = true
            presenter.switchLanguage(Language.ENGLISH)
        }
        // The click is logged after the presenter call, with a fixed event path per button.
        viewHolder.btnClear.setOnClickListener {
            presenter.clearInput()
            logClick("/click/voiceInput/clean")
        }
        viewHolder.btnSend.setOnClickListener {
            presenter.sendInput()
            logClick("/click/voiceInput/send")
        }
        viewHolder.btnRetry.setOnClickListener { presenter.retry() }
        viewHolder.btnClose.setOnClickListener {
            presenter.closeSpeechInput(SpeechInputCloseCause.MANUAL_CLICK_CLOSE)
        }
        // Uses the margin resolved once in the companion object.
        AnimatorUtils.setMarginEnd(viewHolder.btnClose, closeMarginEnd)
    }

    /**
     * Lists every view that setPanelState can show. A view added to a state must also be added
     * here, or it will stay visible in later states.
     */
    private fun hideAllViews() {
        viewHolder.charCount.visibility = View.GONE
        viewHolder.tipStartTalking.visibility = View.GONE
        viewHolder.iconLouder.visibility = View.GONE
        viewHolder.tipLouder.visibility = View.GONE
        viewHolder.tipError.visibility = View.GONE
        viewHolder.btnRetry.visibility = View.GONE
        viewHolder.btnClear.visibility = View.GONE
        viewHolder.btnSend.visibility = View.GONE
        viewHolder.volumeBar.visibility = View.GONE
        viewHolder.resultContainer.visibility = View.GONE
    }

    companion object {
        /**
         * Resolved once, when the companion object is first used, and shared by all instances.
         */
        private val closeMarginEnd = ResourceUtils.getDimensionPixelSize(R.dimen.live_speech_input_close_margin_end)
    }
}
