/*
 * Holds the display state for one episode row, which EpisodeViewHolder.bind reads field by field.
 * With the defaults, the checkbox, download area, cache status and arrow are all hidden, the row
 * is not clickable and there is no callback.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder

import androidx.annotation.ColorRes

import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.module.offlinecache.base.R

/**
 * As a data class, equals and copy include offlineCache and the onClickEpisode lambda, so rows
 * with the same texts but different callbacks are not equal.
 */
data class EpisodeViewObject(
        val agendaId: Int = 0,

        val title: String = "",
        val subTitle: String = "",
        // CheckBox
        val checkVisible: Boolean = false,
        val checkDisable: Boolean = false,
        val checked: Boolean = false,
        // CacheState
        val cacheState: String = "",
        val cacheStateContainerVisible: Boolean = false,
        // DownloadState
        val downloadVisible: Boolean = false,
        val downloadInProgress: Boolean = false,
        val downloadPercent: Int = 0,
        val downloadStateText: String = "",
        @ColorRes
        val downloadStateTextColorResId: Int =  R.color.tutor_color_std_Gray_06,

        val rightArrowVisible: Boolean = false,
        val rootViewClickEnable: Boolean = false,
        val editable: Boolean = false,

        val offlineCache: OfflineCache? = null,
        val onClickEpisode: ((EpisodeViewObject) -> Unit)? = null
)
