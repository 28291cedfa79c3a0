/*
 * Reports the register-or-login behavior unless its preference flag is already set.
 * sendRegisterOrLogin checks login state and the flag, then sendBehavior either posts through
 * KeyBehaviorApi or, while OAID is not initialized, queues a retry. Queued retries live in
 * pendingActions and run on each ForegroundTracker start event. A success sets the flag and drops
 * the retry, while an error queues the retry again.
 */
package com.bramenia.tutor.module.keyBehavior

import com.vallenix.tutor.module.appdirect.IdentifyInfoProvider
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.helper.ForegroundTracker
import com.bramenia.android.common.util.OaidHelper
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.prefs.PreferenceUtils

object KeyBehaviorManager {

    /**
     * Reads a persisted flag; the default of false means an unknown key counts as not sent.
     */
    private fun isSent(key: String): Boolean {
        return PreferenceUtils.AppStatusPrefs.getAppFlag(key, false)
    }

    @JvmStatic
    fun triggerRegisterOrLogin() {
        sendRegisterOrLogin()
    }

    /**
     * Each entry re-runs sendRegisterOrLogin, so its login and flag checks are applied again
     * rather than sending directly.
     */
    private val pendingActions = ArrayList<() -> Unit>()

    @JvmStatic
    fun sendRegisterOrLogin() {
        if (!UserHelper.isLoggedIn()) return
        if (isSent("KEY_BEHAVIOR_REGISTER_OR_LOGIN_SENT")) return
        sendBehavior(KeyBehaviorType.REGISTER_OR_LOGIN, "KEY_BEHAVIOR_REGISTER_OR_LOGIN_SENT")
    }



    private fun onSwitchForeground() {
        pendingActions.forEach { it.invoke() }
    }

    private fun sendBehavior(
        type: KeyBehaviorType,
        key: String
    ) {
        if (!OaidHelper.isInitialized()) {
            scheduleBehavior(type)
            return
        }
        KeyBehaviorApi(null).reportKeyBehavior(
            IdentifyInfoProvider.buildIdentifyInfo(),
            OaidHelper.getOaid(),
            type.value,
            SendCallback(key, type)
        )
    }

    private fun scheduleBehavior(
        type: KeyBehaviorType
    ) {
        // The listener is added on every scheduling call and removed only in removePending, once
        // pendingActions is empty.
        ForegroundTracker.addStartListener(this::onSwitchForeground)
        when (type) {
            KeyBehaviorType.REGISTER_OR_LOGIN -> {
                // Kotlin function references to the same function on the same receiver compare
                // equal, so this check keeps at most one retry entry.
                if (!pendingActions.contains(KeyBehaviorManager::sendRegisterOrLogin)) {
                    pendingActions += KeyBehaviorManager::sendRegisterOrLogin
                }
            }
        }
    }

    private fun removePending(
        type: KeyBehaviorType
    ) {
        when (type) {
            KeyBehaviorType.REGISTER_OR_LOGIN -> pendingActions -= KeyBehaviorManager::sendRegisterOrLogin
        }
        if(pendingActions.isEmpty()) {
            ForegroundTracker.removeStartListener(this::onSwitchForeground)
        }
    }

    private class SendCallback(
        private val key: String,
        private val type: KeyBehaviorType
    ) : ApiCallback<Unit>() {

        override fun onSuccess(result: Unit) {
            super.onSuccess(result)
            // Once this flag is stored, later sendRegisterOrLogin calls return before sending.
            PreferenceUtils.AppStatusPrefs.setAppFlag(key, true)
            removePending(type)
        }
        override fun onError(apiError: ApiError2) {
            super.onError(apiError)
            scheduleBehavior(type)
        }
    }
}
