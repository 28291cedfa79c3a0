/*
 * List adapter that mixes divider rows with comment rows. It reads items from the outer overview's
 * adapter, not from itself. `CommentDivider` items get the divider layout, and every other item is
 * built by `LessonCommentOverview.createItemView`.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import android.view.View
import android.view.ViewGroup
import com.bramenia.android.common.helper2.inflate
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.module.lessonoverview.R

class DividerAdapter internal constructor(private val outer: LessonCommentOverview) : ListDataAdapter() {

    /**
     * Both type values must stay below `getViewTypeCount`, which returns 2, as `ListView`
     * requires.
     */
    private var normalViewType = 0
    private val dividerViewType = 1

    override fun getItemViewType(position: Int): Int {
        // If `outer.adapter` is null, the safe call yields null, which is not a `CommentDivider`,
        // so the row is typed normal.
        return if (outer.adapter?.getItem(position) is CommentDivider) dividerViewType else normalViewType
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // `ListView` recycles views per view type, so a non-null `convertView` here is already a
        // divider view.
        return if (getItemViewType(position) == dividerViewType) {
            (convertView ?: parent.inflate(R.layout.tutor_lesson_view_comment_divider)).apply {
                //列表第一项的分割线使用较小的顶部间距
                val density = ApplicationHelper.getInstance().resources.displayMetrics.density
                // At density 2.0 this gives 48 px for position 0 and 64 px otherwise. It is set on
                // every call because a recycled view keeps its old padding.
                val paddingTop = if (position == 0) (24 * density).toInt() else (32 * density).toInt()
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        } else {
            outer.createItemView(outer.adapter, position, convertView, parent)
        }
    }

}
