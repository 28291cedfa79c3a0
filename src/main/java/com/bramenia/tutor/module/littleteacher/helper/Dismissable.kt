/*
 * Contract for overlays that can be closed conditionally or unconditionally.
 */
package com.bramenia.tutor.module.littleteacher.helper

interface Dismissable {

    fun dismissIfPossible(): Boolean

    fun dismiss()
}
