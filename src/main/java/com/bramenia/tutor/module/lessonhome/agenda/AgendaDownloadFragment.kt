/*
 * Shows the lesson's classes that can be downloaded, lets the user tick them, and carries a
 * download through several steps. Three view model streams feed the page: the class list, the
 * summary for the version dialog, and a refresh signal once a download has been handed off. A
 * download goes from the version dialog to setDownloadParams, then to the network check, then to
 * startDownload's storage check, after which the view model's download runs with the version set.
 * The page shares id2Cache and selectedEpisodeIds by reference with the adapter, so each refresh
 * changes them in place and then notifies it.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.offlinecache.base.download.runIfDownloadAllowed
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState
import com.bramenia.tutor.viewmodel.LiveDataUtils

/**
 * The lesson home's download page: the lesson's classes whose replay is ready, day by day, each with
 * its download's state. A tap ticks a class that has no download (or asks whether to delete its
 * download); the download button asks for the version (complete or slim), then, once the network
 * and the offline storage allow it, the ticked classes download into the offline cache, whose home
 * plays them. The lesson home's download entry (lessonhome.DownloadClickListener) opens it.
 */
class AgendaDownloadFragment : BaseFragment() {

    /**
     * Built on first access from the arguments that createArguments wrote. requireArguments throws
     * if the page was opened without them. The card and the team are parsed back from the JSON
     * strings stored there.
     */
    val viewModel: AgendaDownloadViewModel by lazy {
        ViewModelProvider(this, LiveDataUtils.createFactory {
            val args = requireArguments()
            AgendaDownloadViewModel(args.getInt(LESSON_ID_KEY),
                    GsonHelper.fromJson(args.getString(CARD_KEY), LessonEpisodeCard::class.java),
                    GsonHelper.fromJson(args.getString(TEAM_KEY), Team::class.java))
        }).get(AgendaDownloadViewModel::class.java)
    }

    /** The offline cache's state, read afresh on every use. */
    val offlineCacheManager: CacheState
        get() = OfflineCacheManagerProvider()

    /** The classes shown, by day. */
    private var agendas: List<AgendaCardByDay> = emptyList()

    /** The shown classes' downloads, by class; the adapter reads this map in place. */
    private val id2Cache = HashMap<Int, OfflineCache>()

    /** The ticked classes; the adapter reads this set in place. */
    private val selectedEpisodeIds = LinkedHashSet<Int>()

    /**
     * Shows either the empty-list message or the load-failure message; it is hidden while loading.
     */
    private lateinit var stateView: TextView
    private lateinit var recyclerView: RecyclerView

    override val layoutId: Int
        get() = R.layout.tutor_lesson_home_agenda_download_fragment

    /**
     * The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.agendaDownloadBack).setOnClickListener { finishWithAnimation() }
        view.findViewById<TextView>(R.id.agendaDownloadTitle).text = viewModel.lesson.subName
        stateView = view.findViewById(R.id.agendaDownloadState)
        recyclerView = view.findViewById(LessonHomeResources.IdRes.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<View>(R.id.agendaDownloadButton).setOnClickListener(DownloadClickListener(this))
        viewModel.agendas.observe(viewLifecycleOwner, AgendaStatusObserver(this))
        viewModel.downloadData.observe(viewLifecycleOwner, AgendaDataObserver(this))
        viewModel.refreshData.observe(viewLifecycleOwner, RefreshObserver(this))
    }

    /** The classes are loading (again): the last failure's message goes. */
    fun onLoadingEnd() {
        stateView.visibility = View.GONE
    }

    /**
     * A new adapter is built on every load, but it gets the same map and set instances, so ticks
     * made before a reload stay.
     */
    fun showAgendas(list: List<AgendaCardByDay>) {
        agendas = list
        // The downloads must be read before the adapter is built, because the adapter reads
        // id2Cache while it binds rows.
        readCaches()
        val adapter = AgendaDayAdapter(layoutInflater, list, id2Cache, selectedEpisodeIds)
        adapter.onItemClickListener = OfflineItemChangedHandler(adapter, this)
        recyclerView.adapter = adapter
        // Only an empty list shows a message here; a non-empty list leaves stateView as
        // onLoadingEnd set it.
        if (list.isEmpty()) {
            stateView.visibility = View.VISIBLE
            stateView.setText(R.string.tutor_lesson_home_no_agenda)
        }
        // Starts the one-second progress polling if any shown class is still downloading.
        onAdapterNotified()
    }

    /** The classes failed to load: says so, and a tap runs retry. */
    fun showError(retry: () -> Unit) {
        stateView.visibility = View.VISIBLE
        stateView.setText(LessonHomeResources.StringRes.tutor_lesson_home_fetch_data_failed)
        // This listener stays on stateView afterwards, so a later tap on the empty-list message
        // also runs retry.
        stateView.setOnClickListener { retry() }
    }

