/*
 * Turns a TeamPKState into the data for the team PK grouping, result and rank views, adding JSON
 * widget content fetched by key. Grouping and result both go through fetchPKTeamInfos. It joins
 * our team's and the competitor's PK entries from the state with names and mentor ids from the
 * team-info widget, and returns null as soon as any link is missing. Rank info pages a winner list
 * read from one of two widget formats. Every widget read passes through fetchWidgetValue, which
 * shares a per-key string cache across calls and gives up after the timeout.
 */
package com.vallenix.tutor.live.module.teampk.model

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState
import com.vallenix.tutor.live.module.biz.BizCoroutine
import com.vallenix.tutor.live.module.biz.BizType
import com.vallenix.tutor.live.module.teampk.TeamInfoBizData
import com.vallenix.tutor.live.module.teampk.TeamPKContract
import com.vallenix.tutor.live.module.teampk.TeamPKGroupingInfo
import com.vallenix.tutor.live.module.teampk.TeamPKRankInfo
import com.vallenix.tutor.live.module.teampk.TeamPKRankType2WinnerBizData
import com.vallenix.tutor.live.module.teampk.TeamPKRankTeamInfo
import com.vallenix.tutor.live.module.teampk.TeamPKResultInfo
import com.vallenix.tutor.live.module.teampk.TeamPKWinnerBizData
import com.vallenix.tutor.live.module.teampk.view.TeamPKRankView
import com.vallenix.tutor.live.room.RoomBundle
import com.bramenia.android.common.helper.GsonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.ceil

