/*
 * The flow runs in one line: onViewCreated starts the grades request, and its result builds the
 * phase rows. A tap goes through onGradeClick to UserHelper.updateGrade, and a successful save
 * either finishes the screen or launches SelectSchoolFragment, whose return in onActivityResult
 * finishes it. A loading dialog brackets each of the two network calls. selectedCheckIcon is the
 * only state kept between calls, and it tracks the one visible check icon across all phase views.
 */
package com.bramenia.tutor.module.usercenter.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.tutor.user.api.UserProfileApi
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.util.AssertHelper
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.api.base.ApiLogger
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.gradeselect.model.AllGrades
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.module.userStart.SelectSchoolFragment
import com.bramenia.tutor.module.usercenter.account.ui.GradeSettingPhaseView
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.tutor_fragment_grade_setting.*

/**
 * The grade-setting screen that the account page opens for its grade row (the AccountClosure*
 * files name it AccountAspect): it loads every study phase with its grades, shows one
 * [GradeSettingPhaseView] per phase with the current grade checked, and saves the grade picked.
 * When the user has no school for the new grade's study phase, the school picker follows; the
 * screen finishes with RESULT_OK once the grade (and school) are set.
 */
class AccountAspect : BaseFragment() {

    // Null until a phase view reports the current grade's icon or a row is tapped; there is one
    // such icon for the whole screen, not one per phase.
    private var selectedCheckIcon: View? = null

    override val layoutId: Int
        get() = R.layout.tutor_fragment_grade_setting

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAllGrades()
    }

    private fun loadAllGrades() {
        showStatusDialog(R.string.tutor_loading)
        UserProfileApi(ApiLogger.getInstance()).getGrades(object : ClassResultCallback<AllGrades>() {
            override fun getResultClass(): Class<AllGrades> = AllGrades::class.java

            override fun onResult(result: AllGrades) {
                onAllGrades(result)
            }

            override fun onFinish() {
                dismissStatusDialog()
            }
        })
    }

    private fun onAllGrades(allGrades: AllGrades) {
        // The synthetic view lookup gives null once the view is gone, so a response that arrives
        // after that is dropped.
        val container = gradeSettingContainer ?: return
        // Clearing first keeps a second load from stacking a second set of rows.
        container.removeAllViews()
        val currentGrade = UserHelper.getGrade()
        // Null phases build no rows, and the screen then stays empty.
        for (phase in allGrades.phases ?: emptyList<AllGrades.PhaseWithGrades>()) {
            val phaseView = GradeSettingPhaseView(container.context)
            // A non-null return marks the row of the current grade; if more than one phase returns
            // one, the last phase wins.
            val checkIcon = phaseView.bindPhase(phase, currentGrade)
            if (checkIcon != null) {
                selectedCheckIcon = checkIcon
            }
            phaseView.setDelegate { icon, grade -> onGradeClick(icon, grade) }
            container.addView(phaseView)
        }
    }

    private fun onGradeClick(checkIcon: View, grade: Grade) {
        // The phase view shows the clicked row's icon; the previous selection is hidden here.
        if (selectedCheckIcon !== checkIcon) {
            // Example: tapping a grade in another phase hides the check shown in the first phase
            // before the new icon becomes the tracked one.
            selectedCheckIcon?.visibility = View.GONE
            selectedCheckIcon = checkIcon
        }
        // Read again here rather than reused from onAllGrades, so the comparison uses the grade
        // stored at tap time.
        val currentGrade = UserHelper.getGrade()
        // Nothing to update when the user already has the selected grade
        if (currentGrade != null && currentGrade.id == grade.id) {
            // Finishes with RESULT_OK even without a save, so the caller gets the same result
            // either way.
            finishSetting()
            return
        }
        updateGrade(grade)
    }

    private fun updateGrade(grade: Grade) {
        showStatusDialog(R.string.tutor_loading)
        UserHelper.updateGrade(grade, { updatedGrade ->
            dismissStatusDialog()
            val user = UserHelper.getCurrentUser()
            if (user == null) {
                // With no current user the save's result is not acted on: the dialog is already
                // gone and the screen stays open.
                AssertHelper.assertTrue(false, "User cannot be null.")
                return@updateGrade
            }
            // Ask for a school when none is set for the new study phase
            if (user.getSchoolByPhase(updatedGrade.studyPhase) != null) {
                finishSetting()
            } else {
                showSchoolSetting(updatedGrade.studyPhase)
            }
            // The route is opened after every successful save, in both branches, after
            // finishSetting or the school launch.
            RouteBuilder.create().openUrl("/event/editPersonalInfo/setGrade/success")
        }, { message: String?, _: NetApiException? ->
            dismissStatusDialog()
            // On failure the toast shows the message and the screen stays, so another grade can be
            // tapped.
            ToastUtils.show(this, message)
        })
    }

    private fun showSchoolSetting(studyPhase: StudyPhase) {
        launch(SelectSchoolFragment::class.java, SelectSchoolFragment.createBundle(studyPhase), REQUEST_CODE_SELECT_SCHOOL)
    }

    private fun finishSetting() {
        setResultAndFinish(Activity.RESULT_OK, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SELECT_SCHOOL) {
            // The grade is already saved; the screen closes whether or not a school was picked.
            finishSetting()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Only compared in onActivityResult; any other request code goes to the superclass.
         */
        private const val REQUEST_CODE_SELECT_SCHOOL = 5
    }
}
