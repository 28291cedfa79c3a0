/*
 * Holds one remembered login: the name, the password and whether the password is encrypted.
 */
package com.bramenia.tutor.helper

import com.vallenix.tutor.common.model.IData

internal data class AccountInfo(val userName: String, var password: String, var passwordEncrypted: Boolean = false): IData
