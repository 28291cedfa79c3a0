/*
 * Feeds replay chat into the small-class chat view. onUserData forwards chat messages, plus ban
 * and unban events for the current user, to the view as event 0. When handler message 8 arrives,
 * the shared BanEventFilter is attached to the room with its replay info and index. The view's
 * buildMsgCollection later reads its seek time from that filter.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.app.LoaderManager;
import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.engine.small.userdata.Ban;
import com.vallenix.tutor.live.engine.small.userdata.SendMessage;
import com.vallenix.tutor.live.engine.small.userdata.Unban;
import com.vallenix.tutor.live.module.chat.BanEventFilter;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.room.ReplayState;

/**
 * 直播小班-回放-聊天-presenter.
 */
public class SmallReplayChatPresenter extends BaseSmallChatPresenter<SmallChatContract.SmallChatView>
        implements UserDataHandlers.UserDataHandler {

    @Override
    public void init(LoaderManager loaderManager) {
        super.init(loaderManager);
    }

    @Override
    protected Class<SmallChatContract.SmallChatView> getViewClass() {
        return SmallChatContract.SmallChatView.class;
    }

    @Override
    public void onUserData(IUserData userData) {
        switch (userData.getType()) {
            // Type 1013 is always forwarded after a cast to SendMessage.
            case 1013:
                addMsgToCacheOrList((SendMessage)userData);
                break;
            case 1031:
                Ban ban = (Ban)userData;
                // Ban and unban events are forwarded only when their user id equals the current id
                // from LiveAndroid.getSupports().
                if (ban.getUserId() == getUserId()) {
                    addMsgToCacheOrList(userData);
                }
                break;
            case 1033:
                Unban unban = (Unban)userData;
                if (unban.getUserId() == getUserId()) {
                    addMsgToCacheOrList(userData);
                }
                break;
            default:
                break;
        }
    }

    private void addMsgToCacheOrList(IUserData userData) {
        addMsgToCache(userData);
    }

    private int getUserId() {
        return LiveAndroid.getSupports().getUserId();
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handler runs first for every message; only what == 8 is handled here.
        super.handleMessage(msg);
        switch (msg.what) {
            case 8:
                onEpisodeReplayInfoReady();
                break;
            default:
                break;
        }
    }

    private void onEpisodeReplayInfoReady(){
        ReplayState replayState = getRoomInterface().getRoomEvents().getReplayState();
        // Binds the singleton filter to this room's replay info and index; the view's getSeekNpt
        // reads come from the same instance.
        BanEventFilter.getInstance().attach(getRoomInterface(), replayState.getEpisodeReplayInfo(), replayState.getReplayIndex());
    }
}
