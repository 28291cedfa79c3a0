/*
 * Shows a lesson list scoped to one coupon. createBundle writes the coupon id and grade into the
 * fragment arguments, and the lazily built presenter reads them back. Filter option changes
 * trigger a refresh, and filter results update the filter wrapper and the title bar divider.
 */
package com.bramenia.tutor.module.lessonlist.advice

import android.os.Bundle
import android.view.View
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.legacy.widget.ListView
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.model.common.lesson.BaseListItem
import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter
import com.bramenia.tutor.module.lesson.res.LessonResources
import com.bramenia.tutor.module.lessonlist.base.presenter.LessonListBaseFragment
import kotlinx.android.synthetic.main.tutor_lesson_list_fragment_coupon.*

class CouponLessonListFragment : LessonListBaseFragment(), FilterResultListener {

    // Grade and coupon id come from the fragment arguments, with defaults when absent
    private val lessonListPresenter by lazy {
        // Built on first access, so the arguments must be set before then. A missing coupon id
        // becomes 0 and a missing grade becomes Grade().
        CouponLessonListPresenter(
            this,
            CouponLessonRepository(this),
            arguments?.get("com.vallenix.tutor.constant.grade") as? Grade ?: Grade(),
            arguments?.get(argCouponIdKey) as? Int ?: 0
        )
    }

    override fun getLayoutResId(): Int {
        return LessonResources.Layouts.tutor_lesson_list_fragment_coupon
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.setTitle("\u8bfe\u7a0b\u5217\u8868")
        titleBar.setBottomDividerVisible(true)
        // Any change to the filter options reloads the list through onRefresh.
        tutor_filter_wrapper.onFilterOptionsChangedListener = { onRefresh() }
        tutor_filter_wrapper.highlightColor = ResourceUtils.getColor(LessonResources.Colors.tutor_color_std_Orange_01)
        val list = view.findViewById<ListView>(LessonResources.Ids.tutor_list)
        // With both clipping flags off, list children can draw outside the list's bounds and
        // padding.
        list.clipChildren = false
        list.clipToPadding = false
    }

    override fun getBaseListPresenter(): BaseListPresenter<BaseListItem> {
        // The first call creates the lazy presenter, and addPresenter registers it with the base
        // fragment.
        addPresenter(lessonListPresenter)
        return lessonListPresenter
    }

    override fun onFilterResult(filter: MultiLevelFilter?) {
        tutor_filter_wrapper.filter = filter
        // The divider shows only while the filter wrapper is not VISIBLE.
        titleBar.setBottomDividerVisible(tutor_filter_wrapper.visibility != View.VISIBLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val simpleName = CouponLessonListFragment::class.java.simpleName

        /**
         * With the class name, the key is "CouponLessonListFragment.ARG_COUPON_ID". createBundle
         * and the presenter both use this key.
         */
        private val argCouponIdKey = simpleName + ".ARG_COUPON_ID"

        /**
         * grade defaults to the current session's grade. couponId is stored with putInt, which
         * matches the presenter's Int read.
         */
        fun createBundle(couponId: Int,
                         grade: Grade? = ServiceLocator.getUserSession().grade): Bundle {
            val arguments = LessonListBaseFragment.createArguments(grade)
            arguments.putInt(argCouponIdKey, couponId)
            return arguments
        }
    }
}
