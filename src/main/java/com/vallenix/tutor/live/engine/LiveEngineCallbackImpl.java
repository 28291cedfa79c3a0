/*
 * Receives live-engine callbacks and turns each into a Message on the Handler held by the base
 * class, while tracking whether the room is entered and whether the command and media channels are
 * connected. User-data and radio payloads are parsed and posted directly. Most other callbacks
 * build an AspectJ join point from a precomputed static part and pass the instance and arguments,
 * in a closure, to LiveAspect's around advice; closures such as EnterRoomClosure then call the
 * matching static notify method. The enter, command-connected and media-connected notify methods
 * each set a flag and then call sendMessageIfAllConnected, which posts message 2000 once all three
 * flags are true.
 */
package com.vallenix.tutor.live.engine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vallenix.tutor.engine.agent.radiodata.RadioData;
import com.vallenix.tutor.engine.agent.radiodata.RadioDataParser;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher;
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LiveEngineCallbackImpl extends HandlerCallbackBase implements ILiveEngineCallback {
    /**
     * Static join-point descriptions, one per woven method, shared by all instances; each callback
     * combines its part with the current this and arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart radioChannelConnectedPart = null;
    private static JoinPoint.StaticPart radioChannelConnectingPart = null;
    private static JoinPoint.StaticPart enterRoomPart = null;
    private static JoinPoint.StaticPart serverTimestampOffsetPart = null;
    private static JoinPoint.StaticPart commandConnectedPart = null;
    private static JoinPoint.StaticPart commandConnectingPart = null;
    private static JoinPoint.StaticPart commandReconnectingPart = null;
    private static JoinPoint.StaticPart commandDisconnectedPart = null;
    private static JoinPoint.StaticPart mediaConnectedPart = null;
    private static JoinPoint.StaticPart mediaConnectingPart = null;
    private static JoinPoint.StaticPart mediaReconnectingPart = null;
    private static JoinPoint.StaticPart mediaDisconnectedPart = null;
    private static JoinPoint.StaticPart videoSharedStatePart = null;
    private static JoinPoint.StaticPart audioSharedStatePart = null;
    private static JoinPoint.StaticPart audioStreamTypePart = null;
    private static JoinPoint.StaticPart audioRecordingStartPart = null;
    private static JoinPoint.StaticPart audioRecordingStopPart = null;
    private static JoinPoint.StaticPart allConnectedCheckPart = null;
    /**
     * Written by the enter, connect and disconnect notify methods and read together only by
     * notifyConnectedIfReady.
     */
    private boolean roomEntered;
    private boolean commandConnected;
    private boolean mediaConnected;

    /**
     * Each signature is given as strings: modifiers, method name, declaring class, colon-separated
     * parameter types and names, exceptions and return type. The join point reports these strings,
     * so they must change whenever a method's name or parameters change.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("LiveEngineCallbackImpl.java", LiveEngineCallbackImpl.class);
        radioChannelConnectedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRadioChannelConnected", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 73);
        radioChannelConnectingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRadioChannelConnecting", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 79);
        mediaReconnectingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMediaReconnecting", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 160);
        mediaDisconnectedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMediaDisconnected", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "boolean:int:int", "activeDisconnected:code:subcode", "", "void"), 165);
        videoSharedStatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onVideoSharedConnectionStateChanged", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "int", "state", "", "void"), 172);
        audioSharedStatePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAudioSharedConnectionStateChanged", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "int", "state", "", "void"), 180);
        audioStreamTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "audioStreamTypeChanged", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "int", "audioStreamType", "", "void"), 188);
        audioRecordingStartPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAudioRecordingStart", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 194);
        audioRecordingStopPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAudioRecordingStop", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 199);
        allConnectedCheckPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "sendMessageIfAllConnected", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 209);
        enterRoomPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEnterRoom", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "boolean", "success", "", "void"), 95);
        serverTimestampOffsetPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onServerTimestampOffset", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "long", "ts", "", "void"), 105);
        commandConnectedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCommandConnected", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 113);
        commandConnectingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCommandConnecting", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 122);
        commandReconnectingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCommandReconnecting", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "java.lang.String", "reason", "", "void"), 129);
        commandDisconnectedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCommandDisconnected", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "int:int:java.lang.String", "code:subcode:reason", "", "void"), 136);
        mediaConnectedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMediaConnected", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 144);
        mediaConnectingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onMediaConnecting", "com.vallenix.tutor.live.engine.LiveEngineCallbackImpl", "", "", "", "void"), 153);
    }

    static {
        // The static fields are declared with = null above this block, and Java runs static
        // initializers in text order, so those nulls are assigned first and then replaced here;
        // moving this block above the fields would reset every part to null.
        initStaticParts();
    }

    public LiveEngineCallbackImpl(Handler handler) {
        super(handler);
        // All three flags start false, so no 2000 message can be posted until the room is entered
        // and both channels report connected.
        this.roomEntered = false;
        this.commandConnected = false;
        this.mediaConnected = false;
    }

    @Override
    public void onUserData(byte[] data) {
        Log.d(getTag(), "onUserData");
        // data must be non-null, because ByteArrayInputStream reads the array length in its
        // constructor.
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        try {
            // Either failure, a null result or an IOException, is only logged; nothing is posted
            // to the handler in that case.
            IUserData userData = UserDataSerializer.readUserData(input);
            if (userData != null) {
                // The parsed object travels in msg.obj, and sendToTarget queues it on the
                // handler's thread.
                this.handler.obtainMessage(2003, userData).sendToTarget();
            } else {
                Log.e(getTag(), "Parse user data null, may be protopuf updated");
            }
        } catch (IOException ioException) {
            Log.e(getTag(), "parse user data failed");
        }
    }

    @Override
    public void onRadioMessage(byte[] data) {
        Log.d("LiveEngineCallback", "onRadioMessage");
        // Unlike onUserData, this path catches no exception; a null from the parser is the only
        // failure it handles.
        RadioData radioData = RadioDataParser.parse(data);
        if (radioData != null) {
            this.handler.obtainMessage(2013, radioData).sendToTarget();
        } else {
            Log.e("LiveEngineCallback", "parse radio message failed");
        }
    }

    // Each woven callback hands its body, wrapped in a closure, to LiveAspect's around advice.
    @Override
    public void onRadioChannelConnected() {
        try {
            // No argument form: this instance is both the executing object and the target, which
            // matches the empty parameter lists in the static part.
            JoinPoint point = Factory.makeJP(radioChannelConnectedPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            // The closure reads this array by index, and AspectJ's linkClosureAndJoinPoint takes
            // the join point from the last element, so the point must stay last.
            Object[] args = {this, point};
            // The returned ProceedingJoinPoint goes to the advice; the closure, and with it any
            // notify body, runs only if that advice proceeds.
            aspect.aroundExecution(new EngineCallbackVoidAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice or closure, checked or not, leaves this void method
            // unchanged even though it declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onRadioChannelConnecting() {
        try {
            JoinPoint point = Factory.makeJP(radioChannelConnectingPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, point};
            // Same pattern as onRadioChannelConnected, but with its own static part and closure
            // class.
            aspect.aroundExecution(new EngineCallbackVoidAdviceFour(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onVideoFrameReceived(int userId, int streamType) {
        // Posted directly without the aspect. userId and streamType travel in arg1 and arg2, so no
        // boxing or obj is needed.
        Log.d(getTag(), "onVideoKeyframeReceived");
        Message msg = this.handler.obtainMessage(2002);
        msg.arg1 = userId;
        msg.arg2 = streamType;
        msg.sendToTarget();
    }

    @Override
    public void onEnterRoom(boolean success) {
        try {
            // The boolean is boxed twice: once among the join point's arguments and once for the
            // closure state.
            JoinPoint point = Factory.makeJP(enterRoomPart, this, this, Conversions.booleanObject(success));
            LiveAspect aspect = LiveAspect.getInstance();
            // Order {instance, success, point} matches EnterRoomClosure, which unboxes index 1 and
            // reads the point at index 2.
            Object[] args = {this, Conversions.booleanObject(success), point};
            aspect.aroundExecution(new EnterRoomClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onServerTimestampOffset(long milli) {
        try {
            JoinPoint point = Factory.makeJP(serverTimestampOffsetPart, this, this, Conversions.longObject(milli));
            LiveAspect aspect = LiveAspect.getInstance();
            // ServerTimestampOffsetClosure unboxes index 1 with Conversions.longValue, so the
            // offset must stay a Long at that position.
            Object[] args = {this, Conversions.longObject(milli), point};
            aspect.aroundExecution(new ServerTimestampOffsetClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCommandConnected() {
        try {
            JoinPoint point = Factory.makeJP(commandConnectedPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, point};
            // commandConnected changes only if the advice proceeds into CommandConnectedClosure,
            // which calls notifyCommandConnected.
            aspect.aroundExecution(new CommandConnectedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCommandConnecting() {
        try {
            JoinPoint point = Factory.makeJP(commandConnectingPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, point};
            aspect.aroundExecution(new EngineCallbackVoidAdviceAlt(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCommandReconnecting(String reason) {
        try {
            // reason is passed as is, so a null reason reaches both the join point and the closure
            // state.
            JoinPoint point = Factory.makeJP(commandReconnectingPart, this, this, reason);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, reason, point};
            aspect.aroundExecution(new EngineCallbackStringAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCommandDisconnected(int code, int subcode, String reason) {
        try {
            // With more than one argument, makeJP needs the explicit Object[] form; the values
            // keep the order code, subcode, reason.
            JoinPoint point = Factory.makeJP(commandDisconnectedPart, this, this,
                    new Object[]{Conversions.intObject(code), Conversions.intObject(subcode), reason});
            LiveAspect aspect = LiveAspect.getInstance();
            // Three arguments sit between the instance and the point, which is still last for
            // linkClosureAndJoinPoint.
            Object[] args = {this, Conversions.intObject(code), Conversions.intObject(subcode), reason, point};
            aspect.aroundExecution(new EngineCallbackIntIntStringAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onMediaConnected() {
        try {
            JoinPoint point = Factory.makeJP(mediaConnectedPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, point};
            // This method does not touch mediaConnected itself; the flag is set only inside
            // notifyMediaConnected.
            aspect.aroundExecution(new EngineCallbackThrowingAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onMediaConnecting() {
        try {
            JoinPoint point = Factory.makeJP(mediaConnectingPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, point};
            aspect.aroundExecution(new EngineCallbackVoidAdviceTwo(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onMediaReconnecting() {
        try {
            JoinPoint point = Factory.makeJP(mediaReconnectingPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, point};
            aspect.aroundExecution(new EngineCallbackVoidAdviceThree(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onMediaDisconnected(boolean activeDisconnected, int code, int subcode) {
        try {
            // The boolean and both ints are boxed in parameter order, matching the boolean:int:int
            // types in the static part.
            JoinPoint point = Factory.makeJP(mediaDisconnectedPart, this, this,
                    new Object[]{Conversions.booleanObject(activeDisconnected), Conversions.intObject(code), Conversions.intObject(subcode)});
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, Conversions.booleanObject(activeDisconnected), Conversions.intObject(code), Conversions.intObject(subcode),
                    point};
            aspect.aroundExecution(new EngineCallbackBoolIntIntAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onVideoSharedConnectionStateChanged(int shardVideoState) {
        try {
            // The state is boxed as an Integer, both for the join point and for the closure array.
            JoinPoint point = Factory.makeJP(videoSharedStatePart, this, this, Conversions.intObject(shardVideoState));
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, Conversions.intObject(shardVideoState), point};
            aspect.aroundExecution(new EngineCallbackIntAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAudioSharedConnectionStateChanged(int sharedAudioState) {
        try {
            JoinPoint point = Factory.makeJP(audioSharedStatePart, this, this, Conversions.intObject(sharedAudioState));
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, Conversions.intObject(sharedAudioState), point};
            aspect.aroundExecution(new EngineCallbackIntAdviceAlt(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void audioStreamTypeChanged(int audioStreamType) {
        try {
            // The value reaches only a log line in notifyAudioStreamTypeChanged; no message is
            // posted for it.
            JoinPoint point = Factory.makeJP(audioStreamTypePart, this, this, Conversions.intObject(audioStreamType));
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, Conversions.intObject(audioStreamType), point};
            aspect.aroundExecution(new EngineCallbackIntAdviceThird(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAudioRecordingStart() {
        try {
            JoinPoint point = Factory.makeJP(audioRecordingStartPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            // Routed through the aspect like the others, although notifyAudioRecordingStart has an
            // empty body.
            Object[] args = {this, point};
            aspect.aroundExecution(new EngineCallbackVoidAdviceFive(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAudioRecordingStop() {
        try {
            JoinPoint point = Factory.makeJP(audioRecordingStopPart, this, this);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] args = {this, point};
            aspect.aroundExecution(new EngineCallbackVoidAdviceSix(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Private, and declared to throw Throwable, so every notify method that calls it must declare
     * Throwable too. Because this call is woven as well, the readiness check itself runs inside
     * LiveAspect's advice, through ConnectedCheckClosure.
     */
    private void sendMessageIfAllConnected() throws Throwable {
        JoinPoint point = Factory.makeJP(allConnectedCheckPart, this, this);
        LiveAspect aspect = LiveAspect.getInstance();
        Object[] args = {this, point};
        aspect.aroundExecution(new ConnectedCheckClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public String getTag() {
        // This matches the literal tag that the static notify methods and onRadioMessage log
        // under, so all output from this class shares one tag.
        return "LiveEngineCallback";
    }

    /**
     * The static notify methods receive the instance explicitly because the closures call them
     * statically; their JoinPoint parameter is not read.
     */
    static final void notifyRadioChannelConnected(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
        liveEngineCallbackImpl.handler.obtainMessage(2014).sendToTarget();
    }

    static final void notifyRadioChannelConnecting(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
        liveEngineCallbackImpl.handler.obtainMessage(2015).sendToTarget();
    }

    static final void notifyEnterRoom(LiveEngineCallbackImpl liveEngineCallbackImpl, boolean success, JoinPoint point) throws Throwable {
        Log.d("LiveEngineCallback", "onEnterRoom:" + success);
        // A failed enter sets roomEntered to false, so any later 2000 message needs another
        // successful enter.
        liveEngineCallbackImpl.roomEntered = success;
        Message msg = liveEngineCallbackImpl.handler.obtainMessage(2001);
        // Boolean.valueOf returns one of the two cached Boolean instances, so no new object is
        // created.
        msg.obj = Boolean.valueOf(success);
        msg.sendToTarget();
        // Called after 2001 is queued. Both messages go to the same handler with no delay, so the
        // handler sees 2001 before any 2000 this call produces.
        liveEngineCallbackImpl.sendMessageIfAllConnected();
    }

    static final void notifyServerTimestampOffset(LiveEngineCallbackImpl liveEngineCallbackImpl, long milli, JoinPoint point) {
        Message msg = liveEngineCallbackImpl.handler.obtainMessage(2004);
        // The offset is boxed into obj because arg1 and arg2 hold only ints.
        msg.obj = Long.valueOf(milli);
        msg.sendToTarget();
    }

    /**
     * commandConnected is set here and cleared by a command disconnect.
     */
    static final void notifyCommandConnected(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) throws Throwable {
        Log.d("LiveEngineCallback", "onCommandConnected");
        liveEngineCallbackImpl.commandConnected = true;
        liveEngineCallbackImpl.handler.obtainMessage(2005).sendToTarget();
        // The check runs after 2005 is queued, so 2005 precedes the 2000 it may trigger.
        liveEngineCallbackImpl.sendMessageIfAllConnected();
    }

    static final void notifyCommandConnecting(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
        Log.d("LiveEngineCallback", "onCommandConnecting");
        liveEngineCallbackImpl.handler.obtainMessage(2006).sendToTarget();
    }

    static final void notifyCommandReconnecting(LiveEngineCallbackImpl liveEngineCallbackImpl, String reason, JoinPoint point) {
        Log.d("LiveEngineCallback", "onCommandReconnecting, " + reason);
        // The reason goes in obj and may be null; 2007 carries no code.
        liveEngineCallbackImpl.handler.obtainMessage(2007, reason).sendToTarget();
    }

    static final void notifyCommandDisconnected(LiveEngineCallbackImpl liveEngineCallbackImpl, int code, int subcode, String reason, JoinPoint point) {
        Log.d("LiveEngineCallback", "onCommandDisconnected");
        // Only the flag is cleared and 2008 is posted; no message withdraws a 2000 that was
        // already sent.
        liveEngineCallbackImpl.commandConnected = false;
        // code lands in arg1 and subcode in arg2; the reason is not forwarded to the handler.
        liveEngineCallbackImpl.handler.obtainMessage(2008, code, subcode).sendToTarget();
    }

    /**
     * Like commandConnected, mediaConnected is cleared by a media disconnect.
     */
    static final void notifyMediaConnected(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) throws Throwable {
        Log.d("LiveEngineCallback", "onMediaConnected");
        liveEngineCallbackImpl.mediaConnected = true;
        liveEngineCallbackImpl.handler.obtainMessage(2009).sendToTarget();
        // Third trigger of the readiness check, which fires only if roomEntered and
        // commandConnected are already true.
        liveEngineCallbackImpl.sendMessageIfAllConnected();
    }

    static final void notifyMediaConnecting(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
        Log.d("LiveEngineCallback", "onMediaConnecting");
        liveEngineCallbackImpl.handler.obtainMessage(2010).sendToTarget();
    }

    static final void notifyMediaReconnecting(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
        // Only logs; the handler receives no message for a media reconnect.
        Log.d("LiveEngineCallback", "onMediaReconnecting");
    }

    static final void notifyMediaDisconnected(LiveEngineCallbackImpl liveEngineCallbackImpl, boolean activeDisconnected, int code, int subcode, JoinPoint point) {
        Log.d("LiveEngineCallback", "onMediaDisconnected");
        // Clearing the flag means the next successful notifyMediaConnected can post 2000 again.
        liveEngineCallbackImpl.mediaConnected = false;
        // Like 2008, this uses arg1 for code and arg2 for subcode; activeDisconnected is not
        // forwarded.
        liveEngineCallbackImpl.handler.obtainMessage(2012, code, subcode).sendToTarget();
    }

    static final void notifyVideoSharedConnectionStateChanged(LiveEngineCallbackImpl liveEngineCallbackImpl, int shardVideoState, JoinPoint point) {
        Log.d("LiveEngineCallback", "onCommunicationVideoStateChanged");
        Message msg = liveEngineCallbackImpl.handler.obtainMessage(2017);
        // Video state goes out as 2017 and audio state as 2016, each as a boxed Integer in obj.
        msg.obj = Integer.valueOf(shardVideoState);
        msg.sendToTarget();
    }

    static final void notifyAudioSharedConnectionStateChanged(LiveEngineCallbackImpl liveEngineCallbackImpl, int sharedAudioState, JoinPoint point) {
        Log.d("LiveEngineCallback", "onCommunicationAudioStateChanged");
        Message msg = liveEngineCallbackImpl.handler.obtainMessage(2016);
        msg.obj = Integer.valueOf(sharedAudioState);
        msg.sendToTarget();
    }

    static final void notifyAudioStreamTypeChanged(LiveEngineCallbackImpl liveEngineCallbackImpl, int audioStreamType, JoinPoint point) {
        Log.d("LiveEngineCallback", "audioStreamTypeChanged: " + audioStreamType);
    }

    static final void notifyAudioRecordingStart(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
    }

    static final void notifyAudioRecordingStop(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
    }

    /**
     * Fires only when all three flags are true. Each later successful callback repeats the
     * callback registration and message 2000 while the flags stay set.
     */
    static final void notifyConnectedIfReady(LiveEngineCallbackImpl liveEngineCallbackImpl, JoinPoint point) {
        // Example: the room is entered, then command connects, then media connects. The first two
        // checks fail and the third posts 2000. If media then disconnects and reconnects, the flag
        // goes false and back to true, and 2000 is posted a second time.
        if (liveEngineCallbackImpl.roomEntered && liveEngineCallbackImpl.commandConnected && liveEngineCallbackImpl.mediaConnected) {
            // registerCallback returns before 2000 is queued, so the dispatcher is registered by
            // the time the handler processes that message.
            MediaPlayerEngineHelper.registerCallback(MediaPlayerCallbackDispatcher.getInstance());
            Log.d("LiveEngineCallback", "onConnected");
            liveEngineCallbackImpl.handler.obtainMessage(2000).sendToTarget();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never throws ClassCastException. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), so no statement
        // is needed after the catch.
        throw (T) thrown;
    }
}
