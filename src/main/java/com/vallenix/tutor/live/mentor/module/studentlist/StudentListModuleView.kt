/*
 * Shows a mentor-side student panel in one of three layouts: the only-one view, a counted row of
 * student avatars, or an exclusive message naming one person. Each public show call first sets
 * visibility through applyState and then fills in the visible part. Avatar layouts are cached by
 * user id in a map that lasts across renders, so later volume, keynote and profile updates reach
 * the same views without a new render. Avatar widths are set by a layout-change listener once the
 * container has a measured width. Bubbles shown by the avatars are exposed through
 * overSurfaceViews and dismissed all together.
 */
package com.vallenix.tutor.live.mentor.module.studentlist

import android.view.View
import android.view.ViewGroup
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfo
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoStore
import com.vallenix.tutor.live.ui.FlowLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils

class StudentListModuleView(rootView: View) : StudentListContract.View2 {


    private val onlyOneView: View
    private val togetherView: ViewGroup
    private val studentsNumText: CenterTextView
    private val studentContainer: FlowLayout
    private val exclusiveView: ViewGroup
    private val exclusiveText: CenterTextView

    /**
     * applyState reads each constant's three flags to decide which view groups are visible;
     * UNKNOWN hides them all and is the value held before any show call.
     */
    enum class StudentListState(val onlyOneVisible: Boolean,
                                val studentsVisible: Boolean,
                                val exclusiveVisible: Boolean) {
        UNKNOWN(false, false, false),
        NORMAL(false, true, false),
        ONLY_ONE(true, false, false),
        EXCLUSIVE(false, false, true)
    }

    private var state: StudentListState = StudentListState.UNKNOWN

    // 按用户 id 缓存的头像布局，刷新列表时复用
    private val layoutsByUserId = mutableMapOf<Int, CircleImageLayout>()

    /**
     * Kept so the next render can detach it before attaching its own.
     */
    private var studentLayoutListener: View.OnLayoutChangeListener? = null

    init {
        onlyOneView = rootView.findViewById(LiveResources.IdRes.live_view_mentor_only)
        togetherView = rootView.findViewById(LiveResources.IdRes.live_mentor_together_container)
        studentsNumText = rootView.findViewById(LiveResources.IdRes.live_view_mentor_students_num)
        studentContainer = rootView.findViewById(LiveResources.IdRes.live_mentor_students_container)
        exclusiveView = rootView.findViewById(LiveResources.IdRes.live_mentor_exclusive_container)
        exclusiveText = rootView.findViewById(LiveResources.IdRes.live_view_mentor_exclusive_text)
    }

    override fun release() {
        super.release()
    }

    /**
     * Returns the bubble of the first avatar, in child order, whose bubble is showing, wrapped in
     * a one-element list, or null when none is showing or the row is empty; each child is cast, so
     * the container must hold only CircleImageLayout views.
     */
    override val overSurfaceViews: List<View>? get() {
        for (i in 0 until studentContainer.childCount) {
            val circleImageLayout = studentContainer.getChildAt(i) as CircleImageLayout
            if (circleImageLayout.isBubbleShowing) {
                return listOf(circleImageLayout.bubbleView)
            }
        }
        return null
    }

    override fun showError(name: String) {
        applyState(StudentListState.EXCLUSIVE)
        showExclusiveText(name)
    }

    override fun showEmpty() {
        applyState(StudentListState.ONLY_ONE)
    }

    override fun showStudentList(students: List<StudentInfo>) {
        applyState(StudentListState.NORMAL)
        showStudentsNum(students.size)
        renderStudents(students)
    }

    override fun setUserVolume(userId: Int, volume: Float) {
        // Ids missing from the cache are ignored; the cache is never pruned, so a user from an
        // earlier list still maps to their old layout.
        layoutsByUserId[userId]?.setBorderAlpha(volume)
    }

    override fun setUserInKeynote(userId: Int, inKeynote: Boolean) {
        layoutsByUserId[userId]?.setKeynoteMask(inKeynote)
    }

    private fun showExclusiveText(name: String) {
        val sb = ResourceUtils.getFormattedString(LiveResources.StringRes.live_mentor_qa_exclusive_text, name)
        exclusiveText.setColoredTextFromStart(sb, name, ResourceUtils.getColor2(LiveResources.ColorRes.live_text_dark_grey))
        adjustExclusiveTextWidth()
    }

