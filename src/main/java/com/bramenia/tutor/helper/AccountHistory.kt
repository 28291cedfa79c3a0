/*
 * Keeps up to six recently used accounts in an LRU cache, loaded from preferences as JSON on first
 * use and saved back after each remembered login. showAccountPopup lists the cached accounts
 * newest first; picking one logs out the current user and logs in with that account's stored name
 * and password. The login result then goes to the login-finishing flow.
 */
package com.bramenia.tutor.helper

import android.util.LruCache
import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import com.vallenix.tutor.user.helper.UserHelper
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.fromJson2
import com.bramenia.android.common.helper.toJson2
import com.bramenia.android.common.util.RsaEncryptor
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.helper.sharedlogin.UserLoginHelper
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.prefs.PrefsStore

object AccountHistory {
    private var prefsName = "saved_account"
    private var accountsKey = "saved_account"
    private var maxSize = 6
    /**
     * Capacity counts entries, so a seventh distinct user name evicts the least recently used one.
     */
    private val recentAccounts: LruCache<String, AccountInfo> = LruCache(maxSize)

    init {
        loadAccounts()
    }

    fun showAccountPopup(anchorView: View, baseFragment: BaseFragment, finishOnLogin: Boolean) {
        val popupWindow = ListPopupWindow(anchorView.context)
        // The snapshot is ordered from least to most recently used, so reversing it puts the
        // latest account at the top.
        val accountMap = recentAccounts.snapshot()
        val accountList = ArrayList(accountMap.values)
        accountList.reverse()
        // With no saved accounts the method returns before any popup is shown.
        if(accountList.isEmpty()) return
        popupWindow.setAdapter(AccountListAdapter(accountList))
        popupWindow.setOnItemClickListener(AccountItemClickListener(popupWindow, baseFragment, finishOnLogin))
        popupWindow.isModal = true
        popupWindow.anchorView = anchorView
        popupWindow.setContentWidth(ScreenUtils.dpToPx(200F))
        popupWindow.show()
    }

    fun rememberAccount(userName: String, password: String, passwordEncrypted: Boolean) {
        // A typed password is kept only in the encrypted form that the login request sends, which
        // a later login from the list sends as it is.
        val savedPassword = if (passwordEncrypted) password else RsaEncryptor.encrypt(password)
        // Putting an existing user name replaces its entry and makes it the most recent.
        recentAccounts.put(userName, AccountInfo(userName, savedPassword, true))
        persistAccounts()
    }

    private class AccountListTypeToken : TypeToken<ArrayList<AccountInfo>>()

    private fun loadAccounts() {
        /**
         * An empty default covers the first run, and the null-safe loop skips a result that did
         * not parse. Replaying the list in stored order restores the saved recency.
         */
        val accounts = PrefsStore.forName(prefsName).getString(accountsKey, "")
                .fromJson2<ArrayList<AccountInfo>>(AccountListTypeToken().type)
        accounts?.forEach{ recentAccounts.put(it.userName, it) }
    }

    private fun persistAccounts() {
        // The whole cache is written in least-to-most recent order, which the load above depends
        // on.
        PrefsStore.forName(prefsName).putString(accountsKey,
                ArrayList(recentAccounts.snapshot().values).toJson2())
    }

    private class AccountItemClickListener(private val popupWindow: ListPopupWindow,
                                           private val fragment: BaseFragment,
                                           private val finishOnLogin: Boolean): AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            popupWindow.dismiss()
            UserHelper.logout()
            // The click handler relies on each row view carrying its AccountInfo as its tag.
            val accountInfo = view.tag as AccountInfo
            UserLoginHelper.loginWithAccount(
                    fragment,
                    accountInfo.userName,
                    accountInfo.password,
                    accountInfo.passwordEncrypted,
                    ValueCallback2<User> { user -> UserLoginHelper(fragment).loginThenFinish(user, finishOnLogin, null) },
                    null
            )
        }
    }
}
