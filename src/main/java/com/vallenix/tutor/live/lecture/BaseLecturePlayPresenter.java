/*
 * Runs the student side of a live lecture room. Engine messages arrive in onUserData and are
 * folded into an inner BaseRoom model of keynote sections, pages, quiz page ranges and room info.
 * Drawing, page and status changes go to the attached PlayPresenterCallback. Every page switch
 * goes through setCurrentPageId: it records the page id at once, then either loads the page now
 * through BaseRoom.innerSetCurrentPageId or hands it to a handler message 200 ms later. Strokes
 * are cached per page in strokesByPage so onPageLoaded can redraw them once a page has rendered.
 * attach must run before any message arrives, because it creates the room that every handler
 * reads. Subclasses supply the timer runnable, the page-handling check and the post-class step.
 */
package com.vallenix.tutor.live.lecture;

import android.app.Activity;
import android.app.LoaderManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.TagLogger;
import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.util.FileUtil;
import com.vallenix.tutor.live.common.util.LogUtil;
import com.vallenix.tutor.live.common.util.StorageUtil;
import com.vallenix.tutor.live.common.util.ViewProxies;
import com.vallenix.tutor.live.data.quiz.LiveQuizData;
import com.vallenix.tutor.live.data.stroke.StrokeCallback;
import com.vallenix.tutor.live.data.stroke.StrokeFrame;
import com.vallenix.tutor.live.data.stroke.StrokeHeader;
import com.vallenix.tutor.live.engine.AVServiceStatus;
import com.vallenix.tutor.live.engine.EngineListener;
import com.vallenix.tutor.live.engine.lecture.common.PageVOType;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.lecture.userdata.ActiveStage;
import com.vallenix.tutor.live.engine.lecture.userdata.ExerciseStatistic;
import com.vallenix.tutor.live.engine.lecture.userdata.ExerciseStatus;
import com.vallenix.tutor.live.engine.lecture.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.lecture.userdata.InsertSection;
import com.vallenix.tutor.live.engine.lecture.userdata.KeynoteInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.Membership;
import com.vallenix.tutor.live.engine.lecture.userdata.PageState;
import com.vallenix.tutor.live.engine.lecture.userdata.PageTo;
import com.vallenix.tutor.live.engine.lecture.userdata.QuizConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.RealTimeStroke;
import com.vallenix.tutor.live.engine.lecture.userdata.RealTimeStrokeHeader;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.ServerNotify;
import com.vallenix.tutor.live.engine.lecture.userdata.StageList;
import com.vallenix.tutor.live.engine.lecture.userdata.StartClass;
import com.vallenix.tutor.live.engine.lecture.userdata.StrokeInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.StudentEnterResult;
import com.vallenix.tutor.live.engine.lecture.userdata.StudentEnterState;
import com.vallenix.tutor.live.engine.lecture.userdata.UserData;
import com.vallenix.tutor.live.engine.lecture.userdata.UserDataEvent;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.KeynotePage;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.rank.ExerciseRank;
import com.vallenix.tutor.live.engine.lecture.userdata.rank.UnfoldExerciseRank;
import com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.stage.Stage;
import com.vallenix.tutor.live.frog.FrogEpisodeLogger;
import com.vallenix.tutor.live.frog.FrogEvent;
import com.vallenix.tutor.live.frog.FrogFactory;
import com.vallenix.tutor.live.helper.CountdownTimer;
import com.vallenix.tutor.live.helper.DefaultDownloadUrl;
import com.vallenix.tutor.live.helper.DownloadUrlBuilder;
import com.vallenix.tutor.live.helper.LectureSectionHelper;
import com.vallenix.tutor.live.keynote.KeynoteConverter;
import com.vallenix.tutor.live.keynote.KeynoteDownloadManager;
import com.vallenix.tutor.live.keynote.KeynoteFiles;
import com.vallenix.tutor.live.keynote.KeynoteView;
import com.vallenix.tutor.live.network.ApiCallback;
import com.vallenix.tutor.live.network.api.LectureExerciseApi;
import com.vallenix.tutor.live.network.api.StudentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Abstract base presenter. It is the engine listener for user data and the page-load callback for
 * the keynote view, and it owns the room model, the stroke cache, the follow-teacher requests and
 * the exercise-rank display.
 */
