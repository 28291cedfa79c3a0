/*
 * Base activity for a large-room English class. A subclass supplies the PresenterHolder, and this
 * class builds views in initViews, attaches module views to presenters in initModules, and routes
 * exits through onResult, which logs, forwards the reason to the room controller and finishes with
 * a result. initModules reads statusTipHelper and the toolbar helper that initViews assigns, so it
 * depends on initViews having run. Clicks on the back button, keynote box and header menu do not
 * act inline: each packs (target, view, JoinPoint) into a closure for LiveAspect.weaveLive, and
 * the static advice methods hold the actual actions.
 */
package com.vallenix.tutor.live.primary.large.english;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.LiveResources.IdRes;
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
import com.vallenix.tutor.live.module.teampk.TeamPKView;
import com.vallenix.tutor.live.module.togglechat.ToggleChatModuleView;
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

public abstract class PBaseLargeEnglishActivity extends RoomActivity implements View.OnClickListener, RoomHandler.Listener {
    /**
     * Built once in the static initializer and used by onClick to create the JoinPoint for each
     * click on this activity.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * This field is never assigned in this class, yet getRoomData, onResult and setupScreenRatio
     * all dereference it.
     */
    @RoomInterfaceHolder
    protected LargeRoomInterface roomInterface;
    /**
     * This field is never assigned here, but EpisodeState, the screenshot module and the error
     * messages all read it.
     */
    protected int roomId;
    protected IDebugLog debugLog = FrogLog.createLog("pLargeEnglish");
    protected StatusTipHelper statusTipHelper;
    /**
     * Because it starts at 0, the first back press is always far more than 2000 ms later and shows
     * the toast instead of exiting.
     */
    private long lastBackPressTime = 0;
    /**
     * Holds at most one error dialog. showErrorDialog dismisses the one on screen before replacing
     * the reference.
     */
    private Dialog errorDialog;
    ToolbarPanel toolbarHelper;
    protected FrogLogger frogLogger;
    /**
     * A value of 0 means the ratio width has not been computed yet, as getCachedRatioValue checks.
     */
    private int cachedRatioValue = 0;

    static {
        // The method signature describes execution of the public void onClick(View v), so each
        // JoinPoint made from clickStaticPart carries that signature.
        Factory factory = new Factory("PBaseLargeEnglishActivity.java", PBaseLargeEnglishActivity.class);
        //static的Factory对象，记录了哪些方法调用需要进行aop
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.primary.large.english.PBaseLargeEnglishActivity", "android.view.View", "v", "", "void"), 267);
    }

    protected RoomBundle getRoomData() {
        return this.roomInterface.getRoomData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied on resume and again on focus regain, so it is restored after
        // the user comes back from another window or dialog.
        applyImmersiveMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyImmersiveMode();
    }
    private void applyImmersiveMode() {
        ImmersiveMode.setImmersiveMode(getWindow().getDecorView());
    }

    protected abstract PresenterHolder getRoomViewBinding();

