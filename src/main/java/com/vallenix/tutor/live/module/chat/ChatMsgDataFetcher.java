/*
 * Loads replay chat messages in the background and reports each outcome to Observers as a
 * FetchEvent. setup must run first: it builds the chunk index from the episode's media info and
 * registers for room messages. fetchUserData maps a playback time to a chunk, while fetchChunk
 * takes a chunk index directly. Both go through startFetch, which cancels any earlier task, loads
 * the chunk through a lazily built ReplayDataLoader and filters its packets with the subclass's
 * parseMessage and isUserDataMessage. A seek message records the new time and is reported as a
 * SEEK_NPT event.
 */
package com.vallenix.tutor.live.module.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntDef;
import android.util.Log;

import com.vallenix.pdfrender.AsyncTask;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;
import com.vallenix.tutor.live.engine.ReplayChunkIndex;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.module.chunk.ReplayChunk;
import com.vallenix.tutor.live.module.chunk.ReplayChunkParser;
import com.vallenix.tutor.live.module.chunk.ReplayPacket;
import com.vallenix.tutor.live.module.chunk.ReplayPacketType;
import com.vallenix.tutor.live.replay.ReplayChunkSource;
import com.vallenix.tutor.live.replay.ReplayDataLoader;
import com.vallenix.tutor.live.replay.buffer.ReplayBuffer;
import com.vallenix.tutor.live.room.handler.HandlerCallback;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.bramenia.android.common.util.ByteArrayUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;

/**
 * 异步获取消息数据
 */
public abstract class ChatMsgDataFetcher<T> extends Observable implements HandlerCallback {

    /**
     * Read from the room info in setup, and getOrCreateLoader builds no loader while it is 0 or
     * negative.
     */
    int episodeId;

    private int chunkStartIndex;

    private boolean cacheEnabled;

    private ReplayChunkIndex replayIndex;

    private ReplayDataLoader dataLoader;

    /**
     * Stays -1 until the first seek message reaches handleMessage.
     */
    public long seekNpt = -1;

    private FrogLogger logger = FrogLoggerFactory.create("ChatMsgDataFetcher");

    static final String logTag = "ChatMsgDataFetcher";

    /**
     * 回放初始化
     */
    public void setup(RoomInterface roomInterface, EpisodeReplayInfo episodeInfo, int chunkStartIndex) {
        episodeId = roomInterface.getRoomInfo().episodeId;
        this.episodeInfo = episodeInfo;
        cacheEnabled = roomInterface.getRoomInfo().cacheEnabled;
        this.chunkStartIndex = chunkStartIndex;
        // The media info bytes are read from offset 0 and wrapped, and ReplayChunkIndex.fromBuffer
        // turns them into the lookup that maps a time to a chunk.
        final ByteBuffer indexBuffer = ByteBuffer.wrap(ByteArrayUtil.readBytes(episodeInfo.getMediaInfo(), 0));
        this.replayIndex = ReplayChunkIndex.fromBuffer(indexBuffer);
        // A loader from an earlier setup is released and dropped, so the next fetch builds one
        // with the new episode, start index and cache flag.
        if (dataLoader != null) {
            dataLoader.release();
            dataLoader = null;
        }
        // Registering lets handleMessage receive seek messages from the room's dispatcher.
        roomInterface.getMessageDispatcher().register(this);
        Log.e(logTag, "setup: ");
    }

    private ReplayDataLoader getOrCreateLoader() {
        // The loader is built once, on first use, and only when setup gave a positive episode id
        // and replay info. If construction throws IOException the field stays null, so
        // doInBackground returns null and the fetch is reported as failed.
        if (dataLoader == null && episodeId > 0 && null != this.episodeInfo) {
            try {
                final ReplayBuffer buffer = new ReplayBuffer();
                dataLoader = new ReplayDataLoader(episodeId, chunkStartIndex, episodeInfo, buffer, cacheEnabled);

            } catch (IOException ignore) {
            }
        }
        return dataLoader;
    }

