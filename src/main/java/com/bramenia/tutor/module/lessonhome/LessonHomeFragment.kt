/*
 * Shows one lesson as a header card above a list of its classes by day, with a state line for
 * errors and an empty agenda. onCreate reads the lesson id, episode id and mode from the
 * arguments; the view model, built lazily from them, is first touched in onViewCreated, which
 * hands each of its LiveData to an observer given this fragment and then starts the load.
 * bindFeatureViewObject shows the loaded header and asks for the agenda, and bindListParams fills
 * the adapter. Card taps go to the view model, whose events open routes, dialogs and other pages.
 */
package com.bramenia.tutor.module.lessonhome

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.mediator.teacher.TeacherLinks
import android.net.Uri
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.widget.business.QQHelper
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.lesson.Mentor
import com.bramenia.tutor.module.lessonhome.view.LessonHomeFeatureView
import com.bramenia.tutor.module.lessonhome.view.LessonHomeNavigationFeatureView
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.activity.ReusingLandscapeFullscreenActivity
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.module.lesson.base.model.EpisodeAgendaCard
import com.bramenia.tutor.module.lesson.base.model.JamAgendaCard
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReview
import com.bramenia.tutor.module.lesson.base.model.LittleTeacher
import com.bramenia.tutor.module.lesson.base.model.QQGroupInfo
import com.bramenia.tutor.module.lesson.base.model.StageExam
import com.bramenia.tutor.module.lesson.base.model.StudentAnimationPractice
import com.bramenia.tutor.module.lesson.base.model.StudentAssessment
import com.bramenia.tutor.module.lesson.base.model.StudentExtensionPractice
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.module.lesson.base.model.StudentNote
import com.bramenia.tutor.module.lesson.base.model.StudentPrestudy
import com.bramenia.tutor.module.lesson.base.model.StudentRolePlay
import com.bramenia.tutor.module.lesson.base.model.StudentSubscribeWeChat
import com.bramenia.tutor.module.lesson.base.model.TeacherWeiXinInfo
import com.bramenia.tutor.module.lessonhome.helper.AccessorySelector
import com.bramenia.tutor.module.lessonhome.helper.ItemHeightListener
import com.bramenia.tutor.module.lessonhome.helper.LessonAgendaHelper
import com.bramenia.tutor.module.lessonhome.helper.LessonCardMerger
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewArgument
import com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment
import com.bramenia.tutor.module.lessonhome.knowledgereview.KnowledgeReviewVideoFragment
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.view.ExtraRenewEntryView
import com.bramenia.tutor.module.lessonhome.view.toTeamNoticeViewData
import com.bramenia.tutor.module.lessonhome.view.LessonAgendaCardView
import com.bramenia.tutor.module.lessonhome.view.LessonPreReadyCardView
import com.bramenia.tutor.module.lessonoverview.overview.ui.TeachersBar
import com.bramenia.tutor.module.live.replayentry.ReplayEntry
import com.bramenia.tutor.viewmodel.Resource
import com.bramenia.tutor.viewmodel.Status

/**
 * The lesson home: one lesson's name, teachers and its classes day by day. LessonHomeRouteHandler
 * opens it for the lesson-home, episode-detail and prestudy-list links, with the lesson id under
 * "lesson_id" and, for an episode link, the episode under "episode_id" (the page then scrolls to
 * that class). The classroom and homework app links add the mode under MODE_KEY; the my-courses
 * calendar and search add "isMentorView" (a mentor's view: the lesson is read from the mentor endpoints).
 */
class LessonHomeFragment : BaseFragment() {

    /**
     * The app-link modes that the classroom and homework links open the lesson home in.
     */
    object ModeKeys {
        /**
         * mode holds whatever text the link put under MODE_KEY, or empty text when the key is
         * absent; nothing here limits it to these two values.
         */
        const val episode = "episode"
        const val homework = "homework"
    }

