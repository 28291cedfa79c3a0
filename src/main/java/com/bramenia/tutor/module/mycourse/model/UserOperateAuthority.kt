/*
 * Carries a single mentorView flag, which stays false unless it is set at construction.
 */
package com.bramenia.tutor.module.mycourse.model

import com.vallenix.tutor.common.model.BaseData

data class UserOperateAuthority(val mentorView: Boolean = false) : BaseData()
