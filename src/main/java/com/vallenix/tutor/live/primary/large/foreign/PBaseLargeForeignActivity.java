/*
 * Base activity for the large room screens in this package, which sets up the room views, connects
 * module presenters from a subclass-supplied holder to their views, and handles leaving the room.
 * Startup runs through initRoom, which records the episode and logs entry, then initViews, which
 * builds the tip and toolbar helpers and click handlers, then initPresenters, which uses the
 * tipHelper and toolbar panel made in initViews. User exits go through onResult, which logs,
 * dispatches the reason to the room controller and finishes. releaseRoom clears the episode state
 * again. Taps arrive either as EventBus gesture events, received only between onStart and onStop,
 * or as handler messages, and both toggle the toolbars.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.vallenix.tutor.live.helper.AspectRatio;
import com.vallenix.tutor.live.helper.AspectRatioHelper;
import com.vallenix.tutor.live.helper.EpisodeState;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.helper.WebAppDebugHelper;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl;
import com.vallenix.tutor.live.module.eyeshield.EyeShieldModuleView;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpaceViewImpl;
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem;
import com.vallenix.tutor.live.module.menupanel.SlideMenuModuleView;
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager;
import com.vallenix.tutor.live.module.notification.NoDisturbModuleView;
import com.vallenix.tutor.live.module.notification.NotificationListenerManager;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.annotation.RoomInterfaceHolder;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.varys.aspect.LiveAspect;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.ImmersiveMode;
import com.bramenia.android.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class PBaseLargeForeignActivity extends RoomActivity implements View.OnClickListener,
        RoomHandler.Listener {

    /**
     * Static descriptor of the onClick execution, built once by the static initializer and
     * combined with each click's view in onClick to form a JoinPoint.
     */
    private static JoinPoint.StaticPart joinPointPart;

    protected IDebugLog debugLog = FrogLog.createLog("pLargeForeign");
    @RoomInterfaceHolder
    protected LargeRoomInterface roomInterface;

    /**
     * Passed to screenshot setup, the episode state and the error message lookup; nothing in this
     * class assigns it.
     */
    protected int roomId;
    protected StatusTipHelper tipHelper;
    protected FrogLogger frogLogger;

    ToolbarPanel barHelper;

    private Dialog errorDialog;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. The value 0 means
     * none yet, so the first press always only shows the toast, because the current time is far
     * more than 2000 past it.
     */
    private long lastBackPressTime = 0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PBaseLargeForeignActivity.java", PBaseLargeForeignActivity.class);
        // Describes onClick(View v) returning void as a method-execution join point; the remaining
        // arguments are passed to the factory as given.
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.vallenix.tutor.live.primary.large.foreign.PBaseLargeForeignActivity", "android.view.View", "v", "",
                "void"), 253);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied both on resume and on every focus change, so it is restored
        // after returning to the foreground and after another window such as a dialog takes and
        // gives back focus.
        setImmersive();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setImmersive();
    }

    private void setImmersive() {
        ImmersiveMode.setImmersiveMode(getWindow().getDecorView());
    }

    @Override
    protected void initRoom() {
        // Episode state is set from roomId, the category name and the replay flag before
        // super.initRoom runs, and releaseRoom clears it.
        EpisodeState.setEpisode(roomId, roomInterface.getRoomData().getLiveCategoryName(),
                roomInterface.getRoomData().isReplayMode());
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", getRoomData().getTeamId())
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .dispatch();
        super.initRoom();
    }

    @Override
    @SuppressLint("CutPasteId")
    protected void initViews() {
        super.initViews();

        // When the room data has no episode, the activity exits at once through onResult with
        // RESULT_CANCELED and skips creating tipHelper and barHelper, which stay null; onRoomTap
        // checks barHelper for this case.
        if (isEpisodeNull()) {
            onResult("episodeNull", Activity.RESULT_CANCELED, null);
            return;
        }

        tipHelper = new StatusTipHelper(findViewById(R.id.live_tip_container));
        View keynote = findViewById(R.id.live_keynote_box);
        // The head bar, bottom bar and navigation bar background are managed together by this
        // panel, which onRoomTap toggles.
        barHelper = new ToolbarPanel(findViewById(R.id.live_head_bar), findViewById(R.id.live_bottom_bar),
                findViewById(R.id.live_navbar_bg), true);


        keynote.setOnClickListener(new KeynoteBoxClickListener(this));

        // Only the back button uses this activity as its click listener, so onClick and
        // handleClick only deal with live_back.
        ClickBinder.setOnClickListenerByIds(getContentRoot(), new int[]{R.id.live_back}, this);

        findViewById(R.id.live_header_bar_menu).setOnClickListener(new HeaderMenuClickListener(this));

        if (Config.isTestMode()) {
            // In test mode a long press on back is passed to WebAppDebugHelper, whose return value
            // decides whether the long press is consumed.
            ClickBinder.setOnLongClickListenerById(getContentRoot(), R.id.live_back, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return WebAppDebugHelper.onLongClick(v, PBaseLargeForeignActivity.this);
                }
            });
        }
    }

    /**
     * @return episode是否为null
     */
    @Deprecated
    private boolean isEpisodeNull() {
        return getRoomData().getLiveEpisode() == null;
    }

    @Override
    protected void initPresenters() {
        // Depends on tipHelper and the toolbar panel from initViews and on the subclass's
        // getPresenterHolder.
        getPresenterHolder().sysScreenShot.init(this, roomId);

        getPresenterHolder().statusTip.attach(tipHelper);
        SlideMenuModuleView slideMenuView = new SlideMenuModuleView(getContentRoot(), getPresenterHolder().slideMenu);
        getPresenterHolder().slideMenu.attach(slideMenuView);
        // The first menu item is built with fixed flags, while the in-class do-not-disturb item
        // takes its third argument from the DoNotDisturbManager config and its last from whether
        // avoid-disturb is currently active.
        getPresenterHolder().slideMenu.init(
                new SlideMenuItem(
                        2,
                        "夜间模式",
                        true,
                        true,
                        false),
                new SlideMenuItem(
                        3,
                        "上课免打扰",
                        DoNotDisturbManager.isConfigEnabled(),
                        true,
                        DoNotDisturbManager.getInstance().isAvoidDisturbActive()));

        EnterRoomViewImpl enterRoomView = new EnterRoomViewImpl((ViewGroup) getContentRoot());
        getPresenterHolder().getEnterRoomFlow().attach(enterRoomView);

        EyeShieldModuleView eyeShieldView = new EyeShieldModuleView(getContentRoot());
        getPresenterHolder().eyeShield.attach(eyeShieldView);

        getPresenterHolder().noDisturb.init();
        NoDisturbModuleView noDisturbView = new NoDisturbModuleView(this);
        getPresenterHolder().noDisturb.attach(noDisturbView);

        // Screen capture is initialised as enabled only when the room is not a past replay.
        getPresenterHolder().screenCapture.init(!getRoomData().isPastReplay());
        ScreenCaptureModuleView screenCaptureView = new ScreenCaptureModuleView(this, getToolbarPanel(),
                getPresenterHolder().screenCapture);
        getPresenterHolder().screenCapture.attach(screenCaptureView);

        LowDiskSpaceViewImpl lowDiskSpaceView = new LowDiskSpaceViewImpl(this);
        getPresenterHolder().lowDiskSpace.attach(lowDiskSpaceView);
    }

    protected ToolbarPanel getToolbarPanel() {
        return barHelper;
    }

    /**
     * Gives the slide menu first claim on back presses and room taps; true means it consumed the
     * event.
     */
    private boolean handleBackPress() {
        return getPresenterHolder().slideMenu.onBackPress();
    }

    @Override
    protected void releaseRoom() {
        super.releaseRoom();
        // After the base release, the avoid-disturb exit is reported, keynote downloading is
        // stopped and the episode state set in initRoom is cleared.
        DoNotDisturbManager.getInstance().reportExitAvoidDisturb();
        OnlineKeynoteDownloader.stop();

        EpisodeState.clearEpisode();
    }

    @Override
    public void onBackPressed() {
        if (handleBackPress()) {
            return;
        }
        // The exit needs two presses within 2000 ms. With lastBackPressTime at 10000, a press at
        // 13000 only shows the toast and stores 13000, while a later press at 14500 (difference
        // 1500) exits. A difference of exactly 2000 also exits, since the test is strictly
        // greater.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            ToastUtils.show(getContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            onResult("backPressed", Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * 退出教室
     */
    protected void onResult(String exitReason, int result, Intent intent) {
        UrlLogFactory.fromUrl("/room/exitRoom")
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .withString("reason", exitReason)
                .dispatch();

        // The exit reason string itself is dispatched as the controller command, for example
        // "backPressed" or "episodeNull", before the activity finishes with the given result.
        roomInterface.getRoomController().dispatchCommand(exitReason);
        finishWithResult(result, intent);
    }

    /**
     * Takes the activity, view and join point, the same three values onClick packs into the
     * closure's array. Only live_back is handled, and it exits at once, unlike the system back,
     * which needs two presses.
     */
    static final void handleClick(PBaseLargeForeignActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.live_back) {
            activity.onResult("backPressed", Activity.RESULT_CANCELED, null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is not handled here. The activity, view and a JoinPoint for this call are
            // packed into a closure that is handed to LiveAspect.weaveLive.
            JoinPoint point = Factory.makeJP(joinPointPart, this, this, v);
            LiveAspect aspect = LiveAspect.getInstance();
            Object[] os = {this, v, point};
            BaseActivityAroundClosure closure = new BaseActivityAroundClosure(os);
            aspect.weaveLive(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable error) {
            // Any Throwable, checked or not, is rethrown unchanged through the rethrow helper, so
            // onClick need not declare it.
            throw rethrow(error);
        }
    }

    /**
     * The base lookup adds roomId to type and code; subclasses can override this to supply other
     * messages to showErrorDialog.
     */
    protected ErrorMessages.ErrorMessage getErrorInfo(int type, int code) {
        return ErrorMessages.getErrorMessage(type, code, roomId);
    }

    protected final void showErrorDialog(final int type, final int code) {
        // The early return happens when the activity is finishing. A dialog already on screen is
        // dismissed before the new one replaces the field.
        if (isFinishing()) {
            return;
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        ErrorMessages.ErrorMessage errorMessage = getErrorInfo(type, code);
        errorDialog = DialogHelper.createConfirmDialog((Context) this)
                .setDescription(errorMessage.message)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // The negative button dismisses the dialog and then calls perform(), an
                        // empty hook here that subclasses may override.
                        perform();
                        return Unit.INSTANCE;
                    }
                }, errorMessage.cancelText)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // The logged code joins the type and code digits with no separator, so
                        // type 2 and code 15 give "215".
                        debugLog.info("exitRoom", "errorCode",
                                String.format("%d%d", type, code),
                                "error", "confirmOnErrorDialog"
                        );
                        // Confirming ends the activity through finishRoom rather than onResult, so
                        // no exitRoom log or controller command is sent on this path.
                        finishRoom();
                        return Unit.INSTANCE;
                    }
                }, errorMessage.confirmText)
                .create();
        errorDialog.show();
    }

    protected void finishRoom() {
        finish();
    }

    protected void perform() {

    }

    protected abstract ForeignRoomBase getPresenterHolder();

    @Override
    public void handleMessage(Message message) {
        // Only message code 31 is acted on; any other code is ignored.
        switch (message.what) {
            case 31:
                onRoomTap();
                break;
        }
    }

    protected void onRoomTap() {
        if (handleBackPress()) {
            return;
        }
        if (barHelper != null) {
            barHelper.toggle();
        }
    }

    @Subscribe
    public void onEvent(BaseFragment.GestureEvent gestureEvent) {
        switch (gestureEvent) {
            case singleTap:
                onRoomTap();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with onStop, so onEvent gets gestures only while the activity is
        // started. DoNotDisturbManager observes notifications over the same span.
        EventBus.getDefault().register(this);
        NotificationListenerManager.getInstance().addObserver(
                DoNotDisturbManager.getInstance());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        NotificationListenerManager.getInstance().deleteObserver(
                DoNotDisturbManager.getInstance());
    }

    /**
     * Cached 17:9 width; 0 means not yet computed.
     */
    private int videoWidth = 0;

    @Override
    protected void setupScreenRatio() {
        super.setupScreenRatio();
        // The same cached 17:9 width is applied to the activity, sent to the room controller and
        // used to size the normal video view.
        AspectRatioHelper.applyAspectWidth(this, AspectRatio.W17H9);
        roomInterface.getRoomController().sendEvent25(getVideoWidth());
        setVideoHeight(getVideoWidth());
    }

    private int getVideoWidth() {
        // If the helper returns 0, the cache stays empty and the width is computed again on the
        // next call.
        if (videoWidth == 0) {
            videoWidth = AspectRatioHelper.getAspectWidth(this, AspectRatio.W17H9);
        }
        return videoWidth;
    }

    private void setVideoHeight(int width) {
        final View videoNormal = getContentRoot().findViewById(R.id.live_video_normal_ref);
        ViewGroup.LayoutParams params = videoNormal.getLayoutParams();
        params.width = width;
        // Height is three quarters of the width, a 4:3 box. A width of 800 gives 600, and the int
        // cast drops any fraction.
        params.height = (int)(width * 0.75f);
        videoNormal.setLayoutParams(params);
    }

    protected RoomBundle getRoomData() {
        return roomInterface.getRoomData();
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without being declared; the
     * RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
