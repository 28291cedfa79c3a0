/*
 * Inflates one offline-cache episode row and pushes an EpisodeViewObject's texts, flags and
 * progress onto its child views. The constructor inflates the layout and looks up every child
 * once, so bind can be called again and again with new objects on the same row. Each bind sets
 * visibility first and fills in the matching views only when their section is shown. Taps on the
 * row or on the download area are sent back through the object's onClickEpisode callback.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.widget.business.DownloadProgressBar
import com.bramenia.tutor.module.offlinecache.base.R

class EpisodeViewHolder(inflater: LayoutInflater, parent: ViewGroup) {

    /**
     * Inflated with attachToRoot false, so the caller is the one who adds rootView to a parent.
     */
    val rootView: View = inflater.inflate(R.layout.tutor_offline_cache_adapter_episode, parent, false)
    private val checkBox = rootView.findViewById<ImageView>(R.id.offlineCacheCheck)
    private val title = rootView.findViewById<FakeBoldTextView>(R.id.offlineCacheTitle)
    private val subtitle = rootView.findViewById<TextView>(R.id.offlineCacheSubtitle)
    private val downloadStateContainer = rootView.findViewById<ConstraintLayout>(R.id.downloadStateContainer)
    private val downloadProgress = rootView.findViewById<DownloadProgressBar>(R.id.downloadProgress)
    private val downloadState = rootView.findViewById<TextView>(R.id.downloadState)
    private val cacheStatus = rootView.findViewById<TextView>(R.id.offlineCacheStatus)
    private val cacheStatusContainer = rootView.findViewById<LinearLayout>(R.id.offlineCacheStatusContainer)
    private val rightArrow = rootView.findViewById<ImageView>(R.id.rightArrow)
    private val episodeItem = rootView.findViewById<LinearLayout>(R.id.episodeItem)

    fun bind(episode: EpisodeViewObject) {
        // When checkVisible is false the icon is left as the previous bind set it, because the
        // view is gone anyway.
        checkBox.visibility = if (episode.checkVisible) View.VISIBLE else View.GONE
        if (episode.checkVisible) {
            // Disabled wins over checked: checked true with checkDisable true still shows the
            // disabled radio icon.
            if (episode.checkDisable) {
                checkBox.setImageResource(R.drawable.tutor_icon_radio_disabled)
            } else {
                checkBox.setImageResource(if (episode.checked) R.drawable.tutor_icon_radio_checked else R.drawable.tutor_icon_radio_unchecked)
            }
        }

        downloadStateContainer.visibility = if (episode.downloadVisible) View.VISIBLE else View.GONE
        if (episode.downloadVisible) {
            downloadProgress.progress = episode.downloadPercent
            downloadState.text = episode.downloadStateText
            // downloadStateTextColorResId is a color resource id, not a color value, so it is
            // resolved through ResourceUtils on every bind.
            downloadState.setTextColor(ResourceUtils.getColor2(episode.downloadStateTextColorResId))
            // The bar shows a stop button while downloading and a resume button otherwise, so its
            // button always reflects the current state.
            if (episode.downloadInProgress) {
                downloadProgress.showStopButton()
            } else {
                downloadProgress.showResumeButton()
            }
        }

        title.text = episode.title
        subtitle.text = episode.subTitle
        cacheStatusContainer.visibility = if (episode.cacheStateContainerVisible) View.VISIBLE else View.GONE

        if (episode.cacheStateContainerVisible) {
            cacheStatus.text = episode.cacheState
            // Arrow visibility is only updated while the status container is shown; otherwise it
            // keeps whatever an earlier bind gave it.
            rightArrow.visibility = if (episode.rightArrowVisible) View.VISIBLE else View.GONE
        }
        // Android does not fire the click listener set below for touches on a view that is
        // disabled.
        episodeItem.isEnabled = episode.rootViewClickEnable

        // 设置OnClick事件
        downloadStateContainer.setOnClickListener { _ ->
            if (episode.offlineCache != null) {
                // A tap on the download area does nothing when offlineCache is null, while a tap
                // on the row below calls back either way; both listeners are replaced on each bind
                // so they capture the current episode.
                episode.onClickEpisode?.invoke(episode)
            }
        }
        episodeItem.setOnClickListener { episode.onClickEpisode?.invoke(episode) }
    }
}
