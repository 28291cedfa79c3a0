/*
 * Focus callback used as a (Boolean) -> Unit; invoke delegates to onFocusChanged, which acts only
 * when focus is lost and does nothing on gain.
 */
package com.bramenia.tutor.module.moment.post

import kotlinx.android.synthetic.main.tutor_fragment_post_moment.*

internal class InputFocusListener(private val fragment: PostMomentFragment): (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) = onFocusChanged(hasFocus)
    fun onFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            //输入框失焦时，将焦点转移给 inputContainer
            fragment.inputContainer.requestFocus()
        }
    }
}