    /**
     * The page's logic: loads the lesson, builds the cards (LessonAgendaHelper makes the day headers,
     * the pre-ready card and the agenda cards) and answers the card taps through its events. The
     * link's episode is the agenda that the page opens at (and, in the classroom/homework modes, opens).
     */
    val viewModel: LessonHomeViewModel by lazy {
        // The factory runs only when this fragment has no LessonHomeViewModel yet. The model then
        // survives configuration changes with the ids and mode it was built with, so it must not
        // be touched before onCreate has read them. A missing arguments bundle or isMentorView key
        // reads as false.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The cast is unchecked: the factory returns a LessonHomeViewModel whatever class is
            // asked for, which holds because get only asks for that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(aClass: Class<T>): T = LessonHomeViewModel(
                    LessonHomeRepositoryImpl(arguments?.getBoolean("isMentorView") == true), LessonCardMerger(), LessonAgendaHelper(),
                    lessonId, episodeId, false, mode) as T
        }).get(LessonHomeViewModel::class.java)
    }
    /**
     * Built with the fragment, not its view, so the same adapter, with any header it holds, stays
     * across view recreations; onViewCreated only reattaches it.
     */
    private val agendaAdapter = HolderFactory.createHolder()
    /** true while the lesson loads; VisibilityObserver shows the weak progress for it. */
    private val loading = MutableLiveData<Boolean>()

    /**
     * Both stay 0 when the arguments lack them; they are read in onCreate and handed to the view
     * model only once, when it is created.
     */
    private var lessonId: Int = 0
    private var episodeId: Int = 0
    /**
     * Readable from outside but set only in onCreate, from MODE_KEY.
     */
    var mode: String = ""
        private set

    /**
     * These views exist only between onViewCreated and onDestroyView; the observers registered
     * there are tied to viewLifecycleOwner, so they stop once the view is gone.
     */
    private lateinit var titleView: TextView
    private lateinit var teachersView: TeachersBar
    private lateinit var stateView: TextView
    private lateinit var agendaList: RecyclerView
    private lateinit var extraRenewView: ExtraRenewEntryView
    private lateinit var featureView: LessonHomeFeatureView

    override val layoutId: Int
        get() = R.layout.tutor_lesson_home_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment opened without arguments gets an empty bundle, so the ids fall back to 0 and
        // the mode to empty text instead of failing.
        val args = arguments ?: Bundle()
        lessonId = args.getInt(LESSON_ID_KEY, 0)
        episodeId = args.getInt(EPISODE_ID_KEY, 0)
        mode = args.getString(MODE_KEY).orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.lessonHomeTitle)
        teachersView = view.findViewById(R.id.lessonHomeTeachers)
        // A teacher opens the teacher's page.
        teachersView.teacherClickListener = { teacherId ->
            Router.routeFromFragment(this, TeacherLinks.teacherDetailUri(teacherId), null)
        }
        stateView = view.findViewById(R.id.lessonHomeState)
        agendaList = view.findViewById(R.id.lessonHomeAgendaList)
        // The manager is set here because bindListParams casts it to LinearLayoutManager to scroll
        // to the link's class.
        agendaList.layoutManager = LinearLayoutManager(requireContext())
        agendaList.adapter = agendaAdapter
        // The header card, the list's header once the lesson has loaded.
        featureView = LessonHomeFeatureView(requireContext()).apply {
            id = R.id.featureView
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Below the classes, shown while the lesson has an enabled extra renew entry.
        extraRenewView = ExtraRenewEntryView(requireContext()).apply { visibility = View.GONE }
        (view as ViewGroup).addView(extraRenewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.findViewById<View>(R.id.lessonHomeBack).setOnClickListener { finishWithAnimation() }
        // The title bar's accessories: its download icon opens the lesson's download page.
        LessonHomeNavigationFeatureView(requireContext()).also {
            // DownloadClickListener is given this fragment; the view is then added to the title's
            // parent, so that parent must be a ViewGroup or the cast throws.
            it.setDownLoadOnClickListener(DownloadClickListener(this))
            (titleView.parent as ViewGroup).addView(it)
        }
        // A null value, as before the first load, counts as not loading. E.g. while loading is
        // true a tap does nothing; after an error onStateChanged has set it to false, so a tap
        // runs refreshHome.
        stateView.setOnClickListener { if (loading.value != true) refreshHome() }
        // The fragment's flag and the view model's loading each feed their own VisibilityObserver.
        loading.observe(viewLifecycleOwner, VisibilityObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, VisibilityObserver(this))
        // Only LOADING and ERROR act here; a successful load leaves the page to the feature and
        // cards observers.
        viewModel.state.observe(viewLifecycleOwner, Observer { onStateChanged(it) })
        viewModel.feature.observe(viewLifecycleOwner, FeatureStateObserver(this))
        // A tap on the notification bar hands its entry back here (NotificationObserver).
        viewModel.notification.observe(viewLifecycleOwner, NotificationObserver(this))
        // Every observer is registered on viewLifecycleOwner, so each is removed at onDestroyView
        // and registered anew on the next onViewCreated, when LiveData hands it the latest value
        // again.
        viewModel.cardsLiveData.observe(viewLifecycleOwner, StatusObserver2(this))
        viewModel.textData.observe(viewLifecycleOwner, TextObserver(this))
        viewModel.toastMessage.observe(viewLifecycleOwner, ToastMessageObserver(this))
        viewModel.errorData.observe(viewLifecycleOwner, NetErrorObserver)
        viewModel.message.observe(viewLifecycleOwner, MessageObserver2(this))
        viewModel.qqGroupData.observe(viewLifecycleOwner, QqGroupObserver(this))
        // The pre-ready card's WeChat task hands back the class's mentor (MentorObserver).
        viewModel.mentorData.observe(viewLifecycleOwner, MentorObserver(this))
        // The lesson's extra renew entry (the next course to sign up for) opens its pay page.
        viewModel.extraRenewEntry2.observe(viewLifecycleOwner, ExtraRenewObserver(this))
        viewModel.stringPairEvent.observe(viewLifecycleOwner, StringPairObserver(this))
        // The entries that a card's task opens (its link or exercise entry).
        viewModel.agendaCardLiveData.observe(viewLifecycleOwner, IntStringPairObserver(this))
        viewModel.exerciseEntryData.observe(viewLifecycleOwner, IntStringPairObserver(this))
        // A class's card opens its classroom (live) or its replay (finished).
        viewModel.agendaCardStringEvent.observe(viewLifecycleOwner, AgendaCardObserver(this))
        // A class's or its homework's link (episode or homework mode) opens it as a tap on it does.
        viewModel.agendaLessonCardEvent.observe(viewLifecycleOwner, AgendaCardPairObserver(this))
        viewModel.homeworkData.observe(viewLifecycleOwner, HomeworkObserver(this))
        viewModel.episodeBooleanEvent.observe(viewLifecycleOwner, EpisodeObserver(this))
        // A tapped card header folds or unfolds that card in place.
        viewModel.lessonPlanData.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { (position, item) -> agendaAdapter.updateItem(position, item) }
        })
        // A class's courseware opens its keynote pages.
        viewModel.episodes.observe(viewLifecycleOwner, EpisodeKeynoteObserver(this))
        // A knowledge review opens its video.
        viewModel.knowledgeReviewData.observe(viewLifecycleOwner, KnowledgeReviewObserver(this))
        // An animation practice opens its homework video.
        viewModel.indexFlagData.observe(viewLifecycleOwner, TeamSwitchObserver(this))
        // A null content from getContentIfNotHandled skips the event; any other entry goes to
        // openEntry.
        viewModel.stringData.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { openEntry(it) }
        })
        // Called after every observer is attached, so the loading flag and results of this first
        // load have their observers in place.
        refreshHome()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the status dialog goes while the fragment's view
        // still exists.
        dismissStatusDialog()
        super.onDestroyView()
    }

    /**
     * Loads the lesson and its side entries again; a failure shows the error, which a tap retries.
     */
    fun refreshHome() {
        // Nothing is returned; progress and results come back through state, loading, feature and
        // the other LiveData observed in onViewCreated.
        viewModel.refreshAll()
    }

    private fun onStateChanged(resource: Resource<Any>?) {
        // A null resource has a null status and falls to else, as does any other status; e.g.
        // ERROR with a null exception shows only the failed text.
        when (resource?.status) {
            Status.LOADING -> showLoading()
            Status.ERROR -> {
                // Cleared before showError so that a tap on stateView can start the retry.
                loading.value = false
                showError(resource.exception)
            }
            else -> Unit
        }
    }

    /**
     * The lesson and its side entries are loaded: shows its name and teachers, then has the cards built.
     */
    fun bindFeatureViewObject(feature: LessonHomeFeatureView.LessonHomeFeatureViewObject) {
        // Cleared first so the progress hides even when the method returns early below.
        loading.value = false
        // Without a lesson card there is nothing to show, and the agenda refresh at the end is
        // skipped too.
        val card = viewModel.lessonEpisodeCard ?: return
        // A fragment that is no longer added stops here, before any view is changed.
        if (!isAdded) return
        stateView.visibility = View.GONE
        titleView.text = card.subName
        val teachers = card.getTeachers()
        // An empty teacher list hides the bar; setTeachers still runs, with that empty list.
        teachersView.visibility = if (teachers.isEmpty()) View.GONE else View.VISIBLE
        teachersView.setTeachers(teachers, card.isTeamSale)
        // The header card: the class, the mentor's notice, the notification bar and the renewal banner.
        featureView.bind(feature, TeamNoticeConfirmAction(this),
                { teacherId, _ -> Router.routeFromFragment(this, TeacherLinks.teacherDetailUri(teacherId), null) },
                AccessorySelector(), RefreshAction(this), FeatureClickListener(this))
        // Adds the header only while the adapter has none, so repeated loads reuse the one already
        // there.
        if (agendaAdapter.headerCount == 0) agendaAdapter.addHeaderView(featureView)
        // With no days the empty-agenda text shows in stateView, yet refreshAgenda still runs
        // below.
        if (card.agendaCardByDays.isEmpty()) {
            stateView.visibility = View.VISIBLE
            stateView.setText(R.string.tutor_lesson_home_no_agenda)
        }
        viewModel.refreshAgenda()
    }

    fun showLoading() {
        // Hides the error or empty-agenda text while a new load runs.
        stateView.visibility = View.GONE
        loading.value = true
    }

    private fun showError(e: NetApiException?) {
        if (!isAdded) return
        stateView.visibility = View.VISIBLE
        val failed = getString(R.string.tutor_lesson_home_fetch_data_failed)
        // E.g. a message "timeout" gives "<failed text> (timeout)"; a null exception or an empty
        // message gives the failed text alone.
        stateView.text = if (!e?.message.isNullOrEmpty()) "$failed (${e?.message})" else failed
    }

    /** A class or homework link to a lesson of another account: says so, and leaves the page. */
    fun updateText(message: String) {
        val confirm = ConfirmDialogListener(this)
        // Not cancelable: back and outside taps are ignored, so the only way out is the button,
        // which runs ConfirmDialogListener.
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.tutor_i_know) { dialog, _ -> confirm(dialog) }
                .show()
    }

    /** The classes day by day on the lesson home's cards; an episode link opens the page at that class. */
    fun bindListParams(params: LessonHomeListParams) {
        // Skipped once the fragment is no longer added, so late results don't touch the list.
        if (!isAdded) return
        // The adapter gets the lesson id and the card callbacks; pre-ready card changes and
        // requests for an agenda card's view go back to the view model.
        agendaAdapter.updateData(params.dataList, lessonId, heightListener, cardReporter, cardListener,
                taskClickListener, { viewModel.updatePreReadyCard(it) },
                { agendaId, position -> viewModel.loadAgendaCardView(agendaId, position) })
        // A negative firstShowPos means no class to scroll to; otherwise toOuterPosition maps the
        // index in dataList to a list position, which is shown firstShowOffset pixels from the
        // top.
        if (params.firstShowPos >= 0) {
            (agendaList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(agendaAdapter.toOuterPosition(params.firstShowPos), params.firstShowOffset)
        }
    }

    /** Opens a link or an exercise entry that a card's task leads to. */
    internal fun openEntry(entry: String) {
        // Empty text is ignored; anything else is parsed as a Uri and routed from this fragment.
        if (entry.isNotEmpty()) Router.routeFromFragment(this, Uri.parse(entry), null)
    }

    fun showIntString(entry: String, index: Int) = openEntry(entry)

    fun updateAgendaCard(card: EpisodeAgendaCard, appLinkAction: String) {
        // The live module opens the room from the episode that the extras carry under its key, with the coming
        // classes (their room keys fetched with this one's) that the room goes on to at the end of the class.
        val playback = ServiceLocator.getPlaybackConfig()
        playback.handleEvent(this, card.agendaId, Bundle().apply {
            // getTeam may return null, and toLiveEpisode receives it as it is, with this page's
            // lessonId.
            putString(playback.getLiveEpisodeKey(), GsonHelper.toJson(card.toLiveEpisode(lessonId, viewModel.getTeam())))
            putString(playback.getLinkedEpisodesKey(), viewModel.buildLiveEpisodesJson())
        })
    }

    fun updateEpisode(episode: Episode, visible: Boolean) {
        ReplayEntry.show(this, episode, 0)
    }

    fun updateEpisodeKeynote(episode: Episode, keynotePages: List<KeynotePage>, isMentorView: Boolean?) {
        // A null isMentorView counts as false.
        launch(KeynotePagesFragment::class.java, KeynotePagesFragment.createBundle(episode, keynotePages, 0, isMentorView == true))
    }

    fun showKnowledgeReview(argument: KnowledgeReviewArgument) {
        launchInActivity(ReusingLandscapeFullscreenActivity::class.java, KnowledgeReviewVideoFragment::class.java,
                KnowledgeReviewVideoFragment.createArguments(argument), 0)
    }

    /** The class's animation practice: its homework video (the video exercise's navigator), watched again once finished. */
    fun onTeamSwitch(episodeId: Int, lessonId: Int, teamId: Int, isFinished: Boolean) {
        // The bundle keys and the type text are plain strings, so a receiver that looks them up
        // must use exactly this spelling.
        ServiceLocator.getFragmentNavigator().open(this, false, Bundle().apply {
            putInt("episodeId", episodeId)
            putInt("lessonId", lessonId)
            putInt("teamId", teamId)
            putBoolean("isFinished", isFinished)
            putString("type", "animationPractice")
        }, -1)
    }

    /** A web page (a class's web report) under its title. */
    fun showStringPair(url: String, title: String) {
        // Opens through the web-view route, with the args that the web-view service builds from
        // the url and title.
        Router.routeFromFragment(this, WebViewLinks.openWebViewUri,
                ServiceLocator.getWebViewService().createWebViewArgs(url, title, false, false))
    }

    /** The mentor's notice in full (TeamNoticeConfirmAction has marked it read). */
    fun showTeamNoticeDialog(notice: TeamNotice) {
        // With a null click listener the button only closes the dialog.
        AlertDialog.Builder(requireContext())
                .setMessage(notice.toTeamNoticeViewData().contentSpannable)
                .setPositiveButton(R.string.tutor_i_know, null)
                .show()
    }

    /** The renewal banner opens the renewal page for this lesson and class. */
    fun openFeature() {
        // The click is tracked before the page opens.
        trackClick("/click/lessonHomePage/rePurchaseEntrance")
        // E.g. lessonId 12 and no team append srcLessonId=12 and srcTeamId=0 to the renewal url,
        // which opens through showStringPair with an empty title.
        val url = Uri.parse(ApiUrls.getRenewalDetailUrl()).buildUpon()
                .appendQueryParameter("srcLessonId", lessonId.toString())
                .appendQueryParameter("srcTeamId", (viewModel.getTeam()?.id ?: 0).toString())
                .build().toString()
        showStringPair(url, "")
    }

    fun joinQqGroup(group: QQHelper.QQGroup) {
        // The no-mentor text comes from LessonHomeResources.StringRes, and the callback is bound
        // to this fragment and this group.
        QQHelper.joinClassQqGroup(requireActivity(), group,
                getString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_qq_no_mentor), QQGroupJoinCallback(this, group))
    }

    /** The mentor's WeChat page: the mentor, and the WeChat id that its button copies. */
    fun showMentor(mentor: Mentor, wechatId: String) {
        // Null mentor fields go in as empty text.
        launch(AddMentorWeChatFragment::class.java, AddMentorWeChatFragment.newInstance(lessonId,
                mentor.teacherAvatarId.orEmpty(), mentor.name.orEmpty(), mentor.mentorDesc.orEmpty(), wechatId))
    }

    fun showExtraRenew(entry: ExtraRenewEntry) {
        // A disabled entry hides the view but is still stored, with a click listener made for it
        // that replaces the one for any earlier entry.
        extraRenewView.visibility = if (entry.enabled) View.VISIBLE else View.GONE
        extraRenewView.extraRenewEntry = entry
        extraRenewView.onButtonClick = ExtraRenewClickListener(this, entry)
    }

    fun showMessage(message: String) {
        // Empty text shows no toast.
        if (message.isNotEmpty()) ToastUtils.showToast(message)
    }

    fun trackClick(path: String) {
        // Every tracked path carries this page's lessonId.
        RouteBuilder.create().put("lessonId", lessonId).openUrl(path)
    }

    // The cards size themselves in the list.
    private val heightListener = object : ItemHeightListener {
        override fun onItemHeightChanged(position: Int, height: Int) = Unit
    }

    private val cardReporter = object : LessonAgendaCardView.ViewCardReporter {
        override fun onViewCardReport(path: String, agendaIds: List<Int>) {
            // The ids are joined with commas, e.g. [3, 7] becomes "3,7"; an empty list gives empty
            // text.
            RouteBuilder.create().put("lessonId", lessonId).put("agendaIds", agendaIds.joinToString(",")).openUrl(path)
        }
    }

    /** A tap on a card's class, task or entry goes to the view model, which opens it or says why not. */
    private val cardListener = object : LessonAgendaCardView.LessonAgendaCardListener {
        // lessonEpisodeCard is passed as it is at the moment of the tap, so it is null before the
        // lesson has loaded.
        override fun onEpisodeAgendaCardClick(card: EpisodeAgendaCard) = viewModel.handleEpisodeClick(card, viewModel.lessonEpisodeCard)
        override fun onEpisodeAgendaCardLongClick(card: EpisodeAgendaCard) = Unit
        override fun onJamAgendaCardClick(jam: JamAgendaCard) = viewModel.handleJamClick(jam)
        override fun onPrestudyClick(prestudy: StudentPrestudy) = viewModel.handlePrestudy(prestudy)
        override fun onHomeworkClick(homework: StudentHomework) = viewModel.onHomeworkStatus(homework)
        override fun onLittleTeacherStatusClick(status: LittleTeacher.Status, littleTeacherId: Long, episodeId: Int) =
                viewModel.onLittleTeacherStatus(status, littleTeacherId, episodeId)
        override fun onAnimationPracticeClick(practices: StudentAnimationPractice) = viewModel.onAnimationPracticeStatus(practices)
        override fun onRolePlayClick(practices: StudentRolePlay) = viewModel.handleStudentRolePlay(practices)
        override fun onNoteClick(practices: StudentNote) = viewModel.handleStudentNote(practices)
        override fun onExtensionPracticeClick(practices: StudentExtensionPractice) = viewModel.onExtensionPracticeClicked(practices)
        override fun onKnowledgeReviewClick(knowledgeReview: KnowledgeReview) = viewModel.onKnowledgeReviewClicked(knowledgeReview)
        override fun onStageExamClick(stageExam: StageExam) = viewModel.onStageExamClicked(stageExam.episodeId, stageExam)
        // With no team, 0 goes as the team id.
        override fun onReportEntryClick(cardOrdinal: Int) = viewModel.handleReportClick(cardOrdinal, lessonId, viewModel.getTeam()?.id ?: 0)
        override fun onKeynoteEntryClick(cardOrdinal: Int) {
            // Only the card's ordinal goes to the view model, which loads that class's keynotes.
            viewModel.loadKeynotes(cardOrdinal)
        }
    }

    private val taskClickListener = object : LessonPreReadyCardView.TaskClickListener {
        // Each pre-ready task goes to the view model except the subscribe task, which this
        // fragment opens itself.
        override fun onWeixinClick(item: TeacherWeiXinInfo) = viewModel.handleWeiXinInfo(item)
        override fun onQQGroupClick(item: QQGroupInfo) = viewModel.handleQQGroupInfo(item)
        override fun onAssessmentClick(item: StudentAssessment) = viewModel.handleAssessment(item)
        // The official account's page: its name, and the copy button that opens WeChat.
        override fun onSubscribeWeChatClick(item: StudentSubscribeWeChat) =
                launch(SubscribeWeChatFragment::class.java, SubscribeWeChatFragment.createArguments(lessonId, item.weChatAccountName))
    }

    companion object {
        /**
         * Argument keys for lessonId, episodeId and mode; MODE_KEY's text differs from its name,
         * so callers must use the constant rather than a literal.
         */
        const val LESSON_ID_KEY = "lesson_id"
        const val EPISODE_ID_KEY = "episode_id"
        const val MODE_KEY = "app_link_action"
    }
}
