/*
 * Loads a video interaction's ranking for a room and team and drives a rank view through loading,
 * show and hide. refreshRank marks the rank as wanted, shows loading, and lets fetchRank resolve
 * it. When offline, it reads locally stored biz data. When online, it tries the in-memory
 * BizCache, then a biz-data request, and falls back to the subclass's fetchRankById. Subclasses
 * supply parsing, the by-id fetch and the rank code used in the cache key. requestRank clears the
 * wanted flag, so a result that arrives later hides the rank instead of showing it.
 */
package com.vallenix.tutor.live.module.videointeraction.rank

import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.data.SourceType
import com.vallenix.tutor.live.engine.common.userdata.Biz
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.VideoInteractionConfig
import com.vallenix.tutor.live.engine.common.widget.state.VideoInteractionState
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.module.biz.BizApi
import com.vallenix.tutor.live.module.biz.BizDataType
import com.vallenix.tutor.live.module.biz.BizType
import com.vallenix.tutor.live.module.speaking2.BizCache
import com.vallenix.tutor.live.network.ApiCallback
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.room.RoomBundle
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ColorResources
import okhttp3.ResponseBody
import retrofit2.Call

abstract class VideoInteractionRankPresenter<T : VideoInteractionRank<*>>(
        roomBundle: RoomBundle, private val frogLog: FrogLogger, private val sourceType: SourceType) : RankPresenterContract.RankPresenterHost {

    /**
     * Null until attach or setView is called; every view call uses a safe call, so it does nothing
     * before then.
     */
    private var view: RankPresenterContract.RankPresenterListener<T>? = null
    /**
     * refreshRank drops non-null results whose id differs from this one; this class never assigns
     * it, so at its default 0 only null results or results with id 0 are used.
     */
    internal var videoInteractionId: Long = 0

    internal val roomId: Int = roomBundle.getRoomId()
    internal val teamId: Int = roomBundle.getTeamId()
    /**
     * Picks the local-data fetch path and the offline retry text.
     */
    private val offline: Boolean = roomBundle.isOffline()
    /**
     * A new, empty cache for each presenter; fetchRank only reads from it.
     */
    internal val bizCache: BizCache = BizCache()

    internal var config: VideoInteractionConfig? = null
    /**
     * Only the retry listener reads this; refreshRank does not store its argument, so retry does
     * nothing while this is null.
     */
    internal var widgetState: WidgetState<VideoInteractionState>? = null


    /**
     * 为 true 时，拉取到排行后展示；否则收起排行
     */
    internal var pendingRetry = false

    enum class VideoInteractionBizCode(val code: String) {
        TEAM_STAR_RANK("1"),
        SCORE_RANK("2")
    }

    override fun attach(mvpView: MvpView) {
        // The cast fails at runtime if the view does not implement RankPresenterListener; the type
        // argument T is not checked.
        this.setView(mvpView as RankPresenterContract.RankPresenterListener<T>)
    }

    fun setView(view: RankPresenterContract.RankPresenterListener<T>) {
        this.view = view
    }

    /**
     * When offline, uses type 1, the offline title and the offline subtitle. Otherwise it uses
     * type 0, the normal title and an empty subtitle. Retry reruns refreshRank with the stored
     * widgetState.
     */
    override fun getTipRetryBundle(): TipRetryView.TipRetryBundle {
        val title = if (offline) ColorResources.getString(R.string.live_rank_retry_tip_offline)
        else ColorResources.getString(R.string.live_rank_retry_tip)
        val subTitle = if (offline) ColorResources.getString(R.string.live_rank_retry_tip_desc_offline) else ""
        return TipRetryView.TipRetryBundle.create()
                .setType(if (offline) 1 else 0)
                .setTitle(title)
                .setSubtitle(subTitle)
                .setRetryListener(object : TipRetryView.OnRetryListener {
                    override fun onRetry() {
                        widgetState?.let {
                            refreshRank(it)
                        }
                    }
                })
    }


    fun refreshRank(widgetState: WidgetState<VideoInteractionState>) {
        pendingRetry = true
        view?.showLoading()
        fetchRank(widgetState) { result ->
            run {
                view?.hideLoading()
                // Null results pass this check and reach showRank as null; for example, with a
                // stored id of 12, a result with id 15 is dropped after loading has been hidden.
                if (result == null || (videoInteractionId == result.videoInteractionId)) {
                    // If requestRank ran while the fetch was in flight, the late result hides the
                    // rank instead of showing it.
                    if (pendingRetry.not()) {
                        requestRank()
                    } else {
                        view?.showRank(result)
                    }
                }
            }
        }
    }

    fun requestRank() {
        pendingRetry = false
        view?.hideRank()
    }

    /**
     * Every path ends by invoking the callback once, either directly or through fetchRankById.
     */
    private fun fetchRank(widgetState: WidgetState<VideoInteractionState>, callback: (T?) -> Unit) {
        val bizType = BizType.WIDGET.value
        val bizParam = buildCacheKey(widgetState)
        // This path runs synchronously; if no data is stored or it does not parse, the callback
        // gets null and no by-id fetch is tried.
        if (offline) {
            val rank = BizApi.getBizData(roomId, bizType, bizParam)?.let { parseRank(it) }
            callback.invoke(rank)
        } else {
            bizCache.getBizByKey(bizParam)?.let { bizData ->
                parseBiz(bizData)?.let {
                    @Suppress("UNCHECKED_CAST")
                    callback.invoke(it as? T)
                } ?: run {
                    fetchRankById(widgetState.widgetData.videoInteractionId, callback)
                }
            } ?: run {
                BizApi.fetchBizData(bizType, bizParam, roomId, object : ApiCallback {
                    override fun onSuccess(call: Call<*>, result: Any) {
                        // The response body can be read only once, so the string is kept in a
                        // local variable.
                        val bizDataStr = (result as ResponseBody).string()
                        parseRank(bizDataStr)?.let {
                            callback.invoke(it)
                        } ?: run {
                            fetchRankById(widgetState.widgetData.videoInteractionId, callback)
                        }
                    }

                    override fun onFailure(call: Call<*>, error: ApiError) {
                        // Logs the cache key and error code before falling back to the by-id
                        // fetch.
                        frogLog.logEvent("getVideoInteractionRankFromBizError",
                                "key", bizParam, "errorCode", error.getErrorCode())
                        fetchRankById(widgetState.widgetData.videoInteractionId, callback)
                    }
                })
            }
        }
    }

    /**
     * A null return from parseRank sends the online request path to fetchRankById. An
     * implementation of fetchRankById that never calls back leaves loading shown.
     */
    abstract fun parseRank(content: String): T?
    abstract fun fetchRankById(videoInteractionId: Long, callback: (T?) -> Unit)
    abstract fun getRankCode(): String
    /**
     * The key joins the biz type, room id, org id, widget id, rank code and interaction id, in
     * that order. The same key is used for the cache lookup and for both biz-data requests.
     */
    private fun buildCacheKey(widgetState: WidgetState<VideoInteractionState>): String {
        return BizDataType.buildKey(
                BizType.WIDGET.value.toString(), roomId.toString(),
                widgetState.widgetKey.orgId.toString(),
                widgetState.widgetKey.widgetId.toString(), getRankCode(), widgetState.widgetData.videoInteractionId.toString())
    }

    private fun parseBiz(bizData: Biz?): VideoInteractionRank<*>? {
        return BizDataType.parseData(bizData) as VideoInteractionRank<*>?
    }
}
