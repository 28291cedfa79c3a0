/*
 * Tracks chat state for a small live room: whether this user is banned, whether a quiz is running,
 * and a per-instance senderId that marks this client's own messages. SmallLiveActivity.onUserData
 * writes inQuiz and banned and then reports a ChatHint through hintListener, while canSendMessage
 * combines the same two flags with the global chat switch.
 */
package com.vallenix.tutor.live.small;

import android.app.LoaderManager;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.chat.FullWidthChatActivity;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.bramenia.android.common.util.ObjectFactory;
import com.vallenix.tutor.live.engine.BaseLiveEngine;
import com.vallenix.tutor.live.frog.FrogEpisodeLogger;
import com.vallenix.tutor.live.helper.ChatSwitchHelper;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public final class SmallLiveChatPresenter extends BaseChatPresenter {
    /**
     * setListener ignores null and resetListener installs a fresh ObjectFactory instance, so
     * onUserData calls this listener without a null check.
     */
    ChatHintListener hintListener = ObjectFactory.create(ChatHintListener.class);
    BaseLiveEngine liveEngine;
    FrogEpisodeLogger frogLogger;
    boolean inQuiz;
    boolean banned;
    User user;
    // identifies messages sent from this client
    int senderId;

    public enum ChatHint {
        DEFAULT(""),
        BAN("你已被禁言"),
        IN_QUIZ("测验期间不能发言");
        
        private String hint;

        private ChatHint(String s) {
            this.hint = s;
        }

        public final String getHint() {
            return this.hint;
        }
    }

    interface ChatHintListener extends BaseChatPresenter.ChatListener {
        void onChatHintChanged(boolean enabled, ChatHint chatHint);
    }

    public SmallLiveChatPresenter(BaseLiveEngine baseLiveEngine, LoaderManager loaderManager, FrogEpisodeLogger logger, Episode episode) {
        super(loaderManager, episode);
        this.liveEngine = baseLiveEngine;
        this.frogLogger = logger;
        this.user = LiveAndroid.getUser();
        // Random for each presenter, so two sessions of the same user will usually have different
        // ids.
        this.senderId = UUID.randomUUID().hashCode();
    }

    @Override
    public final void setListener(BaseChatPresenter.ChatListener listener) {
        super.setListener(listener);
        if (listener != null) {
            // A non-null listener must implement ChatHintListener, or this cast throws
            // ClassCastException.
            this.hintListener = (ChatHintListener) listener;
        }
    }

    @Override
    public final void resetListener() {
        super.resetListener();
        this.hintListener = ObjectFactory.create(ChatHintListener.class);
    }

    public final boolean canSendMessage() {
        // Returns true only when the user is not banned, no quiz is running and the chat switch is
        // on.
        return (this.banned || this.inQuiz || ChatSwitchHelper.isChatDisabled()) ? false : true;
    }

    /**
     * Both methods post a new HideKeyboardEvent on the default EventBus.
     */
    public static void refreshFullWidthChat() {
        postFullWidthChatEvent();
    }

    static void postFullWidthChatEvent() {
        EventBus.getDefault().post(new FullWidthChatActivity.HideKeyboardEvent());
    }
}
