/*
 * Room access to the displayed_round table: it reads the rounds shown to a user in one episode,
 * prunes rows older than a cutoff, and records a shown round.
 */
package com.vallenix.tutor.live.module.teampk.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Because insert uses REPLACE, marking the same user, episode and round again overwrites that row
 * and refreshes its timestamp.
 */
@Dao
interface DisplayedRoundDao {

    /**
     * 查询比赛 Id 所在的组内已展示的回合
     */
    @Query("select * from displayed_round where userId = :userId and episodeId = :episodeId")
    fun queryRounds(userId: Int, episodeId: Int): List<PKDisplayedRound>

    /**
     * 删除早于指定时间的数据
     */
    @Query("delete from displayed_round where timestamp < :before")
    fun deleteBefore(before: Long)

    /**
     * 插入一条已展示的回合记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(displayedRound: PKDisplayedRound)
}
