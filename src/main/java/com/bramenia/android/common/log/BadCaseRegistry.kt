/*
 * Holds the single nullable notifier that BadCaseConfigurer.register installs process-wide.
 */
package com.bramenia.android.common.log

@Suppress("MemberVisibilityCanBePrivate")
object BadCaseRegistry {
    var notifier: BadCaseNotifier? = null
}
