/*
 * Single-method listener contract that hands implementers the managed Fragment after it is
 * attached.
 */
package com.bramenia.android.mediator.fragmentevents

import androidx.fragment.app.Fragment

interface FragmentListener {
    /**
     * 当管理Fragment添加完成时的回调
     */
    fun onFragmentAttached(fragment: Fragment)
}
