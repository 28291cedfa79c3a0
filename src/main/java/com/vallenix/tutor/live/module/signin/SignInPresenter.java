/*
 * Drives the live-room sign-in flow. Room config decides whether sign-in, team rank, team PK and
 * radio rank are on, and room info and widget-state pushes then open the sign-in page, show the
 * team rank page or close the page. Sign-in status is cached as a tri-state Boolean: it is fetched
 * from the server while still unknown and reported to the room controller whenever it changes.
 * Rank fetches are tagged with the rank version from the latest state so that stale replies are
 * dropped, and the list is then merged with the user's own team entry. Config must arrive before
 * room info, because room info is ignored until signInConfig enables sign-in.
 */
package com.vallenix.tutor.live.module.signin;

import android.os.Message;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.common.mvp.presenter.SignInStatusLoader;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.config.SignInConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.config.SignInWidgetConfigKt;
import com.vallenix.tutor.live.engine.common.widget.config.TeamPKConfig;
import com.vallenix.tutor.live.engine.common.widget.config.TeamPKConfigKt;
import com.vallenix.tutor.live.engine.common.widget.state.SignInStateWidgetData;
import com.vallenix.tutor.live.engine.common.widget.state.SignInStateWidgetDataKt;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.liverank.LiveRank;
import com.vallenix.tutor.live.module.liverank.LiveRankApi;
import com.vallenix.tutor.live.module.liverank.LiveRankEnum;
import com.vallenix.tutor.live.module.liverank.LiveRankItem;
import com.vallenix.tutor.live.module.reward.RewardEvents;
import com.vallenix.tutor.live.module.reward.WebLoadConfig;
import com.vallenix.tutor.live.module.signin.api.SignInApi;
import com.vallenix.tutor.live.module.signin.data.RadioSignInRankItem;
import com.vallenix.tutor.live.module.signin.data.SignInRank;
import com.vallenix.tutor.live.module.signin.data.SignInRankItem;
import com.vallenix.tutor.live.module.signin.data.UserSignInInfo;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.helper2.CollectionEmptyChecker;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter implements SignInPageState itself, and this annotation lists it as a provider;
 * isShowingSignInPage answers by asking the view.
 */
