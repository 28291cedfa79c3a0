/*
 * Holds the group PK ranking state for one room and user and turns server rank items into the
 * lists the presenter shows. The setters store the round, page, page size, the user's group name
 * and id, and the member names. The score converters and award lookups read those stored values,
 * so the setters must run before them. Round info is first looked up in an in-memory map and
 * otherwise fetched through GroupPKApi on the IO dispatcher. Sync, stop, isRunning and checkRound
 * pass straight to a DisplayRecordRepository built from the scope, user id and room id.
 */
package com.vallenix.tutor.live.module.grouppk.model

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRankItem
import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRoundInfo
import com.vallenix.tutor.live.module.grouppk.GroupPKContract
import com.vallenix.tutor.live.module.grouppk.GroupPKPresenter
import com.vallenix.tutor.live.room.RoomBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 小组PK，排行榜数据 Model
 *
 */
class GroupPKRankModel(roomBundle: RoomBundle, scope: CoroutineScope) : GroupPKContract.GroupPKModel {

    var currentRound: Int = 0
        private set
    var currentPage: Int = 0
        private set
    var pageSize: Int = 0
        private set

    var myGroupName: String = ""
        private set
    /**
     * Every isThisGroup flag, the team-first sort, findMyGroupItem and otherGroupInfos compare an
     * item's teamGroupId against this value.
     */
    var myTeamGroupId: Int = 0
        private set

    var memberNames: List<String> = listOf()
        private set

    private var currentRoundInfo: GroupPKRoundInfo? = null

    private val roomId: Int = roomBundle.episodeId
    private val userId: Int = LiveAndroid.getSupports().userId

    private val syncManager: DisplayRecordRepository
    private val api = GroupPKApi()
    /**
     * updateRoundInfo writes here under pkRoundId, and loadRoundInfo reads it with the key built
     * by roundKey; entries live as long as this model.
     */
    private val roundInfoCache = mutableMapOf<String, GroupPKRoundInfo>()
    private val roundOrdinalComparator = compareBy<GroupPKRankItem> { it.roundOrdinal }
    private val groupNameComparator = compareBy<GroupPKRankItem> { it.groupName }
    private val ordinalComparator = compareBy<GroupPKRankItem> { it.ordinal }
    /**
     * Puts the user's group ahead of any other group and ties every other pair at 0, so the next
     * comparator in the chain decides their order.
     */
    private val teamFirstComparator = Comparator<GroupPKRankItem> { o1, o2 ->
        when (myTeamGroupId) {
            o1.teamGroupId -> -1
            o2.teamGroupId -> 1
            else -> 0
        }
    }

    init {
        // The repository behind sync, stop, isRunning and checkRound is created once here and kept
        // for the model's whole life.
        syncManager = DisplayRecordRepository(scope, userId, roomId)

    }

    override fun setRoundIndex(roundIndex: Int) {
        this.currentRound = roundIndex
    }

    override fun setRoundCount(roundCount: Int) {
        this.myTeamGroupId = roundCount
    }

    override fun setAwardIndex(awardIndex: Int) {
        this.currentPage = awardIndex
    }

    override fun setTeamCount(teamCount: Int) {
        this.pageSize = teamCount
    }

    override fun setSelfName(name: String) {
        this.myGroupName = name
    }

    override fun setGroupNames(names: List<String>) {
        this.memberNames = names
    }

    override val roundInfo: GroupPKRoundInfo? get() = currentRoundInfo

    override fun setRoundInfo(info: GroupPKRoundInfo?) {
        currentRoundInfo = info
    }

    override fun stop() {
        syncManager.stop()
    }

    override fun isRunning(): Boolean {
        return syncManager.isRunning()
    }

    override suspend fun checkRound(pkRoundType: Int,
                                    pkRoundKey: String,
                                    pkSettleTime: Long): Boolean = syncManager.checkRound(pkRoundType, pkRoundKey, pkSettleTime)

