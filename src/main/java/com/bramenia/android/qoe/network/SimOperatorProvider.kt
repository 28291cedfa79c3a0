/*
 * Returns the SIM operator code from the platform TelephonyManager, which is obtained through the
 * application context that ApplicationHelper provides.
 */
package com.bramenia.android.qoe.network

import android.content.Context
import android.telephony.TelephonyManager
import com.bramenia.android.common.util.ApplicationHelper

object SimOperatorProvider {

    fun getSimOperator2(): String {
        val telephonyManager = ApplicationHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simOperator
    }
}
