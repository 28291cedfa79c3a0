/*
 * Loads and shows the speaking rank for the current card. onWidgetUpdated stores the widget state
 * and requests the rank when the state is STATE_RANK, and otherwise hides it. fetchRank tries the
 * biz cache first, then a BizApi lookup, and falls back to the per-card rank API, which is the
 * live or replay API chosen by sourceType. Card-rank responses whose cardId no longer matches the
 * current one are dropped. showRank also drops any result for another card, and it hides instead
 * if hideRank ran while the request was pending.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.SourceType;
import com.vallenix.tutor.live.engine.common.userdata.Biz;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.module.biz.BizApi;
import com.vallenix.tutor.live.module.biz.BizDataType;
import com.vallenix.tutor.live.module.speaking.SpeakingRankBizData;
import com.vallenix.tutor.live.module.speaking2.BizCache;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.SpeakingApi;
import com.vallenix.tutor.live.network.api.replay.ReplaySpeakingApi;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.common.util.ResourceUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SpeakingRankPresenter implements SpeakingContract.RankBundleProvider {

    private SpeakingContract.SpeakingRankView rankView;
    /**
     * Stays 0 until setCardId; every response is compared against it.
     */
    private long cardId = 0;
    /**
     * The last STATE_RANK state that was accepted. The retry callback re-requests with it.
     */
    private WidgetState<SpeakingStateWidgetData> widgetState;
    private SpeakingConfigWidgetData configData;
    private int groupId;
    private int courseId;
    private BizCache bizCache = new BizCache();
    private IDebugLog debugLog;
    /**
     * Set true by requestRank and false by hideRank; showRank checks it so that a late response
     * cannot reopen a rank that was hidden.
     */
    private boolean rankShowing = false;

    private SourceType sourceType;

    @Override
    public void attach(SpeakingContract.SpeakingRankView view) {
        setRankView(view);
    }

    public SpeakingRankPresenter(int groupId, int courseId, IDebugLog debugLog, SourceType sourceType) {
        // Until attach, and again after detach, rankView is an ObjectFactory-made instance instead
        // of a real view.
        rankView = ObjectFactory.create(SpeakingContract.SpeakingRankView.class);
        this.groupId = groupId;
        this.courseId = courseId;
        this.debugLog = debugLog;
        this.sourceType = sourceType;
    }

    public void setRankView(SpeakingContract.SpeakingRankView rankView) {
        this.rankView = rankView;
    }

    @Override
    public void detach() {
        rankView = ObjectFactory.create(SpeakingContract.SpeakingRankView.class);
    }

    @Override
    public void onWidgetUpdated(WidgetState<SpeakingStateWidgetData> state, SpeakingConfigWidgetData configData) {
        bizCache.updateBiz(state);
        // STATE_RANK means the rank should be shown; any other state hides it. The biz cache is
        // updated in both cases.
        if (state.getStateData().getState() == SpeakingStateWidgetData.STATE_RANK) {
            // A null config counts as supported. When rank is unsupported, the method returns
            // without storing the state and without hiding a rank that is already shown.
            if (configData != null && !configData.isRankSupported()) {
                TagLogger.debug("not support speaking-rank");
                return;
            }
            this.widgetState = state;
            this.configData = configData;
            requestRank(state);
        } else {
            hideRank();
        }
    }

    @Override
    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    @Override
    public TipRetryView.TipRetryBundle createRetryBundle() {
        // The retry callback does nothing until a STATE_RANK update has stored widgetState.
        return TipRetryView.TipRetryBundle.create()
                .setType(0)
                .setTitle(ResourceUtils.getString3(LiveResources.StringRes.live_rank_retry_tip))
                .setCallback(new TipRetryView.RetryCallback() {
                    @Override
                    public void invoke() {
                        if (widgetState != null) {
                            requestRank(widgetState);
                        }
                    }
                });
    }

    @Override
    public boolean isRankShowing() {
        return rankShowing;
    }

    private void requestRank(final WidgetState<SpeakingStateWidgetData> widgetState) {
        // The flag is raised before the async fetch, so a hideRank in between makes showRank hide
        // the rank instead of updating it.
        rankShowing = true;
        rankView.showLoading();
        fetchRank(widgetState, new DataCallback<SpeakingRankBizData>() {
            @Override
            public void accept(SpeakingRankBizData rankData) {
                rankView.hideLoading();
                showRank(rankData);
            }
        });
    }

    private void showRank(SpeakingRankBizData rankData) {
        // A result for another card is ignored. A null result passes this check, which is what the
        // error path of loadCardRank delivers, and it reaches updateRank as null.
        if (rankData != null && cardId != rankData.getCardId()) {
            return;
        }

        if (!rankShowing) {
            hideRank();
            return;
        }
        if (rankView != null) {
            // Without a config, the text language falls back to UNKNOWN.
            SpeakingConfigWidgetData.TextLang textLang = SpeakingConfigWidgetData.TextLang.UNKNOWN;
            if (configData != null) {
                textLang = configData.getTextLang();
            }
            rankView.updateRank(rankData, textLang);
        }
    }

    private void hideRank() {
        rankShowing = false;
        if (rankView != null) {
            rankView.hideRankView();
        }
    }

    /**
     * Order: a cached biz whose key type is SPEAKING_RANK or SPEAKING_CARD_RANK and that parses to
     * data is used at once. A cached biz of another type or that parses to null goes to
     * loadCardRank. On a cache miss, BizApi is asked, and a parse failure, a null result or an
     * error there also falls back to loadCardRank.
     */
    private void fetchRank(
            final WidgetState<SpeakingStateWidgetData> widgetState,
            final DataCallback<SpeakingRankBizData> callback) {
        final String bizKey = buildBizKey(widgetState);
        Biz biz = bizCache.getBizByKey(bizKey);
        if (biz != null) {
            BizDataType dataType = BizDataType.matchKey(biz.getKey());
            if (dataType == BizDataType.SPEAKING_RANK || dataType == BizDataType.SPEAKING_CARD_RANK) {
                SpeakingRankBizData rankData = (SpeakingRankBizData) dataType.parseFrom(biz);
                if (rankData != null) {
                    callback.accept(rankData);
                    return;
                }
            }

            loadCardRank(widgetState.getStateData().getCardId(), callback);
        } else {
            BizApi.getBizAsync(resolveType(widgetState).getType(), bizKey, groupId, new RetryCallback<ResponseBody>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, ResponseBody responseBody) {
                    SpeakingRankBizData rankData = null;
                    try {
                        rankData = GsonHelper.fromJson3(responseBody.string(), SpeakingRankBizData.class);
                    } catch (Exception e) {
                        debugLog.error("parseSpeakingRankFromBizResponseBodyException");
                    }
                    if (rankData != null) {
                        callback.accept(rankData);
                        return;
                    }

                    loadCardRank(widgetState.getStateData().getCardId(), callback);
                }

                @Override
                public void onError(Call<ResponseBody> call, ApiError error) {
                    debugLog.error("getSpeakingRankFromBizError",
                            "key", bizKey, "errorCode", error.getStatusCode());
                    loadCardRank(widgetState.getStateData().getCardId(), callback);
                }
            });
        }
    }

    /**
     * A card-rank key is composed from the type, groupId and cardId. A SPEAKING_RANK key adds
     * orgId and widgetId between groupId and cardId. For example, group 12 and card 345 give
     * composeKey(type, "12", "345") for card rank.
     */
    private String buildBizKey(WidgetState<SpeakingStateWidgetData> widgetState) {
        BizDataType keyType = resolveType(widgetState);
        if (keyType == BizDataType.SPEAKING_CARD_RANK) {
            return BizDataType.composeKey(String.valueOf(keyType.getType()),
                    String.valueOf(groupId),
                    String.valueOf(widgetState.getStateData().getCardId()));
        }
        return BizDataType.composeKey(String.valueOf(keyType.getType()),
                String.valueOf(groupId),
                String.valueOf(widgetState.getWidgetKey().getOrgId()),
                String.valueOf(widgetState.getWidgetKey().getWidgetId()),
                String.valueOf(widgetState.getStateData().getCardId()));
    }

    /**
     * A null state or an old-style speaking state uses SPEAKING_CARD_RANK; everything else uses
     * SPEAKING_RANK.
     */
    private BizDataType resolveType(WidgetState<SpeakingStateWidgetData> widgetState ) {
        return widgetState == null || widgetState.getStateData().isOldSpeaking() ? BizDataType.SPEAKING_CARD_RANK :
                BizDataType.SPEAKING_RANK;
    }

    /**
     * The result is passed on only if the presenter's current cardId still equals the requested
     * one. On error that becomes null, and a response for a card that has since changed is only
     * logged.
     */
    private void loadCardRank(final long cardId, final DataCallback<SpeakingRankBizData> callback) {
        createRankCall(cardId).enqueue(new RetryCallback<SpeakingRankBizData>() {
            @Override
            public void onSuccess(Call<SpeakingRankBizData> call, SpeakingRankBizData bizData) {
                debugLog.warn("getSpeakingRankResult", "nowCardId", SpeakingRankPresenter.this.cardId, "cardId", cardId);
                if (SpeakingRankPresenter.this.cardId == cardId) {
                    callback.accept(bizData);
                }
            }

            @Override
            public void onError(Call<SpeakingRankBizData> call, ApiError error) {
                debugLog.warn("getSpeakingRankError", "nowCardId", SpeakingRankPresenter.this.cardId, "cardId", cardId);
                if (SpeakingRankPresenter.this.cardId == cardId) {
                    callback.accept(null);
                }
            }
        });
    }

    private Call<SpeakingRankBizData> createRankCall(long cardId) {
        Call<SpeakingRankBizData> call;
        // LIVE uses SpeakingApi; every other source type uses the replay API.
        switch (sourceType) {
            case LIVE:
                call = new SpeakingApi().getSpeakingRank2(cardId, groupId, courseId);
                break;
            default:
                call = new ReplaySpeakingApi().getSpeakingRank3(cardId, groupId, courseId);
                break;
        }
        return call;
    }
}
