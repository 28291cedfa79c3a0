/*
 * Exposes R ids of the share panel as JvmField values grouped by resource kind. Java and Kotlin
 * code of the share package reads them as plain static fields of ShareRes.
 */
package com.bramenia.tutor.infra.share

import com.zensazo.tutor.R

/**
 * Resource ids of the share panel: the platform icons, the platform item layout and its views.
 * Each is the id the app's generated R holds under the same name.
 */
object ShareRes {

    /**
     * Five icons, with WeChat chat and WeChat timeline kept apart.
     */
    object ShareDrawables {
        @JvmField val tutor_icon_share_to_qq = R.drawable.tutor_icon_share_to_qq
        @JvmField val tutor_icon_share_to_qzone = R.drawable.tutor_icon_share_to_qzone
        @JvmField val tutor_icon_share_to_wechat = R.drawable.tutor_icon_share_to_wechat
        @JvmField val tutor_icon_share_to_wechat_moments = R.drawable.tutor_icon_share_to_wechat_moments
        @JvmField val tutor_icon_share_to_weibo = R.drawable.tutor_icon_share_to_weibo
    }

    object ShareLayoutRes {
        @JvmField val tutor_view_share_platform_item = R.layout.tutor_view_share_platform_item
    }

    object ShareIdRes {
        @JvmField val shareRootView = R.id.shareRootView
        @JvmField val platformIconView = R.id.platformIconView
        @JvmField val platformNameView = R.id.platformNameView
    }
}
