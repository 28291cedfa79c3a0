/*
 * Shows a comment's rating as an icon plus a colored label in a horizontal row. All constructors
 * lead to the three-argument one, which inflates the layout into this LinearLayout and centers its
 * children vertically. setType then picks the icon, text and color for the given CommentRateType.
 */
package com.bramenia.tutor.module.comment.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.model.comment.CommentRateType
import com.bramenia.tutor.module.comment.base.CommentResIds
import kotlinx.android.synthetic.main.tutor_view_comment_type.view.*

/**
 * 评论类型view
 */
class CommentTypeView : LinearLayout {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), CommentResIds.LayoutRes.tutor_view_comment_type, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setType(commentType: CommentRateType?) {
        // A null type returns early and leaves the previous icon and label in place, so a reused
        // view keeps its old rating.
        if (commentType == null) {
            return
        }
        // GOOD, MEDIUM and INFERIOR each set the icon, label and text color together; any other
        // value falls to the empty else branch and changes nothing.
        when (commentType) {
            CommentRateType.GOOD -> {
                commentTypeIcon.setImageResource(CommentResIds.CommentDrawableIds.tutor_icon_comments_happy)
                commentTypeDesc.text = "好评"
                commentTypeDesc.setTextColor(ResourceUtils.getColor2(CommentResIds.ColorRes.tutor_color_FF5B24))
            }
            CommentRateType.MEDIUM -> {
                commentTypeIcon.setImageResource(CommentResIds.CommentDrawableIds.tutor_icon_comments_sad)
                commentTypeDesc.text = "中评"
                commentTypeDesc.setTextColor(ResourceUtils.getColor2(CommentResIds.ColorRes.tutor_color_FFAA10))
            }
            CommentRateType.INFERIOR -> {
                commentTypeIcon.setImageResource(CommentResIds.CommentDrawableIds.tutor_icon_comments_cry)
                commentTypeDesc.text = "差评"
                commentTypeDesc.setTextColor(ResourceUtils.getColor2(CommentResIds.ColorRes.tutor_color_std_Gray_04))
            }
            else -> {
            }
        }
    }
}
