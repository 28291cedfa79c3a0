/*
 * Builds the leaderboard for the current rank key from pushed ranks, pushed own-member rows and
 * HTTP results, and keeps one RankSlot per key. A slot accepts only strictly newer versions and
 * adds this user's row, matched by memberStr, into the rank's list in place. A rank is delivered
 * only when its own rankKey equals the current key, so data for other keys waits until setRankKey
 * switches to them. One HTTP fetch is sent after a key is set, and only if no push has arrived
 * since the last reset.
 */
package com.vallenix.tutor.live.module.liverank.datasource

import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.util.shrink
import retrofit2.Call

/**
 * 电台的排行榜数据源，这里面把所有和Version相关的操作都封装到一起，外部不再做过滤
 *
 * 1. 没有收到推送消息的时候通过HTTP拉取排行榜
 * 2. 以rankKey为单位保存推送的消息，只保留最新的版本
 * 3. 只有与当前RankKey一致的排行榜才会被回调
 */
class RadioRankSource<T: LiveRank, Item: LiveRankItem> @JvmOverloads constructor(
        var receiver: RankCallback<T, Item>,
        private var memberStr: String,
        private var httpRankFetcher: HttpRankFetcher<T>,
        private var pageSize: Int = 10
) : RankSource<T, Item> {

    private val logger: IDebugLog = FrogLog.createLog("RankDataSource")
    /**
     * 当前的排行榜Key
     */
    private var rankKey: String? = null
    /**
     * 是否发起过HTTP请求
     */
    private var requested: Boolean = false
    /**
     * 标记IO接收消息情况，是排行榜还是成员
     */
    private var rankReceived = false
    private var itemReceived = false

    /**
     * 按RankKey保存收到的消息
     */
    private val slots = mutableMapOf<String, RankSlot>()

    /**
     *  兼容电台的回调
     */
    override fun onRankData(rank: T?, key: String?) {
        if (rank == null || key == null) return
        logger.putField("liveData", rank.getRankList<LiveRankItem>()).putField("rankKey", rank.rankKey).putField("currentRankKey", rankKey).warn("onRadioLiveRank")
        // Any push, of a rank or of a member, stops requestRank from fetching over HTTP until
        // reset clears the flags.
        rankReceived = true
        val slot = getOrCreateSlot(key)
        if (slot.offerRank(rank)) {
            deliverSlot(slot)
        }
    }

    /**
     * 兼容电台的回调
     */
    override fun onRankData(item: Item?, key: String?) {
        if (item == null || key == null) return
        logger.putField("item", item).putField("rankKey", key).putField("currentRankKey", rankKey).warn("onRadioLiveRankItem")
        itemReceived = true
        val slot = getOrCreateSlot(key)
        if (slot.offerMember(item)) {
            deliverSlot(slot)
        }
    }

    /**
     * 这里是HTTP请求获取排行榜的回调
     */
    private val httpCallback: RetryCallback<T> = object : RetryCallback<T>() {
        override fun onSuccess(call: Call<T>?, result: T) {

            logger.putField("result", result).putField("currentRankKey", rankKey).warn("onHttpResult")

            // An HTTP result with no rankKey is dropped. Otherwise it is stored under its own key,
            // not under the key that was requested.
            val rk = result.rankKey ?: return
            val slot = getOrCreateSlot(rk)
            if (slot.offerRank(result)) {
                deliverSlot(slot)
            }
        }

        override fun onError(call: Call<T>?, error: ApiError) {
            logger.putThrowable("error", error).putField("currentRankKey", rankKey).error("onHttpError")
            receiver.onError(error)
        }
    }

    override fun reset() {
        reset2()
    }

    override fun release() {
    }

    override fun setRankKey(rankKey: String) {
        this.rankKey = rankKey
        // Pushes for this key may have arrived while another key was current, so the stored rank
        // is replayed right away.
        slots[rankKey]?.let {
            deliverSlot(it)
        }
        requestRank()
    }

    /**
     * 发送请求
     * 重置之前只会请求一次，收到过推送消息后不再请求
     */
    private fun requestRank() {

        if (rankKey == null) {
            return
        }

        if (requested) {
            return
        }

        if (rankReceived || itemReceived) {
            return
        }

        httpRankFetcher.fetch(httpCallback, rankKey!!, pageSize)
        // requested is set even if the request later fails, so only one fetch is sent per reset.
        requested = true
    }

    /**
     * 重置全部的数据
     */
    private fun reset2() {
        slots.clear()
        itemReceived = false
        // Both assignments copy itemReceived, which was just set to false, so all three flags end
        // up false.
        rankReceived = itemReceived
        requested = itemReceived
        rankKey = null
    }

    private fun deliverSlot(slot: RankSlot) {
        slot.getRank()?.let {outputRank ->
            if (outputRank.rankKey == rankKey) {
                // The check uses the rank's own rankKey, not the slot key it was stored under.
                receiver.onSuccess(outputRank)
            }
        }
    }

    /**
     * 根据RankKey获取或创建RankSlot
     */
    private fun getOrCreateSlot(rankKey: String): RankSlot {
        var rankSlot = slots[rankKey]
        if (rankSlot == null) {
            rankSlot = RankSlot()
            slots[rankKey] = rankSlot
        }
        return rankSlot
    }

    /**
     * 排行榜和成员的比较+合并的算法在这里完成
     */
    private inner class RankSlot {

        /**
         * This holds the user's row as found in the latest rank. While it is set, member pushes
         * leave the list alone.
         */
        private var matchedMember: Item? = null
        private var rank: T? = null
        private var member: Item? = null

        fun getRank(): T? {
            return rank
        }

        private fun getRankVersion(): Long {
            return rank?.version ?: 0L
        }

        private fun getMemberVersion(): Long {
            return member?.version ?: 0L
        }

        /**
         * 处理消息，只保留最新的消息
         */
        fun offerRank(liveRank: T): Boolean {
            // Versions must strictly increase. A missing rank counts as 0, so a first rank with
            // version 0 is refused and a repeated version is never redelivered.
            if (liveRank.version <= getRankVersion()) {
                return false
            }
            rank = liveRank
            return mergeRank(liveRank)
        }

        fun offerMember(member: Item): Boolean {
            if (member.version <= getMemberVersion()) {
                return false
            }
            this.member = member
            return mergeMember(member)
        }

        /**
         * 排行榜到来，把自己的成员合并到排行榜中
         */
        private fun mergeRank(rank: T): Boolean {
            // The list is changed in place. If there is no list, the rank is stored but not
            // delivered.
            val list = rank.getRankList<LiveRankItem>() as? MutableList<LiveRankItem> ?: return false

            // This is recomputed for each new rank, so it becomes null when the rank no longer
            // lists this user.
            matchedMember = list.find { it.member == memberStr } as Item?
            val target: LiveRankItem = matchedMember ?: member ?: return true
            list.shrink(pageSize)

            // After shrink(pageSize) the user's row is appended again if it is gone, so the
            // delivered list always contains it.
            if (!list.contains(target)) {
                list.add(target)
            }

            return true
        }

        /**
         * 成员到来的时候插入
         */
        private fun mergeMember(item: Item): Boolean {
            // When the latest rank already lists this user, that row is used as it is and the push
            // is stored but not delivered.
            if (matchedMember != null) {
                return false
            }

            // If no rank is stored yet, the member is only kept, and mergeRank appends it once a
            // rank arrives.
            val list = rank?.getRankList<LiveRankItem>() as? MutableList<LiveRankItem> ?: return false
            // The user's old rows are removed first so that the appended push does not duplicate
            // them.
            list.removeAll { it.member == memberStr }
            list.shrink(pageSize)
            // Each newer member push is appended after trimming to pageSize, replacing any earlier
            // appended own entry.
            list.add(item)
            return true
        }
    }
}
