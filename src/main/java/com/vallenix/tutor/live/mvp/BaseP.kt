package com.vallenix.tutor.live.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bramenia.android.common.util.ObjectFactory

/**
 * 基类presenter。
 * attach 时绑定 view，ON_DESTROY 时换回空 view。
 *
 * @see BaseView
 */

abstract class BaseP<VIEW : BaseView> : LifecycleObserver {

    // Built on first use: in the constructor a subclass's viewClass field is not yet set.
    private val EMPTY_VIEW: VIEW by lazy { ObjectFactory.create(viewClass) }

    private var view: VIEW? = null

    var v: VIEW
        get() = view ?: EMPTY_VIEW
        private set(value) {
            view = value
        }

    protected abstract val viewClass: Class<VIEW>

    open fun attach(view: VIEW) {
        this.v = view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun detach() {
        // Runs on ON_DESTROY only when this presenter is registered as a lifecycle observer; v is
        // reset rather than nulled so callers never null-check it.
        this.v = EMPTY_VIEW
    }
}