@ServiceBindings(providers = SignInPageState.class)
public class SignInPresenter extends RoomP<SignInContract.SignInView> implements UserDataHandlers.UserDataHandler,
        SignInContract.SignInPresenterApi, SignInPageState {
    private static final int HTTP_CODE_412 = 412;
    /**
     * A 409 reply to sign-in is treated as already signed in. A 412 reply only tries to show the
     * rank, and a 404 on the user's own rank entry shows the list without that entry.
     */
    private static final int HTTP_CODE_409 = 409;
    private static final int HTTP_CODE_404 = 404;
    /**
     * Applied to the status fetch and the rank-list fetch, but not to the member-entry fetches.
     */
    private static final int RETRY_COUNT = 3;
    /**
     * Fed through onSignInState by onBackdoor; its CLOSED state closes the page and hides the
     * countdown.
     */
    private static final SignInStateWidgetData BACKDOOR_SIGNIN_STATE =
            new SignInStateWidgetData(SignInStateWidgetData.State.CLOSED.getValue(), false, -1);
    /**
     * filterRank keeps SIGN_IN_RANK_COUNT + 1 = 11 entries before it appends the user's entry.
     */
    private static final int SIGN_IN_RANK_COUNT = 10;

    private SignInApi signInApi = new SignInApi();
    private LiveRankApi rankApi = new LiveRankApi();

    private int teamId;
    private String episodeTitle;
    private String teacherName;
    private long startTime;
    /**
     * Copied from every accepted state. fetchSignInRank compares it with the value it captured to
     * throw away replies that arrive after a newer state.
     */
    private int rankVersion = 0;

    // 是否已签到
    private Boolean hasSignedIn;
    /**
     * Latest state from a push or room info. While it is null, isSignInStillActive is false and
     * updateSignInPage does nothing.
     */
    private SignInStateWidgetData signInState;

    /**
     * Blocks a second sign-in request while one is in flight; both the response path and the
     * failure path clear it.
     */
    private boolean signInRequesting;
    private SignInConfigWidgetData signInConfig;

    private IDebugLog logger = FrogLog.createLog("SignInPresenter");
    private boolean supportTeamPK;

    /**
     * Set from the global widget config; it becomes false when that config is missing.
     */
    private boolean radioRankSupported = false;

    /**
     * Combined with supportTeamPK in isInteractiveAfterSign; the field is also false when the
     * global config is missing.
     */
    private boolean isInteractiveAfterSign = false;

    private int getEpisodeId() {
        return getRoomInterface().getRoomBundle().getEpisodeId();
    }

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    /**
     * Only radio messages are forwarded, and onRadioMessage then filters them down to sign-in rank
     * items.
     */
    private final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {

        @Override
        public void onRadioMessage(RadioMessageMeta meta, IRadioMessage message) {
            SignInPresenter.this.onRadioMessage(message);
        }

        @Override
        public void onError(int what, int paramInt) {
        }
    };

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // The callback is registered here rather than in init, because the engine provider is
        // looked up as a service.
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    /**
     * Caches room-bundle values used by later requests and pages; teamId and startTime stay 0
     * until this runs.
     */
    public void init() {
        teamId = getRoomInterface().getRoomBundle().getTeamId();
        episodeTitle = getRoomInterface().getRoomBundle().getLiveEpisode().getName();
        teacherName = getRoomInterface().getRoomBundle().getTeacherNickname();
        startTime = getRoomInterface().getRoomBundle().getLiveEpisode().startTime;
    }

    /**
     * An unknown status (null) counts as not signed in.
     */
    final boolean hasSignedIn() {
        return hasSignedIn != null && hasSignedIn;
    }

    private CaptureProviderRegistry getScreenCaptureService() {
        return service(CaptureProviderRegistry.class);
    }

    @Override
    public void attach(@NotNull SignInContract.SignInView view) {
        super.attach(view);
        // The view also implements MaskViewProvider, so registering it lets screen capture apply
        // the view's mask.
        getScreenCaptureService().addWebMaskProvider(getV());
    }

    @Override
    protected Class<SignInContract.SignInView> getViewClass() {
        return SignInContract.SignInView.class;
    }

    @Override
    public void signIn() {
        logger.putField("signInRequesting", signInRequesting)
                .putField("hasSignedIn", hasSignedIn())
                .warn("signIn");
        // A request in flight or a known signed-in status makes repeated taps a no-op.
        if (signInRequesting || hasSignedIn()) {
            return;
        }

        getV().showLoading();
        signInRequesting = true;
        signInApi.signIn(getEpisodeId(), teamId).enqueue(new Callback<UserSignInInfo>() {
            @Override
            public void onResponse(Call<UserSignInInfo> call, Response<UserSignInInfo> response) {
                getV().hideLoading();
                signInRequesting = false;
                // The body's flag is recorded even when it is false. The reward toast and the
                // follow-up page only happen when it is true.
                if (response.isSuccessful() && response.body() != null) {
                    boolean isSignIn = response.body().isSignIn();
                    logger.putField("isSignIn", isSignIn).warn("onSignInResponse");
                    updateSignIn(isSignIn);
                    if (hasSignedIn()) {
                        postRewardEvent(response.body().getCoin());
                        onSignInSuccess();
                    }
                } else if (response.code() == HTTP_CODE_409) {
                    updateSignIn(true);
                    showRankAfterConflict();
                } else if (response.code() == HTTP_CODE_412) {
                    showRankAfterConflict();
                }
            }

            @Override
            public void onFailure(Call<UserSignInInfo> call, Throwable t) {
                // Only loading and the request flag are reset, so the status stays as it was and
                // the user can tap again.
                getV().hideLoading();
                signInRequesting = false;
                UrlLogFactory.fromSecureUrl("/signIn/signInFailure")
                        .withException(t)
                        .dispatch();
            }

            private void showRankAfterConflict() {
                // The rank is shown only while the state is OPEN or SHOW_RANK and the config
                // enables team rank.
                if (isSignInStillActive() && isTeamRankEnabled()) {
                    showSignInRank(false);
                }
            }
        });
    }

    /**
     * With the state still active, the method shows the rank when team rank is on. Otherwise
     * checkSignInState runs, and with the status now true it either closes the page or redraws it
     * as signed in.
     */
    private void onSignInSuccess() {
        UrlLogFactory.fromUrl("/signIn/signInSuccess").dispatch();
        if (isSignInStillActive()) {
            if (isTeamRankEnabled()) {
                showSignInRank(false);
            } else {
                checkSignInState();
            }
        }
    }

    @Override
    public TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        // The retry callback starts a fresh rank fetch with the pushed/resumed flag false.
        return TipRetryView.TipRetryBundle.create()
                .setType(0)
                .setTitle(ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip))
                .setCallback(new TipRetryView.RetryCallback() {
                    @Override
                    public void invoke() {
                        showSignInRank(false);
                    }
                });
    }

    @Override
    public void onBackdoor() {
        // Passed as a push, so it goes through the same admin check as server states.
        onSignInState(BACKDOOR_SIGNIN_STATE, true);
    }

    /**
     * The coin count goes both into the string extras and into the mode; for example, 5 coins
     * gives coinCount "5" and mode 5.
     */
    private void postRewardEvent(int coin) {
        Map<String, String> extras = new HashMap<>();
        extras.put("coinCount", coin + "");
        WebLoadConfig.WebLoadConfigBuilder builder = new WebLoadConfig.WebLoadConfigBuilder();
        builder.withUrl("toast/sign-in")
                .withTitle("toast/v2/sign-in")
                .withExtras(extras).withMode(coin)
                .withCacheEnabled(true);
        RewardEvents.postToastEvent(builder.build());
    }

    @Override
    public void onUserData(IUserData data) {
        // Each type code is paired with the cast used for it; any other code is ignored.
        switch (data.getType()) {
            case 128:
                onRoomInfo((RoomInfo) data);
                break;
            case 260:
                onRoomConfig((RoomConfig) data);
                break;
            case 11001:
                onWidgetState((WidgetState<?>) data);
                break;
        }
    }

    private void onRoomInfo(IUserData data) {
        if (!(data instanceof RoomInfo)) {
            return;
        }

        // Room info only drives the state once the config has enabled sign-in. It counts as not
        // pushed, so the rank page's last flag is false.
        if (signInConfig != null && signInConfig.getSignInEnabled()) {
            onSignInState(SignInStateWidgetDataKt.getSignInStateWidgetData((RoomInfo) data), false);
        }
    }

    private void onRoomConfig(RoomConfig data) {
        signInConfig = SignInWidgetConfigKt.getSignInWidgetConfig(data);
        onGlobalWidgetConfig(GlobalWidgetConfig.getGlobalWidgetConfig(data));
        TeamPKConfig teamPKConfig = TeamPKConfigKt.findTeamPKConfig(data);
        // When no PK config is present, supportTeamPK keeps its previous value.
        if (teamPKConfig != null) {
            supportTeamPK = teamPKConfig.getPkSupport();
        }
    }

    private void onGlobalWidgetConfig(GlobalWidgetConfig config) {
        isInteractiveAfterSign = config != null && config.getInteractiveAfterSignIn();
        radioRankSupported = config != null && config.getRadioRankSupported();
    }

    private void onRadioMessage(IRadioMessage message) {
        if (!(message instanceof RadioSignInRankItem)) {
            return;
        }

        // Radio scores are used only when both radio rank and team PK are on. With PK on but radio
        // off, showHideCountDown polls the score over HTTP instead.
        if (!radioRankSupported) {
            return;
        }
        if (!supportTeamPK) {
            return;
        }

        RadioSignInRankItem radioRankItem = (RadioSignInRankItem) message;
        if (radioRankItem.getRadioSignInRankItem() != null) {
            getV().showScore(radioRankItem.getRadioSignInRankItem().getScore());
        }
    }

    private void onWidgetState(WidgetState<?> widgetState) {
        if (widgetState.getWidgetData() instanceof SignInStateWidgetData) {
            onSignInState((SignInStateWidgetData) widgetState.getWidgetData(), true);
        }
    }

    /**
     * Null states and admins are ignored. The rank version is updated before the switch so that
     * any rank fetch still in flight with the old version is discarded.
     */
    private void onSignInState(SignInStateWidgetData data, boolean fromPush) {
        if (data == null) {
            return;
        }

        if (RoleHelper.isAdmin()) {
            return;
        }

        signInState = data;
        // 更新 rank 版本号
        rankVersion = data.getTeamRankVersion();

        // OPEN and NO_RANK re-check the user's status, SHOW_RANK fetches the rank, and CLOSED
        // closes the page. The countdown is shown in the first three cases and hidden in the last.
        switch (data.state()) {
            case OPEN:
            case NO_RANK:
                checkSignInState();
                showHideCountDown(true);
                break;
            case SHOW_RANK:
                showSignInRank(fromPush);
                showHideCountDown(true);
                break;
            case CLOSED:
                getV().closePage();
                showHideCountDown(false);
                break;
            default:
                break;
        }
    }

    private void showHideCountDown(boolean show) {
        if (show) {
            getV().showCountDown(startTime);
            // An HTTP score fetch happens only for team PK without radio rank, so the two score
            // sources never both apply.
            if (supportTeamPK && !radioRankSupported) {
                updateTeamSignInRate();
            }
        } else {
            getV().hideCountDown();
        }
    }

    private void updateTeamSignInRate() {
        getSignInRankItem(new SignInRankCallback() {
            @Override
            public void onRankItem(SignInRankItem item) {
                getV().showScore(item.getScore());
            }

            @Override
            public void onRankError(ApiError error) {
            }
        });
    }

    interface SignInRankCallback {
        void onRankItem(SignInRankItem item);

        void onRankError(ApiError error);
    }

    /**
     * Fetches the rank entry for teamId under this episode's sign-in rank key and wraps it as a
     * SignInRankItem. No retry limit is set here.
     */
    final void getSignInRankItem(final SignInRankCallback callback) {
        rankApi.fetchRankMember(getRankKey(getEpisodeId()), teamId, null)
                .enqueue(new RetryCallback<LiveRankItem>() {
                    @Override
                    public void onSuccess(Call<LiveRankItem> call, LiveRankItem rankItem) {
                        SignInRankItem signInRankItem = new SignInRankItem(rankItem);
                        callback.onRankItem(signInRankItem);
                    }

                    @Override
                    public void onError(Call<LiveRankItem> call, ApiError apiError) {
                        TagLogger.error("fetch my signIn rank api error: " + apiError.getStatusCode());
                        callback.onRankError(apiError);
                    }
                });
    }

    private boolean isSignInStillActive() {
        return signInState != null
                && (signInState.state() == SignInStateWidgetData.State.OPEN
                || signInState.state() == SignInStateWidgetData.State.SHOW_RANK);
    }

    /**
     * Order matters: a signed-in user with team rank sees the rank, then a signed-in or NO_RANK
     * user with interaction enabled gets the page closed. Only after that is the status fetched or
     * reused.
     */
    private void checkSignInState() {
        if (hasSignedIn() && isTeamRankEnabled()) {
            // 已签到且开启组队排行时展示排行
            showSignInRank(false);
            return;
        }

        if (isAfterSign() && isInteractiveAfterSign()) {
            // 签到后需要互动时关闭签到页
            getV().closePage();
            return;
        }

        // The server is asked only while the status is unknown; after that the cached value is
        // reused.
        if (hasSignedIn == null) {
            fetchUserSignInInfo();
        } else {
            onUserSignInInfoReady(hasSignedIn);
        }
    }

    private void fetchUserSignInInfo() {
        getV().showLoading();
        // On error after the retries, the sign-in page is still drawn with the status unchanged.
        signInApi.getSignIn(getEpisodeId(), teamId).enqueue(new RetryCallback<UserSignInInfo>() {
            @Override
            public void onSuccess(Call<UserSignInInfo> call, UserSignInInfo info) {
                getV().hideLoading();
                onUserSignInInfoReady(info.isSignIn());
                logger.putField("isSignIn", info.isSignIn())
                        .putField("signInState", signInState == null ? "null" : signInState.state())
                        .warn("fetchSignInState/success");
            }

            @Override
            public void onError(Call<UserSignInInfo> call, ApiError apiError) {
                TagLogger.error("fetch signIn state api error: " + apiError.getStatusCode());
                logger.putField("apiError", apiError.describe())
                        .putField("signInState", signInState == null ? "null" : signInState.state())
                        .warn("fetchSignInState/error");
                getV().hideLoading();
                updateSignInPage();
            }
        }.setMaxRetries(RETRY_COUNT));
    }

    /**
     * The status is recorded first, which may notify the room, and only then does the method pick
     * a page. A CLOSED state takes precedence over every other case.
     */
    private void onUserSignInInfoReady(boolean isSignIn) {
        updateSignIn(isSignIn);
        if (signInState != null && signInState.state() == SignInStateWidgetData.State.CLOSED) {
            getV().closePage();
            return;
        }

        if (isAfterSign() && isInteractiveAfterSign()) {
            getV().closePage();
            return;
        }

        // Otherwise the sign-in page is redrawn; for example, a signed-in user in the OPEN state
        // with team rank off and interaction off sees the signed-in page.
        if (isSignInStillActive() && hasSignedIn() && isTeamRankEnabled()) {
            showSignInRank(false);
        } else {
            updateSignInPage();
        }
    }

    private boolean stateIsNoRank() {
        return signInState != null && signInState.state() == SignInStateWidgetData.State.NO_RANK;
    }

    /**
     * 判断是否已签到或处于无排行状态.
     */
    private boolean isAfterSign() {
        return hasSignedIn() || stateIsNoRank();
    }

    /**
     * True when the config asks for interaction after sign-in or when team PK is on, so with PK
     * on, isAfterSign alone is enough to close the page.
     */
    private boolean isInteractiveAfterSign() {
        return isInteractiveAfterSign || supportTeamPK;
    }

    /**
     * Does nothing while the state is unknown. The counts are fetched lazily, only when the view
     * sets the loader's callback.
     */
    private void updateSignInPage() {
        if (signInState != null) {
            getV().showSignInPage(
                    new SignInStatusLoader<Integer, Integer, Boolean>() {
                        @Override
                        protected void onCallbackSet() {
                            getSignInRankItem(new SignInRankCallback() {
                                @Override
                                public void onRankItem(SignInRankItem item) {
                                    int signInCount = 0;
                                    int totalCount = 0;
                                    // A missing extra object, or a failed fetch, yields counts of
                                    // 0 of 0.
                                    if (item.getExtraObj() != null) {
                                        signInCount = item.getExtraObj().getSignInCount();
                                        totalCount = item.getExtraObj().getTotalCount();
                                    }
                                    dispatchResult(signInCount, totalCount, hasSignedIn());
                                }

                                @Override
                                public void onRankError(ApiError error) {
                                    dispatchResult(0, 0, hasSignedIn());
                                }
                            });
                        }
                    },
                    episodeTitle,
                    teacherName,
                    startTime,
                    signInState.state() == SignInStateWidgetData.State.NO_RANK);
        }
    }

    /**
     * The flag is passed unchanged through to showRankPage's last argument.
     */
    private void showSignInRank(boolean fromResume) {
        fetchSignInRank(fromResume);
    }

    private void fetchSignInRank(final boolean fromResume) {
        getV().showLoading();
        // Captured so that the reply can be compared with the version current when it arrives.
        final int version = rankVersion;
        rankApi.fetchRank(getRankKey(getEpisodeId()), version)
                .enqueue(new RetryCallback<LiveRank>() {
                    @Override
                    public void onSuccess(Call<LiveRank> call, LiveRank liveRank) {
                        // For example, version 3 is captured and a push then sets 4, so the reply
                        // is dropped. The push that changed the version starts its own fetch when
                        // its state is SHOW_RANK.
                        if (version != rankVersion || !(liveRank instanceof SignInRank)) {
                            // 如果在获取时, 版本已经更新的无效数据.
                            getV().hideLoading();
                            return;
                        }

                        fetchMySignInRank((SignInRank) liveRank, fromResume);
                    }

                    @Override
                    public void onError(Call<LiveRank> call, ApiError apiError) {
                        TagLogger.error("fetch signIn rank api error: " + apiError.getStatusCode());
                        getV().hideLoading();
                        // After the retries fail, the rank page is still opened but receives null
                        // data.
                        updateSignInRankPage(null, fromResume);
                    }
                }.setMaxRetries(RETRY_COUNT));
    }

    /**
     * Loading shown by fetchSignInRank stays visible until this second request finishes.
     */
    private void fetchMySignInRank(final SignInRank originSignInRank, final boolean fromResume) {
        rankApi.fetchRankMember(getRankKey(getEpisodeId()), teamId, null)
                .enqueue(new RetryCallback<LiveRankItem>() {
                    @Override
                    public void onSuccess(Call<LiveRankItem> call, LiveRankItem rankItem) {
                        getV().hideLoading();
                        SignInRankItem signInRankItem = new SignInRankItem(rankItem);
                        updateSignInRankPage(filterRank(originSignInRank, signInRankItem), fromResume);
                    }

                    @Override
                    public void onError(Call<LiveRankItem> call, ApiError apiError) {
                        TagLogger.error("fetch my signIn rank api error: " + apiError.getStatusCode());
                        getV().hideLoading();
                        // A 404 shows the full list without the user's entry; any other error
                        // gives the page null data.
                        if (apiError.getStatusCode() == HTTP_CODE_404) {
                            updateSignInRankPage(originSignInRank, fromResume);
                        } else {
                            updateSignInRankPage(null, fromResume);
                        }
                    }
                });
    }

    /**
     * The data is held until the view sets its callback, and then dispatched.
     */
    private void updateSignInRankPage(final SignInRank signInRank, boolean fromResume) {
        getV().showRankPage(new AsyncDataCallback<SignInRank>() {
            @Override
            protected void onCallbackSet() {
                dispatchResult(signInRank);
            }
        }, teamId, startTime, isRankScoreSettled(), fromResume);
    }

    /**
     * The episode id is formatted into the sign-in rank pattern using the default locale.
     */
    private static String getRankKey(int episodeId) {
        return String.format(Locale.getDefault(), LiveRankEnum.SIGN_IN.getFormat(), episodeId);
    }

    private boolean isRankScoreSettled() {
        return signInState != null && signInState.getTeamRankScoreSettled();
    }

    /**
     * With 20 entries and the user absent from the first 11, the rest are cleared and the user is
     * appended, giving 12. If the user is among the first 11, all 20 are returned untouched.
     */
    private SignInRank filterRank(SignInRank originSignInRank, SignInRankItem myRank) {
        // 只显示前 11 个人的排名
        List<SignInRankItem> originRanks = originSignInRank.getRanks();
        if (CollectionEmptyChecker.INSTANCE.isNullOrEmpty(originRanks) ||
                myRank == null || myRank.getMember() == null) {
            return originSignInRank;
        }

        // This bound keeps the subList end valid for lists shorter than 11.
        int maxSize = Math.min(SIGN_IN_RANK_COUNT + 1, originRanks.size());
        // subList is a view backed by originRanks; when the user is not among these entries, the
        // rest of the original list is cleared and the user's entry is appended after them.
        List<SignInRankItem> newRanks = originRanks.subList(0, maxSize);
        for (SignInRankItem item : newRanks) {
            // Members are matched without regard to case.
            if (myRank.getMember().equalsIgnoreCase(item.getMember())) {
                // 返回列表中已经包含用户, 无需替换
                return originSignInRank;
            }
        }
        originRanks.subList(maxSize, originRanks.size()).clear();
        originRanks.add(myRank);
        return originSignInRank;
    }

    /**
     * 更新签到状态, 状态变化时同步给房间.
     */
    private void updateSignIn(boolean isSignIn) {
        // The room controller is told only on the first known value or on a change; null→true
        // sends an event, true→true does not.
        if (hasSignedIn == null || hasSignedIn != isSignIn) {
            getRoomInterface().getRoomController().sendEvent23(isSignIn);
        }
        hasSignedIn = isSignIn;
    }

    private boolean isTeamRankEnabled() {
        return signInConfig != null && signInConfig.getTeamRankEnabled();
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 advances the countdown; any other message goes to the base class.
        if (msg.what == 0) {
            getV().tickCountDown();
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean isShowingSignInPage() {
        return getV().isPageShowing();
    }
}
