/*
 * Lays out share tiles in a flow layout, three per row. containerWidth must be set before
 * sharePlatforms, because that setter throws otherwise and then rebuilds every child. Taps on each
 * tile are forwarded to itemClickListener.
 */
package com.bramenia.tutor.infra.share.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.infra.share.model.SharePlatform
import com.vallenix.tutor.ui.TutorFlowLayout
import java.util.EnumSet

class SharePlatformsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TutorFlowLayout(context, attrs) {

    var sharePlatforms: EnumSet<SharePlatform> = EnumSet.noneOf(SharePlatform::class.java)
        set(value) {
            // The check runs before the field changes, so a failed assignment leaves the old set
            // and the old views in place.
            if (containerWidth <= 0) {
                throw IllegalStateException("Please set containerWidth first!")
            }
            field = value
            populateViews()
        }

    var itemClickListener: ((SharePlatform) -> Unit)? = null

    var containerWidth: Int = 0

    init {
        // The 12dp horizontal padding becomes pixels; at density 3 that is 36 px on each side.
        val padding = (12 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        setPadding(padding, paddingTop, padding, paddingBottom)
    }

    private fun populateViews() {
        removeAllViews()
        sharePlatforms
                .filter { it != SharePlatform.OTHER }
                .forEach {
                    val itemView = createItemView(it)
                    // For example, containerWidth 1080 at density 3 gives (1080 - 36 * 2) / 3 =
                    // 336 px per tile.
                    addView(itemView)
                    // 每行三个，扣除左右内边距
                    itemView.layoutParams.width = (containerWidth -
                            (12 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt() * 2) / 3
                }
    }

    private fun createItemView(sharePlatform: SharePlatform): View {
        return SharePlatformItemView(context).apply {
            this.sharePlatform = sharePlatform
            // itemClickListener is read at tap time, so it may be assigned after the items are
            // built.
            clickListener = {
                itemClickListener?.invoke(it)
            }
        }
    }

}
