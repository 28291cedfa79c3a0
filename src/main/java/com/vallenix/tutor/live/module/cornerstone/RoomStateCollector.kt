/*
 * Rebuilds one room's state by replaying a list of IUserData messages in order. RoomInfo,
 * RoomConfig and TeacherInfo are held directly, and most other messages are folded into the
 * RoomInfo, its current PageState or its StageInfo. The constructor sends each item through
 * dispatch, which routes it by type to an apply method; data matching no type is kept aside. Order
 * matters: data that arrives before the RoomInfo, PageState, StageInfo or RoomConfig it attaches
 * to is dropped. A page-id index over the keynote's sections is built lazily for stroke routing
 * and cleared whenever the room or keynote changes.
 */
package com.vallenix.tutor.live.module.cornerstone

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.data.PageType
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState
import com.vallenix.tutor.live.engine.common.userdata.LassoState
import com.vallenix.tutor.live.engine.common.userdata.PlayingState
import com.vallenix.tutor.live.engine.common.userdata.RealTimeActionBody
import com.vallenix.tutor.live.engine.common.userdata.RealTimeActionHeader
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState
import com.vallenix.tutor.live.engine.common.userdata.type.KeynoteSectionVOType
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.small.userdata.ActiveStage
import com.vallenix.tutor.live.engine.small.userdata.BallotCardState
import com.vallenix.tutor.live.engine.small.userdata.Ban
import com.vallenix.tutor.live.engine.small.userdata.BanInfo
import com.vallenix.tutor.live.engine.small.userdata.InsertPageAfter
import com.vallenix.tutor.live.engine.small.userdata.KeynoteInfo
import com.vallenix.tutor.live.engine.small.userdata.Membership
import com.vallenix.tutor.live.engine.small.userdata.Page
import com.vallenix.tutor.live.engine.small.userdata.PageState
import com.vallenix.tutor.live.engine.small.userdata.QuizConfig
import com.vallenix.tutor.live.engine.small.userdata.RealTimeStroke
import com.vallenix.tutor.live.engine.small.userdata.RealTimeStrokeHeader
import com.vallenix.tutor.live.engine.small.userdata.RewardState
import com.vallenix.tutor.live.engine.small.userdata.RolePlayState
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo
import com.vallenix.tutor.live.engine.small.userdata.RoomMicState
import com.vallenix.tutor.live.engine.small.userdata.RoomSnapshot
import com.vallenix.tutor.live.engine.small.userdata.Section
import com.vallenix.tutor.live.engine.small.userdata.SendMessage
import com.vallenix.tutor.live.engine.small.userdata.StageInfo
import com.vallenix.tutor.live.engine.small.userdata.Stroke
import com.vallenix.tutor.live.engine.small.userdata.StrokeInfo
import com.vallenix.tutor.live.engine.small.userdata.StudentRoomConfig
import com.vallenix.tutor.live.engine.small.userdata.TeacherInfo
import com.vallenix.tutor.live.engine.small.userdata.Unban
import com.vallenix.tutor.live.engine.small.userdata.UpdateStage
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.SingleQuestionQuizState

class RoomStateCollector(userDataList: List<IUserData>) {
    private var roomInfo: RoomInfo? = null
    private var roomConfig: RoomConfig? = null
    private var teacherInfo: TeacherInfo? = null
    /**
     * Holds every item whose type matched none of the branches in dispatch, in arrival order.
     */
    private val unhandledData: MutableList<IUserData> = ArrayList()
    /**
     * Maps page id to Page across all sections and subsections; null until isAppPage first needs
     * it, and reset to null by clearCaches.
     */
    private var pageMap: HashMap<Int, Page>? = null
    /**
     * Keyed by page id, not section id: each page id maps to the Section whose page list contains
     * it, so a page's section type can be looked up directly.
     */
    private var sectionMap: HashMap<Int, Section>? = null

    /**
     * Items are applied in list order, so a later RoomInfo, RoomConfig or snapshot replaces an
     * earlier one, and anything that mutates RoomInfo must come after it to take effect.
     */
    init {
        for (userData in userDataList) {
            dispatch(userData)
        }
    }

    /**
     * The three getters return the state left after the replay; each is null if no message of its
     * type, and no snapshot, was in the list.
     */
    fun getRoomInfo(): RoomInfo? {
        return this.roomInfo
    }

    fun getRoomConfig(): RoomConfig? {
        return this.roomConfig
    }

