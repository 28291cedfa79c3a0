/*
 * Walks a fragment class's superclass chain looking for the Shareable marker.
 */
package com.bramenia.tutor.infra.share.support

import androidx.fragment.app.Fragment

/**
 * 检查是否具有 [Shareable] 属性（沿父类向上查找，直到 [Fragment]）
 */
fun Class<out Fragment>.isShareable(): Boolean {
    var cls: Class<*>? = this
    while (cls != null && cls != Fragment::class.java) {
        // Only interfaces declared directly on each class are checked, so an interface that merely
        // extends Shareable does not match.
        if (cls.interfaces.contains(Shareable::class.java)) {
            return true
        }
        cls = cls.superclass
    }
    return false
}