    /** The ticked classes, by day. */
    fun selectedEpisodes(): List<AgendaCardByDay> = agendas.narrowTo { it.agendaId in selectedEpisodeIds }

    /** The version dialog: the complete download's size, and the slim one's where the classes have it. */
    fun showDownloadDialog(downloadViewObject: DownloadViewObject) {
        // The sizes and the slim flag come straight from the summary that the view model built for
        // the ticked classes.
        ServiceLocator.getPlaybackConfig().showChooseDialog(requireView().findViewById(R.id.agendaDownloadButton),
                downloadViewObject.offlineSize, downloadViewObject.slimSize,
                DownloadVersionClickHandler(downloadViewObject, this), EmptyAction,
                downloadViewObject.withSlimeVersion, true)
    }

    /** The version is chosen: the ticked classes download once the network allows (asked on a mobile network). */
    fun setDownloadParams(params: DownloadParams) {
        // Stored on the view model, so its next download call takes the download path instead of
        // returning another summary.
        viewModel.downloadParams = params
        val context = requireContext()
        runIfDownloadAllowed(context, offlineCacheManager,
                com.bramenia.tutor.module.lessonhome.agenda.AgendaLoadAction(this, context, selectedEpisodes()))
    }

    /** The offline storage is moved to its current place if need be, and checked, before the download. */
    fun startDownload(context: Context, list: List<AgendaCardByDay>) {
        ServiceLocator.getPageController().onActivityCallback(activity, StorageCheckCallback(this, context, list))
    }

    /** A class with a download (finished or not): asks whether to delete it. */
    fun onCacheUpdated(cache: OfflineCache) {
        ConfirmDialog(requireContext())
                .setTitle(getString(R.string.tutor_lesson_home_download_delete))
                .setNegativeButton()
                .setPositiveButton {
                    // The dialog closes before the delete, and refreshAgenda then rereads the
                    // downloads so the deleted class shows as undownloaded.
                    dismiss()
                    DeleteCacheAction(this@AgendaDownloadFragment, cache).invoke()
                    refreshAgenda()
                }
                .show()
    }

    /** A class with no download: a tap ticks or unticks it. */
    fun onCacheRemoved(episodeId: Int) {
        // Toggle: remove returns false when the id was absent, and then it is added. For example,
        // tapping class 7 twice leaves the set as it was.
        if (!selectedEpisodeIds.remove(episodeId)) {
            selectedEpisodeIds.add(episodeId)
        }
    }

    /** Reads the classes' downloads again (a class with one is no longer ticked) and shows them. */
    fun refreshAgenda() {
        readCaches()
        // A class that now has a download is no longer shown as ticked, so it cannot be downloaded
        // twice.
        selectedEpisodeIds.removeAll(id2Cache.keys)
        requireView().post(NotifyAdapterRunnable(this))
    }

    /** While a class downloads, its progress is read again a second later. */
    fun onAdapterNotified() {
        // Only PENDING and IN_PROGRESS keep the polling going, so once every download is finished
        // or failed the refreshes stop.
        if (id2Cache.values.any { it.state == OfflineCacheState.PENDING || it.state == OfflineCacheState.IN_PROGRESS }) {
            // The view is checked again inside the delayed block because the page may have been
            // closed during the second.
            view?.postDelayed({ if (view != null) refreshAgenda() }, 1000)
        }
    }

    private fun readCaches() {
        // The map is cleared first so that a deleted download does not linger. A class with no
        // cache entry is simply left out.
        id2Cache.clear()
        agendas.flatMap { it.agendaCards }.flatMap { it.agendaCardItems }.forEach { item ->
            offlineCacheManager.getCache(item.agendaId)?.let { id2Cache[item.agendaId] = it }
        }
    }

    /** The arguments of the page, which the lesson home's download entry hands over. */
    companion object AgendaLoadAction {
        /**
         * Every argument key is prefixed with the class's simple name.
         */
        private val TAG = AgendaDownloadFragment::class.java.simpleName
        private val LESSON_ID_KEY = "$TAG.lesson_id"
        private val CARD_KEY = "$TAG.card"
        private val TEAM_KEY = "$TAG.team"

        /** The lesson, its classes by day (the lesson home's card) and the student's class. */
        fun createArguments(lessonId: Int, card: LessonEpisodeCard, team: Team?): Bundle = Bundle().apply {
            putInt(LESSON_ID_KEY, lessonId)
            // Card and team are stored as JSON strings, and the viewModel factory parses them
            // back.
            putString(CARD_KEY, GsonHelper.toJson(card))
            putString(TEAM_KEY, GsonHelper.toJson(team))
        }
    }
}
