/*
 * Checks for a new app version through a Retrofit VersionService, and extends AlertPreferences
 * with a private SharedPreferences file whose name PrefsStore scopes. fetchAppVersion sends the
 * caller's params plus a fixed user type. On HTTP failure it shows a login or forbidden notice and
 * then rethrows. optionalParams supplies device identifiers and a signature, while isAlertShown
 * keeps its state in AppStatusPrefs instead of the superclass preferences.
 */
package com.vallenix.tutor.app.version

import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.IdUtils
import com.bramenia.android.common.util.OaidHelper
import com.bramenia.android.common.util.ShaUtils
import com.bramenia.android.common.versionchecker.AlertPreferences
import com.bramenia.android.common.versionchecker.NewAppVersion
import com.bramenia.android.common.versionchecker.VersionService
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.prefs.AppStatusPrefs
import com.bramenia.tutor.infra.prefs.PrefsStore
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class AppVersionRepository : AlertPreferences(
    ApplicationHelper.getInstance().getSharedPreferences(
        PrefsStore.productScopedName(
            "tutor_version_repo"
        ), 0
    )
) {

    /**
     * Created on first use, with a timeout argument of 12 * 1000 = 12000.
     */
    private val service: VersionService by lazy {
        RetrofitClient
            .createRetrofit(timeout = 12 * 1000)
            .create(VersionService::class.java)
    }

    override suspend fun fetchAppVersion(params: Map<String, String>): NewAppVersion? {
        return try {
            // Copies the map so the caller's params stay unchanged; userType is then forced to
            // student, replacing any value the caller passed.
            val loadParams = params.toMutableMap()
            loadParams["userType"] = "student"
            service.getAppVersion(loadParams)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // A 401 sends the user to login, and a code that ResultCallback treats as forbidden
            // triggers its notice; every HTTP failure is still rethrown wrapped.
            if (e.code() == 401) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    override val optionalParams: Map<String, String>
        get() {
            val imei = DeviceUtil.getImei()
            val params = mutableMapOf<String, String>()
            params["isFirstOpen"] = true.toString()
            params["imei"] = imei
            params["sign"] = ShaUtils.sha1("$imei${"primary-cpa"}")
            params["androidId"] = IdUtils.androidId
            params["oaid"] = OaidHelper.getOaid()
            return params
        }

    /**
     * Backed by the app-wide APP_FIRST_OPEN flag, which reads true until something writes it.
     */
    override var isAlertShown: Boolean
        get() = AppStatusPrefs.getAppFlag(
            "APP_FIRST_OPEN",
            true
        )
        set(shown) {
            AppStatusPrefs.setAppFlag("APP_FIRST_OPEN", shown)
        }
}
