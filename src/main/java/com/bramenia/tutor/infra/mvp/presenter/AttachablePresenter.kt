/*
 * Gives presenters a default attach and detach that keep one view reference.
 */
package com.bramenia.tutor.infra.mvp.presenter

import com.bramenia.tutor.infra.mvp.view.MvpView

/**
 * 能被attach和detach生命周期感知的presenter，用于和View交互
 */
interface AttachablePresenter<V : MvpView> : Presenter<V> {

    /**
     * 与MVPView的引用，在view从presenter detach时置为null
     */
    var view: V?

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView(view: V) {
        // Compared by identity, so a detach for an older view leaves a newer attached view in
        // place.
        if (this.view === view) {
            this.view = null
        }
    }

}
