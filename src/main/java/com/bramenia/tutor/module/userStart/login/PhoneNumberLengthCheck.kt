/*
 * Returns true only for text of exactly eleven characters, whatever they are.
 */
package com.bramenia.tutor.module.userStart.login

internal object PhoneNumberLengthCheck : Function1<CharSequence, Boolean> {
    override fun invoke(phoneNumberText: CharSequence): Boolean {
        return phoneNumberText.length == 11
    }
}
