package com.bramenia.tutor.module.lessonhome

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.mediator.teacher.TeacherLinks
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lessonhome.helper.LessonAgendaHelper
import com.bramenia.tutor.module.lessonhome.helper.LessonCardFactory
import com.bramenia.tutor.module.lessonoverview.overview.ui.TeachersBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The lesson home: one lesson's name, teachers and its classes day by day. LessonHomeRouteHandler
 * opens it for the lesson-home, episode-detail and prestudy-list links, with the lesson id under
 * "lesson_id" and, for an episode link, the episode under "episode_id" (the page then scrolls to
 * that class). The classroom and homework app links add the mode under MODE_KEY.
 */
class LessonHomeFragment : BaseFragment() {

    /**
     * The app-link modes that the classroom and homework links open the lesson home in.
     */
    object ModeKeys {
        const val episode = "episode"
        const val homework = "homework"
    }

    private val repository: LessonHomeDataSource by lazy { LessonHomeRepositoryImpl(false) }
    /** Builds the day headers, the pre-ready card and the agenda cards that the adapter shows. */
    private val cardFactory: LessonCardFactory = LessonAgendaHelper()
    private val agendaAdapter = HolderFactory.createHolder()
    private var scope: CoroutineScope? = null
    private var loadJob: Job? = null
    /** true while the lesson loads; VisibilityObserver shows the weak progress for it. */
    private val loading = MutableLiveData<Boolean>()

    private var lessonId: Int = 0
    private var episodeId: Int = 0
    var mode: String = ""
        private set

    private lateinit var titleView: TextView
    private lateinit var teachersView: TeachersBar
    private lateinit var stateView: TextView
    private lateinit var agendaList: RecyclerView

    override val layoutId: Int
        get() = R.layout.tutor_lesson_home_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        agendaList.layoutManager = LinearLayoutManager(requireContext())
        agendaList.adapter = agendaAdapter
        view.findViewById<View>(R.id.lessonHomeBack).setOnClickListener { finishWithAnimation() }
        stateView.setOnClickListener { if (loadJob?.isActive != true) refreshHome() }
        scope = MainScope()
        loading.observe(viewLifecycleOwner, VisibilityObserver(this))
        refreshHome()
    }

    override fun onDestroyView() {
        dismissStatusDialog()
        scope?.cancel()
        scope = null
        super.onDestroyView()
    }

    /**
     * Loads the lesson's card again and shows it; a failure shows the error, which a tap retries.
     */
    fun refreshHome() {
        val currentScope = scope ?: return
        showLoading()
        loadJob = currentScope.launch {
            val card: LessonEpisodeCard? = try {
                repository.fetchLessonEpisodeCard(lessonId)
            } catch (e: TutorApiException) {
                // A page that was left meanwhile shows nothing.
                if (scope !== currentScope) return@launch
                loading.value = false
                showError(e)
                return@launch
            }
            loading.value = false
            if (card == null) {
                showError(null)
            } else {
                bindCard(card)
            }
        }
    }

    fun showLoading() {
        stateView.visibility = View.GONE
        loading.value = true
    }

    private fun showError(e: TutorApiException?) {
        if (!isAdded) return
        // A class or homework link to a lesson of another account: say so, and leave the page.
        if (e != null && e.code == 404 && (mode == ModeKeys.episode || mode == ModeKeys.homework)) {
            showNotBelongDialog()
            return
        }
        stateView.visibility = View.VISIBLE
        val failed = getString(R.string.tutor_lesson_home_fetch_data_failed)
        stateView.text = if (e != null && e.errorMessage.isNotEmpty()) "$failed (${e.errorMessage})" else failed
    }

    private fun showNotBelongDialog() {
        val message = if (mode == ModeKeys.episode) R.string.tutor_episode_not_belong_current_account
        else R.string.tutor_homework_not_belong_current_account
        val confirm = ConfirmDialogListener(this)
        AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.tutor_i_know) { dialog, _ -> confirm(dialog) }
                .show()
    }

    private fun bindCard(card: LessonEpisodeCard) {
        if (!isAdded) return
        stateView.visibility = View.GONE
        titleView.text = card.subName
        val teachers = card.getTeachers()
        teachersView.visibility = if (teachers.isEmpty()) View.GONE else View.VISIBLE
        teachersView.setTeachers(teachers, card.isTeamSale)
        if (card.agendaCardByDays.isEmpty()) {
            stateView.visibility = View.VISIBLE
            stateView.setText(R.string.tutor_lesson_home_no_agenda)
        }
        // The classes day by day on the lesson home's cards; an episode link opens the page at that class.
        val params = cardFactory.buildAgendaCard(card.agendaCardByDays, card.lessonPreReady,
                card.isShowUserReport, episodeId, false, true)
        agendaAdapter.refreshData(params.dataList)
        if (params.firstShowPos >= 0) {
            (agendaList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(params.firstShowPos, params.firstShowOffset)
        }
    }

    companion object {
        const val LESSON_ID_KEY = "lesson_id"
        const val EPISODE_ID_KEY = "episode_id"
        const val MODE_KEY = "app_link_action"
    }
}
