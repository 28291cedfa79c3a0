/*
 * Runs all chat message cache work on one background HandlerThread and brings query and clear
 * results back on the thread that created the dispatcher. Incoming messages are buffered in
 * pendingMessages and written in batches. A query first flushes the buffer, and because both go
 * through the same handler in posting order, the insert finishes before the query runs. start must
 * be called first: before it, or after quitThread, adds are dropped and queries answer null at
 * once.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Handles db operation of chat messages.
 */
public class ChatMsgDispatcher
{
    private static final int MSG_INSERT = 1;
    private static final int MSG_QUERY = 2;
    private static final int MSG_QUIT = 3;
    /**
     * Messages are written only once at least this many are buffered, or when a query forces a
     * flush.
     */
    private static final int BATCH_SIZE = 240;

    private Handler dbHandler;
    /**
     * Built with the default constructor, so it binds to the looper of the thread that creates the
     * dispatcher and callbacks run there.
     */
    private Handler callbackHandler = new CallbackHandler();
    private Looper looper;
    private boolean started = false;
    private List<BaseChatDataFilter.ChatMessage<IUserData>> pendingMessages;

    /**
     * A second call while running does nothing.
     */
    public void start()
    {
        if (started)
        {
            return;
        }

        started = true;
        HandlerThread handlerThread = new HandlerThread("Chat_msg_dispatcher_thread");
        handlerThread.start();
        looper = handlerThread.getLooper();

        dbHandler = new DbHandler(looper);
    }

    public void clear()
    {
        if (!started)
        {
            return;
        }

        // Posts a quit message with no callback: the worker empties the table and keeps running.
        // Buffered, unwritten messages are simply discarded.
        postQuitCallback(null);
        pendingMessages = null;
    }

    private void postQuitCallback(final Callback2<Void> callback)
    {
        Message msg = dbHandler.obtainMessage();
        msg.what = MSG_QUIT;
        msg.obj = callback;
        msg.sendToTarget();
    }

    public void addMessages(Collection<BaseChatDataFilter.ChatMessage<IUserData>> messages)
    {
        if (!started || messages == null || messages.isEmpty())
        {
            return;
        }

        if (pendingMessages == null)
        {
            pendingMessages = new ArrayList<>(BATCH_SIZE);
        }

        pendingMessages.addAll(messages);

        // Example: batches of 100 and 100 leave 200 buffered; a further 50 reaches 250, and all
        // 250 are posted as one insert.
        if (pendingMessages.size() < BATCH_SIZE)
        {
            return;
        }

        // The list itself goes to the worker and the field is dropped, so later adds start a new
        // list instead of touching the one being written.
        postInsertRequest(pendingMessages);
        pendingMessages = null;
    }

    public void query(int count, ChatMsgFilterType filterType, Callback2<Cursor> callback)
    {
        if (!started)
        {
            callback.onResult(null);
            return;
        }

        if (pendingMessages != null && !pendingMessages.isEmpty())
        {
            postInsertRequest(pendingMessages);
            pendingMessages = null;
        }

        Message msg = dbHandler.obtainMessage();
        msg.what = MSG_QUERY;
        msg.obj = new QueryRequest(count, filterType, callback);
        msg.sendToTarget();
    }

    private void postInsertRequest(Collection<BaseChatDataFilter.ChatMessage<IUserData>> messages)
    {
        Message msg = dbHandler.obtainMessage();
        msg.what = MSG_INSERT;
        msg.obj = messages;
        msg.sendToTarget();
    }

    /**
     * Empties the table on the worker thread first, then quits the looper from the callback
     * thread, so the clear finishes before the thread stops.
     */
    public void shutdown()
    {
        if (!started)
        {
            return;
        }

        final Callback2<Void> callback = new Callback2<Void>()
        {
            @Override
            public void onResult(Void t)
            {
                quitThread();
            }
        };
        postQuitCallback(callback);
    }

    public void quitThread()
    {
        if (!started)
        {
            return;
        }

        // Work still queued on the worker at this point is dropped by Looper.quit.
        looper.quit();
        started = false;
        pendingMessages = null;
    }

    private class DbHandler extends Handler
    {
        public DbHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            ChatMsgDbCache msgDbCache = ChatMsgDbCache.getInstance();

            switch (msg.what)
            {

                // Runs on the worker thread; the cast matches what postInsertRequest posts.
                case MSG_INSERT:
                    //noinspection unchecked
                    Collection<BaseChatDataFilter.ChatMessage<IUserData>> messages =
                            (Collection<BaseChatDataFilter.ChatMessage<IUserData>>) msg.obj;
                    msgDbCache.insert(messages);
                    break;

                case MSG_QUERY:
                    QueryRequest request = (QueryRequest) msg.obj;
                    // The cursor, possibly null, is passed back to the callback thread rather than
                    // read here.
                    Cursor cursor = msgDbCache.query(request.limit, request.filterType);
                    Message callbackMsg = callbackHandler.obtainMessage();
                    callbackMsg.what = MSG_QUERY;
                    callbackMsg.obj = new CallbackResult<>(cursor, request.callback);
                    callbackMsg.sendToTarget();
                    break;

                case MSG_QUIT:
                    // The quit message only clears the table; stopping the thread is left to the
                    // callback, which is null for clear and quitThread for shutdown.
                    msgDbCache.clear();
                    Message clearCallbackMsg = callbackHandler.obtainMessage();
                    clearCallbackMsg.what = MSG_QUIT;
                    //noinspection unchecked
                    clearCallbackMsg.obj = new CallbackResult<Void>(null, (Callback2<Void>) msg.obj);
                    clearCallbackMsg.sendToTarget();
                    break;
            }
        }
    }

    private static class CallbackHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {

                case MSG_QUERY:
                case MSG_QUIT:
                    //noinspection unchecked
                    ((CallbackResult) msg.obj).deliver();
                    break;
            }
        }
    }

    private static class QueryRequest
    {
        public final int limit;
        public final ChatMsgFilterType filterType;
        public Callback2<Cursor> callback;

        public QueryRequest(int limit, ChatMsgFilterType filterType, Callback2<Cursor> callback)
        {
            this.limit = limit;
            this.filterType = filterType;
            this.callback = callback;
        }
    }

    public interface Callback2<T>
    {
        void onResult(T result);
    }

    /**
     * Pairs a value with its callback so the callback thread can deliver it; a null callback makes
     * delivery a no-op, as in clear.
     */
    private static class CallbackResult<T>
    {
        private final T value;
        private final Callback2<T> callback;

        public CallbackResult(T value, Callback2<T> callback)
        {
            this.value = value;
            this.callback = callback;
        }

        public void deliver()
        {
            if (callback != null)
            {
                callback.onResult(value);
            }
        }
    }
}
