/*
 * Drives the enter-room progress screen by collecting readiness bits from room-controller messages
 * and buffering step entries for the view. The room counts as entered once the collected bits
 * equal the mask a subclass requires. attach wires the view and registers on EventBus, detach
 * undoes both, and the ON_RESUME callback replays the buffered entries. Message bits that overlap
 * the required mask go straight into completedFlags. Other bits go to the inner handler, which
 * tracks PDF and web-app bits per page and reports the keynote step once the current page has
 * both. A resource failure while the keynote is loading stops further progress and shows the error
 * state.
 */
package com.vallenix.tutor.live.module.enterroomflow;

import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.mediator.a.ModuleMuteListener;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowContract.EnterRoomStatusMsg;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowContract.EnterRoomView;
import com.vallenix.tutor.live.module.placeholder.EmptyPlaceholder;
import com.vallenix.tutor.live.room.EnterRoomStep;
import com.vallenix.tutor.live.room.RoomEvent;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 封装进入教室的流程
 *
 */
@ServiceBindings(providers = EnterRoomStateController.class)
public abstract class EnterRoomFlowPresenter extends RoomP<EnterRoomView>
        implements EnterRoomFlowContract.EnterRoomPresenterContract, EnterRoomStateController {
    /**
     * Readiness bits; each is a distinct power of two, so they combine with OR into the required
     * and completed masks.
     */
    public static final int FLAG_ENGINE_CONNECTED = 1; // 课件连接引擎成功
    static final int FLAG_KEYNOTE_READY = 4;
    public static final int FLAG_PDF_READY = 8;
    public static final int FLAG_WEBAPP_READY = 16;
    /**
     * Every status entry produced before entry, kept so it can be replayed to the view on resume
     * and scanned by isLoadingKeynote.
     */
    private final List<EnterRoomStatusMsg> msgList = new ArrayList<>();
    /**
     * Set only after the resume replay; until then new entries are buffered but not shown.
     */
    private boolean hasResumedAndSent = false;
    private boolean roomEntered = false;
    /**
     * Evaluated once while this base class is constructed, before subclass fields are set, so
     * overrides must not depend on their own fields.
     */
    private final int requiredFlags = requiredFlags();
    /**
     * Grows only by OR and is reset to 0 only by resetFlag.
     */
    private int completedFlags = 0;
    private KeynoteStatusHandler keynoteStatusHandler = new KeynoteStatusHandler();
    /**
     * Once set, step entries and enter-room messages are ignored until resetFlag.
     */
    private boolean onGetKeyResourceFailed = false;
    private IDebugLog logger = FrogLog.createLog("EnterRoom");

    @Override
    protected Class<EnterRoomView> getViewClass() {
        return EnterRoomView.class;
    }

    /**
     * Mask of FLAG_ values that must all arrive before the room counts as entered.
     */
    abstract int requiredFlags();

    /**
     * Runs on attach with the view already attached, before EventBus registration.
     */
    abstract void setupView();

    @Override
    public void attach(EnterRoomView enterRoomView) {
        super.attach(enterRoomView);
        setupView();
        // Paired with unregister in detach; EventBus rejects registering the same subscriber
        // twice, so attach must not run again without a detach.
        EventBus.getDefault().register(this);
        logger.warn("enterStart");
    }

    private ModuleMuteListener getSpeakerMuteService() {
        return service(ModuleMuteListener.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // Engine audio stays muted from service readiness until tryEnterLiveRoom unmutes it.
        setSpeakerMute(true);
    }

    @Override
    public boolean isRoomEntered() {
        return roomEntered;
    }

    /**
     * Restarts tracking for another entry attempt; roomEntered is not cleared, so after a
     * successful entry later enter messages are still ignored.
     */
    @Override
    public void resetFlag() {
        msgList.clear();
        completedFlags = 0;
        keynoteStatusHandler.reset();
        onGetKeyResourceFailed = false;
        clearEnterRoomFlowMsg();
        logger.warn("reenter");
    }

    /**
     * arg1 above 0 marks the step done and picks its done text, otherwise its start text. Every
     * accepted entry is buffered, and it is shown at once only after the resume replay has run.
     */
    private void logEnterRoomStatus(Message msg) {
        if (roomEntered || isOffline() || onGetKeyResourceFailed) return;

        EnterRoomStep step = (EnterRoomStep) msg.obj;
        boolean success = msg.arg1 > 0;
        String text = success ? step.getDoneMsg() : step.getStartMsg();
        EnterRoomStatusMsg statusMsg = new EnterRoomStatusMsg(text, step, success);
        if (hasResumedAndSent) {
            getV().showEnterRoomMsg(statusMsg);
        }
        msgList.add(statusMsg);

    }

    private void dismissEnterRoomFlowView() {
        if (isOffline()) return;
        getV().dismissView();
    }

    private void clearEnterRoomFlowMsg() {
        if (isOffline()) return;
        getV().clearMessages();
    }

    /**
     * True when any bit of flags overlaps the required mask, so a message counts if it carries at
     * least one required bit.
     */
    private boolean isRequiredFlags(int flags) {
        return (requiredFlags & flags) != 0;
    }

    private void addCompletedFlags(int flags) {
        completedFlags |= flags;
    }

    /**
     * Required bits are merged into completedFlags; any other message goes to the keynote handler
     * with arg2 as the page id. Either way entry is rechecked afterwards.
     */
    private void onEnterRoomMsg(Message msg) {
        if (roomEntered || onGetKeyResourceFailed) return;
        int arg1 = msg.arg1;
        int arg2 = msg.arg2;
        if (isRequiredFlags(arg1)) {
            addCompletedFlags(arg1);
            logger.putField("enterRoomMessageArg", arg1).warn("onEnterRoomMsg");
        } else {
            keynoteStatusHandler.handleKeynoteStatus(arg1, arg2);
        }
        tryEnterLiveRoom();
    }

    /**
     * Order: dismiss the view, post the placeholder event, set roomEntered so later messages are
     * dropped, then unmute.
     */
    private void tryEnterLiveRoom() {
        if (allReady()) {
            dismissEnterRoomFlowView();
            EventBus.getDefault().post(new EmptyPlaceholder());
            roomEntered = true;
            logger.warn("enterSuccess");
            setSpeakerMute(false);
        }
    }

    private void setSpeakerMute(boolean mute) {
        //进教室需要屏蔽引擎的音频输出
        getSpeakerMuteService().setModuleMute(this, mute);
    }

    /**
     * XOR is zero only when completedFlags equals requiredFlags exactly. For the live mask 1|4 =
     * 5, completed 1 gives 4 (not ready); after bit 4 arrives, 5^5 = 0. Any bit outside the
     * required mask in completedFlags keeps this false.
     */
    private boolean allReady() {
        return (completedFlags ^ requiredFlags) == 0;
    }

    /**
     * 是否为播放模式。子类可根据实际情况，重写该方法。
     *
     * @return true，播放模式；false，直播模式。
     */
    protected boolean isOffline() {
        return getRoomInterface().getRoomData().isOfflineMode();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The replay runs 400 ms later on a Handler for the current thread's looper. If the buffer
        // is empty or the room is offline then, hasResumedAndSent stays false and later entries
        // are only buffered until the next resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CollectionUtils.isEmpty(msgList) && !isOffline()) {
                    for (EnterRoomStatusMsg statusMsg : msgList) {
                        getV().showEnterRoomMsg(statusMsg);
                    }
                    hasResumedAndSent = true;
                }
            }
        }, 400);
    }

    @Override
    public void detach() {
        // Cleared before the view detaches so no entry is shown afterwards; the buffer is emptied
        // too.
        hasResumedAndSent = false;
        super.detach();
        msgList.clear();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                onEnterRoomMsg(msg);
                break;
            case 2:
                logEnterRoomStatus(msg);
                break;
            case 5:
                onEngineError();
                break;
            case 30:
                onGetResourceFailed();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(RoomEvent event) {
        switch (event.getCode()) {
            case 2:
            case 16:
                onKeynoteNotSet();
                break;
            default:
                break;
        }
    }

    private void onEngineError() {
        getV().showEngineError();
    }

    /**
     * Acts only while the keynote step looks in progress, and never after entry: it marks the
     * failure, shows the error state and sends message 100 with arg1 1 to the room controller.
     */
    private void onGetResourceFailed() {
        if (roomEntered) {
            return;
        }
        if (isLoadingKeynote()) {
            onGetKeyResourceFailed = true;
            getV().showEngineError();
            getRoomInterface().getRoomController().obtainMessage(100, 1, 0).sendToTarget();
        }
    }

    /**
     * Unlike a resource failure, this does not set onGetKeyResourceFailed, so progress messages
     * are still processed.
     */
    private void onKeynoteNotSet() {
        if (roomEntered) {
            return;
        }
        getV().showEngineError();
        getRoomInterface().getRoomController().obtainMessage(1000, 1, 0).sendToTarget();
    }

    /**
     * Returns true as soon as any GET_KEYNOTE entry is not done, even if a done entry for that
     * step was buffered after it.
     */
    private boolean isLoadingKeynote() {
        for (EnterRoomStatusMsg statusMsg : msgList) {
            if (statusMsg.getStep() == EnterRoomStep.GET_KEYNOTE) {
                if (!statusMsg.isDone()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tracks PDF and web-app bits per page id; the keynote counts as ready when the current page
     * holds both.
     */
    private class KeynoteStatusHandler {
        private SparseIntArray pageFlags = new SparseIntArray();

        /**
         * Ignored unless the keynote bit is required and the flag carries the PDF or web-app bit.
         * Example: flag 8 for page 3 stores 8; if updatePageFlags adds 16, the page holds 24,
         * which completes it and reports the keynote step and bit.
         */
        private void handleKeynoteStatus(int flag, int pageId) {
            if (!isRequiredFlags(FLAG_KEYNOTE_READY) || !hasKeynoteFlags(flag)) {
                return;
            }
            logger.putField("enterRoomMessageArg", flag).putField("pageId", pageId)
                    .warn("onEnterRoomMsg/keynoteStatus");
            addPageFlag(pageId, flag);
            updatePageFlags();
            if (isPageFlagsComplete()) {
                updateEnterSteps();
                getRoomController().sendEvent1(FLAG_KEYNOTE_READY);
            }
        }

        /**
         * Adds bits derived from the room delegate's state for the current page. When the delegate
         * is neither room type, both locals stay false, so page 0 gets only the PDF bit.
         */
        private void updatePageFlags() {
            int pageId = getCurrentPageId();
            boolean completePdf = false;
            boolean isWebApp = false;
            final RoomState2 delegate = getRoomInterface().getRoomDelegate();
            if (delegate instanceof BaseLargeRoom) {
                BaseLargeRoom largeRoom = ((BaseLargeRoom) delegate);
                isWebApp = !largeRoom.inWebApp(largeRoom.getCurrentPageId());
                completePdf = largeRoom.getPageType(pageId) != PageType.PDF;
            } else if (delegate instanceof SmallRoom) {
                SmallRoom smallRoom = ((SmallRoom) getRoomInterface().getRoomDelegate());
                isWebApp = !smallRoom.inWebApp(smallRoom.getCurrentPageId());
                completePdf = smallRoom.getPageType(pageId) != PageType.PDF;
            }
            if (isWebApp) {
                addPageFlag(pageId, FLAG_WEBAPP_READY);
            }
            if (completePdf || !isWebApp) {
                addPageFlag(pageId, FLAG_PDF_READY);
            }
        }

        /**
         * SparseIntArray.get returns 0 for an unknown page, so the first flag is stored as is and
         * later ones are OR-ed in.
         */
        private void addPageFlag(int pageId, int flag) {
            flag |= pageFlags.get(pageId);
            pageFlags.put(pageId, flag);
        }

        /**
         * Marks the keynote step done and starts the enter-room step.
         */
        private void updateEnterSteps() {
            getRoomController().updateEnterRoomStep(EnterRoomStep.GET_KEYNOTE, true);
            getRoomController().updateEnterRoomStep(EnterRoomStep.ENTER_ROOM, false);
        }

        private boolean isPageFlagsComplete() {
            // Exact match: the current page must hold both bits and no other.
            return (pageFlags.get(getCurrentPageId()) ^ (FLAG_WEBAPP_READY | FLAG_PDF_READY)) == 0;
        }

        private int getCurrentPageId() {
            final RoomState2 delegate = getRoomInterface().getRoomDelegate();
            // Falls back to page 0 when the delegate is neither room type.
            int currentPageId = 0;
            if (delegate instanceof BaseLargeRoom) {
                currentPageId = ((BaseLargeRoom) delegate).getCurrentPageId();
            } else if(delegate instanceof SmallRoom) {
                currentPageId = ((SmallRoom) getRoomInterface().getRoomDelegate()).getCurrentPageId();
            }
            return currentPageId;
        }

        private RoomHandler getRoomController() {
            return getRoomInterface().getRoomController();
        }

        private void reset() {
            pageFlags.clear();
        }

        private boolean hasKeynoteFlags(int flag) {
            return (flag & (FLAG_PDF_READY | FLAG_WEBAPP_READY)) != 0;
        }
    }

    private ResultListener getCommonRoomService() {
        return service(ResultListener.class);
    }

    @Override
    public void onBackRoomClick() {
        // Only forwards the back press; what happens next is up to the ResultListener service.
        getCommonRoomService().onResult("backPressedWhenEnterRoom", 0, null);
    }

    /**
     * Lets tests mark the resume replay as done so entries are shown immediately.
     */
    void setResumedForTest(boolean hasResumedAndSent) {
        this.hasResumedAndSent = hasResumedAndSent;
    }
}
