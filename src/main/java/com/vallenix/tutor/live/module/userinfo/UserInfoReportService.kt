/*
 * Declares the report entry points; overloads without a flag leave filling it to the implementer.
 */
package com.vallenix.tutor.live.module.userinfo

interface UserInfoReportService {

    fun reportUserInfo()
    fun reportUserInfo(micAvailable: Boolean)
    fun reportUserInfo(micAvailable: Boolean, cameraAvailable: Boolean)
}
