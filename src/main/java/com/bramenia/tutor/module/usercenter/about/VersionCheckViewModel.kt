/*
 * Fetches the newest app version from a VersionCheckStore inside a coroutine and exposes it, along
 * with a loading flag, as read-only LiveData. checkVersion cancels any running fetch before
 * starting a new one, so only the latest request can post a version. cancelCheck stops the current
 * fetch without starting another.
 */
package com.bramenia.tutor.module.usercenter.about

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.common.versionchecker.NewAppVersion
import com.bramenia.android.common.versionchecker.VersionCheckStore
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.asReadOnly
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VersionCheckViewModel(
    private val versionRepo: VersionCheckStore
) : BaseViewModel() {

    private var job: Job? = null

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState.asReadOnly()

    private val versionData = MutableLiveData<NewAppVersion>()
    val latestVersion: LiveData<NewAppVersion> = versionData.asReadOnly()

    fun checkVersion(silent: Boolean) {
        // Silent checks leave the loading flag untouched, both here and in finally.
        if (!silent) {
            loadingState.value = true
        }
        // Cancelling first keeps an older fetch from overwriting a newer result.
        job?.cancel()
        job = launch {
            try {
                // On a TutorApiException, latestVersion keeps its previous value.
                versionData.value = versionRepo.fetchAppVersion(emptyMap())
            } catch (e: TutorApiException) {
                // API errors are ignored here
            } finally {
                // Runs after success or failure, so a non-silent loading state is reset either
                // way.
                if (!silent) {
                    loadingState.value = false
                }
            }
        }
    }


    fun cancelCheck() {
        job?.cancel()
        job = null
    }

    @SuppressLint("SimpleDateFormat")
    fun currentYear(): String? {
        // Uses the device's default locale and time zone.
        return SimpleDateFormat("yyyy").format(Date())
    }

}
