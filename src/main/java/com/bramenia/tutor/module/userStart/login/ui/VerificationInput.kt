/*
 * Collects a code through one EditText whose text is copied character by character into six
 * CodeItemView cells. Tapping the view focuses the EditText and shows the soft keyboard. Each text
 * change redistributes the characters, moves the cursor to the first empty cell and, once all six
 * cells are filled, passes the text to verificationCallback. clearInput empties the EditText,
 * which runs the same path again.
 */
package com.bramenia.tutor.module.userStart.login.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.bramenia.android.common.helper2.showSoftInput
import com.bramenia.tutor.ResourceIds
import com.zensazo.tutor.R

class VerificationInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val codeItems: List<CodeItemView>

    /**
     * This is the cell whose cursor follows the EditText's focus. It starts at the first cell and
     * is moved in afterTextChanged.
     */
    private var currentItem: CodeItemView

    var verificationCallback: ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.tutor_view_verification_input, this)
        this.setOnClickListener {
            // The keyboard is shown only if the EditText actually accepted focus.
            if (findViewById<EditText>(ResourceIds.ViewIds.input)!!.requestFocus()) {
                showSoftInput(context, findViewById<EditText>(ResourceIds.ViewIds.input)!!)
            }
        }
        codeItems = listOf(
            findViewById<CodeItemView>(R.id.code1)!!,
            findViewById<CodeItemView>(R.id.code2)!!,
            findViewById<CodeItemView>(R.id.code3)!!,
            findViewById<CodeItemView>(R.id.code4)!!,
            findViewById<CodeItemView>(R.id.code5)!!,
            findViewById<CodeItemView>(R.id.code6)!!,
        )
        currentItem = findViewById<CodeItemView>(R.id.code1)!!

        findViewById<EditText>(ResourceIds.ViewIds.input)!!.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            currentItem.setFocus(hasFocus)
        }

        findViewById<EditText>(ResourceIds.ViewIds.input)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 将输入框中的字符逐位分发到各个格子
                codeItems.forEachIndexed { index, codeItemView ->
                    codeItemView.text = s?.getOrNull(index)?.toString() ?: ""
                    // Every cell is unfocused first, so at most one cursor ends up visible.
                    codeItemView.setFocus(false)
                }
                // Example: with the text "12", the first two cells get "1" and "2", so the third
                // cell becomes current and shows the cursor.
                val nextItem = codeItems.firstOrNull { it.text.isEmpty() }
                if (nextItem != null) {
                    currentItem = nextItem
                    nextItem.setFocus(true)
                } else {
                    // This branch runs only when all six cells are non-empty. The callback gets
                    // the whole EditText text, which can be longer than six characters, and it
                    // fires again on each later change while every cell stays filled.
                    verificationCallback?.invoke(findViewById<EditText>(ResourceIds.ViewIds.input)!!.text.toString())
                }
            }
        })
    }

    fun clearInput() {
        // Clearing the text triggers afterTextChanged, which empties every cell and returns the
        // cursor to the first one.
        findViewById<EditText>(ResourceIds.ViewIds.input)!!.text.clear()
    }
}