    override fun sync(pkRoundType: Int,
                      pkRoundKey: String,
                      pkSettleTime: Long) {
        syncManager.sync(pkRoundType, pkRoundKey, pkSettleTime)
    }

    /**
     * currentPage is 1-based here; page 0 would give negative indices. Example: currentPage 2 and
     * pageSize 3 give i = 3, 4, 5 and ordinals 4 to 6, with names wrapping round memberNames.
     * memberNames must be non-empty whenever pageSize is above 0, or the modulo divides by zero.
     */
    private fun buildPageItems(): List<GroupPKPresenter.GroupInfo> {
        val items = mutableListOf<GroupPKPresenter.GroupInfo>()
        val pageSize = pageSize
        val startIndex = (currentPage - 1) * pageSize
        val endIndex = currentPage * pageSize
        for (i in startIndex until endIndex) {
            items.add(
                    GroupPKPresenter.GroupInfo(memberNames[i % memberNames.size], 0, i + 1)
            )
        }
        return items
    }

    override val thisGroupInfo: GroupPKPresenter.GroupInfo get() {
        return GroupPKPresenter.GroupInfo(myGroupName, 0, myTeamGroupId)
    }

    override val otherGroupInfos: MutableList<GroupPKPresenter.GroupInfo> get() {
        // Each item gets ordinal i + 1 as its teamGroupId, so the entry whose ordinal equals
        // myTeamGroupId is dropped from the page.
        return buildPageItems().filter { it.teamGroupId != myTeamGroupId }.toMutableList()
    }

    private fun roundKey(pkRoundType: Int, pkRoundKey: String?, pkSettleTime: Long): String? {
        // Plain concatenation with no separator. For example, pkRoundType 1, pkRoundKey "a" and
        // pkSettleTime 5 give "1a5". A null pkRoundKey gives no key.
        return pkRoundKey?.let { "$pkRoundType$it$pkSettleTime" }
    }

    override fun updateRoundInfo(roundInfo: GroupPKRoundInfo) {
        roundInfo.pkRoundId?.let {
            roundInfoCache[it] = roundInfo
        }
    }

    /**
     * 加载回合信息，优先从缓存中读取，缓存中没有时请求接口
     *
     */
    override suspend fun loadRoundInfo(pkRoundType: Int, pkRoundKey: String?, pkSettleTime: Long): GroupPKRoundInfo? {
        // Without a key there is nothing to look up or request, so the result is null.
        if (pkRoundKey == null) return null
        return roundKey(pkRoundType, pkRoundKey, pkSettleTime)?.run { roundInfoCache[this] }
                ?: run {
                    // On a cache miss the request uses the stored currentRound and currentPage, so
                    // setRoundIndex and setAwardIndex must have run first. The fetched info is
                    // returned but is not written to the cache here.
                    val roundInfo = requestRoundInfo(currentRound, currentPage, pkRoundType, pkRoundKey, pkSettleTime)
                    return roundInfo
                }
    }

    private suspend fun requestRoundInfo(ordinal: Int,
                                         roundOrdinal: Int,
                                         pkRoundType: Int,
                                         pkRoundKey: String,
                                         pkSettleTime: Long) =
            withContext(Dispatchers.IO) {
                api.fetchGroupPKRoundInfo(roomId, ordinal, roundOrdinal, pkRoundType, pkRoundKey, pkSettleTime)
            }

    /**
     * 转换为各轮小组积分信息列表
     *
     */
    override fun toRoundScores(groupPKRankItems: List<GroupPKRankItem>): MutableList<RoundScoreInfo> {
        // Items with a null groupName are dropped first, so the empty-name fallback below never
        // applies. Order: round ascending, then the user's group, then group name.
        return groupPKRankItems.filter { it.groupName != null }
                // 排序：按照回合数正序、我的小组在前、按照小组名字排序
                .sortedWith(roundOrdinalComparator.then(teamFirstComparator).then(groupNameComparator))
                .map {
                    RoundScoreInfo(
                            name = it.groupName ?: "",
                            percentage = it.roundRatio,
                            roundScore = it.roundScore,
                            isThisGroup = it.teamGroupId == myTeamGroupId
                    )
                }.toMutableList()
    }

