package com.vallenix.tutor.live.common.mvp

import com.bramenia.android.common.util.ObjectFactory

abstract class RoomP<VIEW : MvpView>() : BaseRoomP(), Presenter<VIEW> {

    /**
     * Placeholder view built from viewClass, so v is never null before attach() or after destroy.
     */
    private val emptyView: VIEW = ObjectFactory.create(viewClass)
    var v: VIEW = emptyView
        private set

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
