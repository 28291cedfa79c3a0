/*
 * Contract for asking a list source to load another page.
 */
package com.bramenia.tutor.infra.widget.list.loader

/**
 * 提供加载更多的能力
 */
interface ILoadMore {

    fun loadMore(pageSize: Int = 20): Boolean

    companion object
}