class TeamPKRepositoryImpl(
        private val roomBundle: RoomBundle,
        private val scope: CoroutineScope
) : TeamPKContract.TeamPKRepository {

    companion object {
        /**
         * Limit of 10,000 ms on each fetchWidgetValue call, covering both the cache lookup and the
         * remote fetch.
         */
        private val timeoutMillis = 10 * 1000L
    }

    /**
     * Holds the userId from LiveAndroid supports; together with roomId it is handed to
     * TeamPKRoundCache, which keeps the per-round displayed marks.
     */
    private val supportLevel = LiveAndroid.getSupports().userId
    private val roomId = roomBundle.episodeId
    private val myTeamId = roomBundle.teamId
    private val dataSource = TeamPKRoundCache(scope, supportLevel, roomId)

    /**
     * Maps widget key to raw JSON text; only non-null fetch results are stored, so a failed or
     * timed-out key is fetched again next time, and entries are never removed.
     */
    private val widgetCache = mutableMapOf<String, String>()

    override fun markDisplayed(round: Int) {
        dataSource.markDisplayed(round)
    }

    override fun isDisplayed(round: Int): Boolean {
        return dataSource.isDisplayed(round)
    }

    override suspend fun fetchGroupingInfo(state: TeamPKState): TeamPKGroupingInfo? {
        return withContext(Dispatchers.IO) {
            val teamPKInfo = fetchPKTeamInfos(state) ?: return@withContext null

            // otherNames keeps teams that are not ours and whose mentorId differs from our
            // mentor's; e.g. the competitor under another mentor is listed, while a team sharing
            // our mentor or lacking a name is dropped.
            TeamPKGroupingInfo(
                    ourName = teamPKInfo.ourTeam.teamName,
                    competitorName = teamPKInfo.competitorTeam.teamName,
                    otherNames = teamPKInfo.teamIdToInfos.mapNotNull { (teamId, team) ->
                        team.teamName?.takeIf { teamId != myTeamId.toString() && teamPKInfo.ourTeam.mentorId != team.mentorId }
                    })
        }
    }

    /**
     * Reads scores from the PK entries in the state; only the names come from the team-info
     * widget.
     */
    override suspend fun fetchResult(state: TeamPKState): TeamPKResultInfo? {
        return withContext(Dispatchers.IO) {
            val teamPKInfo = fetchPKTeamInfos(state) ?: return@withContext null

            TeamPKResultInfo(
                    ourName = teamPKInfo.ourTeam.teamName,
                    ourScore = teamPKInfo.ourTeam.score,
                    competitorName = teamPKInfo.competitorTeam.teamName,
                    competitorScore = teamPKInfo.competitorTeam.score
            )
        }
    }

    /**
     * Team ids are keyed as strings, so myTeamId is converted once; the competitor id comes from
     * our own PK entry, and every lookup in the state or widget map must succeed or the whole
     * result is null.
     */
    private suspend fun fetchPKTeamInfos(state: TeamPKState): PKTeamInfos? {
        val teamId = myTeamId.toString()

        val codedTeamIdToPKInfos = state.codedTeamIdToPKInfos ?: return null
        val ourTeamPKInfo = codedTeamIdToPKInfos[teamId] ?: return null
        val competitorTeamId = ourTeamPKInfo.competitorTeamId ?: return null

        val competitorTeamPKInfo = codedTeamIdToPKInfos[competitorTeamId] ?: return null

        val bizKey = state.teamInfoBizKey ?: return null
        val teamInfoBizData = fetchTeamInfoBizData(bizKey) ?: return null
        val codedTeamIdToInfos = teamInfoBizData.codedTeamIdToInfos ?: return null

        val ourTeamInfo = codedTeamIdToInfos[teamId] ?: return null
        val competitorTeamInfo = codedTeamIdToInfos[competitorTeamId] ?: return null

        val ourTeamName = ourTeamInfo.teamName ?: return null
        val ourTeamMentorId = ourTeamInfo.mentorId

        val competitorTeamName = competitorTeamInfo.teamName ?: return null
        val competitorTeamMentorId = competitorTeamInfo.mentorId

        // teamIdToInfos carries every team from the widget map, not just the two PK sides, so
        // fetchGroupingInfo can list the other teams.
        return PKTeamInfos(

                ourTeam = PKTeamInfo(
                        teamName = ourTeamName,
                        mentorId = ourTeamMentorId,
                        pkInfo = ourTeamPKInfo
                ),
                competitorTeam = PKTeamInfo(
                        teamName = competitorTeamName,
                        mentorId = competitorTeamMentorId,
                        pkInfo = competitorTeamPKInfo
                ),
                teamIdToInfos = codedTeamIdToInfos as Map<String, TeamInfoBizData.TeamInfo>
        )
    }

    private suspend fun fetchTeamInfoBizData(key: String): TeamInfoBizData? {
        return fetchBizData(key, TeamInfoBizData::class.java)
    }

    /**
     * isOld picks the widget format: the old one holds a single winnerTeams list, the new one maps
     * the server rank type's value, as a string, to its own list.
     */
    override suspend fun fetchRankInfo(state: TeamPKState, isOld: Boolean): TeamPKRankInfo? {
        return withContext(Dispatchers.IO) {
            val avatar = roomBundle.teacher?.avatar ?: ""

            // May be null when the state has no score info for our team; it is passed through
            // unchanged.
            val result = state.getScoreInfo(myTeamId)?.result

            val winnerTeams = if (isOld) {
                fetchWinnerBizData(state.winnerTeamBizKey)?.winnerTeams ?: return@withContext null
            } else {
                fetchRankType2WinnerBizData(state.winnerTeamBizKey)?.rankType2WinnerTeams
                        ?.get(state.getServerRankType().value.toString()) ?: return@withContext null
            }

            // Pages are zero-based: page 2 with pageSize 10 starts at index 20. A start past the
            // list size is clamped to the size, giving an empty page.
            val startIndex = minOf(maxOf(state.pageSize * state.page, 0), winnerTeams.size)
            // Example: 25 teams, pageSize 10, page 2 gives start 20 and end 25, so the page holds
            // 5 teams.
            val endIndex = minOf(startIndex + state.pageSize, winnerTeams.size)
            val pagedTeams = winnerTeams.subList(startIndex, endIndex)
            // Null entries in the list become an empty name with no highlight; highlight marks
            // only our own team.
            val teamRankInfos = pagedTeams.map { team ->
                TeamPKRankTeamInfo(
                        teamName = team?.teamName ?: "",
                        highlight = myTeamId == team?.teamId
                )
            }
            // Rounds up, so 25 teams at pageSize 10 give 3 pages; a pageSize of 0 yields 0 pages
            // and an empty page instead of a division by zero.
            val totalPages = if (state.pageSize != 0) {
                ceil(winnerTeams.size / state.pageSize.toFloat()).toInt()
            } else 0
            // The state's page is zero-based, while the view gets a one-based number, so page 2 is
            // shown as 3.
            val currentPage = 1 + state.page

            val rankType = resolveRankType(state, isOld)

            TeamPKRankInfo(
                    teacherName =  roomBundle.teacherNickname,
                    teacherAvatarID = avatar,
                    result = result,
                    teams = teamRankInfos,
                    pageCount = totalPages,
                    page = currentPage,
                    rankType = rankType
            )
        }
    }

    /**
     * The old format always maps to OLD; any server rank type not matched below falls back to
     * NEW_WINNER.
     */
    private suspend fun resolveRankType(state: TeamPKState, isOld: Boolean): TeamPKRankView.RankType {
        return if (isOld) TeamPKRankView.RankType.OLD
        else when (state.getServerRankType()) {
            TeamPKState.RankType.WINNER -> TeamPKRankView.RankType.NEW_WINNER
            TeamPKState.RankType.UP_AND_COMING_STAR -> TeamPKRankView.RankType.NEW_UP_AND_COMING_STAR
            TeamPKState.RankType.FINAL_WIN -> TeamPKRankView.RankType.NEW_FINAL_WIN
            TeamPKState.RankType.DREAM_TEAM -> TeamPKRankView.RankType.NEW_DREAM_TEAM
            else -> TeamPKRankView.RankType.NEW_WINNER
        }
    }

    /**
     * A null key, meaning the state names no winner widget, short-circuits to null without a
     * fetch.
     */
    private suspend fun fetchWinnerBizData(key: String?): TeamPKWinnerBizData? {
        if (key == null) return null
        return fetchBizData(key, TeamPKWinnerBizData::class.java)
    }

    private suspend fun fetchRankType2WinnerBizData(key: String?): TeamPKRankType2WinnerBizData? {
        if (key == null) return null
        return fetchBizData(key, TeamPKRankType2WinnerBizData::class.java)
    }

    /**
     * Parsing goes through GsonHelper into the given class, so the widget JSON must match that
     * class's fields.
     */
    private suspend fun <T> fetchBizData(key: String, clazz: Class<T>): T? {
        return GsonHelper.fromJson(fetchWidgetValue(key), clazz)
    }

    // Widget values are cached per key; a fetch gives up after timeoutMillis.
    private suspend fun fetchWidgetValue(key: String): String? {
        return withContext(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMillis) {
                val cachedBizData = widgetCache[key]
                if (cachedBizData != null) {
                    return@withTimeoutOrNull cachedBizData
                } else {
                    val bizData = BizCoroutine.fetchBizContent(roomId, BizType.WIDGET.value, key)
                    // A null fetch result is left out of the cache and falls through to null; a
                    // timeout also returns null and stores nothing.
                    if (bizData != null) {
                        widgetCache[key] = bizData
                        return@withTimeoutOrNull bizData
                    }
                    null
                }
            }
        }
    }

    /**
     * The secondary constructor copies score and point out of the state's TeamPKInfo, so callers
     * need only supply the name and mentor id.
     */
    private data class PKTeamInfo(val teamName: String, val mentorId: Int, val score: Int, val point: Int) {

        constructor(teamName: String, mentorId: Int, pkInfo: TeamPKState.TeamPKInfo) :
                this(teamName, mentorId, pkInfo.score, pkInfo.point)

    }

    /**
     * Bundles the two PK sides with the full widget team map so both grouping and result can be
     * built from one lookup.
     */
    private data class PKTeamInfos(val ourTeam: PKTeamInfo,
                                   val competitorTeam: PKTeamInfo,
                                   val teamIdToInfos: Map<String, TeamInfoBizData.TeamInfo>)

}
