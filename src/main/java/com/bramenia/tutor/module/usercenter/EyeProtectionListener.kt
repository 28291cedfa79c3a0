/*
 * Applies the eye-protection switch to EyeShield, then reports it with status 1 when checked and 0
 * when not.
 */
package com.bramenia.tutor.module.usercenter

import android.widget.CompoundButton
import com.vallenix.tutor.eyeshield.EyeShield
import com.bramenia.tutor.infra.activity.BaseActivity
import com.bramenia.tutor.infra.frog.RouteBuilder

internal class EyeProtectionListener(private val settingFragment: SettingFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        EyeShield.setEnabled(isChecked)
        val activity = settingFragment.activity
        // Yields null when the fragment is detached or its activity is not a BaseActivity, so
        // prepareResume is then skipped.
        val baseActivity = activity as? BaseActivity
        baseActivity?.prepareResume()
        RouteBuilder.create().put("status", if (isChecked) 1 else 0).openUrl("/click/setting/eyeProtection")
    }
}
