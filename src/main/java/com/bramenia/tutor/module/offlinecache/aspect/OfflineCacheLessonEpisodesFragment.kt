/*
 * Shows the downloaded episodes of one lesson as day-grouped rows, set up from a bundle that holds
 * the lesson id and name. The lesson id feeds a lazily created
 * OfflineCacheLessonEpisodesPresenter, which getPresenter also stores as basePresenter for the
 * DownloadFragment superclass. An OfflineCacheDayItemCreator made in setupBody builds the row
 * views. Tapping an episode's cache in a row calls onCacheSelected, while a click in normal mode
 * logs a route and starts offline playback.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.module.offlinecache.R
import com.bramenia.tutor.module.offlinecache.helper.OfflinePlaybackHelper
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheDayItem
import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDayItemCreator

class OfflineCacheLessonEpisodesFragment :
    DownloadFragment<OfflineCacheDayItem>(),
        OfflineCacheEpisodeContract.CacheListPresenterView<OfflineCacheDayItem> {
    companion object {
        private val TAG = OfflineCacheLessonEpisodesFragment::class.java.simpleName

        /**
         * Both keys are prefixed with the class's simple name, so arguments this fragment can read
         * should be built with createBundle.
         */
        private val lessonIdArgKey = "$TAG.arg_lesson_id"

        private val lessonNameArgKey = "$TAG.arg_lesson_name"

        @JvmStatic
        fun createBundle(lessonId: Int, lessonName: String): Bundle =
            Bundle().apply {
                putInt(lessonIdArgKey, lessonId)
                putString(lessonNameArgKey, lessonName)
            }
    }

    /**
     * Built on first use from the lesson id argument, and a missing id gives 0.
     */
    private val mPresenter: OfflineCacheLessonEpisodesPresenter by lazy {
        OfflineCacheLessonEpisodesPresenter(ArgumentHelper.getInt(arguments, lessonIdArgKey, 0))
    }

    private lateinit var itemCreator: OfflineCacheDayItemCreator

    /**
     * Looked up once, when the fragment is constructed.
     */
    private val emptyText: String? = ResourceUtils.getString(R.string.tutor_offline_episodes_empty)

    override fun renderItemView(
            parent: ViewGroup,
            adapter: Adapter,
            convertView: View?,
            inEditMode: Boolean,
            position: Int,
            selectedEpisodeIds: Set<Int>
    ): View =
        itemCreator.getDayItemView(parent, adapter, convertView, inEditMode, position, selectedEpisodeIds) {
            // Rows whose episode has no offline cache ignore the callback.
            episodeViewObject ->
            episodeViewObject.offlineCache?.let { onCacheSelected(it) }
        }

    override fun onItemClickInNormalMode(cache: OfflineCache) {
      RouteBuilder.create()
        .put("lessonId", mPresenter.lessonId)
        .put("episodeId", cache.episodeId)
        .openUrl("/click/OfflineLesson/episodeCell")
      OfflinePlaybackHelper.startPlayback(this, cache)
    }

        override fun setupBody(body: View) {
            // This is set before super.setupBody because renderItemView reads this lateinit field
            // and would throw if it ran before the field is assigned.
            itemCreator = OfflineCacheDayItemCreator(body.context)
            super.setupBody(body)
        }

        override fun setupHead(head: View) {
            super.setupHead(head)
            navBar.setTitle(ArgumentHelper.getString(arguments, lessonNameArgKey))
            val titleView = navBar.findViewById<View>(R.id.titleText)
            val lp = titleView.layoutParams as ViewGroup.MarginLayoutParams
            val density = ApplicationHelper.getInstance().resources.displayMetrics.density
            // Both title margins become 90 dp in pixels, so a density of 2.0 gives 180 px on each
            // side.
            lp.rightMargin = (90 * density).toInt()
            lp.leftMargin = lp.rightMargin
            titleView.layoutParams = lp
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          super.onActivityResult(requestCode, resultCode, data)
          // A result with request code 129 stops offline playback; every result reaches the
          // superclass once, above.
          if (requestCode == 129) {
            OfflinePlaybackHelper.stopPlayback()
          }
        }

        override fun onModeSwitched(inEditMode: Boolean) {
          // Only switching into edit mode is logged, and leaving it does nothing.
          if (inEditMode) {
            RouteBuilder.create()
              .put("lessonId", mPresenter.lessonId)
              .openUrl("/click/myOfflineLesson/manage")
          }
        }

        override fun getEmptyText(): String? = emptyText

        override fun getPresenter(): OfflineCacheEpisodeContract.IPresenter<OfflineCacheDayItem> {
            // basePresenter is filled only on the first call, and every call returns the same lazy
            // instance.
            if (basePresenter == null) {
                basePresenter = mPresenter
            }
            return mPresenter
        }
}
