/*
 * Extensions for Android views that inflate layouts, set fake-bold text, set margins, report text
 * changes, wrap list headers, run code once a view has a size and toggle visibility. The only
 * state they keep is the listeners they register.
 */
@file:JvmName("ViewKt")

package com.bramenia.android.common.helper2

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView

/**
 * With the default false, the view takes the parent's layout params but is not attached, so the
 * caller must add it.
 */
fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

fun TextView.setFakeBold(fakeBold: Boolean = true) {
    paint.isFakeBoldText = fakeBold
}

/**
 * Does nothing when the layout params are not margin params, and no new layout is requested here.
 */
fun View.setLeftMargin(leftMargin: Int) {
    layoutParams.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            this.leftMargin = leftMargin
        }
    }
}

fun View.setTopMargin(topMargin: Int) {
    layoutParams.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            this.topMargin = topMargin
        }
    }
}

fun View.setRightMargin(rightMargin: Int) {
    layoutParams.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            this.rightMargin = rightMargin
        }
    }
}

fun View.setBottomMargin(bottomMargin: Int) {
    layoutParams.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            this.bottomMargin = bottomMargin
        }
    }
}

/**
 * Only the after-change callback is passed on, with the whole text as a String.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    })
}

/**
 * Returns the FrameLayout wrapper that was added as the header, not headerView itself; ListView
 * needs AbsListView layout params on it.
 */
fun ListView.addHideableHeaderView(headerView: View): View {
    return FrameLayout(context).apply {
        layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT
        )
        addView(headerView)
    }.also { addHeaderView(it) }
}

fun View.whenSizeIsAvailable(action: (width: Int, height: Int) -> Unit) {
    // Waits only while both sides are zero or less; one positive side counts as sized.
    if (width <= 0 && height <= 0) {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (width > 0 || height > 0) {
                        // Removed before action runs, so the listener fires at most once.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        action(width, height)
                    }
                }

            }
        )
    } else {
        action(width, height)
    }
}

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(visible) {
        // False gives GONE, not INVISIBLE, so the view stops taking space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

var View.isInvisible: Boolean
    get() = visibility == View.INVISIBLE
    set(invisible) {
        // False always sets VISIBLE, even if the view was GONE.
        visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

var View.isGone: Boolean
    get() = visibility == View.GONE
    set(gone) {
        visibility = if (gone) View.GONE else View.VISIBLE
    }