    @Override
    protected void initRoom() {
        // The episode is registered before super.initRoom runs, and releaseRoom clears it again.
        EpisodeState.setEpisode(roomId, roomInterface.getRoomData().getLiveCategoryName(), roomInterface.getRoomData().isReplayMode());
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", getRoomData().getTeamId())
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .dispatch();
        super.initRoom();
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void initViews() {
        super.initViews();
        // With no episode the activity exits with the reason "episodeNull" and skips the rest of
        // setup, so statusTipHelper and toolbarHelper stay null.
        if (isEpisodeMissing()) {
            onResult("episodeNull",0,null);
            return;
        }
        statusTipHelper = new StatusTipHelper(findViewById(IdRes.live_tip_container));
        View keyNoteBox = findViewById(IdRes.live_keynote_box);
        toolbarHelper = new ToolbarPanel(
                findViewById(IdRes.live_head_bar),
                findViewById(IdRes.live_bottom_bar),
                findViewById(IdRes.live_navbar_bg),
                true
        );
        keyNoteBox.setOnClickListener(new KeynoteBoxClickListener(this));
        // Only live_back gets the activity as its listener, which is why onBackClickAdvice checks
        // for that id.
        ClickBinder.setOnClickListenerByIds(getContentRoot(), new int[]{IdRes.live_back}, this);
        View vHeadBarMenu = findViewById(IdRes.live_header_bar_menu);
        vHeadBarMenu.setOnClickListener(new HeaderMenuClickListener(this));
        // The long-press debug hook on the back button exists only when Config reports test mode.
        if (Config.isTestMode()) {
            ClickBinder.setOnLongClickListenerById(getContentRoot(), IdRes.live_back, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return WebAppDebugHelper.onLongClick(v, PBaseLargeEnglishActivity.this);
                }
            });
        }
    }

    /**
     * Static nested class with an explicit activity reference. A click toggles the toolbar through
     * onToolbarClickAdvice.
     */
    static class KeynoteBoxClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickStaticPart = null;
        final PBaseLargeEnglishActivity activity;

        static {
            Factory factory=new Factory("PBaseLargeEnglishActivity.java",KeynoteBoxClickListener.class);
            //static的Factory对象，记录了哪些方法调用需要进行aop
            clickStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.primary.large.english.PBaseLargeEnglishActivity$1", "android.view.View", "v", "", "void"),138);
        }

        KeynoteBoxClickListener(PBaseLargeEnglishActivity activity) {
            this.activity = activity;
        }

        /**
         * The view and joinPoint parameters are unused here. They exist so the advice takes the
         * same triple that onClick packs.
         */
        static final void onToolbarClickAdvice(KeynoteBoxClickListener listener, View view, JoinPoint joinPoint){
            listener.activity.toolbarHelper.toggle();
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart,this,this,v);
                // aop Logic
                LiveAspect liveAspect=LiveAspect.getInstance();
                // The array order (listener, view, joinPoint) matches the parameter order of
                // onToolbarClickAdvice.
                Object[] args = new Object[]{this,v,joinPoint};
                TrackedClickClosureOne clickClosureOne = new TrackedClickClosureOne(args);
                liveAspect.weaveLive(clickClosureOne.linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow never returns, and the throw keyword only satisfies flow analysis.
                // Checked throwables from the aspect propagate unchanged.
                throw sneakyThrow(throwable);
            }
        }
    }

    static class HeaderMenuClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickStaticPart = null;
        final PBaseLargeEnglishActivity activity;

        static {
            Factory factory=new Factory("PBaseLargeEnglishActivity.java",HeaderMenuClickListener.class);
            //static的Factory对象，记录了哪些方法调用需要进行aop
            clickStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.primary.large.english.PBaseLargeEnglishActivity$2", "android.view.View", "v", "", "void"),149);
        }

        HeaderMenuClickListener(PBaseLargeEnglishActivity activity) {
            this.activity = activity;
        }

        /**
         * Hides the toolbar before showing the slide menu, so the two panels are never open
         * together from this click.
         */
        static final void onMenuClickAdvice(HeaderMenuClickListener listener, View view, JoinPoint joinPoint){
            listener.activity.toolbarHelper.hide();
            listener.activity.getRoomViewBinding().slideMenu.show();
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart,this,this,v);
                // aop Logic
                LiveAspect liveAspect=LiveAspect.getInstance();
                Object[] args = new Object[]{this,v,joinPoint};
                TrackedClickClosureTwo clickClosureTwo = new TrackedClickClosureTwo(args);
                liveAspect.weaveLive(clickClosureTwo.linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    @Deprecated
    private boolean isEpisodeMissing() {
        // An episode counts as missing only when getLiveEpisode returns null.
        return getRoomData().getLiveEpisode() == null;
    }

    @Override
    protected void initModules() {
        // Uses the roomId field, and statusTipHelper comes from initViews, so this method needs
        // initViews to have finished successfully.
        getRoomViewBinding().sysScreenShot.init(this, roomId);
        getRoomViewBinding().statusTip.attach(statusTipHelper);

        SlideMenuModuleView slideMenuModuleView = new SlideMenuModuleView(getContentRoot(), getRoomViewBinding().slideMenu);
        getRoomViewBinding().slideMenu.attach(slideMenuModuleView);
        // Item ids run from 0 to 3. The labels mean discussion area, teacher video, night mode and
        // do-not-disturb during class. The last flag is false for night mode, follows
        // !isReplaySlim for teacher video and follows the active avoid-disturb state for
        // do-not-disturb, and the do-not-disturb item's second argument follows
        // DoNotDisturbManager.isConfigEnabled.
        getRoomViewBinding().slideMenu.init(
                new SlideMenuItem(0, "讨论区", true, true, true),
                new SlideMenuItem(1, "老师视频", true, true, !getRoomData().isReplaySlim()),
                new SlideMenuItem(2, "夜间模式", true, true, false),
                new SlideMenuItem(3, "上课免打扰", DoNotDisturbManager.isConfigEnabled(), true, DoNotDisturbManager.getInstance().isAvoidDisturbActive())
        );

        // toggleChat, noDisturb, screenCapture and teamPK are initialized before their views
        // attach, while slideMenu is attached first and then initialized with its items.
        getRoomViewBinding().toggleChat.init();
        ToggleChatModuleView toggleChatModuleView = new ToggleChatModuleView(getContentRoot(), getRoomViewBinding().toggleChat);
        getRoomViewBinding().toggleChat.attach(toggleChatModuleView);

        EnterRoomViewImpl enterRoomModuleView = new EnterRoomViewImpl((ViewGroup) getContentRoot());
        getRoomViewBinding().getEnterRoomFlowPresenter().attach(enterRoomModuleView);

        EyeShieldModuleView eyeShieldModuleView = new EyeShieldModuleView(getContentRoot());
        getRoomViewBinding().eyeShield.attach(eyeShieldModuleView);

        getRoomViewBinding().noDisturb.init();
        NoDisturbModuleView noDisturbModuleView = new NoDisturbModuleView(this);
        getRoomViewBinding().noDisturb.attach(noDisturbModuleView);

        // Screen capture is initialized with false only for a past replay.
        getRoomViewBinding().screenCapture.init(!getRoomData().isPastReplay());
        ScreenCaptureModuleView screenCaptureModuleView = new ScreenCaptureModuleView(this, getToolbarHelper(), getRoomViewBinding().screenCapture);
        getRoomViewBinding().screenCapture.attach(screenCaptureModuleView);

        getRoomViewBinding().getTeamPKPresenter().init();
        TeamPKView teamPKView = new TeamPKView(getContentRoot(), getRoomViewBinding().getTeamPKPresenter());
        getRoomViewBinding().getTeamPKPresenter().attach(teamPKView);

        LowDiskSpaceViewImpl moduleView = new LowDiskSpaceViewImpl(this);
        getRoomViewBinding().lowDiskSpace.attach(moduleView);
    }

    protected ToolbarPanel getToolbarHelper() {
        return toolbarHelper;
    }

    /**
     * The slide menu gets the first chance at a back press or tap. If it consumes it, nothing else
     * happens.
     */
    private boolean consumeBackPress() {
        return getRoomViewBinding().slideMenu.onBackPress();
    }

    @Override
    protected void releaseRoom() {
        // Teardown runs after super.releaseRoom. It reports leaving do-not-disturb, stops keynote
        // downloads and clears the EpisodeState set in initRoom.
        super.releaseRoom();
        DoNotDisturbManager.getInstance().reportExitAvoidDisturb();
        OnlineKeynoteDownloader.stop();
        EpisodeState.clearEpisode();
    }

    @Override
    public void onBackPressed() {
        if (consumeBackPress()) {
            return;
        }

        // Double-press exit: a press at 10000 ms shows the toast and stores 10000. A second press
        // at 11500 differs by 1500, which is at most 2000, so the room exits. A press at 12500
        // differs by 2500, which shows the toast again and resets the time. A gap of exactly 2000
        // exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(getActivityContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            onResult("backPressed", 0, null);
        }
    }

    /**
     * Every normal exit passes through here. The same reason string goes to the exitRoom log and
     * to the room controller as a command before the activity finishes with the given result.
     */
    protected void onResult(String reason, int resultCode, Intent data) {
        UrlLogFactory.fromUrl("/room/exitRoom")
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .withString("reason", reason)
                .dispatch();
        roomInterface.getRoomController().dispatchCommand(reason);
        finishWithResult(resultCode, data);
    }

    /**
     * Clicks from any view other than live_back are ignored.
     */
    static final void onBackClickAdvice(PBaseLargeEnglishActivity activity, View view, JoinPoint joinPoint){
        if (view.getId() == IdRes.live_back) {
            activity.onResult("backPressed", 0, null);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart,this,this,v);
            // aop Logic
            LiveAspect liveAspect=LiveAspect.getInstance();
            Object[] args = new Object[]{this,v,joinPoint};
            TrackedClickClosureBase closureBase = new TrackedClickClosureBase(args);
            liveAspect.weaveLive(closureBase.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Subclasses can override this to map error codes to different dialog text. The default lookup
     * also uses roomId.
     */
    protected ErrorMessages.ErrorMessage createErrorDialogInfo(int errCode, int detailErrCode) {
        return ErrorMessages.getErrorMessage(errCode, detailErrCode, roomId);
    }

    protected final void showErrorDialog(final int errCode, final int detailErrCode) {
        // Returns early when the activity is finishing. A dialog already on screen is dismissed
        // before the new one replaces the reference.
        if (isFinishing()) {
            // No dialog is created once the activity is finishing, which avoids showing a window
            // for a closing activity.
            return;
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        ErrorMessages.ErrorMessage errorMessage = createErrorDialogInfo(errCode, detailErrCode);

        errorDialog = DialogHelper.createConfirmDialog(this)
                .setDescription(errorMessage.message)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface iDialog) {
                        iDialog.dismiss();
                        perform();
                        return Unit.INSTANCE;
                    }
                }, errorMessage.cancelText)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface iDialog) {
                        iDialog.dismiss();
                        // The two codes are joined with no separator, so errCode 5 and
                        // detailErrCode 12 log as "512".
                        debugLog.info("exitRoom", "errorCode", String.format("%d%d", errCode, detailErrCode), "error", "confirmOnErrorDialog");
                        // The confirm button calls exitActivity, which finishes directly without
                        // going through onResult, so no exitRoom log or controller command is
                        // sent.
                        exitActivity();
                        return Unit.INSTANCE;
                    }
                }, errorMessage.confirmText)
                .create();
        errorDialog.show();
    }

    /**
     * you can override this method to do your own actions before quit room
     */
    protected void exitActivity() {
        finish();
    }

    protected void perform() {

    }

    /**
     * Shared by the gesture event and message 31. It toggles the toolbar only when the slide menu
     * did not consume the tap and initViews created the toolbar helper.
     */
    protected void onSingleTap() {
        if (consumeBackPress()) {
            return;
        }
        if (toolbarHelper != null) {
            toolbarHelper.toggle();
        }
    }

    /**
     * Receives gestures posted on the default EventBus only between onStart and onStop, and only
     * singleTap is acted on.
     */
    @Subscribe
    public void onEvent(BaseFragment.GestureEvent gestureEvent) {
        switch (gestureEvent) {
            case singleTap:
                onSingleTap();
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, both for EventBus and for the
        // do-not-disturb notification observer.
        EventBus.getDefault().register(this);
        NotificationListenerManager.getInstance().addObserver(DoNotDisturbManager.getInstance());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        NotificationListenerManager.getInstance().deleteObserver(DoNotDisturbManager.getInstance());
    }

  @Override
  protected void setupScreenRatio() {
    super.setupScreenRatio();

    // Applies the W17H9 aspect width to this activity, then passes the cached width value to the
    // room controller through sendEvent25.
    AspectRatioHelper.applyAspectWidth(this, AspectRatio.W17H9);
    roomInterface.getRoomController().sendEvent25(getCachedRatioValue());
  }

    protected int getCachedRatioValue() {
        // Computed lazily on first use. If the helper ever returns 0, the value is recomputed on
        // every call.
        if (cachedRatioValue == 0) {
            cachedRatioValue = AspectRatioHelper.getAspectWidth(this, AspectRatio.W17H9);
        }
        return cachedRatioValue;
    }

  @Override
    public void handleMessage(Message msg) {
        // Message code 31 takes the same path as a single-tap gesture, and all other codes are
        // ignored.
        switch (msg.what) {
            case 31:
                onSingleTap();
                break;
            default:
                break;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, and the unchecked cast is erased at
        // runtime, so a checked throwable passes through without being declared or wrapped.
        throw (T) thrown;
    }
}
