package com.bramenia.tutor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.tutor.app.version.AppVersionRepository
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.versionchecker.AppVersionAlert
import com.bramenia.android.common.versionchecker.CurrentVersion
import com.bramenia.android.common.versionchecker.NewAppVersion
import com.bramenia.android.common.versionchecker.VersionCheckStore
import com.bramenia.android.common.versionchecker.showUpdateIfNeeded
import com.bramenia.tutor.api.EntryUrlFetcher
import com.bramenia.tutor.api.EntryUrlFetcherImpl
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.launch

class AppLaunchViewModel(
    private val versionRepo: VersionCheckStore,
    private val entryUrlRepo: EntryUrlFetcher,
) : BaseViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading.asLiveData()

    private val _updatePrompt = MutableLiveData<Event<Unit>>()
    val updatePrompt: LiveData<Event<Unit>> = _updatePrompt.asLiveData()

    private val _versionCheck = MutableLiveData<Event<Pair<AppVersionAlert, CurrentVersion>>>()
    val versionCheck: LiveData<Event<Pair<AppVersionAlert, CurrentVersion>>> =
        _versionCheck.asLiveData()

    private val _entryUrl = MutableLiveData<Event<String>>()
    val entryUrl: LiveData<Event<String>> = _entryUrl.asLiveData()

    private val _entryUrlError = MutableLiveData<Event<String>>()
    val entryUrlError: LiveData<Event<String>> = _entryUrlError.asLiveData()

    /**
     * 记录拉起更新对话框的时间
     */
    fun recordVersionCheck() {
        versionRepo.lastShowUpgradeTime = TimeUtils.currentTimeMillis()
    }

    /**
     * 拉取版本信息，如有新版本弹出对话框
     */
    fun checkVersion() = launch {
        _loading.value = true
        try {
            // Optional params are sent only after a previous alert; otherwise the fetch uses an
            // empty map.
            val isAlertShown = versionRepo.isAlertShown
            val optionalParams = if (isAlertShown) versionRepo.optionalParams else emptyMap()
            val appVersion = versionRepo.fetchAppVersion(optionalParams)
            /**
             * 之前检查过更新，但是没有升级。重置标志等待下次检查更新。
             */
            if (isAlertShown) {
                // Cleared only after the fetch succeeds, so a failed fetch keeps the flag for the
                // next check.
                versionRepo.isAlertShown = false
            }
            val newVersion = appVersion?.currentVersion?.version ?: ""
            // The fetched version string is posted to entryUrl, not a URL; an empty string when
            // currentVersion or its version is null.
            _entryUrl.value = newVersion.toEvent()
            showUpdateIfNeeded(appVersion ?: NewAppVersion(null, null), versionRepo, { appVersionAlert, currentVersion ->
                _versionCheck.value = Pair(appVersionAlert, currentVersion).toEvent()
            }) {
                _updatePrompt.value = Unit.toEvent()
            }
        } catch (e: TutorApiException) {
            // A failed fetch also raises the update prompt event, the same path as the no-update
            // callback.
            _updatePrompt.value = Unit.toEvent()
        } finally {
            // Runs on success, API failure or cancellation, so the spinner never stays on.
            _loading.value = false
        }
    }

    /**
     * 拉取移动端 bizUrl
     */
    fun loadEntryUrl(schemeRouterName: String?) = launch {
        // Null and empty names are reported as an error with an empty string, without any request.
        if (schemeRouterName.isNullOrEmpty()) {
            _entryUrlError.value = "".toEvent()
            return@launch
        }
        _loading.value = true
        try {
            val entryUrlKV = entryUrlRepo.fetchEntryUrl(schemeRouterName)
            // The fetched URL is posted on entryUrl.
            _entryUrl.value = entryUrlKV.entryUrl.toEvent()
        } catch (e: TutorApiException) {
            _entryUrlError.value = "".toEvent()
        } finally {
            _loading.value = false
        }
    }

    private val _launchResult = MutableLiveData<Event<Unit>>()
    /**
     * Posted once the checks that run when home shows are over (or skipped after an error); the
     * home screen then finishes its launch.
     */
    val launchResult: LiveData<Event<Unit>> = _launchResult.asLiveData()

    private val _launchError = MutableLiveData<Event<Throwable>>()
    /**
     * Posted when those checks fail; the home screen offers retry or skip.
     */
    val launchError: LiveData<Event<Throwable>> = _launchError.asLiveData()

    private val _feedbackUrl = MutableLiveData<Event<String>>()
    /**
     * The feedback page's url, as the entry-url service gives it under [KEY_FEEDBACK_ENTRY].
     */
    val feedbackUrl: LiveData<Event<String>> = _feedbackUrl.asLiveData()

    private val _hostEntryUrl = MutableLiveData<Event<String>>()
    /**
     * The entry url that an exchange key stands for; an empty string when the exchange failed.
     */
    val hostEntryUrl: LiveData<Event<String>> = _hostEntryUrl.asLiveData()

    /**
     * Runs when home shows without a launch target: the version check (its update alert goes to
     * [versionCheck]) and the feedback url; a failed version fetch posts [launchError] instead of
     * [launchResult].
     */
    fun onHomeReady() = launch {
        try {
            val isAlertShown = versionRepo.isAlertShown
            val optionalParams = if (isAlertShown) versionRepo.optionalParams else emptyMap()
            val appVersion = versionRepo.fetchAppVersion(optionalParams)
            if (isAlertShown) {
                versionRepo.isAlertShown = false
            }
            showUpdateIfNeeded(appVersion ?: NewAppVersion(null, null), versionRepo, { appVersionAlert, currentVersion ->
                _versionCheck.value = Pair(appVersionAlert, currentVersion).toEvent()
            }) {
                _updatePrompt.value = Unit.toEvent()
            }
        } catch (e: TutorApiException) {
            _launchError.value = (e as Throwable).toEvent()
            return@launch
        }
        _launchResult.value = Unit.toEvent()
        loadFeedbackUrl()
    }

    /**
     * Runs the home-ready checks again after a launch error.
     */
    fun retry() {
        onHomeReady()
    }

    /**
     * Turns the exchange key that a link or push carried into its entry url, posted on
     * [hostEntryUrl]; a failed exchange posts an empty string, so the caller still goes on.
     */
    fun exchangeEntryUrl(exchangeKey: String) = launch {
        _loading.value = true
        try {
            _hostEntryUrl.value = entryUrlRepo.fetchEntryUrl(exchangeKey).entryUrl.toEvent()
        } catch (e: TutorApiException) {
            _hostEntryUrl.value = "".toEvent()
        } finally {
            _loading.value = false
        }
    }

    private fun loadFeedbackUrl() = launch {
        try {
            val url = entryUrlRepo.fetchEntryUrl(KEY_FEEDBACK_ENTRY).entryUrl
            if (url.isNotEmpty()) {
                _feedbackUrl.value = url.toEvent()
            }
        } catch (e: TutorApiException) {
            // No feedback url this time; the red point keeps its last state.
        }
    }

    companion object {
        private const val KEY_FEEDBACK_ENTRY = "feedback"

        @JvmStatic
        fun getFactory(): ViewModelProvider.Factory = FACTORY

        val FACTORY = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // Unchecked cast; any requested class gets an AppLaunchViewModel.
                return AppLaunchViewModel(
                    AppVersionRepository(),
                    EntryUrlFetcherImpl(),
                ) as T
            }
        }
    }
}
