/*
 * Handles room user data of type 10001. H5 dialogs whose path is best-honor have their rank, team
 * and honor type parsed from the parameter string, fetched on the IO dispatcher, and queued for
 * display. Any other path is posted on EventBus as a browser load request. Queued honors are shown
 * one at a time, each for 2.5 s with a 200 ms gap between them, and the head of the queue is the
 * honor currently on screen.
 */
package com.vallenix.tutor.live.module.classhonor

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.H5Dialog
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserUrlBuilder
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.getTeamId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.LinkedBlockingQueue

class ClassHonorPresenter : RoomP<ClassHonorContract.ClassHonorView>(), ClassHonorView,
    UserDataHandlers.UserDataHandler {

    private lateinit var repo: ClassHonorContract.ClassHonorRepository

    /**
     * Holds pending honors; the head is the one being displayed and is removed only after it
     * hides.
     */
    val classHonorLinkedQueue = LinkedBlockingQueue<ClassHonorInfo>()
    // dispatcher the honor info is fetched on; replaceable from outside
    var ioCoroutineDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val viewClass: Class<ClassHonorContract.ClassHonorView>
        get() = ClassHonorContract.ClassHonorView::class.java

    override fun attach(view: ClassHonorContract.ClassHonorView) {
        super.attach(view)

        // attach must run before any fetch because repo is lateinit; a later attach overwrites a
        // repo set by setRepoForTest.
        repo = ClassHonorRepository()
    }

    fun setRepoForTest(repo: ClassHonorContract.ClassHonorRepository) {
        this.repo = repo
    }

    override fun onUserData(userData: IUserData?) {
        if (userData?.type != 10001) return
        (userData as? H5Dialog)?.let { user ->
            if (user.urlPath == "best-honor") {
                val rankId = user.extraParams.getRankId()
                val teamId = user.extraParams.getTeamId()
                val teamHonorType = user.extraParams.getHonorType()
                // All three values are required, and a missing one drops the message silently.
                rankId ?: return
                teamId ?: return
                teamHonorType ?: return

                launch {
                    fetchClassHonorInfo(rankId, teamId, teamHonorType)
                }
            } else {
                val url = user.urlPath
                val params = user.extraParams
                EventBus.getDefault().post(object :
                    LoadRequest(getEpisodeId(), LiveBrowserUrlBuilder(url, params, getEpisodeId(), getTeamId()).toString()) {
                    override fun onResult(success: Boolean) {
                        //doNothing
                    }
                })
            }
        }
    }

    private fun showClassHonor(classHonorInfo: ClassHonorInfo) {
        classHonorLinkedQueue.offer(classHonorInfo)
        // A size of 1 after offering means nothing was showing, so a display chain starts here;
        // otherwise the running chain reaches this item later.
        if (classHonorLinkedQueue.size == 1) {
            launchShowClassHonorJob(classHonorInfo)
        }
    }

    private fun launchShowClassHonorJob(info: ClassHonorInfo) {
        launch {
            v.showHonor(info)
            delay(CLASS_HONOR_DISPLAY_DURATION)
            v.hideHonor()
            // Polling only after the delay keeps the size above zero, so showClassHonor cannot
            // start a second chain meanwhile.
            classHonorLinkedQueue.poll()
            classHonorLinkedQueue.peek()?.let {
                delay(CLASS_HONOR_SWITCH_INTERVAL)
                launchShowClassHonorJob(it)
            }
        }
    }

    suspend fun fetchClassHonorInfo(rankId: Int, teamId: Int, teamHonorType: Int) {
        // Only the repository call runs on this dispatcher, and the result is handled back on the
        // calling context.
        val honorInfo = withContext(ioCoroutineDispatcher) {
            repo.fetchClassHonor(rankId, teamId, teamHonorType, getEpisodeId())
        }
        if (honorInfo != null) {
            showClassHonor(honorInfo)
        }
    }

    companion object {
        const val CLASS_HONOR_DISPLAY_DURATION = 2500L
        const val CLASS_HONOR_SWITCH_INTERVAL = 200L

        private val rankIdRegex = Regex("(?<=rankId=)\\d+")
        private val teamIdRegex = Regex("(?<=nTeamId=)\\d+")
        private val honorTypeRegex = Regex("(?<=honorType=)\\d+")

        /**
         * Reads the digits following rankId=, e.g. a=1&rankId=42&b=3 gives 42, and returns null
         * when the key is absent.
         */
        private fun String.getRankId(): Int? {
            return rankIdRegex.find(this)?.value?.toInt()
        }

        private fun String.getTeamId(): Int? {
            return teamIdRegex.find(this)?.value?.toInt()
        }

        private fun String.getHonorType(): Int? {
            return honorTypeRegex.find(this)?.value?.toInt()
        }
    }
}
