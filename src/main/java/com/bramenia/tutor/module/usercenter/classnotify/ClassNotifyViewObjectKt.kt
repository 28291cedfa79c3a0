/*
 * Maps an SMS config to a switch item that is on whenever the config is not disabled.
 */
package com.bramenia.tutor.module.usercenter.classnotify

import com.bramenia.tutor.infra.widget.business.SettingItemViewObject

fun SmsConfig.toViewObject() = SettingItemViewObject(!isDisabled)
