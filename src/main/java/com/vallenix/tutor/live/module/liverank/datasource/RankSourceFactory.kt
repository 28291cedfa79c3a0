/*
 * Chooses the rank source for a widget. If the config has radioRankSupported set to true, it
 * returns a RadioRankSource, which combines pushes with a single HTTP fallback. Otherwise,
 * including a null config or a null flag, it returns an HttpRankSource that fetches only when
 * release() is called. Only the radio source uses memberStr.
 */
package com.vallenix.tutor.live.module.liverank.datasource

import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem

/**
 * 提供一个统一的工厂方法
 */
object RankSourceFactory {

    private val logger: IDebugLog = FrogLog.createLog("RankSourceFactory")

    @JvmOverloads
    @JvmStatic
    fun <T: LiveRank, Item: LiveRankItem> create(config: GlobalWidgetConfig?, receiver: RankCallback<T, Item>, httpRankFetcher: HttpRankFetcher<T>, memberStr: String, pageSize: Int = 10): RankSource<T, Item> {
        val useRadioRank = config?.radioRankSupported ?: false
        logger.warn("useRadioRank", useRadioRank)
        val result = if (useRadioRank) {
            RadioRankSource<T, Item>(receiver, memberStr, httpRankFetcher, pageSize)
        } else {
            HttpRankSource<T, Item>(receiver, httpRankFetcher, pageSize)
        }
        return result
    }
}
