/*
 * Abstract base activity for a small-class room; subclasses supply the presenters through
 * getRoomPresenters(). initRoom records the episode and logs room entry. initViews builds the
 * status tip, keynote box and top and bottom bars. initModules then attaches module views to
 * presenters using those objects, so it depends on initViews having run first. Exits go through
 * onResult, which logs the reason and finishes with a result; releaseResources clears the episode
 * state set in initRoom.
 */
package com.vallenix.tutor.live.highschool.small;

import android.app.Activity;
import android.app.Dialog;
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
import com.vallenix.tutor.live.helper.AspectRatioHelper;
import com.vallenix.tutor.live.helper.EpisodeState;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.WebAppDebugHelper;
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.notification.NoDisturbModuleView;
import com.vallenix.tutor.live.module.small.SmallModuleView;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.annotation.RoomInterfaceHolder;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.vallenix.tutor.live.room.small.SmallRoomView;
import com.vallenix.tutor.live.ui.widget.FixAspectFrameLayout;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.ImmersiveMode;
import com.bramenia.android.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class HBaseSmallActivity extends RoomActivity
        implements View.OnClickListener, RoomHandler.Listener, SmallRoomView {
    protected FixAspectFrameLayout keynoteBox;

    /**
     * Never assigned in this class; it feeds EpisodeState, the error-message lookup and the
     * screenshot presenter.
     */
    protected int roomId;
    @RoomInterfaceHolder
    protected SmallRoomInterface roomInterface;

    protected SmallModuleView barsPresenter;
    protected StatusTipHelper statusTipHelper;
    protected FrogLogger frogLogger;

    private Dialog errorDialog;
    /**
     * Used only to log the confirm action on the error dialog.
     */
    private IDebugLog debugLog = FrogLog.createLog("hSmall");

    protected RoomBundle getRoomData() {
        return roomInterface.getRoomData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so keep-screen-on and immersive mode are reapplied each time the
        // activity comes back to the foreground.
        setImmersiveMode();
    }

    private void setImmersiveMode() {
        final View decorView = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersiveMode.setImmersiveMode(decorView);
    }

    @Override
    protected void initRoom() {
        // Set before super.initRoom() runs and cleared again in releaseResources.
        EpisodeState.setEpisode(roomId,
                roomInterface.getRoomData().getLiveCategoryName(),
                roomInterface.getRoomData().isReplayMode());
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", getRoomData().getTeamId())
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .dispatch();

        super.initRoom();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no episode the room cannot be shown: it exits with RESULT_CANCELED and reason
        // "episodeNull". The return skips the rest, so statusTipHelper, keynoteBox and
        // barsPresenter stay null.
        if (getRoomData().getLiveEpisode() == null) {
            onResult("episodeNull", Activity.RESULT_CANCELED, null);
            return;
        }
        statusTipHelper = new StatusTipHelper(findViewById(R.id.live_tip_container));
        keynoteBox = (FixAspectFrameLayout) findViewById(R.id.live_keynote_box);
        barsPresenter = new SmallModuleView(findViewById(R.id.live_head_bar),
                findViewById(R.id.live_bottom_bar),
                findViewById(R.id.live_navbar_bg)
        );
        ((TextView) findViewById(R.id.live_small_course_name)).setText(getRoomData().getLiveEpisode().getName());
        ClickBinder.setOnClickListenerById(getContentRoot(), R.id.live_back, this);
        // A tap on the container toggles the bars, as do a singleTap gesture event and message 31.
        findViewById(R.id.live_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleBars();
            }
        });

        // The debug long-press on the back button is registered only in debug builds.
        if (Config.isDebug()) {
            ClickBinder.setOnLongClickListenerById(getContentRoot(), R.id.live_back, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return WebAppDebugHelper.onLongClick(v, HBaseSmallActivity.this);
                }
            });
        }
    }

    @Override
    protected void initModules() {
        final SmallRoomPresenters presenters = getRoomPresenters();
        presenters.statusTipPresenter.attach(statusTipHelper);

        final EnterRoomViewImpl enterRoomView = new EnterRoomViewImpl((ViewGroup) getContentRoot());
        getRoomPresenters().getEnterRoomFlowPresenter().attach(enterRoomView);

        // Receives barsPresenter, which is why initModules must follow initViews.
        final EyeShieldModuleView eyeShieldModuleView = new EyeShieldModuleView(
                getContentRoot(),
                (ImageView) findViewById(R.id.live_eyeshield_switch_button),
                barsPresenter,
                getRoomPresenters().eyeShieldPresenter);
        getRoomPresenters().eyeShieldPresenter.attach(eyeShieldModuleView);

        // Each presenter is initialised before its view is attached.
        getRoomPresenters().sysScreenShotPresenter.init(this, roomId);
        getRoomPresenters().screenCapturePresenter.init(true);
        final ScreenCaptureModuleView screenCaptureModuleView = new ScreenCaptureModuleView(this,
                getSmallPresenter(), getRoomPresenters().screenCapturePresenter);
        getRoomPresenters().screenCapturePresenter.attach(screenCaptureModuleView);

        getRoomPresenters().noDisturbPresenter.init();
        final NoDisturbModuleView noDisturbView = new NoDisturbModuleView(
                this, (CheckedTextView) findViewById(R.id.live_do_not_disturb), getRoomPresenters().noDisturbPresenter);
        getRoomPresenters().noDisturbPresenter.attach(noDisturbView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_back) {
            onResult("backPressed", Activity.RESULT_CANCELED, null);
        }
    }

    protected abstract SmallRoomPresenters getRoomPresenters();

    protected ErrorMessages.ErrorMessage getErrorInfo(int type, int errCode) {
        return ErrorMessages.getErrorMessage(type, errCode, roomId);
    }

    final protected void showErrorDialog(final int type, final int errCode) {
        // While a dialog is visible, further errors are dropped rather than stacked. Once that
        // dialog is dismissed, the next error builds a new one.
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }

        final ErrorMessages.ErrorMessage errorMsg = getErrorInfo(type, errCode);
        errorDialog = DialogHelper.createConfirmDialog(HBaseSmallActivity.this)
                .setDescription(errorMsg.message)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        onBeforeExit();
                        return Unit.INSTANCE;
                    }
                }, errorMsg.cancelText)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        // The code string joins the two numbers without a separator, e.g. type 2
                        // and errCode 15 give "215".
                        debugLog.info("exitRoom",
                                "errorCode", String.format("%d%d", type, errCode),
                                "error", "confirmOnErrorDialog");
                        // Leaves through exitActivity (plain finish()), not onResult, so no
                        // exitRoom log is sent on this path.
                        exitActivity();
                        return Unit.INSTANCE;
                    }
                }, errorMsg.confirmText)
                .create();
        errorDialog.show();
    }

    /**
     * Overridable exit hook used by the error dialog's confirm button.
     */
    protected void exitActivity() {
        finish();
    }

    /**
     * Empty hook for subclasses, called when the error dialog is cancelled.
     */
    protected void onBeforeExit() {

    }

    public void toggleBars() {
        barsPresenter.toggle();
    }

    public SmallModuleView getSmallPresenter() {
        return barsPresenter;
    }

    @Subscribe
    public void onEvent(BaseFragment.GestureEvent e) {
        switch (e) {
            case singleTap:
                toggleBars();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration is paired with unregister in onStop, so gesture events arrive only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    /**
     * Zero means not yet computed; getVideoWidth caches the first non-zero width.
     */
    private int videoWidth = 0;

    protected int getVideoWidth() {
        // If the helper returns 0, the width is recomputed on every call.
        if (videoWidth == 0) {
            videoWidth = AspectRatioHelper.getAspectWidth(this);
        }
        return videoWidth;
    }

    @Override
    protected void setupScreenRatio() {
        View videoNode = findViewById(R.id.live_small_video_ref);
        ViewGroup.LayoutParams lp = videoNode.getLayoutParams();
        lp.width = getVideoWidth();
        // Integer arithmetic keeps a 4:3 box, e.g. width 1000 gives height 750, and width 1001
        // gives 3003/4 = 750.
        lp.height = lp.width * 3 / 4;
        videoNode.setLayoutParams(lp);
        AspectRatioHelper.applyAspectWidth(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // Starts at 0, so the first press always shows the toast. A press at t followed by one at
        // t+1500 ms exits; a second press at t+2500 ms only shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(getActivityContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            onResult("backPressed", Activity.RESULT_CANCELED, null);
        }
    }

    protected void onResult(String reason, int resultCode, Intent data) {
        // Exit log sent for the back button, the double back press and the missing-episode case.
        UrlLogFactory.fromUrl("/room/exitRoom")
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .withString("reason", reason)
                .dispatch();
        finishWithResult(resultCode, data);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Stops keynote downloads and clears the episode recorded in initRoom.
        OnlineKeynoteDownloader.stop();
        EpisodeState.clearEpisode();
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 31 toggles the bars like a tap; every other code is ignored.
        switch (msg.what) {
            case 31:
                toggleBars();
                break;
            default:
                break;
        }
    }

}
