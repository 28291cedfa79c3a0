/*
 * Runs the screen for a live one-to-one tutorial room. It joins the room through a
 * LiveEngineController, draws the lecture keynote with its strokes, shows the teacher's camera in
 * a small draggable window and drives in-class exercises on the exercise bar. Room messages arrive
 * in onUserData and go first to RoomState. The switch there then updates the keynote manager,
 * exercise bar, video window and class clock for each message type. Student actions such as page
 * turns, strokes and answers go back as user data through the same controller, and some answers
 * are also posted to TutorialExerciseApi. The controller, keynote manager and room state are
 * shared fields: the first two are created lazily and all are released or reset in onDestroy.
 */
package com.vallenix.tutor.live.tutorial;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.common.base.BaseActivity;
import com.vallenix.tutor.live.common.log.LiveCommonHelper;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.DialogBuilder;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.data.question.Accessory;
import com.vallenix.tutor.live.data.question.ChoiceAnswer;
import com.vallenix.tutor.live.data.question.Exercise;
import com.vallenix.tutor.live.data.question.OptionAccessory;
import com.vallenix.tutor.live.data.question.RichOptionAccessory;
import com.vallenix.tutor.live.data.question.UserAnswer;
import com.vallenix.tutor.live.data.question.solution.QuestionWithSolution;
import com.vallenix.tutor.live.data.quiz.LiveQuizAnswerReport;
import com.vallenix.tutor.live.data.stroke.Stroke;
import com.vallenix.tutor.live.engine.AVServiceStatus;
import com.vallenix.tutor.live.engine.ControllerCallback;
import com.vallenix.tutor.live.engine.DefaultLiveEngineController;
import com.vallenix.tutor.live.engine.LiveEngineController;
import com.vallenix.tutor.live.engine.NetworkQos;
import com.vallenix.tutor.live.engine.Ticket;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.media.MicStateManager;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.InsertPageAfterUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.MembershipUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.PageToUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.RoomInfoUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.SendAnswerUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.StopSendUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.StrokeUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.UpdateSectionResultUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.UpdateSectionUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynoteSection;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.QuestionSection;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.SectionPage;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLogger2;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.FrogTrackerFactory;
import com.vallenix.tutor.live.helper.ActivityRouter;
import com.vallenix.tutor.live.helper.BarVisibilityHelper;
import com.vallenix.tutor.live.helper.ErrorHelper;
import com.vallenix.tutor.live.helper.ImmersiveModeHelper;
import com.vallenix.tutor.live.helper.LiveEngineHelper;
import com.vallenix.tutor.live.helper.LoadingHelper;
import com.vallenix.tutor.live.helper.NetworkStatusCheckHelper;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.vallenix.tutor.live.helper.QClosure3;
import com.vallenix.tutor.live.helper.TicketHelper;
import com.vallenix.tutor.live.module.episode.EpisodeTracker;
import com.vallenix.tutor.live.module.eyeshield.EyeshieldHelper;
import com.vallenix.tutor.live.module.keynote.ui.KeynoteView;
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager;
import com.vallenix.tutor.live.module.notification.NotificationObservable;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.api.TutorialExerciseApi;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.C2Closure;
import com.vallenix.tutor.live.ui.widget.C2Closure2;
import com.vallenix.tutor.live.ui.widget.C2Closure3;
import com.vallenix.tutor.live.ui.widget.C2Closure4;
import com.vallenix.tutor.live.ui.widget.C2Closure5;
import com.vallenix.tutor.live.ui.widget.ExerciseBarView;
import com.bramenia.android.common.dialog.DialogExtensions;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.DensityUtil;
import com.bramenia.android.common.util.ListUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.videoengine.ViERenderer;

import retrofit2.Call;

/**
 * The activity is itself the engine callback, the stroke callback, both keynote page listeners and
 * the exercise bar's action listener. Those parts of the UI and engine therefore call straight
 * back into the methods below rather than into separate objects.
 */
