/*
 * Sends chat data to the small-class chat view as numbered handleEvent calls and reloads message
 * history through a LoaderManager. loadChatMsg records the event code and row limit for the next
 * cursor, passes the current messages to a ChatMsgDispatcher, and restarts loader 25. The
 * callbacks build a ChatMsgCursorLoader from those fields and forward its cursor. init must run
 * before loadChatMsg, which needs the loader manager, and before getTeam can return a team.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter;

import java.util.Collection;

/**
 * 直播小班-聊天-presenter.
 */
public abstract class BaseSmallChatPresenter<T extends SmallChatContract.SmallChatView>
        extends RoomP<T>
        implements SmallChatPresenterContract<T> {
    private static final int LOAD_ID = 25;

    /**
     * Stays -1 unless a loadChatMsg call is pending and is reset after each delivery, so a cursor
     * delivered for any other reason reaches handleEvent as -1, a full replace.
     */
    private int notifyTypeAfterLoad = -1;
    private ChatMsgDispatcher msgCacheController = new ChatMsgDispatcher();
    private int loaderParamLimit;
    private Episode episode;
    private LoaderManager loaderManager;

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Reads loaderParamLimit when the loader is created, which is why loadChatMsg stores
            // it before calling restartLoader.
            return new ChatMsgCursorLoader(
                    LiveAndroid.getApplication(), msgCacheController, loaderParamLimit);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            onCursorLoaded(loader, data);
        }

        public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
            getV().handleEvent(notifyTypeAfterLoad, data);
            notifyTypeAfterLoad = -1;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // A reset sends -1 with a null cursor, the same signal clearMsgCache sends.
            getV().handleEvent(-1, null);
        }
    };

    protected void init(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
        this.episode = getRoomInterface().getRoomInfo().getLiveEpisode();
    }

    @Override
    public void attach(T theView) {
        super.attach(theView);

        msgCacheController.start();
        msgCacheController.stop();
    }

    @Override
    public void detach() {
        // The view's release4 runs before the base detach, and the dispatcher is stopped
        // asynchronously last.
        getV().release4();
        super.detach();
        msgCacheController.stopAsync();
    }

    final void addMsgToCache(IUserData userData) {
        getV().handleEvent(0, userData);
    }

    @Deprecated
    final void addAllMsgToCache(Collection<IUserData> userData) {
        getV().handleEvent(1, userData);
    }

    final void clearMsgCache() {
        msgCacheController.stop();
        getV().handleEvent(-1, null);
    }

    final void loadChatMsg(int notifyTypeAfterLoad, int loaderParamLimit,
                           Collection<BaseChatDataFilter.ChatMessage<IUserData>> orginalData) {
        this.notifyTypeAfterLoad = notifyTypeAfterLoad;
        this.loaderParamLimit = loaderParamLimit;
        msgCacheController.addMessages(orginalData);
        // A fixed id means restartLoader replaces any load still running for this presenter.
        loaderManager.restartLoader(LOAD_ID, null, loaderCallbacks);
    }

    public Team getTeam() {
        return episode != null ? episode.getTeam() : null;
    }
}
