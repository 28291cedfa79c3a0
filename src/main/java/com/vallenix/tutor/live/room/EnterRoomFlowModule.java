/*
 * Shows progress while a live room is entered and decides when entering is finished, driven by
 * messages from the room handler. Message 6 adds a step's start or done text, message 3 collects
 * step bit flags until they match allSteps and then posts FlowFinishedEvent, and message 2 clears
 * the shown texts. In live mode attachView must run before these messages arrive, because they use
 * enterRoomView. Texts that arrive before the first resume are buffered and shown 400 ms after it.
 */
package com.vallenix.tutor.live.room;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.module.event.FlowFinishedEvent;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;
import com.vallenix.tutor.live.ui.EnterRoomView;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnterRoomFlowModule implements LifecycleObserver, RoomHandler.HandlerCallback {
    private EnterRoomView enterRoomView;
    /**
     * Buffers texts that arrive before the view can show them; once it is flushed it becomes null,
     * and later texts go straight to the view.
     */
    private List<String> pendingDoneMessages = new ArrayList<>();
    public boolean flowFinished = false;
    private int allSteps;
    /**
     * Bit set of finished steps; the flow is done when it equals the allSteps bit set.
     */
    public int doneSteps = 0;

    private RoomInterface roomInterface;

    public EnterRoomFlowModule(RoomInterface roomInterface, int allSteps) {
        this.roomInterface = roomInterface;
        this.allSteps = allSteps;
    }

    public final void attachView(@NonNull final ViewGroup container, @NonNull final Activity activity) {
        final ViewGroup roomEnterRoomView = (ViewGroup)View.inflate(activity, R.layout.live_view_lecture_enter_room, null);
        container.addView(roomEnterRoomView);

        final boolean forHighSchool = roomInterface.getRoomBundle().episode.getLiveCategory().forHighSchool();
        // The view's start and finish callbacks post what 0 and what 1 to the room handler; on
        // finish the inflated layout is removed from the container first.
        enterRoomView = new EnterRoomView(roomEnterRoomView, forHighSchool) {
            @Override
            public final void onEnterStart() {
                roomInterface.getHandler().sendEmptyMessage(0);
            }

            @Override
            public final void onEnterFinish() {
                container.removeView(roomEnterRoomView);
                roomInterface.getHandler().sendEmptyMessage(1);
            }
        };
    }

    private boolean isPlaybackMode() {
        return roomInterface.getRoomBundle().playback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Flushes the buffer 400 ms after resume, and only when the view exists. An empty buffer
        // is not nulled, so texts that come later are still buffered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!CollectionUtils.isEmpty((Collection)pendingDoneMessages)) {
                    if (enterRoomView != null) {
                        for (String doneMsg : pendingDoneMessages) {
                            enterRoomView.addMessage(doneMsg);
                        }
                        pendingDoneMessages = null;
                    }
                }
            }
        }, 400);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        enterRoomView = null;
        // The buffer may already be null after a flush.
        if (pendingDoneMessages != null) {
            pendingDoneMessages.clear();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // a step of entering the room started or finished
            case 6:
                // Ignored after the flow ends and in playback mode. An arg1 above 0 selects the
                // step's done text, otherwise its start text is used.
                if (!flowFinished && msg != null && !isPlaybackMode()) {
                    boolean done = msg.arg1 > 0;
                    EnterRoomStep step = (EnterRoomStep) msg.obj;
                    String doneMsg = done ? step.getDoneMsg() : step.getStartMsg();

                    if (pendingDoneMessages == null) {
                        enterRoomView.addMessage(doneMsg);
                    } else {
                        pendingDoneMessages.add(doneMsg);
                    }
                }
                break;
            // a step flag is done; the flow ends once all step flags are set
            case 3:
                if (!flowFinished) {
                    // ORs in the step bit. E.g. doneSteps 0b01 with arg1 0b10 gives 0b11; with
                    // allSteps 0b11 the XOR is 0, so the flow finishes.
                    if ((doneSteps & msg.arg1) == 0) {
                        doneSteps |= msg.arg1;
                    }

                    if ((doneSteps ^ allSteps) == 0) {
                        if (!isPlaybackMode()) {
                            enterRoomView.finished = true;
                        }
                        EventBus.getDefault().post(new FlowFinishedEvent());
                        // Set after posting, so the event is posted once and later step messages
                        // are ignored.
                        flowFinished = true;
                    }
                }
                break;
            // clears the shown progress messages
            case 2:
                if (isPlaybackMode()) {
                    break;
                }
                // Resets the shown views, the message list and the count together so that they
                // stay consistent.
                EnterRoomView view = this.enterRoomView;
                view.messageContainer.removeAllViews();
                view.messages.clear();
                view.messageCount = 0;
                break;
            default:
                break;
        }
    }
}
