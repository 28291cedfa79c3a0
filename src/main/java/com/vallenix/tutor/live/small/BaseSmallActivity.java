/*
 * Base screen for a small-class live lesson: subclasses supply the episode, presenter, chat
 * fragment and the three lifecycle hooks, and this class binds the keynote, stroke pad, volume bar
 * and status overlays and sends presenter callbacks into them. onCreate starts a call-state
 * listener and logs a display event. onExit, after its super call, looks up the views and sizes
 * the volume column. onStart and onStop pair the EventBus registration, and onDestroy releases
 * timers, stops the phone listener and logs the duration. Overlays go through showState, which
 * keeps one layout at a time in exceptionContainer above the hidden keynote, and each exit path
 * shown here ends in exitRoom.
 */
package com.vallenix.tutor.live.small;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.util.TimeUtil;
import com.vallenix.tutor.live.common.util.ToastUtil;
import com.vallenix.tutor.live.common.mvp.BaseMVPActivity;
import com.vallenix.tutor.live.data.stroke.StrokeBatch;
import com.vallenix.tutor.live.data.stroke.StrokeEntry;
import com.vallenix.tutor.live.engine.small.userdata.SmallUserData;
import com.vallenix.tutor.live.frog.FrogEpisodeLogger;
import com.vallenix.tutor.live.frog.FrogEvent;
import com.vallenix.tutor.live.frog.FrogFactory;
import com.vallenix.tutor.live.helper.ErrorHelper;
import com.vallenix.tutor.live.helper.ImmersiveHelper;
import com.vallenix.tutor.live.helper.ScreenshotHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.ViewStateHelper;
import com.vallenix.tutor.live.keynote.KeynoteView;
import com.vallenix.tutor.live.tutorial.StrokePad;
import com.vallenix.tutor.live.ui.RecessView;
import com.vallenix.tutor.live.ui.VolumeBar;
import com.vallenix.tutor.live.ui.WaitStartView;
import com.vallenix.tutor.live.ui.widget.FixAspectFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseSmallActivity extends BaseMVPActivity implements
        View.OnClickListener, ScreenshotHelper.ScreenshotListener,
        ScreenshotHelper.ScreenshotCompleteListener, LivePresenter.Callback, LiveView.Callback {

    /**
     * Registered in onCreate and switched to LISTEN_NONE in onDestroy together with
     * phoneStateListener, so both fields must keep the same instances for the whole lifetime.
     */
    @NonNull protected TelephonyManager telephonyManager;
    @NonNull protected PhoneStateListener phoneStateListener;
    /**
     * Optional; when it is null, the display and duration events are skipped.
     */
    @Nullable protected FrogEpisodeLogger frogEventLogger;
    FrogEvent frogPageLogger = FrogFactory.create("small");
    /**
     * Set in onCreate and used in onDestroy as the start point of the logged duration.
     */
    private long startTime;

    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 is far above 2000.
     */
    private long lastBackPressTime = 0;

    private ViewGroup exceptionContainer;
    private KeynoteView keynoteView;
    private StrokePad strokePad;
    private FixAspectFrameLayout keynoteBox;
    private VolumeBar volumeBar;
    private Dialog dialog;
    private RecessView recessView;
    private WaitStartView waitStartView;

    /**
     * 0 means live content is showing. Otherwise it holds the layout id last passed to showState,
     * so the same overlay is not rebuilt twice.
     */
    private int currentState = 0;

    /**
     * Created only in onExit; hideBars, getBarController and onScreenshotTaken assume that has
     * already run.
     */
    protected BarController barController;
    protected StatusTipHelper statusTipHelper;

    protected abstract void onPrepareLive();

    protected abstract void onRunLive();

    protected abstract void onFinishLive();

    protected abstract int getEpisodeId();

    @Nullable protected abstract Episode getEpisode();

    @NonNull protected abstract BaseSmallChatFragment getChatFragment();

    public abstract LivePresenter getLivePresenter();

    @Override
    public final Bundle getExtras2() {
        return getIntent() == null ? null : getIntent().getExtras();
    }

    @Override
    public void initChatWindow() {
        // The fragment gets the event logger before it is attached. If the replace or commit
        // throws, the room is left at once with reason "initChatWindowFail".
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (getChatFragment() != null) {
            getChatFragment().setFrogLogger(frogEventLogger);// 给聊天页面打引用。
        }
        try {
            fragmentManager.beginTransaction().replace(LiveResources.id.live_chat_wrapper, getChatFragment()).commit();
        } catch (Exception e) {
            exitRoom("initChatWindowFail", 0, null);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneStateListener = new PhoneStateHandler(this);
        // The call-state listener is registered first thing after super, and onDestroy removes it
        // with the same listener.
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // 监视拨号
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        startTime = System.currentTimeMillis();
        if (frogEventLogger != null) {
            frogEventLogger.extra("episodeId", getEpisodeId())
                           .extra("userId", LiveAndroid.getAccount().getUserId())
                           .log("display");
        }
        // The tip container must already be in the layout when this runs.
        statusTipHelper = new StatusTipHelper(findViewById(LiveResources.id.live_tip_container));
    }

    @Override
    public void onResume() {
        super.onResume();

        // 屏幕常亮
        final View decorView = getWindow().getDecorView();
        // Keep-screen-on and immersive mode are applied again on every resume, not once at
        // creation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersiveHelper.setImmersiveMode(decorView);
    }

    @Override
    public void onExit() {
        super.onExit();
        // Without an episode, the room is left before any view is bound, so every view field stays
        // null.
        if (getLivePresenter().getEpisode() == null) {
            exitRoom("episodeNull", 0, null);
            return;
        }

        keynoteBox = (FixAspectFrameLayout) findViewById(LiveResources.id.live_keynote_box);
        keynoteView = (KeynoteView) findViewById(LiveResources.id.live_pdf_view);
        exceptionContainer = (ViewGroup) findViewById(LiveResources.id.live_exception_status_container);
        final View screenshotView = findViewById(LiveResources.id.live_screenshot);
        barController = new BarController(findViewById(LiveResources.id.live_head_bar),
                findViewById(LiveResources.id.live_foot_bar),
                screenshotView);

        screenshotView.setOnClickListener(new ScreenshotClickListener(this, screenshotView));

        final TextView teacherName = (TextView) findViewById(LiveResources.id.live_teacher_name);
        LivePresenter presenter = getLivePresenter();
        // The teacher name falls back to an empty string when the episode or its teacher is
        // missing.
        String teacherNickname = "";
        if (presenter.getEpisode() != null && presenter.getEpisode().teacher != null) {
            teacherNickname = presenter.getEpisode().teacher.nickname;
        }
        teacherName.setText(teacherNickname);
        volumeBar = (VolumeBar) findViewById(LiveResources.id.live_teacher_volume_bar);

        final TextView courseName = (TextView) findViewById(LiveResources.id.live_small_course_name);
        courseName.setText(getLivePresenter().getEpisode().getName());

        final View volumeContainer = findViewById(LiveResources.id.live_small_volume_container);
        final ViewGroup.LayoutParams layoutParams = volumeContainer.getLayoutParams();
        // The width is computed once per instance. It is the screen width left after a 4:3 area as
        // tall as the screen, e.g. 1920x1080 gives 1080*4/3 = 1440 and 1920-1440 = 480. Results
        // below minContainerWidth are raised to it. The multiply comes before the divide, so
        // integer division loses only the remainder.
        if (containerWidth == 0) {
            int[] point = { DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight() };
            // 在SDK>=17的设备上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                final DisplayMetrics dm = new DisplayMetrics();
                final WindowManager wm = getWindowManager();
                final Display display = wm.getDefaultDisplay();
                display.getRealMetrics(dm);
                point[0] = dm.widthPixels;
                point[1] = dm.heightPixels;
            }
            int desiredWidth = point[0] - point[1] * 4 / 3;
            desiredWidth = desiredWidth < minContainerWidth ? minContainerWidth : desiredWidth;
            containerWidth = desiredWidth;
        }
        layoutParams.width = containerWidth;
        volumeContainer.setLayoutParams(layoutParams);

        // A single touch listener serves both the exception overlay and the stroke pad.
        final ActivityTouchListener activityTouchListener = new ActivityTouchListener(this);

        // 点击遮罩层
        ViewClickHelper.setOnClickListener(rootView, LiveResources.id.live_exception_status_container, activityTouchListener);
        // 点击返回按钮
        ViewClickHelper.setOnClickListener(rootView, LiveResources.id.live_back, this);

        strokePad = (StrokePad) findViewById(LiveResources.id.live_stroke_view);

        strokePad.setOnClickListener(activityTouchListener);

        keynoteView.setLoadDialogDelegate(new KeynoteLoadDialogDelegate(this));
    }

    @Override
    public void onClick(final View v) {
        // The in-screen back button leaves at once, unlike the system back key, which needs a
        // second press.
        if (v.getId() == LiveResources.id.live_back) {
            exitRoom("backPressed", 0, null);
        }
    }

    @Override
    public final void showKeynoteAt(String ppt, int page, KeynoteView.PageLoadCallback callback) {
        // The call does nothing when the keynote view is not valid. Otherwise the presenter's
        // ready flag is cleared before the new page load starts.
        if (!ViewStateHelper.isViewValid(keynoteView)) {
            return;
        }
        getLivePresenter().setKeynoteReady(false);
        keynoteView.loadPage(ppt, page, callback);
    }

    @Override
    public final void showKeynote(final KeynoteView.PageLoadCallback cb) {
        if (ViewStateHelper.isViewValid(keynoteView)) {
            getLivePresenter().setKeynoteReady(false);
            keynoteView.reloadPage(cb);
        }
    }

    @Override
    public void showConfirmDialog(final int category, final int code) {
        final ErrorHelper.ErrorInfo info = ErrorHelper.getErrorInfo(category, code);
        // Only one error dialog is shown at a time; a new error is ignored while one is still
        // open.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.showDialog(this,
                    null,
                    info.message, new SizeDialogDelegate(this, category, code, info),
                    false);
        }
    }

    @Override
    public final void showTeacherAbsence() {
        showState(LiveResources.layout.live_view_room_teacher_absence);
    }

    @Override
    public final void showWaitStart(final long expectedStartTime) {
        showState(LiveResources.layout.live_view_small_wait_start);
        WaitStartView view = waitStartView;
        view.startTime = expectedStartTime;
        // If the expected start is under a second away or already past, the countdown ends at once
        // instead of the timer starting, e.g. a start time of now+500 ms goes straight to
        // onCountdownFinished.
        if (expectedStartTime - view.getNowTime() < 1000L) {
            view.onCountdownFinished();
        } else {
            view.timer.start();
        }
    }

    @Override
    public final void showLiveContent() {
        // Resetting to 0 makes the next showState call rebuild any overlay, even the one shown
        // last.
        currentState = 0;
        exceptionContainer.setVisibility(View.GONE);
        keynoteView.setVisibility(View.VISIBLE);
        strokePad.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showRecess(final long expectedStartTime) {
        showState(LiveResources.layout.live_view_small_recess);
        RecessView view = recessView;
        view.startTime = expectedStartTime;
        if (expectedStartTime - view.getNowTime() < 1000L) {
            view.onCountdownFinished();
        } else {
            view.timer.start();
        }
    }

    protected void onLiveReady() {
        //预留方法
    }

    @Override
    public final void showTeacherLeave() {
        showState(LiveResources.layout.live_view_room_teacher_leave);
    }

    @Override
    public final void endClass() {
        // A finishing activity skips this, so the end-class overlay and the exit are not repeated.
        // The 3000 ms delay keeps the overlay visible before the screen closes.
        if (this == null || isFinishing()) {
            return;
        }
        showState(LiveResources.layout.live_view_live_end_class);
        exitRoom("endClass", 3000, null);
    }

    /**
     * Swaps the overlay in exceptionContainer and hides the keynote and strokes; calls with the
     * state already shown do nothing.
     */
    private void showState(final int state) {
        if (currentState != state) {
            exceptionContainer.removeAllViews();
            if (state == LiveResources.layout.live_view_small_recess) {
                // The recess and wait views are created once and reused, so their timers can be
                // stopped and released later; other layouts are inflated fresh each time.
                if (recessView == null) {
                    recessView = new RecessView(this);
                }
                exceptionContainer.addView(recessView);
            } else if (state == LiveResources.layout.live_view_small_wait_start) {
                if (waitStartView == null) {
                    waitStartView = new WaitStartView(this);
                }
                exceptionContainer.addView(waitStartView);
            } else {
                View.inflate(this, state, exceptionContainer);
            }

            currentState = state;

            // 若离开 recess 或 wait_start，需要取消定时器
            if (state != LiveResources.layout.live_view_room_recess && recessView != null) {
                recessView.timer.stop();
            }
            if (state != LiveResources.layout.live_view_room_wait_start && waitStartView != null) {
                waitStartView.timer.stop();
            }

            // The keynote and strokes are hidden and the container is brought to the front, so
            // only the overlay gets touches.
            keynoteView.setVisibility(View.GONE);
            strokePad.setVisibility(View.GONE);
            exceptionContainer.setVisibility(View.VISIBLE);
            exceptionContainer.bringToFront();
        }
    }

    @Override
    public final void clearStrokes() {
        strokePad.clear();
    }

    @Override
    public final void onUserData(final SmallUserData userData) {
        strokePad.applyUserData(userData);
    }

    @Override
    public final void setKeynoteSize(final int w, final int h) {
        keynoteBox.setWidthAndHeight(w, h);
    }

    @Override
    public final void drawStrokeBatch(@NonNull final StrokeBatch strokes) {
        strokePad.drawBatch(strokes);
    }

    @Override
    public final void drawStrokeEvent(@NonNull StrokeEntry entry) {
        strokePad.drawEntry(entry);
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    public final void hideBars() {
        barController.hide();
    }

	public final BarController getBarController() {
		return barController;
	}

	/**
	 * A single tap in the chat fragment hides the bars. It arrives only between onStart and
	 * onStop, while this activity is on EventBus.
	 */
	@Subscribe
    public void onEvent(final BaseSmallChatFragment.GestureEvent event) {
        switch (event) {
            case singleTap:
                hideBars();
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
    public final void setVolumeLevel(final int value) {
        this.volumeBar.setVolume(value);
    }

    @Override
    public final void onScreenshotTaken(String filepath) {
        // Both bars are shown again whether the screenshot worked or not; a null path means it
        // failed.
        barController.showHeadBar();
        barController.showFootBar();
		if (filepath != null) {
			ScreenshotHelper.addToGallery(this, filepath);
			ToastUtil.show(this, "截图成功，请到图库中查看");
		} else {
			ToastUtil.show(this, "截图失败");
		}
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first leaves the room. E.g. a press at 10000 shows
        // the toast, a press at 11500 exits, and one at 12500 would instead show the toast again
        // and start a new window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.show(getContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            exitRoom("backPressed", 0, null);
        }
    }

    /**
     * The reason is logged on the page logger before finishDelayed closes the screen after
     * delayInMillis and hands over the result intent.
     */
    protected void exitRoom(final String reason, final int delayInMillis, final Intent result) {
        frogPageLogger.logEvent("exitRoom", "reason", reason);

        finishDelayed(delayInMillis, result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are released here rather than in onStop, since both overlay views live until the
        // activity is destroyed.
        if (recessView != null) {
            recessView.timer.release();
        }
        if (waitStartView != null) {
            waitStartView.timer.release();
        }
        releaseResources();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The duration is measured from the onCreate timestamp to now.
        long dur = startTime;
        if (frogEventLogger != null) {
            frogEventLogger.extra("episodeId", getEpisodeId())
                           .extra("userId", LiveAndroid.getAccount().getUserId())
                           .extra("duration", TimeUtil.durationSince(dur))
                           .log("duration");
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public Dialog createDialog(final String title, final String message) {
        return null;
    }

    /**
     * 0 means not yet computed; onExit fills it once per instance.
     */
    private int containerWidth = 0;
    /**
     * 160 dp in pixels, rounded down to a multiple of 4, e.g. 426 becomes 424.
     */
    private static int minContainerWidth = DensityUtil.dp2px(160.0F) / 4 * 4;

}
