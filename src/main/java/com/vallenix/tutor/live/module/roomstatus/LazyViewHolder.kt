/*
 * Inflates a layout into a view only on first access, starting hidden, and lets subclasses set
 * that view up once through initView.
 */
package com.vallenix.tutor.live.module.roomstatus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class LazyViewHolder @JvmOverloads constructor(
    layoutId: Int,
    containerView: ViewGroup,
    val transferClickEvent: Boolean = false
) {
    val view: View by lazy {
        LayoutInflater.from(containerView.context).inflate(layoutId, containerView, false).also {
            it.visibility = View.GONE
            initView(it)
        }
    }

    protected open fun initView(view: View) {}

    /**
     * 当前View是否存在并可展示
     */
    fun isViewShown(): Boolean {
        // Reading view here inflates it if that has not happened yet; inflation does not attach it
        // to the container, so this stays false until the view is added and made visible.
        return view.parent != null && view.visibility == View.VISIBLE
    }
}