    /**
     * 获取指定 npt 所在 chunk 中该 npt 之前的数据
     *
     * @param npt 播放时间戳
     */
    public final void fetchUserData(long npt) {
        if (replayIndex == null) {
            return;
        }
        // The index picks the USER_DATA chunk that covers npt, and the same npt then limits
        // parsing to packets at or before that time.
        final int chunkIndex = replayIndex.getChunkIndex(ReplayDataType.USER_DATA, npt);
        startFetch(chunkIndex, npt);

    }

    /**
     * 获取定点chunk的消息
     *
     * @param chunkIndex 片段下标
     */
    public final void fetchChunk(int chunkIndex) {
        // Long.MAX_VALUE as the cutoff means no packet is dropped for its time, so every user-data
        // message after the first packet is returned.
        startFetch(chunkIndex, Long.MAX_VALUE);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Inner Fields and Methods
    ///////////////////////////////////////////////////////////////////////////

    private static final int TIME_OUT = 10 * 1000;

    private EpisodeReplayInfo episodeInfo;

    AsyncTask<Void, Integer, Collection<TimedMessage<T>>> loadTask;

    private void startFetch(final int chunkIndex, final long npt) {
        // Only one load runs at a time: a new fetch cancels the previous task, whose onCancelled
        // clears its timer and posts no result.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new AsyncTask<Void, Integer, Collection<TimedMessage<T>>>() {

            private Handler timer;


            @Override
            protected final void onPreExecute() {
                super.onPreExecute();
                // The timer is bound to the main looper, so the timeout runs on the UI thread, as
                // onPostExecute does.
                timer = new Handler(Looper.getMainLooper());
                Log.e(logTag, "startTimeOutTimer");
                final AsyncTask<Void, Integer, Collection<TimedMessage<T>>> task = this;
                timer.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // The timeout acts only while this task is still the current one, because
                        // a newer fetch replaces loadTask and brings its own timer.
                        if (loadTask != task) {
                            return;
                        }
                        if (loadTask != null && !loadTask.isCancelled()) {
                            loadTask.cancel(true);
                        }
                        Log.e(logTag, "run: timeout");
                        // If no result arrives within TIME_OUT (10,000 ms), the task is cancelled
                        // and observers get a failure for this chunk.
                        postNotification(DATA_STATE_FAIL, chunkIndex, null);
                    }
                }, TIME_OUT);

            }

            @Override
            protected final void onPostExecute(Collection<TimedMessage<T>> result) {
                super.onPostExecute(result);
                // Removing the pending timeout keeps a finished load from being reported again as
                // a failure later.
                releaseTimer();
                // A null result means there was no loader, the chunk index was negative or the
                // load status was not 1. An empty list means the payload was null, parsing failed,
                // or no matching message fell at or before npt.
                if (result == null) {
                    postNotification(DATA_STATE_FAIL, chunkIndex, null);
                } else if (result.size() == 0) {
                    postNotification(DATA_STATE_EMPTY, chunkIndex, null);
                } else {
                    postNotification(DATA_STATE_SUCCESS, chunkIndex, result);
                }
            }

            @Override
            protected final void onCancelled() {
                super.onCancelled();
                releaseTimer();
                Log.e(logTag, "onCancelled");
            }

            private void releaseTimer() {
                if (timer != null) {
                    timer.removeCallbacksAndMessages(null);
                    timer = null;
                    Log.e(logTag, "release: timer");
                }
            }

            @Override
            protected final Collection<TimedMessage<T>> doInBackground(Void... params) {
                if (getOrCreateLoader() != null && chunkIndex >= 0) {
                    Log.e(logTag, "getMsgUserDataInChunkAndBeforeNpt: chunkIndex = " + chunkIndex + ", npt = " + npt);
                    final ReplayChunkSource.ReplayChunkResponse response = getOrCreateLoader().loadChunk(episodeId, ReplayDataType.USER_DATA, chunkIndex);
                    // Status 1 is the only value treated as success, and any other status yields
                    // null and a failure event.
                    final boolean successful = response.status == 1;
                    if (successful) {
                        return parseUserData(response.payload, npt);
                    }
                }
                return null;
            }
        };
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 数据加载成功的回调
     */
    protected static final int DATA_STATE_SUCCESS = 0;

    /**
     * 数据为空的回调
     */
    protected static final int DATA_STATE_EMPTY = 1;

    /**
     * 加载失败的回调
     */
    protected static final int DATA_STATE_FAIL = 2;


    /**
     * 设置seek 跳转的npt
     */
    private static final int SEEK_NPT = 3;

    @IntDef({DATA_STATE_SUCCESS, DATA_STATE_EMPTY, DATA_STATE_FAIL, SEEK_NPT})
    @Retention(RetentionPolicy.SOURCE)
    @interface ChatMsgNotifyType {
    }

    public static final class FetchEvent {
        public int status;
        public int chunkIndex;
        public Object payload;

        FetchEvent(int status, int chunkIndex, Object payload) {
            this.status = status;
            this.chunkIndex = chunkIndex;
            this.payload = payload;
        }
    }

    private void postNotification(@ChatMsgNotifyType int status, int chunkIndex, Object data) {
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // object is marked changed.
        setChanged();
        notifyObservers(new FetchEvent(status, chunkIndex, data));
    }


    private List<TimedMessage<T>> parseUserData(byte[] buffer, long npt) {
        final List<TimedMessage<T>> buf = new ArrayList<>();
        if (buffer == null) {
            return buf;
        }
        ReplayChunk chunk = null;
        try {
            switch (ReplayPacketType.USER_DATA) {
                case USER_DATA:
                    chunk = ReplayChunkParser.parse(ByteBuffer.wrap(buffer));
                    break;
            }
        } catch (Throwable e) {
            // A parse error is logged with the episode id and leaves chunk null, so an empty list
            // is returned and the fetch is reported as empty rather than failed.
            logger.logError("parseMsgUserData", e, "episodeId", episodeId);
        }

        if (chunk == null) return buf;
        final ReplayPacket[] packets = chunk.getPackets();
        // 跳过第一个数据包
        for (int i = 1; i < packets.length; i++) {
            final ReplayPacket packet = packets[i];
            final long npt2 = packet.npt;
            // Later packets are skipped but the loop keeps going, so the cutoff does not depend on
            // packet order. For example, with npt 5000 and packets at 4000, 6000 and 4500, the
            // packets at 4000 and 4500 are kept.
            if (npt2 > npt) continue;
            final T msg = parseMessage(new ByteArrayInputStream(packet.data));
            if (isUserDataMessage(msg)) {
                Log.e(logTag, "parseMsgUserData: isMsgUserData, npt = " + npt2 + ", msg content = " + messageToString(msg));
                // Each kept message carries its own packet time, not the cutoff npt.
                buf.add(new TimedMessage<T>(npt2, msg));
            }
        }
        return buf;
    }

    protected String messageToString(T msg) {
        return msg.toString();
    }

    protected static int getCurrentType() {
        return LiveAndroid.getInstance().getRoomType();
    }

    /**
     * 从二进制流里解析消息
     *
     * @param in 输入流
     * @return 解析结果
     */
    protected abstract T parseMessage(InputStream in);

    /**
     * 是否属于用户消息
     *
     * @param msg 消息信息
     * @return 是否用户消息的判断
     */
    protected abstract boolean isUserDataMessage(T msg);


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // seek 到指定的 npt
            case 16:
                // msg.obj must be a Long here, or the cast throws ClassCastException.
                final long npt = (Long) msg.obj;
                seekNpt = npt;
                final int chunkIndex = replayIndex != null ? replayIndex.getChunkIndex(ReplayDataType.USER_DATA, npt) : 0;
                // Observers get SEEK_NPT with chunk index -1 and the sought time as the payload,
                // and no chunk is loaded at this point.
                postNotification(SEEK_NPT, -1, seekNpt);
                Log.e(logTag, "setSeekStartNpt: npt = " + npt + ", chunkIndex = " + chunkIndex);
                break;
            default:
                break;
        }
    }

    public static final class TimedMessage<T> {
        public long npt;
        public T msg;

        public TimedMessage(long npt, T msg) {
            this.npt = npt;
            this.msg = msg;
        }
    }
}