    fun getTeacherInfo(): TeacherInfo? {
        return this.teacherInfo
    }

    /**
     * The first matching is-check wins, so a type that satisfies two branches takes the earlier
     * one; RoomSnapshot is tested first.
     */
    private fun dispatch(userData: IUserData) {
        if (userData is RoomSnapshot) {
            applySnapshot(userData)
        } else if (userData is RoomInfo) {
            this.roomInfo = userData
            // A new RoomInfo brings its own keynote, so the page and section index built from the
            // old one must be dropped.
            clearCaches()
        } else if (userData is RoomConfig) {
            this.roomConfig = userData
        } else if (userData is TeacherInfo) {
            this.teacherInfo = userData
        } else if (userData is StudentRoomConfig) {
            applyStudentRoomConfig(userData)
        } else if (userData is PageState) {
            applyPageState(userData)
        } else if (userData is SendMessage) {
            applySendMessage(userData)
        } else if (userData is BanInfo) {
            applyBanInfo(userData)
        } else if (userData is Ban) {
            applyBan(userData)
        } else if (userData is Unban) {
            applyUnban(userData)
        } else if (userData is KeynoteInfo) {
            applyKeynoteInfo(userData)
        } else if (userData is InsertPageAfter) {
            applyInsertPageAfter(userData)
        } else if (userData is Stroke) {
            applyStroke(userData)
        } else if (userData is RealTimeStrokeHeader) {
            applyRealTimeStrokeHeader(userData)
        } else if (userData is RealTimeStroke) {
            applyRealTimeStroke(userData)
        } else if (userData is LassoState) {
            applyLassoState(userData)
        } else if (userData is StageInfo) {
            applyStageInfo(userData)
        } else if (userData is UpdateStage) {
            applyUpdateStage(userData)
        } else if (userData is ActiveStage) {
            applyActiveStage(userData)
        } else if (userData is QuizConfig) {
            applyQuizConfig(userData)
        } else if (userData is SingleQuestionQuizState) {
            applySingleQuestionQuizState(userData)
        } else if (userData is BallotCardState) {
            applyBallotCardState(userData)
        } else if (userData is Membership) {
            applyMembership(userData)
        } else if (userData is RoomMicState) {
            applyRoomMicState(userData)
        } else if (userData is RewardState) {
            applyRewardState(userData)
        } else if (userData is SpeakingState) {
            applySpeakingState(userData)
        } else if (userData is PlayingState) {
            applyPlayingState(userData)
        } else if (userData is AppBoxState) {
            applyAppBoxState(userData)
        } else if (userData is RolePlayState) {
            applyRolePlayState(userData)
        } else if (userData is WidgetState<*>) {
            applyWidgetState(userData)
        } else if (userData is WidgetEvent) {
            applyWidgetEvent(userData)
        } else if (userData is RealTimeActionHeader) {
            applyRealTimeActionHeader(userData)
        } else if (userData is RealTimeActionBody) {
            applyRealTimeActionBody(userData)
        } else {
            storeUnhandled(userData)
        }
    }

    private fun storeUnhandled(userData: IUserData) {
        this.unhandledData.add(userData)
    }

    private fun applySnapshot(roomSnapshot: RoomSnapshot) {
        // A snapshot replaces all three held objects at once, including with null if the snapshot
        // lacks one, and the index is cleared because roomInfo changed.
        this.roomInfo = roomSnapshot.getRoomInfo()
        clearCaches()
        this.roomConfig = roomSnapshot.getRoomConfig()
        this.teacherInfo = roomSnapshot.getTeacherInfo()
    }

    private fun applyStudentRoomConfig(studentRoomConfig: StudentRoomConfig) {
        // Replaces the whole RoomConfig, so a QuizConfig set earlier on the previous config object
        // is no longer reachable through roomConfig.
        this.roomConfig = studentRoomConfig.getRoomConfig()
    }

