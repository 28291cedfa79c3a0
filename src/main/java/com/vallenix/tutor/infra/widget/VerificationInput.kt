/*
 * Shows a verification code as six boxes fed by a single field named input from the inflated
 * layout. Tapping the view focuses that field and opens the keyboard. Each text change copies
 * characters into the boxes and moves the focus highlight to the first empty box. Once all six
 * boxes are filled, the whole text goes to verificationCallback.
 */
package com.vallenix.tutor.infra.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.vallenix.tutor.R
import com.bramenia.android.common.helper.KeyboardHelper
import kotlinx.android.synthetic.main.tutor_view_verification_input.*

/**
 * 验证码输入视图
 */
class VerificationInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var verificationCallback: ((String) -> Unit)? = null

    private val codeViews: List<CodeItemView>
    private var focusedCodeView: CodeItemView

    init {
        View.inflate(context, R.layout.tutor_view_verification_input, this)
        setOnClickListener { if (input.requestFocus()) KeyboardHelper.showKeyboard(context, input) }

        codeViews = listOf(code1, code2, code3, code4, code5, code6)
        // Tracks which box carries the highlight, and the focus listener applies the field's focus
        // state to that box.
        focusedCodeView = code1

        input.setOnFocusChangeListener { _, hasFocus ->
            focusedCodeView.setFocus(hasFocus)
        }

        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                codeViews.forEachIndexed { index, view ->
                    view.text = s?.getOrNull(index)?.toString() ?: ""
                    view.setFocus(false)
                }
                // If no box is empty, the callback receives the field's full text; characters past
                // the sixth get no box of their own.
                codeViews.find { it.text.isEmpty() }?.apply {
                    focusedCodeView = this
                    setFocus(true)
                } ?: run {
                    verificationCallback?.invoke(input.text.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

}
