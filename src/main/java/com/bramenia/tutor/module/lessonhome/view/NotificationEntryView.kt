/*
 * A row view that shows a notification entry's icon and description and forwards clicks to an
 * action supplied by the caller.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lessonhome.R

class NotificationEntryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class NotificationEntryViewObject(
            val iconResId: Int,
            val entryDescription: String
    )

    init {
        /**
         * Inflates the entry layout into this view itself, which is where bind later looks up
         * entryIcon, entryDescription and notificationEntry.
         */
        LinearLayout.inflate(context, R.layout.tutor_lesson_home_view_notification_entry, this)
    }

    /**
     * Views are looked up on every call, so bind can be repeated to rebind. A null clickAction
     * still sets a listener, which does nothing when tapped.
     */
    fun bind(notificationEntryViewObject: NotificationEntryViewObject, clickAction: (() -> Unit)?) {
        findViewById<ImageView>(R.id.entryIcon)
                .setImageDrawable(ResUtils.getDrawable(notificationEntryViewObject.iconResId))
        findViewById<LineHeightTextView>(R.id.entryDescription)
                .text = notificationEntryViewObject.entryDescription
        findViewById<LinearLayout>(R.id.notificationEntry)
                .setOnClickListener { clickAction?.invoke() }
    }
}
