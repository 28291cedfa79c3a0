/*
 * Stores the delegates in a SparseArray. Adding with an existing key replaces that delegate, and
 * removing an absent key does nothing. onTouchEvent visits delegates in ascending key order, the
 * order SparseArray keeps, and stops at the first one that returns true. While hasNoDelegates is
 * true, every event returns false.
 */
package com.vallenix.tutor.live.ui

import android.graphics.Rect
import android.util.SparseArray
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import com.bramenia.android.common.util.ApplicationHelper

/**
 * A parent's touch delegate made of several delegates (one for each child whose touch area is
 * expanded), keyed by an id chosen by the caller. A touch goes to the delegates in turn until one
 * handles it. The base class is given an empty area and a placeholder view, so it never handles a
 * touch itself.
 */
class TouchDelegateGroup : TouchDelegate(Rect(), View(ApplicationHelper.getInstance())) {

    private val delegates = SparseArray<TouchDelegate>()

    fun addDelegate(key: Int, delegate: TouchDelegate) {
        delegates.put(key, delegate)
    }

    fun removeDelegate(key: Int) {
        delegates.remove(key)
    }

    fun hasNoDelegates(): Boolean = delegates.size() == 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        for (i in 0 until delegates.size()) {
            val delegate = delegates.valueAt(i)
            // Each delegate may move the event's location, so it gets its own copy.
            val copy = MotionEvent.obtain(event)
            try {
                if (delegate.onTouchEvent(copy)) {
                    return true
                }
            } finally {
                // Recycling in finally returns the copy to the pool even when the delegate returns
                // true or throws.
                copy.recycle()
            }
        }
        // No delegate handled the event. An empty group always lands here.
        return false
    }
}
