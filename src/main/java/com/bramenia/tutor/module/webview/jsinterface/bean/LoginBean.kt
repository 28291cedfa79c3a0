/*
 * @JvmOverloads also gives Java callers a no-argument constructor that sets userFrom to empty.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean

class LoginBean @JvmOverloads constructor(
    val userFrom: String = "",
) : BaseBean()
