/*
 * Runs a live-class screen. It asks the server for a ticket for the episode passed in the intent.
 * Once a live connection is attached, room messages update shared state in roomState and
 * keynoteManager, and that state drives the keynote pages, stroke overlay, exercises, teacher
 * video panel and class timer. User actions such as page turns, strokes, answers and the video
 * toggle go back over the same liveConnection, so most senders check it for null first. onRoomInfo
 * builds the PDF view and the keynote manager, and the page, stroke and exercise handlers depend
 * on both. Lifecycle methods pair each receiver registration and audio change with a matching
 * undo.
 */
package com.vallenix.tutor.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.vallenix.tutor.common.activity.BaseActivity;
import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.data.liveplay.AnswerManager;
import com.vallenix.tutor.data.liveplay.StrokeView;
import com.vallenix.tutor.data.question.Question;
import com.vallenix.tutor.engine.LivePlayService;
import com.vallenix.tutor.engine.Ticket;
import com.vallenix.tutor.engine.data.userdata.CommonEnum.ExerciseStatus;
import com.vallenix.tutor.engine.data.userdata.CommonEnum.MediaType;
import com.vallenix.tutor.engine.data.userdata.keynote.CommonEnum.KeynoteSectionType;
import com.vallenix.tutor.engine.data.userdata.keynote.CommonEnum.QuestionRole;
import com.vallenix.tutor.helper.LiveLog;
import com.vallenix.tutor.helper.NetworkStatusCheckHelper;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zensazo.tutor.PDFPageView;
import com.zensazo.tutor.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.webrtc.videoengine.ViERenderer;

import unnamed.LiveMessage;
import unnamed.InsertPageMessage;
import unnamed.MembershipMessage;
import unnamed.PageToMessage;
import unnamed.RoomInfo;
import unnamed.AnswerSubmission;
import unnamed.VideoStartRequest;
import unnamed.VideoStopRequest;
import unnamed.MediaStopRequest;
import unnamed.StrokeMessage;
import unnamed.UpdateSectionResultMessage;
import unnamed.UpdateSectionMessage;
import unnamed.QuestionSection;
import unnamed.SectionItem;
import unnamed.CameraLauncher;
import unnamed.ClassPanel;
import unnamed.NetworkCheckTask;
import unnamed.EventTracker;
import unnamed.LiveLifeCycleHelper;
import unnamed.StrokeCallback;
import unnamed.LiveServiceConnection;
import unnamed.RemoteVideoTouchListener;
import unnamed.TicketRequestListener;
import unnamed.MaskClickListener;
import unnamed.ExitConfirmListener;
import unnamed.NetworkStatusListener;
import unnamed.ConnectivityReceiver;
import unnamed.MobileNetworkConfirmListener;
import unnamed.AudioRecordFailedReceiver;
import unnamed.EmptyAnswerConfirmListener;
import unnamed.SubmitResponseListener;
import unnamed.DelayedRetryTask;
import unnamed.ErrorCodeTask;
import unnamed.KeynoteLoadCallback;
import unnamed.RequestHelper;
import unnamed.UrlBuilder;
import unnamed.HostFragment;
import unnamed.Logger;
import unnamed.HelpLauncher;
import unnamed.DialogHelper;
import unnamed.SectionFormatter;
import unnamed.NetworkTypeHelper;
import unnamed.ViewUtils;
import unnamed.RequestParams;
import unnamed.RequestBodyBuilder;
import unnamed.ResourceHelper;
import unnamed.TimeHelper;
import unnamed.ToastHelper;
import unnamed.KeynotePageListener;
import unnamed.KeynoteManager;
import unnamed.LiveMessageListener;
import unnamed.RoomState;
import unnamed.KeynotePage;
import unnamed.KeynoteSlot;
import unnamed.LiveListener;
import unnamed.LiveServiceInitializer;
import unnamed.LiveConnection;

