/*
 * Shows one teacher row for an order: a title, a name and a WeChat id with a copy button. A caller
 * sets `item` and optionally `setMentor`, then calls `bind` with a `TeacherInfo` to fill the
 * texts. The copy button reads its id from `item` at tap time, not from the bound `TeacherInfo`.
 * Every child lookup goes through `findCachedView`.
 */
package com.bramenia.tutor.primary.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.vallenix.tutor.infra.text.LineHeightTextView
import com.vallenix.tutor.infra.widget.pressable.PressableTextView
import com.bramenia.android.common.helper2.copyToClipboard
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.StringUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.module.order.v2.model.LessonOrderItem
import com.bramenia.tutor.primary.module.order.R

class POrderMentorInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the layout directly into this view, so its children can be found with
        // findViewById on this; the click listener is attached once here.
        LinearLayout.inflate(context, R.layout.tutor_p_view_order_mentor_info, this)
        (findCachedView(R.id.mentorWechatIdCopy) as PressableTextView).setOnClickListener {
            // `item` is lateinit, so a tap before it is assigned throws; `mentorMode` (default
            // true) picks the mentor's id over the consulting teacher's.
            val wechatId =
                if (mentorMode) item.mentor?.weChatId else item.consultingTeacher?.weChatId

            // A null weChatId is passed through as is, and the failure toast shows when copyToClipboard
            // returns false.
            if (copyToClipboard(context, wechatId)) {
                ToastUtils.show(ResourceUtils.getString(R.string.tutor_p_copied))
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.tutor_p_copy_failed))
            }
        }
    }

    lateinit var item: LessonOrderItem

    private var mentorMode: Boolean = true

    /**
     * Only changes which id the copy button copies; `bind` does not read it.
     */
    fun setMentor(mentor: Boolean) {
        mentorMode = mentor
    }

    fun bind(teacherInfo: TeacherInfo) {
        (findCachedView(R.id.nameTitleView) as LineHeightTextView).text = teacherInfo.nameTitle

        // The placeholder branch shows grey 13dp text for the name, hides the mentorInfoWechat row
        // and does not set wechatIdTitleView.
        if (teacherInfo.isUnassignedPlaceholder) {
            (findCachedView(R.id.mentorNameView) as LineHeightTextView).text = "待分配"
            (findCachedView(R.id.mentorNameView) as LineHeightTextView).setTextColor(
                ResourceUtils.getColor(R.color.tutor_p_color_FF999999)
            )
            (findCachedView(R.id.mentorNameView) as LineHeightTextView).setTextSizeInDp(13)
            (findCachedView(R.id.mentorInfoWechat) as LinearLayout).visibility = View.GONE
        } else {
            (findCachedView(R.id.wechatIdTitleView) as LineHeightTextView).text =
                teacherInfo.wechatTitle

            // An empty id gets grey 13dp placeholder text, and the copy button is hidden.
            if (StringUtils.isNotEmpty(teacherInfo.wechatId)) {
                (findCachedView(R.id.mentorWechatIdView) as LineHeightTextView).text =
                    teacherInfo.wechatId
            } else {
                (findCachedView(R.id.mentorWechatIdView) as LineHeightTextView).text =
                    "暂未填写"
                (findCachedView(R.id.mentorWechatIdView) as LineHeightTextView).setTextColor(
                    ResourceUtils.getColor(R.color.tutor_p_color_FF999999)
                )
                (findCachedView(R.id.mentorWechatIdView) as LineHeightTextView).setTextSizeInDp(13)
                (findCachedView(R.id.mentorWechatIdCopy) as PressableTextView).visibility =
                    View.GONE
            }
            (findCachedView(R.id.mentorNameView) as LineHeightTextView).text = teacherInfo.name
        }
    }

    /**
     * Only the values `bind` displays; the copy button does not use them.
     */
    data class TeacherInfo(
        val nameTitle: String,
        val name: String,
        val wechatTitle: String,
        val wechatId: String,
        val isUnassignedPlaceholder: Boolean
    )

    /**
     * Created on the first lookup and kept for the view's lifetime.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Caches findViewById lookups by view id.
    private fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A hit returns at once; a miss stores what findViewById returned for later calls.
        var view = viewCache!![id]
        if (view != null) return view
        view = findViewById(id)
        viewCache!![id] = view
        return view
    }
}
