/*
 * Tells an implementer whether it is currently allowed to become visible.
 */
package com.vallenix.tutor.live.mediator.a

interface VisibilityListener {
    fun setVisibleAllowed(isVisibleAllowed: Boolean)

}
