/*
 * Lets callers set the footer state directly, for lists whose loader does not report its own
 * progress.
 */
package com.bramenia.tutor.infra.widget.list.view

import android.content.Context
import android.util.AttributeSet

class RecyclerLoadMoreFooterView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LoadMoreFooterView(context, attrs, defStyleAttr) {

    fun updateHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
        loadMoreState = LoadMoreState.NORMAL
    }

    fun showLoadError() {
        // Sets hasMore back to true so that a later NORMAL state offers loading more again.
        hasMore = true
        loadMoreState = LoadMoreState.LOAD_ERROR
    }

}
