/*
 * Finds the host's delegate once, through ServiceLoader, on first use.
 */
package com.bramenia.tutor.flutter.ambassador

import java.util.ServiceLoader

val Ambassador: AmbassadorDelegate? by lazy {
    ServiceLoader.load(AmbassadorDelegate::class.java).firstOrNull()
}
