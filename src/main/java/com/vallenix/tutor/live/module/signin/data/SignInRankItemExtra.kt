/*
 * Per-item sign-in counts and team data read from the extra JSON; the setters are private, so
 * outside code can only read them, and each field starts at 0 or null.
 */
package com.vallenix.tutor.live.module.signin.data

import com.vallenix.tutor.live.common.data.BaseData

class SignInRankItemExtra : BaseData() {
    var signInCount: Int = 0
        private set
    var totalCount: Int = 0
        private set
    var teamName: String? = null
        private set
    var teamScore: Int = 0
        private set
}
