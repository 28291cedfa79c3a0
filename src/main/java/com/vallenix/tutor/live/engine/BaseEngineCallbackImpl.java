/*
 * Turns engine callbacks into Android Handler messages, so they are handled on whatever thread
 * owns the handler. onUserData parses the raw bytes with the parser that matches the live type
 * given at construction and posts the result with what 1000. Errors, keyframes, traces, bell end
 * and AV status changes are posted with what 1001 to 1005, which
 * BaseReplayController.dispatchMessage unpacks. Subclasses only supply the log tag.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vallenix.tutor.live.engine.lecture.userdata.LectureUserDataParser;
import com.vallenix.tutor.live.engine.small.userdata.ChatMessageParser;
import com.vallenix.tutor.live.engine.tutorial.userdata.TutorialUserDataParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class BaseEngineCallbackImpl implements IBaseEngineCallback {
    protected Handler handler;
    protected LiveType liveType;

    public enum LiveType {
        TUTORIAL,
        LECTURE,
        SMALL
    }

    public abstract String getTag();

    /**
     * Every callback sends through handler without a null check, so it must be non-null before the
     * engine calls in; setHandler can swap it later.
     */
    public BaseEngineCallbackImpl(LiveType liveType, Handler handler) {
        this.liveType = liveType;
        this.handler = handler;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onUserData(byte[] bytes) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Object obj = null;
        try {
            // A null liveType matches no branch, leaves obj null and reaches the error log below.
            if (this.liveType == LiveType.TUTORIAL) {
                obj = TutorialUserDataParser.parse(byteArrayInputStream);
            } else if (this.liveType == LiveType.LECTURE) {
                obj = LectureUserDataParser.parse(byteArrayInputStream);
            } else if (this.liveType == LiveType.SMALL) {
                obj = ChatMessageParser.parse(byteArrayInputStream);
            }
            // A null result is logged and dropped rather than posted.
            if (obj != null) {
                new StringBuilder("Receive user data : ").append(obj.toString());
                // Posts the parsed object in obj; the return skips the null-result log.
                this.handler.obtainMessage(1000, obj).sendToTarget();
                return;
            }
            Log.e(getTag(), "Parse user data null, may be protopuf updated");
        } catch (IOException e) {
            // A failed parse is logged and nothing is posted.
            Log.e(getTag(), "parse user data failed");
        }
    }

    @Override
    public void onError(int errorCode, int extra) {
        // errorCode goes in arg1 and extra in arg2, and dispatchMessage passes them back to
        // onError in that order.
        this.handler.obtainMessage(1001, errorCode, extra).sendToTarget();
    }

    @Override
    public void onVideoKeyframeReceived(int index) {
        // The keyframe index is not forwarded; only the event is posted.
        this.handler.obtainMessage(1002).sendToTarget();
    }

    @Override
    public void onEngineTrace(String s, int timeConsuming) {
        // Built in steps so the trace text goes in obj and the time in arg1, matching how
        // dispatchMessage reads what 1003.
        Message obtainMessage = this.handler.obtainMessage(1003);
        obtainMessage.obj = s;
        obtainMessage.arg1 = timeConsuming;
        obtainMessage.sendToTarget();
    }

    @Override
    public void onBellPlayEnded() {
        this.handler.obtainMessage(1004).sendToTarget();
    }

    @Override
    public void onAVServiceStatusChanged(int streamId, int type, int status) {
        // Both ints are mapped to enums before posting, so the receiver gets one AVServiceStatus
        // object in obj.
        this.handler.obtainMessage(1005, new AVServiceStatus(streamId, AVServiceStatus.AudioVideoType.get(type), AVServiceStatus.ServiceStatus.get(status))).sendToTarget();
    }
}
