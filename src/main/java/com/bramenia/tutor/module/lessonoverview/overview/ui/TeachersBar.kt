/*
 * Shows a horizontally scrolling row of teacher cards, each with an avatar, a nickname and a role
 * label, and reports taps by teacher id. Each call to setTeachers rebuilds the row. In team-sale
 * mode the mentor moves to the end and roles are shown; otherwise the given order is kept and
 * roles are hidden.
 */
package com.bramenia.tutor.module.lessonoverview.overview.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.bramenia.android.common.helper2.inflate
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.infra.widget.business.helper.TeacherListRenderer
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lessonoverview.R
import com.bramenia.tutor.module.lessonoverview.overview.teachers.putMentorLast
import kotlinx.android.synthetic.main.tutor_view_teacher_horizontal.view.*
import kotlinx.android.synthetic.main.tutor_view_teachers_bar.view.*

class TeachersBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

  // Read at click time, so a listener set after setTeachers still gets taps. While it is null,
  // taps do nothing.
  var teacherClickListener: ((teacherId: Int) -> Unit)? = null

  init {
    inflate(getContext(), R.layout.tutor_view_teachers_bar, this)
  }

  fun setTeachers(teachers: List<TeacherBasic>?, isTeamSale: Boolean) {
    // Clearing first keeps repeated calls from stacking duplicate cards.
    this.teacherContainer.removeAllViews()
    // A null list shows no cards. In team-sale mode, putMentorLast also drops every mentor after
    // the first.
    val teacherList = if (isTeamSale) putMentorLast(teachers
      ?: emptyList()) else teachers
    teacherList?.forEach { teacher ->
      addTeacher(teacherContainer, teacher, isTeamSale)
    }
  }

  private fun addTeacher(container: ViewGroup, teacher: TeacherBasic, isTeamSale: Boolean) {
    val view = teacherContainer.inflate(R.layout.tutor_view_teacher_horizontal)
    view.teacherAvatar.loadAvatar(ApiUrls.getThumbnailUrl(teacher.getAvatar()))
    view.teacherNameView.text = teacher.getNickname()
    // The role text is set even when hidden, so only visibility depends on the sale mode.
    view.teacherRoleView.visibility = if (isTeamSale) View.VISIBLE else View.GONE
    view.teacherRoleView.text = TeacherListRenderer.getTeacherRoleName(teacher.isMentorTeacher())

    view.setOnClickListener(object : View.OnClickListener {
      override fun onClick(it: View?) {
        teacherClickListener?.invoke(teacher.getId())
      }
    })
    container.addView(view)
  }
}
