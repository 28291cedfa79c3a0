/*
 * Drives the full-attendance feature in a live room from user data messages: room config sets
 * whether the feature is open, whether the rank is supported and whether reward info arrives by
 * radio, while room info and state messages move the view between INIT, SHOW_RANK and END. Only a
 * state that arrives as its own message can first show the user's coin reward, which admins skip;
 * a callback then goes on to the rank list or hides the view. Reward info comes from the
 * repository, or, when radio is supported, from a DelayedValue fed by radio messages with a
 * repository fetch as its fallback. Subclasses fetch the rank in asyncFetchRankList and report
 * back through onFullAttendanceRankReady.
 */
package com.vallenix.tutor.live.module.fullattendance;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.state.FullAttendanceRankStateWidgetData;
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.StudentRoomConfig;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank;
import com.vallenix.tutor.live.module.fullattendance.data.RadioUserFullAttendanceInfo;
import com.vallenix.tutor.live.module.fullattendance.data.RadioUserNonFullAttendanceInfo;
import com.vallenix.tutor.live.module.fullattendance.data.UserFullAttendanceInfo;
import com.vallenix.tutor.live.module.liverank.datasource.DelayedValue;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public abstract class FullAttendancePresenter extends RoomP<FullAttendanceContract.FullAttendanceRankView>
        implements UserDataHandlers.UserDataHandler, FullAttendanceContract.FullAttendanceRankPresenter {

    /**
     * 3L * 1000 = 3000 ms, passed to DelayedValue.requestData when reward info comes by radio.
     */
    private static final long GET_USER_FULL_ATTENDANCE_INFO_WAIT_INTERVAL = 3L * 1000;

    protected int teamId;
    /**
     * getConfig casts this field to DefaultSettings, so handling type 1074 and 260 messages needs
     * DefaultSettings to still be in place.
     */
    private FullAttendanceContract.FullAttendanceSettings config = new DefaultSettings();
    protected FullAttendanceContract.Repository repo;
    /**
     * Created only when a room config reports radio support; while null, rewards are fetched from
     * the repository directly.
     */
    private DelayedValue<UserFullAttendanceInfo> userFullAttendanceRadioHandler;
    /**
     * Latest state from room info or a state message; read by the reward callback and by
     * inRankOpenState.
     */
    private FullAttendanceState fullAttendanceState;

    @Override
    public void detach() {
        super.detach();
        // repo must have been set by init or setRepo before detach.
        repo.release();
        if (userFullAttendanceRadioHandler != null) {
            userFullAttendanceRadioHandler.cancel();
        }
    }

    /**
     * The argument doubles as the repository; teamId is read once here from the room bundle and
     * reused for every rank display.
     */
    public void init(BaseFullAttendancePresenter repo) {
        this.repo = repo;

        // 初始化时缓存teamId
        this.teamId = getRoomInterface().getRoomBundle().getTeamId();
    }

    @Override
    protected Class<FullAttendanceContract.FullAttendanceRankView> getViewClass() {
        return FullAttendanceContract.FullAttendanceRankView.class;
    }

    @Override
    public void onUserData(IUserData data) {
        if (null == data) {
            return;
        }

        // Case values pick the message: 1002 and 128 are room info, 1091 and 266 wrap a room
        // config, 1074 and 260 are room configs, 290 is a state, 240 hides the view and 11001 is
        // widget state.
        switch (data.getType()) {
            case 1002:
                // nano room info
                RoomInfo roomInfo = ((RoomInfo) data);
                onFullAttendanceRankWidgetStateData(FullAttendanceRankStateWidgetData.getFullAttendanceRankWidgetData(roomInfo));
                // Room info goes through onRoomInfo with showReward false, so a state carried in
                // room info never shows the coin reward.
                onRoomInfo(roomInfo);
                break;
            case 128:
                // unified room info
                com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo unifiedRoomInfo = ((com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo) data);
                onFullAttendanceRankWidgetStateData(FullAttendanceRankStateWidgetData.getFullAttendanceRankWidgetData(unifiedRoomInfo));
                onRoomInfo(unifiedRoomInfo);
                break;
            case 1091:
                // Re-dispatches the wrapped config through this same switch.
                onUserData(((StudentRoomConfig) data).getRoomConfig());
                break;
            case 266:
                onUserData(((com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig) data).getRoomConfig());
                break;
            case 1074:
                RoomConfig config = (RoomConfig) data;
                // Only the attendance config is stored; unlike type 260, this path never enables
                // radio.
                getConfig().setAttendanceConfig(config.getFullAttendanceConfig());
                break;
            case 260:
                onRoomConfig((com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig) data);
                break;
            case 290:
                // A standalone state message passes showReward true, the only path that can show
                // the coin reward.
                onFullAttendanceState((FullAttendanceState) data, true);
                break;
            case 240:
                getV().hideView();
                break;
            case 11001:
                onFullAttendanceRankWidgetStateData(((WidgetState)data).getStateData());
                break;
            default:
                break;
        }
    }

    private void onRoomConfig(com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig config) {
        getConfig().setAttendanceConfig(config.getFullAttendanceConfig());

        GlobalWidgetConfig globalWidgetConfig = GlobalWidgetConfig.getGlobalWidgetConfig(config);
        // A handler is created only when a global widget config exists and flags radio support; a
        // later config without the flag leaves any existing handler in place.
        if (globalWidgetConfig!= null) {
            getConfig().radioSupported = globalWidgetConfig.getRadioFullAttendanceSupported();
            createRadioUserFullAttendanceInfo();
        }
    }

    /**
     * 监听全勤推币的radio消息
     */
    protected final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {
        @Override
        public void onRadioMessage(@NotNull RadioMessageMeta meta, IRadioMessage radioMessage) {
            // Radio messages that arrive before a handler exists are dropped.
            if (radioMessage == null || userFullAttendanceRadioHandler == null) {
                return;
            }
            if (radioMessage instanceof RadioUserFullAttendanceInfo) {
                // Full and non-full messages both feed the same handler with their
                // UserFullAttendanceInfo.
                userFullAttendanceRadioHandler.putTargetData( ((RadioUserFullAttendanceInfo) radioMessage).getInfo());
            } else if (radioMessage instanceof RadioUserNonFullAttendanceInfo) {
                userFullAttendanceRadioHandler.putTargetData( ((RadioUserNonFullAttendanceInfo) radioMessage).getInfo());
            }
        }
    };

    private void createRadioUserFullAttendanceInfo() {
        if (getConfig().isRadioSupported()) {
            // Each qualifying config creates a new handler and replaces the previous reference.
            userFullAttendanceRadioHandler = new com.vallenix.tutor.live.module.liverank.datasource.DelayedValue<UserFullAttendanceInfo>();
        }
    }

    protected FullAttendancePresenter.DefaultSettings getConfig() {
        return (FullAttendancePresenter.DefaultSettings) config;
    }

    private void onRoomInfo(IUserData data) {
        if (data instanceof com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
                || data instanceof RoomInfo) {
            onFullAttendanceState(
                    data instanceof com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo ?
                            ((com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo) data).getFullAttendanceState()
                            : ((RoomInfo) data).getFullAttendanceState(), false);
        }
    }

    private void onFullAttendanceState(FullAttendanceState fullAttendanceState, final boolean showReward) {
        // Nothing happens until an open attendance config arrives; isOpen is false while no config
        // is stored.
        if (!config.isOpen()) {
            return;
        }

        if (fullAttendanceState == null) {
            return;
        }

        this.fullAttendanceState = fullAttendanceState;
        switch (fullAttendanceState.getState()) {
            case INIT:
                getV().hideView();
                break;
            case SHOW_RANK:
                if (showReward) {
                    showRewardAndFullAttendanceRank();
                } else {
                    showFullAttendanceRank();
                }
                break;
            case END:
                // END shows a reward only when the rank is unsupported and the state came as its
                // own message; otherwise the view hides. With no config stored, the rank counts as
                // supported.
                if (!config.isRankSupported() && showReward) {
                    showRewardWhenRankNotSupport();
                } else {
                    getV().hideView();
                }
                break;
            default:
                break;
        }
    }

    protected void showRewardAndFullAttendanceRank() {
        postRewardEvent(new ActionCallback() {
            @Override
            public void run() {
                // Checked again once the reward is done, since the state may have moved on while
                // the reward was shown.
                if (fullAttendanceState.getState() == FullAttendanceState.State.SHOW_RANK) {
                    showFullAttendanceRank();
                }
            }
        });
    }

    protected void showRewardWhenRankNotSupport() {
        postRewardEvent(new ActionCallback() {
            @Override
            public void run() {
                getV().hideView();
            }
        });
    }

    // show 全勤 推币
    private void postRewardEvent(final ActionCallback callback) {
        // Admins get no reward display; the callback runs at once.
        if (RoleHelper.isAdmin()) {
            if (callback != null) {
                callback.run();
            }
        } else {
            if (userFullAttendanceRadioHandler == null) {
                // 没有开radio
                getUserFullAttendance(callback);
            } else {
                // 开了radio
                userFullAttendanceRadioHandler.requestData(new Function1<UserFullAttendanceInfo, Unit>() {
                    @Override
                    public Unit invoke(UserFullAttendanceInfo userFullAttendanceInfo) {
                        // Shows the coin and full-attendance flag from radio or fallback data,
                        // passing callback so the next step can run.
                        getV().showCoinReward(userFullAttendanceInfo.getCoin(), userFullAttendanceInfo.isFullAttendance(), callback);
                        return Unit.INSTANCE;
                    }
                }, new Function1<Function1<? super UserFullAttendanceInfo, Unit>, Unit>() {
                    @Override
                    public Unit invoke(Function1<? super UserFullAttendanceInfo, Unit> userFullAttendanceInfoUnitFunction1) {
                        // Fallback path: fetches from the repository and hands the result to the
                        // processor that the DelayedValue supplies.
                        radioBackupFetchUserFullAttendance(callback, userFullAttendanceInfoUnitFunction1);
                        return null;
                    }
                }, GET_USER_FULL_ATTENDANCE_INFO_WAIT_INTERVAL);
            }
        }
    }

    abstract protected void asyncFetchRankList();

    /**
     * Empty hook; subclasses may react to widget state from room info or type 11001 messages.
     */
    protected void onFullAttendanceRankWidgetStateData(WidgetStateData widgetStateData) {
    }

    /**
     * 获取当前用户全勤推币
     */
    private void getUserFullAttendance(final ActionCallback callback) {
        repo.fetchUserAttendance(new RetryCallback<UserFullAttendanceInfo>() {
            @Override
            public void onSuccess(Call<UserFullAttendanceInfo> call, UserFullAttendanceInfo data) {
                // Success shows the coin reward and failure shows the fallback; both pass callback
                // on.
                getV().showCoinReward(data.getCoin(), data.isFullAttendance(), callback);
            }

            @Override
            public void onError(Call<UserFullAttendanceInfo> call, ApiError error) {
                getV().showRewardFallback(callback);
            }
        });
    }

    private void radioBackupFetchUserFullAttendance(final ActionCallback callback, final Function1<? super UserFullAttendanceInfo, Unit> processor) {
        repo.fetchUserAttendance(new RetryCallback<UserFullAttendanceInfo>() {
            @Override
            public void onSuccess(Call<UserFullAttendanceInfo> call, UserFullAttendanceInfo data) {
                processor.invoke(data);
            }

            @Override
            public void onError(Call<UserFullAttendanceInfo> call, ApiError error) {
                getV().showRewardFallback(callback);
            }
        });
    }

    protected void showFullAttendanceRank() {
        // Loading is shown before the subclass fetch, and onFullAttendanceRankReady hides it.
        getV().showLoading();
        asyncFetchRankList();
    }

    /**
     * 是否可以显示排行榜
     */
    protected boolean inRankOpenState() {
        return fullAttendanceState != null && fullAttendanceState.getState() == FullAttendanceState.State.SHOW_RANK;
    }

    protected void onFullAttendanceRankReady(FullAttendanceRank fullAttendanceRank) {
        getV().hideLoading();
        // Loading is hidden first, so a rank that arrives after the state has left SHOW_RANK is
        // ignored without leaving a spinner.
        if (!inRankOpenState()) {
            return;
        }

        if (fullAttendanceRank == null) {
            getV().showRankEmpty();
        } else {
            getV().showRankList(fullAttendanceRank, teamId, true);
        }
    }

    @Override
    public TipRetryView.TipRetryBundle getTipRetryBundle() {
        // Offline mode gives type 1 with offline title and description; online gives type 0, the
        // normal title and an empty description. Retry fetches the rank again.
        boolean offline = getRoomInterface().getRoomBundle().isOfflineMode();
        return TipRetryView.TipRetryBundle.create().setType(offline ? 1 : 0)
                .setTitle(offline ? ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_offline)
                        : ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip))
                .setDescription(offline ? ResourceUtils.getString(LiveResources.StringRes.live_rank_retry_tip_desc_offline) : "")
                .setCallback(new TipRetryView.RetryCallback() {
                    @Override
                    public void invoke() {
                        showFullAttendanceRank();
                    }
                });
    }

    public void setRepo(FullAttendanceContract.Repository repo) {
        this.repo = repo;
    }

    public void setConfig(FullAttendanceContract.FullAttendanceSettings config) {
        this.config = config;
    }

    private static class DefaultSettings implements FullAttendanceContract.FullAttendanceSettings {

        private FullAttendanceConfig attendanceConfig;
        private boolean radioSupported = false;

        public void setAttendanceConfig(FullAttendanceConfig attendanceConfig) {
            this.attendanceConfig = attendanceConfig;
        }

        @Override
        public boolean isOpen() {
            // Closed until an attendance config is stored.
            return attendanceConfig != null && attendanceConfig.isOpen();
        }

        @Override
        public boolean isRankSupported() {
            // Counts as supported when no config is stored; only a config reporting false turns
            // the rank off.
            return attendanceConfig == null || attendanceConfig.isRankSupported();
        }

        public boolean isRadioSupported() {
            return radioSupported;
        }

    }
}
