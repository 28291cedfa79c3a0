/*
 * A single share tile that shows one platform's icon and name and reports taps through
 * clickListener. The constructor inflates the item layout into this view. Each assignment of
 * sharePlatform fills the icon, name and click handler from that platform.
 */
package com.bramenia.tutor.infra.share.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.widget.pressable.PressableLinearLayout
import com.bramenia.tutor.infra.share.ShareRes.ShareIdRes
import com.bramenia.tutor.infra.share.ShareRes.ShareLayoutRes
import com.bramenia.tutor.infra.share.model.SharePlatform

class SharePlatformItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var clickListener: ((SharePlatform) -> Unit)? = null
    /**
     * Assigning null keeps whatever was bound before, because bindPlatform returns early.
     */
    var sharePlatform: SharePlatform? = null
        set(value) {
            field = value
            bindPlatform()
        }

    init {
        // The layout is attached to this view, so the later findViewById calls in bindPlatform can
        // find its children.
        FrameLayout.inflate(context, ShareLayoutRes.tutor_view_share_platform_item, this)
    }

    private fun bindPlatform() {
        val sharePlatform = this.sharePlatform ?: return
        findViewById<ImageView>(ShareIdRes.platformIconView).setImageResource(sharePlatform.iconRes)
        findViewById<TextView>(ShareIdRes.platformNameView).text = sharePlatform.displayName
        // clickListener is read at tap time, so it can be set before or after sharePlatform.
        findViewById<PressableLinearLayout>(ShareIdRes.shareRootView).setOnClickListener { clickListener?.invoke(sharePlatform) }
    }

}
