/*
 * Base type for presenter-driven views; release() does nothing by default.
 */
package com.vallenix.tutor.live.common.mvp

interface MvpView {
    fun release() {}
}
