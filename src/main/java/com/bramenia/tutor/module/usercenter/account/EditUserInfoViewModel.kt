/*
 * Drives the screen that edits the nickname and avatar. updateNickname is the single entry point:
 * it checks connectivity, optionally uploads the avatar, then submits the nickname through the
 * same updateUserInfo call. Results reach the screen only through four LiveData streams (loading,
 * toast, error and finish), each backed by a private mutable source, and finish fires once every
 * requested step has succeeded. The view model passes itself to YTKApiImpl as the AuthProvider,
 * and invalidate cancels pending requests in both HttpClientManager and CallRegistry by the
 * getToken value.
 */
package com.bramenia.tutor.module.usercenter.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.api.YTKApiImpl
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.infra.api.callback.ErrorListener
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.network.HttpClientManager
import com.bramenia.tutor.infra.network.retrofit.CallRegistry
import com.bramenia.tutor.model.YTKUserInfo
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.asLiveData
import com.bramenia.tutor.viewmodel.toEvent
import com.zensazo.tutor.R

class EditUserInfoViewModel : BaseViewModel(), AuthProvider {

    private val loadingSource = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingSource.asLiveData()

    private val toastSource = MutableLiveData<Event<String>>()
    val toast: LiveData<Event<String>> = toastSource.asLiveData()

    private val errorSource = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = errorSource.asLiveData()

    private val finishSource = MutableLiveData<Event<Unit>>()
    val finish: LiveData<Event<Unit>> = finishSource.asLiveData()

    /**
     * Created on first use so the api receives this view model as its AuthProvider; the avatar
     * step and the nickname step share this one instance.
     */
    private val userInfoApi by lazy {
        YTKApiImpl(this)
    }

    /**
     * With no network only a toast is emitted and nothing is sent. A null or blank avatarId skips
     * the upload. Otherwise the nickname is submitted only from the avatar success callback, so
     * after a failed upload it is never sent, and withAvatar is true only on this path.
     */
    fun updateNickname(avatarId: String?, nickName: String) {
        if (!NetworkHelper2.isNetworkAvailable()) {
            toastSource.value = ResourceUtils.getString(R.string.tutor_api_net_error).toEvent()
        } else {
            if (avatarId.isNullOrBlank()) {
                submitNickname(nickName, false)
            } else {
                uploadAvatar(avatarId, object : ValueCallback2<YTKUserInfo> {
                    override fun accept(userInfo: YTKUserInfo) {
                        submitNickname(nickName, true)
                    }
                })
            }
        }
    }

    private fun uploadAvatar(avatarId: String?, callback: ValueCallback2<YTKUserInfo>) {
        // Raised here and cleared by the error listener below or by the success or error path of
        // submitNickname.
        loadingSource.value = true
        // The body carries only avatarId; the nickname goes out in a second, separate
        // updateUserInfo call.
        val userInfo = YTKUserInfo().apply {
            this.avatarId = avatarId
        }
        userInfoApi.updateUserInfo(GsonHelper.toJson2(userInfo), DataHandler<YTKUserInfo>(callback,
                object : ErrorListener {
                    override fun onError(exception: NetApiException): Boolean {
                        toastSource.value = ResourceUtils.getString(R.string.tutor_upload_avatar_failed).toEvent()
                        loadingSource.value = false
                        return true
                    }
                }, YTKUserInfo::class.java))
    }

    private fun submitNickname(nickName: String, withAvatar: Boolean) {
        val userInfo = YTKUserInfo().apply {
            this.nickname = nickName
        }
        val callback = object : ValueCallback2<YTKUserInfo> {
            override fun accept(userInfo: YTKUserInfo) {
                // Picks one of two fixed path strings by withAvatar; for example, an edit that
                // included an avatar sends the setNameAndPortraitSuccess path.
                errorSource.value = (if (withAvatar) "/click/personalInfo/setNameAndPortraitSuccess" else "/click/personalInfo/setNameSuccess").toEvent()
                toastSource.value = ResourceUtils.getString(R.string.tutor_upload_user_info_success).toEvent()
                loadingSource.value = false
                // Emitted last, after the toast and loading updates have been set.
                finishSource.value = Unit.toEvent()
            }
        }
        val errorListener = object : ErrorListener {
            override fun onError(exception: NetApiException): Boolean {
                // map the server's error code to a user-facing message
                when (exception.code) {
                    400 -> {
                        toastSource.value = ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_length_exceed).toEvent()
                    }
                    403 -> {
                        toastSource.value = ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_contain_sensitive_words).toEvent()
                    }
                    // 901 shares the offline message that the connectivity check in updateNickname
                    // shows.
                    901 -> {
                        toastSource.value = ResourceUtils.getString(R.string.tutor_api_net_error).toEvent()
                    }
                    else -> {
                        // Any other code, for example 500, falls back to the generic
                        // nickname-failure text.
                        toastSource.value = ResourceUtils.getString(R.string.tutor_upload_nickname_failed).toEvent()
                    }
                }
                loadingSource.value = false
                return true
            }
        }
        userInfoApi.updateUserInfo(GsonHelper.toJson2(userInfo), DataHandler<YTKUserInfo>(callback, errorListener, YTKUserInfo::class.java))

    }

    override fun invalidate() {
        // cancel pending requests tagged with this view model's token
        HttpClientManager.cancelRequests(token)
        CallRegistry.instance.cancelByTag(token)
    }

    /**
     * Uses toString() as the identity; invalidate cancels with the same value, so it has to stay
     * stable for the view model's lifetime.
     */
    override fun getToken(): String {
        return toString()
    }
}
