/*
 * Loads the chat (user data) chunks of a replayed episode in the background, turns each packet
 * into a message through the subclass hooks parseMsg and isUserDataMsg, and reports the outcome to
 * Observers as ChatEvent objects. attach must run first: it stores the episode, index and config
 * and registers the filter as a room listener. loadBeforeNpt and loadChunk both go through
 * fetchAsync, which runs loadMsgsInChunk and parseUserData on the thread pool. handleResult then
 * turns the collection into a success, empty or failure event on the main thread. Only the latest
 * fetch is reported, and each fetch has a 10-second timeout.
 */
package com.vallenix.tutor.live.module.chat;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplayConfig;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;
import com.vallenix.tutor.live.engine.ReplayIndex;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.replay.ReplayDataLoader;
import com.vallenix.tutor.live.replay.ReplayPrefetcher;
import com.vallenix.tutor.live.replay.cache.PrefetchReplayCache;
import com.vallenix.tutor.live.replay.player.data.Chunk;
import com.vallenix.tutor.live.replay.player.data.Packet;
import com.vallenix.tutor.live.room.RoomHandler.Listener;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;

/**
 * 有加载控制的聊天消息过滤器
 */
public abstract class BaseChatDataFilter<T> extends Observable implements Listener {

    /**
     * Event types read through ChatEvent.getType(); for load events arg1 is the chunk index, for
     * MSG_SEEK it is -1 and data is the npt as a Long.
     */
    public static final int MSG_LOAD_SUCCESS = 0;
    public static final int MSG_NO_MSG = 1;
    public static final int MSG_LOAD_FAIL = 2;
    public static final int MSG_SEEK = 3;

    private static final String TAG = "c";

    private IDebugLog logger = FrogLog.createLog("ChatMsgDataFetcher");

    private ReplayPrefetcher replayLoader;
    private EpisodeReplayInfo episodeInfo;
    private int episodeId;
    private boolean replayFlag;
    private int sourceType;
    private ReplayIndex replayMediaInfo;
    private ReplayConfig replayConfig;
    /**
     * Stays -1 until the first seekToNpt call.
     */
    private long seekNpt = -1L;

    /**
     * Runs on a pool thread, once per packet payload of a fetched chunk.
     */
    protected abstract T parseMsg(InputStream data);

    protected abstract boolean isUserDataMsg(T msg);

    public void attach(RoomInterface roomInterface, EpisodeReplayInfo episodeInfo, int sourceType) {
        this.episodeId = roomInterface.getRoomData().getEpisodeId();
        this.episodeInfo = episodeInfo;
        this.replayFlag = roomInterface.getRoomData().isOfflineMode();
        this.sourceType = sourceType;
        replayMediaInfo = episodeInfo.getReplayMediaInfo();
        this.replayConfig = roomInterface.getRoomEvents().getReplayState().getReplayConfig();

        // Drops any prefetcher built for an earlier episode, so the next load creates one with the
        // values just stored.
        releaseReplayLoader();
        roomInterface.getRoomController().addListener(this);

        Log.i(TAG, "setup: ");
    }

    /**
     * Records the seek point and tells observers; it does not start a load itself.
     */
    public void seekToNpt(long npt) {
        seekNpt = npt;
        int chunkIndex = replayMediaInfo != null ?
                replayMediaInfo.findIndex(ReplayDataType.USER_DATA, npt) : 0;
        dispatchEvent(MSG_SEEK, -1, seekNpt);
        Log.i(TAG, "setSeekStartNpt: npt = " + npt + ", chunkIndex = " + chunkIndex);
    }

    public long getSeekNpt() {
        return seekNpt;
    }

    /**
     * Built lazily on first use and kept until the next attach. It needs a positive episode id and
     * episode info, otherwise this returns null. If the constructor throws IOException the field
     * stays null, and creation is tried again on the next call.
     */
    private ReplayPrefetcher getReplayLoader() {
        if (replayLoader == null && episodeId > 0 && episodeInfo != null) {
            try {
                PrefetchReplayCache cache = new PrefetchReplayCache();
                replayLoader =
                        new ReplayPrefetcher(episodeId, sourceType, episodeInfo, cache, replayFlag, replayConfig);
            } catch (IOException ignore) {}
        }
        return replayLoader;
    }

    private void releaseReplayLoader() {
        if (replayLoader != null) {
            replayLoader.cancelLoading();
            replayLoader = null;
        }
    }

    /**
     * Returns null when there is no loader, the index is negative, or the data was not served from
     * the cache; handleResult reports null as MSG_LOAD_FAIL. Only packets with npt <= nptLe are
     * kept.
     */
    private Collection<ChatMessage<T>> loadMsgsInChunk(int chunkIndex, long nptLe) {
        if (getReplayLoader() != null) {
            if (chunkIndex >= 0) {
                Log.i(TAG, "getMsgUserDataInChunkAndBeforeNpt: chunkIndex = " + chunkIndex + ", npt = " + nptLe);
                ReplayDataLoader.ReplayData userData =
                        getReplayLoader().loadData(episodeId, ReplayDataType.USER_DATA, chunkIndex);
                if (userData.isFromCache()) {
                    return parseUserData(userData.getBytes(), nptLe);
                }
            }
        }
        return null;
    }

