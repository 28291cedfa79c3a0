/*
 * Drives a settings screen with two switches, the SMS notify config and the check status, backed
 * by ClassNotifyRepository. refreshStatus loads both at the same time and reports one combined
 * Resource state, while each load also publishes its own switch item. Each setter writes one
 * value. On success it emits a one-shot result event; on failure it emits an error event and
 * resets that switch item.
 */
package com.bramenia.tutor.module.usercenter.classnotify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.widget.business.SettingItemViewObject
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.asEvent
import com.bramenia.tutor.viewmodel.readOnly

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ClassNotifyViewModel(private val mRepo: ClassNotifyRepository) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<Resource<Unit>>()
    val state: LiveData<Resource<Unit>> = stateLiveData.readOnly()

    private val configStatusLiveData = MutableLiveData<SettingItemViewObject>()
    val configStatus: LiveData<SettingItemViewObject> = configStatusLiveData.readOnly()

    private val checkStatusLiveData = MutableLiveData<SettingItemViewObject>()
    val checkStatus: LiveData<SettingItemViewObject> = checkStatusLiveData.readOnly()

    private val errorEventLiveData = MutableLiveData<Event<NetApiException>>()
    val errorEvent: LiveData<Event<NetApiException>> = errorEventLiveData.readOnly()

    private val submitResultLiveData = MutableLiveData<Event<Boolean>>()
    val submitResult: LiveData<Event<Boolean>> = submitResultLiveData.readOnly()

    private val toggleResultLiveData = MutableLiveData<Event<Boolean>>()
    val toggleResult: LiveData<Event<Boolean>> = toggleResultLiveData.readOnly()


    // Most recent failure of a load, reported when refreshStatus fails
    private var lastError: TutorApiException? = null

    /**
     * Both loads start as async children and are awaited in turn, so state becomes success only
     * when both return true. If either fails, state takes its error from lastError: for example,
     * if the SMS load succeeds and the check load throws, the check exception becomes the error.
     */
    fun refreshStatus() = launch {
        stateLiveData.value = Resource.loading()
        val smsJob = async { loadSmsConfig() }
        val checkJob = async { loadCheckStatus() }
        val smsSuccess = smsJob.await()
        val checkSuccess = checkJob.await()
        if (smsSuccess && checkSuccess) {
            stateLiveData.value = Resource.success()
        } else {
            val error = lastError
            // lastError is never cleared, so when both loads fail it holds whichever wrote last.
            // An empty NetApiException is used only if lastError is still null.
            val netApiException = error?.toApiError()?.toNetApiException() ?: NetApiException()
            stateLiveData.value = Resource.error(netApiException)
        }
    }

    /**
     * Returns false instead of rethrowing a TutorApiException, so one failed load does not cancel
     * its sibling in refreshStatus; other exception types still propagate.
     */
    internal suspend fun loadSmsConfig(): Boolean {
        return try {
            val smsConfig = mRepo.fetchSmsConfig()
            configStatusLiveData.value = smsConfig.toViewObject()
            true
        } catch (e: TutorApiException) {
            lastError = e
            false
        }
    }

    internal suspend fun loadCheckStatus(): Boolean {
        return try {
            val status = mRepo.fetchCheckStatus()
            checkStatusLiveData.value = SettingItemViewObject(status)
            true
        } catch (e: TutorApiException) {
            lastError = e
            false
        }
    }

    fun setNotifyEnabled(enabled: Boolean) = launch {
        try {
            // The repository takes a disabled flag, so the value is inverted: enabled true sends
            // setSmsDisabled(false).
            mRepo.setSmsDisabled(!enabled)
            // The event carries the requested value, not a value read back from the repository.
            submitResultLiveData.value = enabled.asEvent()
        } catch (e: TutorApiException) {
            errorEventLiveData.value = e.toApiError().toNetApiException().asEvent()
            // Revert the switch to its previous state
            configStatusLiveData.value = SmsConfig(enabled).toViewObject()
        }
    }

    fun toggleNotify(enabled: Boolean) = launch {
        try {
            // Unlike setNotifyEnabled, the flag is passed through without inversion.
            mRepo.setCheckEnabled(enabled)
            toggleResultLiveData.value = enabled.asEvent()
        } catch (e: TutorApiException) {
            errorEventLiveData.value = e.toApiError().toNetApiException().asEvent()
            // Revert the switch to its previous state
            checkStatusLiveData.value = SettingItemViewObject(!enabled)
        }
    }
}
