package com.vallenix.tutor.live.common.mvp

import com.bramenia.android.common.util.ObjectFactory

abstract class RoomP<VIEW : MvpView>() : BaseRoomP(), Presenter<VIEW> {

    /**
     * Placeholder view built from viewClass on first use (not in the constructor, where a
     * subclass's viewClass field is not yet set), so v is never null before attach() or after
     * destroy.
     */
    private val emptyView: VIEW by lazy { ObjectFactory.create(viewClass) }
    private var view: VIEW? = null
    var v: VIEW
        get() = view ?: emptyView
        private set(value) {
            view = value
        }

    override fun attach(view: VIEW) {
        this.v = view
    }

    override fun detach() {
    }

    /**
     * Final so teardown order holds: cancel work, detach, release the view, then fall back to the
     * placeholder.
     */
    final override fun onDestroy() {
        super.onDestroy()
        detach()
        v.release()
        v = emptyView
    }

    protected abstract val viewClass: Class<VIEW>
}
