/*
 * Drives the student's hands-up and microphone controls in a small live room. Hands-up commands
 * become HandsUp or CancelHandsUp user data after a record-permission check, and teacher mic
 * grants open the mic after another check. Room mic states that arrive before onRoomEntered are
 * held and replayed. init registers the presenter on EventBus and detach unregisters it, so a
 * sticky HandsUpEvent from postTriggerEvent reaches the view while attached. One-time tip dialogs
 * are gated by flags stored in the "smallStatus" preferences.
 */
package com.vallenix.tutor.live.module.small.mic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.common.helper.CachePrefHelper;
import com.vallenix.tutor.live.common.helper.DialogBuilder;
import com.vallenix.tutor.live.common.util.LiveCommonHelper;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.engine.mic.MicStateManager;
import com.vallenix.tutor.live.engine.small.userdata.CancelHandsUp;
import com.vallenix.tutor.live.engine.small.userdata.HandsUp;
import com.vallenix.tutor.live.engine.small.userdata.RoomMicState;
import com.vallenix.tutor.live.frog.FrogLogger2;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.bramenia.android.common.util.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MicLivePresenter extends MicBasePresenter {

    /**
     * Held weakly so the presenter does not keep the Activity alive; showTipDialog skips the
     * dialog once the reference is cleared.
     */
    private WeakReference<Activity> activityRef;

    private CachePrefHelper prefHelper = CachePrefHelper.of("smallStatus");

    /**
     * Preference keys for the two one-time tips; each defaults to true and is set to false when
     * its dialog is first shown.
     */
    private static String FIRST_ANYONE_ONMIC = "firstAnyoneOnMic";
    private static String FIRST_HANDSUP = "firstHandsUp";
    private int episodeId;
    private boolean roomEntered = false;
    /**
     * Only the most recent state received before room entry is kept; earlier ones are overwritten.
     */
    private RoomMicState lastRoomMicState;
    private FrogLogger2 logger;

    public void init(View v, Activity activity, FrogLogger2 logger) {
        super.init(v);
        this.logger = logger;
        this.episodeId = getRoomInterface().getEpisode().id;
        this.activityRef = new WeakReference<Activity>(activity);
        this.teacherId = getRoomInterface().getEpisode().teacherId;
        // A sticky HandsUpEvent already posted is delivered as soon as this registers, calling
        // onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRoomEntered() {
        log.info("onRoomEntered");
        roomEntered = true;
        // Replays the buffered state now that roomEntered is true, so it reaches the superclass,
        // then clears the buffer.
        if (lastRoomMicState != null) {
            onRoomMicState(lastRoomMicState);
            lastRoomMicState = null;
        }
    }

    @Override
    public void detach() {
        EventBus.getDefault().unregister(this);
        super.detach();
    }

    @Override
    public void onHandsUpCmd() {
        log.info("onHandsUpCmd");
        // Lowering a raised hand skips the tip and the permission check; doSendHandsUpUserData
        // sends CancelHandsUp in that case.
        if (studentState.isHandsUp()) {
            doSendHandsUpUserData();
        } else {
            // The tip is shown only on the first hands-up recorded in these preferences; the flag
            // is cleared before the dialog so it never repeats.
            if (prefHelper.getBoolean(FIRST_HANDSUP, true)) {
                prefHelper.putBoolean(FIRST_HANDSUP, false);
                log.info("firstHandsUpDialog");
                getV().showTipDialog(activityRef.get(), "手机端暂时只支持语音互动，参与视频互动请使用 PC 或 iPad 客户端上课");
            }
            PermissionHelper.checkRecordPermission(activityRef.get(),new PermissionHelper.PermissionRequestCallback() {
                @Override
                public void onPermissionGranted() {
                    log.info("permissionOkHandsUp");
                    requestVideoPermission();
                    doSendHandsUpUserData();
                }
            },"无录音权限", 104);

        }
    }

    private void doSendHandsUpUserData() {
        try {
            // 使 catch IOException 可以编译
            if (false) {
                throw (IOException) null;
            }
            // Chooses by the current hand state: a raised hand on a non-null studentState sends
            // CancelHandsUp, otherwise HandsUp.
            micCtrl.sendUserData(studentState != null && studentState.isHandsUp() ? new CancelHandsUp() : new HandsUp());

        } catch (IOException e) {
            log.info("doSendHandsUpUserDataFail", e.getMessage());
            e.printStackTrace();
            LiveAndroid.handleError();
            ToastUtil.show("出错了，请稍后再试");
        }
    }

    private void requestVideoPermission() {
        String[] permission = new String[]{Manifest.permission.CAMERA};
        PermissionHelper.requestPermissions(activityRef.get(), permission, null, 110);
    }

    @Override
    protected void onRoomMicState(RoomMicState state) {
        // Before room entry the state is only buffered; onRoomEntered later feeds it back through
        // this method.
        if (!roomEntered) {
            lastRoomMicState = state;
        } else {
            // The video-interaction tip appears once, the first time any user is on mic in a
            // MicWithVideo room after entry.
            if (prefHelper.getBoolean(FIRST_ANYONE_ONMIC, true)
                    && state.getOnMicUserList() != null
                    && state.getOnMicUserList().size() > 0
                    && state.getMicType() == RoomMicState.MicType.MicWithVideo) {
                prefHelper.putBoolean(FIRST_ANYONE_ONMIC, false);
                getV().showTipDialog(activityRef.get(), "手机端暂时不支持展示视频互动，可以使用PC或iPad客户端上课");
            }
            super.onRoomMicState(state);
        }
    }
    @Override
    public void checkRecordToMic(){
        activityRef.get();
        ToastUtil.show("老师已给麦");
        log.info("checkRecordToMic");
        // On grant, MicStateManager starts before the engine mic opens, and the onMic event is
        // logged with the episode and account user id.
        PermissionHelper.checkRecordPermission(activityRef.get(),new PermissionHelper.PermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                log.info("permisssionOkToMic");
                MicStateManager.getInstance().startMic();
                micCtrl.openMic();
                if (logger != null) {
                    logger.extra("episodeId", episodeId)
                            .extra("userId", LiveAndroid.getAccount().getUserId())
                            .logEvent( "onMic");
                }
            }
        },"无录音权限", 105);
    }

    @Override
    protected void cancelMyMic() {
        log.info("cancelMyMic");
        // Runs in the reverse order of checkRecordToMic: the engine mic closes before
        // MicStateManager stops.
        micCtrl.closeMic();
        MicStateManager.getInstance().stopMic();
        activityRef.get();
        ToastUtil.show("老师已结束发言");
    }



    @Override
    public MicView getMicView() {
        // Each call builds a new MicView, and currentUserId is captured once when it is created.
        return new MicView() {
            private int currentUserId = LiveAndroid.getAccount().getUserId();

            @Override
            protected int getUserMicState(int userId) {
                // The local user's state comes from getMyMicState and every other user's from
                // getMicState.
                int micState = currentUserId == userId ? micCtrl.getMyMicState() : micCtrl.getMicState(
                        userId);
                return micState;
            }

            @Override
            public void updateHandsUpView(boolean micing) {
                // While on mic the recording icon and its text show and the container is disabled;
                // otherwise the icon and text show only when studentState reports a raised hand.
                int iconRes = micing ? LiveResourceIds.DrawableIds.live_recording : LiveResourceIds.DrawableIds.live_selector_hands_up;
                boolean isHander = studentState.isHandsUp();
                String text = micing ? "发言中" : isHander ? "取消" : "举手";
                ViewBinder.with(rootView)
                        .setImageResource(LiveResourceIds.ViewIds.live_hands_up_icon, iconRes)
                        .setVisible(LiveResourceIds.ViewIds.live_hands_up_icon, micing || isHander)
                        .setEnabled(LiveResourceIds.ViewIds.live_hands_up_container, !micing)
                        .setVisible(LiveResourceIds.ViewIds.live_hands_up_text, micing || isHander)
                        .setText(LiveResourceIds.ViewIds.live_hands_up_text, text);
            }

            @Override
            public void updateHandsUpView(boolean isHandsup, boolean showWifi) {
                // Same layout as the other overload, but driven by the passed flags instead of
                // studentState, with showWifi in the role of micing.
                int iconRes = showWifi ? LiveResourceIds.DrawableIds.live_recording : LiveResourceIds.DrawableIds.live_selector_hands_up;
                String text = showWifi ? "发言中" : isHandsup ? "取消" : "举手";
                ViewBinder.with(rootView)
                        .setImageResource(LiveResourceIds.ViewIds.live_hands_up_icon, iconRes)
                        .setVisible(LiveResourceIds.ViewIds.live_hands_up_icon, showWifi || isHandsup)
                        .setEnabled(LiveResourceIds.ViewIds.live_hands_up_container, !showWifi)
                        .setVisible(LiveResourceIds.ViewIds.live_hands_up_text, showWifi || isHandsup)
                        .setText(LiveResourceIds.ViewIds.live_hands_up_text, text);
            }

            @Override
            public void showTipDialog(Activity activity, String content) {
                // Skips the dialog when the weak reference was cleared or the Activity is
                // finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                Dialog dialog = DialogBuilder.with(activity).setMessage(content).setPositiveButton("我知道了").create();
                dialog.show();
            }
        };
    }

    private void updateHandsupView(boolean isHandsup) {
        LiveCommonHelper.beforeViewUpdate();
        // Passes showWifi as false, so the button shows only the raised or lowered hand state.
        getV().updateHandsUpView(isHandsup, false);
    }

    @Subscribe(sticky = true)
    public void onEvent(HandsUpEvent event) {
        updateHandsupView(event.handsUp);
    }

    /**
     * Posted sticky so a presenter that registers later still receives the latest hand state.
     */
    public static void postTriggerEvent(boolean isHandsup) {
        EventBus.getDefault().postSticky(new HandsUpEvent(isHandsup));
    }

    private static final class HandsUpEvent {
        boolean handsUp;

        HandsUpEvent(boolean isHandsup) {
            this.handsUp = isHandsup;
        }
    }
}
