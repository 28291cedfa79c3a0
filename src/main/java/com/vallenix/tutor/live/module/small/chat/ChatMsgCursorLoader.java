/*
 * Gets chat-message cursors by asking a ChatMsgDispatcher instead of querying on its own.
 * onForceLoad makes a new callback and stores it in callback. Only the callback still stored when
 * the result arrives delivers that result; any other result has its cursor closed. onCancelLoad
 * clears the stored callback, so a late result is thrown away the same way.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import java.lang.ref.WeakReference;

/**
 * Cursor loader.
 */
public class ChatMsgCursorLoader extends CursorLoader
{
    private final ChatMsgDispatcher dispatcher;

    private final int loaderId;

    private WeakCursorCallback callback;

    public ChatMsgCursorLoader(Context context, ChatMsgDispatcher dispatcher, int loaderId)
    {
        super(context);
        this.dispatcher = dispatcher;
        this.loaderId = loaderId;
    }

    @Override
    protected void onForceLoad()
    {
        callback = new WeakCursorCallback(this);
        dispatcher.requestCursor(loaderId, callback);
    }

    @Override
    protected boolean onCancelLoad()
    {
        if (callback == null) {
            return false;
        }
        callback = null;
        return true;
    }

    private static class WeakCursorCallback implements ChatMsgDispatcher.Callback2<Cursor>
    {
        private final WeakReference<ChatMsgCursorLoader> owner;

        public WeakCursorCallback(ChatMsgCursorLoader owner)
        {
            this.owner = new WeakReference<ChatMsgCursorLoader>(owner);
        }

        @Override
        public void onResult(Cursor cursor)
        {
            ChatMsgCursorLoader loader = owner.get();
            // The loader may have been collected, cancelled or reloaded since the request. If the
            // dispatcher is not started, onResult runs synchronously inside onForceLoad after
            // callback is set, so a null cursor is still delivered.
            if (loader == null || this != loader.callback) {
                if (cursor != null && !cursor.isClosed()){
                    cursor.close();
                }
                return;
            }
            loader.deliverResult(cursor);
            loader.callback = null;
        }
    }
}
