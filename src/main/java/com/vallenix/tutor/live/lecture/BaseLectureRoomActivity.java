/*
 * Base activity for a live lecture room. It holds the room's keynote page, stroke pad, chat
 * fragment, status panels and control bars, and implements the presenter callback so
 * BaseLecturePlayPresenter can drive them. Calls such as loadPage, addStrokeBatch, onRecess and
 * onClassEnd are forwarded to KeynoteView, StrokePad, the countdown timers or the shared status
 * container, whose shown layout id is kept in currentStatusLayout so repeat calls do not
 * re-inflate. Views are looked up in onExit, so the keynote, stroke and control-bar methods need
 * it to have run first. onStart/onStop register the EventBus subscribers, and onDestroy releases
 * timers and the phone listener and logs durations.
 */
package com.vallenix.tutor.live.lecture;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.chat.BaseChatFragment;
import com.vallenix.tutor.live.common.helper.DelayedDialogHelper;
import com.vallenix.tutor.live.common.helper.DelayedDialogTask;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.mvp.BaseMVPActivity;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.common.util.TimeUtil;
import com.vallenix.tutor.live.common.util.ToastUtil;
import com.vallenix.tutor.live.data.stroke.StrokeBatch;
import com.vallenix.tutor.live.data.stroke.StrokeEntry;
import com.vallenix.tutor.live.engine.lecture.userdata.UserDataEvent;
import com.vallenix.tutor.live.frog.FrogEpisodeLogger;
import com.vallenix.tutor.live.frog.FrogEvent;
import com.vallenix.tutor.live.frog.FrogFactory;
import com.vallenix.tutor.live.helper.ControlBarHelper;
import com.vallenix.tutor.live.helper.CountdownTimer;
import com.vallenix.tutor.live.helper.ErrorHelper;
import com.vallenix.tutor.live.helper.ImmersiveHelper;
import com.vallenix.tutor.live.helper.ScreenshotHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.ViewStateHelper;
import com.vallenix.tutor.live.keynote.KeynoteEvent;
import com.vallenix.tutor.live.keynote.KeynoteView;
import com.vallenix.tutor.live.tutorial.StrokePad;
import com.vallenix.tutor.live.ui.LectureExerciseRankView;
import com.vallenix.tutor.live.ui.VolumeBar;
import com.vallenix.tutor.live.ui.widget.CountdownView;
import com.vallenix.tutor.live.ui.widget.FixAspectFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLectureRoomActivity extends BaseMVPActivity implements View.OnClickListener,
        ScreenshotHelper.ScreenshotListener, ScreenshotHelper.ScreenshotCompleteListener,
        BaseLecturePlayPresenter.PlayPresenterCallback {
    /**
     * Assigned outside this class; logDuration, the display log and the follow log skip logging
     * when it is null.
     */
    protected FrogEpisodeLogger frogLogger;

    // monitor phone state.
    protected PhoneStateListener phoneStateListener;
    protected TelephonyManager telephonyManager;

    FrogEvent lectureLogger = FrogFactory.create("lecture");


    /**
     * Drives the delayed loading dialog used by showDialog, dismissDialog and dismissTips.
     */
    protected DelayedDialogHelper loadingHelper = new DelayedDialogHelper(this);
    long waitDuration;
    /**
     * chatStartTime of 0 means the chat panel is not being timed; setChatVisible and onDestroy
     * rely on that.
     */
    private long startTime, chatStartTime;
    private long lastBackPressTime = 0;

    // widget
    protected ViewGroup answerReportContainer, exerciseRankContainer;
    ImageView followTeacherButton;
    /**
     * Starts true; the KeynoteEvent handler only logs while it is false.
     */
    boolean keynoteVisible = true;
    ControlBarHelper controlBarHelper;
    CountdownView bottomBarHelper;
    protected StatusTipHelper statusTipHelper;
    private FixAspectFrameLayout keynoteBox;
    private KeynoteView keynoteView;
    private VolumeBar teacherVolumeBar;
    private StrokePad strokePad;


    /**
     * Layout id currently in the status container, or 0 after clearStatusView; the status methods
     * compare against it to skip re-inflating.
     */
    protected int currentStatusLayout;
    private Fragment chatFragment;
    protected View recessView;

    View waitView;

    /**
     * 始终保持4的整数倍。
     */
    private static int minPanelWidth = DensityUtil.dpToPx(160.0F) / 4 * 4;

    private Dialog exitDialog, rankErrorDialog;

    /**
     * Both timers tick every 1000 ms on a Handler made here, which binds to the looper of the
     * thread constructing the activity.
     */
    public BaseLectureRoomActivity() {
        CountdownTimer timer = CountdownTimer.create(new Handler(), new WaitTimerCallback(this));
        timer.interval = 1000L;
        waitTimer = timer;
        CountdownTimer recess = CountdownTimer.create(new Handler(), new RecessTimerCallback(this));
        recess.interval = 1000L;
        recessTimer = recess;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        phoneStateListener = new LecturePhoneStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is kept in a field because the same instance must be passed again with
        // LISTEN_NONE to stop it in onDestroy.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Both clocks start at creation; chatStartTime assumes the chat panel begins open until
        // setChatVisible says otherwise.
        startTime = System.currentTimeMillis();
        chatStartTime = System.currentTimeMillis();
        if (frogLogger != null) {
            frogLogger.extra("episodeId", getEpisodeId()).log("display");
        }
        // Must follow super.onCreate, which is where the layout with the tip container is expected
        // to be set.
        statusTipHelper = new StatusTipHelper(findViewById(LiveResources.id.live_tip_container));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on resume and on every focus change, because dialogs and
        // app switches can bring the system bars back.
        setImmersive();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setImmersive();
    }

    private void setImmersive() {
        ImmersiveHelper.setImmersiveMode(getWindow().getDecorView());
    }

    @Override
    public void onExit() {
        super.onExit();

        // init keynote box
        keynoteBox = (FixAspectFrameLayout) findViewById(LiveResources.id.live_keynote_box);
        keynoteView = (KeynoteView) findViewById(LiveResources.id.live_pdf_view);
        teacherVolumeBar = (VolumeBar) findViewById(LiveResources.id.live_teacher_volume_bar);
        answerReportContainer = (ViewGroup) findViewById(LiveResources.id.live_answer_report_container);
        exerciseRankContainer = (ViewGroup) findViewById(LiveResources.id.live_exercise_rank_container);
        controlBarHelper = new ControlBarHelper(findViewById(LiveResources.id.live_head_bar),
                findViewById(LiveResources.id.live_bottom_bar), true);

        final View screenshotView = findViewById(LiveResources.id.live_screenshot);
        screenshotView.setOnClickListener(new ScreenshotClickListener(this, screenshotView));

        controlBarHelper.setScreenshotView(screenshotView);
        keynoteBox.setOnClickListener(new KeynoteBoxClickListener(this));
        bottomBarHelper = new CountdownView(findViewById(LiveResources.id.live_bottom_bar));
        strokePad = (StrokePad) findViewById(LiveResources.id.live_stroke_view);

        ViewClickHelper.setSelected(findViewById(LiveResources.id.live_message));
        // set backpress button click handler.
        ViewClickHelper.setOnClickListener(rootView, new int[] { LiveResources.id.live_back }, this);

        // With a delegate set, KeynoteView takes its delegate branch and never inflates its own
        // loading view for this room.
        keynoteView.setLoadDialogDelegate(new LoadDialogDelegate(this));

        followTeacherButton = (ImageView) findViewById(LiveResources.id.live_follow_teacher);
        followTeacherButton.setOnClickListener(new FollowTeacherClickListener(this));
        // The follow button's initial selected state arrives later through onFollowTeacher.
        if (getPresenter() != null) {
            getPresenter().queryFollowStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Timers, dialogs and the phone listener are released here; a chat panel still open has
        // its open time logged before the total room duration.
        super.onDestroy();
        if (rankErrorDialog != null) {
            rankErrorDialog.dismiss();
        }
        recessTimer.release();
        waitTimer.release();
        loadingHelper.dismiss();
        if (bottomBarHelper != null) {
            bottomBarHelper.release();
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (chatStartTime != 0) {
            logDuration("chatDuration", chatStartTime);
        }
        logDuration("duration", startTime);
    }

    /**
     * Logs the time elapsed since the given start under the given event name, tagged with the
     * episode id.
     */
    private void logDuration(String type, long time) {
        if (frogLogger != null) {
            frogLogger.extra("episodeId", getEpisodeId()).extra("duration", TimeUtil.elapsedSince(time)).log(type);
        }
    }

    @Override
    public final Bundle getIntentExtras() {
        return getIntent() == null ? null : getIntent().getExtras();
    }

    @Override
    public final void initChatWindow() {
        // Creates the subclass's chat fragment from its class name with an empty bundle, passes it
        // the logger, then swaps it into the chat wrapper. If the transaction throws, the room is
        // exited with reason initChatWindowFail.
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        chatFragment = Fragment.instantiate(this, getChatFragmentClass().getName(), bundle);

        try {
            if (chatFragment != null && chatFragment instanceof BaseChatFragment) {
                ((BaseChatFragment) chatFragment).setFrogLogger(frogLogger);
            }
        } catch (Exception e) {
            // ignore.
        }
        try {
            fm.beginTransaction().replace(LiveResources.id.live_chat_wrapper, chatFragment).commit();
        } catch (Exception e) {
            exitRoom("initChatWindowFail", 0, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Needs two presses within 2000 ms to leave; e.g. presses at t=0 and t=1500 exit, while
        // t=0 and t=2500 only show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(getContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            exitRoom("backPressed", 0, null);
        }
    }

    /**
     * Every exit path logs its reason first; delay is passed to finishDelayed in milliseconds.
     */
    protected void exitRoom(String reason, int delay, Intent intent) {
        lectureLogger.logWithExtra("exitRoom", "reason", reason);
        finishDelayed(delay, intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == LiveResources.id.live_back) {
            exitRoom("backPressed", 0, null);
        }
    }

    @Override
    public final void loadPage(String url, int page, KeynoteView.PageLoadCallback pageLoadCallback) {

        // 先确保keynote view没有disposed
        if (ViewStateHelper.isAlive(keynoteView)) {
            keynoteView.loadPage(url, page, pageLoadCallback);
        }

    }

    @Override
    public final void loadBlankPage(KeynoteView.PageLoadCallback pageLoadCallback) {
        if (ViewStateHelper.isAlive(keynoteView)) {
            keynoteView.loadBlankPage(pageLoadCallback);
        }
    }

    @Override
    public void showCountdown(long total) {
        if (bottomBarHelper != null) {
            bottomBarHelper.show(0L, total);
        }
    }

    @Override
    public void updateCountdown(long cur, long total) {
        if (bottomBarHelper != null) {
            bottomBarHelper.update(cur, total);
        }
    }

    @Override
    public final void onWaitStart(long duration) {
        // 显示开课倒计时
        int layoutId = LiveResources.layout.live_view_room_wait_start;
        if (currentStatusLayout != layoutId) {
            waitView = inflateStatusView(layoutId);
        }
        waitDuration = duration;
        waitTimer.start();
    }

    // 倒计时计时器
    long recessEndTime;
    /**
     * Stopped by inflateStatusView when any other status layout replaces the wait panel.
     */
    CountdownTimer waitTimer;
    CountdownTimer recessTimer;

    @Override
    public final void onRecess(long endTime) {
        int statusId = currentStatusLayout;
        currentStatusLayout = LiveResources.layout.live_view_room_recess;
        ViewGroup statusContainer = (ViewGroup) findViewById(LiveResources.id.live_exception_status_container);
        if (recessView == null) {
            recessView = LayoutInflater.from(this).inflate(currentStatusLayout, statusContainer, false);
        }

        Button recessButton = (Button) recessView.findViewById(LiveResources.id.live_skip_recess);
        onRecessButtonCreated(recessButton);
        if (statusId != currentStatusLayout) {
            statusContainer.removeAllViews();
            statusContainer.addView(recessView);
            ViewClickHelper.show(statusContainer);
        }
        onRecessButtonBound(recessButton);

        recessEndTime = endTime;
        // Under one second left counts as over; e.g. endTime 10500 and current time 10000 gives
        // 500, so the wait-for-teacher text is shown and the recess timer stops.
        if (recessEndTime - getCurrentTime() < 1000L) {
            // 倒计时小于1秒，显示“等待老师上课”。
            ViewClickHelper.setText(recessView, LiveResources.id.live_text,
                    ColorResources.getString(LiveResources.string.live_room_status_wait_teacher_start));
            recessTimer.stop();
        } else {
            recessTimer.start();
        }
    }

    protected abstract long getCurrentTime();

    protected abstract int getEpisodeId();

    protected void onRecessButtonBound(Button btnSkipRecess) {}

    protected void onRecessButtonCreated(Button btnSkipRecess) {}

    @Override
    public void onClassEnd() {
        if (this == null || isFinishing()) {
            return;
        }
        // Shows the end-of-class panel, then leaves the room 3000 ms later.
        int layoutId = LiveResources.layout.live_view_live_end_class;
        if (currentStatusLayout != layoutId) {
            inflateStatusView(layoutId);
        }

        exitRoom("endClass", 3000, null);
    }

    @Override
    public void showErrorDialog(final int errCode, final int subCode) {
        ErrorHelper.ErrorInfo info = ErrorHelper.getErrorInfo(errCode, subCode);
        // At most one error dialog is showing; later errors while it is up are dropped, and only
        // the first one's codes reach ErrorDialogCallback.
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = DialogHelper.showDialog(this, null, info.message,
                    new ErrorDialogCallback(this, errCode, subCode, info), false);
        }

    }


    abstract BaseLecturePlayPresenter getPresenter();

    protected void onLayoutReady() {}

    @Override
    public final void onTeacherAbsence() {
        int layoutId = LiveResources.layout.live_view_room_teacher_absence;
        if (currentStatusLayout != layoutId) {
            inflateStatusView(layoutId);
        }
    }

    @Override
    public final void onTeacherLeave() {
        int layoutId = LiveResources.layout.live_view_room_teacher_leave;
        if (currentStatusLayout != layoutId) {
            inflateStatusView(layoutId);
        }
    }

    @Override
    public final void clearStatusView() {
        currentStatusLayout = 0;
        ViewClickHelper.hide((ViewGroup) findViewById(LiveResources.id.live_exception_status_container));
    }

    @Override
    public void onStatusChanged(int layoutId, boolean textOnly) {}

    @Override
    public void onRoomStatusChanged(int status) {}

    @Override
    public final void clearStrokes() {
        strokePad.clear();
    }


    @Override
    public final void onUserData(UserDataEvent event) {
        strokePad.applyUserData(event);
    }

    @Override
    public final void onKeynoteSizeChanged(int width, int height) {
        keynoteBox.setWidthAndHeight(width, height);
    }

    @Override
    public final void addStrokeBatch(@NonNull StrokeBatch batch) {
        strokePad.addBatch(batch);
    }

    @Override
    public final void addStrokeEntry(@NonNull StrokeEntry entry) {
        strokePad.addEntry(entry);
    }

    private View inflateStatusView(int layoutId) {
        // Replaces whatever the status container holds and records the new id. It returns null
        // without changing anything when the activity is finishing, and stops the wait timer for
        // every layout except the wait panel.
        View v = null;
        if (this != null && !isFinishing()) {
            if (layoutId != LiveResources.layout.live_view_room_wait_start) {
                waitTimer.stop();
            }
            currentStatusLayout = layoutId;
            ViewGroup container = (ViewGroup) findViewById(LiveResources.id.live_exception_status_container);
            container.removeAllViews();
            v = LayoutInflater.from(this).inflate(layoutId, container, false);
            container.addView(v);
            ViewClickHelper.show(container);
        }
        return v;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public final Dialog showDialog(String title, String message) {
        // Any earlier dialog is dismissed, then a DelayedDialogTask is posted 250 ms later. The
        // return is null because no dialog exists yet when this returns.
        this.loadingHelper.dismiss();
        loadingHelper.pendingTask = new DelayedDialogTask(loadingHelper, title, message);
        loadingHelper.handler.postDelayed(loadingHelper.pendingTask, 250);
        return null;
    }

    @Override
    public final void dismissDialog() {
        loadingHelper.dismiss();
    }

    @Override
    public final void dismissTips() {
        // Also dismisses the status tip, unlike dismissDialog.
        loadingHelper.dismiss();

        if (statusTipHelper != null) {
            statusTipHelper.dismiss();
        }
    }

    protected abstract Class getChatFragmentClass();

    // toggle bars
    public final void toggleControls() {
        if (controlBarHelper != null) {
            controlBarHelper.toggle();
        }
    }

    @Subscribe
    public void onEvent(BaseChatFragment.GestureEvent gesture) {
        switch (gesture) {
            case singleTap:
                toggleControls();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // toggle chat view
    public void setChatVisible(boolean show, boolean isLargeMode) {
        View chatContainer = findViewById(LiveResources.id.live_chat_wrapper);
        final boolean isVisible = chatContainer.getVisibility() == View.VISIBLE;
        if (show != isVisible) {
            if (getPresenter() != null) {
                getPresenter().onChatVisibilityChanged(show);
            }
        }
        View msgButton = findViewById(LiveResources.id.live_message);
        msgButton.setSelected(show);
        msgButton.setVisibility((show || isLargeMode) ? View.VISIBLE : View.GONE);
        findViewById(LiveResources.id.live_audio_video_ctrl).setVisibility(show ? View.VISIBLE : View.GONE);
        chatContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // Opening restarts the chat clock; closing logs the open time and zeroes it so the same
        // span is not logged again.
        if (show) {
            chatStartTime = System.currentTimeMillis();
        } else if (chatStartTime != 0) {
            logDuration("chatDuration", chatStartTime);
            chatStartTime = 0;
        }


    }

    @Override
    public final void onFollowFailed(boolean follow) {
        ToastUtil.show(this, follow ? "关注老师失败" : "取消关注失败");
    }

    @Override
    public final void onFollowTeacher(boolean follow, boolean actionDone) {
        // The button mirrors the follow state on every call; the toast and log appear only when
        // actionDone reports a completed user action.
        followTeacherButton.setSelected(follow);
        if (actionDone) {
            ToastUtil.show(this, follow ? "关注老师成功" : "取消关注成功");
            if (follow && frogLogger != null) {
                frogLogger.extra("episodeId", getEpisodeId()).log("followTeacher");
            }
        }
    }

    @Override
    public final void setTeacherVolume(int volume) {
        if (teacherVolumeBar != null) {
            teacherVolumeBar.setVolume(volume);
        }
    }

    @Override
    public final void onScreenshot(String path) {
        // Forces the head bar, bottom bar and screenshot button visible, reports 0 (View.VISIBLE)
        // to the bar listener and restarts auto-hide before showing the result.
        controlBarHelper.headBar.setVisibility(View.VISIBLE);
        controlBarHelper.bottomBar.setVisibility(View.VISIBLE);
        if (controlBarHelper.screenshotView != null) {
            controlBarHelper.screenshotView.setVisibility(View.VISIBLE);
        }
        if (controlBarHelper.listener != null) {
            controlBarHelper.listener.onVisibilityChanged(0);
        }
        controlBarHelper.resetAutoHide();
        if (path != null) {
            ScreenshotHelper.addToGallery(this, path);
            ToastUtil.show(this, "截图成功，请到图库中查看");
        } else {
            ToastUtil.show(this, "截图失败");
        }
    }

    /**
     * 0 means not computed yet; the first getPanelWidth call fills it for the activity's lifetime.
     */
    private int cachedPanelWidth;

    protected final int getPanelWidth() {
        if (cachedPanelWidth == 0) {
            int screenWidth = DensityUtil.getScreenWidth();
            int screenHeight = DensityUtil.getScreenHeight();

            // From API 17, getRealMetrics gives the full display size including system
            // decorations, replacing the DensityUtil values.
            if (Build.VERSION.SDK_INT >= 17) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }

            // The panel gets what is left beside a 4:3 page at full height, but never less than
            // minPanelWidth. E.g. 2400x1080 gives 2400 - 1440 = 960. minPanelWidth is the 160 dp
            // size rounded down to a multiple of 4, e.g. 422 px becomes 420.
            int panelWidth = screenWidth - screenHeight * 4 / 3;
            cachedPanelWidth = panelWidth < minPanelWidth ? minPanelWidth : panelWidth;
        }
        return cachedPanelWidth;
    }


    @Override
    public final void setExerciseRank(InClassExerciseRank rankData) {
        exerciseRankContainer.setVisibility(View.VISIBLE);
        if (exerciseRankView == null) {
            exerciseRankView = new LectureExerciseRankView(getContext());
        }
        // The rank view is created once and re-added only when it is not already the container's
        // first child.
        if (exerciseRankContainer.getChildAt(0) != exerciseRankView) {
            exerciseRankContainer.removeAllViews();
            exerciseRankContainer.addView(exerciseRankView);
        }
        exerciseRankView.setData(rankData);
    }

    private LectureExerciseRankView exerciseRankView;

    @Override
    public final void hideExerciseRank() {
        exerciseRankContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showRankError() {
        // Created once with a retry listener, then reshown on later failures if it is not already
        // visible.
        if (rankErrorDialog == null) {
            rankErrorDialog = DialogHelper.showDialog(this, null,
                    "请求测验排行失败,请稍后重试,多次重试仍然失败请联系客服", new RankErrorRetryListener(this), true);
        }
        if (!rankErrorDialog.isShowing()) {
            rankErrorDialog.show();
        }
    }

    @Subscribe
    public void onEvent(KeynoteEvent event) {
        // Logs keynote download and render milestones only while the room is active and
        // keynoteVisible is false. Types 0 and 1 log download begin and end, and only when the
        // event's resourceId equals the presenter's current keynote url. Types 2 and 3, posted by
        // KeynoteView around a decode, log render begin and end with the current keynote url.
        if (isActive() && !keynoteVisible) {
            switch (event.type) {
                case 0:
                    if (event.resourceId != null && event.resourceId.equals(getPresenter().getCurrentKeynoteUrl())) {
                        frogLogger.extra("episodeId", getEpisodeId()).extra("pdfUrl", event.pdfUrl)
                                .logAt("beginNAKeynote", "beginPdfDownload");
                    }
                    break;
                case 1:
                    if (event.resourceId != null && event.resourceId.equals(getPresenter().getCurrentKeynoteUrl())) {
                        frogLogger.extra("episodeId", getEpisodeId()).extra("pdfUrl", event.pdfUrl)
                                .extra("code", event.code).logAt("beginNAKeynote", "endPdfDownload");
                    }
                    break;
                case 2:
                    frogLogger.extra("episodeId", getEpisodeId()).extra("resourceId", getPresenter().getCurrentKeynoteUrl())
                            .logAt("beginNAKeynote", "beginPdfRender");
                    break;
                case 3:
                    frogLogger.extra("episodeId", getEpisodeId()).extra("resourceId", getPresenter().getCurrentKeynoteUrl())
                            .extra("code", event.code).logAt("beginNAKeynote", "endPdfRender");
                    break;
                default:
                    break;
            }
        }
    }

    abstract boolean isActive();

    protected abstract void onEnterRoom();

    protected abstract void onExitRoom();

    protected abstract void onReleaseRoom();
}
