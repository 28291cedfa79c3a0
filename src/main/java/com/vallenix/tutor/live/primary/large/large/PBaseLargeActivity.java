/*
 * Base Android activity for the large live-class room, which subclasses complete by supplying the
 * module presenters through getViewBinding. It builds the toolbars and click handlers, attaches a
 * view to each presenter, and logs room entry and exit. Exits go through onResult or through an
 * error dialog's confirm button, which calls finishRoom. Single taps arrive either as EventBus
 * gesture events or as handler messages, and both paths reach onSingleTap. That method lets the
 * slide menu consume the tap first and otherwise toggles the toolbars. The roomId field and the
 * roomInterface room bundle are shared by logging, episode state and error messages.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.LiveResources;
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
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.helper.WebAppDebugHelper;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl;
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpaceViewImpl;
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem;
import com.vallenix.tutor.live.module.menupanel.SlideMenuModuleView;
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager;
import com.vallenix.tutor.live.module.notification.NoDisturbModuleView;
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

public abstract class PBaseLargeActivity extends RoomActivity implements View.OnClickListener, RoomHandler.Listener {

    protected IDebugLog debugLog = FrogLog.createLog("pLarge");
    /**
     * Used for episode state, the screenshot presenter and error-message lookup, but never
     * assigned in this class.
     */
    protected int roomId;
    protected StatusTipHelper statusTipHelper;
    protected FrogLogger frogHelper;
    ToolbarPanel barHelper;
    @RoomInterfaceHolder
    protected LargeRoomInterface roomInterface;

    /** {@link #onBackPressed()} **/
    private long lastBackPressTime = 0L;
    /**
     * Keeps the most recent error dialog so that showing a new one can dismiss a previous one
     * still on screen.
     */
    private Dialog exitDialog;
    /**
     * Zero means the aspect width has not been computed yet; see getCachedRatio.
     */
    private int cachedRatio = 0;

    protected RoomBundle getRoomInfo() {
        return roomInterface.getRoomBundle();
    }

    /**
     * Module wiring, menu back handling and tap handling all reach their presenters through this
     * method.
     */
    protected abstract LargeRoomPresenters getViewBinding();

    @Override
    public void onResume() {
        super.onResume();
        applyImmersiveMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyImmersiveMode();
    }

    /**
     * Called from both onResume and onWindowFocusChanged, so immersive mode is reapplied after
     * returning from the background and after regaining window focus.
     */
    private void applyImmersiveMode() {
        ImmersiveMode.setImmersiveMode(getWindow().getDecorView());
    }

    @Override
    protected void initRoom() {
        // Records the current episode before the base room initialisation runs; releaseRoom clears
        // it again.
        EpisodeState.setEpisode(roomId, roomInterface.getRoomBundle().getLiveCategoryName(),
                roomInterface.getRoomBundle().isReplayMode());
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", getRoomInfo().getTeamId())
                .withBoolean("isReplay", getRoomInfo().isReplayMode())
                .dispatch();
        super.initRoom();
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void initViews() {
        super.initViews();

        // When the bundle has no episode, the activity exits with reason "episodeNull" before any
        // helper is built. statusTipHelper and barHelper then stay null, which is why onSingleTap
        // checks barHelper.
        if (isEpisodeNull()) {
            onResult("episodeNull", 0, null);
            return;
        }

        statusTipHelper = new StatusTipHelper(findViewById(LiveResources.IdRes.live_tip_container));
        View dragContainer = findViewById(LiveResources.IdRes.live_keynote_box);
        barHelper = new ToolbarPanel(findViewById(LiveResources.IdRes.live_head_bar),
                findViewById(LiveResources.IdRes.live_bottom_bar),
                findViewById(LiveResources.IdRes.live_navbar_bg), true);

        // Tapping the keynote area shows or hides the head and bottom bars together.
        dragContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barHelper.toggle();
            }
        });

        /*
         * back
         */
        ClickBinder.setOnClickListenerByIds(getRootView(), new int[]{LiveResources.IdRes.live_back}, this);

        /*
         * setting menu
         */
        findViewById(LiveResources.IdRes.live_header_bar_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbars are hidden before the slide menu opens so that the two do not
                // overlap.
                barHelper.hide();
                getViewBinding().slideMenuPresenter.show();
            }
        });

        // long-pressing the back button opens the web app debug helper
        if (Config.isTestMode()) {
            // Registered only in test mode; normal builds get just the click handler that exits
            // the room.
            ClickBinder.setOnLongClickListenerById(getRootView(), LiveResources.IdRes.live_back, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return WebAppDebugHelper.onLongClick(v, PBaseLargeActivity.this);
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
        getViewBinding().sysScreenShotPresenter.init(this, roomId);
        getViewBinding().statusTipPresenter.attach(statusTipHelper);

        SlideMenuModuleView slideMenuModuleView = new SlideMenuModuleView(getRootView(),
                getViewBinding().slideMenuPresenter);
        getViewBinding().slideMenuPresenter.attach(slideMenuModuleView);
        // Builds four menu entries with ids 0 to 3. Most flags are literals, with three
        // exceptions. The second entry's last flag is false for slim replays. The fourth entry's
        // second and last flags come from the do-not-disturb configuration and its current active
        // state.
        getViewBinding().slideMenuPresenter.init(
                new SlideMenuItem(0, "讨论区", true, true, true),
                new SlideMenuItem(1, "老师视频", true, true, !getRoomInfo().isReplaySlim()),
                new SlideMenuItem(2, "夜间模式", true, true, false),
                new SlideMenuItem(3, "上课免打扰", DoNotDisturbManager.isConfigEnabled(), true,
                        DoNotDisturbManager.getInstance().isAvoidDisturbActive())
        );

        getViewBinding().toggleChatPresenter.init();
        ToggleChatModuleView toggleChatModuleView = new ToggleChatModuleView(getRootView(), getViewBinding().toggleChatPresenter);
        getViewBinding().toggleChatPresenter.attach(toggleChatModuleView);

        EnterRoomViewImpl enterRoomView = new EnterRoomViewImpl((ViewGroup)getRootView());
        getViewBinding().getEnterRoomFlowPresenter().attach(enterRoomView);

        EyeShieldModuleView eyeShieldModuleView = new EyeShieldModuleView(getRootView());
        getViewBinding().eyeShieldPresenter.attach(eyeShieldModuleView);

        getViewBinding().noDisturbPresenter.init();
        NoDisturbModuleView noDisturbModuleView = new NoDisturbModuleView(this);
        getViewBinding().noDisturbPresenter.attach(noDisturbModuleView);

        // Screen capture is initialised as enabled unless the room is a past replay.
        getViewBinding().screenCapturePresenter.init(!getRoomInfo().isPastReplay());
        ScreenCaptureModuleView screenCaptureModuleView = new ScreenCaptureModuleView(this, getBarHelper(),
                                                                            getViewBinding().screenCapturePresenter);
        getViewBinding().screenCapturePresenter.attach(screenCaptureModuleView);

        getViewBinding().getTeamPKPresenter().init();
        TeamPKView teamPKView = new TeamPKView(getRootView(), getViewBinding().getTeamPKPresenter());
        getViewBinding().getTeamPKPresenter().attach(teamPKView);

        getViewBinding().webInputPresenter.init(this);

        LowDiskSpaceViewImpl lowDiskSpaceView = new LowDiskSpaceViewImpl(this);
        getViewBinding().lowDiskSpacePresenter.attach(lowDiskSpaceView);

    }

    protected ToolbarPanel getBarHelper() {
        return barHelper;
    }

    /**
     * Returns true when the slide menu handled the press. Both back press and single tap check
     * this first, so an open menu takes priority over exiting or toggling toolbars.
     */
    private boolean handleMenuBackPress() {
        return getViewBinding().slideMenuPresenter.onBackPress();
    }

    /**
     * The superclass releases the room first; after that the keynote download stops and the
     * episode state set in initRoom is cleared.
     */
    @Override
    protected void releaseRoom() {
        super.releaseRoom();
        OnlineKeynoteDownloader.stop();
        EpisodeState.clearEpisode();
    }

    @Override
    public void onBackPressed() {
        if (handleMenuBackPress()) {
            return;
        }
        // 2s 内连续点击退出即视为退出
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(getActivityContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            onResult("backPressed", 0, null);
        }
    }

    /**
     * Shared exit path for the back button, a double back press and a missing episode. It logs the
     * exit reason, passes that same reason string to the room controller as a command, and then
     * finishes with the given result code and intent.
     */
    protected void onResult(String reason, int resultCode, Intent result) {
        UrlLogFactory.fromUrl("/room/exitRoom")
                .withBoolean("isReplay", getRoomInfo().isReplayMode())
                .withString("reason", reason)
                .dispatch();
        roomInterface.getRoomController().dispatchCommand(reason);
        finishWithResult(resultCode, result);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == LiveResources.IdRes.live_back) {
            onResult("backPressed", 0, null);
        }
    }

    /**
     * Empty hook that subclasses may override; it runs after the error dialog's cancel button has
     * dismissed the dialog.
     */
    protected void onErrorDialogCancel() {}

    protected void onSingleTap() {
        if (handleMenuBackPress()) {
            return;
        }

        // barHelper is null when initViews returned early because the episode was missing.
        if (barHelper != null) {
            barHelper.toggle();
        }
    }

    @Subscribe
    public void onEvent(BaseFragment.GestureEvent event) {
        // Only singleTap events are acted on; any other gesture is ignored here.
        switch (event) {
            case singleTap:
                onSingleTap();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart paired with unregistration in onStop means gesture events are
        // delivered only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overridable so subclasses can change the dialog text; the default looks the message up by
     * error code, extra value and roomId.
     */
    protected ErrorMessages.ErrorMessage buildDialogInfo(int errorCode, int extra) {
        return ErrorMessages.getErrorMessage(errorCode, extra, roomId);
    }

    protected final void showErrorDialog(final int errorCode, final int extra) {
        // Skips creating a new dialog when the activity is finishing. A dialog already on screen
        // is dismissed before the new one replaces the reference.
        if (isFinishing()) {
            return;
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        ErrorMessages.ErrorMessage message = buildDialogInfo(errorCode, extra);
        exitDialog = DialogHelper.createConfirmDialog((Context) this)
                .setDescription(message.message)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        onErrorDialogCancel();
                        return Unit.INSTANCE;
                    }
                }, message.cancelText)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        // The two codes are joined with no separator, so errorCode 5 with extra 12
                        // is logged as "512".
                        debugLog.info("exitRoom", "errorCode", String.format("%d%d", errorCode, extra),
                                "error", "confirmOnErrorDialog");
                        // Confirming ends the room through finishRoom, which subclasses may
                        // override; cancelling leaves the activity running.
                        finishRoom();
                        return Unit.INSTANCE;
                    }
                }, message.confirmText)
                .create();
        exitDialog.show();
    }

    /**
     * Default exit for a confirmed error dialog; unlike onResult it neither logs the exit nor
     * dispatches a command to the room controller.
     */
    protected void finishRoom() {
        finish();
    }

    @Override
    protected void setupScreenRatio() {
        super.setupScreenRatio();
        // The 17:9 width is applied to the activity first, and then the cached width value is sent
        // to the room controller.
        AspectRatioHelper.applyAspectWidth(this, AspectRatio.W17H9);
        roomInterface.getRoomController().sendEvent25(getCachedRatio());
    }

    protected int getCachedRatio() {
        // The width is computed once and then reused. If the helper returns 0, the zero check
        // fails to cache it and the width is recomputed on every call.
        if (cachedRatio == 0) {
            cachedRatio = AspectRatioHelper.getAspectWidth(this, AspectRatio.W17H9);
        }
        return cachedRatio;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with what 31 are handled like a single tap; every other message is ignored.
        if (msg.what == 31) {
            onSingleTap();
        }
    }
}
