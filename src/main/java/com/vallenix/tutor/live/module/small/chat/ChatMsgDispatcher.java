/*
 * Moves chat-message storage off the calling thread. Messages are buffered in memory and then
 * handed to a HandlerThread, which runs ChatMsgDao inserts, clears and queries in the order they
 * were posted. Results come back through ResultHandler as Callback2 calls on the thread that
 * constructed the dispatcher. Nothing takes effect before start. pendingMessages and started are
 * read and written without locking.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.module.chat.BaseChatDataFilter.ChatMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 聊天消息调度器
 */
public class ChatMsgDispatcher
{
    /**
     * The number of buffered messages that triggers a flush. Adding 100 and then 150 messages
     * gives 250, so all 250 are posted as one insert batch.
     */
    private static final int CACHE_SIZE = 240;

    private Looper looper;

    private Handler dispatchHandler;

    /**
     * Made with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs this object, and that thread must have a looper.
     */
    private Handler mainHandler = new ResultHandler();

    private boolean started = false;

    private List<ChatMessage<IUserData>> pendingMessages;

    /**
     * 开始
     */
    public void start()
    {
        if (started) {
            return;
        }
        started = true;
        HandlerThread thread = new HandlerThread("Chat_msg_dispatcher_thread");
        thread.start();
        // getLooper blocks until the new thread has prepared its looper, so dispatchHandler can be
        // used as soon as start returns.
        looper = thread.getLooper();
        dispatchHandler = new DispatchHandler(looper);
    }

    /**
     * 清空缓存的消息
     */
    public void stop()
    {
        if (!started) {
            return;
        }
        // Clears the database on the worker thread with no callback and drops the buffered
        // messages. The worker thread keeps running.
        postCallback(null);
        pendingMessages = null;
    }

    /**
     * 提交清空任务，完成后回调
     */
    private void postCallback(Callback2<Void> callback2) {
        Message message = dispatchHandler.obtainMessage();
        message.what = DispatchHandler.REQ_CLEAR;
        message.obj = callback2;
        message.sendToTarget();
    }

    /**
     * 添加聊天消息列表
     */
    public void addMessages(Collection<ChatMessage<IUserData>> messages)
    {
        if (!started || messages == null || messages.isEmpty()) {
            return;
        }
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<ChatMessage<IUserData>>(CACHE_SIZE);
        }
        pendingMessages.addAll(messages);
        if (pendingMessages.size() >= CACHE_SIZE) {
            // The list is handed to the worker thread and the field is reset. Later adds then
            // start a new list instead of changing the one being inserted.
            postInsert(pendingMessages);
            pendingMessages = null;
        }
    }

    /**
     * 请求游标
     */
    public void requestCursor(int maxItemCount, Callback2<Cursor> callback2)
    {
        if (!started) {
            // Before start, or after quit, the callback gets null at once on the caller's thread.
            callback2.onResult(null);
            return;
        }
        // Buffered messages are flushed first. The worker handles its messages in order, so their
        // insert finishes before the query below runs and the cursor includes them.
        if (pendingMessages != null && !pendingMessages.isEmpty()) {
            postInsert(pendingMessages);
            pendingMessages = null;
        }
        Message message = dispatchHandler.obtainMessage();
        message.what = DispatchHandler.REQ_CURSOR;
        // maxItemCount is stored in the request's loaderId field and becomes the row limit that
        // queryRecent uses.
        message.obj = new CursorRequest(maxItemCount, callback2);
        message.sendToTarget();
    }

    /**
     * 提交插入聊天消息列表的任务
     */
    private void postInsert(Collection<ChatMessage<IUserData>> list) {
        Message message = dispatchHandler.obtainMessage();
        message.what = DispatchHandler.REQ_INSERT;
        message.obj = list;
        message.sendToTarget();
    }

    /**
     * 异步停止
     */
    public void stopAsync()
    {
        if (!started) {
            return;
        }
        // Quitting only when the clear's result arrives lets every message queued before it run
        // first.
        postCallback(new Callback2<Void>() {
            @Override
            public void onResult(Void arg) {
                quit();
            }
        });
    }

    /**
     * 结束
     */
    public void quit()
    {
        if (!started) {
            return;
        }
        // Messages still queued on the worker are dropped by quit, and their callbacks never run.
        // A later start can create a new thread.
        looper.quit();
        started = false;
        pendingMessages = null;
    }

    private class DispatchHandler extends Handler
    {
        private static final int REQ_INSERT = 1;
        private static final int REQ_CURSOR = 2;
        private static final int REQ_CLEAR = 3;

        public DispatchHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            ChatMsgDao chatMsgDao = ChatMsgDao.getInstance();
            switch (msg.what) {
                case REQ_INSERT:
                    chatMsgDao.insertAll((Collection<ChatMessage<IUserData>>) msg.obj);
                    break;
                case REQ_CURSOR: {
                    CursorRequest request = (CursorRequest) msg.obj;
                    android.database.Cursor cursor = chatMsgDao.queryRecent(request.loaderId);
                    Message message = mainHandler.obtainMessage();
                    message.what = ResultHandler.RES_CURSOR;
                    message.obj = new CallbackDelivery<Cursor>(cursor, request.callback);
                    message.sendToTarget();
                    break;
                }
                case REQ_CLEAR: {
                    chatMsgDao.clear();
                    Message message = mainHandler.obtainMessage();
                    message.what = ResultHandler.RES_CLEAR;
                    message.obj = new CallbackDelivery<Void>(null, (Callback2<Void>) msg.obj);
                    message.sendToTarget();
                    break;
                }
                default:
                    break;
            }
        }
    }

    private static class ResultHandler extends Handler
    {
        private static final int RES_CURSOR = 2;
        private static final int RES_CLEAR = 3;
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case RES_CURSOR:
                case RES_CLEAR:
                    ((CallbackDelivery<?>) msg.obj).deliver();
                    break;
                default:
                    break;
            }
        }
    }

    private static class CallbackDelivery<T>
    {
        private final T result;
        private final Callback2<T> callback;

        public CallbackDelivery(T result, Callback2<T> callback)
        {
            this.result = result;
            this.callback = callback;
        }

        /**
         * A null callback, as posted by stop, makes delivery do nothing.
         */
        public void deliver()
        {
            if (this.callback != null) {
                this.callback.onResult(result);
            }
        }
    }

    private static class CursorRequest
    {
        public final int loaderId;

        public Callback2<Cursor> callback;

        public CursorRequest(int loaderId, Callback2<Cursor> callback)
        {
            this.loaderId = loaderId;
            this.callback = callback;
        }
    }

    public interface Callback2<T>
    {
        void onResult(T result);
    }
}
