/*
 * Base holder for the speech input panel. initContainerView inflates the panel from a ViewStub
 * inside rootView, and each subclass supplies the individual widgets as abstract properties for
 * the presenter-facing view to use.
 */
package com.vallenix.tutor.live.module.speechinput

import android.view.View
import android.view.ViewStub
import android.widget.ScrollView
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.container.ContainerHolder
import com.vallenix.tutor.live.module.speechinput.ui.WaveVolumeBar

abstract class SpeechInputViewHolder(
        val rootView: View
) : ContainerHolder<SpeechInputViewHolder>() {
    override fun initContainerView(): View {
        // A ViewStub inflates only once and then replaces itself in the hierarchy, so this lookup
        // succeeds only on the first call.
        return rootView.findViewById<ViewStub>(R.id.live_speech_input_viewstub).inflate()
    }

    abstract val btnClose: View

    abstract val btnRetry: View

    abstract val btnClear: View

    abstract val btnSend: View

    abstract val charCount: TextView

    abstract val volumeBar: WaveVolumeBar

    abstract val languageEnglish: TextView

    abstract val languageChinese: TextView

    abstract val tipStartTalking: View

    abstract val tipLouder: View

    abstract val tipError: View

    abstract val iconLouder: View

    /**
     * The recognized text is placed inside this ScrollView so that long results stay scrollable.
     */
    abstract val resultContainer: ScrollView

    abstract val result: TextView


}