public abstract class BaseLecturePlayPresenter extends MvpView<BaseLecturePlayPresenter.PlayPresenterCallback> implements
        EngineListener<UserData>, KeynoteView.PageLoadCallback {

    /**
     * Controls whether incoming strokes are drawn. Strokes are cached whether or not it is set,
     * and onPageLoaded turns it back on.
     */
    protected boolean strokeEnabled;
    /**
     * Exercise ranks keyed by exercise id. unfoldExerciseRank shows an entry found here and
     * requests the rank over the network only when the id is missing.
     */
    protected Map<Long, InClassExerciseRank> exerciseRankMap;
    protected final FrogEvent frogLogger;
    /**
     * Set to true by followTeacher and loadFollowStatus. While it is true, followTeacher sends no
     * new request.
     */
    protected boolean followRequesting;
    protected BaseRoom room;
    private static PlayPresenterCallback EMPTY_VIEW = ViewProxies.create(PlayPresenterCallback.class);
    /**
     * Current view target. It is EMPTY_VIEW outside attach/detach, so calls on it do not need null
     * checks.
     */
    PlayPresenterCallback view;
    protected StudentApi studentApi;
    protected LectureExerciseApi exerciseApi;
    protected Team team;
    protected FrogEpisodeLogger frogTracer;
    protected final LoaderManager loaderManager;
    private final TagLogger logger;
    /**
     * Id of the exercise rank currently unfolded, or -1 when folded. unfoldExerciseRank compares
     * against it so the same rank is not shown twice in a row.
     */
    protected long exerciseRankId;
    /**
     * While false, updateEnterRoomStep pushes step messages to the loading view and onSuccess logs
     * the first keynote download.
     */
    protected boolean roomEntered;
    /**
     * State from the latest STUDENT_ENTER_RESULT. When it is marked rejected, updateRoomStatus
     * shows neither the not-started nor the waiting-teacher screen.
     */
    private StudentEnterState studentEnterState;
    /**
     * Stroke events keyed by page id. They are replayed by onPageLoaded and replaced wholesale by
     * saveStrokeInfo.
     */
    SparseArray<List<UserDataEvent>> strokesByPage;

    /**
     * Handler that runs exitRunnable. detach removes any pending post.
     */
    private Handler handler;
    private Runnable exitRunnable;
    private Handler timerHandler;
    private Runnable timerRunnable;
    /**
     * Called from the constructor, so a subclass implementation runs before that subclass's own
     * field initializers and constructor body.
     */
    protected abstract Runnable createTimerRunnable();
    private CountdownTimer timer;

    /**
     * Delivers deferred page switches under MSG_PAGE_SWITCH_DELAY.
     */
    private Handler pageSwitchHandler;

    /**
     * Builds the API clients, the handlers and the countdown timer. The room is not created here;
     * attach creates it.
     */
    public BaseLecturePlayPresenter(LoaderManager loaderManager, FrogEpisodeLogger logger) {
        this.view = EMPTY_VIEW;
        this.logger = TagLogger.create(this);
        this.frogLogger = FrogFactory.create("lecture");
        this.roomEntered = false;
        this.strokesByPage = new SparseArray<>();
        this.studentApi = new StudentApi();
        this.strokeEnabled = true;
        this.followRequesting = false;
        this.exerciseRankMap = new HashMap<>();
        this.exerciseApi = new LectureExerciseApi();
        // -1 means no rank is unfolded. It matches the -1 that foldExerciseRank and the
        // FOLD_EXERCISE_RANK case use.
        this.exerciseRankId = -1;

        handler = new Handler();
        exitRunnable = new EndExerciseRunnable(this);
        timerHandler = new Handler();
        timerRunnable = createTimerRunnable();
        timer = CountdownTimer.create(timerHandler, timerRunnable);
        // Sets the tick interval of the countdown timer; the timer only starts when startTimer is
        // called.
        timer.interval = 200;
        pageSwitchHandler = new PageSwitchHandler(this);

        this.loaderManager = loaderManager;
        this.frogTracer = logger;
    }

    /**
     * Lets a subclass claim a page id. KEYNOTE_INFO loads the current page itself only when this
     * returns false.
     */
    protected abstract boolean isPageHandled(int pageId);

    @Override
    public void attach(PlayPresenterCallback playPresenterCallback) {
        super.attach(playPresenterCallback);
        this.view = playPresenterCallback;
        room = new BaseRoom();
        Bundle bundle = view.getArguments();
        if (bundle != null) {
            room.episode = (Episode) bundle.getSerializable("liveEpisode");
            if (room.episode != null) {
                team = room.episode.getTeam();
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        handler.removeCallbacks(exitRunnable);
        view = EMPTY_VIEW;
    }

    @Override
    public void destroy() {
        super.destroy();
        timer.release();
        pageSwitchHandler.removeMessages(MSG_PAGE_SWITCH_DELAY);
    }

    public final Episode getEpisode() {
        return room.episode;
    }

    public final int getEpisodeId() {
        // Returns 0 when no episode has been attached.
        return room.episode == null ? 0 : room.episode.id;
    }

    public final String getTeacherNickname() {
        // Returns an empty string, not null, when the episode or its teacher is missing.
        return room.episode != null && room.episode.teacher != null ? room.episode.teacher.nickname : "";
    }

    public final int getTeacherId() {
        return room.episode != null && room.episode.teacher != null ? room.episode.teacher.id : 0;
    }

    protected final RoomInfo getRoomInfo() {
        return room.roomInfo;
    }

    @Override
    public final void onEngineTrace(String engineTrace, int traceType) {
        int episodeId = room.episode != null ? room.episode.id : 0;
        engineTrace = formatEngineTrace(engineTrace);
        if (traceType == 0) {
            frogLogger.logError("engineTrace", "episodeId", episodeId, "engineTrace", engineTrace);
        } else if (traceType == 1) {
            frogLogger.logWarn("engineTrace", "episodeId", episodeId, "engineTrace", engineTrace);
        } else {
            frogLogger.logInfo("engineTrace", "episodeId", episodeId, "engineTrace", engineTrace);
        }
    }

    /**
     * Hook that lets subclasses rewrite the trace text before it is logged. The default returns it
     * unchanged.
     */
    protected String formatEngineTrace(String engineTrace) {
        return engineTrace;
    }

    @Override
    public void onUserData(UserData userData) {
        logger.debug("receive user data : ", userData.getType(), ":", userData.toString());
        switch (userData.getType()) {
            case STUDENT_ENTER_RESULT:
                StudentEnterResult studentEnterResult = (StudentEnterResult) userData;
                // A result with no response leaves the earlier enter state in place.
                if (studentEnterResult.response != null) {
                    studentEnterState = studentEnterResult.response.state;
                }
                break;
            case MEMBERSHIP:
                Membership membership = (Membership) userData;
                room.updateMemberShip(membership);
                break;
            case ROOM_INFO:
                RoomInfo roomInfo = (RoomInfo) userData;
                room.updateRoomInfo(roomInfo);
                // A ROOM_INFO that carries a page state re-dispatches it, so the PAGE_STATE case
                // switches the page and replays strokes and quiz states.
                if (roomInfo.pageState != null) {
                    onUserData(roomInfo.pageState);
                }
                break;
            case KEYNOTE_INFO:
                final KeynoteInfo keynoteInfo = (KeynoteInfo) userData;
                room.updateKeynoteInfo(keynoteInfo);
                // updateKeynoteInfo has already stored keynoteInfo.currentPageId, so this loads
                // that page at once unless the subclass handles it.
                if (!isPageHandled(room.getCurrentPageId())) {
                    setCurrentPageId(room.getCurrentPageId(), true);
                }

                // Missing or empty sections are only logged. Processing continues and the event
                // below is still posted.
                if (keynoteInfo.sections == null || keynoteInfo.sections.isEmpty()) {
                    frogLogger.logError("enterRoom", "error", "keynoteInfoEmpty");
                }
                EventBus.getDefault().post(new LectureEvents.KeynoteInfoUpdatedEvent());
                break;
            case PAGE_TO:
                // PAGE_TO goes through the deferred path, so a newer page change within 200 ms
                // replaces it.
                setCurrentPageId(((PageTo) userData).pageId, false);
                break;
            case STROKE:
                // The stroke is cached before the enabled check, so strokes that arrive while
                // drawing is off are still replayed when a page loads.
                saveStroke((UserDataEvent) userData);
                if (strokeEnabled) {
                    view.drawStroke((UserDataEvent) userData);
                }
                break;
            case STROKE_INFO:
                StrokeInfo strokeInfo = (StrokeInfo) userData;
                // Replaces the cached list for that page. The view is cleared and redrawn only
                // when the page is the current one and drawing is enabled.
                saveStrokeInfo(strokeInfo);
                int pageId = room.getCurrentPageId();
                if (strokeEnabled && pageId == strokeInfo.pageId) {
                    view.clearStrokes();
                    for (UserDataEvent strokeEntry : strokeInfo.strokes) {
                        view.drawStroke(strokeEntry);
                    }
                }
                break;
            case REAL_TIME_STROKE_HEADER:
                if (strokeEnabled) {
                    // Real-time header and frame messages bypass the cache and go straight to the
                    // view.
                    view.onStrokeHeader((StrokeHeader) (RealTimeStrokeHeader) userData);
                }
                break;
            case REAL_TIME_STROKE:
                if (strokeEnabled) {
                    view.onRealTimeStroke((StrokeFrame) (RealTimeStroke) userData);
                }
                break;
            case START_CLASS:
                onStartClass(((StartClass) userData).startTime);
                break;
            case INSERT_PAGE_AFTER:
                InsertPageAfter insertPageAfter = (InsertPageAfter) userData;
                room.insertPage(insertPageAfter);
                break;
            case ACTIVE_STAGE:
                ActiveStage activeStage = (ActiveStage) userData;
                room.activeStage(activeStage);
                break;
            case SERVER_NOTIFY:
                onServerNotify((ServerNotify) userData);
                break;
            case END_EXERCISE:
                onEndExercise();
                break;
            case UNFOLD_EXERCISE_RANK:
                // Records the rank in roomInfo so updateRoomStatus can restore it, then shows it.
                long rankId = ((UnfoldExerciseRank) userData).exerciseId;
                room.setExerciseRankId(rankId);
                unfoldExerciseRank(rankId);
                break;
            case FOLD_EXERCISE_RANK:
                room.setExerciseRankId(-1);
                foldExerciseRank();
                break;
            case LIVE_QUIZ_STATE:
                LiveQuizState liveQuizState = (LiveQuizState) userData;
                // The quiz state is stored only on an existing page state. Without one, the
                // message is dropped.
                if (room.roomInfo.pageState != null) {
                    room.roomInfo.pageState.liveQuizState = liveQuizState;
                }
                break;
            case SINGLE_QUESTION_QUIZ_STATE:
                SingleQuestionQuizState singleQuestionQuizState = (SingleQuestionQuizState) userData;
                if (room.roomInfo.pageState != null) {
                    room.roomInfo.pageState.singleQuestionQuizState = singleQuestionQuizState;
                }
                break;
            case PAGE_STATE:
                PageState pageState = (PageState) userData;
                // Switches the page through the deferred path first, then replays the nested
                // stroke info and quiz states through onUserData so their own cases store them.
                setCurrentPageId(pageState.pageId, false);
                if (pageState.strokeInfo != null) {
                    onUserData((UserData) pageState.strokeInfo);
                }
                if (pageState.liveQuizState != null) {
                    onUserData(pageState.liveQuizState);
                }
                if (pageState.singleQuestionQuizState != null) {
                    onUserData(pageState.singleQuestionQuizState);
                }
                break;
            default:
                break;
        }
    }

    protected final void unfoldExerciseRank(long exerciseId) {
        // Does nothing if this id is already unfolded. Otherwise it shows a cached rank, or
        // enqueues a request with 3 retries that is handled by ExerciseRankCallback.
        if (exerciseRankId != exerciseId) {
            exerciseRankId = exerciseId;
            if (exerciseRankMap.containsKey(exerciseId)) {
                view.showExerciseRank(exerciseRankMap.get(exerciseId));
            } else {
                LectureExerciseApi lectureExerciseApi = this.exerciseApi;
                int episodeId = getEpisodeId();
                Call exerciseRankCall = lectureExerciseApi.service.getExerciseRankById(episodeId, exerciseId);
                ApiCallback<InClassExerciseRank> callback = new ExerciseRankCallback(this, exerciseId);
                callback.retryCount = 3;
                exerciseRankCall.enqueue(callback);
            }
        }
    }

    protected final void foldExerciseRank() {
        // Resets exerciseRankId so a later unfold of the same id is not skipped.
        exerciseRankId = -1;
        view.hideExerciseRank();
    }

    protected void onEndExercise() {
        // Posts exitRunnable after a short delay taken from a random number. detach removes it if
        // it is still pending.
        int delta = new Random().nextInt() % 10 + 1;
        handler.postDelayed(exitRunnable, delta);
    }

    protected void onServerNotify(ServerNotify serverNotify) {
        // Notifications with a null message show nothing.
        String dialogMessage = serverNotify.message;
        if (dialogMessage != null) {
            view.showServerNotify(dialogMessage);
        }
    }

    protected abstract void onPostClass();

    public void onFollowChanged(boolean isFollow) {
    }

    private void onStartClass(long timeMillis) {
        // Only the first start time sticks: a START_CLASS that arrives when startTime is already
        // positive leaves it alone and refreshes only the room status. Nothing happens before room
        // info exists.
        final RoomInfo roomInfo = room.roomInfo;
        if (roomInfo != null) {
            if (roomInfo.startTime <= 0) {
                roomInfo.startTime = timeMillis;
                updateClassTime(roomInfo, room.episode);
            }
            updateRoomStatus(roomInfo);
        }
    }

    protected void onRecess(long timeMillis) {
        // Hook that forwards the recess time to the view. activeStage passes the stage duration
        // here.
        view.showRecess(timeMillis);
    }

    public final int getTotalUserCount() {
        return room.getTotalUserCount();
    }

    public void onPageChanged(PageData pageData, int pageIndex) {
    }

    @Override
    public void onPageLoaded(String path, final int pageId, Rect rect, Bitmap bitmap) {
        frogLogger.logInfo("derived", "afterPageShow", bitmap != null, "file", path, "page", pageId, "rect", rect);
        if (path == null) {
            updateEnterRoomStep(EnterRoomStep.GET_KEYNOTE, true);
        }
        if (rect != null && rect.height() != 0) {
            view.setKeynoteSize(rect.width(), rect.height());
        }

        // Reads curPageIdR, which setCurrentPageId sets before any deferred load, so the strokes
        // belong to the page most recently requested.
        int currentPageId = room.getCurrentPageIdR();
        List<UserDataEvent> events = strokesByPage.get(currentPageId);
        strokeEnabled = true;
        view.clearStrokes();
        if (events != null) {
            for (UserDataEvent event : events) {
                view.drawStroke(event);
            }
        }

        // Finishes with the enter-room start message. updateEnterRoomStep only shows it while
        // roomEntered is false.
        updateEnterRoomStep(EnterRoomStep.ENTER_ROOM, false);
    }

    @Override
    public void onEngineReady() {
    }

    @Override
    public void onAVServiceStatus(AVServiceStatus status) {
    }

    public final String getCurrentPageFileName() {
        // Returns null when there is no room, no current page, or no page data.
        return room != null && room.getCurrentPage() != null && room.getCurrentPage().page != null
                ? room.getCurrentPage().page.fileName : null;
    }

    final void loadLatestExerciseRank() {
        LectureExerciseApi lectureExerciseApi = this.exerciseApi;
        int episodeId = getEpisodeId();
        // Fetches the latest rank for the episode. LatestExerciseRankCallback handles the reply.
        lectureExerciseApi.service.getLatestExerciseRank(episodeId).enqueue(new LatestExerciseRankCallback(this));
    }

    /**
     * Room model rebuilt from keynoteInfo. sectionDataMap, pageDataMap, pageList and quizDataList
     * are all derived by reGenerateData. It also listens for keynote file downloads.
     */
    public class BaseRoom extends BaseData implements KeynoteDownloadManager.DownloadListener {

        /**
         * Parent id given to top-level sections. buildData uses it to tell top-level sections from
         * nested ones.
         */
        private final static int NULL_PARENT_SECTION_ID = 0;

        private Episode episode;

        private KeynoteInfo keynoteInfo;

        private RoomInfo roomInfo;
        /**
         * sectionDataMap is keyed by section id and pageDataMap by page id. pageList holds page
         * ids in the depth-first order that buildData visits.
         */
        private Map<Integer, SectionData> sectionDataMap;
        private Map<Integer, PageData> pageDataMap;
        private List<Integer> pageList;
        /**
         * Set only through setQuizConfig. While it is null, every quiz-config query returns false.
         */
        private QuizConfig quizConfig;

        /**
         * One entry per run of consecutive top-level quiz sections, each with its start and end
         * index in pageList.
         */
        private List<LiveQuizData> quizDataList;

        private DownloadUrlBuilder.DownloadUrl resUrlGenerator;
        /**
         * Current page id. It is updated directly by setCurrentPageId and updateKeynoteInfo, even
         * before the page is shown.
         */
        private int curPageIdR;

        /**
         * Working value for buildData. It is non-null while top-level quiz sections are being
         * walked.
         */
        private LiveQuizData liveQuizData = null;

        public BaseRoom() {
            this.sectionDataMap = new HashMap<>();
            this.pageDataMap = new HashMap<>();
            this.pageList = new ArrayList<>();
            this.quizDataList = new ArrayList<>();
            this.resUrlGenerator = BaseLecturePlayPresenter.createResUrlGenerator();
            this.curPageIdR = 0;
        }

        private void updateRoomInfo(final RoomInfo roomInfo) {
            // Stores the room info, then refreshes the class time and the screen state from it.
            this.roomInfo = roomInfo;
            updateClassTime(roomInfo, episode);
            updateRoomStatus(roomInfo);
        }

        public boolean isExerciseOngoingR() {
            // True while either a single-question exercise or a live quiz is running.
            return inSingleExercise() || inQuizExercise();
        }

        public void updateKeynoteInfo(final KeynoteInfo keynoteInfo) {
            // The order matters: the page id is stored first, so the current page is known when
            // the data is rebuilt and when downloadPdfs reports success.
            this.keynoteInfo = keynoteInfo;
            updateCurrentPageIdR(keynoteInfo.currentPageId);
            reGenerateData();
            downloadPdfs();
        }

        private void updateMemberShip(final Membership membership) {
            // Ignored until room info exists, because the count is kept on roomInfo.
            if (roomInfo != null) {
                roomInfo.membership = membership;
                BaseLecturePlayPresenter.this.updateRoomStatus(roomInfo);
            }
        }

        public int getTotalUserCount() {
            // A room info without membership counts as 0 users.
            return roomInfo != null && roomInfo.membership != null ? roomInfo.membership.userCount : 0;
        }

        /**
         * Clears every derived collection before rebuilding, so repeated calls from insertPage,
         * updateSections and insertSection do not duplicate pages or quiz ranges.
         */
        private void reGenerateData() {
            sectionDataMap.clear();
            pageDataMap.clear();
            pageList.clear();
            quizDataList.clear();

            List<LectureSectionVO> sections = keynoteInfo.sections;

            liveQuizData = null;

            buildData(sections, NULL_PARENT_SECTION_ID);
        }

        private PageData getPage(final int pageId) {
            return pageDataMap.get(pageId);
        }

        /**
         * Walks sections depth-first and adds pages in order. Example: top-level A(page 1, plain),
         * B(pages 2 and 3, quiz), C(page 4, quiz), D(page 5, plain) give pageList [1,2,3,4,5]. B
         * opens one LiveQuizData with startPageIndex 1, C extends it to endPageIndex 3, and D
         * clears it.
         */
        private void buildData(final List<LectureSectionVO> sections, final int parentId) {
            if (sections != null) {
                for (LectureSectionVO sectionVO : sections) {
                    SectionData sectionData = new SectionData();
                    sectionData.section = sectionVO;
                    sectionData.parentId = parentId;
                    sectionDataMap.put(sectionVO.id, sectionData);
                    if (parentId == NULL_PARENT_SECTION_ID) {
                        if (sectionVO.quizSection) {
                            //在顶级部分中, 第一次出现逐题测验越时认为开启了随堂测验, liveQuizData不再为空
                            if (liveQuizData == null) {
                                liveQuizData = new LiveQuizData();
                                quizDataList.add(liveQuizData);
                                // pageList.size() before this section's pages are added is the
                                // index its first page will take.
                                liveQuizData.startPageIndex = pageList.size();
                                liveQuizData.setQuizType(sectionVO.quizType);
                            }
                        } else {
                            //在顶级部分中, 逐题测验中断, 没有参与随堂测验的页码的liveQuizData为空
                            liveQuizData = null;
                        }
                    }
                    for (KeynotePage page : sectionData.section.pages) {
                        PageData pageData = new PageData();
                        pageData.page = page;
                        pageData.sectionId = sectionVO.id;
                        pageDataMap.put(page.pageId, pageData);
                        pageList.add(page.pageId);
                        if (liveQuizData != null && LectureSectionHelper.isExercise(sectionVO)) {
                            // Question ids are kept once each per quiz, but every page of an
                            // exercise section is listed in pageIds.
                            if (!liveQuizData.questionIds.contains(sectionVO.questionId)) {
                                liveQuizData.questionIds.add(sectionVO.questionId);
                            }

                            liveQuizData.pageIds.add(page.pageId);
                        }
                    }
                    // Children are built with this section as parent. They never open or close a
                    // quiz range, but their exercise pages join the range that is currently open.
                    buildData(sectionVO.children, sectionVO.id);
                    if (parentId == NULL_PARENT_SECTION_ID && liveQuizData != null) {
                        //在顶级部分中, 更新最后一页数据
                        liveQuizData.endPageIndex = pageList.size() - 1;
                    }
                }
            }
        }

        private void downloadPdfs() {
            // Collects each PDF file name once, in page order. With no PDFs the keynotes count as
            // ready at once. Otherwise the GET_KEYNOTE start message is shown and every file is
            // downloaded with this room as the listener.
            List<String> keynotes = new ArrayList<>();
            for (int pageId : pageList) {
                PageData pageData = pageDataMap.get(pageId);
                if (pageData.page.type == PageVOType.PDF && !keynotes.contains(pageData.page.fileName)) {
                    keynotes.add(pageData.page.fileName);
                }
            }

            if (keynotes.isEmpty()) {
                BaseLecturePlayPresenter.this.onKeynotesReady();
            } else {
                frogLogger.logInfo("derived", "downloadResource", keynotes.size());
                updateEnterRoomStep(EnterRoomStep.GET_KEYNOTE, false);
                KeynoteFiles.downloadAll(room.episode.id, room.episode.getEpisodeCategory(), keynotes,
                        room.resUrlGenerator, this);
            }
        }

        @Override
        public void onSuccess(final int episodeId, final String path, final String targetPath) {
            if (episode != null && episode.id == episodeId) {
                int pageId = getCurrentPageIdR();
                LogUtil.trace();

                PageData page = pageDataMap.get(pageId);
                if (page != null && TextUtils.equals(page.page.fileName, path)) {
                    BaseLecturePlayPresenter.this.updateEnterRoomStep(EnterRoomStep.GET_KEYNOTE, true);
                    if (!roomEntered) {
                        frogLogger.logInfo("enterRoom", "currentKeynote", "success", "episodeId", episodeId, "keynote",
                                path);
                    }
                    setCurrentPageId(pageId);
                } else {
                    LogUtil.trace();
                }
            }
        }

        @Override
        public void onProgress(final long totalLength, final long loadedLength, boolean flag) {
        }

        @Override
        public void onFailure(final int episodeId, final String path, final String targetPath,
                LiveAndroid.ErrorType errorType) {
            if ((episode != null && episode.id == episodeId) && StorageUtil.isStorageLow()) {
                frogLogger.logError("getKeynoteError", "keynote", path, "remainSpace", StorageUtil.getAvailableSpace(),
                        "target", targetPath, "error", String.valueOf(errorType));
                frogLogger.logWarn("derived", "showDiskFullDialog", view != null);
                if (view != null) {
                    DialogHelper.showDiskFullDialog((Activity) view.getContext());
                }
            }
        }

        public int getCurrentPageId() {
            // Delegates to getCurrentPageIdR, so both return curPageIdR unless a subclass
            // overrides one of them.
            return getCurrentPageIdR();
        }

        protected int getCurrentPageIdR() {
            return curPageIdR;
        }

        private PageData getCurrentPage() {
            // Returns null when the current page id is not in the map.
            return pageDataMap == null ? null : pageDataMap.get(getCurrentPageId());
        }

        final void innerSetCurrentPageId(final int pageId) {
            // Does nothing until a keynote is loaded or when the id is not in pageList. A BLANK
            // page shows the blank view. A PDF page shows the rendered file for its pdfPageIndex
            // and requests a download when that file is missing. Any other type is logged and
            // shown with a null path. Room status and onPageChanged follow in each loaded case.
            if (keynoteInfo != null) {
                int index = pageList.indexOf(pageId);
                if (index >= 0) {
                    PageData pageData = pageDataMap.get(pageId);
                    if (pageData != null) {
                        updateCurrentPageIdR(pageId);
                        KeynotePage page = pageData.page;
                        frogLogger.logInfo("derived", "loadPage", page != null ? page.pageId : -1);
                        if (view != null && page != null) {
                            switch (page.type) {
                                case BLANK:
                                    frogLogger.logInfo("derived", "loadPage", "BLANK");
                                    view.showBlankPage(BaseLecturePlayPresenter.this);
                                    break;
                                case PDF:
                                    // Stays empty when there is no episode, so the existence check
                                    // fails and a download is requested.
                                    String filePath = "";
                                    if (room.episode != null) {
                                        String name = KeynoteConverter.getPageFileName(page.fileName, page.pdfPageIndex);
                                        filePath = KeynoteFiles.getFilePath(getEpisodeId(), name);
                                    }

                                    String path = page.fileName;
                                    // When the file is already on disk, the keynote step is marked
                                    // done here because no download callback will follow.
                                    if (!FileUtil.exists(filePath)) {
                                        KeynoteFiles.requestDownload(path);
                                    } else {
                                        updateEnterRoomStep(EnterRoomStep.GET_KEYNOTE, true);
                                    }

                                    frogLogger.logInfo("derived", "loadPage", "PDF", "filePath", filePath);
                                    view.showPdfPage(filePath, page.pdfPageIndex, BaseLecturePlayPresenter.this);

                                    break;
                                default:
                                    frogLogger.logError("derived", "loadPage", "UNKNOWN_TYPE", "type", page.type);
                                    view.showPdfPage(null, 0, null);
                                    break;
                            }
                        }
                        updateRoomStatus(roomInfo);
                        // Passes the page's position in pageList along with its data.
                        onPageChanged(pageDataMap.get(pageId), index);
                    }
                }
            }
        }

        /**
         * Returns false when the anchor page is unknown. Otherwise it inserts the new page right
         * after the anchor inside the anchor's section, rebuilds all derived data, and starts a
         * download for a PDF page.
         */
        public boolean insertPage(final InsertPageAfter insertPageAfter) {
            frogLogger.logInfo("derived", "insertPage", insertPageAfter.page);
            PageData pageData = pageDataMap.get(insertPageAfter.afterPageId);
            if (pageData == null) {
                return false;
            }

            SectionData sectionData = sectionDataMap.get(pageData.sectionId);
            List<KeynotePage> keynotePages = sectionData.section.pages;
            if (keynotePages == null) {
                keynotePages = new ArrayList<>();
            }
            int index = keynotePages.indexOf(pageData.page);
            if (index >= 0 && index < keynotePages.size()) {
                keynotePages.add(index + 1, insertPageAfter.page);
                sectionData.section.pages = keynotePages;
            }

            reGenerateData();

            if (insertPageAfter.page.type == PageVOType.PDF) {
                KeynoteFiles.requestDownload(insertPageAfter.page.fileName);
            }
            return true;
        }

        /**
         * Ignored before room info exists or when stageIndex is outside the stage list. Otherwise
         * only the chosen stage is marked active, currentIndex is updated, and the stage type
         * picks start class, recess or post class.
         */
        private void activeStage(final ActiveStage activeStage) {
            if (roomInfo != null) {
                StageList stageList = roomInfo.stageList;
                if (stageList != null && stageList.stages != null
                        && stageList.stages.size() >= activeStage.stageIndex + 1) {
                    Stage stage = stageList.stages.get(activeStage.stageIndex);
                    roomInfo.stageList.currentIndex = activeStage.stageIndex;
                    List<Stage> stages = roomInfo.stageList.stages;
                    for (int s = 0; s < stages.size(); s++) {
                        stages.get(s).active = false;
                    }
                    stage.active = true;
                    switch (stage.getType()) {
                        case LESSON:
                            onStartClass(activeStage.startTime);
                            break;
                        case RECESS:
                            onRecess(stage.duration);
                            break;
                        case POST_CLASS:
                            onPostClass();
                            break;
                        default:
                            break;
                    }

                }
            }
        }

        /**
         * Returns 0 when the current page or its section is unknown.
         */
        public int getCurrentQuestionIdR() {
            PageData pageData = pageDataMap.get(getCurrentPageIdR());
            return pageData == null ? 0 : (sectionDataMap.get(pageData.sectionId) == null || sectionDataMap.get(pageData.sectionId).section == null ? 0 : sectionDataMap.get(pageData.sectionId).section.questionId);
        }

        /**
         * Same lookup as getCurrentQuestionIdR, but for any page id.
         */
        public int getQuiestionIdOfPage(final int pageId) {
            PageData pageData = pageDataMap.get(pageId);
            return pageData == null ? 0 : (sectionDataMap.get(pageData.sectionId) == null || sectionDataMap.get(pageData.sectionId).section == null ? 0 : sectionDataMap.get(pageData.sectionId).section.questionId);
        }

        /**
         * Returns 0 when no keynote is loaded. An unknown current page maps to the first page. At
         * the first page, it stays on the first page. An empty pageList also gives 0.
         */
        public int getPrePageId() {
            // Example: pageList [7,9,12] with current 9 gives index 1, so the result is 7. With
            // current 7, Math.max keeps index 0 and the result stays 7.
            int pageId = 0;
            if (keynoteInfo != null && !pageList.isEmpty()) {
                int index = pageList.indexOf(getCurrentPageIdR());
                if (index < 0) {
                    pageId = pageList.get(0);
                } else {
                    pageId = pageList.get(Math.max(index - 1, 0));
                }
            }

            return pageId;
        }

        /**
         * Mirror of getPrePageId. Example: pageList [7,9,12] with current 9 gives 12, current 12
         * stays 12, and an unknown current page gives 7. No keynote or an empty list gives 0.
         */
        public int getNextPageId() {
            int pageId = 0;
            if (keynoteInfo != null && !pageList.isEmpty()) {
                int index = pageList.indexOf(getCurrentPageIdR());
                if (index < 0) {
                    pageId = pageList.get(0);
                } else {
                    pageId = pageList.get(Math.min(index + 1, pageList.size() - 1));
                }
            }

            return pageId;
        }

        public boolean hasExercise() {
            // Checks each top-level section with keynoteInfo.containsExercise, and returns false
            // when there is no keynote or no section list.
            if (keynoteInfo == null || keynoteInfo.sections == null) {
                return false;
            }
            for (LectureSectionVO sectionVO : keynoteInfo.sections) {
                if (keynoteInfo.containsExercise(sectionVO)) {
                    return true;
                }
            }
            return false;
        }


        // =============== 练习部分 ===========================

        public void updateExerciseStatistics(ExerciseStatistic statistic) {
            // Replaces the stored statistic that has the same question id and moves it to the end
            // of the list. A statistic for a question not already listed, a null statistic, or a
            // missing room info changes nothing.
            if (this.roomInfo != null) {
                RoomInfo roomInfo = this.roomInfo;

                if (statistic != null) {
                    int i = 0;
                    for (; i < roomInfo.exerciseStatistics.size(); i++) {
                        if (roomInfo.exerciseStatistics.get(i).questionId == statistic.questionId) {
                            break;
                        }
                    }
                    if (i < roomInfo.exerciseStatistics.size()) {
                        roomInfo.exerciseStatistics.remove(i);
                        roomInfo.exerciseStatistics.add(statistic);
                    }
                }
            }
        }

        public ExerciseStatistic getCurrentExerciseStatistic() {
            // Returns null before room info exists. Otherwise it is the statistic for the current
            // page's question id.
            return roomInfo == null ? null : roomInfo.getExerciseStatistic(getCurrentQuestionIdR());
        }

        public boolean inSingleExercise() {
            // With the single-question quiz open, the answer comes from the page state's quiz
            // state being ING. Otherwise it comes from the current question's statistic being
            // ONGOING.
            boolean inQuestionOrQuiz = false;
            if (!isOpenSingleQuestionQuiz()) {
                inQuestionOrQuiz = getCurrentExerciseStatisticR() == null || getCurrentExerciseStatisticR().status != ExerciseStatus.ONGOING ? false : true;
            } else {
                if (roomInfo == null || roomInfo.pageState == null) {
                    inQuestionOrQuiz = false;
                } else {
                    SingleQuestionQuizState questionQuizState = roomInfo.pageState.singleQuestionQuizState;
                    inQuestionOrQuiz = questionQuizState == null || questionQuizState.state != SingleQuestionQuizState.State.ING ? false : true;
                }
            }
            return inQuestionOrQuiz;
        }

        public boolean isOpenSingleQuestionQuiz() {
            // Open only when a config exists and does not mark the quiz closed.
            return quizConfig != null && !quizConfig.singleQuestionQuizClosed;
        }

        public boolean usingUnifiedQuiz() {
            return quizConfig != null && quizConfig.unifiedQuiz;
        }

        public boolean isUserInspiringOn() {
            return quizConfig != null && quizConfig.userInspiring;
        }

        public void setQuizConfig(QuizConfig quizConfig) {
            this.quizConfig = quizConfig;
        }

        public boolean inQuizExercise() {
            // True only when the page state holds a live quiz in the ING state.
            boolean inQuizExercise = false;
            if (roomInfo.pageState != null) {
                LiveQuizState liveQuizState = roomInfo.pageState.liveQuizState;
                inQuizExercise = liveQuizState == null ? false : liveQuizState.state == LiveQuizState.State.ING ? true : false;
            }
            return inQuizExercise;
        }

        public long getCurrentQuizId() {
            // Returns -1 when there is no room info, no page state or no live quiz state.
            long quizId = -1L;
            if (roomInfo != null && roomInfo.pageState != null) {
                LiveQuizState quizState = roomInfo.pageState.liveQuizState;
                if (quizState != null) {
                    quizId = quizState.quizId;
                }
            }
            return quizId;
        }

        public ExerciseStatistic getCurrentExerciseStatisticR() {
            return roomInfo == null ? null : roomInfo.getExerciseStatistic(getCurrentQuestionIdR());
        }

        /**
         * False when the current page or its section is unknown. Otherwise LectureSectionHelper
         * decides.
         */
        public boolean isExercisePage() {
            SectionData sectionData = getCurrentSection();
            if (sectionData == null || sectionData.section == null) {
                return false;
            }
            return LectureSectionHelper.isExercise(sectionData.section);
        }

        public void setExerciseRankId(long exerciseRankId) {
            // A negative id clears the stored rank and any other id replaces it. updateRoomStatus
            // later unfolds or folds from this field.
            if (this.roomInfo != null) {
                RoomInfo roomInfo = this.roomInfo;

                if (exerciseRankId < 0) {
                    roomInfo.exerciseRank = null;
                } else {
                    roomInfo.exerciseRank = new ExerciseRank(exerciseRankId);
                }
            }
        }

        /**
         * Returns null when the current page is unknown.
         */
        private SectionData getCurrentSection() {
            PageData pageData = this.getPage(getCurrentPageIdR());
            return pageData == null ? null : sectionDataMap.get(pageData.sectionId);
        }


        /**
         * Returns {position of the current page within its run of same-section pages, length of
         * that run}, defaulting to {0,1}. Example: pageList [1,2,3,4] with pages 2–4 in one
         * section and current page 3 gives index 2, one sibling before and one after, so {1,3}.
         */
        public int[] getIndexAndTotalPageForQuestion() {
            int[] indexAndTotalPageForQuestion = {0, 1};

            if (pageDataMap != null && pageList != null) {
                int indexOfPageOfCurrentQuestion = pageList.indexOf(getCurrentPageId());
                indexAndTotalPageForQuestion[0] = getIndexInParent(indexOfPageOfCurrentQuestion);
                indexAndTotalPageForQuestion[1] = getChildCountOfParent(indexOfPageOfCurrentQuestion);
            }

            return indexAndTotalPageForQuestion;
        }

        /**
         * Same as getIndexAndTotalPageForQuestion, but reads the page id through
         * getCurrentPageIdR.
         */
        public int[] getIndexAndTotalPageForQuestionR() {
            int[] indexAndTotalPageForQuestion = {0, 1};

            if (pageDataMap != null && pageList != null) {
                int indexOfPageOfCurrentQuestion = pageList.indexOf(getCurrentPageIdR());
                indexAndTotalPageForQuestion[0] = getIndexInParent(indexOfPageOfCurrentQuestion);
                indexAndTotalPageForQuestion[1] = getChildCountOfParent(indexOfPageOfCurrentQuestion);
            }

            return indexAndTotalPageForQuestion;
        }

        /**
         * Target index = current page index − position within the run + the wanted position; when
         * index equals currentIndex, index − 1 is used instead. Example: current index 5 at
         * position 2 with index 1 and currentIndex 3 gives 5 − 2 + 1 = 4. The target loads at once
         * only if it differs from the current page.
         */
        public void moveToIndexPageOfCurrentExercise(final int index, final int currentIndex) {
            int pageIndex = pageList.indexOf(getCurrentPageId()) + (index == currentIndex ? index - 1 : index) - getIndexAndTotalPageForQuestion()[0];
            int pageId = pageList.get(pageIndex);
            if (pageDataMap.containsKey(pageId) && getCurrentPageId() != pageId) {
                BaseLecturePlayPresenter.this.setCurrentPageId(pageId, true);
            }
        }

        /**
         * Same computation as moveToIndexPageOfCurrentExercise, starting from getCurrentPageIdR.
         * Here pageIndex holds a page id, not an index.
         */
        public void moveToIndexPageOfCurrentExerciseR(final int index, final int currentIndex) {
            int pager = pageList.indexOf(getCurrentPageIdR()) + (index == currentIndex ? index - 1 : index) - getIndexAndTotalPageForQuestionR()[0];
            int pageIndex = pageList.get(pager);
            if (pageDataMap.containsKey(pageIndex) && getCurrentPageId() != pageIndex) {
                BaseLecturePlayPresenter.this.setCurrentPageId(pageIndex, true);
            }
        }

        /**
         * Only stores the id. Loading and display are left to innerSetCurrentPageId.
         */
        private void updateCurrentPageIdR(final int curPageIdR) {
            this.curPageIdR = curPageIdR;
        }

        /**
         * 0 when the run is empty (an index out of range or an unknown page). Otherwise it is the
         * count of same-section pages before this one.
         */
        private int getIndexInParent(final int pageIndex) {
            return getChildCountOfParent(pageIndex) <= 0 ? 0 : getSiblingCountBefore(pageIndex);
        }

        /**
         * Run length is siblings before + siblings after + the page itself. An out-of-range index
         * or an unknown page gives 0.
         */
        private int getChildCountOfParent(final int pageIndex) {
            return pageIndex < 0 || pageIndex >= pageList.size() ? 0 : (getPage(pageList.get(pageIndex)) == null ? 0 : getSiblingCountAfter(pageIndex) + getSiblingCountBefore(pageIndex) + 1);
        }

        /**
         * Scans forward until a known page from another section. Ids with no page data do not stop
         * the scan, so they are counted as siblings.
         */
        private int getSiblingCountAfter(int pageIndex) {
            PageData pageData = getPage(pageList.get(pageIndex));
            if (pageData != null) {
                int i = pageIndex + 1;
                for (; i < pageList.size(); i++) {
                    PageData data = getPage(pageList.get(i));
                    if (data != null && data.sectionId != pageData.sectionId) {
                        break;
                    }
                }
                return i - pageIndex - 1;
            }
            return 0;
        }

        /**
         * Backward mirror of getSiblingCountAfter. The scan ends at index −1 or at the first known
         * page from another section.
         */
        private int getSiblingCountBefore(int pageIndex) {
            PageData pageData = getPage(pageList.get(pageIndex));
            if (pageData != null) {
                int i = pageIndex - 1;
                for (; i >= 0; i--) {
                    PageData data = getPage(pageList.get(i));
                    if (data != null && data.sectionId != pageData.sectionId) {
                        break;
                    }
                }
                return pageIndex - i - 1;
            }

            return 0;
        }

        /**
         * Replaces the sections found by id anywhere in the keynote tree, then rebuilds the
         * derived data and downloads PDFs. A null or empty list does nothing.
         */
        public void updateSections(final List<LectureSectionVO> sections) {
            if (sections == null || sections.isEmpty()) {
                return;
            }
            frogLogger.logInfo("derived", "updateSections", sections.size());
            Map<Integer, LectureSectionVO> sectionMap = new HashMap<>();
            for (LectureSectionVO sectionVO : sections) {
                sectionMap.put(sectionVO.id, sectionVO);
            }
            updateSection(keynoteInfo.sections, sectionMap);
            reGenerateData();
            if (!sections.isEmpty()) {
                downloadPdfs();
            }
        }

        /**
         * Each replacement is taken out of the map, so every id is used at most once. A replaced
         * section's children are not searched further, because the replacement brings its own
         * subtree.
         */
        private void updateSection(final List<LectureSectionVO> sectionVOs, final Map<Integer, LectureSectionVO> sectionMap) {
            if (sectionVOs == null || sectionMap == null || sectionMap.isEmpty()) {
                return;
            }
            ListIterator<LectureSectionVO> iterator = sectionVOs.listIterator();
            while (iterator.hasNext()) {
                LectureSectionVO sectionVO = iterator.next();
                if (sectionMap.containsKey(sectionVO.id)) {
                    LectureSectionVO newSectionVO = sectionMap.remove(sectionVO.id);
                    iterator.set(newSectionVO);
                } else if (sectionVO.children != null && !sectionVO.children.isEmpty()) {
                    updateSection(sectionVO.children, sectionMap);
                }
            }
        }

        public void insertSection(final InsertSection insertSection) {
            // Parent −1 with predecessor −1 puts the section first at top level. Parent −1 alone
            // inserts it after the matching top-level section. Any other parent is searched for
            // through the nested overload. The data is rebuilt and PDFs are fetched afterwards.
            List<LectureSectionVO> sections = keynoteInfo.sections;
            if (insertSection == null || sections == null) {
                return;
            }
            if (insertSection.parentId == -1 && insertSection.preSectionId == -1) {
                sections.add(0, insertSection.section);
            } else {
                for (int i = 0; i < sections.size(); i++) {
                    if (insertSection.parentId == -1) {
                        if (sections.get(i) != null && sections.get(i).id == insertSection.preSectionId) {
                            sections.add(i + 1, insertSection.section);
                        }
                    } else {
                        insertSection(sections.get(i), insertSection);
                    }
                }
            }
            reGenerateData();
            downloadPdfs();
        }

        /**
         * When this section is the parent and the predecessor is −1, the new section goes first
         * among its children. Otherwise it goes after the child with the predecessor id, and the
         * search recurses into the other children.
         */
        private void insertSection(final LectureSectionVO sectionVO, final InsertSection insertSection) {
            if (sectionVO == null) {
                return;
            }
            List<LectureSectionVO> sectionVOs = sectionVO.children;
            // On this path, a new list for a childless section is assigned back to
            // sectionVO.children.
            if (sectionVO.id == insertSection.parentId && insertSection.preSectionId == -1) {
                // The new list is created only on the prepend path. On the other path, a childless
                // section simply ends the search.
                if (sectionVOs == null) {
                    sectionVOs = new ArrayList<>();
                    sectionVO.children = sectionVOs;
                }
                sectionVOs.add(0, insertSection.section);
            } else {
                if (sectionVOs == null) {
                    return;
                }
                for (int i = 0; i < sectionVOs.size(); i++) {
                    if (sectionVOs.get(i) != null && sectionVOs.get(i).id == insertSection.preSectionId) {
                        sectionVOs.add(i + 1, insertSection.section);
                    } else {
                        insertSection(sectionVOs.get(i), insertSection);
                    }
                }
            }
        }

        /**
         * Returns null when there is no room info or no page state.
         */
        public LiveQuizState getQuizState() {
            LiveQuizState liveQuizState = null;
            RoomInfo roomInfo = getRoomInfo();
            if (roomInfo != null) {
                PageState pageState = roomInfo.pageState;
                if (pageState != null) {
                    liveQuizState = pageState.liveQuizState;
                }
            }
            return liveQuizState;
        }

        /**
         * Null-safe counterpart of getQuizState for the single-question quiz.
         */
        public SingleQuestionQuizState getSingleQuestionQuizState() {
            SingleQuestionQuizState singleQuestionQuizState = null;
            RoomInfo roomInfo = getRoomInfo();
            if (roomInfo != null) {
                PageState pageState = roomInfo.pageState;
                if (pageState != null) {
                    singleQuestionQuizState = pageState.singleQuestionQuizState;
                }
            }
            return singleQuestionQuizState;
        }

        /**
         * Returns the first quiz range whose start and end indexes contain the current page's
         * index. An unknown page gives index −1, which matches no range.
         */
        public LiveQuizData getCurrentQuizData() {
            if (pageList != null) {
                int indexOfPageOfCurrentQuestion = pageList.indexOf(getCurrentPageIdR());
                for (LiveQuizData quizData : quizDataList) {
                    if (indexOfPageOfCurrentQuestion >= quizData.startPageIndex && indexOfPageOfCurrentQuestion <= quizData.endPageIndex) {
                        return quizData;
                    }
                }
            }
            return null;
        }

        /**
         * True when a single quiz range contains every given id. With no ids, containsAll of an
         * empty list is true, so any existing quiz range gives true.
         */
        public boolean allQuestionsInSameQuiz(final int... questionIds) {
            List<Integer> ids = new ArrayList<>();
            for (int id : questionIds) {
                ids.add(id);
            }

            for (LiveQuizData quizData : quizDataList) {
                if (quizData.questionIds.containsAll(ids)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Minimal drawing contract used for cached and incoming strokes.
     */
    public static interface StrokeDisplay {
        public void drawStroke(UserDataEvent event);

        public void clearStrokes();
    }

    /**
     * Everything the presenter asks of the screen: stroke drawing, page display, loading messages,
     * room-state screens and countdowns.
     */
    public static interface PlayPresenterCallback extends MvpView.BaseView, StrokeCallback, StrokeDisplay {
        public void updateOnlineCount(int count);

        public void setFollowEnabled(boolean enabled);

        public void showUserData(UserData userData);

        public void showExerciseRank(InClassExerciseRank exerciseRankEvent);

        public void showBlankPage(KeynoteView.PageLoadCallback callback);

        public void setOperationEnabled(boolean enable);

        public void showLoading(boolean showLoading, boolean stopAudio);

        public void showEngineError();

        public void showPostClass();

        public void showInClass();

        public void showWaitingTeacher();

        public void showTeacherAway();

        public void showRoomFull();

        public void showExercise(int exerciseId);

        public void hideExerciseRank();

        public void showKickedOut();

        public void showPdfPage(String path, int pageId, KeynoteView.PageLoadCallback loadCallback);

        public void showCountdown(int seconds);

        public void showLoadingMessage(String message);

        public void showNotStarted(long roomStartTime);

        public void hideLoading();

        public void showClassTime(long elapsedTime, long totalTime);

        public void showServerNotify(String content);

        public void updatePageIndicator(int curNum, int totalNum);

        public void showClassDuration(long totalTime);

        public void scrollToPage(int pageId, boolean showInstantly);

        public void setKeynoteSize(int width, int height);

        public void showRecess(long remainingTime);

        public void updateExerciseCountdown(long remainingTime);

        public void updateQuizCountdown(long remainingQuizTime);

        public void hideReconnecting();

        public void showNetworkError();

        public void showEnterRoomFailed();

        public void showReconnecting();
    }

    /**
     * When a subclass returns true, updateRoomStatus shows class state even when the teacher is
     * not in the room.
     */
    protected boolean ignoreMembership() {
        return false;
    }

    /**
     * Steps of entering a room. Each step has a start message and a done message for
     * updateEnterRoomStep; ENTER_ROOM's done message is empty.
     */
    public static enum EnterRoomStep {
        GET_ENGINE_SERVERS("获取服务地址...", "服务地址 √"),
        START_ENGINE("启动引擎...", "启动引擎 √"),
        CONNECT_TCP("连接数据服务...", "连接数据服务 √"),
        CONNECT_UDP("连接音频服务...", "连接音频服务 √"),
        GET_KEYNOTE("获取课件...", "当前课件 √"),
        GET_REPLAY_INFO("获取回放信息...", "回放信息 √"),
        GET_REPLAY_DATA("获取回放数据...", "回放数据 √"),
        ENTER_ROOM("进入教室...", "");

        private String startMsg, doneMsg;

        private EnterRoomStep(String startMsg, String doneMsg) {
            this.startMsg = startMsg;
            this.doneMsg = doneMsg;
        }

        public final String getStartMsg() {
            return startMsg;
        }

        public final String getDoneMsg() {
            return doneMsg;
        }

    }

    /**
     * Sends only one follow request at a time. isFollow chooses follow or unfollow for the current
     * teacher with the "lesson" source, and FollowTeacherCallback receives the chosen value.
     */
    protected final void followTeacher(boolean isFollow) {
        if (!followRequesting) {
            followRequesting = true;

            Call<ResponseBody> call;
            if (isFollow) {
                call = studentApi.service.followTeacher(getTeacherId(), "lesson");
            } else {
                call = studentApi.service.unfollowTeacher(getTeacherId(), "lesson");
            }

            call.enqueue(new FollowTeacherCallback(this, isFollow));
        }
    }

    /**
     * Marks a request as running before enqueueing, so followTeacher sends nothing while this flag
     * stays set.
     */
    public final void loadFollowStatus() {
        Call<Boolean> call = studentApi.service.getFollowTeacherStatus(getTeacherId(), "lesson");
        followRequesting = true;
        call.enqueue(new FollowStatusCallback(this));
    }

    /**
     * Message code for deferred page switches. It is removed both on each new switch and in
     * destroy.
     */
    private static final int MSG_PAGE_SWITCH_DELAY = 111;

    /**
     * Loads the next page at once, and does nothing before attach.
     */
    public final void nextPage() {
        if (room != null) {
            setCurrentPageId(room.getNextPageId(), true);
        }
    }

    public final void prePage() {
        if (room != null) {
            setCurrentPageId(room.getPrePageId(), true);
        }
    }

    /**
     * Takes the deferred path.
     */
    public final void setCurrentPageId(final int pageId) {
        setCurrentPageId(pageId, false);
    }

    /**
     * Drops any queued switch, then records the id so the getters and onPageLoaded see the new
     * page right away. With autoScrollPage the page loads now; otherwise the id goes to
     * pageSwitchHandler as arg1 after 200 ms. Example: PAGE_TO 5 then PAGE_TO 6 within 200 ms
     * queue only the switch to 6.
     */
    public final void setCurrentPageId(final int pageId, final boolean autoScrollPage) {
        frogLogger.logInfo("derived", "setCurrentPageId", pageId, "immediately", autoScrollPage);
        logger.info("set current page id ", pageId);
        pageSwitchHandler.removeMessages(MSG_PAGE_SWITCH_DELAY);
        room.updateCurrentPageIdR(pageId);
        if (autoScrollPage) {
            room.innerSetCurrentPageId(pageId);
        } else {
            Message msg = Message.obtain(pageSwitchHandler, MSG_PAGE_SWITCH_DELAY);
            msg.arg1 = pageId;
            pageSwitchHandler.sendMessageDelayed(msg, 200L);
        }
    }

    protected final void saveStrokeInfo(final StrokeInfo strokeInfo) {
        // Stores the StrokeInfo's list itself as the page's cache, replacing what was there. Later
        // single strokes for that page are appended to it.
        strokesByPage.put(strokeInfo.pageId, strokeInfo.strokes);
    }

    protected final void saveStroke(final UserDataEvent strokeEntry) {
        // Creates the page's list on its first stroke, then appends in arrival order.
        int pageId = strokeEntry.pageId;
        List<UserDataEvent> events = strokesByPage.get(pageId);
        if (events == null) {
            events = new ArrayList<>();
            strokesByPage.put(pageId, events);
        }
        events.add(strokeEntry);
    }

    public final void setStrokeEnabled(boolean isStrokeEnabled) {
        this.strokeEnabled = isStrokeEnabled;
    }

    /**
     * Called when no PDFs need downloading. Subclasses may override it.
     */
    protected void onKeynotesReady() {
        updateEnterRoomStep(EnterRoomStep.ENTER_ROOM, false);
    }

    // 加载和进入教室
    protected final boolean isRoomEntered() {
        return roomEntered;
    }

    /**
     * Does nothing once roomEntered is true. done chooses the step's done message over its start
     * message.
     */
    protected final void updateEnterRoomStep(EnterRoomStep step, boolean done) {
        if (!roomEntered) {
            String msg = done ? step.getDoneMsg() : step.getStartMsg();
            LogUtil.trace();
            view.showLoadingMessage(msg);
        }
    }

    /**
     * Gives each new BaseRoom its resource URL builder for keynote downloads.
     */
    protected static DownloadUrlBuilder.DownloadUrl createResUrlGenerator() {
        return new DefaultDownloadUrl();
    }

    /**
     * Starts the countdown timer created in the constructor; the timer runs createTimerRunnable's
     * runnable.
     */
    protected final void startTimer() {
        LogUtil.trace();
        if (timer != null) {
            timer.start();
        }
    }

    protected final void stopTimer() {
        LogUtil.trace();
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Elapsed time is server time minus roomInfo.startTime, and it is shown only when a start time
     * is known. Total is the episode's end minus start. Example: start 1000 and server time 4000
     * give an elapsed time of 3000.
     */
    protected void updateClassTime(final RoomInfo roomInfo, final Episode episode) {
        long totalTime = 0;
        boolean isPlaying = false;
        long elapsedTime = 0;
        if (roomInfo != null) {
            if (roomInfo.startTime > 0) {
                elapsedTime = LiveAndroid.getEnvironment().getServerTime() - roomInfo.startTime;
                isPlaying = true;
            }
        }
        if (episode != null) {
            totalTime = episode.endTime - episode.startTime;
        }
        if (isPlaying) {
            view.showClassTime(elapsedTime, totalTime);
        } else {
            view.showClassDuration(totalTime);
        }
    }

    /**
     * No room info, or no start time, shows not-started or waiting-for-teacher unless entry was
     * rejected. A started class with the teacher present (or membership ignored) restores the rank
     * and shows recess or in-class from the current stage. A started class without the teacher
     * shows teacher-away.
     */
    protected void updateRoomStatus(final RoomInfo roomInfo) {
        if (roomInfo == null) {
            if (studentEnterState == null || !studentEnterState.rejected) {
                view.showNotStarted(room.episode.startTime);
            }
        } else {
            if (roomInfo.startTime <= 0) {
                if (studentEnterState == null || !studentEnterState.rejected) {
                    // Before the class starts, a teacher already in the room gives the not-started
                    // screen, and an empty room gives the waiting-teacher screen.
                    if (roomInfo.membership != null && roomInfo.membership.teacherInRoom) {
                        view.showNotStarted(room.episode.startTime);
                    } else {
                        view.showWaitingTeacher();
                    }
                }
            } else {
                Membership membership = roomInfo.membership;
                if (ignoreMembership() || (membership != null && membership.teacherInRoom)) {
                    if (roomInfo.exerciseRank != null) {
                        unfoldExerciseRank(roomInfo.exerciseRank.exerciseId);
                    } else {
                        foldExerciseRank();
                    }

                    if (roomInfo.stageList == null || roomInfo.stageList.stages == null) {
                        view.showInClass();
                    } else {
                        List<Stage> stages = roomInfo.stageList.stages;
                        int stageIdx = roomInfo.stageList.currentIndex;

                        // A current stage index past the end of the list falls back to the
                        // in-class screen.
                        if (stageIdx > stages.size() - 1) {
                            view.showInClass();
                        } else {
                            Stage stage = stages.get(stageIdx);
                            if (stage.getType() == UserDatasProto.StageProto.StageType.RECESS) {
                                view.showRecess(stage.duration);
                            } else {
                                view.showInClass();
                            }
                        }
                    }
                } else {
                    view.showTeacherAway();
                }
            }
        }
    }

}
