/*
 * Wraps a LiveRankItem and converts it into either a display RankListItem or a TeamRankItemBiz.
 * Team details come from the JSON held in extra, which is parsed into TeamRankItemExtra on first
 * use and then reused by both conversions.
 */
package com.vallenix.tutor.live.module.large.teamrank

import android.text.TextUtils
import com.vallenix.tutor.live.data.stimulation.Honor
import com.vallenix.tutor.live.data.stimulation.HonorType
import com.vallenix.tutor.live.data.stimulation.RankListItem
import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.bramenia.android.common.helper.GsonHelper

class TeamRankItem : LiveRankItem {
    // Parsed lazily from the JSON in extra
    private var _extraObj: TeamRankItemExtra? = null
        get() {
            if (field == null) {
                // The cache only holds a non-null result, so while extra is null or parses to
                // null, every read tries again.
                field = extra?.let { GsonHelper.fromJson<TeamRankItemExtra>(it, TeamRankItemExtra::class.java) }
            }
            return field
        }

    constructor(item: LiveRankItem?) : super(item)

    val extraObj: TeamRankItemExtra?
        get() = _extraObj

    fun toRankListItem(): RankListItem {
        val member = member
        // member must be a non-empty, digits-only string to become the id, e.g. "1024" gives 1024,
        // while "" or "t12" gives 0.
        val memberId = if (!member.isNullOrEmpty() && TextUtils.isDigitsOnly(member)) {
            member.toInt()
        } else 0
        // With no parsed extra, the team name becomes "" and the single honor falls back to
        // HonorType.UNKNOWN.value.
        return RankListItem(
            memberId,
            _extraObj?.teamName ?: "",
            ordinal,
            score,
            mutableListOf(Honor(_extraObj?.honorType ?: HonorType.UNKNOWN.value))
        )

    }

    fun toTeamRankItemBiz(): TeamRankItemBiz {
        val member = member
        val memberId = if (!member.isNullOrEmpty() && TextUtils.isDigitsOnly(member)) {
            member.toInt()
        } else 0
        // episodeId defaults to 0 and teamName to "", while the three honor fields stay null when
        // extra is missing.
        return TeamRankItemBiz(
            memberId,
            ordinal,
            score,
            _extraObj?.episodeId ?: 0,
            _extraObj?.teamName ?: "",
            _extraObj?.optionalHonorType,
            _extraObj?.honorId,
            _extraObj?.honorType
        )
    }
}