    private fun showStudentsNum(number: Int) {
        val text = ResourceUtils.getFormattedString(LiveResources.StringRes.live_mentor_qa_together_text, number)
        // Colors the fixed character range 5 to 6 of the formatted text, so which characters turn
        // orange depends on how the string resource is laid out.
        studentsNumText.setColoredText(text, 5, 6, ResourceUtils.getColor2(LiveResources.ColorRes.live_common_orange))
    }

    private fun renderStudents(students: List<StudentInfo>) {
        // The cache keeps the removed layouts, so a returning student's layout is rebound and
        // added again instead of being recreated.
        studentContainer.removeAllViews()
        for (studentInfo in students) {
            val layout = layoutsByUserId.get(studentInfo.userId)
                    ?: CircleImageLayout(context = studentContainer.context)
            // A missing avatar id becomes an empty string, and a missing nickname falls back to
            // the user id passed through formatNickname.
            val avatarId = studentInfo.avatarId ?: ""
            val nickname = studentInfo.nickname ?: LocalStudentInfoStore.formatNickname(studentInfo.userId.toString())
            bindStudent(layout, avatarId, nickname)

            layoutsByUserId[studentInfo.userId] = layout
            studentContainer.addView(layout)
        }
        // The listener from the previous render is replaced, so only the latest student list
        // drives the sizing.
        studentLayoutListener?.let { studentContainer.removeOnLayoutChangeListener(it) }
        studentLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val displayCount = if (students.size < 3) students.size else 3
            val width = studentContainer.width / displayCount
            // Sets the width on every cached layout, including those not in the current list.
            for ((_, circleImageLayout) in layoutsByUserId) {
                circleImageLayout.setWidth(width)
            }
        }
        // Runs on each layout pass of the container, so widths follow later size changes too.
        studentContainer.addOnLayoutChangeListener(studentLayoutListener)
    }

    override fun updateStudent(student: StudentInfo) {
        // Only students already rendered at least once are rebound; an unknown id adds no view.
        val layout = layoutsByUserId.get(student.userId)
        if (layout != null) {
            val avatarId = student.avatarId ?: ""
            val nickname = student.nickname ?: LocalStudentInfoStore.formatNickname(student.userId.toString())
            bindStudent(layout, avatarId, nickname)
        }
    }

    private fun bindStudent(layout: CircleImageLayout, avatarId: String, nickname: String) {
        layout.loadAvatar(avatarId)
        // Passes the nickname along with a callback that runs hideBubble over every avatar.
        layout.setOnClickListener(nickname, { hideBubble() })
    }

    override fun hideBubble() {
        for (i in 0 until studentContainer.childCount) {
            (studentContainer.getChildAt(i) as CircleImageLayout).dismissBubble()
        }
    }

    /**
     * The together container and the avatar container both follow studentsVisible, so they are
     * always shown or hidden together.
     */
    private fun applyState(newState: StudentListState) {
        state = newState
        onlyOneView.visibility = if (newState.onlyOneVisible) View.VISIBLE else View.GONE
        togetherView.visibility = if (newState.studentsVisible) View.VISIBLE else View.GONE
        studentContainer.visibility = if (newState.studentsVisible) View.VISIBLE else View.GONE
        exclusiveView.visibility = if (newState.exclusiveVisible) View.VISIBLE else View.GONE
    }

    private fun adjustExclusiveTextWidth() {
        // A width of zero means the container has not been laid out yet; a one-shot listener
        // removes itself and retries after the next layout, and registers again if the width is
        // still zero.
        if (exclusiveView.width == 0) {
            exclusiveView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    adjustExclusiveTextWidth()
                }
            })
            return
        }
        // With density 2 the limit is 304 px: a 300 px container caps the text at 240 px, while a
        // 400 px container leaves maxWidth unchanged.
        if (exclusiveView.width <= exclusiveMaxWidth) {
            // 容器较窄时，文字最大宽度限制为容器宽度的 80%
            exclusiveText.maxWidth = (exclusiveView.width * 0.8).toInt()
        }
    }

    companion object {
        /**
         * 152 dp converted to pixels with the display density, computed once when the companion is
         * initialized.
         */
        private val exclusiveMaxWidth = (152 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
    }
}
