package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureMapper
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LessonHomeViewModel: BaseViewModel(), AuthProvider {

    private var lessonEpisodeCard:LessonEpisodeCard? = null
    private lateinit var renewEntry:LessonRenewEntry
    private var teamNotice:TeamNotice? = null
    private lateinit var notificationEntry:NotificationEntry

    private val mutableState:MutableLiveData<Resource>
    val state:LiveData<Resource>

    private val featureLiveData: MutableLiveData<Boolean>

    val loading: LiveData<Boolean>


    private val featureViewData: MutableLiveData<LessonHomeFeatureView.FeatureViewCallback>


    private val carousels: MutableLiveData<LessonHomeListParams>

    private val linkLiveData: MutableLiveData<Event<String>>
    val linkEvents: LiveData<Event<String>>

    private val agendaCardList: MutableLiveData<Event<Triple<List<EpisodeAgendaCard>,List<KeynoteName>,Boolean>>>
    val keynotePage: LiveData<Event<Triple<Episode,List<KeynotePage>,Boolean>>>
    private val survey: MutableLiveData<Event<String>>

    // Loads all home sections in parallel, then applies the pending app link action.
    fun refreshAll(): Job = launch {
        // Loading is posted before any section starts, so observers see it first.
        mutableState.value = Resource.loading()

        val d1 = async {
            loadRenewEntry()
        }

        val d2 = async {
            loadTeamNotice()
        }

        val d3 = async {
            loadFirstNotification()
        }

        val d4 = async {
            loadExtraRenew()
        }

        val d5 = async {
            loadEpisodeCard(true)
        }

        // All five loads must finish before the feature state is built from their results; await
        // rethrows a load's exception here, skipping the steps below.
        d1.await()
        d2.await()
        d3.await()
        d4.await()
        d5.await()


        featureViewData.value = buildFeatureState()


        if(appLinkAction == ModeKeys.first()){
            showAgenda()
        }
        else if(appLinkAction == ModeKeys.second()){
            refreshKeynotes()
        }

        // Cleared after use so the app link action runs once and a later refresh does not reopen
        // the agenda or keynotes.
        appLinkAction = ""

    }

    private fun buildFeatureState():LessonHomeFeatureView.FeatureViewCallback?{

        // Without an episode card there is nothing to map, so the feature view is posted as null
        // even when the other sections loaded.
        val episodeCard = lessonEpisodeCard ?: return null


        // renewEntry and notificationEntry are lateinit, so reading them before they are assigned
        // throws UninitializedPropertyAccessException.
        return LessonHomeFeatureMapper.toFeatureViewObject(episodeCard,teamNotice,notificationEntry,renewEntry)

    }


    fun refreshAgenda(): Job = launch {
        // Calls the Boolean overload, not this method, so there is no recursion.
        refreshAgenda(true)
    }

}
