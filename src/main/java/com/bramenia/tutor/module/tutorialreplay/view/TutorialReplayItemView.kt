/*
 * A list row inflates its layout once at construction. bind then fills the title and subtitle and
 * sets a click on the row layout that reports the view object's index. Calling bind again
 * overwrites the texts and replaces the listener, so a row can be reused.
 */
package com.bramenia.tutor.module.tutorialreplay.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.widget.pressable.PressableLinearLayout
import com.bramenia.tutor.module.tutorialreplay.R

class TutorialReplayItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class TutorialReplayItemViewObject(
            val index: Int,
            val title: Spannable,
            val subTitle: String
    )

    init {
        /**
         * Inflating with this view as root attaches the layout's children here, and the lookups in
         * bind depend on it.
         */
        LinearLayout.inflate(context, R.layout.tutor_tutorial_replay_item_view, this)
    }

    fun bind(tutorialReplayItemVO: TutorialReplayItemViewObject,
             function: ((Int) -> Unit)?) {
        findViewById<TextView>(R.id.tutorialTitle).text = tutorialReplayItemVO.title
        findViewById<TextView>(R.id.tutorialSubtitle).text = tutorialReplayItemVO.subTitle
        findViewById<PressableLinearLayout>(R.id.tutorialItemLayout).setOnClickListener {
            // With a null callback, a click does nothing.
            function?.invoke(tutorialReplayItemVO.index)
        }
    }

}
