/*
 * Gates account modification behind a risk-control check on the server. checkPermission runs when
 * the view is created and again when the entrance screen returns RESULT_OK for request code 1.
 * While it runs a status dialog is shown. On success the next-step button is enabled and
 * activated; on failure it is enabled but not activated, and the server message is kept in
 * errorMessage. A click then needs a network, and either shows that stored message or opens
 * ModifyAccountEntranceFragment.
 */
package com.bramenia.tutor.module.usercenter.security

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.api.StudentProfileApi
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ErrorListener
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.zensazo.tutor.R

/**
 *
 * Fragment of modify account
 * <p>
 *
 */
class ModifyAccountTipFragment : BaseFragment() {

    /**
     * Null until a failed check carries exception data. A later success does not clear it, but the
     * activated button then skips showing it.
     */
    private var errorMessage: String? = null

    /**
     * Inflating through a ContextThemeWrapper makes the layout use the
     * tutor_AppTheme_modifyAccountTip style instead of the host activity's theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val wrapper = ContextThemeWrapper(inflater.context, R.style.tutor_AppTheme_modifyAccountTip)
        val platformInflater = LayoutInflater.from(wrapper)
        return super.onCreateView(platformInflater, container, savedInstanceState)
    }

    override val layoutId: Int
        get() = R.layout.tutor_fragment_account_modify_confirm

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPermission()
        view.findViewById<PressableTextView>(ResourceIds.ViewIds.btnNextStep)!!.setOnClickListener {
            if (!NetworkHelper2.isNetworkAvailable()) {
                ToastUtils.show(ResourceUtils.getString(R.string.tutor_api_net_error))
                return@setOnClickListener
            }
            // The check result lives in isActivated, not isEnabled. Both callbacks enable the
            // button, so after a failure it still reacts and can repeat the stored message.
            if (!view.findViewById<PressableTextView>(ResourceIds.ViewIds.btnNextStep)!!.isActivated) {
                val msg = errorMessage
                if (msg != null) {
                    ToastUtils.show(msg)
                }
            } else {
                // request code 1: the check is run again when the entrance returns RESULT_OK
                launch(ModifyAccountEntranceFragment::class.java, null, 1)
            }
        }
        view.findViewById<TitleNavigation>(ResourceIds.ViewIds.titleNavigation)!!.onLeftClickListener = {
            activity?.onBackPressed()
        }
    }

    /**
     * Any other request code or result code falls through to the base class, leaving the button
     * state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            checkPermission()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun checkPermission() {
        // The status dialog is dismissed in both callbacks, so every response, good or bad, closes
        // it.
        showStatusDialog("")
        val api: StudentProfileApi = StudentProfileApi(this)
        api.updateRiskControl(SuccessOnlyCallback(
                SuccessOnlyCallback.SuccessListener {
                    dismissStatusDialog()
                    // If the view is gone when the response arrives, the button update is skipped.
                    view?.let {
                        it.findViewById<PressableTextView>(ResourceIds.ViewIds.btnNextStep)!!.isEnabled = true
                        it.findViewById<PressableTextView>(ResourceIds.ViewIds.btnNextStep)!!.isActivated = true
                    }
                }, ErrorListener { err: NetApiException ->
            dismissStatusDialog()
            view?.let {
                it.findViewById<PressableTextView>(ResourceIds.ViewIds.btnNextStep)!!.isEnabled = true
                it.findViewById<PressableTextView>(ResourceIds.ViewIds.btnNextStep)!!.isActivated = false
                // The toast and errorMessage update need the fragment to be attached. A failure
                // without apiExceptionData still deactivates the button but keeps any earlier
                // message.
                if (isAdded) {
                    if (err.apiExceptionData != null) {
                        val data = err.apiExceptionData
                        if (data != null) {
                            ToastUtils.show(getActivity(), data.message)
                            errorMessage = data.message
                        }
                    }
                }
            }
            true
        }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
