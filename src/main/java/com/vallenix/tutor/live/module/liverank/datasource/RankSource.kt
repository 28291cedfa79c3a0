package com.vallenix.tutor.live.module.liverank.datasource

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem

/**
 * 抽象统一的数据源，统一电台和非电台
 * 1. 完成排行榜同步功能，由RankKey决定
 * 2. 只会返回最新数据
 * 3. 结果通过RankCallback返回，失败时返回ApiError
 *
 * HttpRankSource通过HTTP拉取排行榜
 * RadioRankSource监听电台推送的消息
 */
interface RankSource<in T: LiveRank, in Item: LiveRankItem> {

    /**
     * 重置当前的数据源
     * 1. Http: 这里没有操作
     * 2. Radio: 要把数据重置，防止版本号过滤
     */
    fun reset()

    /**
     * 1. Http: 发起排行榜请求
     * 2. Radio: 这里没有操作
     */
    @Deprecated(message = "灰度结束后删除")
    fun release()

    /**
     * 设置当前的排行榜的Key，需要使用这个Key发送HTTP请求，需要以这个Key为筛选器
     * 1. Http: Key变化时重置版本号
     * 2. Radio: 更新筛选用的Key，回调已有的数据，必要时发起HTTP请求
     */
    fun setRankKey(rankKey: String)

    /**
     * 这是推送过来的IO消息，两种情况，一种是只有自己，另外一种是有全量排行
     * 1. Http: 这里没有操作
     * 2. Radio:  全量的推送数据，处理全量
     */
    fun onRankData(rank: T?, key: String?)

    /**
     * 这是推送的IO消息，两种情况，一种是只有自己，另外一种是有全量排行
     * 1. Http: 这里没有操作
     * 2. Radio: 局部的推送数据，处理局部
     */
    fun onRankData(item: Item?, key: String?)
}
