package com.bramenia.tutor.module.usercenter.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.avatar.AvatarUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.module.userStart.SelectSchoolFragment
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.tutor_fragment_account_info.*

class AccountInfoFragment: BaseViewFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUserInfo()
    }

    override val layoutId: Int get() {
        return R.layout.tutor_fragment_account_info
    }

    private fun updateUserInfo() {
        // With no current user the listeners are never attached, so every row stays inert until
        // the view is rebuilt.
        val user = UserHelper.getCurrentUser() ?: return

        AvatarUtils.displayAvatarDefault(user.avatar, avatar)
        avatarContainer.setOnClickListener({
            // Teacher and assistant accounts are blocked from editing avatar and nickname here;
            // school, grade and address stay editable for them.
            if (user.userType === User.UserType.teacher ||
                    user.userType === User.UserType.assistant) {
                showProhibitionOfModificationDialog()
                return@setOnClickListener
            }
            launch(MyAvatarFragment::class.java, null, REQUEST_CODE_AVATAR)
            RouteBuilder.create().openUrl("/click/editPersonalInfo/myPortrait")
        })

        modifyNickname.setDesc(user.nickname)
        modifyNickname.setOnClickListener({
            if (user.userType === User.UserType.teacher ||
                    user.userType === User.UserType.assistant) {
                showProhibitionOfModificationDialog()
                return@setOnClickListener
            }
            launch(ModifyNicknameFragment::class.java, null, REQUEST_CODE_MODIFY_NICKNAME)
            RouteBuilder.create().openUrl("/click/editPersonalInfo/myName")
        })

        updateSchoolAndGradeView()

        school.setOnClickListener({
            setSchool()
            RouteBuilder.create().openUrl("/click/editPersonalInfo/mySchool")
        })

        grade.setOnClickListener({
            launch(AccountAspect::class.java, null, REQUEST_CODE_GRADE)
            RouteBuilder.create().openUrl("/click/editPersonalInfo/myGrade")
        })

        address.setOnClickListener({
            val fragment = ServiceLocator.getAddressService().getAddressFragment()
            launch(fragment, null)
            RouteBuilder.create().openUrl("/click/editPersonalInfo/addressManagement")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The avatar is reloaded whatever the result code, so a cancelled edit just redraws
            // the current avatar.
            REQUEST_CODE_AVATAR -> AvatarUtils.displayAvatarDefault(UserHelper.getCurrentUser()?.avatar, avatar)
            REQUEST_CODE_SELECT_SCHOOL -> if (resultCode == Activity.RESULT_OK) {
                updateSchoolAndGradeView()
                ToastUtils.show(ResourceUtils.getString(R.string.tutor_setting_success))
            }
            REQUEST_CODE_MODIFY_NICKNAME -> if (resultCode == Activity.RESULT_OK) {
                val nickName = data?.getStringExtra("nickName")
                // The cast assumes the result Intent carries a "nickName" string whenever the
                // result is OK; a missing extra or null data fails here rather than showing blank.
                modifyNickname.setDesc(nickName as CharSequence)
            }
            // Grade refreshes regardless of result code, unlike school, which only refreshes and
            // toasts on RESULT_OK.
            REQUEST_CODE_GRADE -> updateSchoolAndGradeView()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setSchool() {
        val user = UserHelper.getCurrentUser()
        // School choices depend on the study phase, so picking a school is refused until a phase
        // other than NONE is set.
        if (user != null && user.studyPhase !== StudyPhase.NONE) {
            launch(SelectSchoolFragment::class.java, SelectSchoolFragment.createBundle(user.studyPhase), REQUEST_CODE_SELECT_SCHOOL)
        } else {
            ToastUtils.show(this, "请先设置学习阶段")
        }
    }

    private fun updateSchoolAndGradeView() {
        val user = UserHelper.getCurrentUser()
        if (user != null) {
            // Missing school or grade shows as an empty description rather than keeping the
            // previous text.
            school.setDesc(user.school?.name ?: "")
            grade.setDesc(user.grade?.name ?: "")
        }
    }

    private fun showProhibitionOfModificationDialog() {
        // The dialog needs a host activity; when detached, the tap does nothing.
        val activity = activity
        if (activity != null) {
            ConfirmDialog(activity)
                    .setDescription("该帐号为老师帐号，不能在学生客户端上修改头像和姓名")
                    .setPositiveButton("我知道了")
                    .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Each request code must stay distinct so onActivityResult can route results; unknown
         * codes go to the superclass.
         */
        private const val REQUEST_CODE_AVATAR = 1001
        private const val REQUEST_CODE_MODIFY_NICKNAME = 6
        private const val REQUEST_CODE_SELECT_SCHOOL = 5
        private const val REQUEST_CODE_GRADE = 144
    }
}
