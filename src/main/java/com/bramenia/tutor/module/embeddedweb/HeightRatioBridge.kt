/*
 * Applies the bean's height ratio to the embedded view and reports back through the bean's
 * trigger.
 */
package com.bramenia.tutor.module.embeddedweb

class HeightRatioBridge(private val view: EmbeddedWebView): BeanCallback<JsBridgeBean> {
    override fun onChanged(bean: JsBridgeBean?) {
        val heightRatioBean = bean as HeightRatioBean?
        val heightRatio = heightRatioBean?.heightRatio ?: 0.0
        view.setHeightRatio(heightRatio)
        heightRatioBean?.trigger(
            view,
            // 高度比例为负时提示不合法
            if(heightRatio < 0) 5110 else null
        )
    }
}