    /**
     * The new PageState becomes the target for all later page-level data such as strokes, lasso,
     * quiz, widget and speaking state.
     */
    private fun applyPageState(pageState: PageState) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.setPageState(pageState)
        }
    }

    private fun applyKeynoteInfo(keynoteInfo: KeynoteInfo) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.setKeynoteInfo(keynoteInfo)
        }
        // Cleared even when roomInfo is null, since any keynote change invalidates the page and
        // section index.
        clearCaches()
    }

    private fun applyInsertPageAfter(insertPageAfter: InsertPageAfter) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            val keynoteInfo = roomInfo.getKeynoteInfo()
            if (keynoteInfo != null) {
                // The keynote is changed in place, so the index is cleared below and rebuilt on
                // the next isAppPage call to include the inserted page.
                keynoteInfo.insertPage(insertPageAfter.getPage(), insertPageAfter.getCurrentPageId())
            }
        }
        clearCaches()
    }

    /**
     * Routing keys on the current PageState's page id, but the stroke is filed under its own
     * current page id; example: current page 12 is an H5 page and a stroke for page 12 arrives, so
     * it goes into the extra stroke list entry for page 12.
     */
    private fun applyStroke(stroke: Stroke) {
        val pageId = this.roomInfo?.getPageState()?.getPageId()
        if (pageId != null && isAppPage(pageId)) {
            // App pages keep their strokes per page in the extra stroke list
            this.roomInfo?.getPageState()?.let { addStrokeToPageState(it, stroke) }
        } else {
            // On a non-app page a stroke is kept only if it belongs to the page currently shown;
            // example: current page 5, stroke for page 4, so it is dropped.
            val currentPageId: Int = stroke.getCurrentPageId()
            val roomPageState = this.roomInfo?.getPageState()
            if (roomPageState != null && currentPageId == roomPageState.getPageId()) {
                val strInfo: StrokeInfo? = this.roomInfo?.getPageState()?.getStrokeInfo()
                if (strInfo != null) {
                    strInfo.addStroke(stroke)
                }
            }
        }
    }

    /**
     * Returns true when the page is of type H5, or when the section holding it is of type WEB_APP,
     * MULTIPLE_APP_ONE_PAGE, DYNAMIC_APP or RECITE; example: page 7 listed in a DYNAMIC_APP
     * section gives true, and a page id missing from the index gives false.
     */
    private fun isAppPage(pageId: Int): Boolean {
        val pages = this.pageMap
        // The index is also rebuilt when empty, so while there is no keynote with pages every call
        // walks the sections again.
        if (pages == null || pages.isEmpty()) {
            buildPageIndex()
        }
        val pageType = this.pageMap?.get(pageId)?.getPageType()
        if (pageType == PageType.H5) {
            return true
        }
        val sections = this.sectionMap
        // sectionType stays null when the page id is not indexed, so every following comparison
        // fails and the result is false.
        val sectionType = sections?.get(pageId)?.getType()
        val webAppType: Int = KeynoteSectionVOType.WEB_APP.toInt()
        if (sectionType != null && sectionType == webAppType) {
            return true
        }
        val multipleAppOnePageType: Int = KeynoteSectionVOType.MULTIPLE_APP_ONE_PAGE.toInt()
        if (sectionType != null && sectionType == multipleAppOnePageType) {
            return true
        }
        val dynamicAppType: Int = KeynoteSectionVOType.DYNAMIC_APP.toInt()
        if (sectionType != null && sectionType == dynamicAppType) {
            return true
        }
        val reciteType: Int = KeynoteSectionVOType.RECITE.toInt()
        return sectionType != null && sectionType == reciteType
    }

    /**
     * Looks up the extra StrokeInfo for the stroke's page and appends to it, or starts a new
     * StrokeInfo from this stroke; through this path each page id gets at most one entry.
     */
    private fun addStrokeToPageState(pageState: PageState, stroke: Stroke) {
        val strokeInfo = pageState.getExtraStrokeInfo().firstOrNull { it.getPageId() == stroke.getCurrentPageId() }
        if (strokeInfo != null) {
            strokeInfo.addStroke(stroke)
        } else {
            pageState.getExtraStrokeInfo().add(StrokeInfo(stroke))
        }
    }

    private fun applyRealTimeStroke(realTimeStroke: RealTimeStroke) {
    }

    private fun applyRealTimeStrokeHeader(realTimeStrokeHeader: RealTimeStrokeHeader) {
    }

    private fun applyLassoState(lassoState: LassoState) {
        // Lasso state is attached to whatever page is current; with no RoomInfo or PageState yet
        // it is dropped.
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.setLassoState(lassoState)
        }
    }

    private fun applySendMessage(sendMessage: SendMessage) {
    }

    private fun applyRealTimeActionHeader(realTimeActionHeader: RealTimeActionHeader) {
    }

    private fun applyRealTimeActionBody(realTimeActionBody: RealTimeActionBody) {
    }

    private fun applyStageInfo(stageInfo: StageInfo) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.setStageInfo(stageInfo)
        }
    }

    /**
     * Updates and activations change the StageInfo held by RoomInfo, so they are lost if no
     * StageInfo was applied before them.
     */
    private fun applyUpdateStage(updateStage: UpdateStage) {
        val stageInfo = this.roomInfo?.getStageInfo()
        if (stageInfo != null) {
            stageInfo.updateStage(updateStage)
        }
    }

    private fun applyActiveStage(activeStage: ActiveStage) {
        val stageInfo = this.roomInfo?.getStageInfo()
        if (stageInfo != null) {
            stageInfo.activeStage(activeStage)
        }
    }

    /**
     * Mutates the RoomConfig held at this moment; without one the quiz config is discarded.
     */
    private fun applyQuizConfig(quizConfig: QuizConfig) {
        val roomConfig = this.roomConfig
        if (roomConfig != null) {
            roomConfig.setQuizConfig(quizConfig)
        }
    }

    private fun applySingleQuestionQuizState(singleQuestionQuizState: SingleQuestionQuizState) {
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.setSingleQuestionQuizState(singleQuestionQuizState)
        }
    }

    private fun applyBallotCardState(ballotCardState: BallotCardState) {
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.setBallotCardState(ballotCardState)
        }
    }

    private fun applyMembership(membership: Membership) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.setMembership(membership)
        }
    }

    private fun applyBan(ban: Ban) {
    }

    private fun applyBanInfo(banInfo: BanInfo) {
    }

    private fun applyUnban(unban: Unban) {
    }

    private fun applyRoomMicState(roomMicState: RoomMicState) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.setMicState(roomMicState)
        }
    }

    private fun applyRewardState(rewardState: RewardState) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.setRewardState(rewardState)
        }
    }

    private fun applySpeakingState(speakingState: SpeakingState) {
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.setSpeakingState(speakingState)
        }
    }

    private fun applyPlayingState(playingState: PlayingState) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.setPlayingState(playingState)
        }
    }

    private fun applyAppBoxState(appBoxState: AppBoxState) {
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.setAppBoxState(appBoxState)
        }
    }

    private fun applyRolePlayState(rolePlayState: RolePlayState) {
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.setRolePlayState(rolePlayState)
        }
    }

    /**
     * The same widget state is applied at two levels, room-wide and on the current page, each only
     * if its target exists.
     */
    private fun applyWidgetState(userData: WidgetState<*>) {
        val roomInfo = this.roomInfo
        if (roomInfo != null) {
            roomInfo.updateGlobalWidgetState(userData)
        }
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.updateWidgetState(userData)
        }
    }

    /**
     * Events are added to the current page, unlike applyWidgetState, which also updates room-wide
     * state.
     */
    private fun applyWidgetEvent(widgetEvent: WidgetEvent) {
        val pageState = this.roomInfo?.getPageState()
        if (pageState != null) {
            pageState.addWidgetEvent(widgetEvent)
        }
    }

    /**
     * Called whenever roomInfo or its keynote changes; isAppPage rebuilds both maps on its next
     * call.
     */
    private fun clearCaches() {
        this.pageMap = null
        this.sectionMap = null
    }

    private fun buildPageIndex() {
        // Maps are recreated only if one is missing; otherwise new entries are added to the
        // existing ones.
        if (this.pageMap == null || this.sectionMap == null) {
            this.pageMap = HashMap()
            this.sectionMap = HashMap()
        }
        val keynoteInfo = this.roomInfo?.getKeynoteInfo()
        // With no RoomInfo, keynote or section list, the maps stay empty and isAppPage returns
        // false for every id except through a later rebuild.
        val topSections = if (keynoteInfo != null) keynoteInfo.getSectionList() else null
        if (topSections != null) {
            for (section in topSections) {
                indexSection(section)
            }
        }
    }

    /**
     * Depth-first walk: a section's own pages are indexed before its subsections, so if a page id
     * appears in both, the entry from the later-visited subsection wins.
     */
    private fun indexSection(section: Section) {
        for (page in section.getPageList()) {
            val map = this.pageMap
            if (map != null) {
                map.put(page.getId(), page)
            }
            val map2 = this.sectionMap
            if (map2 != null) {
                map2.put(page.getId(), section)
            }
        }
        for (subsection in section.getSubsectionList()) {
            indexSection(subsection)
        }
    }
}
