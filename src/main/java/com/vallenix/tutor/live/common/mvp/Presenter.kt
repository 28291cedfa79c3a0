/*
 * Presenter contract: attach() binds a view of type V, and detach() unbinds it.
 */
package com.vallenix.tutor.live.common.mvp

interface Presenter<V : MvpView> {
    fun attach(view: V)
    fun detach()
}
