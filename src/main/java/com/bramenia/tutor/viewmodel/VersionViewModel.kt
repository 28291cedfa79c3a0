/*
 * Fetches version info on demand and exposes it as LiveData: a loading flag and the current
 * version. Each checkVersion call raises loading, posts the fetched version (or null after a
 * TutorApiException), and lowers loading in finally.
 */
package com.bramenia.tutor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.tutor.app.version.AppVersionRepository
import com.bramenia.android.common.versionchecker.CurrentVersion
import com.bramenia.android.common.versionchecker.VersionCheckStore
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.launch

class VersionViewModel(private val versionRepo: VersionCheckStore) : BaseViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading.asLiveData()

    private val _version = MutableLiveData<CurrentVersion?>()
    val version: LiveData<CurrentVersion?> = _version.asLiveData()

    /**
     * 拉取版本信息
     */
    fun checkVersion() = launch {
        _loading.value = true
        try {
            // Always fetched with no optional params, whatever the store holds.
            val appVersion = versionRepo.fetchAppVersion(emptyMap())
            _version.value = appVersion?.currentVersion
        } catch (e: TutorApiException) {
            _version.value = null
        } finally {
            _loading.value = false
        }
    }

    companion object {
        @JvmStatic
        fun provideFactory(): ViewModelProvider.Factory = FACTORY

        val FACTORY = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // Each ViewModel this factory creates gets a new AppVersionRepository, and the
                // requested class is not checked.
                return VersionViewModel(AppVersionRepository()) as T
            }
        }
    }
}
