/*
 * Inflates a lesson-home header layout into itself and fills it from a LessonHomeFeatureViewObject
 * each time bind is called. Each bind toggles rows by the object's visibility flags and wires in
 * the click callbacks passed with it. Accessory rows route clicks to the AccessorySelector through
 * small listener classes, each of which sends one Accessory value. Three alpha properties fade
 * groups of children, and the position getters report where areas sit after layout.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ThrottledClickListener
import com.bramenia.android.common.widget.pressable.PressableLinearLayout
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.infra.widget.business.helper.TeacherListRenderer
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lessonhome.NotificationEntry
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.helper.Accessory
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector

class LessonHomeFeatureView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stores the value and pushes it to the title and subtitle container; the initial 0f goes
     * straight to the backing field without running the setter, so no view is looked up before
     * inflation.
     */
    var titleAlpha: Float = 0f
        set(value) {
            field = value
            findViewById<LineHeightTextView>(R.id.titleTextView).alpha = value
            findViewById<LinearLayout>(R.id.subTitleContainer).alpha = value
        }
    /**
     * Only the teacher container fades; init seeds this from the inflated container's own alpha.
     */
    var teacherAlpha: Float = 0f
        set(value) {
            field = value
            findViewById<LinearLayout>(R.id.teacherContainer).alpha = value
        }
    var accessoriesAlpha: Float = 0f
        set(value) {
            field = value
            findViewById<View>(R.id.accessoriesDividerLine).alpha = value
            findViewById<LinearLayout>(R.id.accessoriesAlphaContainer).alpha = value
        }

    /**
     * Both shorter constructors end in the three-argument one, with null attributes and 0 as the
     * default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    init {
        // Passing this as the root attaches the layout's views as children, and every findViewById
        // in this class depends on this running first.
        LinearLayout.inflate(context, R.layout.tutor_lesson_home_feature, this)
        // Assigning through the setter keeps the property and the container in step, while
        // titleAlpha and accessoriesAlpha keep their 0f field value until they are set.
        teacherAlpha = findViewById<LinearLayout>(R.id.teacherContainer).alpha
    }

    /**
     * Holds everything bind reads; the *Visible flags only switch rows between VISIBLE and GONE,
     * and the two nullable view objects decide whether their child views are rebound.
     */
    data class LessonHomeFeatureViewObject(
            val title: String,
            val timeDesc: String,
            val className: String,
            val classNameVisible: Boolean,
            val teachers: List<TeacherBasic>,
            val teacherContainerVisible: Boolean,
            val isTeamSale: Boolean,
            val teamNoticeVisible: Boolean,
            val teamNoticeViewObject: TeamNoticeView.TeamNoticeViewObject?,
            val notificationEntryVisible: Boolean,
            val notificationType: NotificationEntry.Type,
            val notificationEntryViewObject: NotificationEntryView.NotificationEntryViewObject?,
            val renewBannerVisible: Boolean,
            val renewTitleSpannable: Spannable,
            val renewSubTitleSpannable: Spannable,
            val bottomBlankSpaceVisible: Boolean,
            val isShowRankList: Boolean
    )

    /**
     * Every field is reapplied on each call, except the two child view objects, which are skipped
     * when they are null.
     */
    fun bind(lessonHomeFeatureVo: LessonHomeFeatureViewObject,
             teamNoticeShowDetailAction: () -> Unit,
             onTeacherClick: ((Int, Boolean) -> Unit)?,
             lessonAccessoryHelper: AccessorySelector,
             onNotificationEntryClick: (() -> Unit)?,
             onRenewBannerClick: ThrottledClickListener) {
        findViewById<LineHeightTextView>(R.id.titleTextView).text = lessonHomeFeatureVo.title
        findViewById<TextView>(R.id.timeTextView).text = lessonHomeFeatureVo.timeDesc
        findViewById<LineHeightTextView>(R.id.classNameTextView).text = lessonHomeFeatureVo.className
        findViewById<LinearLayout>(R.id.classNameContainer).visibility = if (lessonHomeFeatureVo.classNameVisible) View.VISIBLE else View.GONE

        /**
         * Visibility is set apart from the content, so teacher rows are still rebuilt while the
         * container is GONE.
         */
        findViewById<LinearLayout>(R.id.teacherContainer).visibility = if (lessonHomeFeatureVo.teacherContainerVisible) View.VISIBLE else View.GONE
        renderTeachers(lessonHomeFeatureVo.teachers, lessonHomeFeatureVo.isTeamSale, onTeacherClick)

        renderLessonAccessories(lessonAccessoryHelper)

        // renew row
        findViewById<LinearLayout>(R.id.renewBannerView).visibility = if (lessonHomeFeatureVo.renewBannerVisible) View.VISIBLE else View.GONE
        findViewById<FakeBoldTextView>(R.id.renewTitleTextView).text = lessonHomeFeatureVo.renewTitleSpannable
        findViewById<TextView>(R.id.renewSubtitleTextView).text = lessonHomeFeatureVo.renewSubTitleSpannable
        /**
         * The banner and its button share one listener, so a tap on either runs the same renew
         * action.
         */
        findViewById<LinearLayout>(R.id.renewBannerView).setOnClickListener(onRenewBannerClick)
        findViewById<PressableTextView>(R.id.renewButton).setOnClickListener(onRenewBannerClick)

        // bottom blank space
        findViewById<View>(R.id.bottomBlankSpace).visibility = if (lessonHomeFeatureVo.bottomBlankSpaceVisible) View.VISIBLE else View.GONE

        // team notice
        findViewById<TeamNoticeView>(R.id.teamNoticeView).visibility = if (lessonHomeFeatureVo.teamNoticeVisible) View.VISIBLE else View.GONE
        /**
         * A null object leaves the team notice with whatever it was last bound with, while its
         * visibility still follows the flag above.
         */
        lessonHomeFeatureVo.teamNoticeViewObject?.let {
            findViewById<TeamNoticeView>(R.id.teamNoticeView).bind(it, teamNoticeShowDetailAction)
        }

        // notification entry view
        findViewById<NotificationEntryView>(R.id.notificationEntryView).visibility = if (lessonHomeFeatureVo.notificationEntryVisible) View.VISIBLE else View.GONE
        lessonHomeFeatureVo.notificationEntryViewObject?.let {
            findViewById<NotificationEntryView>(R.id.notificationEntryView).bind(it, onNotificationEntryClick)
        }
    }

    private fun renderTeachers(teachers: List<TeacherBasic>, isTeamSale: Boolean, onTeacherClick: ((Int, Boolean) -> Unit)?) {
        // Clearing first stops repeated bind calls from stacking teacher rows, and an empty list
        // leaves the container empty.
        findViewById<LinearLayout>(R.id.teacherContainer).removeAllViews()
        // Roles are shown only for team sales, in the gray color resource, and clicks go to
        // onTeacherClick, which may be null.
        TeacherListRenderer.addTeachers(
                teacherContainerView = findViewById(R.id.teacherContainer),
                teachers = teachers,
                showRole = isTeamSale,
                teacherRoleTextColor = ResourceUtils.getColor2(R.color.tutor_color_std_Gray_07),
                clickListener = onTeacherClick)
    }

    private fun renderLessonAccessories(accessorySelector: AccessorySelector) {
        // New listener objects are made on each bind, and each one only forwards a fixed Accessory
        // to the selector's listener.
        findViewById<PressableLinearLayout>(R.id.lessonMaterial).setOnClickListener(LessonMaterialClickListener(accessorySelector))
        findViewById<PressableLinearLayout>(R.id.lessonTest).setOnClickListener(LessonTestClickListener(accessorySelector))
        findViewById<PressableLinearLayout>(R.id.tagRecord).setOnClickListener(RecordAccessoryClickListener(accessorySelector))
        // The rank list row shows only while the selector reports RANK_LIST as checked, but its
        // click listener is attached either way.
        findViewById<PressableLinearLayout>(R.id.rankList).visibility = if (accessorySelector.isChecked(Accessory.RANK_LIST)) View.VISIBLE else View.GONE
        findViewById<PressableLinearLayout>(R.id.rankList).setOnClickListener(RankListAccessoryClickListener(accessorySelector))
    }

    /**
     * These read positions relative to the parent, so they return 0 until the view has been laid
     * out.
     */
    fun getTitleTop(): Int = findViewById<LineHeightTextView>(R.id.titleTextView).top
    fun getSubTitleBottom(): Int = findViewById<LinearLayout>(R.id.subTitleContainer).bottom
    fun getTeacherBottom(): Int = findViewById<LinearLayout>(R.id.teacherContainer).bottom

    fun getAccessoriesTop(): Int = findViewById<LinearLayout>(R.id.accessoriesContainer).top
    fun getAccessoriesBottom(): Int = findViewById<LinearLayout>(R.id.accessoriesContainer).bottom

    fun setHeaderPaddingTop(paddingTop: Int) {
        findViewById<LinearLayout>(R.id.headerContainer).apply {
            // Only the top padding changes; the other three sides are read back and passed in
            // unchanged.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Covers all four accessory rows; a disabled view does not run its click listener on touch, so
     * the listeners stay attached but are not reached.
     */
    fun setAccessoriesEnabled(enable: Boolean) {
        findViewById<PressableLinearLayout>(R.id.lessonMaterial).isEnabled = enable
        findViewById<PressableLinearLayout>(R.id.lessonTest).isEnabled = enable
        findViewById<PressableLinearLayout>(R.id.tagRecord).isEnabled = enable
        findViewById<PressableLinearLayout>(R.id.rankList).isEnabled = enable
    }

    /**
     * Like the position getters, this is 0 before layout.
     */
    fun getShadowHeight(): Int = findViewById<ImageView>(R.id.shadowImageView).height
}