    /**
     * 转换为累计积分信息列表
     *
     */
    override fun toTotalScores(groupPKRankItems: List<GroupPKRankItem>): MutableList<TotalScoreInfo> {
        return groupPKRankItems.filter { it.groupName != null }
                // 排序：按排名正序、我的小组在前、按照小组名字排序
                .sortedWith(ordinalComparator.then(teamFirstComparator).then(groupNameComparator))
                .map {
                    TotalScoreInfo(
                            name = it.groupName ?: "",
                            totalScoreOld = it.totalScore - it.roundScore,
                            totalScoreNew = it.totalScore,
                            isThisGroup = it.teamGroupId == myTeamGroupId
                    )
                }.toMutableList()
    }

    /**
     * 转换为排名得分信息列表
     *
     */
    override fun toRankScores(groupPKRankItems: List<GroupPKRankItem>): MutableList<RankScoreInfo> {
        // Same filter and ordering as toTotalScores; only the fields copied out differ.
        return groupPKRankItems.filter { it.groupName != null }
                // 排序：按排名正序、我的小组在前、按照小组名字排序
                .sortedWith(ordinalComparator.then(teamFirstComparator).then(groupNameComparator))
                .map {
                    RankScoreInfo(
                            name = it.groupName ?: "",
                            rank = it.ordinal,
                            score = it.totalScore,
                            isThisGroup = it.teamGroupId == myTeamGroupId
                    )
                }.toMutableList()
    }

    private fun findMyGroupItem(groupPKRankItems: List<GroupPKRankItem>): GroupPKRankItem? {
        return groupPKRankItems.firstOrNull { it.teamGroupId == myTeamGroupId }
    }

    /**
     * 是否获胜
     */
    override fun isVictory(groupPKRankItems: List<GroupPKRankItem>): Boolean {
        val item = findMyGroupItem(groupPKRankItems)
        // An ordinal of 0 counts as winning. A missing group gives null, which is not equal to 0,
        // so the result is false.
        return item?.ordinal == 0
    }

    /**
     * 查找并转换我所在小组的详细信息，如果找不到，就转换为默认值
     *
     */
    override fun findVictoryGroup(groupPKRankItems: List<GroupPKRankItem>): AwardGroupInfo {
        val item = findMyGroupItem(groupPKRankItems)
        // 如果我的组不存在，则返回一个默认值
        return item?.groupUsers?.let {
            AwardGroupInfo(
                    name = myGroupName,
                    groupStudents = it.filter {
                        it.nickname != null && it.avatarId != null
                    }.map {
                        AwardStudentInfo(
                                name = it.nickname ?: "",
                                avatarId = it.avatarId ?: "",
                                userId = it.userId
                        )
                    }
            )
        } ?: AwardGroupInfo(myGroupName, listOf())
    }

    /**
     * 查找获胜小组的详细信息列表
     *
     */
    override fun findAwardGroups(groupPKRankItems: List<GroupPKRankItem>): MutableList<AwardGroupInfo> {
        // Every item with ordinal 0 is returned, so tied winners all appear. Items with no users
        // or no name are skipped.
        return groupPKRankItems.filter { it.ordinal == 0 && it.groupUsers != null && it.groupName != null }
                .map {
                    AwardGroupInfo(
                            name = it.groupName ?: "",
                            groupStudents = it.groupUsers?.filter {
                                it.nickname != null && it.avatarId != null
                            }?.let {
                                it.map {
                                    AwardStudentInfo(
                                            name = it.nickname ?: "",
                                            avatarId = it.avatarId ?: "",
                                            userId = it.userId
                                    )
                                }
                            } ?: listOf()
                    )
                }.toMutableList()
    }
}
