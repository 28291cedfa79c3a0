/*
 * Loads chat message cursors asynchronously through ChatMsgDispatcher. Each forced load issues a
 * query, and the result arrives on a CursorCallback that delivers it only if that callback is
 * still the loader's current one.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;

import java.lang.ref.WeakReference;

public class ChatMsgCursorLoader extends CursorLoader
{
    private final ChatMsgDispatcher dispatcher;
    private final ChatMsgFilterType filterType;
    private final int limit;
    private CursorCallback callback;

    public ChatMsgCursorLoader(Context context, ChatMsgDispatcher dispatcher, ChatMsgFilterType filterType, int limit)
    {
        super(context);
        this.dispatcher = dispatcher;
        this.filterType = filterType;
        this.limit = limit;
    }

    @Override
    protected void onForceLoad()
    {
        // A new callback per load means a result from an older or cancelled load no longer matches
        // the field and is discarded.
        callback = new CursorCallback(this);
        dispatcher.query(limit, filterType, callback);
    }

    @Override
    protected boolean onCancelLoad()
    {
        // Returns true only while a load is outstanding; clearing the field makes its late result
        // be closed instead of delivered.
        if (callback == null)
        {
            return false;
        }
        callback = null;
        return true;
    }

    private static class CursorCallback implements ChatMsgDispatcher.Callback2<Cursor>
    {
        /**
         * Held weakly so a pending query does not keep a destroyed loader alive.
         */
        private final WeakReference<ChatMsgCursorLoader> callbackRef;

        public CursorCallback(ChatMsgCursorLoader callback)
        {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void onResult(Cursor cursor)
        {
            ChatMsgCursorLoader cursorCallback = callbackRef.get();
            if (cursorCallback == null || this != cursorCallback.callback)
            {
                // Closing here keeps undelivered cursors from leaking.
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
                return;
            }

            cursorCallback.deliverResult(cursor);
            cursorCallback.callback = null;
        }
    }
}
