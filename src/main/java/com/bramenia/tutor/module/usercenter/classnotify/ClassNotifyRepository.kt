/*
 * Reads and writes two settings as suspending calls: an SMS config that carries a disabled flag,
 * and a boolean check status.
 */
package com.bramenia.tutor.module.usercenter.classnotify

interface ClassNotifyRepository {

    suspend fun fetchSmsConfig(): SmsConfig

    suspend fun setSmsDisabled(disabled: Boolean)

    suspend fun fetchCheckStatus(): Boolean

    suspend fun setCheckEnabled(open: Boolean)

}