public class LivePlayActivity extends BaseActivity
        implements View.OnClickListener, ControllerCallback,
        KeynoteView.OnPageShowListener,
        IStrokeCallBack,
        KeynoteManager.PageShowListener,
        ExerciseBarView.ActionListener {

    /**
     * Tracker created in onCreate. It logs the display event and is also handed to the
     * do-not-disturb manager, so it must exist before DoNotDisturbManager is configured.
     */
    private FrogLogger2 frogTracker;

    protected FrameLayout keynoteContainer = null;
    protected KeynoteView keynoteView = null;

    /**
     * Created when the field is initialised, so it can be used from the very start of onCreate to
     * log lifecycle steps, user actions and engine traces.
     */
    FrogLogger liveLogger = FrogLoggerFactory.create("liveInfo");

    protected View container;
    protected ViewGroup remoteVideoContainer;
    protected View headBar;
    protected View bottomBar;
    protected ExerciseBarView exerciseBar;

    protected StrokeView strokeView;
    protected ViewGroup exceptionStatusContainer;
    protected BarVisibilityHelper barController;

    /**
     * Stays null until access$4600 creates it. Until then there is no room connection, which is
     * why most engine calls in this class check it first.
     */
    protected LiveEngineController engineController;
    /**
     * Built from the episode in onCreate. A null ticket finishes the activity at once, and its
     * teacherId selects the remote stream to start or stop.
     */
    protected Ticket ticket;

    protected Episode episode;
    protected Dialog connectingDialog;
    /**
     * Created in onCreate and fed every room message. It holds teacher presence, camera state,
     * room info and exercise state, which the camera status text, page controls and exercise bar
     * all read.
     */
    protected RoomState roomState;
    private Dialog submitDialog;
    protected EyeshieldHelper eyeshieldHelper;
    /**
     * Created on the first room-info message that carries keynote info and only updated after
     * that. Until then it is null, so message handlers that touch it check for null.
     */
    protected KeynoteManager keynoteManager;
    /**
     * Kept so that a second engine error while the dialog is still showing does not stack another
     * dialog on top of it.
     */
    private Dialog errorDialog;
    private View videoToggleButton;
    /**
     * The video render view is created on the first showSmallVideo call and then reused for every
     * later start of the teacher's stream.
     */
    private View videoRenderer;
    /**
     * True from the moment openCamera pauses local media until resumeVideoSending resumes it. The
     * flag stops media from being paused twice or resumed when it was never paused.
     */
    private boolean cameraOpened;

    /**
     * Created lazily on the first QoS report. TCP and UDP state callbacks that arrive before then
     * are ignored.
     */
    private NetworkStatusCheckHelper networkStatusHelper;
    private LoadingHelper loadingHelper;
    /* -------------------------- lifecycle methods -------------------------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The aspect ratio is static and shared by every KeynoteView. It is set to 16:9 before any
        // view is built here and set back to 4:3 in onDestroy.
        KeynoteView.aspectRatio = 16.0 / 9;

        frogTracker = FrogTrackerFactory.create("1v1Live");
        liveLogger.info("liveLifeCycle", "onCreate", "begin");
        super.onCreate(savedInstanceState);

        setContentView(LiveResourceIds.Layouts.live_activity_live);

        // Initialises the shared mic state manager. The matching release is in onDestroy.
        MicStateManager.getInstance().init(this, 0, 2);

        // find cached views
        container = findViewById(LiveResourceIds.ViewIds.live_container);
        videoToggleButton = findViewById(LiveResourceIds.ViewIds.live_toggle_video);
        // The toggle starts unselected, so the teacher's video window stays hidden until the
        // student opens it. onConnected, onRestart and the membership and video messages all check
        // this selected state.
        videoToggleButton.setSelected(false);
        remoteVideoContainer = (ViewGroup) findViewById(LiveResourceIds.ViewIds.live_remote_video_container);
        keynoteContainer = (FrameLayout) findViewById(LiveResourceIds.ViewIds.live_keynote_container);
        strokeView = (StrokeView) findViewById(LiveResourceIds.ViewIds.live_stroke_view);
        exceptionStatusContainer = (ViewGroup) findViewById(LiveResourceIds.ViewIds.live_exception_status_container);
        headBar = findViewById(LiveResourceIds.ViewIds.live_head_bar);
        bottomBar = findViewById(LiveResourceIds.ViewIds.live_bottom_bar);

        // parse params
        episode = (Episode) getIntent().getSerializableExtra("liveEpisode");
        ticket = TicketHelper.createTicket(episode);
        // With no ticket the activity finishes before any listener, helper or engine is set up.
        // onDestroy copes with this because the controller and keynote manager are still null.
        if (ticket == null) {
            finish();
            return;
        }

        // page title
        ViewClickHelper.setText(container, LiveResourceIds.ViewIds.live_course_desc, episode.joinTitle());

        if (remoteVideoContainer != null) {
            // Makes the remote video window draggable. The window's position is kept in its margin
            // layout params; see dragTouchListener.
            remoteVideoContainer.setOnTouchListener(dragTouchListener);
        }

        barController = new BarVisibilityHelper(headBar, bottomBar,
                findViewById(LiveResourceIds.ViewIds.live_navbar_bg), true);

        // The exercise bar is tied to this episode. Its page-up, page-down and submit actions come
        // back to onPageUp, onPageDown and onSubmitQuestion.
        exerciseBar = new ExerciseBarView(findViewById(LiveResourceIds.ViewIds.live_exercise_bar), episode.id);
        exerciseBar.actionListener = this;

        TipRetryView.TipRetryBundle retryBundle = TipRetryView.TipRetryBundle
                .create()
                .setTip(ResourceUtils.getString(LiveResourceIds.Strings.live_quiz_retry_tip))
                .setRetryListener(new LivePlayActivityClosure6(this));
        exerciseBar.tipRetryView.setBundle(retryBundle);

        // The room state gets the episode and the bar helper so it can show status views and
        // change the bars itself when it handles room messages.
        roomState = RoomState.create(exceptionStatusContainer, getLayoutInflater());
        roomState.episode = episode;
        roomState.barHelper = barController;

        // The loading helper is built only once even if this code runs again, then shown right
        // away.
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper(this, new LivePlayActivityClosure9(this));
        }
        loadingHelper.show(false);

        liveLogger.info("liveLifeCycle", "onCreate", "end");

        // Strokes the student draws are reported through onStrokeAdded, which forwards them to the
        // room and stores them for the current page.
        strokeView.setStrokeCallBack(this);

        // The same click listener instance is set on both the mask and the stroke view.
        LivePlayActivityClosure3 clickListener = new LivePlayActivityClosure3(this);
        findViewById(LiveResourceIds.ViewIds.live_mask).setOnClickListener(clickListener);
        strokeView.setOnClickListener(clickListener);

        frogTracker.extra("episodeId", Integer.valueOf(episode.id)).logEvent(new String[]{"display"});

        // Engine preparation for this episode starts here, with LivePlayActivityClosure8 passed as
        // the callback argument.
        LiveEngineHelper.prepare(episode.id, new LivePlayActivityClosure8(this));

        // Routes the three ids in toggleButtonIds to onClick.
        ViewClickHelper.setClickListeners(getWindow().getDecorView(), toggleButtonIds, this);
        ViewClickHelper.setClickListener(findViewById(LiveResourceIds.ViewIds.live_eyeshield_switch_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barController.hideBars();
                // The eyeshield helper is created on the first tap and bound to the tapped image
                // view. Later taps toggle the same helper.
                if (eyeshieldHelper == null) {
                    eyeshieldHelper = new EyeshieldHelper(activity, (ImageView) v);
                }
                eyeshieldHelper.toggle();
            }
        });

        doNotDisturbView = ((CheckedTextView) findViewById(LiveResourceIds.ViewIds.live_do_not_disturb));
        // The do-not-disturb singleton gets the tracker and episode id before it binds the view.
        // onResume refreshes it and onDestroy releases it.
        DoNotDisturbManager.getInstance().frogLogger = frogTracker;
        DoNotDisturbManager.getInstance().episodeId = episode.id;
        DoNotDisturbManager.bindView(doNotDisturbView);
        EpisodeTracker.onEnter(episode.id);
    }

    @Override
    protected final int getLayoutResId() {
        return LiveResourceIds.Layouts.live_activity_live;
    }

    @Override
    public void onDestroy() {
        // Puts back the 4:3 ratio for other screens that use KeynoteView.
        KeynoteView.aspectRatio = 4.0 / 3;

        liveLogger.info("liveLifeCycle", "onDestroy", "begin");

        // Media is paused and this activity unregistered before the controller is released, so
        // callbacks stop reaching this activity.
        if (engineController != null) {
            engineController.pauseLocalMedia();
            engineController.unregisterCallback(this);
            engineController.release();
        }
        if (keynoteManager != null) {
            keynoteManager.release();
        }

        if (loadingHelper != null) {
            loadingHelper.destroy();
        }

        MicStateManager.getInstance().release();

        super.onDestroy();
        liveLogger.info("liveLifeCycle", "onDestroy", "end");

        // The episode can be null here because onCreate may have finished early.
        if (episode != null) {
            EpisodeTracker.onExit(episode.id);
        }
        DoNotDisturbManager.getInstance().release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus registration lasts only while the activity is started, so onRecordError
        // receives events only between onStart and onStop.
        EventBus.getDefault().register(this);
        NotificationObservable.getInstance().addObserver(DoNotDisturbManager.getInstance());
    }

    @Override
    protected void onStop() {
        liveLogger.info("liveLifeCycle", "onStop", "begin");
        super.onStop();
        EventBus.getDefault().unregister(this);
        NotificationObservable.getInstance().deleteObserver(DoNotDisturbManager.getInstance());
        // The teacher's stream is stopped and the window hidden while the activity is not visible.
        // onRestart shows it again if the toggle is still selected.
        if (engineController != null) {
            hideRemoteVideo();
        }
        liveLogger.info("liveLifeCycle", "onStop", "end");
    }

    @Override
    protected void onRestart() {
        liveLogger.info("liveLifeCycle", "onRestart", "begin");
        super.onRestart();
        // showSmallVideo(true) also clears any drag offset. resumeVideoSending covers the return
        // from the capture screen, and it does nothing unless media was paused by openCamera.
        if (engineController != null && videoToggleButton.isSelected()) {
            showSmallVideo(true);
        }
        resumeVideoSending();
        liveLogger.info("liveLifeCycle", "onRestart", "end");
    }

    @Override
    protected void onResume() {
        liveLogger.info("liveLifeCycle", "onResume", "begin");
        super.onResume();
        // Immersive mode is applied again on every resume and every focus change, not only once.
        applyImmersiveMode();
        DoNotDisturbManager.getInstance().refresh((Checkable) doNotDisturbView);
        liveLogger.info("liveLifeCycle", "onResume", "end");
    }

    @Override
    protected void onPause() {
        liveLogger.info("liveLifeCycle", "onPause", "begin");
        super.onPause();
        liveLogger.info("liveLifeCycle", "onPause", "end");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyImmersiveMode();
    }

    private void applyImmersiveMode() {
        ImmersiveModeHelper.setImmersiveMode(getWindow()
                .getDecorView());
    }

    /**
     * Registers this activity for engine callbacks and then enters the room with the ticket. Both
     * callers pass the engineController field, so the parameter and the field are the same object.
     */
    private void bindController(LiveEngineController engineController) {
        engineController.registerCallback(this);
        this.engineController.enterRoom(ticket);
    }

    /* ---------------------  user actions --------------------------------- */

    /**
     * This view is draggable
     */
    private void showSmallVideo(boolean resetSize) {
        // Does nothing until a controller and the video container both exist.
        if (engineController != null && remoteVideoContainer != null) {
            ViewGroup.LayoutParams layoutParams = remoteVideoContainer.getLayoutParams();
            // The window's height is 30% of the container's shorter side, and its width is height
            // times 4/3. For example, a 1920x1080 container gives a height of 324 and a width of
            // 432.
            layoutParams.height = (int) (Math.min(container.getHeight(), container.getWidth()) * 0.3);
            layoutParams.width = (int) (layoutParams.height * 4.0 / 3);
            remoteVideoContainer.setLayoutParams(layoutParams);
            ViewClickHelper.showView((View) remoteVideoContainer, false);
            FrameLayout innerVideoContainer = (FrameLayout) remoteVideoContainer
                    .findViewById(LiveResourceIds.ViewIds.live_inner_video_container);

            // The renderer is created and added to the inner container only once. Later calls
            // reuse it.
            if (videoRenderer == null) {
                videoRenderer = ViERenderer.CreateRenderer(this);
                innerVideoContainer.addView(videoRenderer);
            }

            // The teacher's stream is started only when the teacher is both in the room and has a
            // camera. Otherwise the window shows the status text set by refreshCameraStatus.
            if (roomState.teacherHasCamera && roomState.teacherInRoom) {
                engineController.startRemoteVideo(ticket.teacherId, 0, videoRenderer);
            }

            // Clearing the margins moves the window back to its layout position and undoes any
            // drag.
            if (resetSize) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) remoteVideoContainer.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                remoteVideoContainer.setLayoutParams(params);
            }

            // This hides the inner video and shows the status text. onVideoKeyframeReceived
            // reverses that once frames actually arrive.
            refreshCameraStatus();
        }
    }

    /**
     * Stops the teacher's stream and hides the window. The window is hidden even when there is no
     * controller.
     */
    private void hideRemoteVideo() {
        if (engineController != null) {
            engineController.stopRemoteVideo(ticket.teacherId, 0);
        }
        ViewClickHelper.hideView(remoteVideoContainer);
    }

    private void resumeVideoSending() {
        // Runs only after openCamera has paused local media. The flag is cleared only once a
        // controller has really resumed.
        if (!cameraOpened) {
            return;
        }
        if (engineController != null) {
            engineController.resumeLocalMedia();
            cameraOpened = false;
        }
    }

    /**
     * The ids whose clicks onClick handles.
     */
    private int[] toggleButtonIds = {
            LiveResourceIds.ViewIds.live_toggle_video,
            LiveResourceIds.ViewIds.live_camera,
            LiveResourceIds.ViewIds.live_back,
    };

    @Override
    public void onClick(View view) {

        // Dispatches on view id. Ids not in the list fall through and do nothing.
        int id = view.getId();
        if (id == LiveResourceIds.ViewIds.live_toggle_video) {
            liveLogger.info("user", "toggleVideo", view.isSelected());
            toggleVideo(view);
            return;
        }

        if (id == LiveResourceIds.ViewIds.live_camera) {
            openCamera();
            return;
        }

        if (id == LiveResourceIds.ViewIds.live_back) {
            liveLogger.info("user", "click", "back");
            onBackPressed();
            return;
        }
    }

    private void openCamera() {
        // Logs whether page turning is allowed at the moment the camera is asked for, or false
        // when there is no room state.
        liveLogger.info("user", "openCamera", roomState != null ? roomState.isPageTurnAllowed() : false);

        if (episode == null) {
            return;
        }

        // Local media is paused once before the capture screen opens. The flag stops a second
        // pause when this method runs again after the permission is granted.
        if (!cameraOpened && engineController != null) {
            engineController.pauseLocalMedia();
            cameraOpened = true;
        }

        // Request code 102 is the one onRequestPermissionsResult checks to run openCamera again or
        // resume media.
        PermissionHelper.requestPermissions(this,
            new String[]{Manifest.permission.CAMERA},
            new PermissionHelper.PermissionCallback() {
                @Override
                public final void onResult() {
                    // With the camera permission, the capture screen opens with request code 128
                    // and a "from" value of 100. onActivityResult resumes local media when the
                    // code is 128.
                    if (PermissionHelper.hasPermissions(LiveAndroid.getContext(),
                            new String[]{Manifest.permission.CAMERA})) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 100);
                        ActivityRouter.open(LivePlayActivity.this,
                                Uri.parse("tutor://capture/episode/" + episode.id),
                                bundle,
                                128);
                    } else {
                        // Without the permission, media paused above is resumed at once and a
                        // permission tip is shown.
                        resumeVideoSending();
                        PermissionHelper.checkRecordPermission(LivePlayActivity.this,
                                ResourceUtils.getString(LiveResourceIds.Strings.live_permission_tutorial_tip_camera));
                    }
                }
            }, 102);
    }

    private CheckedTextView doNotDisturbView;

    /**
     * The window's position is stored as right and bottom margins in its layout params. Only the
     * last touch point is kept in the listener.
     */
    protected View.OnTouchListener dragTouchListener = new View.OnTouchListener() {

        // Screen size is read once, when the listener is created, and used to snap the window to
        // the far edges.
        private int screenWidth = DensityUtil.getScreenWidth();
        private int screenHeight = DensityUtil.getScreenHeight();
        int downX, downY;

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // Margins are read fresh from the layout params on every event, so each move builds on
            // the last one that was applied.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int rightMargin = layoutParams.rightMargin;
            int bottomMargin = layoutParams.bottomMargin;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();

                    new StringBuilder("rigntMargin: ").append(rightMargin).append(", bottomMargin: ")
                            .append(bottomMargin);
                    LiveCommonHelper.debug();
                    break;
                case MotionEvent.ACTION_UP:
                    // Snaps the window within 30 px of the far edge. For example, with screen
                    // width 1080 and view width 300, a right margin between 751 and 809 becomes
                    // 780, and a margin between -29 and 29 becomes 0.
                    if (rightMargin < (screenWidth - view.getWidth()) + 30 && rightMargin > (screenWidth - view.getWidth()) - 30) {
                        rightMargin = screenWidth - view.getWidth();
                    }
                    if (Math.abs(rightMargin) < 30) {
                        rightMargin = 0;
                    }

                    // Bottom margins snap the same way: near 0 to 0, and near screen height minus
                    // view height to exactly that value.
                    if (Math.abs(bottomMargin) < 30) {
                        bottomMargin = 0;
                    }

                    if (bottomMargin < (screenHeight - view.getHeight()) + 30 && bottomMargin > (screenHeight - view.getHeight()) - 30) {
                        bottomMargin = screenHeight - view.getHeight();
                    }

                    // The left and top margins are always set to the negatives of the right and
                    // bottom ones.
                    layoutParams.setMargins(-rightMargin, -bottomMargin, rightMargin, bottomMargin);
                    view.setLayoutParams(layoutParams);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move subtracts the finger's shift from the margins. For example, moving
                    // 20 px right and 10 px down lowers rightMargin by 20 and bottomMargin by 10.
                    int movedX = (int) event.getRawX() - downX;
                    int movedY = (int) event.getRawY() - downY;
                    rightMargin -= movedX;
                    bottomMargin -= movedY;
                    layoutParams.setMargins(-rightMargin, -bottomMargin, rightMargin, bottomMargin);
                    view.setLayoutParams(layoutParams);
                    // The reference point is reset so the next move is measured from this event,
                    // not from the original touch-down.
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    break;
                default:
                    // do nothing
                    break;
            }
            // Every event is consumed, so the window keeps getting the move and up events of the
            // same gesture.
            return true;
        }
    };

    /**
     * The button's selected state is the source of truth for whether the window is open. Opening
     * it resets the window's position, and closing it stops the teacher's stream.
     */
    protected void toggleVideo(View btnShrink) {
        if (!btnShrink.isSelected()) {
            showSmallVideo(true);
            btnShrink.setSelected(true);
        } else {
            btnShrink.setSelected(false);
            hideRemoteVideo();
        }
    }

    protected final void showControls() {
        barController.showBars();
    }

    /**
     * Dismisses the submit dialog and clears the reference, so calling it again, or with no
     * dialog, is harmless.
     */
    protected final void dismissSubmitDialog() {
        if (submitDialog != null) {
            submitDialog.dismiss();
            submitDialog = null;
        }
    }

    private void submitAnswer(final SendAnswerUserData data) {

        // The next page id is taken before anything changes the current page.
        int page = keynoteManager.getNextPageId();
        KeynoteManager manager = keynoteManager;
        // If the current page id is not in the list, indexOf gives -1 and the page at position 0
        // is checked as the next one.
        int index = manager.pageIds.indexOf(manager.getCurrentPageId());
        // the answer goes to the server only when the next page is no longer an exercise page
        boolean isLastQuizSection = true;
        // When the current page is the last one, there is no next page and the flag stays true.
        if (index < manager.pages.size() - 1) {
            KeynotePage nextPage = manager.getPage(manager.pageIds.get(index + 1).intValue());
            if (nextPage != null) {
                KeynoteSectionInfo sectionInfo = manager.getSectionInfo(nextPage.sectionId);
                // The next page belongs to an exercise question section, so the answer is sent to
                // the room and the view moves on instead of submitting.
                if (sectionInfo.section.type
                        == com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.KeynoteSectionType.QUESTION
                        && ((QuestionSection) sectionInfo.section).role
                        == com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.QuestionRole.EXERCISE) {
                    isLastQuizSection = false;
                }
            }
        }
        // Submit branch: a full-screen progress dialog is shown first, replacing any earlier one.
        if (isLastQuizSection) {
            dismissSubmitDialog();
            submitDialog = DialogBuilder.createProgressDialog(this, getString(LiveResourceIds.Strings.live_submitting),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            DialogBuilder.showDialog(submitDialog);

            // Posts all questions the answer manager has collected for the episode. On success the
            // response body is parsed into UpdateSectionUserData and relayed to the room, and the
            // exercise bar is reset.
            TutorialExerciseApi api = new TutorialExerciseApi();
            int episodeId = episode.id;
            AnswerManager answerManager = keynoteManager.getAnswerManager();
            AnswerManager.InClassExercise exercise = new AnswerManager.InClassExercise();
            exercise.questions = answerManager.questions;
            api.service.submitQuestions(episodeId, exercise).enqueue(new ApiCallback() {
                @Override
                public final void onSuccess(Call call, @NonNull Object o) {
                    ResponseBody response = (ResponseBody) o;
                    dismissSubmitDialog();
                    try {
                        UpdateSectionUserData data = new UpdateSectionUserData();
                        data.parse(response.byteStream());
                        engineController.sendUserData(data);
                        exerciseBar.reset();
                        // When the teacher is absent, the exercise status is turned off locally.
                        if (!roomState.teacherInRoom) {
                            roomState.updateExerciseStatus(false);
                        }
                    } catch (IOException e) {
                        dismissSubmitDialog();
                        ToastUtil.showRes(LiveResourceIds.Strings.live_submit_failed);
                        LiveCommonHelper.logException("submitQuestions UpdateSectionUserData ", e);
                    }
                }

                @Override
                public final void onFailure(@NonNull ApiError error) {
                    dismissSubmitDialog();
                    ToastUtil.showRes(LiveResourceIds.Strings.live_submit_failed);
                }
            });
            // The answer is sent to the room right after the request is queued, without waiting
            // for the HTTP result and without turning the page.
            sendAnswerData(data, page, false);
            return;
        }

        // There are more exercise pages, so the answer is sent and the view turns to the next
        // page.
        sendAnswerData(data, page, true);
    }

    /**
     * Sends the answer and, when asked, moves room and view to the first page after the current
     * section.
     */
    private void sendAnswerData(SendAnswerUserData userData, int page, boolean turnToNextPage) {
        try {
            engineController.sendUserData(userData);
            if (turnToNextPage) {
                KeynoteManager manager = keynoteManager;
                int position = manager.pageIds.indexOf(manager.getCurrentPageId());
                // Skips the rest of the current section. For example, with 3 pages in the section
                // and the student on index 0, page is raised by 2. On the section's last page,
                // page is used as given.
                int currentPage = keynoteManager.getSectionPageIndex(position);
                int pageCount = keynoteManager.getSectionPageCount(position);
                if (currentPage < pageCount - 1) {
                    page = page + pageCount - currentPage - 1;
                }
                // The page change goes to the room before the page is shown locally.
                sendPageChange(page);
                keynoteManager.showPage(page, false);
            }
        } catch (IOException e) {
            LiveCommonHelper.logException("sendUserDataFail", e);
        }
    }

    /* ---------------------  engine callback --------------------------------- */

    @Override
    public void onConnected() {
        // After a reconnect the teacher's window is restored if the toggle is on, and its position
        // is reset.
        if (videoToggleButton.isSelected()) {
            showSmallVideo(true);
        }

        if (engineController != null) {
            try {
                // Resumes local media and then sends a StopSendUserData for the VIDEO media type.
                // Any failure is only logged.
                engineController.resumeLocalMedia();
                StopSendUserData req = new StopSendUserData();
                req.setMediaType(CommonEnum.MediaType.VIDEO);
                engineController.sendUserData(req);
            } catch (Exception e) {
                LiveCommonHelper.logException("sendUserDataFail", e);
            }
        }
    }

    @Override
    public void onUserData(Object o) {
        // Every message goes to roomState first, whatever its type, so room state is already
        // updated when the type-specific UI code below runs.
        IUserData userData = (IUserData) o;
        roomState.handleUserData(userData);
        int type = userData.getType();
        List<KeynoteSection> sections = null;
        switch (type) {
            // Type 1 carries a RoomInfoUserData, as the cast shows. It ends the connecting phase
            // and sets up the keynote.
            case 1: {
                RoomInfoUserData roomInfo = (RoomInfoUserData) userData;
                dismissConnectingDialog();
                if (roomInfo == null) {
                    ToastUtil.show("房间还没有创建");
                    finishWithReason("roomUnCreated");
                } else {
                    roomState.episode = episode;
                    roomState.updateRoomInfo(roomInfo);
                    if (roomInfo != null && roomInfo.getKeynoteInfo() != null) {
                        // The keynote view is created only once and fills the keynote container.
                        if (keynoteView == null) {
                            keynoteView = new KeynoteView(this);
                            keynoteContainer.addView(keynoteView);
                            keynoteView.setLayoutParams(new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            keynoteView.setBackgroundColor(ResourceUtils.getColor(LiveResourceIds.Colors.live_background_grey_1));
                        }
                        // The keynote manager is created on the first room info and only updated
                        // on later ones, such as after a reconnect.
                        if (keynoteManager == null) {
                            keynoteManager = KeynoteManager.create(roomInfo, episode, new QClosure3());
                        } else {
                            keynoteManager.updateRoomInfo(roomInfo, episode);
                        }
                        // The listener, the stroke view and the view attachment are set up again
                        // on every room info. Questions are then loaded with no completion
                        // callback.
                        keynoteManager.pageShowListener = this;
                        keynoteManager.strokeStore.strokeView = strokeView;
                        keynoteManager.attach(keynoteView, true, this);
                        keynoteManager.loadQuestions(episode, null);
                    }
                    // Outside an exercise, the exercise bar is cleared.
                    if (!roomState.isExercising()) {
                        exerciseBar.reset();
                    }
                }
                if (roomInfo != null && episode != null) {
                    // With no start time the clock shows zero elapsed. Otherwise elapsed is server
                    // time minus start time, and the total is always episode end minus episode
                    // start.
                    if (roomInfo.getStartTime() <= 0L) {
                        barController.resetClassTime(0L, episode.endTime - episode.startTime);
                    } else {
                        long elapsed = LiveAndroid.getDelegate().getServerTime() - roomInfo.getStartTime();
                        barController.updateClassTime(elapsed, episode.endTime - episode.startTime);
                    }
                }
                // The camera status text depends on room info, so it is refreshed after each room
                // info.
                refreshCameraStatus();
                return;
            }
            case 2: {
                // Whether the current page is an exercise page is worked out before roomState
                // handles the membership change.
                boolean onExercisePage = keynoteManager != null
                        && findExerciseSection(keynoteManager.getPage(keynoteManager.getCurrentPageId())) != null;
                MembershipUserData membership = (MembershipUserData) userData;
                roomState.updateMembership(membership, onExercisePage);
                // If the teacher is in the new membership and the window is open, the stream is
                // restarted. Otherwise rendering stops and the status text is shown.
                if (RoomState.containsUser(episode.teacher.id, membership) && videoToggleButton.isSelected()) {
                    showSmallVideo(true);
                } else {
                    if (engineController != null) {
                        engineController.stopRendering(ticket.teacherId, 0);
                    }
                    refreshCameraStatus();
                }
                // Page controls first follow canTurnPage. Off exercise pages they are then forced
                // on.
                if (roomState.teacherInRoom && keynoteManager != null) {
                    KeynotePage page = keynoteManager.getPage(keynoteManager.getCurrentPageId());
                    barController.setPageControlEnabled(keynoteManager.canTurnPage(page));
                    if (!onExercisePage) {
                        barController.setPageControlEnabled(true);
                    }
                    return;
                }
                break;
            }
            // Refreshes the room status and resets the clock's elapsed time to zero.
            case 3:
                roomState.refreshStatus();
                barController.updateClassTime(0L, episode.endTime - episode.startTime);
                return;
            // Shows the end-of-class view, returns result code 3000 to the caller and finishes.
            case 5:
                roomState.showStatusView(LiveResourceIds.Layouts.live_view_live_end_class);
                setResult(3000);
                finishWithReason("endClass");
                return;
            // A page change pushed by the room closes any open submit dialog before the page is
            // shown.
            case 9: {
                dismissSubmitDialog();
                PageToUserData pageTo = (PageToUserData) userData;
                if (keynoteManager != null) {
                    keynoteManager.showPage(pageTo.getPageId(), false);
                }
                return;
            }
            // A stroke from the room is drawn at once and, when a keynote manager exists, stored
            // under its page so afterPageShow can draw it again later.
            case 10: {
                StrokeUserData strokeData = (StrokeUserData) userData;
                Stroke stroke = new Stroke(strokeData);
                strokeView.addStroke(stroke);
                if (keynoteManager != null) {
                    keynoteManager.strokeStore.addStroke(strokeData.getCurrentPageId(), stroke);
                    return;
                }
                break;
            }
            case 11:
                if (keynoteManager != null) {
                    keynoteManager.insertPage((InsertPageAfterUserData) userData);
                    return;
                }
                break;
            // Marks the exercise as ongoing. The exercise bar is set up when an exercise page is
            // shown.
            case 13:
                if (keynoteManager != null) {
                    keynoteManager.setExerciseStatus(CommonEnum.ExerciseStatus.ON_GOING);
                    return;
                }
                break;
            // Clears collected answers and marks the exercise as over. The bar is reset even
            // without a keynote manager.
            case 15:
                if (keynoteManager != null) {
                    keynoteManager.getAnswerManager().reset();
                    keynoteManager.setExerciseStatus(CommonEnum.ExerciseStatus.AFTER);
                }
                exerciseBar.reset();
                return;
            // Both section-update message kinds replace the keynote sections. Page controls are
            // turned on even when no sections came with the message.
            case 16:
            case 17:
                if (userData instanceof UpdateSectionResultUserData) {
                    sections = ((UpdateSectionResultUserData) userData).getSections();
                } else if (userData instanceof UpdateSectionUserData) {
                    sections = ((UpdateSectionUserData) userData).getSections();
                }
                if (sections != null && keynoteManager != null) {
                    keynoteManager.updateSections(sections);
                }
                barController.setPageControlEnabled(true);
                return;
            // With the window open, the stream is refreshed without resetting its position, so a
            // dragged window stays where it is. Otherwise rendering stops.
            case 18:
            case 22:
                if (videoToggleButton.isSelected()) {
                    showSmallVideo(false);
                    return;
                }
                engineController.stopRendering(ticket.teacherId, 0);
                return;
            // Stops rendering the teacher's stream and shows the status text instead.
            case 19:
            case 23:
                if (engineController != null) {
                    engineController.stopRendering(ticket.teacherId, 0);
                }
                refreshCameraStatus();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterPageShow(String filePath, int page, Rect pageSize, Bitmap bitmap) {
        new StringBuilder("page size ").append(pageSize);
        LiveCommonHelper.debug();
        // Callbacks for a page that is no longer current are ignored, so a slow render cannot put
        // old strokes on the new page.
        if (keynoteManager != null && keynoteManager.isShowingPage(filePath, page)) {
            liveLogger.info("derived", "afterPageShow", bitmap != null, "file", filePath, "page", page, "rect", pageSize);
            KeynotePage keynotePage = keynoteManager.getPage(keynoteManager.getCurrentPageId());
            // The stroke store gets the rendered page rectangle before any strokes are added.
            keynoteManager.strokeStore.setPageRect(pageSize);

            // clear the strokes of the previous page
            StrokeView view = strokeView;
            // Resets the stroke view's state fields directly so none of the previous page's
            // drawing is left, then redraws it empty.
            view.drawing = false;
            view.dirty = true;
            view.erasing = false;
            view.strokes.clear();
            view.path.reset();
            view.points.clear();
            view.strokeIndex = 0;
            view.redraw();

            // Strokes saved with the page come first, then strokes received or drawn for that page
            // during this session. A page with no stored strokes adds an empty list.
            List<Stroke> sections = Stroke.parse(keynotePage.page.strokes);
            strokeView.addStrokes(sections);

            List<Stroke> pageStrokes = keynoteManager.strokeStore.pageStrokes.get(keynotePage.page.id);
            strokeView.addStrokes(pageStrokes == null ? new LinkedList<Stroke>() : pageStrokes);
        }
    }

    @Override
    public void onError(int reason, int subReason) {
        // Any engine error releases the controller before the choice is shown.
        if (engineController != null) {
            engineController.release();
        }
        final ErrorHelper.ErrorInfo errorInfo = ErrorHelper.getErrorInfo(reason, subReason, episode.getId());
        // A new dialog is built only when none is showing, so a burst of errors produces one
        // dialog.
        if (errorDialog == null || !errorDialog.isShowing()) {
            errorDialog = DialogExtensions.withNegativeButton(DialogExtensions.withPositiveButton(DialogBuilder
                    .builder(this)
                    .setMessage(errorInfo.message), new Function1() {
                @Override
                public Object invoke(Object o) {
                    ((DialogInterface) o).dismiss();
                    LivePlayActivity.access$4600(LivePlayActivity.this);
                    return Unit.INSTANCE;
                }
            }, errorInfo.retryText, 4), new Function1() {
                @Override
                public Object invoke(Object o) {
                    ((DialogInterface) o).dismiss();
                    // Quit finishes with both codes joined without a separator. For example,
                    // reason 3 with subReason 12 logs "finishWhenError:312".
                    finishWithReason(String.format("finishWhenError:%d%d", reason, subReason));
                    return Unit.INSTANCE;
                }
            }, errorInfo.quitText, 4).create();
            errorDialog.show();
        }
    }

    @Override
    public void onVideoKeyframeReceived(int sendUserId, int width) {
        LiveCommonHelper.log("onVideoKeyframeReceived");
        if (remoteVideoContainer == null) {
            return;
        }
        View cameraStatus = remoteVideoContainer.findViewById(LiveResourceIds.ViewIds.live_camera_status);
        ViewClickHelper.showView(remoteVideoContainer.findViewById(LiveResourceIds.ViewIds.live_inner_video_container), false);
        ViewClickHelper.hideView(cameraStatus);
    }

    @Override
    public void onEngineTrace(String text, int kind) {
        int episodeId = 0;
        if (episode != null) {
            episodeId = episode.id;
        }
        if (kind == 0) {
            liveLogger.debug("engine", "episodeId", episodeId, "engineTrace", text);
        } else if (kind == 1) {
            liveLogger.error("engine", "episodeId", episodeId, "engineTrace", text);
        } else {
            liveLogger.info("engine", "episodeId", episodeId, "engineTrace", text);
        }
    }

    @Override
    public void onAVServiceStatusChanged(AVServiceStatus status) {
    }

    @Override
    public void onPlayBellEnded(int bellId) {
    }

    @Override
    public void onServerTimestamp(long serverTimestamp) {
    }

    /* ----------------------------- network status -------------------------------------------------------- */

    @Override
    public void onTCPConnected() {
        // TCP connected clears the unstable flag and TCP connecting sets it. Both do nothing
        // before the first QoS report creates the helper.
        if (networkStatusHelper != null) {
            networkStatusHelper.setNetworkUnstable(false);
        }
    }

    @Override
    public void onTCPConnecting() {
        if (networkStatusHelper != null) {
            networkStatusHelper.setNetworkUnstable(true);
        }
    }

    @Override
    public void onUDPConnected() {
        // UDP connection state is tracked separately from the TCP unstable flag.
        if (networkStatusHelper != null) {
            networkStatusHelper.setUdpConnecting(false);
        }
    }

    @Override
    public void onUDPConnecting() {
        if (networkStatusHelper != null) {
            networkStatusHelper.setUdpConnecting(true);
        }
    }

    @Override
    public void onUDPConnecting(int ms) {
        // do nothing
    }

    @Override
    public void onNetworkQosReceived(NetworkQos[] qosArray) {
        if (networkStatusHelper == null) {
            networkStatusHelper = new NetworkStatusCheckHelper(
                    (TextView) findViewById(LiveResourceIds.ViewIds.live_network_status));
        }
        // With no teacher on the episode, teacher id 0 is matched.
        int teacherId = episode.teacher == null ? 0 : episode.teacher.id;
        int userId = LiveAndroid.getDelegate().getUserId();

        // A null or empty array leaves the shown status as it was.
        if (qosArray != null && qosArray.length != 0) {
            boolean userStable = true, teacherStable = true;
            // A score of 60 or more counts as stable. Entries for other users are ignored, and a
            // later entry for the same user overrides an earlier one.
            for (NetworkQos qos : qosArray) {
                GsonHelper.toJson(qos);
                LiveCommonHelper.debug();
                if (qos != null) {
                    if (qos.getUserId() == userId) {
                        userStable = (qos.getScore() >= 60);
                    } else if (qos.getUserId() == teacherId) {
                        teacherStable = (qos.getScore() >= 60);
                    }
                }
            }
            // The student's own network is checked first. For example, student 55 and teacher 80
            // shows unstable, while student 70 and teacher 40 shows teacherUnstable.
            if (!userStable) {
                networkStatusHelper.updateStatus(
                        NetworkStatusCheckHelper.NetworkStatus.unstable);
            } else if (!teacherStable) {
                networkStatusHelper.updateStatus(
                        NetworkStatusCheckHelper.NetworkStatus.teacherUnstable);
            } else {
                networkStatusHelper.updateStatus(
                        NetworkStatusCheckHelper.NetworkStatus.stable);
            }
        }
    }

    /**
     * Always switches the window to its status text. The text is picked by the first check below
     * that matches.
     */
    private void refreshCameraStatus() {
        if (remoteVideoContainer == null) {
            return;
        }

        View cameraStatus = remoteVideoContainer.findViewById(LiveResourceIds.ViewIds.live_camera_status);
        View innerVideoContainer = remoteVideoContainer.findViewById(LiveResourceIds.ViewIds.live_inner_video_container);
        if (cameraStatus == null || innerVideoContainer == null) {
            return;
        }

        // The status view is brought to the front so the text is not hidden by the renderer.
        ViewClickHelper.hideView(innerVideoContainer);
        ViewClickHelper.showView(cameraStatus, false);
        cameraStatus.bringToFront();
        RoomInfoUserData roomInfo = roomState.roomInfo;
        // Before class has started, and while the teacher is absent, the not-arrived string is
        // shown.
        if (roomInfo != null && roomInfo.getStartTime() == 0 && !roomState.teacherInRoom) {
            ViewClickHelper.setText(remoteVideoContainer, LiveResourceIds.ViewIds.live_camera_text,
                    ResourceUtils.getString(LiveResourceIds.Strings.live_teacher_not_come));
            return;
        }
        // When room info names a teacher, the order is: absent, then no camera, then camera not
        // sending, otherwise the loading text.
        if (roomInfo != null && roomInfo.getTeacher() != 0) {
            if (!roomState.teacherInRoom) {
                ViewClickHelper.setText(remoteVideoContainer, LiveResourceIds.ViewIds.live_camera_text, "老师已离开");
                return;
            }
            if (!roomState.teacherHasCamera) {
                ViewClickHelper.setText(remoteVideoContainer, LiveResourceIds.ViewIds.live_camera_text, "老师没有摄像头");
                return;
            }
            if (!(roomState.roomInfo != null ? roomState.roomInfo.isTeacherVideoSending() : false)) {
                ViewClickHelper.setText(remoteVideoContainer, LiveResourceIds.ViewIds.live_camera_text, "老师未开启摄像头");
                return;
            }
            ViewClickHelper.setText(remoteVideoContainer, LiveResourceIds.ViewIds.live_camera_text, "视频加载中");
        } else {
            ViewClickHelper.setText(remoteVideoContainer, LiveResourceIds.ViewIds.live_camera_text,
                    ResourceUtils.getString(LiveResourceIds.Strings.live_teacher_not_come));
        }
    }

    @Override
    public final void onKeynotePageShown(KeynotePage page, int position) {
        // Null pages are ignored.
        if (page == null) {
            return;
        }

        new StringBuilder("Keynote manager show page : ").append(position).append(GsonHelper.toJson(page.page));
        LiveCommonHelper.debug();

        // Page controls first follow the manager's rule for this page.
        barController.setPageControlEnabled(keynoteManager.canTurnPage(page));

        // During an exercise, an exercise page is drawn on the bar if its question is loaded.
        // Otherwise showExercise loads questions first. canTurnPage's result is kept for this
        // page.
        if (roomState.isExercising()) {
            QuestionSection section = findExerciseSection(page);
            if (section != null) {
                if (keynoteManager == null) {
                    LiveCommonHelper.log("Keynote manager uninit");
                } else if (!renderExercisePage(section, position)) {
                    showExercise(section, position);
                }
                roomState.refreshStatus();
                return;
            }
        }

        // Outside an exercise page, or when not exercising, page turning follows the room state
        // instead.
        barController.setPageControlEnabled(roomState.isPageTurnAllowed());
    }

    /**
     * Returns the page's section only when it is a QUESTION section with the EXERCISE role, and
     * null for any other section. Needs a keynote manager and a non-null page.
     */
    private QuestionSection findExerciseSection(KeynotePage page) {
        KeynoteSectionInfo sectionInfo = keynoteManager.getSectionInfo(page.sectionId);
        if (sectionInfo.section.type
                == com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.KeynoteSectionType.QUESTION) {
            QuestionSection qSection = (QuestionSection) sectionInfo.section;
            if (qSection.role
                    == com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.QuestionRole.EXERCISE) {
                return qSection;
            }
        }
        return null;
    }

    private boolean renderExercisePage(QuestionSection section, int position) {
        // Returns false when the question is not loaded yet, so the caller can load questions and
        // try again.
        QuestionWithSolution questionWithSolution =
                keynoteManager.questionMap.get(section.questionId);
        if (questionWithSolution != null) {
            int sectionPageCount = keynoteManager.getSectionPageCount(position);
            int sectionPageIndex = keynoteManager.getSectionPageIndex(position);
            ExerciseBarView bar = exerciseBar;
            bar.setQuestionId(questionWithSolution.getId());
            bar.tipRetryView.stopLoading();
            bar.tipRetryView.setVisibility(View.GONE);
            bar.hideAnswerViews();
            // True on the last page of the section, whose index is the count minus one.
            bar.isLastPage = sectionPageIndex >= sectionPageCount - 1;
            bar.resultText.setVisibility(View.GONE);
            bar.question = questionWithSolution;
            // The page number is right-aligned and its layout weight cleared.
            TextView pageNumberView = (TextView) bar.rootView.findViewById(LiveResourceIds.ViewIds.live_page_number);
            if (pageNumberView != null) {
                pageNumberView.setGravity(Gravity.RIGHT);
                if (pageNumberView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) pageNumberView.getLayoutParams()).weight = 0.0F;
                }
            }
            // Breaking out of this block skips only the option views and their listeners. Page
            // numbering, the navigation buttons and the answer manager are still set after it.
            renderOptions:
            {
                String correctChoice = "";
                if (bar.answerReports != null) {
                    for (LiveQuizAnswerReport report : bar.answerReports) {
                        if (report.questionId == bar.question.getId()) {
                            ((ChoiceAnswer) report.correctAnswer).getChoice();
                            if (report.studentAnswer != null) {
                                ((ChoiceAnswer) report.studentAnswer).getChoice();
                            }
                            break;
                        }
                    }
                } else if (bar.exerciseProvider != null && bar.exerciseProvider.getExercise() != null) {
                    int questionId = questionWithSolution.getId();
                    String userChoice = "";
                    Exercise exercise = bar.exerciseProvider.getExercise();
                    if (exercise != null && exercise.getUserAnswers() != null) {
                        for (UserAnswer answer : exercise.getUserAnswers().values()) {
                            if (answer.getQuestionId() == questionId && answer.getAnswer() instanceof ChoiceAnswer) {
                                userChoice = ((ChoiceAnswer) answer.getAnswer()).getChoice();
                            }
                        }
                    }
                    // With no stored choice, the currently selected indexes are joined with
                    // commas. For example, [0, 2] becomes "0,2".
                    if (TextUtils.isEmpty(userChoice)) {
                        userChoice = ListUtils.join(bar.getSelectedOptions(questionId), ",");
                    }
                    if (questionWithSolution.getCorrectAnswer() instanceof ChoiceAnswer) {
                        correctChoice = ((ChoiceAnswer) questionWithSolution.getCorrectAnswer()).getChoice();
                    }
                    if (!TextUtils.isEmpty(correctChoice)) {
                        correctChoice.equals(userChoice);
                    }
                }
                // The result view is made invisible and the result text colour reset for the new
                // question.
                bar.resultView.setVisibility(View.INVISIBLE);
                bar.resultText.setTextColor(ResourceUtils.getColor(LiveResourceIds.Colors.live_text_light_black));
                int questionType = questionWithSolution.getType();
                // Type 5 gets two fixed true/false views, and types 1, 4 and 6 single-choice
                // views. Any other type gets multi-choice views.
                boolean isTrueFalse = questionType == 5;
                boolean isSingleChoice = questionType == 1 || questionType == 4 || questionType == 6;
                // Selected indexes from the bar restore each option's selected state.
                List<Integer> selected = bar.getSelectedOptions(questionWithSolution.getId());
                if (isTrueFalse) {
                    bar.optionContainer.removeAllViews();
                    // True/false views are rebuilt every time: index 0 is the true view and index
                    // 1 the false view.
                    for (int i = 0; i < 2; i++) {
                        int layoutId = i == 0 ? LiveResourceIds.Layouts.live_view_option_true
                                : LiveResourceIds.Layouts.live_view_option_false;
                        View optionView = bar.inflater.inflate(layoutId, bar.optionContainer, false);
                        optionView.setEnabled(true);
                        optionView.setSelected(selected.contains(i));
                        bar.optionContainer.addView(optionView);
                    }
                } else {
                    // The options come from the last option accessory in the array, plain or rich.
                    String[] options = null;
                    Accessory[] accessories = questionWithSolution.getAccessories();
                    if (accessories != null) {
                        for (Accessory accessory : accessories) {
                            if (accessory instanceof OptionAccessory) {
                                options = ((OptionAccessory) accessory).getOptions();
                            } else if (accessory instanceof RichOptionAccessory) {
                                options = ((RichOptionAccessory) accessory).getOptions();
                            }
                        }
                    }
                    if (options == null) {
                        break renderOptions;
                    }
                    int layoutId = isSingleChoice ? LiveResourceIds.Layouts.live_view_option_single_choice
                            : LiveResourceIds.Layouts.live_view_option_multi_choice;
                    int length = options.length;
                    // reuse option views of the same kind, drop the surplus ones
                    if (bar.optionContainer.getChildCount() > 0) {
                        if (!TextUtils.equals(String.valueOf(bar.optionContainer.getChildAt(0).getTag()),
                                isSingleChoice ? "single" : "multi")) {
                            bar.optionContainer.removeAllViews();
                        } else if (bar.optionContainer.getChildCount() > length) {
                            bar.optionContainer.removeViews(length, bar.optionContainer.getChildCount() - length);
                        }
                    }
                    int childCount = bar.optionContainer.getChildCount();
                    // Labels run A, B, C and so on by index, so 4 options are labelled A to D.
                    char label = 'A';
                    for (int i = 0; i < length; i++) {
                        View optionView;
                        if (i < childCount) {
                            optionView = bar.optionContainer.getChildAt(i);
                        } else {
                            optionView = bar.inflater.inflate(layoutId, bar.optionContainer, false);
                            bar.optionContainer.addView(optionView);
                        }
                        optionView.setEnabled(true);
                        optionView.setSelected(selected.contains(i));
                        ViewClickHelper.setText(optionView, LiveResourceIds.ViewIds.live_text, String.valueOf(label));
                        label++;
                    }
                }
                // One listener instance per option kind is shared by all option views.
                if (isTrueFalse) {
                    C2Closure3 listener = new C2Closure3(bar);
                    for (int i = 0; i < bar.optionContainer.getChildCount(); i++) {
                        bar.optionContainer.getChildAt(i).setOnClickListener(listener);
                    }
                } else if (isSingleChoice) {
                    C2Closure4 listener = new C2Closure4(bar);
                    for (int i = 0; i < bar.optionContainer.getChildCount(); i++) {
                        bar.optionContainer.getChildAt(i).setOnClickListener(listener);
                    }
                } else {
                    LinearLayout optionContainer = bar.optionContainer;
                    C2Closure5 listener = new C2Closure5(bar, optionContainer);
                    for (int i = 0; i < optionContainer.getChildCount(); i++) {
                        optionContainer.getChildAt(i).setOnClickListener(listener);
                    }
                }
                ViewClickHelper.showView((View) bar.optionContainer, false);
            }
            // The bar's page number and prev/next handlers get this section's page index and
            // count.
            bar.updatePageNumber(sectionPageIndex, sectionPageCount, false, 0, 1);
            bar.prevButton.setOnClickListener(new C2Closure(bar, sectionPageCount, sectionPageIndex));
            bar.nextButton.setOnClickListener(new C2Closure2(bar, sectionPageIndex, sectionPageCount));

            // The render time and the current section are recorded on the shared answer manager.
            AnswerManager answerManager = keynoteManager.getAnswerManager();
            answerManager.startTime = System.currentTimeMillis();
            answerManager.currentSection = section;
            return true;
        } else {
            return false;
        }
    }

    /* ---------------------- live exercise -------------------------------------- */

    QuestionSection currentExercise;
    /**
     * Hold the last exercise section and position passed to showExercise.
     */
    int currentPageIndex;

    /**
     * Loads questions and then draws the exercise only if the current page still belongs to the
     * section. If the question is still missing, the bar's retry view is shown.
     */
    final void showExercise(final QuestionSection section,
                            final int position) {
        if (section == null) {
            return;
        }
        currentExercise = section;
        currentPageIndex = position;

        keynoteManager.loadQuestions(episode,
                new KeynoteManager.LoadCallback() {
                    @Override
                    public final void onLoaded() {
                        // When the student has moved to a page outside this section, the loop
                        // finds no match and nothing is drawn.
                        for (SectionPage sectionPage : section.pages) {
                            if (sectionPage.id == keynoteManager.getCurrentPageId()) {
                                if (!renderExercisePage(section, position)) {
                                    ExerciseBarView bar = exerciseBar;
                                    bar.tipRetryView.stopLoading();
                                    bar.tipRetryView.setVisibility(View.VISIBLE);
                                    bar.hideAnswerViews();
                                    return;
                                }
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public final void onStrokeAdded(Stroke stroke) {
        try {
            // The stroke is tagged with the current page before it is sent, so the room and the
            // local store file it under the same page.
            stroke.pageId = keynoteManager.getCurrentPageId();
            StrokeUserData userData = new StrokeUserData();
            userData.setStrokeType(stroke.strokeType);
            userData.setCurrentPageId(stroke.pageId);
            userData.setUserId(stroke.userId);
            userData.setPenType(stroke.penType);
            userData.setPenPoints(stroke.penPoints);
            engineController.sendUserData(userData);
            keynoteManager.strokeStore.addStroke(stroke.pageId, stroke);
        } catch (Exception e) {
            LiveCommonHelper.log(e.getMessage());
        }
    }

    /* ---------------------  helpers --------------------------------- */

    final void dismissConnectingDialog() {
        // Dismisses only while the dialog is showing and the activity is not finishing. The
        // reference is cleared in every case.
        if (connectingDialog != null && connectingDialog.isShowing() && !isFinishing()) {
            try {
                connectingDialog.dismiss();
            } catch (Exception e) {
                LiveCommonHelper.logException("dismissDialogFail", e);
            }
        }
        connectingDialog = null;
    }

    @Override
    public void onBackPressed() {
        // Leaving needs a confirmation. Only confirm finishes, and cancel keeps the student in the
        // room.
        Dialog dialog = DialogExtensions
                .asConfirm(DialogBuilder.builder(this).setMessage("确认退出？"), true)
                .setOnConfirm(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        ((DialogInterface) o).dismiss();
                        finishWithReason("backPressed");
                        return Unit.INSTANCE;
                    }
                })
                .withCancel()
                .create();
        dialog.show();
    }

    @Override
    public void onActivityResult(int reqestCode, int resultCode, Intent data) {
        super.onActivityResult(reqestCode, resultCode, data);
        // 128 is the capture screen's request code from openCamera, so local media paused for it
        // is resumed here.
        if (reqestCode == 128) {
            resumeVideoSending();
        }
    }

    /**
     * All exits go through here so the reason is logged before finish.
     */
    protected final void finishWithReason(String reason) {
        liveLogger.info("liveLifeCycle", "finish", reason);
        finish();
    }

    @Override
    public final void onPageUp() {
        KeynoteManager manager = keynoteManager;
        int page;
        // With no current page, id 0 is used. With an unknown current page, the first id is used.
        // Otherwise the previous id is used, and the first page stays on itself.
        if (manager.currentPage == null) {
            page = 0;
        } else {
            int index = manager.pageIds.indexOf(manager.currentPage.pageId);
            if (index < 0) {
                page = manager.pageIds.get(0).intValue();
            } else {
                page = manager.pageIds.get(Math.max(index - 1, 0)).intValue();
            }
        }
        sendPageChange(page);
        keynoteManager.showPage(page, true);
        liveLogger.info("user", "pageUp", page);
    }

    @Override
    public final void onPageDown() {
        // The next id comes from the keynote manager. The room is told first, then the page is
        // shown locally.
        int page = keynoteManager.getNextPageId();
        sendPageChange(page);
        keynoteManager.showPage(page, true);
        liveLogger.info("user", "pageDown", page);
    }

    @Override
    public final void onSubmitQuestion() {
        liveLogger.info("user", "click", "submitQuestion");
        // With no connected controller, the student is asked to re-enter and nothing is sent.
        if (engineController == null || !engineController.isConnected()) {
            ToastUtil.show("连接已断开，请退出房间重新进入");
            return;
        }

        // indexes of the selected options
        List<Integer> result = new ArrayList<>();
        if (exerciseBar.optionContainer != null) {
            for (int i = 0; i < exerciseBar.optionContainer.getChildCount(); i++) {
                if (exerciseBar.optionContainer.getChildAt(i).isSelected()) {
                    result.add(Integer.valueOf(i));
                }
            }
        }
        new StringBuilder("Exercise result ").append(result);
        LiveCommonHelper.debug();

        KeynotePage page = keynoteManager.getPage(keynoteManager.getCurrentPageId());
        KeynoteSectionInfo sectionInfo = keynoteManager.getSectionInfo(page.sectionId);
        // A null answer from the answer manager means nothing is sent.
        final SendAnswerUserData userData = keynoteManager.getAnswerManager().createAnswer(
                (QuestionSection) sectionInfo.section, result);
        if (userData == null) {
            return;
        }

        // An empty answer needs confirmation first. The confirm handler gets the answer data, and
        // the cancel text is the back string.
        if (TextUtils.isEmpty(userData.getAnswer())) {
            Dialog dialog = DialogExtensions
                    .asConfirm(DialogBuilder.builder(this).setMessage(ResourceUtils.getString(
                            LiveResourceIds.Strings.live_confirm_submit_empty_answer)), true)
                    .setOnConfirm(new LivePlayActivityClosure11(this, userData))
                    .setCancelText(ResourceUtils.getString(LiveResourceIds.Strings.live_back))
                    .create();
            dialog.show();
            return;
        }
        submitAnswer(userData);
    }

    /**
     * Without a controller nothing is sent. A send failure is only printed.
     */
    private void sendPageChange(int page) {
        PageToUserData req = new PageToUserData();
        req.setPageId(page);
        if (engineController != null) {
            try {
                engineController.sendUserData(req);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean autoPermission = PermissionHelper.allGranted(grantResults);
        // For 102, a grant runs openCamera again. Because cameraOpened is already true, media is
        // not paused a second time. A denial resumes media and shows the camera tip.
        if (requestCode == 102) {
            if (autoPermission) {
                openCamera();
            } else {
                resumeVideoSending();
                PermissionHelper.checkRecordPermission(this,
                        ResourceUtils.getString(LiveResourceIds.Strings.live_permission_tutorial_tip_camera));
            }
        } else if (requestCode == 101) {
            // For 101, a grant needs no action. A denial shows a dialog whose confirm ends the
            // class.
            if (autoPermission) {
                // do nothing
            } else {
                PermissionHelper.showRecordDialog(
                        this,
                        "请在\"设置-应用-星学堂-权限\"中开启录音和存储权限,"
                                + "以正常使用教室功能",
                        new PermissionHelper.DialogCallback() {
                            @Override
                            public final void onConfirm() {
                                finishWithReason("onBasePermissionDenied");
                            }
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordError(PermissionHelper.RecordEvent event) {
        // faq and cancel finish the activity. error only shows the record-denied dialog.
        switch (event) {
            case faq:
            case cancel:
                finishWithReason("noRecordPermission");
                break;
            case error:
                PermissionHelper
                        .showRecordDeniedDialog(this, "无法录音");
                break;
        }
    }

    /**
     * Lets other classes run submitAnswer.
     */
    static void access$3400(LivePlayActivity activity, SendAnswerUserData data) {
        activity.submitAnswer(data);
    }

    /**
     * Connects to the room: shows a fresh connecting dialog, sets the clock from the scheduled
     * start, then reuses the existing controller or creates a DefaultLiveEngineController.
     */
    static void access$4600(LivePlayActivity activity) {
        activity.dismissConnectingDialog();
        activity.connectingDialog = DialogBuilder.createProgressDialog(activity,
                activity.getString(LiveResourceIds.Strings.live_connecting),
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        DialogBuilder.showDialog(activity.connectingDialog);
        // Elapsed time here is server time minus the episode's scheduled start. The room's own
        // start time replaces it when room info arrives.
        activity.barController.updateClassTime(LiveAndroid.getDelegate().getServerTime() - activity.episode.startTime,
                activity.episode.endTime - activity.episode.startTime);
        // A controller kept from before, as after an error, is bound again rather than replaced.
        if (activity.engineController != null) {
            activity.liveLogger.info("derived", "reuseController", true);
            activity.bindController(activity.engineController);
            return;
        }
        activity.liveLogger.info("derived", "reuseController", false);
        activity.engineController = new DefaultLiveEngineController();
        activity.bindController(activity.engineController);
    }
}
