/*
 * Switches list scroll handling by whether the input has content. With content, a finger-driven
 * scroll clears the input's focus and hides the keyboard. Without content, focus is cleared and
 * the scroll listener is removed. Every path calls requireView, so this must run only while the
 * fragment's view exists.
 */
package com.bramenia.tutor.module.moment.detail

import android.widget.AbsListView
import android.widget.EditText
import com.bramenia.android.common.helper2.hideSoftInput
import com.bramenia.tutor.module.moment.R

internal class ScrollListenerToggle(private val fragment: MomentDetailFragment) : (Boolean) -> Unit {
    override fun invoke(hasContent: Boolean) {
        setupScrollListener(hasContent)
    }

    fun setupScrollListener(hasContent: Boolean) {
        if (hasContent) {
            fragment.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                    // Only touch scrolling reacts here; flings and settling to idle leave the
                    // keyboard as it is.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        fragment.requireView().findViewById<EditText>(R.id.inputView)!!.clearFocus()
                        fragment.context?.hideSoftInput(fragment.requireView().findViewById<EditText>(R.id.inputView))
                    }
                }

                override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                }

            })
        } else {
            fragment.requireView().findViewById<EditText>(R.id.inputView)!!.clearFocus()
            fragment.listView.setOnScrollListener(null)
        }
    }
}
