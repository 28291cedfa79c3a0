/*
 * Lets a view be switched into or out of a loading state.
 */
package com.vallenix.tutor.live.ui.widget.interactive

interface LoadingView {

    fun setLoading(loading: Boolean)

}
