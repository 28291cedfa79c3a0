/*
 * Shows a lesson outline that is passed in through the fragment arguments. createArgs stores an
 * Outline as a Serializable, and onViewCreated reads it back. If the outline is missing, the
 * screen closes with an animation. Otherwise the description strings fill a text block, and
 * OutlineHelper builds the section rows into the body container.
 */
package com.bramenia.tutor.module.lessonoverview.tracking

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.model.common.lesson.Outline
import com.bramenia.tutor.module.lessonoverview.LessonOverviewRes

class OutlineFragment : HeadBodyFragment() {

    override fun getBodyLayoutId(): Int {
        return LessonOverviewRes.layout.tutor_fragment_lesson_outline
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TitleNavigation>(LessonOverviewRes.id.titleBar).setTitleRes(LessonOverviewRes.string.tutor_lesson_outline)

        // `as?` gives null when the argument is absent and also when it holds some other type, so
        // both cases close the screen below.
        val lessonOutline = arguments?.get(ARG_LESSON_OUTLINE) as? Outline

        if (lessonOutline == null) {
            // The title is already set at this point, but the return stops any outline content
            // from being built.
            finishWithAnimation()
            return
        }

        val outlineTitleView = view.findViewById<LinearLayout>(LessonOverviewRes.id.outlineTitleView)
        addTitleDescViews(outlineTitleView, lessonOutline.outlineDescs)
        // When the descriptions are null or empty the block is set to GONE, so it takes no space
        // above the sections.
        outlineTitleView.visibility = if (lessonOutline.outlineDescs.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Shows the top spacer only when there is no description block and the first section has
        // no title, so the list never starts flush against the bar. A non-null but empty
        // fullSections is treated like a null one, as having no first title.
        if (lessonOutline.outlineDescs.isNullOrEmpty() && TextUtils.isEmpty(lessonOutline.fullSections?.firstOrNull()?.title)) {
            view.findViewById<View>(LessonOverviewRes.id.firstItemMargin).visibility = View.VISIBLE
        }

        OutlineHelper.addSections(lessonOutline.fullSections, view.findViewById(LessonOverviewRes.id.outlineSectionContainer))
    }

    private fun addTitleDescViews(container: ViewGroup, descs: List<String>?) {
        // Clearing the container first means a second call replaces the rows instead of adding to
        // them.
        container.removeAllViews()
        descs?.forEach { title ->
            TextView(container.context).apply {
                text = title
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                setTextColor(ResourceUtils.getColor(LessonOverviewRes.color.tutor_color_std_Gray_05))
            }.run {
                container.addView(this)
            }
        }
    }

    companion object {
        private val TAG = OutlineFragment::class.java.simpleName
        /**
         * The key is the class's simple name plus a suffix, for example
         * "OutlineFragment.arg_lesson_outline". createArgs writes this key and onViewCreated reads
         * it.
         */
        private val ARG_LESSON_OUTLINE = "$TAG.arg_lesson_outline"


        /**
         * The key is private, so callers build the arguments only through this method.
         */
        fun createArgs(outline: Outline): Bundle {
            val args = Bundle()
            args.putSerializable(ARG_LESSON_OUTLINE, outline)
            return args
        }
    }
}
