/*
 * Contravariant callback, so one typed for a broader bean type accepts narrower ones.
 */
package com.bramenia.tutor.module.embeddedweb

/**
 * 关注JS回调的实体变化
 */
interface BeanCallback<in Bean: JsBridgeBean?> {
    fun onChanged(bean: Bean?)
}
