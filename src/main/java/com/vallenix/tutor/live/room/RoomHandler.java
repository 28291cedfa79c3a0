/*
 * Moves room events onto the main thread and passes each one to every registered listener. Callers
 * on any thread use the typed send methods, which pack a numeric what code and its arguments into
 * a pooled Message. The Looper later calls handleMessage, which hands that same Message to each
 * listener still alive. Listeners are held weakly and deduplicated by identity, and release
 * empties both the queue and the list. A listener must switch on msg.what and read arg1, arg2 and
 * obj the same way the matching send method packed them.
 */
package com.vallenix.tutor.live.room;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomKeynoteErrorInfo;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomPageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class RoomHandler extends Handler {
    public interface Listener {
        void handleMessage(Message msg);
    }

    /**
     * With weak references, a listener stays registered only while something else holds it
     * strongly; once it is collected its entry reads as null and is pruned later.
     */
    private ArrayList<WeakReference<Listener>> listeners;

    public RoomHandler() {
        // Binding to the main looper makes every listener callback run on the UI thread, whichever
        // thread called a send method.
        super(Looper.getMainLooper());
        listeners = new ArrayList<>();
    }

    public void addListener(Listener listener) {
        // Scans the whole list rather than stopping at the first match, so every cleared reference
        // is removed in the same pass. Duplicates are decided by identity, not equals, so adding
        // one object twice keeps one entry; a null argument is stored as an already-cleared
        // reference and dropped on the next scan.
        boolean added = true;
        Iterator<WeakReference<Listener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            Listener l = iterator.next().get();
            if (l == null) {
                iterator.remove();
            } else if (l == listener) {
                added = false;
            }
        }
        if (added) {
            listeners.add(new WeakReference<Listener>(listener));
        }
    }

    public void release() {
        // A null token removes every pending message and posted callback of this handler, so
        // nothing queued before release reaches a listener.
        removeCallbacksAndMessages(null);
        listeners.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        ArrayList<WeakReference<Listener>> list = (ArrayList<WeakReference<Listener>>) listeners.clone();
        Iterator<WeakReference<Listener>> iterator = list.iterator();
        while (iterator.hasNext()) {
            Listener l = iterator.next().get();
            if (l == null) {
                // This removes the entry only from the copy; cleared entries stay in the live list
                // until addListener next scans it.
                iterator.remove();
            } else {
                l.handleMessage(msg);
            }
        }
    }

    public void updateEnterRoomStep(EnterRoomStep enterRoomStep, boolean stepEnd) {
        // Message.obtain reuses a pooled instance, and once sent it belongs to the queue and must
        // not be changed.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = enterRoomStep;
        // obj carries the step, and arg1 is 1 when the step has ended and 0 otherwise.
        message.arg1 = stepEnd ? 1 : 0;
        sendMessage(message);
    }

    public void sendEvent38() {
        sendEmptyMessage(38);
    }

    public void sendEvent3() {
        sendEmptyMessage(3);
    }

    public void sendEvent4() {
        sendEmptyMessage(4);
    }

    public void sendEvent5(int arg1, int arg2) {
        Message message = Message.obtain();
        message.what = 5;
        message.arg1 = arg1;
        message.arg2 = arg2;
        sendMessage(message);
    }

    public void sendEvent6() {
        sendEmptyMessage(6);
    }

    public void sendEvent7() {
        sendEmptyMessage(7);
    }

    public void sendEvent0() {
        sendEmptyMessage(0);
    }

    public void sendEvent11() {
        sendEmptyMessage(11);
    }

    public void sendEvent12() {
        sendEmptyMessage(12);
    }

    public void sendEvent13() {
        sendEmptyMessage(13);
    }

    public void sendEvent8() {
        sendEmptyMessage(8);
    }

    public void sendEvent17() {
        sendEmptyMessage(17);
    }

    public void sendEvent18() {
        sendEmptyMessage(18);
    }

    public void sendEvent19() {
        sendEmptyMessage(19);
    }

    public void sendEvent21() {
        sendEmptyMessage(21);
    }

    public void sendEvent22() {
        sendEmptyMessage(22);
    }

    public void sendEvent26() {
        sendEmptyMessage(26);
    }

    public void sendEvent27() {
        Message message = Message.obtain();
        message.what = 27;
        sendMessage(message);
    }

    public void sendEvent28() {
        sendEmptyMessage(28);
    }

    public void sendEvent29() {
        sendEmptyMessage(29);
    }

    public void sendEvent31() {
        sendEmptyMessage(31);
    }

    public void sendEvent9(long arg) {
        Message message = Message.obtain();
        message.what = 9;
        // The long is autoboxed to Long, so a listener must cast obj to Long, not Integer.
        message.obj = arg;
        sendMessage(message);
    }

    public void sendEvent10(float rps) {
        Message message = Message.obtain();
        message.what = 10;
        // The rate goes into obj as a boxed Float because arg1 and arg2 hold only ints.
        message.obj = rps;
        sendMessage(message);
    }

    public void sendEvent15(boolean on) {
        Message message = Message.obtain();
        message.what = 15;
        message.obj = on;
        sendMessage(message);
    }

    public void sendEvent16(boolean audioPublished, boolean videoPublished) {
        Message m = Message.obtain();
        m.what = 16;
        // These flags use 1 for true and -1 for false, while updateEnterRoomStep and sendEvent23
        // use 0 for false, so a listener that tests arg1 == 0 would misread these events.
        m.arg1 = audioPublished ? 1 : -1;
        m.arg2 = videoPublished ? 1 : -1;
        sendMessage(m);
    }

    public void sendEvent20(boolean front) {
        Message message = Message.obtain();
        message.what = 20;
        message.obj = front;
        sendMessage(message);
    }

    public void sendEvent23(boolean canCall) {
        Message message = Message.obtain();
        message.what = 23;
        message.arg1 = canCall ? 1 : 0;
        sendMessage(message);
    }

    public void sendEvent25(int audioMode) {
        Message message = Message.obtain();
        message.what = 25;
        message.arg1 = audioMode;
        sendMessage(message);
    }

    public void sendEvent24(boolean authed) {
        Message message = Message.obtain();
        message.what = 24;
        message.arg1 = authed ? 1 : -1;
        sendMessage(message);
    }

    public void sendEvent33(boolean authed) {
        Message message = Message.obtain();
        message.what = 33;
        message.arg1 = authed ? 1 : -1;
        sendMessage(message);
    }

    public void sendEvent14(int networkType, int rps) {
        Message m = Message.obtain();
        m.what = 14;
        m.arg1 = networkType;
        m.arg2 = rps;
        sendMessage(m);
    }

    public void sendEvent1(int networkType) {
        // Delegates with rps fixed at 0, so listeners get the same what code and layout as from
        // sendEvent1Args.
        sendEvent1Args(networkType, 0);
    }

    public void sendEvent1Args(int networkType, int rps) {
        Message m = Message.obtain();
        m.what = 1;
        m.arg1 = networkType;
        m.arg2 = rps;
        sendMessage(m);
    }

    public void sendEnterRoomData(EnterRoomKeynoteErrorInfo errorInfo) {
        // obtainMessage takes a pooled Message with this handler already set as its target, and
        // sendMessage then queues it like the others.
        Message message = obtainMessage(30);
        message.obj = errorInfo;
        sendMessage(message);
    }

    public void sendEvent32(boolean inPrepare, String reason) {
        Message m = Message.obtain();
        m.what = 32;
        // arg1 holds the flag as 1 or -1, and obj holds the reason string, which is passed on even
        // when null.
        m.arg1 = inPrepare ? 1 : -1;
        m.obj = reason;
        sendMessage(m);
    }

    public void sendRoomInfo(IRoomInfo roomInfo) {
        Message m = Message.obtain();
        m.what = 36;
        m.obj = roomInfo;
        sendMessage(m);
    }

    /**
     * arg1 carries the chat panel's width in pixels.
     */
    public void updateChatWidth(int width) {
        Message message = Message.obtain();
        message.what = 51;
        message.arg1 = width;
        sendMessage(message);
    }

    public void sendEvent37(boolean isPaused) {
        Message message = Message.obtain();
        message.what = 37;
        message.obj = isPaused;
        sendMessage(message);
    }

    public void dispatchCommand(String command) {
        // Any command that starts with "backPressed", longer strings included, becomes the empty
        // event 45; null and every other string go out whole as event 46 with obj set to the
        // command.
        if (command != null && command.startsWith("backPressed")) {
            sendBackPressed();
        } else {
            sendString(command);
        }
    }

    public void sendBackPressed() {
        sendEmptyMessage(45);
    }

    public void sendString(String string) {
        Message m = Message.obtain();
        m.what = 46;
        m.obj = string;
        sendMessage(m);
    }

    public void sendEnterRoomResult(int what, int step, String message, boolean teacherOline) {
        Message m = Message.obtain();
        // The caller picks the what code, so this can carry any event number; obj wraps the step,
        // text and teacher flag in a new EnterRoomPageInfo.
        m.what = what;
        m.obj = new EnterRoomPageInfo(step, message, teacherOline);
        sendMessage(m);
    }

    public void sendEnterRoomResultCode(int what, int step, int courseBegin) {
        Message m = Message.obtain();
        m.what = what;
        // Same shape as sendEnterRoomResult, but it passes null for the text and flag and adds
        // courseBegin.
        m.obj = new EnterRoomPageInfo(step, null, null, courseBegin);
        sendMessage(m);
    }

    public void sendEvent47(boolean withdraw) {
        Message m = Message.obtain();
        m.what = 47;
        m.arg1 = withdraw ? 1 : -1;
        sendMessage(m);
    }

    public void sendEvent48(boolean enable) {
        Message message = Message.obtain();
        message.arg1 = enable ? 1 : -1;
        message.what = 48;
        sendMessage(message);
    }

    public void sendEvent49(boolean start) {
        Message message = Message.obtain();
        message.what = 49;
        message.arg1 = start ? 1 : -1;
        sendMessage(message);
    }

    public void setGroupMicOpened(boolean opened) {
        Message message = Message.obtain();
        message.what = 50;
        message.arg1 = opened ? 1 : -1;
        sendMessage(message);
    }
}
