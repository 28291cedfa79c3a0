/*
 * Shows one keynote name as a clickable row; the layout is inflated on construction, so bind can
 * find the name text view and install a listener that reports the bound index.
 */
package com.bramenia.tutor.module.lessonhome.keynote

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

class KeynoteNameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    data class KeynoteNameViewObject(
            val name: String,
            val index: Int
    )

    init {
        View.inflate(context, LessonHomeResources.LayoutIds.tutor_view_keynote_info, this)
    }

    fun bind(keynoteNameVo: KeynoteNameViewObject, onKeynoteNameClick: ((keynoteNameIndex: Int) -> Unit)?) {
        val nameTextView = findViewById<TextView>(LessonHomeResources.IdRes.nameTextView)
        nameTextView.text = keynoteNameVo.name
        // Replaces any earlier listener, so a rebound view reports the new index; a null callback
        // makes clicks do nothing.
        setOnClickListener(KeynoteNameClickListener(onKeynoteNameClick, keynoteNameVo))
    }
}
