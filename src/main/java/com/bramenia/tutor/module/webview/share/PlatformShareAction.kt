/*
 * Acts as a function over SharePlatform: on invoke it converts the platform through
 * shareBeanHelper and asks shareBeanHelper to share the bean's image URL, image path and text from
 * the fragment's activity. The four lambdas it passes each call bean.trigger on the browser view
 * with a different result code.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.android.common.webview.bean.ShareAsImageBean
import com.bramenia.tutor.infra.share.model.SharePlatform

class PlatformShareAction(
    private val shareBeanHelper: ShareBeanHelper,
    private val bean: ShareAsImageBean
) : (SharePlatform) -> Unit {

    override fun invoke(platform: SharePlatform) {
        shareToPlatform(platform)
    }

    private fun shareToPlatform(platform: SharePlatform) {
        // This is converted once, before sharing starts, so every callback hands trigger the same
        // platform value.
        val commonSharePlatForm = shareBeanHelper.toCommonSharePlatForm(platform)
        // If the fragment or its activity is null, nothing is shared and no callback ever fires,
        // so the page gets no result.
        shareBeanHelper.fragment?.activity?.let { activity ->
            // Each callback reports its result code back to the page
            shareBeanHelper.doShareAsImage(
                    ShareBeanHelper.ShareAsImageParam(
                            bean.imageUrl,
                            bean.imagePath,
                            bean.text,
                            activity,
                            platform,
                            {
                                // browserView is read when the callback runs, not when it is
                                // built, so a result is dropped if the view is gone by then. This
                                // slot passes a null code.
                                shareBeanHelper.browserView?.let { view ->
                                    bean.trigger(view, null, commonSharePlatForm)
                                }
                            },
                            {
                                shareBeanHelper.browserView?.let { view ->
                                    bean.trigger(view, 702, commonSharePlatForm)
                                }
                            },
                            {
                                shareBeanHelper.browserView?.let { view ->
                                    bean.trigger(view, 701, commonSharePlatForm)
                                }
                            },
                            {
                                shareBeanHelper.browserView?.let { view ->
                                    bean.trigger(view, 700, commonSharePlatForm)
                                }
                            }
                    ))
        }
    }
}
