/*
 * Receives replay engine callbacks and turns them into Messages on the inherited handler, which
 * the main-thread dispatch in ReplayEngineBase consumes. onDataReceived, onVideoFrameReceived and
 * onLoadingChanged post directly. The other five build a JoinPoint from a static part prepared at
 * class load, wrap their arguments in a matching closure and pass it to LiveAspect.weaveLive. The
 * closure's run calls the static notify method that does the work, so nothing is posted unless the
 * advice runs the closure. Byte payloads are parsed into IUserData first; parse failures are
 * logged and dropped.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ReplayEngineCallbackImpl extends HandlerCallbackBase implements ReplayEngineListener {
    /**
     * Static parts describe each woven method once; Factory.makeJP combines one with the live
     * target and arguments on every call.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onErrorPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart onMediaInfoPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart onSimulatedRoomPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart onSyncMediaPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart audioStreamTypeChangedPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ReplayEngineCallbackImpl.java", ReplayEngineCallbackImpl.class);
        onErrorPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onProgress", "com.vallenix.tutor.live.engine.ReplayEngineCallbackImpl", "int:int", "errorCode:kickReason", "", "void"), 53);
        onSyncMediaPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReady", "com.vallenix.tutor.live.engine.ReplayEngineCallbackImpl", "", "", "", "void"), 70);
        onSimulatedRoomPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDataBlocks", "com.vallenix.tutor.live.engine.ReplayEngineCallbackImpl", "java.util.List", "userDataList", "", "void"), 77);
        onMediaInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMediaInfoReady", "com.vallenix.tutor.live.engine.ReplayEngineCallbackImpl", "com.vallenix.tutor.live.engine.MediaInfo", "mediaInfo", "", "void"), 108);
        audioStreamTypeChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "audioStreamTypeChanged", "com.vallenix.tutor.live.engine.ReplayEngineCallbackImpl", "int", "audioStreamType", "", "void"), 122);
    }

    public ReplayEngineCallbackImpl(Handler handler) {
        super(handler);
    }

    @Override
    public void onDataReceived(byte[] data) {
        Log.d(getTag(), "onUserData");
        // Parses one serialized IUserData; a null result or an IOException is only logged, so
        // listeners never see that payload.
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        try {
            IUserData userData = UserDataSerializer.readUserData(stream);
            if (userData != null) {
                this.handler.obtainMessage(1000, userData).sendToTarget();
            } else {
                Log.e(getTag(), "Parse user data null, may be protopuf updated");
            }
        } catch (IOException e) {
            Log.e(getTag(), "parse user data failed");
        }
    }

    final static void notifyError(ReplayEngineCallbackImpl replayEngineCallbackImpl, int errorCode, int kickReason, JoinPoint joinPoint) {
        Log.d(replayEngineCallbackImpl.getTag(), "onError");
        // errorCode goes in arg1 and kickReason in arg2, which dispatchMessage passes to onError;
        // the join point is not read.
        replayEngineCallbackImpl.handler.obtainMessage(1001, errorCode, kickReason).sendToTarget();
    }

    @Override
    public void onProgress(int errorCode, int kickReason) {
        try {
            // Both ints are boxed for the join point and again for the closure state, in the order
            // OnErrorClosure reads them.
            org.aspectj.lang.JoinPoint makeJP = Factory.makeJP(onErrorPoint, this, this, Conversions.intObject(errorCode), Conversions.intObject(kickReason));
            // weaveLive decides whether and when the closure runs. Any throwable, checked or not,
            // is rethrown unchanged through sneakyThrow.
            LiveAspect.getInstance().weaveLive(new OnErrorClosure(new Object[]{this, Conversions.intObject(errorCode), Conversions.intObject(kickReason), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onVideoFrameReceived(int uid, int mediaStreamType) {
        Log.d(getTag(), "onVideoFrameReceived");
        // The frame info rides in arg1 and arg2 of code 1002 and reaches listeners as
        // onVideoKeyframeReceived.
        Message obtainMessage = this.handler.obtainMessage(1002);
        obtainMessage.arg1 = uid;
        obtainMessage.arg2 = mediaStreamType;
        obtainMessage.sendToTarget();
    }

    final static void notifySyncMedia(ReplayEngineCallbackImpl replayEngineCallbackImpl, JoinPoint joinPoint) {
        Log.d("ReplayEngineCallback", "onSyncMedia");
        // Code 3001 carries no data; listeners get onSyncMedia.
        replayEngineCallbackImpl.handler.obtainMessage(3001).sendToTarget();
    }

    @Override
    public void onReady() {
        try {
            org.aspectj.lang.JoinPoint makeJP = Factory.makeJP(onSyncMediaPoint, this, this);
            LiveAspect.getInstance().weaveLive(new OnSyncMediaClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    final static void notifySimulatedRoom(ReplayEngineCallbackImpl replayEngineCallbackImpl, List<byte[]> list, JoinPoint joinPoint) {
        Log.d("ReplayEngineCallback", "onSimulatedRoom");
        try {
            // Every blob is parsed and null results are skipped; if none survive, including for an
            // empty input list, nothing is posted. An IOException on any blob abandons the whole
            // batch, so for [ok, bad, ok] no message is sent even though the first one parsed.
            List arrayList = new ArrayList();
            for (byte[] data : list) {
                IUserData userData = UserDataSerializer.readUserData(new ByteArrayInputStream(data));
                if (userData != null) {
                    arrayList.add(userData);
                }
            }
            if (arrayList.isEmpty()) {
                Log.e("ReplayEngineCallback", "Parse user data null, may be protopuf updated");
            } else {
                replayEngineCallbackImpl.handler.obtainMessage(3002, arrayList).sendToTarget();
            }
        } catch (IOException e) {
            Log.e("ReplayEngineCallback", "parse user data failed");
        }
    }

    @Override
    public void onDataBlocks(List<byte[]> userData) {
        try {
            // The raw list is passed by reference into both the join point and the closure;
            // parsing happens later in notifySimulatedRoom.
            org.aspectj.lang.JoinPoint makeJP = Factory.makeJP(onSimulatedRoomPoint, this, this, userData);
            LiveAspect.getInstance().weaveLive(new OnSimulatedRoomClosure(new Object[]{this, userData, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        Log.d("ReplayEngineCallback", "onReplayLoadingStatus");
        // The flag is boxed so dispatchMessage can cast msg.obj back to Boolean for code 3003.
        this.handler.obtainMessage(3003, Boolean.valueOf(loading)).sendToTarget();
    }

    final static void notifyMediaInfo(ReplayEngineCallbackImpl replayEngineCallbackImpl, MediaInfo mediaInfo, JoinPoint joinPoint) {
        Log.d("ReplayEngineCallback", "onMediaInfo");
        // The MediaInfo object passes through unchanged as msg.obj of code 3004.
        replayEngineCallbackImpl.handler.obtainMessage(3004, mediaInfo).sendToTarget();
    }

    @Override
    public void onMediaInfoReady(MediaInfo mediaInfo) {
        try {
            org.aspectj.lang.JoinPoint makeJP = Factory.makeJP(onMediaInfoPoint, this, this, mediaInfo);
            LiveAspect.getInstance().weaveLive(new OnMediaInfoClosure(new Object[]{this, mediaInfo, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void audioStreamTypeChanged(int audioStreamType) {
        try {
            org.aspectj.lang.JoinPoint makeJP = Factory.makeJP(audioStreamTypeChangedPoint, this, this, Conversions.intObject(audioStreamType));
            LiveAspect.getInstance().weaveLive(new OnAudioStreamTypeChangedClosure(new Object[]{this, Conversions.intObject(audioStreamType), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    final static void notifyAudioStreamTypeChanged(ReplayEngineCallbackImpl replayEngineCallbackImpl, int audioStreamType, JoinPoint joinPoint) {}

    @Override
    public String getTag() {
        return "ReplayEngineCallback";
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing at runtime and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw and is never
        // actually returned.
        throw (T) thrown;
    }
}
