/*
 * Lets the user edit their nickname, with the fragment acting as the view for
 * ModifyNickNamePresenter. Once the view exists, it hides the right title-bar button, wires that
 * button to submit, and asks the presenter to check whether editing is allowed. The presenter then
 * calls back through setCanModify, setNickName, setTips, the loading hooks and showToast.
 * Submitting validates the input and sends a serialized YTKUserInfo holding only the new nickname.
 * finishEdit then refreshes the current user and returns the new name under the "nickName" extra.
 */
package com.bramenia.tutor.module.usercenter.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.helper2.hideSoftInput
import com.bramenia.android.common.helper2.showSoftInput
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.navigation.ConfirmNavigation
import com.bramenia.tutor.infra.widget.text.ClearableEditText
import com.bramenia.tutor.model.YTKUserInfo
import com.bramenia.tutor.module.userStart.login.helper.AccountHelper
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.tutor_fragment_modify_nickname.*

/**
 * des: 修改用户昵称
 */

class ModifyNicknameFragment : BaseFragment(), ModifyNickNamePresenter.IView {

    // Lazy, so the presenter is first built by the onViewCreated call below.
    private val presenter by lazy { ModifyNickNamePresenter(this) }
    //原昵称，未修改时点击确定直接返回
    private var nickName:String? = null

    override val layoutId: Int
        get() = R.layout.tutor_fragment_modify_nickname

    override fun setTips(time: String) {
        modifyNicknameTips.text = time
    }

    override fun showToast(string: String) {
        ToastUtils.showToast(this, string)
    }

    override fun showLoading(message: String) {
        showStatusDialog(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the keyboard shown and the layout unresized while editing.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // The button stays hidden until setCanModify(true) shows it, so submit is only reachable
        // once editing is allowed.
        titleBar.hideRight()
        titleBar.onRightClickListener = { updateNickNameNew() }

        setupInput()


        presenter.updateNickByUpdateTime()

    }


    override fun onDestroyView() {
        // Detaches before the views are torn down, since the callbacks here touch synthetic views.
        presenter.detachView(this)
        super.onDestroyView()
    }

    private fun updateNickNameNew() {
        val nickNameNew = nicknameInput.text.toString()
        val error = AccountHelper.validateNickname(nickNameNew)
        // A null or blank result means the nickname passed validation; anything else is shown as
        // the error.
        if(!error.isNullOrBlank()) {
            ToastUtils.showToast(activity, error)
            return
        }

        // The comparison is untrimmed, so "Tom " against "Tom" counts as a change and is uploaded.
        if (TextUtils.equals(nickNameNew ,nickName)) {
            setResultAndFinish(Activity.RESULT_CANCELED, null)
            return
        }

        val info = YTKUserInfo()
        info.nickname = nickNameNew
        val map  = GsonHelper.toJson2(info);

        presenter.uploadNickInfo2Server(map)

    }

    private fun setupInput() {
        nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only input such as "  " trims to empty and disables the button.
                titleBar.setRightEnabled(s.toString().trim().isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun setCanModify(canUpdate: Boolean) {
        canUpdateUserNick(canUpdate)
    }

    private fun canUpdateUserNick(canUpdate: Boolean) {

        if (canUpdate == true ) {
            titleBar.showRight()
            nicknameInput.isEnabled = true
            // The clear icon appears only when the field already holds text, e.g. the name set by
            // setNickName.
            nicknameInput.setClearIconVisable(nicknameInput.text.toString().length > 0)
            this.context?.let { showSoftInput(it, nicknameInput) };
        } else {
            nicknameInput.isEnabled = false
            nicknameInput.setClearIconVisable(false)
            this.context?.let { hideSoftInput(it, nicknameInput) };
        }
    }


    override fun setNickName(oldNickName: String?) {
        nickName = oldNickName
        nicknameInput.setText(nickName)
        // Puts the cursor at the end; a null name gives 0.
        nicknameInput.setSelection(nickName?.length ?: 0)
    }

    override fun finishEdit() {
        val intent = Intent()
        // Reads the field at callback time, which is the text that was submitted.
        intent.putExtra("nickName", nicknameInput.text.toString())
        UserHelper.refreshCurrentUser(activity, null);

        setResultAndFinish(Activity.RESULT_OK, intent)
    }

    override fun hideLoading() {
        dismissStatusDialog()
    }


}
