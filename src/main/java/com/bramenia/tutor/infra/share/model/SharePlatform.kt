/*
 * Describes each share target by its string key, icon and label, and converts between those keys
 * and SharePlatformType. The SerializedName values let Gson map the same keys. fromString and
 * fromStringList turn raw keys into values, and any unknown key becomes OTHER.
 */
package com.bramenia.tutor.infra.share.model

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.bramenia.tutor.infra.share.ShareRes.ShareDrawables
import com.zensazo.tutor.share.SharePlatformType
import java.util.EnumSet

enum class SharePlatform(
    val key: String,
    @DrawableRes val iconRes: Int,
    val displayName: String,
) {
    @SerializedName("other")
    OTHER("other", 0, ""),
    @SerializedName("qq")
    QQ("qq", ShareDrawables.tutor_icon_share_to_qq, "QQ好友"),
    @SerializedName("qzone")
    QZONE("qzone", ShareDrawables.tutor_icon_share_to_qzone, "QQ空间"),
    @SerializedName("wechat-session")
    WECHAT_SESSION("wechat-session", ShareDrawables.tutor_icon_share_to_wechat, "微信好友"),
    @SerializedName("wechat-timeline")
    WECHAT_TIMELINE("wechat-timeline", ShareDrawables.tutor_icon_share_to_wechat_moments, "微信朋友圈"),
    @SerializedName("weibo")
    WEIBO("weibo", ShareDrawables.tutor_icon_share_to_weibo, "新浪微博");

    fun toSharePlatformType(): SharePlatformType {
        // Only the five named platforms get their own type; OTHER falls into else and maps to
        // SharePlatformType.other.
        return when (this) {
            QQ -> SharePlatformType.qq
            QZONE -> SharePlatformType.qzone
            WECHAT_SESSION -> SharePlatformType.wechat
            WECHAT_TIMELINE -> SharePlatformType.moments
            WEIBO -> SharePlatformType.weibo
            else -> SharePlatformType.other
        }
    }

    companion object {

        @JvmStatic
        fun fromString(text: String): SharePlatform {
            // The key match ignores case, so "WeChat-Timeline" gives WECHAT_TIMELINE, while
            // "wechat" gives OTHER.
            return values().find { it.key.equals(text, true) } ?: OTHER
        }

        @JvmStatic
        fun fromStringList(keyList: List<String>?): EnumSet<SharePlatform> {
            if (keyList == null) {
                return EnumSet.noneOf(SharePlatform::class.java)
            }
            val result = EnumSet.noneOf(SharePlatform::class.java)
            // The EnumSet drops duplicates and iterates in declaration order; for example,
            // ["weibo", "x", "QQ", "qq"] gives {OTHER, QQ, WEIBO}.
            result.addAll(keyList.map { fromString(it) })
            return result
        }
    }
}
