package com.bramenia.tutor.module.lessonhome

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.Mentor
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KeynoteName
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem
import com.bramenia.tutor.module.lessonhome.helper.LessonCardFactory
import com.bramenia.tutor.module.lessonhome.helper.LessonDetailMerger
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.module.littleteacher.LittleTeacherArgument
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.BaseViewModel
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.LiveDataUtils
import com.bramenia.tutor.viewmodel.Resource
import kotlinx.coroutines.launch

/**
 * 课节详情，每个课节的ViewModel
 */
class LessonHomeViewModel(
    private val mRepo: LessonHomeDataSource,
    private val mergeHelper: LessonDetailMerger,
    private val episodeHandler: LessonCardFactory,
    private var lessonId: Int, // 课节id
    private var courseId: Int, // 课程id
    val episodeFlag: Boolean,
    private var appLinkAction: String
) : BaseViewModel(), AuthProvider {

    /**
     * Public and nullable: it stays null until a card is built, so callers outside this class must
     * check it before use.
     */
    var lessonEpisodeCard: LessonEpisodeCard? = null
    /**
     * lateinit: reading lessonDetail before it is assigned throws
     * UninitializedPropertyAccessException, so every reader must run after the detail has loaded.
     */
    private lateinit var lessonDetail: UserSpecificLessonDetail
    // 续报
    private lateinit var renewEntry: LessonRenewEntry
    var teamNotice: TeamNotice? = null
    /**
     * Kept apart from notifyEvent: this field holds the latest entry, while notifyEvent carries
     * each one-shot delivery to the view.
     */
    private var notificationEntry: NotificationEntry? = null
    private var episodeAgendaCard: EpisodeAgendaCard? = null
    /**
     * Zero-based position of the current card; it starts at the first card until a load sets it.
     */
    private var currentCardIndex: Int = 0
    // 小老师信息
    var littleTeacherInfo: LittleTeacherArgument? = null

    /**
     * Each private MutableLiveData below is exposed only through the read-only LiveData next to
     * it, so only this class posts values while views just observe.
     */
    private val stateResource = MutableLiveData<Resource>()

    val state = LiveDataUtils.asLiveData(stateResource)

    private val loadingEvent = MutableLiveData<Boolean>()

    val loading = LiveDataUtils.asLiveData(loadingEvent)

    private val featureViewEvent= MutableLiveData<LessonHomeFeatureView.LessonHomeFeatureViewObject>()

    val feature = LiveDataUtils.asLiveData(featureViewEvent)

    private val cardListLiveEvent = MutableLiveData<LessonHomeListParams>()

    val cardsLiveData = LiveDataUtils.asLiveData(cardListLiveEvent)

    /**
     * Holds null as a real value, letting observers clear the extra renew entry rather than only
     * replace it.
     */
    private val extraRenewEntry = MutableLiveData<ExtraRenewEntry?>()

    val extraRenewEntry2 = LiveDataUtils.asLiveData(extraRenewEntry)

    /**
     * One-shot messages are wrapped in Event so that an observer that subscribes again, for
     * example after a configuration change, does not replay a toast or navigation that was already
     * handled.
     */
    private val toast = MutableLiveData<Event<String>>()

    val toastMessage: LiveData<Event<String>> = LiveDataUtils.asLiveData(toast)

    private val errorEvent = MutableLiveData<Event<NetApiException>>()

    val errorData = LiveDataUtils.asLiveData(errorEvent)

    /**
     * The Int in the pair travels with the adjustment so the observer knows which item it applies
     * to without a second lookup.
     */
    private val lessonAdjustmentEvent = MutableLiveData<Event<Pair<Int, LessonAdjustment>>>()

    val lessonAdjustment = LiveDataUtils.asLiveData(lessonAdjustmentEvent)

    private val notifyEvent = MutableLiveData<Event<NotificationEntry>>()

    val notification = LiveDataUtils.asLiveData(notifyEvent)

    private val refreshEvent = MutableLiveData<Event<Unit>>()

    val refreshEventLiveData = LiveDataUtils.asLiveData(refreshEvent)

    private val indexEvent = MutableLiveData<Event<Int>>()

    val indexData = LiveDataUtils.asLiveData(indexEvent)

    private val messageEvent = MutableLiveData<Event<String>>()

    val messageData = LiveDataUtils.asLiveData(messageEvent)

    private val keynoteEvent = MutableLiveData<Event<String>>()

    val keynoteStatus = LiveDataUtils.asLiveData(keynoteEvent)

    private val startJoinEvent = MutableLiveData<Event<Pair<Int, String>>>()

    val agendaCardLiveData = LiveDataUtils.asLiveData(startJoinEvent)

    private val cardNameEvent = MutableLiveData<Event<Pair<EpisodeAgendaCard, String>>>()

    val agendaCardStringEvent = LiveDataUtils.asLiveData(cardNameEvent)

    private val episodeTeacherModeLiveEvent = MutableLiveData<Event<Pair<Episode, Boolean>>>()

    val episodeBooleanEvent = LiveDataUtils.asLiveData(episodeTeacherModeLiveEvent)

    private val completeEvent = MutableLiveData<Event<Unit>>()

    val completeData = LiveDataUtils.asLiveData(completeEvent)

    private val startButtonEvent = MutableLiveData<Event<Pair<String, String>>>()

    val stringPairEvent = LiveDataUtils.asLiveData(startButtonEvent)

    private val indexFlagEvent = MutableLiveData<Event<Pair<Int, Boolean>>>()

    val indexFlagData = LiveDataUtils.asLiveData(indexFlagEvent)

    private val dismissEvent = MutableLiveData<Event<Unit>>()

    val dismissData = LiveDataUtils.asLiveData(dismissEvent)

    private val textEvent = MutableLiveData<Event<String>>()

    val textData = LiveDataUtils.asLiveData(textEvent)

    private val jumpEvent = MutableLiveData<Event<String>>()

    val linkData = LiveDataUtils.asLiveData(jumpEvent)

    private val commentQualificationEvent = MutableLiveData<Event<Pair<Episode, CommentQualification>>>()

    val commentQualification = LiveDataUtils.asLiveData(commentQualificationEvent)

    private val reportEvent = MutableLiveData<Event<Pair<EpisodeReportData, Episode?>>>()
    val reportData = LiveDataUtils.asLiveData(reportEvent)

    private val customEvent = MutableLiveData<Event<String>>()
    val message = LiveDataUtils.asLiveData(customEvent)

    private val summaryEvent = MutableLiveData<Event<InRoomSummaryDialogParams>>()
    val summaryDialogEvent = LiveDataUtils.asLiveData(summaryEvent)

    private val lessonEpisodeEvent = MutableLiveData<Event<Pair<EpisodeAgendaCard, LessonEpisodeCard>>>()
    val agendaLessonCardEvent = LiveDataUtils.asLiveData(lessonEpisodeEvent)

    private val horkEvent = MutableLiveData<Event<StudentHomework>>()

    val homeworkData = LiveDataUtils.asLiveData(horkEvent)

    private val rateEvent = MutableLiveData<Event<Triple<String, String, String>>>()

    val summaryLiveData = LiveDataUtils.asLiveData(rateEvent)

    private val distributeEvent = MutableLiveData<Event<Triple<List<EpisodeAgendaCard>, List<KeynoteName>, Boolean>>>()

    val agendaData = LiveDataUtils.asLiveData(distributeEvent)

    /**
     * The Boolean is nullable, so observers must treat null as a third state distinct from true
     * and false.
     */
    private val keynoteEventT = MutableLiveData<Event<Triple<Episode, List<KeynotePage>, Boolean?>>>()

    val episodes = LiveDataUtils.asLiveData(keynoteEventT)

    private val mentorEvent = MutableLiveData<Event<Pair<Mentor, String>>>()

    val mentorData = LiveDataUtils.asLiveData(mentorEvent)

    private val qqGroupEvent = MutableLiveData<Event<QQHelper.QQGroup>>()

    val qqGroupData = LiveDataUtils.asLiveData(qqGroupEvent)

    private val assignmentEvent = MutableLiveData<Event<String>>()

    val stringData = LiveDataUtils.asLiveData(assignmentEvent)

    private val replacementEvent = MutableLiveData<Event<Pair<Int, LessonHomeItem>>>()

    val lessonPlanData = LiveDataUtils.asLiveData(replacementEvent)

    private val indexPairEvent = MutableLiveData<Event<Pair<Int, Int>>>()

    val indexPairData = LiveDataUtils.asLiveData(indexPairEvent)

    private val reviewEvent = MutableLiveData<Event<KnowledgeReviewArgument>>()

    val knowledgeReviewData = LiveDataUtils.asLiveData(reviewEvent)

    /**
     * Starts empty rather than null, so code that walks the agenda before any load sees no cards
     * instead of failing.
     */
    private var agendaCards: List<AgendaCard> = emptyList()

    /**
     * Handler() with no argument binds to the Looper of the thread that constructs the view model,
     * so this class must be created on a thread that has a Looper, normally the main thread.
     */
    private val handler = Handler()
    // 刷新 refreshAgenda 的Runnable
    private val refreshRunnable = Runnable {
        // The runnable posts only a coroutine launch, so refreshAgenda(false) runs on this view
        // model's scope rather than inside the Handler callback itself; anything scheduled on
        // handler must be removed when the view model is cleared, or the runnable can still fire
        // afterwards.
        launch { refreshAgenda(false) }
    }

    /**
     * A set, so adding the same episode id twice keeps one entry.
     */
    private val episodeIds = mutableSetOf<Int>()
}
