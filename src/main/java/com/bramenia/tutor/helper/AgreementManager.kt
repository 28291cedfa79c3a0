/*
 * Records in a dedicated preferences store whether the privacy policy and service agreement dialog
 * has been shown, and opens that dialog for an activity. The flag defaults to false until written.
 * showDialog only builds and shows a PolicyDialog, so the caller records the shown state through
 * setPolicyShown.
 */
package com.bramenia.tutor.helper

import android.content.DialogInterface
import com.bramenia.tutor.infra.activity.BaseActivity
import com.bramenia.tutor.infra.prefs.PrefsStore

class AgreementManager {

    /**
     * 是否已弹过隐私政策和服务协议
     */
    fun isPolicyShown(): Boolean =
        agreementConfigPrefHelper.getBoolean(Constants.KEY_POLICY_SHOWED, false)


    /**
     * 记录是否已弹过隐私政策和服务协议
     */
    fun setPolicyShown(isShown: Boolean) {
        agreementConfigPrefHelper.putBoolean(Constants.KEY_POLICY_SHOWED, isShown)
    }

    fun showDialog(activity: BaseActivity, positiveCallback: (dialog: DialogInterface) -> Unit,
                   negativeCallback: (dialog: DialogInterface) -> Unit) {
        val dialog = PolicyDialog(activity, positiveCallback, negativeCallback)
        dialog.show()
    }

    /**
     * Lazy, so the store is opened only when isPolicyShown or setPolicyShown first runs.
     */
    private val agreementConfigPrefHelper: PrefsStore by lazy { PrefsStore(Constants.KEY_PREFS_AGREEMENT_CONFIG) }

    companion object

    object Constants {
        const val KEY_PREFS_AGREEMENT_CONFIG = "agreement_config"

        const val KEY_POLICY_SHOWED = "privacy_policy_showed"
    }
}