    /**
     * 加载该页起始到npt结束消息
     */
    public void loadBeforeNpt(final long npt) {
        // Without the index from attach there is no chunk to look up, so nothing is loaded and no
        // event is sent.
        if (replayMediaInfo == null) {
            return;
        }
        final int index = replayMediaInfo.findIndex(ReplayDataType.USER_DATA, npt);
        fetchAsync(index, npt);
    }

    /**
     * 加载一整页消息
     */
    public void loadChunk(final int chunkIndex) {
        // Long.MAX_VALUE lets every packet pass the npt filter in parseUserData.
        fetchAsync(chunkIndex, Long.MAX_VALUE);
    }

    public static class ChatEvent {
        private int type;
        private int arg1;
        private Object data;

        ChatEvent(int type, int arg1, Object data) {
            this.type = type;
            this.arg1 = arg1;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public int getArg1() {
            return arg1;
        }

        public Object getData() {
            return data;
        }
    }

    public static class ChatMessage<T> {
        private long npt;
        private T msg;

        public ChatMessage(long npt, T msg) {
            this.npt = npt;
            this.msg = msg;
        }

        public long getNpt() {
            return npt;
        }

        public T getMsg() {
            return msg;
        }
    }

    /**
     * The most recent fetch, kept so that a new request can cancel it.
     */
    private AsyncTask<Void, Integer, Collection<ChatMessage<T>>> fetchTask;

    @SuppressLint("StaticFieldLeak")
    private void fetchAsync(final int chunkIndex, final long npt) {
        // A cancelled task never reaches onPostExecute, so observers only hear about the latest
        // request.
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
        fetchTask = new AsyncTask<Void, Integer, Collection<ChatMessage<T>>>() {

            private Handler handler;

            @Override
            protected Collection<ChatMessage<T>> doInBackground(Void... params) {
                return loadMsgsInChunk(chunkIndex, npt);
            }

            @Override
            protected void onPostExecute(Collection<ChatMessage<T>> chatMsgs) {
                handleResult(chatMsgs);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Bound to the main looper, so the timeout runnable and its dispatchEvent run on
                // the UI thread.
                handler = new Handler(Looper.getMainLooper());
                startTimeOutTimer();
            }

            // Null means the load failed, and an empty list means the chunk held no matching
            // messages. For example, a chunk whose packets all have npt above the requested point
            // yields MSG_NO_MSG.
            protected void handleResult(Collection<ChatMessage<T>> result) {
                super.onPostExecute(result);
                releaseTimer();
                if (result == null) {
                    dispatchEvent(MSG_LOAD_FAIL, chunkIndex, null);
                } else if (result.size() == 0) {

                    dispatchEvent(MSG_NO_MSG, chunkIndex, null);
                } else {
                    dispatchEvent(MSG_LOAD_SUCCESS, chunkIndex, result);
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                releaseTimer();
                Log.i(TAG, "onCancelled");
            }

            private void startTimeOutTimer() {
                Log.i(TAG, "startTimeOutTimer");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isCancelled()) {
                            return;
                        }
                        // After 10000 ms without a result the task is cancelled and the failure is
                        // reported here, because handleResult will not run for a cancelled task.
                        cancel(true);
                        Log.i(TAG, "run: timeout");
                        dispatchEvent(MSG_LOAD_FAIL, chunkIndex, null);
                    }
                }, 10000);
            }

            private void releaseTimer() {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                    Log.i(TAG, "release: timer");
                }
            }

        };
        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Observable only notifies while the changed flag is set, and notifyObservers clears it, so
     * each event needs its own setChanged call.
     */
    private void dispatchEvent(int type, int arg1, Object data) {
        setChanged();
        notifyObservers(new ChatEvent(type, arg1, data));
    }

    /**
     * Used only for logging; subclasses can override it when toString is not readable.
     */
    protected String describeMsg(T msg) {
        return msg.toString();
    }

    /**
     * Never returns null: missing bytes, a parse error (any Throwable, caught and logged) or a
     * chunk without packets all give an empty list.
     */
    private List<ChatMessage<T>> parseUserData(byte[] userData, long nptLe) {
        List<ChatMessage<T>> list = new ArrayList<>();
        if (userData == null) {
            return list;
        }

        Chunk chunk = null;
        try {
            chunk = Chunk.parse(ReplayDataType.USER_DATA, userData);
        } catch (Throwable e) {
            logger.info("parseMsgUserData", e, "episodeId", episodeId);
        }
        if (chunk == null) {
            return list;
        }
        Packet[] packets = chunk.getPackets();
        if (packets == null) {
            return list;
        }
        // Starts at index 1, so the chunk's first packet is never turned into a message.
        for (int i = 1; i < packets.length; ++i) {
            Packet packet = packets[i];
            long npt = packet.getNpt();
            if (npt <= nptLe) {
                T msgUserData =
                        parseMsg(new ByteArrayInputStream(packet.getPayload()));
                // Payloads the subclass does not accept as user data messages are dropped.
                if (isUserDataMsg(msgUserData)) {
                    Log.i(TAG, "parseMsgUserData: isMsgUserData, npt = " + npt
                            + ", msg content = " + describeMsg(msgUserData));
                    list.add(new ChatMessage<>(npt, msgUserData));
                }
            }
        }
        return list;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message code 9 carries a Long npt in obj and triggers seekToNpt; all other codes are
        // ignored.
        switch (msg.what) {
            case 9:
                seekToNpt((Long) msg.obj);
                break;
            default:
                break;
        }
    }
}