public class LivePlayActivity extends BaseActivity implements StrokeCallback, KeynotePageListener,
        LiveMessageListener, LiveListener
{

    /**
     * Read from the intent in onCreate under the Episode class name, the same key startLivePlay
     * writes. Many later paths read episode.id, teacher and times with no null check.
     */
    public Episode episode;

    protected View containerView;
    protected ViewGroup remoteVideoContainer;
    protected FrameLayout keynoteContainer = null;
    protected StrokeView strokeView;
    protected ViewGroup exceptionStatusContainer;
    protected View headBar;
    protected View bottomBar;

    /**
     * Sends the ticket request and both the in-class exercise upload and the question loads handed
     * to keynoteManager.
     */
    protected RequestHelper requestHelper = new RequestHelper(this);

    protected Dialog connectingDialog;
    private Dialog submittingDialog;
    private Dialog mobileNetworkDialog;
    /**
     * Created in onResume and kept between resumes, so the same instance is registered again each
     * time. onPause unregisters it, and onDestroy unregisters it once more and then clears it.
     */
    private BroadcastReceiver audioRecordReceiver;
    /**
     * Volume-control stream in effect before onCreate switched to the voice-call stream. onDestroy
     * restores it.
     */
    private int previousVolumeStream;
    /**
     * Attached from outside through setLiveConnection. Until then, clicks and lifecycle calls that
     * check it only update local views or do nothing.
     */
    private LiveConnection liveConnection;
    /**
     * True while activateService has stopped the service's audio for a camera or help screen. It
     * keeps stop and start from running twice.
     */
    private boolean serviceActive;
    private BroadcastReceiver connectivityReceiver;
    private NetworkStatusCheckHelper networkStatusHelper;
    /**
     * Shared room status: teacher presence, camera availability, room info, kicked-out flag and
     * the status overlay container. Each incoming message passes through it before any view is
     * updated.
     */
    public RoomState roomState;
    public ClassPanel classPanel;
    public PDFPageView pdfPageView = null;
    public KeynoteManager keynoteManager;
    /**
     * Used by startLiveService as the ticket pushed into the service before connecting. It must be
     * set before that call.
     */
    public Ticket ticket;
    private ServiceConnection serviceConnection = new LiveServiceConnection(this);
    protected View.OnTouchListener remoteVideoTouchListener = new RemoteVideoTouchListener(this);

    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LiveLog.logLiveEvent("liveLifeCycle", "onCreate", "begin");
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        LiveLifeCycleHelper.bind(this);

        // Saves the current stream before switching, so onDestroy can put it back. Hardware volume
        // keys then adjust the voice-call stream, which the class audio plays on.
        previousVolumeStream = getVolumeControlStream();
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        containerView = findViewById(R.id.container);
        remoteVideoContainer = (ViewGroup) findViewById(R.id.remote_video_container);
        keynoteContainer = (FrameLayout) findViewById(R.id.keynote_container);
        strokeView = (StrokeView) findViewById(R.id.stroke_view);
        exceptionStatusContainer = (ViewGroup) findViewById(R.id.exception_status_container);
        headBar = findViewById(R.id.head_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        // A missing extra makes episode null, and joinTitle on the next statement then throws.
        episode = (Episode) getIntent().getSerializableExtra(
                Episode.class.getName());

        ViewUtils.setText(containerView, R.id.course_desc, episode.joinTitle());

        // The layout may lack a remote video container, so every video method checks this field
        // first.
        if (remoteVideoContainer != null) {
            LivePlayActivity.this.remoteVideoContainer
                    .setOnTouchListener(remoteVideoTouchListener);
        }

        classPanel = new ClassPanel(headBar, bottomBar, getLayoutInflater());
        ViewGroup statusContainer = exceptionStatusContainer;
        LayoutInflater layoutInflater = getLayoutInflater();
        // The status container and inflater are set before episode and classPanel, so roomState
        // can inflate status views into the exception-status area.
        RoomState state = new RoomState();
        state.container = statusContainer;
        state.inflater = layoutInflater;
        roomState = state;
        roomState.episode = episode;
        roomState.classPanel = classPanel;
        connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Stays registered for the whole life of the activity. unregisterConnectivityReceiver
        // removes it in onDestroy and clears the field, so a second call does nothing.
        registerReceiver(connectivityReceiver, intentFilter);
        // Runs last because requestTicket reads episode.id, and its listener may update views
        // found above.
        setupViews();
        LiveLog.logLiveEvent("liveLifeCycle", "onCreate", "end");
    }

    protected void setupViews() {
        // Starts the flow that ends with the connection being attached. The connecting dialog
        // stays up until onRoomInfo or an error view dismisses it.
        requestTicket();
        strokeView.setStrokeCallBack(this);

        // One listener instance handles clicks on both the mask and the stroke view.
        View.OnClickListener clickListener = new MaskClickListener(this);

        findViewById(R.id.mask).setOnClickListener(clickListener);
        strokeView.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        LiveLog.logLiveEvent("liveLifeCycle", "onDestroy", "begin");
        // Teardown order: cancel pending network checks, dismiss the dialog and restore the volume
        // stream first. Then detach from the service, disconnect and unbind.
        stopNetworkCheck();
        if (mobileNetworkDialog != null && mobileNetworkDialog.isShowing()) {
            mobileNetworkDialog.dismiss();
        }
        setVolumeControlStream(previousVolumeStream);
        if (liveConnection != null) {
            LiveConnection connection = liveConnection;
            // The service keeps listeners as weak references, so entries whose activity was
            // collected read back as null.
            if (LivePlayService.getListeners(connection.service) != null) {
                // drop this activity and every listener that is already gone
                Iterator iterator = LivePlayService.getListeners(connection.service).iterator();
                while (iterator.hasNext()) {
                    LiveListener listener = (LiveListener) ((WeakReference) iterator.next()).get();
                    // The loop keeps only live listeners other than this one. For entries [A,
                    // null, this] it removes the last two and keeps A, so the service stops
                    // calling back into a destroyed screen.
                    if (listener != null && listener != this) {
                        continue;
                    }
                    iterator.remove();
                }
            }
            liveConnection.disconnect();
        }
        // Unbinding can throw if the service was never bound. The finally block still releases the
        // keynote manager and unregisters the connectivity receiver when that happens.
        try {
            LivePlayService.unbind(this, serviceConnection);
        } catch (Exception e) {
            logger.info(e.getMessage());
        } finally {
            if (keynoteManager != null) {
                keynoteManager.release();
            }
            unregisterConnectivityReceiver();
        }
        if (audioRecordReceiver != null) {
            unregisterAudioReceiver();
            audioRecordReceiver = null;
        }
        super.onDestroy();
        LiveLog.logLiveEvent("liveLifeCycle", "onDestroy", "end");
    }

    @Override
    protected void onStop() {
        LiveLog.logLiveEvent("liveLifeCycle", "onStop", "begin");
        super.onStop();
        // Sends a video stop request and hides the video panel while the screen is not visible.
        // onRestart reopens it.
        if (liveConnection != null) {
            pauseVideo();
        }
        LiveLog.logLiveEvent("liveLifeCycle", "onStop", "end");
    }

    @Override
    protected void onRestart() {
        LiveLog.logLiveEvent("liveLifeCycle", "onRestart", "begin");
        super.onRestart();
        // Video reopens only if the user had left the toggle on. The margins are reset again as
        // well.
        if (liveConnection != null && findViewById(R.id.toggle_video).isSelected()) {
            showVideo(true);
        }
        // Restarts service audio if a camera or help screen had stopped it.
        deactivateService();
        LiveLog.logLiveEvent("liveLifeCycle", "onRestart", "end");
    }

    @Override
    protected void onResume() {
        LiveLog.logLiveEvent("liveLifeCycle", "onResume", "begin");
        super.onResume();
        if (audioRecordReceiver == null && audioRecordReceiver == null) {
            audioRecordReceiver = new AudioRecordFailedReceiver(this);
        }
        // Registered on the local broadcast manager for the audio_record_failed action only while
        // resumed. onPause removes it.
        if (audioRecordReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(audioRecordReceiver,
                    new IntentFilter("audio_record_failed"));
        }
        LiveLog.logLiveEvent("liveLifeCycle", "onResume", "end");
    }

    @Override
    protected void onPause() {
        LiveLog.logLiveEvent("liveLifeCycle", "onPause", "begin");
        unregisterAudioReceiver();
        super.onPause();
        LiveLog.logLiveEvent("liveLifeCycle", "onPause", "end");
    }

    private void toggleVideo() {
        // The toggle's selected state is the user's choice to watch video. When it is off, only
        // the camera status text is refreshed.
        if (findViewById(R.id.toggle_video).isSelected()) {
            showVideo(false);
        } else {
            updateCameraStatus();
        }
    }

    /**
     * Rebuilds the teacher video surface. When needChangeLayout is true it also zeroes the
     * container margins, and it always finishes by refreshing the status overlay.
     */
    private void showVideo(boolean needChangeLayout) {
        if (liveConnection == null || remoteVideoContainer == null) {
            return;
        }
        // The container is shown even when the teacher has no camera, so the status text can
        // explain why.
        ViewUtils.show((View) remoteVideoContainer, false);
        FrameLayout innerVideoContainer = (FrameLayout) remoteVideoContainer
                .findViewById(R.id.inner_video_container);
        // Removes the first SurfaceView only, then stops, because looping on after removeView
        // would skip the shifted child. A fresh renderer replaces it below.
        for (int i = 0; i < innerVideoContainer.getChildCount(); i++) {
            View child = innerVideoContainer.getChildAt(i);
            if (child instanceof SurfaceView) {
                innerVideoContainer.removeView(child);
                break;
            }
        }
        // A renderer is created only if the teacher is in the room and has a camera. Otherwise the
        // inner video area is hidden and only the status text shows.
        if (roomState.teacherHasCamera && roomState.teacherInRoom) {
            ViewUtils.show((View) innerVideoContainer, false);
            SurfaceView remoteViewSurface = ViERenderer.CreateRenderer(this, true);
            innerVideoContainer.addView(remoteViewSurface);
            innerVideoContainer.bringToFront();

            // The loading view is placed above the new surface. onVideoKeyframe hides it when the
            // first keyframe arrives.
            View loadingView = innerVideoContainer.findViewById(R.id.loading_video);
            ViewUtils.show(loadingView, false);
            if (loadingView != null) {
                loadingView.bringToFront();
            }
            LiveConnection connection = liveConnection;
            LivePlayService.getLogger(connection.service).debug("live play");
            // The engine must exist to get a render window. Without one, no start request is sent
            // and video is not reset.
            if (remoteViewSurface != null && LivePlayService.getEngine(connection.service) != null) {
                LivePlayService.getEngine(connection.service).setVideoRenderWindow(null, remoteViewSurface);
                // A failed start request is only logged. The service video is still reset and
                // started afterwards.
                try {
                    VideoStartRequest request = new VideoStartRequest();
                    request.userId = LivePlayService.getTicket(connection.service).userId;
                    request.mediaType = MediaType.VIDEO;
                    request.teacherId = LivePlayService.getTicket(connection.service).teacherId;
                    connection.send(request);
                } catch (Exception e) {
                    LivePlayService.getLogger(connection.service).error("", e);
                }
                LivePlayService.resetVideo(connection.service);
                LivePlayService.startVideo(connection.service);
            }
        } else {
            ViewUtils.hide((View) innerVideoContainer, false);
        }
        if (needChangeLayout) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) remoteVideoContainer.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            remoteVideoContainer.setLayoutParams(params);
        }
        updateCameraStatus();
    }

    /**
     * Resets service video before telling the server to stop. The container is hidden even when no
     * connection exists.
     */
    private void pauseVideo() {
        if (liveConnection != null) {
            LiveConnection connection = liveConnection;
            LivePlayService.getLogger(connection.service).debug("live pause");
            LivePlayService.resetVideo(connection.service);
            try {
                VideoStopRequest request = new VideoStopRequest();
                request.userId = LivePlayService.getTicket(connection.service).userId;
                request.mediaType = MediaType.VIDEO;
                request.teacherId = LivePlayService.getTicket(connection.service).teacherId;
                connection.send(request);
            } catch (Exception e) {
                LivePlayService.getLogger(connection.service).error("", e);
            }
        }
        ViewUtils.hide((View) remoteVideoContainer, false);
    }

    /**
     * Despite the name, this stops the service's audio and marks it as stopped. It runs before a
     * camera or help screen opens.
     */
    private void activateService() {
        if (!serviceActive && liveConnection != null) {
            LivePlayService.stopAudio(liveConnection.service);
            serviceActive = true;
        }
    }

    /**
     * Starts the audio again only if activateService had stopped it, then clears the flag. Extra
     * calls do nothing.
     */
    private void deactivateService() {
        if (serviceActive && liveConnection != null) {
            LivePlayService.startAudio(liveConnection.service);
            serviceActive = false;
        }
    }

    protected final void unregisterConnectivityReceiver() {
        if (connectivityReceiver != null) {
            this.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * The field is not cleared here, because onResume reuses the same receiver.
     */
    private void unregisterAudioReceiver() {
        if (audioRecordReceiver != null) {
            LocalBroadcastManager.getInstance(LivePlayActivity.this).unregisterReceiver(
                    audioRecordReceiver);
        }
    }

    @OnClick({
            R.id.help, R.id.back, R.id.submit, R.id.camera, R.id.pagedown, R.id.pageup,
            R.id.toggle_video
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // All branches dereference keynoteManager with no null check, so page buttons assume
            // onRoomInfo already built it.
            case R.id.pageup:
                // previous page, or the first page when the current one is not listed
                int pageIndex;
                // With no current page, the value 0 is sent as the page. Otherwise the previous
                // listed id is used: for ids [3, 7, 9] and current 7 this gives 3, and current 3
                // stays at 3.
                if (keynoteManager.currentPage == null) {
                    pageIndex = 0;
                } else {
                    int position = keynoteManager.pageIds.indexOf(keynoteManager.currentPage.pageId);
                    // A current page missing from pageIds falls back to the first listed id.
                    if (position < 0) {
                        pageIndex = keynoteManager.pageIds.get(0);
                    } else {
                        pageIndex = keynoteManager.pageIds.get(Math.max(position - 1, 0));
                    }
                }
                // The page change is sent to the room first and then shown locally. The true flag
                // passed to showPage differs from the false used when a page arrives from the
                // room.
                sendPageChange(pageIndex);
                keynoteManager.showPage(pageIndex, true);
                LiveLog.logLiveEvent("user", "pageUp", pageIndex);
                break;
            case R.id.pagedown:
                pageIndex = keynoteManager.getNextPageId();
                sendPageChange(pageIndex);
                keynoteManager.showPage(pageIndex, true);
                LiveLog.logLiveEvent("user", "pageDown", pageIndex);

                break;
            // Answers are sent only while the connection reports connected. Otherwise a toast is
            // shown and nothing is built.
            case R.id.submit:
                LiveLog.logLiveEvent("user", "click", "submitQuestion");
                if (liveConnection != null && liveConnection.connected) {
                    List<Integer> selectedPositions = new ArrayList<>();
                    LinearLayout options = (LinearLayout) classPanel.views.get(R.id.options);
                    // Selected options are recorded by child position: if the second and fourth
                    // children are selected, the list is [1, 3].
                    for (int i = 0; i < options.getChildCount(); i++) {
                        if (options.getChildAt(i).isSelected()) {
                            selectedPositions.add(Integer.valueOf(i));
                        }
                    }
                    logger.debug("Exercise result ", selectedPositions);
                    KeynotePage currentPage = keynoteManager.getPage(keynoteManager.getCurrentPageId());
                    // The slot for the current page is cast to a QuestionSection with no type
                    // check. Submit is therefore expected only on exercise pages.
                    KeynoteSlot questionSection = keynoteManager.getSlot(currentPage.slotIndex);
                    AnswerSubmission answer = keynoteManager.getAnswerManager().createAnswer(
                            (QuestionSection) questionSection.section, selectedPositions);
                    // A null answer from the answer manager ends the click silently.
                    if (answer != null) {
                        // An empty answer text needs confirmation. The confirm listener receives
                        // the same answer object to submit.
                        if (TextUtils.isEmpty(answer.answer)) {
                            DialogHelper.showConfirm(LivePlayActivity.this, null,
                                    "\u4f60\u7684\u7b54\u6848\u4e3a\u7a7a\uff0c\u786e\u5b9a\u63d0\u4ea4\uff1f",
                                    new EmptyAnswerConfirmListener(this, answer));
                        } else {
                            submitExercise(answer);
                        }
                    }
                } else {
                    ToastHelper.show(this, "\u8fde\u63a5\u5df2\u65ad\u5f00\uff0c\u8bf7\u9000\u51fa\u623f\u95f4\u91cd\u65b0\u8fdb\u5165");
                }
                break;
            case R.id.camera:
                LiveLog.logLiveEvent("user", "openCamera", roomState == null ? false :
                        roomState.isCameraEnabled());
                EventTracker.track("classRoom", "camera");
                if (episode != null) {
                    // Stops service audio before the camera screen opens. onActivityResult starts
                    // it again for request code 128.
                    activateService();
                    CameraLauncher.launch(this, episode);
                }
                break;
            case R.id.back:
                LiveLog.logLiveEvent("user", "click", "back");
                onBackPressed();
                break;
            case R.id.toggle_video:
                LiveLog.logLiveEvent("user", "toggleVideo", view.isSelected());
                toggleWebcam(view);
                break;
            case R.id.help:
                LiveLog.logLiveEvent("user", "click", "help");
                activateService();
                HelpLauncher.launch(this);
                break;
        }
    }

    /**
     * The page change is sent only when a connection is attached. An IOException is printed and
     * the local page still changes in the callers.
     */
    private void sendPageChange(int index) {
        PageToMessage message = new PageToMessage();
        message.pageId = index;
        if (null != liveConnection) {
            try {
                liveConnection.send(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When off, it shows video with layout reset and then marks the toggle on. When on, it marks
     * the toggle off and pauses video.
     */
    protected void toggleWebcam(View toggleView) {
        EventTracker.track("classRoom", "webcam");
        if (!toggleView.isSelected()) {
            showVideo(true);
            toggleView.setSelected(true);
        } else {
            toggleView.setSelected(false);
            pauseVideo();
        }
    }

    public final void resetPanel() {
        classPanel.reset();
    }

    /**
     * Safe to call repeatedly: the dialog is dismissed once and the field cleared. PAGE_TO
     * messages also call it.
     */
    public final void dismissSubmittingDialog() {
        if (submittingDialog != null) {
            submittingDialog.dismiss();
            submittingDialog = null;
        }
    }

    /**
     * The next page id is read before the branch, so both paths use the page after the one being
     * answered.
     */
    private void submitExercise(AnswerSubmission answer) {
        int pageIndex = keynoteManager.getNextPageId();
        // On the last exercise, all answers collected by the answer manager are posted to the
        // episode's in-class-exercise endpoint under a progress dialog. The room stays on the
        // current page.
        if (keynoteManager.isLastExercise()) {
            dismissSubmittingDialog();
            submittingDialog = DialogHelper.showProgress(this, getString(R.string.submitting),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            AnswerManager answerManager = keynoteManager.getAnswerManager();
            AnswerManager.InClassExercise exercise = new AnswerManager.InClassExercise();
            exercise.questions = answerManager.questions;
            SubmitResponseListener listener = new SubmitResponseListener(this, this);
            RequestBodyBuilder body = RequestBodyBuilder.create();
            body.setContent(exercise);
            requestHelper.post(UrlBuilder.build("episodes", Integer.valueOf(episode.id), "inclass-exercise"),
                    body, listener).
                    setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
            sendAnswer(answer, pageIndex, false);
        } else {
            sendAnswer(answer, pageIndex, true);
        }
    }

    /**
     * The page moves only after the answer was sent without an IOException. A failed send leaves
     * the page unchanged and is logged.
     */
    private void sendAnswer(AnswerSubmission submission, int pageIndex, boolean needChangePage) {
        try {
            liveConnection.send(submission);
            if (needChangePage) {
                sendPageChange(pageIndex);
                keynoteManager.showPage(pageIndex, false);
            }
        } catch (IOException e) {
            logger.error("", e);
        }
    }

    /**
     * Shows the connecting dialog, then requests the episode's ticket and passes the current
     * network type as a parameter. The listener continues the connection flow.
     */
    private void requestTicket() {
        showConnectingDialog();
        TicketRequestListener listener = new TicketRequestListener(this, this);
        LiveLog.logLiveEvent("derived", "episodeId", episode.id);
        RequestParams params = RequestParams.create();
        params.put("network", NetworkTypeHelper.getNetworkType());
        requestHelper
                .request(0, UrlBuilder.build("episodes", Integer.valueOf(episode.id), "ticket"), params, listener);
    }

    /**
     * Does nothing unless the fragment is attached to an activity. The episode goes under its
     * class name, the key onCreate reads, and the result returns to the fragment with request code
     * 127.
     */
    public static void startLivePlay(HostFragment fragment, Episode episode) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), LivePlayActivity.class);
        intent.putExtra(Episode.class.getName(), episode);
        fragment.startActivityForResult(intent, 127);
    }

    /**
     * Re-shows video if the user wants it, tells the server the video stream stopped, and starts
     * the delayed network check.
     */
    @Override
    public final void onVideoStopped() {
        if (findViewById(R.id.toggle_video).isSelected()) {
            showVideo(true);
        }
        if (liveConnection != null) {
            try {
                MediaStopRequest request = new MediaStopRequest();
                request.mediaType = MediaType.VIDEO;
                liveConnection.send(request);
            } catch (Exception e) {
                logger.error("", e);
            }
        }
        startNetworkCheck();
    }

    /**
     * Any error first drops the connection.
     */
    @Override
    public void onError(int errorCode, int delayTime) {
        if (liveConnection != null) {
            liveConnection.disconnect();
        }
        switch (errorCode) {
            // Error code 409 marks the user as kicked out and schedules a retry 3000 ms later with
            // the given delay.
            case 409:
                roomState.kickedOut = true;
                containerView.postDelayed(new DelayedRetryTask(this, delayTime), 3000l);
                break;
            default:
                // Code 0 shows nothing. Other codes show the error view with a retry action,
                // unless a 409 already marked the user as kicked out.
                if (errorCode != 0 && !roomState.kickedOut) {
                    showErrorView(new ErrorCodeTask(this, errorCode));
                }
                break;
        }
    }

    @Override
    public void onLiveMessage(LiveMessage message) {
        // roomState takes every message before the switch, so the branches below already see
        // updated room state.
        roomState.onMessage(message);
        switch (message.getType()) {
            case UPDATE_SECTION_RESULT:
            case UPDATE_SECTION:
                // Both section message types carry a section list. A null list, or a message
                // before the keynote manager exists, skips the update, but the camera button is
                // still shown.
                List<SectionItem> sections = null;
                if (message instanceof UpdateSectionResultMessage) {
                    sections = ((UpdateSectionResultMessage) message).sections;
                } else if (message instanceof UpdateSectionMessage) {
                    sections = ((UpdateSectionMessage) message).sections;
                }
                if (sections != null && keynoteManager != null) {
                    keynoteManager.updateSections(sections);
                }
                classPanel.showCameraButton(true);
                break;
            case ROOM_INFO:
                onRoomInfo((RoomInfo) message);
                break;
            case PAGE_TO:
                // A page push from the room ends any submit wait, so the progress dialog is closed
                // here.
                dismissSubmittingDialog();
                PageToMessage pageTo = (PageToMessage) message;
                if (keynoteManager != null) {
                    keynoteManager.showPage(pageTo.pageId, false);
                }
                break;
            case STROKE:
                StrokeMessage stroke = (StrokeMessage) message;
                // The stroke is drawn at once and also saved under its page id. onPageSizeChanged
                // redraws these saved strokes when the page returns.
                strokeView.addStroke(stroke);
                if (keynoteManager != null) {
                    keynoteManager.pageViewState.addStroke(stroke.pageId, stroke);
                }
                break;
            case INSERT_PAGE_AFTER:
                if (keynoteManager != null) {
                    keynoteManager.insertPage((InsertPageMessage) message);
                }
                break;
            case START_EXERCISE:
                if (keynoteManager != null) {
                    keynoteManager.setExerciseStatus(ExerciseStatus.ON_GOING);
                }
                break;
            case END_EXERCISE:
                if (keynoteManager != null) {
                    keynoteManager.getAnswerManager().clear();
                    keynoteManager.setExerciseStatus(ExerciseStatus.AFTER);
                }
                break;
            case MEMBERSHIP:
                // The page counts as in an exercise when its slot is a QUESTION section with role
                // EXERCISE. Without a keynote manager it is treated as not in one.
                boolean inExercise = false;
                if (keynoteManager != null) {
                    KeynotePage page = keynoteManager.getPage(keynoteManager.getCurrentPageId());
                    inExercise = getExerciseSection(page) != null;
                }
                roomState.onMembership((MembershipMessage) message, inExercise);
                // For a teacher membership change, video reopens if the toggle is on. Every other
                // case only refreshes the camera status.
                if (RoomState.isTeacher(episode.teacher.id, (MembershipMessage) message)) {
                    if (findViewById(R.id.toggle_video).isSelected()) {
                        showVideo(true);
                    } else {
                        updateCameraStatus();
                    }
                } else {
                    updateCameraStatus();
                }
                if (roomState.teacherInRoom && keynoteManager != null) {
                    KeynotePage currentPage = keynoteManager.getPage(keynoteManager.getCurrentPageId());
                    classPanel.showPageIndicator(keynoteManager.getPageIndicator(currentPage));
                }
                // Each teacher membership change restarts the delayed network check. Stopping
                // first cancels any pending check.
                if (RoomState.isTeacher(episode.teacher.id, (MembershipMessage) message)) {
                    stopNetworkCheck();
                    startNetworkCheck();
                }
                break;
            case OPEN_DEVICE:
                toggleVideo();
                break;
            case START_SEND:
                toggleVideo();
                break;
            case CLOSE_DEVICE:
            case STOP_SEND:
                updateCameraStatus();
                break;
            case START_CLASS:
                roomState.clearStatus();
                // The timer starts from zero and runs for the episode's planned length, endTime
                // minus startTime.
                classPanel.startTiming(0L, episode.endTime - episode.startTime);
                break;
            case END_CLASS:
                roomState.showStatusView(R.layout.view_live_end_class);
                // Sets result code 2051 before finishing, so the caller of startActivityForResult
                // receives it.
                setResult(2051);
                finishActivityWithLog("endClass");
                break;
        }
    }

    @Override
    public final void onVideoKeyframe() {
        logger.info("onVideoKeyframeReceived");
        if (remoteVideoContainer != null) {
            FrameLayout innerVideoContainer = (FrameLayout) remoteVideoContainer
                    .findViewById(R.id.inner_video_container);
            View loadingView = innerVideoContainer.findViewById(R.id.loading_video);
            ViewUtils.hide(loadingView, false);
        }
    }

    /**
     * Shows the status overlay first, then picks a message from roomState. Only when the teacher
     * is present, has a camera and the room reports the camera opened does it hide the status and
     * show the video area.
     */
    protected final void updateCameraStatus() {
        if (remoteVideoContainer != null) {
            View cameraStatus = remoteVideoContainer.findViewById(R.id.camera_status);
            View innerVideoContainer = remoteVideoContainer.findViewById(R.id.inner_video_container);
            if (cameraStatus != null && innerVideoContainer != null) {
                ViewUtils.show(cameraStatus, false);
                cameraStatus.bringToFront();
                RoomInfo roomInfo = roomState.roomInfo;
                // Room info with startTime 0 and no teacher uses the teacher-not-come string. The
                // final else covers missing room info or a teacherId of 0.
                if (roomInfo != null && roomInfo.startTime == 0 && !roomState.teacherInRoom) {
                    ViewUtils.setText(remoteVideoContainer, R.id.camera_text,
                            ResourceHelper.getString(R.string.teacher_not_come));
                    ViewUtils.hide(innerVideoContainer, false);
                } else if (roomInfo != null && roomInfo.teacherId != 0) {
                    if (!roomState.teacherInRoom) {
                        ViewUtils.setText(remoteVideoContainer, R.id.camera_text,
                                "\u8001\u5e08\u5df2\u79bb\u5f00");
                        ViewUtils.hide(innerVideoContainer, false);
                    } else if (!roomState.teacherHasCamera) {
                        ViewUtils.setText(remoteVideoContainer, R.id.camera_text,
                                "\u8001\u5e08\u6ca1\u6709\u6444\u50cf\u5934");
                        ViewUtils.hide(innerVideoContainer, false);
                    } else if (roomState.roomInfo == null || !roomState.roomInfo.cameraOpened) {
                        ViewUtils.setText(remoteVideoContainer, R.id.camera_text,
                                "\u8001\u5e08\u672a\u5f00\u542f\u6444\u50cf\u5934");
                        ViewUtils.hide(innerVideoContainer, false);
                    } else {
                        ViewUtils.hide(cameraStatus, false);
                        ViewUtils.show(innerVideoContainer, true);
                        innerVideoContainer.bringToFront();
                    }
                } else {
                    ViewUtils.setText(remoteVideoContainer, R.id.camera_text,
                            ResourceHelper.getString(R.string.teacher_not_come));
                    ViewUtils.hide(innerVideoContainer, false);
                }
            }
        }
    }

    @Override
    public final void onKeynotePage(KeynotePage page, int pageIndex) {
        if (page != null) {
            logger.debug("Keynote manager show page : ", pageIndex,
                    SectionFormatter.format(page.pageData));
            classPanel.showPageIndicator(keynoteManager.getPageIndicator(page));
            // With no room info, or after the exercise ended, the camera button shows and no
            // question is displayed.
            if (roomState.roomInfo == null ||
                    roomState.roomInfo.exerciseStatus == ExerciseStatus.AFTER) {
                classPanel.showCameraButton(true);
            } else {
                QuestionSection questionSection = getExerciseSection(page);
                if (questionSection != null) {
                    int indexOfExercise = 0;
                    if (keynoteManager == null) {
                        logger.info("Keynote manager uninit");
                    } else {
                        // Exercise number and count come from the page index. With a count of 0
                        // the number stays 0.
                        int slotCount = keynoteManager.getExerciseCount(pageIndex);
                        if (keynoteManager.getExerciseCount(pageIndex) > 0) {
                            indexOfExercise = keynoteManager.getExerciseIndex(pageIndex);
                        }
                        Question question = keynoteManager.getQuestion(questionSection);
                        keynoteManager.isLastExercise();
                        classPanel.showQuestion(question, indexOfExercise, slotCount);

                        // The answer manager tracks only questions that are already loaded. A
                        // missing question starts a load, and the callback gets the same section,
                        // number and count to finish the display.
                        if (question != null) {
                            keynoteManager.getAnswerManager().setCurrentQuestion(questionSection);
                        }

                        if (question == null) {
                            keynoteManager.loadQuestions(episode, requestHelper,
                                    new KeynoteLoadCallback(this, questionSection, indexOfExercise,
                                            slotCount));
                        }
                    }
                    // The status overlay is cleared on exercise pages only, so the question panel
                    // is not covered.
                    roomState.clearStatus();
                } else {
                    classPanel.showCameraButton(roomState.isCameraEnabled());
                }
            }
        }
    }

    @Override
    public final void clearStrokes() {
        strokeView.clear();
    }

    @Override
    public final void onPageSizeChanged(String pdfUrl, int currentPageIndex,
            Rect changedPageDimension) {
        logger.debug("page size ", changedPageDimension);
        if (keynoteManager != null
                && keynoteManager.isCurrentPdfPage(pdfUrl, currentPageIndex)) {
            KeynotePage currentPage = keynoteManager.getPage(keynoteManager
                    .getCurrentPageId());
            if (keynoteManager.pageViewState.strokeView != null) {
                // A null dimension hides the overlay, but it still takes layout space because it
                // is made invisible rather than hidden. A real rect shows it and maps strokes into
                // that viewport.
                if (changedPageDimension != null) {
                    ViewUtils.show((View) keynoteManager.pageViewState.strokeView, false);
                    keynoteManager.pageViewState.strokeView.setViewportRect(changedPageDimension);
                } else {
                    ViewUtils.makeInvisible((View) keynoteManager.pageViewState.strokeView, false);
                }
            }
            // Redraws from scratch: first the strokes stored with the page data, then live strokes
            // saved for that page id. An empty list is used when none were received.
            strokeView.clear();
            strokeView.applyStrokes(currentPage.pageData.strokes);
            List<StrokeMessage> pageStrokes =
                    keynoteManager.pageViewState.strokes.get(currentPage.pageData.pageId);
            strokeView.applyStrokes(pageStrokes == null ? new LinkedList<StrokeMessage>() : pageStrokes);
        }
    }

    /**
     * Returns the page's section only when the slot is a QUESTION with role EXERCISE, otherwise
     * null. It reads keynoteManager without a null check, so callers must have one.
     */
    protected QuestionSection getExerciseSection(KeynotePage page) {
        KeynoteSlot questionSection = keynoteManager.getSlot(page.slotIndex);
        if (questionSection.section.type == KeynoteSectionType.QUESTION) {
            QuestionSection question = (QuestionSection) questionSection.section;
            if (question.role == QuestionRole.EXERCISE) {
                return question;
            }
        }
        return null;
    }

    protected void onRoomInfo(RoomInfo roomInfo) {
        dismissConnectingDialog();
        // Null room info closes the screen with a toast, but the code after this if/else still
        // runs and refreshes the camera status.
        if (roomInfo == null) {
            ToastHelper.show(this, "\u623f\u95f4\u8fd8\u6ca1\u6709\u521b\u5efa");
            finishActivityWithLog("roomUnCreated");
        } else {
            roomState.episode = episode;
            RoomState state = roomState;
            state.roomInfo = roomInfo;
            if (roomInfo != null) {
                // The teacher counts as present only when room info has both a teacherId other
                // than 0 and a keynote. A startTime of 0 then means the class has not begun.
                state.teacherInRoom = true;
                if (roomInfo.teacherId != 0 && roomInfo.keynote != null) {
                    if (roomInfo.startTime == 0L) {
                        state.showClassNotStarted();
                    } else {
                        state.clearStatus();
                    }
                } else {
                    state.teacherInRoom = false;
                    state.showTeacherAbsent();
                }
                state.teacherHasCamera = roomInfo.hasCamera;
            }
            if (roomInfo != null && roomInfo.keynote != null) {
                // The PDF view is created once and fills the keynote container. Later room info
                // reuses it.
                if (pdfPageView == null) {
                    pdfPageView = new PDFPageView(this);
                    keynoteContainer.addView(pdfPageView);
                    pdfPageView.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // A second room info resets the existing manager, so earlier pages and answers do
                // not carry over.
                if (keynoteManager == null) {
                    keynoteManager = new KeynoteManager(roomInfo, episode);
                } else {
                    keynoteManager.reset(roomInfo, episode);
                }
                // The page listener is set before init and the stroke view is attached before the
                // first page is shown, so the first page callbacks can update the panel and
                // strokes.
                keynoteManager.keynoteListener = this;
                keynoteManager.init();
                keynoteManager.pageViewState.strokeView = strokeView;
                startKeynoteManage(true);
                loadKeynote();
            }
        }
        if (roomInfo != null && episode != null) {
            // Example: an episode from 1000 to 4600 gives a length of 3600. Room startTime 2000
            // with now at 2500 starts the timer at 500. A startTime of 0 or less shows a timer
            // that has not started.
            if (roomInfo.startTime <= 0) {
                classPanel.showTimingNotStarted(0L, episode.endTime - episode.startTime);
            } else {
                long elapsedTime = TimeHelper.now() - roomInfo.startTime;
                classPanel.startTiming(elapsedTime, episode.endTime - episode.startTime);
            }
        }
        // Runs on every path, including the null room-info exit.
        updateCameraStatus();
    }

    /**
     * Wires the manager to the PDF view and this listener only when the view exists. With showPage
     * true it shows the current page at once.
     */
    protected void startKeynoteManage(boolean showPage) {
        KeynoteManager keynoteManager = this.keynoteManager;
        PDFPageView pdfPageView = this.pdfPageView;
        LiveLog.logLiveEvent("derived", "startManage",
                pdfPageView != null);
        if (pdfPageView != null) {
            keynoteManager.pageListener = this;
            keynoteManager.pageView = pdfPageView;
            pdfPageView.setBackgroundColor(ResourceHelper
                    .getColor(R.color.background_grey));
            if (showPage) {
                int currentPageIndex = keynoteManager.getCurrentPageId();
                keynoteManager.showPage(currentPageIndex, false);
            }
        }
    }

    /**
     * Loads all questions for the episode with no callback. Pages shown later find them through
     * getQuestion.
     */
    protected void loadKeynote() {
        keynoteManager.loadQuestions(episode,
                requestHelper, null);
    }

    @Override
    public final void sendStroke(StrokeMessage stroke) {
        try {
            stroke.pageId = keynoteManager.getCurrentPageId();
            liveConnection.send(stroke);
            keynoteManager.pageViewState.addStroke(stroke.pageId,
                    stroke);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
    }

    private void dismissConnectingDialog() {
        // A dialog is dismissed only if it is showing and the activity is not finishing. The field
        // is cleared either way, so the next show starts fresh.
        if (connectingDialog != null && connectingDialog.isShowing() && !isFinishing()) {
            try {
                connectingDialog.dismiss();
            } catch (Exception e) {
                logger.error("", e);
            }
        }
        connectingDialog = null;
    }

    public final void showConnectingDialog() {
        // Closes any previous dialog so only one connecting dialog is ever referenced.
        dismissConnectingDialog();
        connectingDialog = DialogHelper.showProgress(LivePlayActivity.this, getString(R.string.connecting),
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

    }

    /**
     * Replaces the connecting dialog with the error layout. Tapping anywhere in the status
     * container runs the given retry action.
     */
    private void showErrorView(View.OnClickListener onClickListener) {
        dismissConnectingDialog();
        roomState.showStatusView(R.layout.view_live_play_error);
        roomState.container.setOnClickListener(onClickListener);
    }

    @Override
    public void onBackPressed() {
        DialogHelper.showConfirm(LivePlayActivity.this, null, "\u786e\u8ba4\u9000\u51fa\uff1f",
                new ExitConfirmListener(this));
    }

    /**
     * The helper is created once, tied to the network status TextView. A fresh listener is set on
     * each call, and a check task is posted 5000 ms later.
     */
    private void startNetworkCheck() {
        if (networkStatusHelper == null) {
            networkStatusHelper = new NetworkStatusCheckHelper((TextView) findViewById(R.id.network_status));
        }
        networkStatusHelper.listener = new NetworkStatusListener(this);
        NetworkStatusCheckHelper checkHelper = networkStatusHelper;
        checkHelper.handler.postDelayed(new NetworkCheckTask(checkHelper), 5 * 1000l);
    }

    /**
     * Clears the checking flag and removes the helper's stored check task from its handler. Does
     * nothing if no check was ever started.
     */
    private void stopNetworkCheck() {
        if (networkStatusHelper != null) {
            NetworkStatusCheckHelper checkHelper = networkStatusHelper;
            checkHelper.checking = false;
            checkHelper.handler.removeCallbacks(checkHelper.checkTask);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 128 restarts the audio stopped before a camera or help screen. Other
        // results pass through untouched.
        if (requestCode == 128) {
            deactivateService();
        }
    }

    private void finishActivityWithLog(String extra) {
        LiveLog.logLiveEvent("liveLifeCycle", "finish", extra);
        finish();
    }

    /**
     * Static accessors let the separate listener and connection classes read and change this
     * activity's private state.
     */
    public static LiveConnection getLiveConnection(LivePlayActivity activity) {
        return activity.liveConnection;
    }

    public static LiveConnection setLiveConnection(
            LivePlayActivity activity, LiveConnection connection) {
        activity.liveConnection = connection;
        return activity.liveConnection;
    }

    public static void submitAnswer(LivePlayActivity activity, AnswerSubmission submission) {
        activity.submitExercise(submission);
    }

    public static void showErrorViewWithRetry(LivePlayActivity activity, View.OnClickListener listener) {
        activity.showErrorView(listener);
    }

    public static void finishWithReason(LivePlayActivity activity, String reason) {
        activity.finishActivityWithLog(reason);
    }

    /**
     * Order matters: attach must set liveConnection and ticket, because both are read with no null
     * check. The service then initializes the engine, takes the ticket, connects, joins the room
     * and starts audio.
     */
    public static void startLiveService(
            LivePlayActivity activity, LiveServiceInitializer initializer) {
        initializer.attach(activity);
        LiveConnection connection = activity.liveConnection;
        Ticket ticket = activity.ticket;
        LivePlayService.getLogger(connection.service).debug("live init ", ticket.id);
        LivePlayService.initEngine(connection.service);
        LivePlayService.setTicket(connection.service, ticket);
        LivePlayService.connect(connection.service);
        LivePlayService.joinRoom(connection.service);
        LivePlayService.startAudio(connection.service);
    }

    public static void requestTicketFor(LivePlayActivity activity) {
        activity.requestTicket();
    }

    /**
     * The confirm dialog is built on first use and shown again afterwards, so repeated network
     * changes reuse one dialog.
     */
    public static void showMobileNetworkDialog(LivePlayActivity activity) {
        if (activity.mobileNetworkDialog == null) {
            activity.mobileNetworkDialog = DialogHelper.showConfirm(activity, null,
                    "\u5207\u6362\u52303G\u7f51\u7edc\u4e0a\u8bfe",
                    new MobileNetworkConfirmListener(activity));
        } else {
            activity.mobileNetworkDialog.show();
        }
    }

    /**
     * All four logger accessors return the same logger instance.
     */
    public static Logger getLogger(LivePlayActivity activity) {
        return activity.logger;
    }

    public static Logger getDebugLogger(LivePlayActivity activity) {
        return activity.logger;
    }

    public static Logger getEventLogger(LivePlayActivity activity) {
        return activity.logger;
    }

    public static Logger getErrorLogger(LivePlayActivity activity) {
        return activity.logger;
    }

    public static ServiceConnection getServiceConnection(LivePlayActivity activity) {
        return activity.serviceConnection;
    }
}
