/*
 * Base presenter for the room chat. It keeps chat state flags and pushes messages to the view
 * through onDataNotify type codes. It loads filtered message lists through a LoaderManager loader
 * that reads a ChatMsgDispatcher cache. init must run before loadChatMsg, because it supplies the
 * LoaderManager. attach starts and empties the dispatcher and registers with EventBus, and detach
 * reverses both and logs any open teacher-only filter period. While chat is hidden, incoming
 * messages raise an observable count that showChat resets to zero.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.ext.LiveTypeKt;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.data.course.LiveCategory;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.CurrentUserLogger;
import com.vallenix.tutor.live.module.placeholder.EmptyPlaceholder;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.ui.PlayBarManualToggleEvent;
import com.vallenix.tutor.live.util.MutableObservableValue;
import com.vallenix.tutor.live.util.ObservableValue;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@ServiceBindings(providers = ChatControl.class)
public abstract class BaseChatPresenter<T extends ChatView.ChatViewContract> extends RoomP<T> implements UserDataHandlers.UserDataHandler, ChatPresenterContract<T>, ChatControl {
    /**
     * Sentinel for onlyTeacherMessageBeginTime meaning no FOR_ME filter period is being timed.
     */
    private static final long INVALID_BEGIN_TIME = -1;
    private static final int LOAD_ID = 24;
    private IDebugLog debugLog = FrogLog.createLog("BaseChatPresenter");
    private boolean inMultiQuiz;
    protected boolean inSingleQuiz;
    private boolean isChatEnabled = true;
    private boolean isChatHidden = false;
    protected boolean isAllBanned;
    protected boolean isBanned;
    /**
     * onCreateLoader builds a ChatMsgCursorLoader from the dispatcher plus the filter type and
     * limit that loadChatMsg stored. The finished cursor reaches the view under the notify type
     * stored for that load.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            deliverCursorToView(loader, cursor);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new ChatMsgCursorLoader(LiveAndroid.getApplication(), BaseChatPresenter.this.msgCacheController, BaseChatPresenter.this.loaderParamFilterType, BaseChatPresenter.this.loaderParamLimit);
        }

        public void deliverCursorToView(Loader<Cursor> loader, Cursor data) {
            BaseChatPresenter.this.getV().onDataNotify(BaseChatPresenter.this.notifyTypeAfterLoad, data);
            // Resets the one-shot load parameters so they apply to this delivery only; loadChatMsg
            // sets them again before each restart.
            BaseChatPresenter.this.notifyTypeAfterLoad = -1;
            BaseChatPresenter.this.loaderParamFilterType = null;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // On reset the view gets type -1 with null data, the same signal clearMsgCache sends.
            BaseChatPresenter.this.getV().onDataNotify(-1, null);
        }
    };
    private LoaderManager loaderManager;
    private int loaderParamLimit;
    private ChatMsgFilterType loaderParamFilterType;
    /**
     * Number of messages added while chat is hidden; read through getChatCountObservable.
     */
    private MutableObservableValue<Integer> msgCountObservable = new MutableObservableValue<>(0);
    private ChatMsgDispatcher msgCacheController = new ChatMsgDispatcher();
    /**
     * Start time in milliseconds of the current FOR_ME filter period, or INVALID_BEGIN_TIME when
     * none is open.
     */
    private long onlyTeacherMessageBeginTime = INVALID_BEGIN_TIME;
    /**
     * Notify type handed to the view when the pending load finishes; -1 when no load is pending.
     */
    private int notifyTypeAfterLoad = -1;
    private int lessonId;
    protected User user;
    protected Team team;
    private boolean speechInputEnable = false;

    /**
     * Reads the current user, lesson and team from the room. The LoaderManager stored here is what
     * loadChatMsg restarts, so it must be set first.
     */
    public void init(LoaderManager loaderManager) {
        this.user = LiveAndroid.getCurrentUser();
        this.loaderManager = loaderManager;
        this.lessonId = getRoomInterface().getRoomInfo().getLessonId();
        this.team = getRoomInterface().getRoomInfo().getTeam();
        CurrentUserLogger.logCurrentUser(this.debugLog, this.user);
    }

    public int getEpisodeId() {
        return getRoomInterface().getRoomInfo().getEpisodeId();
    }

    @Override
    public void onUserData(IUserData data) {
        // User data is ignored while chat is disabled. Only type 260 is handled, cast to
        // RoomConfig to read the global widget config.
        if (this.isChatEnabled && data != null) {
            if (data.getType() == 260) {
                notifyInputEntryIfNeeded(GlobalWidgetConfig.getGlobalWidgetConfig((RoomConfig) data));
            }
        }
    }

    public boolean isSpeechInputEnable() {
        return this.speechInputEnable;
    }

    private void notifyInputEntryIfNeeded(GlobalWidgetConfig roomConfig) {
        // Speech input is on only when the config and its voice chat config exist, voice chat is
        // enabled and the user is not an admin. For example, an admin with voice chat enabled gets
        // false. The view's visibility follows the result.
        this.speechInputEnable = (roomConfig == null || roomConfig.getVoiceChatConfig() == null || !roomConfig.getVoiceChatConfig().getEnabled() || RoleHelper.isAdmin()) ? false : true;
        getV().onVisibilityChanged(this.speechInputEnable);
    }

    @Override
    public void attach(T view) {
        super.attach(view);
        // Starting and then clearing the dispatcher means a newly attached view begins with an
        // empty cache.
        this.msgCacheController.start();
        this.msgCacheController.clear();
        // Reapplies a hide requested before this view was attached.
        if (this.isChatHidden) {
            view.hide();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach() {
        getV().onDestroy();
        super.detach();
        this.msgCacheController.shutdown();
        EventBus.getDefault().unregister(this);
        // Closes any open teacher-only period so its duration is logged before the presenter goes
        // away.
        frogOnlyTeacherMessageFilterDuration();
    }

    public boolean isInQuiz() {
        return this.inSingleQuiz || this.inMultiQuiz;
    }

    public void setInSingleQuiz(boolean inSingleQuiz) {
        this.inSingleQuiz = inSingleQuiz;
    }

    public void setInMultiQuiz(boolean inMultiQuiz) {
        this.inMultiQuiz = inMultiQuiz;
    }

    public void setIsBanned(boolean isBanned) {
        this.isBanned = isBanned;
    }

    public boolean isBanned() {
        return this.isBanned;
    }

    public void setIsAllBanned(boolean isAllBanned) {
        this.isAllBanned = isAllBanned;
    }

    public boolean isAllBanned() {
        return this.isAllBanned;
    }

    /**
     * Sends one message with notify type 0. While chat is hidden it also raises the unread count
     * by one, for example from 3 to 4.
     */
    protected final void addMsgToCache(IUserData messages) {
        getV().onDataNotify(0, messages);
        if (this.isChatHidden) {
            this.msgCountObservable.setValue(Integer.valueOf(this.msgCountObservable.getValue().intValue() + 1));
        }
    }

    @Deprecated
    protected final void addAllMsgToCache(Collection<IUserData> messages) {
        // Sends the batch with notify type 1. While hidden, the count grows by the batch size, for
        // example from 2 to 7 for five messages.
        getV().onDataNotify(1, messages);
        if (this.isChatHidden) {
            this.msgCountObservable.setValue(Integer.valueOf(this.msgCountObservable.getValue().intValue() + messages.size()));
        }
    }

    /**
     * Empties the dispatcher and tells the view type -1 with null data.
     */
    protected final void clearMsgCache() {
        this.msgCacheController.clear();
        getV().onDataNotify(-1, null);
    }

    /**
     * The parameters must be stored before restartLoader, because onCreateLoader and
     * deliverCursorToView read them from the fields. The messages are added to the dispatcher so
     * the new loader sees them.
     */
    protected final void loadChatMsg(int notifyTypeAfterLoad, int limit, ChatMsgFilterType type, Collection<BaseChatDataFilter.ChatMessage<IUserData>> messages) {
        this.notifyTypeAfterLoad = notifyTypeAfterLoad;
        this.loaderParamLimit = limit;
        this.loaderParamFilterType = type;
        this.msgCacheController.addMessages(messages);
        this.loaderManager.restartLoader(24, null, this.loaderCallbacks);
    }

    @Deprecated
    public final void refreshMessages() {
        // Type 4 is sent with no data.
        getV().onDataNotify(4, null);
    }

    public int getLessonId() {
        return this.lessonId;
    }

    protected int getTeamId() {
        // Falls back to 0 when the room has no team.
        return this.team == null ? 0 : this.team.getId();
    }

    @Override
    public void showChat() {
        // Showing chat resets the hidden-message count to zero.
        this.isChatHidden = false;
        this.msgCountObservable.setValue(Integer.valueOf(0));
        getV().show();
    }

    @Override
    public void hideChat() {
        // From now on, addMsgToCache and addAllMsgToCache count messages into msgCountObservable.
        this.isChatHidden = true;
        getV().hide();
    }

    @Override
    public void disableChat() {
        // Only onUserData checks this flag; message adding and loading still work while chat is
        // disabled.
        this.isChatEnabled = false;
    }

    @Override
    public void enableChat() {
        this.isChatEnabled = true;
    }

    public boolean isChatEnabled() {
        return this.isChatEnabled;
    }

    @Override
    @NotNull
    public ObservableValue<Integer> getChatCountObservable() {
        return this.msgCountObservable;
    }

    public boolean shortcutInputEnable() {
        LiveCategory liveCategory = getRoomInterface().getRoomInfo().getLiveEpisode().getLiveCategory();
        // Shortcut input is offered only for three large live categories, and never to admins.
        return (liveCategory == LiveCategory.XIAO_LARGE_ENG || liveCategory == LiveCategory.XIAO_LARGE || liveCategory == LiveCategory.ZHONG_LARGE) && !RoleHelper.isAdmin();
    }

    @Subscribe
    public void onEvent(EmptyPlaceholder msg) {
        // Any EmptyPlaceholder event makes the view refresh; the event's content is not read.
        getV().onRefresh();
    }

    @Subscribe
    public void onEvent(PlayBarManualToggleEvent event) {
        frogNavigationBarStatus(event.isShown());
    }

    protected int getLiveType() {
        return LiveTypeKt.liveType(getRoomInterface().getRoomInfo());
    }

    private void frogOnlyTeacherMessageFilterStatus(boolean status) {
        // The status is logged inverted: true is sent as 0 and false as 1.
        getFrogLogger().extra("episodeId", Integer.valueOf(getEpisodeId())).extra("livetype", Integer.valueOf(getLiveType())).extra("status", Integer.valueOf(!status ? 1 : 0)).logEvent("/click/inClass/onlyTeacher");
    }

    private void frogOnlyTeacherMessageFilterDuration() {
        // Logs only when a period was started. For example, a begin time of 1000 and a current
        // time of 61000 logs a duration of 60000. The reset afterwards keeps a later call, such as
        // from detach after DEFAULT, from logging the same period twice.
        if (this.onlyTeacherMessageBeginTime != INVALID_BEGIN_TIME) {
            getFrogLogger().extra("episodeId", Integer.valueOf(getEpisodeId())).extra("livetype", Integer.valueOf(getLiveType())).extra("duration", Long.valueOf(System.currentTimeMillis() - this.onlyTeacherMessageBeginTime)).logEvent("/event/inClass/onlyTeacherClose");
        }
        this.onlyTeacherMessageBeginTime = INVALID_BEGIN_TIME;
    }

    public void onMsgFilterTypeChange(ChatMsgFilterType type) {
        // FOR_ME starts timing and logs the status. DEFAULT logs the status and closes the timing.
        // A second FOR_ME overwrites the begin time without logging the earlier period.
        if (type == ChatMsgFilterType.FOR_ME) {
            this.onlyTeacherMessageBeginTime = System.currentTimeMillis();
            frogOnlyTeacherMessageFilterStatus(true);
        } else if (type == ChatMsgFilterType.DEFAULT) {
            frogOnlyTeacherMessageFilterStatus(false);
            frogOnlyTeacherMessageFilterDuration();
        }
    }

    protected void frogNavigationBarStatus(boolean status) {
        // Same inversion as the filter status: a shown bar logs 0 and a hidden bar logs 1.
        getFrogLogger().extra("episodeId", Integer.valueOf(getEpisodeId())).extra("livetype", Integer.valueOf(getLiveType())).extra("status", Integer.valueOf(!status ? 1 : 0)).logEvent("/click/inClass/navigationBar");
    }
}
