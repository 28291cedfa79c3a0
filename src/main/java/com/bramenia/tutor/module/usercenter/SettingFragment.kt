/*
 * Builds the settings screen: on view creation it shows or hides the test-only fail-over row,
 * syncs the eye-shield switch, wires the row listeners, then calls update to refresh the about red
 * dot, cache size, fail-over text and do-not-disturb visibility. update runs again whenever the
 * policy-update broadcast arrives, and a result for request code 400 refreshes only the
 * do-not-disturb row. Listener objects are constructed with this fragment, and update,
 * updateFailOverModeText and showClearCacheConfirmDialog are internal so other code in the module
 * can call them. Every lookup goes through requireView, so these methods need the fragment's view
 * to exist.
 */
package com.bramenia.tutor.module.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.eyeshield.EyeShield
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.helper.hasPolicyChanged
import com.bramenia.tutor.helper.VersionHelper
import com.bramenia.tutor.infra.cache.CacheManager
import com.bramenia.tutor.infra.debug.DebugBackdoor
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.storage.StorageSizeUtils
import com.bramenia.tutor.infra.widget.business.SettingItemView
import com.zensazo.tutor.R
import com.bramenia.tutor.module.usercenter.security.AccountSecurityFragment

class SettingFragment : BaseViewFragment() {
    override val layoutId: Int
        get() = R.layout.tutor_fragment_setting

    /**
     * The two parts join into one action string, and that single action is the only broadcast this
     * fragment subscribes to.
     */
    override val broadcastActions: Array<String> get() {
        return arrayOf("TutorNotificationChecker" + ".TUTOR_NOTIFICATION_UPDATE_POLICY_ACTION")
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        // Refreshes all derived rows, since a policy change can switch on the about red dot
        // through hasPolicyChanged.
        update()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fail-over row appears only in test builds; updateFailOverModeText also returns early
        // outside them, so the hidden row never gets a description.
        if (Config.isTestBuild()) {
            requireView().findViewById<View>(ResourceIds.ViewIds.failOverMode)!!
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(ResourceIds.ViewIds.failOverMode)!!
                .visibility = View.GONE
        }

        val eyeProtectionView = requireView().findViewById<SettingItemView>(ResourceIds.ViewIds.eyeShield)!!
        // The switch is synced from EyeShield.isEnabled before setupClickListeners attaches
        // EyeProtectionListener, so no listener is registered yet when this initial state is set.
        eyeProtectionView.setSwitchChecked(EyeShield.isEnabled)
        setupClickListeners()
        update()

        // Reports the display as a route URL, then tells the setting service the screen was shown.
        RouteBuilder.create().openUrl("/click/setting/display")
        ServiceLocator.getSettingService().onSettingShown()
    }

    private fun setupClickListeners() {
        requireView().findViewById<View>(ResourceIds.ViewIds.accountAndSecurity)!!
            .setOnClickListener {
                launch(AccountSecurityFragment::class.java, null)
                RouteBuilder.create().openUrl("/click/setting/accountAndSafety")
            }
        requireView().findViewById<View>(ResourceIds.ViewIds.address)!!
            .setOnClickListener {
                launch(ServiceLocator.getAddressService().getAddressFragmentClass(), null)
                RouteBuilder.create().openUrl("/click/setting/addressManagement")
            }
        requireView().findViewById<SettingItemView>(ResourceIds.ViewIds.eyeShield)!!
            .setSwitchButtonOnCheckedChangeListener(EyeProtectionListener(this))
        requireView().findViewById<View>(ResourceIds.ViewIds.classNotify)!!
            .setOnClickListener(SmsNotifyClickListener(this))
        requireView().findViewById<View>(ResourceIds.ViewIds.doNotDisturb)!!
            .setOnClickListener(ClassNotifyClickListener(this))
        requireView().findViewById<View>(ResourceIds.ViewIds.clearCache)!!
            .setOnClickListener(ClearCacheClickListener(this))
        requireView().findViewById<View>(ResourceIds.ViewIds.networkDiagnosis)!!
            .setOnClickListener(NetworkTestClickListener(this))
        requireView().findViewById<View>(ResourceIds.ViewIds.wechatOfficialAccount)!!
            .setOnClickListener(WechatGuideClickListener(this))
        requireView().findViewById<View>(ResourceIds.ViewIds.aboutTutor)!!
            .setOnClickListener(AboutClickListener(this))
        requireView().findViewById<View>(ResourceIds.ViewIds.failOverMode)!!
            .setOnClickListener {
                // Flips the global debug flag and rewrites the row description at once, so the
                // text always matches the new value.
                DebugBackdoor.failOverMode = !DebugBackdoor.failOverMode
                updateFailOverModeText()
            }
        requireView().findViewById<View>(ResourceIds.ViewIds.tutor_btn_logout)!!.setOnClickListener {
            RouteBuilder.create().openUrl("/click/setting/quit")
            // The saved password is cleared before navigating to login; the activity passed here
            // can be null if the fragment is detached.
            UserHelper.clearSavedPassword()
            UserHelper.navigateToLogin(activity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 400 is handled here without calling super and refreshes only the
        // do-not-disturb row; every other code goes to the base class.
        if (requestCode == 400) {
            updateClassDoNotDisturbView()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun getCacheSizeString(): String {
        // The raw cache size is converted by StorageSizeUtils, then printed with one decimal and
        // an MB suffix, so a converted value of 12.345 becomes "12.3MB".
        val cacheSize = StorageSizeUtils.getSizeInUnit(CacheManager.getCacheSize(context))
        return String.format("%.1fMB", cacheSize)
    }

    internal fun update() {
        requireView().findViewById<SettingItemView>(ResourceIds.ViewIds.aboutTutor)!!
            .setSmallRedDot(
                !VersionHelper.isVersionUpToDate() || hasPolicyChanged()
            )
        requireView().findViewById<SettingItemView>(ResourceIds.ViewIds.clearCache)!!
            .setDesc(getCacheSizeString())
        updateFailOverModeText()
        updateClassDoNotDisturbView()
    }

    internal fun updateFailOverModeText() {
        if (!Config.isTestBuild())
            return

        val desc: String = if (DebugBackdoor.failOverMode) {
            ResourceUtils.getString(R.string.tutor_fail_over_mode_open)
        } else {
            ResourceUtils.getString(R.string.tutor_fail_over_mode_closed)
        }
        requireView().findViewById<SettingItemView>(ResourceIds.ViewIds.failOverMode)!!
            .setDesc(desc)
    }

    internal fun showClearCacheConfirmDialog() {
        // Returns without showing anything when the fragment has no activity.
        val activity = activity ?: return
        // The positive action receives this fragment and a CacheClearedCallback built from it.
        ConfirmDialog(activity)
            .setTitle("确定清除缓存吗?")
            .setDescription("离线课程不会被清除")
            .setPositiveButton(ClearCacheDialogAction(this, CacheClearedCallback(this)))
            .setNegativeButton()
            .show()
    }

    private fun updateClassDoNotDisturbView() {
        requireView().findViewById<View>(ResourceIds.ViewIds.doNotDisturb)!!
            .visibility = if (ServiceLocator.getClassDoNotDisturbService().isSupported()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object
}
