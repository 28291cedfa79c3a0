/*
 * Inflates one row per teacher into a container view, showing the avatar, nickname and, if asked,
 * a role label, and wires an optional click callback. addTeachers chooses which teachers to render
 * and hands each one to addTeacherItem. addTeacherItem picks a pressable layout only when a
 * callback is given, adjusts the right padding, and appends the row to the container. Rows are
 * only ever added, so repeated calls on the same container pile up rows.
 */
package com.bramenia.tutor.infra.widget.business.helper

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.appconfig.AppConfigManager
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.infra.widget.business.BusinessResources
import com.bramenia.tutor.model.common.teacher.TeacherBasic

object TeacherListRenderer {

    @JvmStatic
    @JvmOverloads
    fun addTeachers(
            teacherContainerView: ViewGroup,
            teachers: List<TeacherBasic>?,
            showRole: Boolean,
            teacherRoleTextColor: Int = ResourceUtils.getColor2(BusinessResources.ColorRes.tutor_color_std_Gray_07),
            rightMarginDp: Int = 0,
            clickListener: ((teacherId: Int, isMentorTeacher: Boolean) -> Unit)? = null
    ) {
        // With roles shown, at most two rows are added: the first non-mentor teacher, then the
        // first mentor. A null or empty list adds nothing.
        if (showRole) {
            teachers?.firstOrNull { it.isMentorTeacher.not() }
                    ?.let {
                        addTeacherItem(
                                teacherContainerView, it, true, teacherRoleTextColor, rightMarginDp, clickListener)
                    }

            teachers?.firstOrNull { it.isMentorTeacher }
                    ?.let {
                        addTeacherItem(
                                teacherContainerView, it, true, teacherRoleTextColor, rightMarginDp, clickListener)
                    }
        } else {
            // Without roles, the first three teachers are shown in list order.
            teachers?.take(3)?.forEach {
                addTeacherItem(teacherContainerView, it, false, teacherRoleTextColor, rightMarginDp, clickListener)
            }

        }
    }

    fun addTeacherItem(
            teacherContainerView: ViewGroup,
            teacher: TeacherBasic,
            showRole: Boolean,
            teacherRoleTextColor: Int,
            rightMarginDp: Int,
            clickListener: ((Int, Boolean) -> Unit)?
    ) {
        // The pressable layout is chosen only when a callback exists, so rows without one use the
        // plain layout.
        val layoutRes = if(clickListener != null)
            BusinessResources.LayoutRes.tutor_view_teacher_item_pressable
        else
            BusinessResources.LayoutRes.tutor_view_teacher_item
        val teacherView = teacherContainerView.inflate2(
                layoutRes, false
        )

        val avatarImageView = teacherView.findViewById<ImageView>(BusinessResources.IdRes.teacherAvatar)
        avatarImageView.loadAvatar(ApiUrls.getThumbnailUrl(teacher.avatar))

        val titleTextView = teacherView.findViewById<TextView>(BusinessResources.IdRes.teacherName)
        titleTextView.text = teacher.nickname

        // The role-width dimension sets the right padding first, and a positive rightMarginDp
        // below overrides it.
        if (showRole) {
            val rightMargin = ResourceUtils.getDimensionPixelSize2(
                    BusinessResources.DimenRes.tutor_teacher_item_text_right_margin_with_role
            )

            teacherView.setPadding(
                    teacherView.paddingLeft,
                    teacherView.paddingTop,
                    rightMargin,
                    teacherView.paddingBottom
            )
        }

        if (rightMarginDp > 0) {
            // Converts dp to pixels and truncates, so 8dp at density 2.75 gives 22px.
            val rightMargin = (rightMarginDp * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
            teacherView.setPadding(
                    teacherView.paddingLeft,
                    teacherView.paddingTop,
                    rightMargin,
                    teacherView.paddingBottom
            )
        }

        if (clickListener != null) {
            teacherView.setOnClickListener(TeacherClickListener(clickListener, teacherView, teacher))
        }

        // The role text and color are set even when the view is hidden.
        val roleTextView = teacherView.findViewById<TextView>(BusinessResources.IdRes.teacherRole)
        roleTextView.visibility = if (showRole) View.VISIBLE else View.GONE
        roleTextView.text = getTeacherRoleName(teacher.isMentorTeacher)
        roleTextView.setTextColor(teacherRoleTextColor)

        // The row is added at the end of the container only after all of its views are bound.
        teacherContainerView.addView(teacherView)
    }

    fun getTeacherRoleName(isMentorTeacher: Boolean): String {
        // 辅导老师 is passed as the default value for the mentorName lookup.
        return if (isMentorTeacher) {
            // Mentor role name comes from the app config's mentorName; other teachers get a fixed label.
            AppConfigManager.getValue("mentorName", "辅导老师", String::class.java)
        } else {
            "授课老师"
        }
    }
}
