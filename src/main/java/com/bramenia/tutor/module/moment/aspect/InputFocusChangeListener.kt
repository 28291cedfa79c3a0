/*
 * Focus listener that ties the fragment's bottom bar to the input field: the bar is visible while
 * the field holds focus and set to GONE, taking no layout space, when focus leaves.
 */
package com.bramenia.tutor.module.moment.aspect

import android.view.View
import android.widget.LinearLayout
import com.bramenia.tutor.module.moment.R.id as Id

internal class InputFocusChangeListener(private val fragment: MessageListFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.requireView().findViewById<LinearLayout>(Id.bottomBar)!!.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
    }
}
