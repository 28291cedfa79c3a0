/*
 * Shows one mentor Q&A entry: it inflates its own layout, then `bind` fills the avatar, title,
 * description and arrow from a `MentorQAEntryViewObject` and reports taps by the entry's index.
 * `bind` calls `setStyle` first, so the paddings, avatar size and title font come from the
 * object's `ExtraStyle` before any content is set. Every lookup goes through `findViewById` on the
 * inflated children.
 */
package com.bramenia.tutor.module.qa.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper2.setFakeBold
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.widget.pressable.PressableLinearLayout
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.module.qa.R

class MentorQAEntryView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with this view as the parent attaches the layout's children to it, which every
        // later `findViewById` lookup depends on.
        View.inflate(context, R.layout.tutor_qa_view_entry, this)

    }

    /**
     * `index` is the value handed back to the click and long-click callbacks, so callers can
     * identify the tapped entry by position.
     */
    data class MentorQAEntryViewObject(
            val index: Int,
            val avatar: String,
            val title: String,
            val description: String,
            val descriptionColor: Int,
            val iconArrowResId: Int,
            val iconArrowVisible: Boolean,
            val extraStyle: ExtraStyle,
            val isEpisodeFinished: Boolean
    )

    /**
     * The defaults turn dp into pixels once, when the object is built. For example, at density 3
     * they give 48 px side padding, 63 px top and bottom padding and a 90 px avatar.
     * `titleTextSize` stays a dp value and is converted when `setStyle` applies it.
     */
    data class ExtraStyle(
            val paddingStart: Int = (16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
            val paddingEnd: Int = (16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
            val paddingTop: Int = (21 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
            val paddingBottom: Int = (21 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
            val avatarDiameter: Int = (30 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
            val titleTextSize: Float = 16f,
            val titleFakeBold: Boolean = false
    )

    fun bind(mentorQAEntryVo: MentorQAEntryViewObject,
             itemClickCallback: ((Int) -> Unit)?,
             itemLongClickCallback: ((Int) -> Boolean)? = null) {
        setStyle(mentorQAEntryVo.extraStyle)
        findViewById<ImageView>(R.id.teacherAvatar)!!.loadAvatar(ApiUrls.getThumbnailUrl(mentorQAEntryVo.avatar))
        findViewById<TextView>(R.id.teacherName)!!.text = mentorQAEntryVo.title
        findViewById<TextView>(R.id.roomStatus)!!.text = mentorQAEntryVo.description
        findViewById<TextView>(R.id.roomStatus)!!.setTextColor(mentorQAEntryVo.descriptionColor)
        /**
         * `GONE` removes the arrow from the layout, so it takes up no space, rather than only
         * hiding it.
         */
        findViewById<ImageView>(R.id.entryArrow)!!.visibility = if (mentorQAEntryVo.iconArrowVisible) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.entryArrow)!!.setImageDrawable(ResourceUtils.getDrawable(mentorQAEntryVo.iconArrowResId))
        /**
         * The listener is installed even when the callback is null. The zone still takes taps, but
         * they do nothing.
         */
        findViewById<PressableLinearLayout>(R.id.qaPressableZone)!!.setOnClickListener {
            itemClickCallback?.invoke(mentorQAEntryVo.index)
        }
        // Long click is only wired up in test builds
        if (Config.isTestBuild()) {
            findViewById<PressableLinearLayout>(R.id.qaPressableZone)!!.setOnLongClickListener {
                // With no callback, this returns false, so the long press is not consumed.
                itemLongClickCallback?.invoke(mentorQAEntryVo.index) ?: false
            }
        }
    }

    private fun setStyle(extraStyle: ExtraStyle) {
        setPadding(extraStyle.paddingStart, extraStyle.paddingTop, extraStyle.paddingEnd, extraStyle.paddingBottom)
        // The avatar's existing layout params are changed in place to a square of the given
        // diameter.
        findViewById<ImageView>(R.id.teacherAvatar)!!.layoutParams.also {
            it.width = extraStyle.avatarDiameter
            it.height = extraStyle.avatarDiameter
        }
        // Dip units are not scaled by the user's font-size setting, unlike sp.
        findViewById<TextView>(R.id.teacherName)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, extraStyle.titleTextSize)
        findViewById<TextView>(R.id.teacherName)!!.setFakeBold(extraStyle.titleFakeBold)
    }
}
