/*
 * Base activity for a large live-class room that builds the toolbar, slide menu and module views,
 * and routes every way of leaving the room through one exit path. initLiveModules records the
 * episode and logs room entry. initViews then creates statusTipHelper and barController, which
 * initModules reads when it attaches each presenter from getViewHolder to its view. Single taps
 * arrive either as EventBus gesture events, received only between onStart and onStop, or as
 * handler messages, and all of them go to onSingleTap. Back presses, the back button and a missing
 * episode end in onResult, while the error dialog's confirm button calls finishActivity instead.
 */
package com.vallenix.tutor.live.highschool.large;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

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
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.helper.WebAppDebugHelper;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpaceViewImpl;
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem;
import com.vallenix.tutor.live.module.menupanel.SlideMenuModuleView;
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager;
import com.vallenix.tutor.live.module.notification.NoDisturbModuleView;
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView;
import com.vallenix.tutor.live.module.teampk.TeamPKView;
import com.vallenix.tutor.live.module.togglechat.ToggleChatModuleView;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.annotation.RoomInterfaceHolder;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.ImmersiveMode;
import com.bramenia.android.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply the presenters through getViewHolder. The class also serves as the click
 * listener for the back button and as a RoomHandler listener.
 */
public abstract class HBaseLargeActivity extends RoomActivity implements
        View.OnClickListener,
        RoomHandler.Listener {
    /**
     * Written to when the user confirms the error dialog.
     */
    protected IDebugLog debugLog = FrogLog.createLog("hLarge");
    /**
     * initLiveModules, initViews, onResult and setupScreenRatio all dereference this without a
     * null check, so it must be set before any of them runs.
     */
    @RoomInterfaceHolder
    protected LargeRoomInterface roomInterface;
    /**
     * Not assigned here. It feeds the episode state, the screenshot module and the error message
     * lookup.
     */
    protected int roomId;
    protected FrogLogger frogLogger;
    protected StatusTipHelper statusTipHelper;
    /**
     * Stays null until initViews gets past the episode check, which is why onSingleTap checks it
     * for null.
     */
    ToolbarPanel barController;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and always shows
     * the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Zero means not computed yet; see getStatusBarHeight.
     */
    private int statusBarHeight = 0;
    private Dialog errorDialog;

    protected RoomBundle getRoomInfo() {
        return roomInterface.getRoomData();
    }

    @Override
    protected void initLiveModules() {
        // Cleared again in releaseResources.
        EpisodeState.setEpisode(
                roomId,
                roomInterface.getRoomData().getLiveCategoryName(),
                roomInterface.getRoomData().isReplayMode()
        );
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", getRoomInfo().getTeamId())
                .withBoolean("isReplay", getRoomInfo().isReplayMode())
                .dispatch();
        super.initLiveModules();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on resume and on each focus change, because the system
        // can bring its bars back while the window is in the background or loses focus.
        applyImmersiveMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyImmersiveMode();
    }

    private void applyImmersiveMode() {
        View decorView = getWindow().getDecorView();
        ImmersiveMode.setImmersiveMode(decorView);
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void initViews() {
        super.initViews();
        // A missing episode ends the room at once with reason "episodeNull" and result code 0. The
        // views below are never set up, so statusTipHelper and barController stay null.
        if (isEpisodeNull()) {
            onResult("episodeNull", 0, null);
            return;
        }

        statusTipHelper = new StatusTipHelper(findViewById(R.id.live_tip_container));
        View headBar = findViewById(R.id.live_head_bar);
        View bottomBar = findViewById(R.id.live_bottom_bar);
        View topBgView = findViewById(R.id.live_navbar_bg);
        barController = new ToolbarPanel(headBar, bottomBar, topBgView, true);

        // Tapping the keynote area or the main container shows or hides the head and bottom bars.
        View.OnClickListener clickEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barController.toggle();
            }
        };
        findViewById(R.id.live_keynote_box).setOnClickListener(clickEvent);
        findViewById(R.id.live_container).setOnClickListener(clickEvent);
        // The back button is routed to this class's onClick.
        ClickBinder.setOnClickListenerByIds(getRootView(), new int[]{R.id.live_back}, this);
        findViewById(R.id.live_header_bar_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barController.hide();
                getViewHolder().slideMenu.show();
            }
        });

        // The debug long-press on the back button exists only in test mode.
        if (Config.isTestMode()) {
            ClickBinder.setOnLongClickListenerById(getRootView(), R.id.live_back, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return WebAppDebugHelper.onLongClick(v, HBaseLargeActivity.this);
                }
            });
        }
    }

    @Deprecated
    private boolean isEpisodeNull() {
        return getRoomInfo().getLiveEpisode() == null;
    }

    @Override
    protected void initModules() {
        // Presenters that have an init call get it before attach. Each view is built from the root
        // view or this activity.
        getViewHolder().sysScreenShot.init(this, roomId);
        getViewHolder().statusTip.attach(statusTipHelper);

        SlideMenuModuleView slideMenuModuleView = new SlideMenuModuleView(getRootView(), getViewHolder().slideMenu);
        getViewHolder().slideMenu.attach(slideMenuModuleView);
        // Each item takes an index, a label and three flags. Item 1's last flag is false for slim
        // replays. Item 3's first flag comes from the do-not-disturb config and its last flag from
        // whether do-not-disturb is active right now.
        getViewHolder().slideMenu.init(
                new SlideMenuItem(0, "讨论区", true, true, true),
                new SlideMenuItem(1, "老师视频", true, true, !getRoomInfo().isReplaySlim()),
                new SlideMenuItem(2, "夜间模式", true, true, false),
                new SlideMenuItem(3, "上课免打扰", DoNotDisturbManager.isConfigEnabled(), true, DoNotDisturbManager.getInstance().isAvoidDisturbActive())
        );

        getViewHolder().toggleChat.init();
        ToggleChatModuleView toggleChatModuleView = new ToggleChatModuleView(getRootView(), getViewHolder().toggleChat);
        getViewHolder().toggleChat.attach(toggleChatModuleView);

        EnterRoomViewImpl enterRoomView = new EnterRoomViewImpl((ViewGroup) getRootView());
        getViewHolder().enterRoomFlow().attach(enterRoomView);

        EyeShieldModuleView eyeShieldView = new EyeShieldModuleView(getRootView());
        getViewHolder().eyeShield.attach(eyeShieldView);

        getViewHolder().noDisturb.init();
        NoDisturbModuleView noDisturbView = new NoDisturbModuleView(this);
        getViewHolder().noDisturb.attach(noDisturbView);

        // Screen capture is enabled only when the room is not a past replay.
        getViewHolder().screenCapture.init(!getRoomInfo().isPastReplay());
        // Gets the bar controller, which is null if initViews returned early.
        ScreenCaptureModuleView screenCaptureModuleView = new ScreenCaptureModuleView(this, getBarController(), getViewHolder().screenCapture);
        getViewHolder().screenCapture.attach(screenCaptureModuleView);

        getViewHolder().teamPK().init();
        TeamPKView pkView = new TeamPKView(getRootView(), getViewHolder().teamPK());
        getViewHolder().teamPK().attach(pkView);

        LowDiskSpaceViewImpl lowDiskSpaceView = new LowDiskSpaceViewImpl(this);
        getViewHolder().lowDiskSpace.attach(lowDiskSpaceView);
    }

    protected ToolbarPanel getBarController() {
        return barController;
    }

    /**
     * @return true表示侧边栏已消耗该事件
     */
    private boolean handleMenuBackPress() {
        return getViewHolder().slideMenu.onBackPress();
    }

    @Override
    protected void releaseResources() {
        // Stops the keynote download and clears the episode that initLiveModules recorded.
        super.releaseResources();
        OnlineKeynoteDownloader.stop();
        EpisodeState.clearEpisode();
    }

    @Override
    public void onBackPressed() {
        // An open slide menu takes the back press first. Otherwise two presses within 2000 ms are
        // needed to leave. Example: a press at t=10000 shows the toast and stores 10000. A press
        // at 11500 gives a gap of 1500, which is not more than 2000, so the room exits. A press at
        // 12500 instead gives 2500, which shows the toast again and resets the stored time.
        if (handleMenuBackPress()) {
            return;
        }
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(getContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            onResult("backPressed", RESULT_CANCELED, null);
        }
    }

    /**
     * Shared exit path. It logs the exit with act as the reason, sends the same act string to the
     * room controller as a command, then finishes with the given result.
     */
    protected void onResult(String act, int resultCode, Intent data) {
        UrlLogFactory.fromUrl("/room/exitRoom")
                .withBoolean("isReplay", getRoomInfo().isReplayMode())
                .withString("reason", act)
                .dispatch();
        roomInterface.getRoomController().dispatchCommand(act);
        finishWithResult(resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_back) {
            onResult("backPressed", RESULT_CANCELED, null);
        }
    }

    /**
     * Overridable lookup of the dialog text for an error type and code in this room.
     */
    protected ErrorMessages.ErrorMessage createErrorDialogInfo(int errorType, int errorCode) {
        return ErrorMessages.getErrorMessage(errorType, errorCode, roomId);
    }

    protected final void showErrorDialog(final int errorType, final int errorCode) {
        // Skips when a dialog is already showing or the activity is finishing, so an existing
        // dialog is never stacked over or its reference overwritten.
        if ((errorDialog != null && errorDialog.isShowing()) || isFinishing()) {
            return;
        }

        final ErrorMessages.ErrorMessage errorDialogInfo = createErrorDialogInfo(errorType, errorCode);

        // Cancel dismisses the dialog and calls the onErrorConfirmed hook. Confirm logs the error
        // and calls finishActivity, skipping onResult, so no exit log or room command is sent. The
        // logged code joins the two numbers as decimal digits, for example type 3 and code 12 give
        // "312".
        errorDialog = DialogHelper.createConfirmDialog(this)
                .setDescription(errorDialogInfo.message)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        onErrorConfirmed();
                        return Unit.INSTANCE;
                    }
                }, errorDialogInfo.cancelText)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface _dialog) {
                        _dialog.dismiss();

                        debugLog.info("exitRoom",
                                "errorCode", String.format("%d%d", errorType, errorCode),
                                "error", "confirmOnErrorDialog");
                        finishActivity();
                        return Unit.INSTANCE;
                    }
                }, errorDialogInfo.confirmText)
                .create();
        errorDialog.show();
    }

    /**
     * No-op by default. Subclasses can react when the user cancels the error dialog.
     */
    protected void onErrorConfirmed() { }

    /**
     * Plain finish without setting a result code; subclasses may override it.
     */
    protected void finishActivity() {
        finish();
    }

    protected void onSingleTap() {
        if (handleMenuBackPress()) { // 侧边栏打开时优先交给handleMenuBackPress()处理
            return;
        }
        // Null when initViews returned early because the episode was missing.
        if (barController != null) {
            barController.toggle();
        }
    }

    @Subscribe
    public void onEvent(BaseFragment.GestureEvent e) {
        // Only singleTap is handled; any other gesture is ignored.
        switch (e) {
            case singleTap: {
                onSingleTap();
            }
            break;
            default:
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so gesture events reach this activity only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupScreenRatio() {
        super.setupScreenRatio();

        // The aspect width is applied before the height is read and sent to the room controller.
        AspectRatioHelper.applyAspectWidth(this);
        roomInterface.getRoomController().sendEvent25(getStatusBarHeight());
    }

    protected int getStatusBarHeight() {
        // The value is cached after the first non-zero result. A result of zero is treated as not
        // computed, so it is queried again on the next call.
        if (statusBarHeight == 0) {
            statusBarHeight = AspectRatioHelper.getAspectWidth(this);
        }
        return statusBarHeight;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 31 takes the same path as a singleTap gesture event; all other messages are
            // ignored.
            case 31:
                onSingleTap();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the module presenters that initViews, initModules and the menu handling read on every
     * call.
     */
    protected abstract BaseLargePresenters getViewHolder();
}
