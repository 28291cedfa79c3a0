/*
 * Plays back a recorded one-to-one lesson as an Android activity, from the network or from a local
 * offline cache. Startup runs initViews, then initPlayerViews, then prepareReplay: it fetches
 * replay versions, then the replay info (from cache or ReplayApi), loads the engine library and
 * enters the room through a TutorialReplayController. The controller reports back through
 * ReplayControllerCallback: user-data events update the status views, keynote pages and the stroke
 * pad, media info triggers the first seek, and sync starts a 200 ms progress ticker. Keynote pages
 * come back through afterPageShow and onPageShow, where strokes cached per page in strokesByPage
 * are redrawn. Lifecycle callbacks save progress, pause and resume playback, and release the
 * engine.
 */
package com.vallenix.tutor.live.tutorial;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.RoomActivity;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.helper.DialogUtils;
import com.vallenix.tutor.live.common.helper.PreferenceUtils;
import com.vallenix.tutor.live.common.helper.ViewUtils;
import com.vallenix.tutor.live.common.util.LogUtils;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.data.stroke.IStroke;
import com.vallenix.tutor.live.engine.EngineLibraryLoader;
import com.vallenix.tutor.live.engine.MediaInfo;
import com.vallenix.tutor.live.engine.ReplayController;
import com.vallenix.tutor.live.engine.ReplayControllerCallback;
import com.vallenix.tutor.live.engine.Ticket;
import com.vallenix.tutor.live.engine.TutorialReplayController;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.InsertPageAfterUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.MembershipUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.PageToUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.RealTimeStroke;
import com.vallenix.tutor.live.engine.tutorial.userdata.RealTimeStrokeHeader;
import com.vallenix.tutor.live.engine.tutorial.userdata.RoomInfoUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.StrokeUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.UpdateSectionResultUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.UpdateSectionUserData;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynotePage;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynoteSection;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.ControlBarHelper;
import com.vallenix.tutor.live.helper.LiveEngineHelper;
import com.vallenix.tutor.live.helper.OfflineReplayHelper;
import com.vallenix.tutor.live.helper.ReplayErrorHelper;
import com.vallenix.tutor.live.helper.ReplayExitHelper;
import com.vallenix.tutor.live.helper.ReplayProgressHelper;
import com.vallenix.tutor.live.helper.ReplayVersionHelper;
import com.vallenix.tutor.live.module.eyeshield.EyeshieldHelper;
import com.vallenix.tutor.live.module.keynote.download.KeynoteDownloader;
import com.vallenix.tutor.live.module.keynote.ui.KeynoteView;
import com.vallenix.tutor.live.module.notification.DoNotDisturbManager;
import com.vallenix.tutor.live.module.notification.NotificationObservable;
import com.vallenix.tutor.live.network.api.ReplayApi;
import com.vallenix.tutor.live.replay.ReplaySpeedParam;
import com.vallenix.tutor.live.ui.GestureMaskView;
import com.vallenix.tutor.live.ui.IReplayCallback;
import com.vallenix.tutor.live.ui.ProgressStrip;
import com.vallenix.tutor.varys.aspect.ClickAspect;
import com.bramenia.android.common.json.GsonUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReplayActivity extends RoomActivity
        implements View.OnClickListener, ReplayControllerCallback, KeynoteView.PageShowCallback,
        KeynoteManager.OnPageShowListener, IReplayCallback {
    /**
     * Static join point describing onClick(View); onClick passes it to ClickAspect with each
     * click.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Built from the launching intent's extras; holds the roomConfig whose replay version and info
     * are filled in before the engine is created.
     */
    private TutorialRoomInterface roomInterface;
    KeynoteView keynoteView;
    private StrokePad strokePad;
    private ViewGroup exceptionContainer;
    private View headBar;
    private View bottomBar;
    /**
     * Stroke events cached per keynote page id, so afterPageShow can redraw a page's strokes
     * whenever that page is shown again; cleared each time room info arrives.
     */
    private SparseArray<List<IStroke>> strokesByPage = new SparseArray<>();
    private RoomStatusViewHolder viewHolder;
    private CheckedTextView doNotDisturbView;
    ControlBarHelper controlBar;
    private FrogLogger frogLogger;
    /**
     * Logs replay setup failures (version, network and app-version errors), separate from the
     * playback logger created per mode.
     */
    private FrogLogger failedLogger = FrogLoggerFactory.create("replayFailed");
    private long startTime;
    protected Ticket ticket;
    protected Episode episode;
    /**
     * Singleton used here for the app version stored with an offline replay; the static
     * OfflineReplayHelper methods read and decode the cached replay info.
     */
    protected OfflineReplayHelper progressHelper = OfflineReplayHelper.getInstance();

    protected ProgressStrip progressStrip;
    GestureMaskView gestureMaskView;
    /**
     * Only read in onSeekProgress, where it decides whether the gesture mask shows the seek
     * preview.
     */
    boolean seeking = false;
    private ReplayExitHelper exitHelper;

    /**
     * Views whose clicks go to this activity's onClick; handleClick branches on these ids.
     */
    private int[] controlIds = new int[] {
            R.id.live_back,
            R.id.live_speed
    };

    /**
     * Created on first use in scheduleProgress and reused, so every progress tick posts to the
     * same handler.
     */
    private Handler handler;
    private Dialog loadingDialog;
    /**
     * Theme of the current loadingDialog; showLoading reuses the dialog only when this equals the
     * fullscreen translucent theme it always creates.
     */
    private int dialogTheme;

    protected ReplayController engine;
    protected KeynoteManager keynoteManager;
    protected EyeshieldHelper eyeshieldHelper;
    private TextView speedView;
    private Dialog stopDialog;

    /**
     * Null until onMediaInfo runs; duration is in milliseconds, and progress and seek code skips
     * its work while this is null.
     */
    MediaInfo mediaInfo;
    /**
     * Start position in milliseconds from the intent, -1 when absent; onMediaInfo seeks to it only
     * when it is positive.
     */
    private long startNpt;

    /**
     * True only while onSimulatedRoom feeds a batch of user data; drawing and page display are
     * then suppressed and only state is built up.
     */
    private boolean simulatingRoom;
    /**
     * Last page id seen during a simulated batch; onSimulatedRoom shows it once the batch is done
     * (stays 0 if no page event came).
     */
    private int pendingPageId;
    /**
     * Read from the intent; switches version lookup and replay info source to the local cache.
     */
    private boolean offlineMode;

    static {
        // Builds the join-point metadata for onClick(View v) once per class load.
        Factory factory = new Factory("ReplayActivity.java", ReplayActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.tutorial.ReplayActivity",
                        "android.view.View", "v", "", "void"), 535);
    }

    /**
     * Static entry point that forwards to the private seekTo for code holding an activity
     * reference.
     */
    static void access$6100(ReplayActivity activity, long npt) {
        activity.seekTo(npt);
    }

    /**
     * Static entry point that forwards to the private startReplay.
     */
    static void access$6200(ReplayActivity activity, EpisodeReplayInfo replayInfo) {
        activity.startReplay(replayInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_replay;
    }

    @Override
    public final void initViews() {
        // Sets the keynote aspect ratio to 16:9 for replay; onDestroy puts it back to 4:3 because
        // the field is static and shared.
        KeynoteView.aspectRatio = 1.7777777777777777;

        setContentView(getLayoutId());

        keynoteView = (KeynoteView) findViewById(R.id.live_keynote);
        strokePad = (StrokePad) findViewById(R.id.live_stroke_view);
        exceptionContainer = (ViewGroup) findViewById(R.id.live_exception_status_container);
        headBar = findViewById(R.id.live_head_bar);
        bottomBar = findViewById(R.id.live_bottom_bar);

        // The room interface and ticket must exist before initPlayerViews, because initControls
        // starts the replay chain, which uses both.
        roomInterface = new TutorialRoomInterface(getIntent().getExtras());
        episode = (Episode) getIntent().getSerializableExtra("liveEpisode");
        // createTicket returns null only when the intent has no episode; the activity then
        // finishes and no player views are set up.
        ticket = createTicket(episode);
        if (ticket == null) {
            finish();
            return;
        }

        ViewUtils.setText(activity, R.id.live_course_desc,
                episode.joinTitle());

        // The control bar is created before initPlayerViews, which makes it visible and uses it
        // for the title and time.
        controlBar = new ControlBarHelper(headBar,
                bottomBar, findViewById(R.id.live_navbar_bg), true);

        // The status holder gets the exception container, inflater, episode and control bar here;
        // the controller and room info are attached when the first room-info event arrives.
        RoomStatusViewHolder holder = new RoomStatusViewHolder();
        holder.container = exceptionContainer;
        holder.inflater = getLayoutInflater();
        viewHolder = holder;
        viewHolder.episode = episode;
        viewHolder.controlBarHelper = controlBar;
        initPlayerViews();
        eyeshieldHelper = new EyeshieldHelper(activity, (ImageView) findViewById(R.id.live_eyeshield_switch_button));

        // The eyeshield mask is turned on at start only when the app-wide setting asks for it; the
        // switch button toggles it afterwards.
        if (LiveAndroid.getSupport().isEyeshieldEnabled()) {
            eyeshieldHelper.turnOn();
            eyeshieldHelper.mask.show();
        }
        ViewUtils.setOnClickListener(findViewById(R.id.live_eyeshield_switch_button),
                new ReplayActivityClosure(this));
    }

    protected void initPlayerViews() {
        ViewUtils.setOnClickListeners(getWindow().getDecorView(), controlIds, this);
        // getIntent is null-checked, so a missing intent means online mode and no start position
        // (-1).
        offlineMode = getIntent() != null && getIntent().getBooleanExtra("offlineMode", false);
        startNpt = getIntent() != null ? getIntent().getLongExtra("startNpt", -1) : -1;
        // The playback logger's name depends on the mode, so display, click and duration events
        // are grouped by offline or online playback.
        frogLogger = FrogLoggerFactory.create(offlineMode ? "1v1OfflinePlayback" : "1v1OnlinePlayback");

        progressStrip = (ProgressStrip) findViewById(R.id.live_progress_strip);
        bindPlayButton();
        if (progressStrip != null) {
            progressStrip.setReplayCallback(this);
        }
        gestureMaskView = (GestureMaskView) findViewById(R.id.live_mask);
        // Clears any click listener on the mask so only the gesture listener reacts to touches.
        gestureMaskView.setOnClickListener(null);
        gestureMaskView.setGestureListener(new ReplayActivityClosure6(this));
        initControls();
        controlBar.controlBarVisible = true;
        controlBar.visibilityController.setVisible(true);

        // Logs the display event and stamps startTime, which onDestroy uses to log how long the
        // screen was open.
        frogLogger.extra("episodeId", episode.id).logEvent(new String[] {"display"});

        startTime = System.currentTimeMillis();

        speedView = (TextView) findViewById(R.id.live_speed);
        // The engine does not exist yet, so this only sets the label and the speed tag that the
        // speed button later advances; the engine gets no speed call here.
        setSpeed(ReplaySpeedParam.X100);

        doNotDisturbView = (CheckedTextView) findViewById(R.id.live_do_not_disturb);
        // The shared DoNotDisturbManager singleton takes this screen's logger and episode id;
        // onDestroy resets it.
        DoNotDisturbManager.getInstance().frogLogger = frogLogger;
        DoNotDisturbManager.getInstance().episodeId = episode.id;
        DoNotDisturbManager.bindView(doNotDisturbView);
    }

    protected void initControls() {
        // Loading stays up until a room-info or sync event, or an error path, dismisses it.
        showLoading();
        ViewUtils.setVisible(findViewById(R.id.live_toggle_video), false);
        prepareReplay();
    }

    /**
     * Fills the ticket field as well as returning it; cookie, app and user come from LiveAndroid
     * support, teacher and id come from the episode.
     */
    private Ticket createTicket(Episode episode) {
        if (episode == null) {
            return null;
        }
        // Assigns the field directly, so each call replaces the previous ticket.
        ticket = new Ticket();
        ticket.cookie = LiveAndroid.getSupport().getCookie("persistent");
        ticket.appType = LiveAndroid.getSupport().getAppType();
        ticket.appVersion = LiveAndroid.getSupport().getAppVersion();
        ticket.teacherId = episode.teacher.id;
        ticket.id = episode.id;
        ticket.userId = LiveAndroid.getSupport().getUserId();
        return ticket;
    }

    /**
     * Rebuilds the ticket with fresh support values, then starts the version lookup that
     * eventually creates the engine.
     */
    protected final void prepareReplay() {
        createTicket(episode);
        fetchReplayVersions();
    }

    /**
     * Asks for the versions available for this episode; the result decides which replay info to
     * request.
     */
    private void fetchReplayVersions() {
        ReplayVersionHelper.fetchVersions(episode.id, new ReplayVersionHelper.VersionCallback() {
            @Override
            public final void onSuccess(int[] versions) {
                // An empty version list means this app cannot play the replay, so the
                // app-version-low dialog is shown and nothing is requested.
                if (versions.length == 0) {
                    ReplayActivity.access$8500(ReplayActivity.this);
                    return;
                }

                // Uses the last version in the array, e.g. [2, 5, 7] requests version 7.
                requestReplayInfo(versions[versions.length - 1]);
            }

            @Override
            public final void onFailure(String error) {
                // On failure requestReplayInfo gets 0: online mode treats it as a network error
                // and finishes, while offline mode ignores it and uses the stored version.
                requestReplayInfo(0);
            }
        });
    }

    /**
     * Returns 0 when there is no episode, so the logging and API calls below never dereference
     * null.
     */
    private int getEpisodeId() {
        return null == episode ? 0 : episode.id;
    }

    /**
     * Picks the replay version, stores it in the room config, then loads the replay info from the
     * offline cache or from ReplayApi and hands it to startReplay.
     */
    protected final void requestReplayInfo(int version) {
        int historyAppVersion = progressHelper.getAppVersion(episode.id);

        // Offline replays must use the app version saved with the download, not the fetched one.
        if (offlineMode) {
            if (ReplayVersionHelper.isVersionIncompatible(historyAppVersion)) {
                failedLogger.extra("episodeId", getEpisodeId()).logEvent(new String[] {"versionError"});
                ReplayActivityClosure10 onCancel = new ReplayActivityClosure10(this);
                // A positive stored version that is incompatible gets the version-error dialog; 0
                // or less means no version was saved, which gets the no-version dialog; both share
                // one cancel handler.
                if (historyAppVersion > 0) {
                    ReplayVersionHelper.showVersionErrorDialog(this, onCancel);
                } else {
                    ReplayVersionHelper.showNoVersionDialog(this, onCancel);
                }
                return;
            }
            // Any exit dialog from an earlier pass is stopped before the replay continues;
            // startReplay shows a new one.
            dismissExitDialog();
            // Replaces the fetched version with the stored one, e.g. fetched 7 but downloaded with
            // 5 means version 5 is used.
            version = historyAppVersion;
        } else {
            // Online, 0 only comes from the failed version fetch, so the user sees a retry-later
            // toast and the activity closes.
            if (version == 0) {
                failedLogger.extra("episodeId", getEpisodeId()).logEvent(new String[] {"networkError"});
                ToastUtils.show(ResourceUtils.getString(R.string.live_error_try_later));
                finish();
                return;
            }
        }
        // Must be set before createEngine, since the controller is built from roomInterface.
        roomInterface.roomConfig.replayParams.version = version;

        // Cached bytes are decoded, parsed as JSON and used directly; if decoding yields null, the
        // code falls through to the network request below.
        if (offlineMode) {
            byte[] info = OfflineReplayHelper.getInstance().readReplayInfo(getEpisodeId(), version);
            info = OfflineReplayHelper.decode(info);
            if (info != null) {
                startReplay(GsonUtils.fromJson(new String(info), EpisodeReplayInfo.class));
                return;
            }
        }
        // Network path for online mode and for offline data that could not be decoded; the closure
        // handles the response.
        new ReplayApi().getReplayInfo(getEpisodeId(), version)
                .enqueue(new ReplayActivityClosure9(this));
    }

    /**
     * Stores the replay info in the room config, shows the exit dialog, loads the engine library
     * and then builds the controller, which reads the config.
     */
    private void startReplay(EpisodeReplayInfo replayInfo) {
        roomInterface.roomConfig.replayParams.replayInfo = replayInfo;
        showExitDialog();
        // The library load comes before createEngine, which constructs the controller.
        EngineLibraryLoader.load();
        createEngine();
    }

    /**
     * Creates the replay controller for the configured room and enters it with the ticket.
     */
    private void createEngine() {
        engine = new TutorialReplayController(roomInterface);
        // The callback is registered before enterRoom, so room-info and media events from entering
        // reach this activity.
        engine.registerCallback(this);
        engine.enterRoom(ticket);
        LiveEngineHelper.init();
    }

    final void bindPlayButton() {
        ViewUtils.setOnClickListener(findViewById(R.id.live_play), new ReplayActivityClosure11(this));
    }

    /**
     * Handles the back and speed buttons: back goes through onBackPressed, and speed moves to the
     * next step after the one stored in the view's tag.
     */
    static final void handleClick(ReplayActivity activity, View v) {
        int id = v.getId();
        if (R.id.live_back == id) {
            activity.onBackPressed();
        } else if (R.id.live_speed == id) {
            // The tag was set by setSpeed, so it always holds the speed now shown on the label.
            ReplaySpeedParam param = (ReplaySpeedParam) v.getTag();
            activity.setSpeed(param.next());
            // Restarts the control bar's auto-hide timer so the bar stays up while the user
            // changes speed.
            activity.controlBar.resetHideTimer();
            activity.frogLogger.extra("episodeId", null == activity.episode ? 0 : activity.episode.id)
                    .logClick(new String[] {"speedPlay"});
        }
    }

    /**
     * Wraps the click in a join point and passes it to ClickAspect.aroundClick with the activity,
     * view and join point as arguments.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            ClickAspect aspect = ClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundClick(new ReplayActivityClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect is rethrown unchanged through sneakyThrow, even when
            // it is checked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles one replay event in two passes over its type: the first updates the status holder
     * (membership, start time, teacher video and camera flags), the second updates the engine
     * user, room status, keynote pages, strokes and sections.
     */
    @Override
    public void onUserData(IUserData userData) {
        // Status view updates
        RoomStatusViewHolder holder = viewHolder;
        switch (userData.getType()) {
            case 2:
                holder.onMembership((MembershipUserData) userData,
                        holder.roomInfo.getExerciseStatus() == CommonEnum.ExerciseStatus.ON_GOING);
                break;
            case 3:
                // Start time and teacher video flags are only recorded once room info has been
                // attached by a room-info event.
                if (holder.roomInfo != null) {
                    holder.roomInfo.setStartTime(LiveAndroid.getSupport().getCurrentTime());
                    holder.controlBarHelper.update();
                }
                break;
            case 18:
                if (holder.roomInfo != null) {
                    holder.roomInfo.setTeacherVideoSending(true);
                }
                break;
            case 19:
                if (holder.roomInfo != null) {
                    holder.roomInfo.setTeacherVideoSending(false);
                }
                break;
            case 22:
                holder.teacherCameraAvailable = true;
                break;
            case 23:
                holder.teacherCameraAvailable = false;
                break;
            default:
                break;
        }

        // Second pass; its type values match the casts below, e.g. 9 is a page change and 10 a
        // stroke.
        switch (userData.getType()) {
            case 1:
                // Room info is the first event after entering; it sets the engine user and ends
                // loading, and a null payload means the room does not exist, so a toast is shown
                // and the activity closes.
                engine.setUserId(LiveAndroid.getSupport().getUserId());
                RoomInfoUserData roomInfo = (RoomInfoUserData) userData;
                dismissLoading();
                if (roomInfo == null) {
                    ToastUtils.show("房间还没有创建");
                    finish();
                } else {
                    holder = viewHolder;
                    holder.episode = episode;
                    ReplayController engine = this.engine;
                    // The controller is attached to the status holder only once; later room-info
                    // events keep the first controller.
                    if (holder.controller == null) {
                        holder.controller = engine;
                    }

                    holder = viewHolder;
                    holder.roomInfo = roomInfo;
                    if (roomInfo != null) {
                        holder.hasTeacher = true;
                        // A teacher value of 0 means no teacher; otherwise missing keynote info or
                        // a start time of 0 means the class has not started.
                        if (roomInfo.getTeacher() == 0) {
                            holder.hasTeacher = false;
                            holder.onTeacherAbsent(holder.isClassStarted());
                        } else if (roomInfo.getKeynoteInfo() == null
                                || roomInfo.getStartTime() == 0) {
                            holder.onClassNotStarted();
                        } else {
                            holder.onClassStarted();
                        }
                        // The control bar is refreshed here only when the class has not started;
                        // the start path updates it elsewhere.
                        if (!holder.isClassStarted()) {
                            holder.controlBarHelper.update();
                        }
                        holder.teacherCameraAvailable = roomInfo.isTeacherCameraAvailable();
                        holder.updateStatus();
                    }
                    if (roomInfo != null && roomInfo.getKeynoteInfo() != null) {
                        keynoteView.setBackgroundColor(ResourceUtils.getColor(R.color.live_background_grey_1));
                        // The keynote manager is created on the first room info and reset
                        // afterwards, so listeners and the downloader state survive repeated
                        // room-info events.
                        if (keynoteManager == null) {
                            keynoteManager = new KeynoteManager(roomInfo, episode);
                        } else {
                            keynoteManager.reset(roomInfo, episode);
                        }

                        keynoteManager.pageShowListener = this;
                        // During simulation the current page is not shown yet; onSimulatedRoom
                        // shows the pending page once all events have been applied.
                        boolean showCurrentPage = !simulatingRoom;
                        KeynoteView view = keynoteView;
                        keynoteManager.debugLog.log("derived", "startManage", view != null);
                        if (view != null) {
                            keynoteManager.pageShowCallback = this;
                            keynoteManager.keynoteView = view;
                            view.setBackgroundColor(ResourceUtils.getColor(R.color.live_background_grey));
                            if (showCurrentPage) {
                                keynoteManager.showPage(keynoteManager.getCurrentPageId(), false);
                            }
                            keynoteManager.start();
                        }
                    }
                    // Strokes from earlier room info are dropped so they are not redrawn on the
                    // new room state.
                    strokesByPage.clear();
                }
                // Marks the manager started, which onDestroy checks before cancelling downloads,
                // and during simulation remembers its current page as the pending one.
                if (keynoteManager != null) {
                    keynoteManager.started = true;
                    if (simulatingRoom) {
                        pendingPageId = keynoteManager.getCurrentPageId();
                        break;
                    }
                }
                break;
            case 2:
                viewHolder.onMembership((MembershipUserData) userData, false);
                break;
            case 3:
                viewHolder.onClassStarted();
                break;
            case 5:
                onPlaybackFinished();
                break;
            case 9:
                PageToUserData pageToUserData = (PageToUserData) userData;
                // During simulation a page change is only recorded, so the last page event in the
                // batch wins.
                if (simulatingRoom) {
                    pendingPageId = pageToUserData.getPageId();
                    break;
                }
                keynoteManager.showPage(pageToUserData.getPageId(), false);
                break;
            case 10:
                StrokeUserData strokeUserData = (StrokeUserData) userData;
                if (!simulatingRoom) {
                    strokePad.draw(strokeUserData);
                }

                // Every stroke is cached under its page id, even when not drawn, so afterPageShow
                // can replay it when that page appears.
                int pageId = strokeUserData.getCurrentPageId();
                List<IStroke> strokes = strokesByPage.get(pageId);
                if (strokes == null) {
                    strokes = new ArrayList<>();
                    strokesByPage.put(pageId, strokes);
                }
                strokes.add(strokeUserData);
                break;
            // Inserts the new page after the current page in the section's page list, in the page
            // map and in the ordered page ids, then loads it and starts the download for PDF
            // pages.
            case 11:
                if (keynoteManager != null) {
                    InsertPageAfterUserData insertData = (InsertPageAfterUserData) userData;
                    keynoteManager.debugLog.log("derived", "insertPage", insertData.getPage());
                    PageInfo current = keynoteManager.getPage(insertData.getCurrentPageId());
                    if (current != null) {
                        SectionInfo sectionInfo = keynoteManager.getSection(current.sectionId);
                        List<KeynotePage> pages = sectionInfo.section.pages;
                        if (pages == null) {
                            pages = new ArrayList<>();
                        }
                        // If the section had no page list, indexOf gives -1 and the new page is
                        // not added to the section, but it is still registered below.
                        int index = pages.indexOf(current.page);
                        if (index >= 0 && index < pages.size()) {
                            pages.add(index + 1, insertData.getPage());
                            sectionInfo.section.pages = pages;
                        }
                        PageInfo inserted = new PageInfo();
                        inserted.sectionId = current.sectionId;
                        inserted.page = insertData.getPage();
                        keynoteManager.pageMap.put(insertData.getPage().id, inserted);
                        // If the current id is missing from pageIds, indexOf gives -1, so the new
                        // id goes to index 0.
                        int currentIndex = keynoteManager.pageIds.indexOf(insertData.getCurrentPageId());
                        keynoteManager.pageIds.add(currentIndex + 1, Integer.valueOf(insertData.getPage().id));
                        keynoteManager.loadPage(inserted.page.id);
                        if (inserted.page.type
                                == com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.PageType.PDF) {
                            KeynoteDownloader.download(inserted.page.resourceId);
                        }
                    }
                }
                break;
            // Creates the answer manager on first use, loading answers saved under "answer_pref"
            // plus the episode id, then clears the answers and marks the exercise status as AFTER.
            case 15:
                KeynoteManager manager = keynoteManager;
                if (manager.answerManager == null) {
                    AnswerManager answerManager = new AnswerManager(manager.episode);
                    String json = PreferenceUtils.get("answer_pref")
                            .getString("answer_pref" + answerManager.episode.id, null);
                    if (!TextUtils.isEmpty(json)) {
                        List answers = (List) GsonUtils.fromJson(json,
                                new AnswerManagerClosure(answerManager).getType());
                        if (answers != null) {
                            answerManager.answers = answers;
                        }
                    }
                    manager.answerManager = answerManager;
                }
                manager.answerManager.answers.clear();
                CommonEnum.ExerciseStatus status = CommonEnum.ExerciseStatus.AFTER;
                if (keynoteManager.roomInfo != null) {
                    keynoteManager.roomInfo.setExerciseStatus(status);
                }
                break;
            // Both section event types carry a new section list; either class is accepted, and the
            // control bar is refreshed even when no list was found.
            case 16:
            case 17:
                List<KeynoteSection> sections = null;
                if (userData instanceof UpdateSectionResultUserData) {
                    sections = ((UpdateSectionResultUserData) userData).getSections();
                } else if (userData instanceof UpdateSectionUserData) {
                    sections = ((UpdateSectionUserData) userData).getSections();
                }
                if (sections != null && keynoteManager != null) {
                    keynoteManager.updateSections(sections);
                }
                controlBar.update();
                break;
            // Real-time stroke parts are drawn but not cached in strokesByPage, so afterPageShow
            // does not redraw them.
            case 34:
                if (!simulatingRoom) {
                    strokePad.draw((RealTimeStrokeHeader) userData);
                }
                break;
            case 35:
                if (!simulatingRoom) {
                    strokePad.draw((RealTimeStroke) userData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the progress ticker, pauses, marks the play button as paused and offers retry (shows
     * loading and plays again) or exit (finishes).
     */
    @Override
    public void onError(int errCode, int httpCode) {
        // Takes a final progress reading so the time label stays correct while the dialog is
        // shown.
        stopProgressUpdates();

        engine.pause();
        ViewUtils.setSelected(findViewById(R.id.live_play), true);

        final ReplayErrorHelper.ErrorInfo errorInfo = ReplayErrorHelper.getErrorInfo(errCode, httpCode, episode.getId());
        DialogUtils.builder((Context) this)
                .setMessage(errorInfo.message)
                .setPositiveButton(new Function1() {
                    @Override
                    public Object invoke(Object dialog) {
                        ((DialogInterface) dialog).dismiss();
                        showLoading();
                        engine.play();
                        return Unit.INSTANCE;
                    }
                }, errorInfo.retryText)
                .setNegativeButton(new Function1() {
                    @Override
                    public Object invoke(Object dialog) {
                        ((DialogInterface) dialog).dismiss();
                        finish();
                        return Unit.INSTANCE;
                    }
                }, errorInfo.exitText)
                .create()
                .show();
    }

    /**
     * Keeps at most one pending tick: any queued ticker is removed before the next is posted 200
     * ms later.
     */
    private void scheduleProgress() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(progressTicker);
        handler.postDelayed(progressTicker, 200);
    }

    /**
     * Removes the ticker and shows the engine position rounded down to whole seconds; a reading of
     * -1 is shown as 0.
     */
    final void stopProgressUpdates() {
        int second = currentSecond();
        updateProgressUi((second == -1 ? 0 : second) * 1000L);
    }

    /**
     * Sets the control bar and progress strip once to the given milliseconds; the ticker is
     * removed first so it cannot overwrite the value.
     */
    private void updateProgressUi(long npt) {
        if (handler != null) {
            handler.removeCallbacks(progressTicker);
        }

        if (mediaInfo != null) {
            controlBar.updateTime(npt, mediaInfo.duration);
            progressStrip.setTime(npt, mediaInfo.duration);
        }
    }

    /**
     * Every 200 ms shows the engine position in whole seconds and reschedules itself.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // Truncated to seconds, e.g. 12 345 ms shows as 12 000 ms.
            long npt = (long) currentSecond() * 1000;

            if (mediaInfo != null) {
                controlBar.updateTime(npt, mediaInfo.duration);
                progressStrip.setTime(npt, mediaInfo.duration);
                // Reaching the media duration triggers the finished state; the ticker still
                // reschedules itself afterwards.
                if (npt >= mediaInfo.duration) {
                    onPlaybackFinished();
                }
            }
            scheduleProgress();
        }
    };

    /**
     * Undoes the static and shared state this screen set up, then releases the engine.
     */
    @Override
    public void onDestroy() {
        // Restores the 4:3 keynote aspect ratio that initViews changed to 16:9.
        KeynoteView.aspectRatio = 1.3333333333333333;
        if (keynoteManager != null) {
            if (keynoteManager.handler != null) {
                keynoteManager.handler.removeMessages(111);
            }
            // Downloads are cancelled only when the manager was started by a room-info event.
            if (keynoteManager.started) {
                KeynoteDownloader.cancelAll();
            }
            // The manager no longer calls back into this activity after destruction.
            keynoteManager.pageShowCallback = null;
            keynoteManager.pageShowListener = null;
        }
        dismissExitDialog();
        dismissLoading();
        stopProgressUpdates();

        // Unregisters before release so no callback reaches the activity during teardown.
        if (engine != null) {
            engine.unregisterCallback(this);
            engine.release();
        }

        if (frogLogger != null && episode != null) {
            frogLogger.extra("episodeId", episode.id).extra("duration",
                    TimeUtils.getDurationSince(startTime)).logEvent(new String[] {"duration"});
        }
        DoNotDisturbManager.getInstance().reset();

        super.onDestroy();
    }

    /**
     * Engine position in whole seconds, or 0 when no engine exists yet.
     */
    private int currentSecond() {
        return engine != null ? (int) (engine.getCurrentTime() / 1000L) : 0;
    }

    /**
     * Applies a batch of past events silently to rebuild room state (e.g. after a seek), then
     * shows the page the batch ended on.
     */
    @Override
    public void onSimulatedRoom(List<IUserData> userDatas) {
        if (userDatas.isEmpty()) {
            return;
        }
        IUserData userData = userDatas.get(0);
        // The flag must stay set for the whole batch; clearing it afterwards lets later live
        // events draw and change pages again.
        simulatingRoom = true;
        this.onUserData(userData);
        for (IUserData data : userDatas.subList(1, userDatas.size())) {
            this.onUserData(data);
        }
        // An empty batch returns before this point, so the flag is never left set.
        simulatingRoom = false;

        if (keynoteManager != null) {
            if (keynoteView != null) {
                keynoteView.setLoadDialogDelegate(new ReplayActivityClosure3(this));
            }
            // Shows the pending page with true, unlike the false used for live page changes.
            keynoteManager.showPage(pendingPageId, true);
        }
    }

    /**
     * Stores the media info and makes the first seek: the intent's start position if positive,
     * otherwise the saved progress.
     */
    @Override
    public void onMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        int duration = mediaInfo != null ? (int) (mediaInfo.duration / 1000L) : 0;
        if (episode != null) {
            if (startNpt > 0) {
                engineSeek(startNpt);
            } else {
                // Saved progress is in seconds and is scaled to milliseconds, e.g. 90 seeks to 90
                // 000.
                engineSeek(ReplayProgressHelper.getProgress(episode.id, duration) * 1000L);
            }
        }
    }

    /**
     * Media is in sync, so loading ends and, once the duration is known, the play button shows
     * playing and the progress ticker starts.
     */
    @Override
    public void onSyncMedia() {
        dismissLoading();
        if (mediaInfo != null) {
            findViewById(R.id.live_play).setSelected(false);
            scheduleProgress();
        }
    }

    @Override
    public void onVideoKeyframeReceived(int duration, int timestamp) {
        //ignore
    }

    @Override
    public void onReplayLoadingStatus(boolean isLoading) {
        // ignore
    }

    /**
     * Safe to call before any dialog exists; the dialog object is kept for reuse by showLoading.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Not shown while finishing; an existing dialog is reused and only re-shown if hidden,
     * otherwise a new one is created and shown.
     */
    final void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && dialogTheme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            dismissLoading();
            loadingDialog = DialogUtils.createProgressDialog(this, ResourceUtils.getString(R.string.live_connecting),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            DialogUtils.showDialog(loadingDialog, 0);
            dialogTheme = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        }
    }

    /**
     * The seek bar reports a fraction 0 to 1 of the duration, e.g. 0.25 of 600 000 ms seeks to 150
     * 000 ms.
     */
    @Override
    public final void onSeekStart(float progress) {
        // Reinstalls the normal play handler, replacing the one onPlaybackFinished set.
        bindPlayButton();
        if (engine != null && mediaInfo != null) {
            seekTo((long) (progress * mediaInfo.duration));
        }
        gestureMaskView.hide();
    }

    /**
     * Seeks to an absolute position in milliseconds from the strip and hides the gesture preview.
     */
    @Override
    public final void onSeekEnd(long npt) {
        bindPlayButton();
        seekTo(npt);
        gestureMaskView.hide();
    }

    /**
     * Shows loading and the new time at once, then seeks; the ticker stays stopped until
     * scheduleProgress runs again, e.g. from onSyncMedia.
     */
    final void seekTo(long npt) {
        if (engine != null) {
            showLoading();
            updateProgressUi(npt);
            engineSeek(npt);
        }
    }

    /**
     * Every seek is followed by play, so seeking also resumes a paused replay.
     */
    private void engineSeek(long npt) {
        if (engine != null) {
            engine.seek(npt);
            engine.play();
        }
    }

    /**
     * Only previews a position while dragging: it updates the time label, shows the gesture
     * overlay when seeking, keeps the bar visible and stops the ticker so it does not overwrite
     * the preview.
     */
    @Override
    public final void onSeekProgress(float progress, float positive) {
        if (engine == null || mediaInfo == null) {
            return;
        }
        final long npt = (long) (progress * mediaInfo.duration);
        controlBar.updateTime(npt, mediaInfo.duration);

        // The sign of positive picks the overlay direction: greater than 0 is forward.
        if (seeking) {
            gestureMaskView.showProgress(positive > 0, (int) npt, mediaInfo.duration);
        }

        controlBar.keepShowing();
        if (null != handler) {
            handler.removeCallbacks(progressTicker);
        }
    }

    /**
     * Pauses, clears loading, pins the time display at the full duration and marks the play button
     * as paused with its own click handler.
     */
    private void onPlaybackFinished() {
        if (engine == null) {
            return;
        }
        engine.pause();
        dismissLoading();

        if (mediaInfo != null) {
            controlBar.updateTime(mediaInfo.duration, mediaInfo.duration);
            progressStrip.setTime(mediaInfo.duration, mediaInfo.duration);
        }

        findViewById(R.id.live_play).setSelected(true);
        // This handler stays until a seek calls bindPlayButton again.
        ViewUtils.setOnClickListener(findViewById(R.id.live_play), new ReplayActivityClosure4(this));
    }

    /**
     * Adds the do-not-disturb manager as a notification observer while visible; onStop removes it.
     */
    @Override
    public void onStart() {
        super.onStart();

        NotificationObservable.getInstance().addObserver(DoNotDisturbManager.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        DoNotDisturbManager.getInstance().updateCheckedState(doNotDisturbView);
    }

    /**
     * Saves the position in whole seconds together with the duration in seconds, so onMediaInfo
     * can resume there next time.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (engine != null && episode != null && mediaInfo != null) {
            int currentSecond = currentSecond();
            int durationSecond = mediaInfo.duration / 1000;
            ReplayProgressHelper.saveProgress(episode.id, currentSecond, durationSecond);
        }
    }

    /**
     * Pauses only a playing engine and records that, so onRestart resumes only what this method
     * paused.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (engine != null && engine.isPlaying()) {
            engine.pause();
            pausedByStop = true;
        }
        if (stopDialog != null) {
            stopDialog.dismiss();
            stopDialog = null;
        }
        if (gestureMaskView != null) {
            gestureMaskView.hide();
        }

        NotificationObservable.getInstance().deleteObserver(DoNotDisturbManager.getInstance());
    }

    /**
     * Resumes playback only when onStop paused it, then clears the flag.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (engine != null && pausedByStop) {
            engine.play();
            pausedByStop = false;
        }
    }

    /**
     * Set only by onStop and cleared by onRestart.
     */
    private boolean pausedByStop = false;

    /**
     * Applies the speed to the engine when it exists, and shows it on the label with a trailing x,
     * storing the param as the tag for the speed button.
     */
    private void setSpeed(ReplaySpeedParam param) {
        if (engine != null) {
            engine.setSpeed(param.getSpeed());
        }
        if (speedView != null) {
            speedView.setText(param.getSpeed() + "x");
            speedView.setTag(param);
        }
    }

    /**
     * Creates the exit helper once, with finishing the activity as its exit action, and starts it.
     */
    private void showExitDialog() {
        if (exitHelper == null) {
            exitHelper = new ReplayExitHelper(this, new ReplayExitHelper.Callback() {
                @Override
                public void onExit() {
                    finish();
                }
            });
        }
        exitHelper.start(false);
    }

    /**
     * Stops and drops the helper, so the next showExitDialog builds a new one.
     */
    private void dismissExitDialog() {
        if (exitHelper != null) {
            exitHelper.stop();
            exitHelper = null;
        }
    }

    /**
     * Runs when the keynote view has drawn a page; callbacks for a page other than the current one
     * are ignored, otherwise the overlay is updated and the page's strokes are redrawn.
     */
    @Override
    public void afterPageShow(String url, int pageNum, Rect dataSize, Bitmap selection) {
        new StringBuilder("page size ").append(dataSize);
        if (null == keynoteManager) {
            return;
        }

        final PageInfo page = keynoteManager.getPage(keynoteManager.getCurrentPageId());
        if (null == page || null == page.page) {
            return;
        }
        // A stale callback for another page number stops here.
        if (pageNum != page.page.pageNum) {
            return;
        }
        // A blank page with a null url and page number 0 is accepted without comparing urls; any
        // other page must match the manager's url for its resource and number.
        if (page.page.type == com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.PageType.BLANK
                && url == null && pageNum == 0) {
            // blank page without url always matches
        } else if (!TextUtils.equals(url, this.keynoteManager.getPageUrl(page.page.resourceId, pageNum))) {
            return;
        }

        // The overlay is hidden when there is no data size, otherwise shown with that viewport.
        PageController pageCtrl = this.keynoteManager.pageController;
        if (pageCtrl.overlayView != null) {
            if (null == dataSize) {
                ViewUtils.hide(pageCtrl.overlayView, false);
            } else {
                ViewUtils.show(pageCtrl.overlayView, false);
                pageCtrl.overlayView.setViewportRect(dataSize);
            }
        }

        // The pad is cleared, then the strokes stored in the page are drawn first, followed by the
        // strokes cached from replay events for this page id.
        strokePad.clear();
        for (StrokeUserData strokeUserData : page.page.strokes) {
            strokePad.draw(strokeUserData);
        }
        List<IStroke> strokes = strokesByPage.get(page.page.id);
        if (strokes == null) {
            strokes = new LinkedList<>();
        }
        for (IStroke stroke : strokes) {
            strokePad.draw(stroke);
        }
    }

    /**
     * Sets the title of the page now shown and refreshes the control bar; a null page is ignored.
     */
    @Override
    public final void onPageShow(final PageInfo page, int actualPageNum) {
        if (null == page) {
            return;
        }

        new StringBuilder("Keynote manager show page : ").append(actualPageNum).append(GsonUtils.toJson(page.page));
        controlBar.titleView.setText(keynoteManager.getPageTitle(page));

        controlBar.update();
    }

    /**
     * Logs the app-version-low failure and shows its dialog; used when the version list is empty.
     */
    static void access$8500(ReplayActivity activity) {
        activity.failedLogger.extra("episodeId", activity.getEpisodeId()).logEvent(new String[] {"appVersionLow"});
        ReplayVersionHelper.showAppVersionLowDialog(activity, new ReplayActivityClosure8(activity));
    }

    /**
     * Deletes the episode's offline cache; an IOException is only logged.
     */
    static void access$8700(ReplayActivity activity) {
        try {
            OfflineReplayHelper.deleteCache(activity.episode);
        } catch (IOException e) {
            LogUtils.error("delete cache error", e);
        }
    }

    /**
     * Casting to a type parameter is not checked at run time, so any Throwable, checked or not,
     * leaves here without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
