/*
 * Accepts a password only when it has at least six characters, so five fails.
 */
package com.bramenia.tutor.module.userStart.login

internal object PasswordLengthCheck : Function1<CharSequence, Boolean> {
    override fun invoke(passwordText: CharSequence): Boolean {
        return passwordText.length >= 6
    }
}
