/*
 * Hosts a lesson row together with an optional box title above or around it, inflating one layout
 * into this FrameLayout. Each call to bind hands the lesson to the inner LessonItemView and then
 * shows or hides the title depending on whether a Box was passed. Child views are fetched through
 * a map created on first use and keyed by resource id, so repeated binds skip findViewById.
 */
package com.bramenia.tutor.module.lessonlist.base.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.tutor.infra.widget.business.LessonItemView
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.lessonlist.LessonListResources
import com.bramenia.tutor.module.lessonlist.base.home.model.Box

class LessonItemViewWithBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(
            context,
            LessonListResources.layout.tutor_view_lesson_list_item_with_box,
            this
        )
        // With clipping turned off on both children and padding, child views can draw outside this
        // frame's bounds.
        clipChildren = false
        clipToPadding = false
    }

    fun bind(lessonItem: LessonListItem, box: Box?) {
        findCachedView<LessonItemView>(LessonListResources.id.lessonItemView).lessonListItem = lessonItem
        updateBoxTitle(box)
    }

    private fun updateBoxTitle(box: Box?) {
        // A missing box uses GONE rather than INVISIBLE, so the title takes no space in the row.
        if (box == null) {
            findCachedView<TextView>(LessonListResources.id.boxTitle).visibility = View.GONE
        } else {
            findCachedView<TextView>(LessonListResources.id.boxTitle).visibility = View.VISIBLE
            // The box title is always shown in bold, built as a span by SpannableBuilder.
            findCachedView<TextView>(LessonListResources.id.boxTitle).text =
                    SpannableBuilder.createFrom(box.title).setBold().text
        }
    }

    private var viewCache: HashMap<Int, View>? = null

    // Looks a child view up once and keeps it for later calls
    fun <T : View> findCachedView(resId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        // The cast is unchecked because of erasure, so a type argument that does not match the
        // view behind the id fails only where the result is used as that type.
        return view as T
    }
}
