/*
 * Base activity for the small-class live room, shared by subclasses that supply their presenters
 * through getRoomComponent. It records the episode and logs room entry before the room starts,
 * then builds the header bar, status tip and course title. It wires the eye-shield,
 * screen-capture, no-disturb, screenshot and enter-room presenters to their views. Exits go
 * through onResult, which logs the reason before finishing with a result, and fatal errors go
 * through a single confirm dialog. It keeps the screen on in immersive mode, toggles the header
 * bar on single taps and on a handler message, and listens on EventBus only between onStart and
 * onStop.
 */
package com.vallenix.tutor.live.primary.small;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.live.common.base.RoomActivity;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.AspectRatio;
import com.vallenix.tutor.live.helper.AspectRatioHelper;
import com.vallenix.tutor.live.helper.EpisodeState;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.notification.NoDisturbModuleView;
import com.vallenix.tutor.live.module.small.SmallModuleView;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.annotation.RoomInterfaceHolder;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.vallenix.tutor.live.room.small.SmallRoomView;
import com.vallenix.tutor.live.ui.widget.FixAspectFrameLayout;
import com.bramenia.android.common.helper.ImmersiveMode;
import com.bramenia.android.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class PBaseSmallActivity extends RoomActivity
        implements View.OnClickListener, RoomHandler.Listener, SmallRoomView {
    protected FixAspectFrameLayout keynoteBox;

    @RoomInterfaceHolder
    protected SmallRoomInterface roomInterface;
    protected int roomId;
    protected SmallModuleView headerBarController;
    protected StatusTipHelper statusTipHelper;
    protected FrogLogger logger;

    private IDebugLog debugLog = FrogLog.createLog("pSmall");

    /**
     * Delegates to roomInterface; calling it while that field is null throws a
     * NullPointerException.
     */
    protected RoomBundle getRoomData() {
        return roomInterface.getRoomData();
    }

    private Dialog errorDialog;

    /**
     * Time of the last back press that only showed the exit toast; the initial 0 makes the first
     * press always show the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so keep-screen-on and immersive mode are set again
        // each time the room returns to the foreground.
        applyImmersiveMode();
    }

    private void applyImmersiveMode() {
        View root = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersiveMode.setImmersiveMode(root);
    }

    @Override
    protected void initRoom() {
        // The episode is recorded before super.initRoom and cleared in releaseRoom.
        EpisodeState.setEpisode(roomId, roomInterface.getRoomData().getLiveCategoryName(), roomInterface.getRoomData().isReplayMode());
        // Logs room entry with the team id and whether the room is a replay.
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", getRoomData().getTeamId())
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .dispatch();

        super.initRoom();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Without an episode the room exits right away, and the return leaves statusTipHelper,
        // keynoteBox and headerBarController unset.
        if (null == getRoomData().getLiveEpisode()) {
            onResult("episodeNull", 0, null);
            return;
        }

        statusTipHelper = new StatusTipHelper(findViewById(R.id.live_tip_container));
        keynoteBox = (FixAspectFrameLayout) findViewById(R.id.live_keynote_box);
        headerBarController = new SmallModuleView(findViewById(R.id.live_head_bar), findViewById(R.id.live_bottom_bar), findViewById(R.id.live_navbar_bg));
        ((TextView) findViewById(R.id.live_small_course_name)).setText(getRoomData().getLiveEpisode().getName());
        ClickBinder.setOnClickListenerById(getContentRoot(), R.id.live_back, this);
    }

    @Override
    protected void initModules() {
        // Every module follows the same order: the presenter is initialised where needed, its view
        // is built, then the view is attached to it.
        getRoomComponent().sysScreenShotPresenter.init(this, roomId);
        EnterRoomViewImpl enterRoomView = new EnterRoomViewImpl((ViewGroup) getContentRoot());
        getRoomComponent().getEnterRoomFlowPresenter().attach(enterRoomView);

        EyeShieldModuleView shieldModuleView = new EyeShieldModuleView(getContentRoot(), (ImageView) findViewById(R.id.live_eyeshield_switch_button),
                headerBarController, getRoomComponent().eyeShieldPresenter);
        getRoomComponent().eyeShieldPresenter.attach(shieldModuleView);
        // Screen capture is enabled only when the room is not a past replay.
        getRoomComponent().screenCapturePresenter.init(!getRoomData().isPastReplay());
        ScreenCaptureModuleView captureModuleView = new ScreenCaptureModuleView(this, getHeaderBarController(), getRoomComponent().screenCapturePresenter);
        getRoomComponent().screenCapturePresenter.attach(captureModuleView);

        getRoomComponent().noDisturbPresenter.init();
        NoDisturbModuleView noDisturbView = new NoDisturbModuleView(this, (CheckedTextView) findViewById(R.id.live_do_not_disturb), getRoomComponent().noDisturbPresenter);
        getRoomComponent().noDisturbPresenter.attach(noDisturbView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.live_back) {
            // The back button leaves at once, without the double-press check used by
            // onBackPressed.
            onResult("backPressed", 0, null);
        }
    }

    protected abstract BaseSmallPresenters getRoomComponent();

    protected ErrorMessages.ErrorMessage createErrorDialogInfo(int code, int subCode) {
        return ErrorMessages.getErrorMessage(code, subCode, roomId);
    }

    /**
     * Only one error dialog is shown at a time; a call made while one is showing is dropped, so
     * its error code is never displayed.
     */
    protected final void showErrorDialog(final int code, final int subCode) {
        if (null != errorDialog && errorDialog.isShowing()) {
            return;
        }

        final ErrorMessages.ErrorMessage errInfo = createErrorDialogInfo(code, subCode);
        errorDialog = DialogHelper.createConfirmDialog((Context) this).setDescription(errInfo.message)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // Dismisses the dialog and hands control to the onErrorDialogCancel hook,
                        // which does nothing in this class.
                        onErrorDialogCancel();
                        return Unit.INSTANCE;
                    }
                }, errInfo.cancelText).setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // The code and sub code are joined without a separator, so code 3 and sub
                        // code 12 log as "312".
                        debugLog.info("exitRoom", "errorCode",
                                String.format("%d%d", new Object[]{Integer.valueOf(code), Integer.valueOf(subCode)}), "error", "confirmOnErrorDialog");
                        // Confirming leaves the room through finishRoom, which subclasses may
                        // override.
                        finishRoom();
                        return Unit.INSTANCE;
                    }
                }, errInfo.confirmText).create();
        errorDialog.show();
    }

    protected void finishRoom() {
        finish();
    }

    protected void onErrorDialogCancel() {
    }

    public void toggleHeaderBar() {
        headerBarController.toggle();
    }

    /**
     * Only singleTap toggles the header bar; other gestures are ignored.
     */
    @Subscribe
    public void onEvent(BaseFragment.GestureEvent gestureEvent) {
        switch (gestureEvent) {
            case singleTap:
                toggleHeaderBar();
                break;
            default:
                break;
        }
    }

    public SmallModuleView getHeaderBarController() {
        return headerBarController;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so gesture events reach the activity only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    private int videoWidth = 0;

    /**
     * Computed lazily for a 17:9 frame and then cached; 0 marks a width not yet computed.
     */
    protected int getVideoWidth() {
        if (videoWidth == 0)
            videoWidth = AspectRatioHelper.getAspectWidth(this, AspectRatio.W17H9);
        return videoWidth;
    }

    @Override
    protected void setupScreenRatio() {
        View videoRef = findViewById(R.id.live_small_video_ref);
        ViewGroup.LayoutParams layoutParams = videoRef.getLayoutParams();
        layoutParams.width = getVideoWidth();
        // The video reference gets the 17:9 width with a 4:3 height derived from it, and only then
        // is the 17:9 width applied to the activity.
        layoutParams.height = AspectRatio.W4H3.getHeightFromWidth(layoutParams.width);
        videoRef.setLayoutParams(layoutParams);
        AspectRatioHelper.applyAspectWidth(this, AspectRatio.W17H9);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // a second press within two seconds leaves the room
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(getActivityContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            onResult("backPressed", 0, null);
        }
    }

    protected void onResult(String reason, int resultCode, Intent intent) {
        UrlLogFactory.fromUrl("/room/exitRoom")
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .withString("reason", reason)
                .dispatch();
        // Runs after the exit log, finishing with the given result code and intent.
        finishWithResult(resultCode, intent);
    }

    @Override
    protected void releaseRoom() {
        super.releaseRoom();
        // After the base release, this stops keynote downloads and clears the episode recorded in
        // initRoom.
        OnlineKeynoteDownloader.stop();
        EpisodeState.clearEpisode();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 31:
                // Message code 31 toggles the header bar, the same action as a single tap; other
                // codes are ignored.
                toggleHeaderBar();
                break;
            default:
                break;
        }
    }
}
