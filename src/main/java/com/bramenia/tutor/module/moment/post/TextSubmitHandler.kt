/*
 * Text-submit callback that ignores the submitted text and only refreshes the post button's state.
 */
package com.bramenia.tutor.module.moment.post

internal class TextSubmitHandler(private val fragment: PostMomentFragment) : (String) -> Unit {
    override fun invoke(text: String) = onTextSubmitted(text)
    fun onTextSubmitted(text: String) {
        fragment.updatePostBtnState()
    }
}
