/*
 * Shows one course episode: a header with teacher, course, class pincode and time, and a vertical
 * timeline of step rows for lecture content, the pre-class exercise, the live room, and, when they
 * apply, the post-class exercise and the replay. setupViews reads the episode id from the
 * arguments and re-renders any saved episode. onResume, pull-to-refresh, the local UPDATE_LISTVIEW
 * broadcast and some activity results all call loadEpisode, which asks the EpisodeApi for fresh
 * data through an EpisodeCallback. Step rows route clicks to onClick by their tag index, and
 * header views route them to onClickEvent by id. Child screens report back through request and
 * result codes handled in onActivityResult.
 */
package com.vallenix.tutor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.activity.LivePlayActivity;
import com.vallenix.tutor.activity.ReplayActivity;
import com.vallenix.tutor.activity.question.QuestionActivity;
import com.vallenix.tutor.chat.data.ChatData;
import com.vallenix.tutor.common.api.TeacherApi;
import com.vallenix.tutor.common.data.Ad;
import com.vallenix.tutor.common.data.CommentRate;
import com.vallenix.tutor.common.data.EpisodeContent;
import com.vallenix.tutor.common.data.EpisodeRoomStatus;
import com.vallenix.tutor.common.data.course.BaseKeypoint;
import com.vallenix.tutor.common.data.course.Episode;
import com.vallenix.tutor.common.data.course.Episode.EpisodePhase;
import com.vallenix.tutor.common.data.course.Episode.LiveStatus;
import com.vallenix.tutor.common.data.course.ExerciseState;
import com.vallenix.tutor.common.data.course.LectureCategory;
import com.vallenix.tutor.common.widget.ListView;
import com.vallenix.tutor.data.EpisodeState;
import com.vallenix.tutor.data.EpisodeWithComment;
import com.vallenix.tutor.data.ExerciseType;
import com.vallenix.tutor.engine.DownloadReplayInfo;
import com.vallenix.tutor.engine.ReplayDownloadManager;
import com.vallenix.tutor.engine.ReplayDownloadStatus;
import com.vallenix.tutor.helper.EngineTestHelper;
import com.vallenix.tutor.helper.EpisodeStateHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zensazo.tutor.R;

import java.io.IOException;

import unnamed.BaseFragment;
import unnamed.ClickEventListener;
import unnamed.CourseChangeActivity;
import unnamed.CourseInfoAdapter;
import unnamed.ContentActivity;
import unnamed.ChatActivity;
import unnamed.CommentDetailActivity;
import unnamed.DatabaseException;
import unnamed.DeviceTestActivity;
import unnamed.DownloadClickListener;
import unnamed.DownloadInfoCallback;
import unnamed.DownloadProgressListener;
import unnamed.EpisodeApi;
import unnamed.EpisodeCallback;
import unnamed.EventTracker;
import unnamed.ExerciseCallback;
import unnamed.HelpLauncher;
import unnamed.JudgeCourseActivity;
import unnamed.JudgeTeacherActivity;
import unnamed.LogHelper;
import unnamed.ModifyRetireActivity;
import unnamed.NetworkTypeHelper;
import unnamed.OpenReplayClickListener;
import unnamed.PcRoomHelper;
import unnamed.PostPracticeClickListener;
import unnamed.PrefsHelper;
import unnamed.RefreshListener;
import unnamed.ReplayClickListener;
import unnamed.RequestParams;
import unnamed.ResourceHelper;
import unnamed.TeacherCallback;
import unnamed.TeacherLauncher;
import unnamed.TimeHelper;
import unnamed.ToastHelper;
import unnamed.UpClassCallback;
import unnamed.UrlBuilder;
import unnamed.ViewBinder;
import unnamed.ViewUtils;
import unnamed.WebLauncher;

/**
 * Acts as the click listener for the timeline rows, the progress listener handed to a
 * ReplayDownloadManager, and the refresh listener of the pull-to-refresh list.
 */
public class CourseInfoFragment extends BaseFragment implements View.OnClickListener, DownloadProgressListener, RefreshListener {
    /**
     * Inflated in setupViews from view_course_info. Every findChildView lookup searches this view,
     * so it must be set before renderEpisode or the download callbacks run.
     */
    private View headerView;

    @ViewInject(R.id.pull_refresh_view) private ListView listView;
    /**
     * Set only from results of request 127: the "kick_reason" extra on result 2048, 900 on result
     * 2051, and 901 on result 901.
     */
    private int kickReason = 0;
    /**
     * Stays null until downloadReplay creates one or renderEpisode finds an existing manager for
     * this episodeId in ReplayDownloadManager.managers.
     */
    private ReplayDownloadManager replayDownloadManager;
    /**
     * Null until it is restored from saved state or loaded. Most click handlers dereference it, so
     * they rely on the rows and header having been rendered from a loaded episode.
     */
    private EpisodeWithComment episode;
    /**
     * Built with this fragment at field initialisation. It serves the episode, exercise and
     * replay-info requests.
     */
    private EpisodeApi presenter = new EpisodeApi(this);

    /**
     * Read only by the R.id.how handler. When it is null or its openUrl is empty, the default
     * howToStartUrl is opened instead.
     */
    private Ad ad;
    /**
     * Tracking tab passed as the first argument to EventTracker.track. renderEpisode sets it, so
     * it stays null until the first render.
     */
    private String tabName;
    /**
     * Set when the course-change screen returns 1021. finishWithResult then returns 1021 with the
     * current episode instead of result 0.
     */
    private boolean needRefresh;

    /**
     * Comes from the arguments as an int stored under the Episode class name key. The same key
     * holds the serialized episode in the saved state.
     */
    private int episodeId;
    
    /**
     * A fresh instance is registered in every onResume and unregistered in onPause, so the
     * receiver is only active while the fragment is resumed.
     */
    private MsgReceiver msgReceiver;
    class MsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Calling equals on the constant keeps a broadcast with a null action from throwing.
			if ("com.vallenix.tutor.activity.UPDATE_LISTVIEW".equals(intent.getAction())) {
				onRefresh();
			}
		}
    }

    /**
     * Hands a PC_IN status to PcRoomHelper. Every other status opens the live play screen on the
     * mobile device.
     */
    public static void enterRoom(CourseInfoFragment fragment, EpisodeRoomStatus status) {
        switch (status) {
        case PC_IN:
            PcRoomHelper.handle(fragment, fragment.episode);
            break;
        default:
            LivePlayActivity.launch(fragment, fragment.episode);
            break;
        }
    }

    /**
     * A tap on the replay download button goes through here. It does one of three things: it shows
     * 0% when the episode is not a replay, it creates a manager and fetches the replay info when
     * none exists, or it starts or toggles the existing manager.
     */
    public static void downloadReplay(CourseInfoFragment fragment) {
        EventTracker.track(fragment.tabName, "playbackDownload");
        // Falls back to replay when liveStatus is null or not an enum name, because valueOf then
        // throws and the catch keeps this default.
        LiveStatus liveStatus = LiveStatus.replay;
        try {
            liveStatus = LiveStatus.valueOf(fragment.episode.liveStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, a "living" episode only shows "0%" on the button, and no manager is
        // created.
        if (liveStatus != LiveStatus.replay) {
            fragment.onDownloadProgress(0);
        } else if (fragment.replayDownloadManager == null) {
            try {
                // Creating the manager can fail while preparing local storage. The toast says the
                // local folder could not be created, and the method returns without a request.
                fragment.replayDownloadManager = ReplayDownloadManager.create(fragment.getActivity(), fragment.episode);
            } catch (IOException e) {
                ToastHelper.showToast(fragment.getActivity(), "创建本地文件夹出错");
                return;
            }
            DownloadInfoCallback callback = new DownloadInfoCallback(fragment, fragment);
            // Asks for the episodes/{id}/replay path with empty params. The DownloadInfoCallback
            // gets this fragment in both of its roles.
            fragment.presenter.request(
                    0,
                    UrlBuilder.buildPath("episodes", Integer.valueOf(fragment.episodeId), "replay"),
                    RequestParams.create(),
                    callback);
        } else {
            // The first tap after creation lands in the branch above. Later taps start the task
            // when none exists and toggle it otherwise.
            ReplayDownloadManager manager = fragment.replayDownloadManager;
            // 没有下载任务时开始下载，否则切换下载状态
            if (manager.downloadTask == null) {
                manager.start();
            } else {
                manager.toggle();
            }
        }
    }

    public static void openReplay(CourseInfoFragment fragment) {
        ReplayActivity.start(fragment, fragment.episode);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_course_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// Keeps this instance, with its episode and download manager fields, across configuration
    	// changes of the host activity.
    	setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // setupViews reads this back to render the cached episode immediately, before the reload
        // in onResume finishes.
        outState.putSerializable(Episode.class.getName(), episode);
    }

    @Override
    protected final void setupViews(final LayoutInflater inflater, final View contentView, final Bundle savedInstanceState) {
        super.setupViews(inflater, contentView, savedInstanceState);
        // The arguments must carry the episode key. Without it the screen closes at once with
        // result 0.
        if (getArguments() != null && getArguments().containsKey(Episode.class.getName())) {
            setTitle(ResourceHelper.getString(R.string.course_info));
            // Inflated with attachToRoot false, so the list view is only used for layout params.
            headerView = layoutInflater.inflate(R.layout.view_course_info, listView, false);

            listView.setOnRefreshListener(this);
            // A transparent selector, so list rows show no highlight when pressed.
            listView.setSelector(new ColorDrawable(0));
            listView.setAdapter(new CourseInfoAdapter(this));

            // Header taps go to a ClickEventListener built with this fragment. onClickEvent
            // switches on these same ids.
            ViewUtils.setClickListeners(headerView, new int[] {
                    R.id.leave_message, R.id.course_change, R.id.customer_service, R.id.teacher_image,
                    R.id.customer_service, R.id.teacher, R.id.judge_teacher, R.id.about_pincode,
                    R.id.how, R.id.device_test
            }, new ClickEventListener(this));
            episodeId = getArguments().getInt(Episode.class.getName());
            if (savedInstanceState != null) {
                // A restored episode is rendered right away, and the header then shows data while
                // loadEpisode refreshes it.
                episode = (EpisodeWithComment) savedInstanceState.getSerializable(Episode.class.getName());
                renderEpisode();
            }
            // Requests the banner ad, with a TeacherCallback holding this fragment.
            new TeacherApi(this).requestAd(new TeacherCallback(this, this));
        } else {
            setResultAndFinish(0, null);
        }
    }

    /**
     * Shows the blocking loading text only when no episode is cached, so refreshing over visible
     * data does not cover it. onResume, onRefresh and results 1021 and 132 call it.
     */
    final void loadEpisode() {
        if (episode == null) {
            showLoading("正在加载...");
        }
        presenter.getEpisode(episodeId, new EpisodeCallback(this, this));
    }

    /**
     * Rebuilds the whole header and timeline from the current episode and does nothing when it is
     * null. The row container is cleared first, so repeated loads never duplicate rows.
     */
    private void renderEpisode() {
        if (episode == null) {
            return;
        }
        final View viewRoot = findChildView(R.id.content_container);
        LectureCategory category = LectureCategory.fromValue(episode.category);
        // The course line is the course name plus the category description, and the category part
        // is skipped when the value is not recognised.
        StringBuilder stringBuilder = new StringBuilder(episode.teacher.course.name);
        if (category != null) {
            stringBuilder.append(category.getDesc());
        }
        ViewBinder.of(viewRoot)
                .setText(R.id.teacher_name, episode.teacher.nickname)
                .setText(R.id.course_desc, stringBuilder.toString())
                .setText(R.id.course_join_code, "电脑上课码 " + episode.pincode)
                .setText(R.id.course_date_and_time, TimeHelper.formatTimeRange(episode.startTime, episode.endTime))
                .setImageUrl(R.id.teacher_image, TeacherApi.getAvatarUrl(episode.teacher.avatar));
        LinearLayout stateDescLayout = (LinearLayout) findChildView(R.id.state_desc);
        stateDescLayout.removeAllViews();
        View lastLayout = null;
        boolean lastLayoutEnable = false;
        Episode.EpisodePhase phase = Episode.EpisodePhase.fromString(episode.phase);
        // Any phase ordered after inRoom counts as after class for tracking.
        tabName = phase.ordinal() > EpisodePhase.inRoom.ordinal() ? "tabAfter" : "tabBefore";
        EpisodeRoomStatus status = EpisodeRoomStatus.fromValue(episode.studentRoomStatus);
        // Builds the three fixed rows. lastLayoutEnable carries the previous row's finished flag,
        // so a row is enabled, and its top line lit, only once the step before it is finished.
        for (int index = 0; index < 3; index++) {
            RelativeLayout itemView = (RelativeLayout) layoutInflater.inflate(R.layout.view_course_status_item, stateDescLayout, false);
            int title = 0;
            boolean layoutEnable = lastLayoutEnable;
            boolean enableGoto = false;
            boolean finished = false;
            if (index == 0) {
                // 填写讲义内容
                title = R.string.wait_set_content;
                // The content row is always enabled, and it is finished and tappable as soon as
                // content exists.
                finished = episode.content != null;
                enableGoto = episode.content != null;
                layoutEnable = true;
                ViewUtils.setInvisible(itemView.findViewById(R.id.up_line), false);
                if (episode.content != null) {
                    // The keypoint summary and the "content set" title need a content tree, and
                    // content without a tree keeps the default title and no description.
                    if (episode.content.contentTree != null) {
                        enableGoto = true;
                        title = R.string.content_setted;
                        ViewUtils.setText(itemView, R.id.state_text_desc, formatKeypoints(episode.content.contentTree));
                    }
                } else {
                    // A failed episode without content gets a "not set" tip instead of the prompt
                    // to fill in content.
                    if (phase == EpisodePhase.failure) {
                        ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_no_set));
                    } else {
                        ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_1));
                    }
                }
            } else if (index == 1) {
                // 课前练习
                finished = episode.preClassExercise != null && episode.preClassExercise.status.equals(ExerciseState.EXERCISE_SUBMITTED.getValue());
                // When the phase demands the pre-class exercise, the row follows the content row's
                // state and shows the red tip point.
                if (phase == EpisodePhase.needFinishPreExercise) {
                    title = R.string.pre_practise;
                    layoutEnable = enableGoto = lastLayoutEnable;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_do_exercise));
                    ViewUtils.show(itemView.findViewById(R.id.tip_point), false);
                } else if (finished) {
                    Episode.EpisodeExerciseMeta meta = episode.preClassExercise;
                    // Elapsed seconds round up to whole minutes: 61 s gives 2, 60 s gives 1 and 0
                    // s gives 0.
                    int elapsedTimeMinute = (int) Math.ceil(meta.elapsedTime * 1.0 / 60);
                    // Integer percent, truncated: 7 correct of 9 gives 77. A zero question count
                    // reports 100 and avoids dividing by zero.
                    int correctRate = meta.questionCount != 0 ? meta.correctCount * 100 / meta.questionCount : 100;
                    ViewUtils.setText(itemView, R.id.state_text_desc, String.format(ResourceHelper.getString(R.string.pre_exercise_desc), meta.questionCount, meta.difficulty, elapsedTimeMinute, correctRate));
                    title = R.string.pre_practise_finished;
                    layoutEnable = enableGoto = lastLayoutEnable;
                } else if (phase.ordinal() < EpisodePhase.needFinishPreExercise.ordinal()) {
                    title = R.string.pre_practise;
                    layoutEnable = enableGoto = lastLayoutEnable;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_2));
                } else {
                    // A failed episode disables navigation for an unfinished exercise, while other
                    // phases still allow it when content is done.
                    if (phase == EpisodePhase.failure) {
                        enableGoto = false;
                        ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_no_finish));
                    } else {
                        enableGoto = lastLayoutEnable;
                    }
                    title = R.string.pre_practise;
                    layoutEnable = lastLayoutEnable;
                }
            } else {
                // 进入直播间
                finished = phase.ordinal() > EpisodePhase.inRoom.ordinal();
                enableGoto = phase.ordinal() > EpisodePhase.waitRoom.ordinal();
                ViewUtils.setInvisible(itemView.findViewById(R.id.down_line), false);
                // Milliseconds until the scheduled start. The value is negative once the start
                // time has passed.
                long interval = episode.startTime - TimeHelper.currentTime();
                if (phase == EpisodePhase.failure) {
                    // On failure the row counts as finished only when the exercise row was.
                    finished = lastLayoutEnable ? true : false;
                    enableGoto = false;
                    layoutEnable = lastLayoutEnable;
                    title = R.string.class_finished;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_no_class));
                } else if (status == EpisodeRoomStatus.PC_IN) {
                    enableGoto = true;
                    layoutEnable = lastLayoutEnable;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_in_pc));
                    title = R.string.go_class;
                } else if (status == EpisodeRoomStatus.MOBILE_IN) {
                    enableGoto = true;
                    layoutEnable = lastLayoutEnable;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_in_mobile));
                    title = R.string.go_class;
                } else if (phase.ordinal() < EpisodePhase.inRoom.ordinal()
                        && interval < 1800 * 1000L) {
                    if (phase == EpisodePhase.waitRoom ||
                            phase == EpisodePhase.waitTeacher ||
                            phase == EpisodePhase.waitStudent ) {
                        enableGoto = true;
                        layoutEnable = true;
                        // The tip point shows only from 30 minutes before the start to 15 minutes
                        // after it. A start 10 minutes away gives 600000 ms, which is inside the
                        // range of -900000 to 1800000.
                        if (episode.startTime - System.currentTimeMillis() > -15 * 60 * 1000 && 
                                episode.startTime - System.currentTimeMillis() < 30 * 60 * 1000) {
                            ViewUtils.show(itemView.findViewById(R.id.tip_point), false);
                        } else {
                            ViewUtils.setInvisible(itemView.findViewById(R.id.tip_point), false);
                        }
                    } else {
                        enableGoto = false;
                        layoutEnable = lastLayoutEnable;
                    }
                    title = R.string.go_class;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_enter_class));
                } else if (phase.ordinal() <= EpisodePhase.waitRoom.ordinal()) {
                    layoutEnable = false;
                    title = R.string.go_class;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_3));
                } else if (phase.ordinal() > EpisodePhase.inRoom.ordinal()) {
                    layoutEnable = lastLayoutEnable;
                    title = R.string.class_finished;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_check_report));
                } else {
                    layoutEnable = lastLayoutEnable;
                    title = R.string.go_class;
                    ViewUtils.setText(itemView, R.id.state_text_desc, ResourceHelper.getString(R.string.course_status_tip_3));
                }
            }


            // The arrow is visible exactly when the row gets a click listener.
            if (enableGoto) {
                ViewUtils.show(itemView.findViewById(R.id.state_goto), false);
            } else {
                ViewUtils.setInvisible(itemView.findViewById(R.id.state_goto), false);
            }
            ViewUtils.setLayoutEnabled(itemView, layoutEnable);
            ViewUtils.setFinished(itemView, finished);
            if (lastLayoutEnable) {
                ViewUtils.setEnable(itemView.findViewById(R.id.up_line));
            }
            // Disabled rows get no listener, but setClickable(true) below still makes them consume
            // taps, so nothing underneath reacts.
            itemView.setOnClickListener(enableGoto ? this : null);
            if (enableGoto) {
                ViewUtils.setBackground(itemView, R.drawable.selector_press_gray_normal_white);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
            itemView.setClickable(true);
            ViewUtils.setText(itemView, R.id.state_sign_text, String.valueOf(index + 1));
            ViewUtils.setText(itemView, R.id.state_text_title, ResourceHelper.getString(title));
            // onClick reads this index back to decide which step was tapped.
            itemView.setTag(index);
            stateDescLayout.addView(itemView);
            // The third row is the last row unless the post-exercise or replay rows below replace
            // it.
            lastLayout = index == 2 ? itemView : lastLayout;
            lastLayoutEnable = finished;
        }
        // 课后作业
        if (phase.ordinal() >= EpisodePhase.postExerciseUnfinished.ordinal() && phase != EpisodePhase.failure && phase != EpisodePhase.nothing) {
            View itemView = lastLayout = layoutInflater.inflate(R.layout.view_course_post_practice_item, stateDescLayout, false);
            if (phase == EpisodePhase.postExerciseUnfinished) {
                ViewUtils.show(itemView.findViewById(R.id.tip_point), false);
            } else {
                ViewUtils.setInvisible(itemView.findViewById(R.id.tip_point), false);
            }
            int ordinal = phase.ordinal();
            // "已完成" (finished) shows only for phases from postExerciseFinished on and only when
            // exercise data exists.
            if (ordinal >= EpisodePhase.postExerciseFinished.ordinal() && episode.postClassExercise != null) {
                ViewUtils.setText(itemView, R.id.status, "已完成");
            }
            stateDescLayout.addView(itemView);
            // The listener gets the phase ordinal so it can tell the finished and unfinished
            // states apart.
            itemView.setOnClickListener(new PostPracticeClickListener(this, ordinal));
        }
        // 课程回放
        LiveStatus liveStatus = LiveStatus.initialized;
        try {
            liveStatus = LiveStatus.valueOf(episode.liveStatus);
        } catch (Exception e) {
            LogHelper.log(e.getMessage());
        }
        // The replay row is added for any status ordered after living, unless the episode failed.
        if (phase != EpisodePhase.failure && liveStatus.ordinal() > LiveStatus.living.ordinal()) {
            View itemView = lastLayout = layoutInflater.inflate(R.layout.view_course_replay_item, stateDescLayout, false);
            stateDescLayout.addView(itemView);
            // Reattaches to a manager that is still running for this episode, so its progress
            // reports reach this instance after a reload or recreation.
            this.replayDownloadManager = ReplayDownloadManager.managers.get(episodeId);
            if (this.replayDownloadManager != null) {
                this.replayDownloadManager.listener = this;
            }
            itemView.findViewById(R.id.download).setOnClickListener(new DownloadClickListener(this));
            itemView.setOnClickListener(new ReplayClickListener(this, liveStatus));
            try {
                // Persisted download info sets the button text: progress below 100 shows "继续下载"
                // (continue download), and 100 switches the button to open the replay.
                DownloadReplayInfo info = ReplayDownloadStatus.DOWNLOAD_STATUS.findById(episodeId);
                if (info != null) {
                    if (info.getProgress() < 100) {
                        onDownloadPaused();
                    } else {
                        onDownloadFinished();
                    }
                }
            } catch (DatabaseException e) {
                LogHelper.log("读取数据库 Download Status 出错");
            }
        }
        // Hides the bottom connector on the final row, so the timeline line ends at the last step.
        if (lastLayout != null) {
            ViewUtils.setInvisible(lastLayout.findViewById(R.id.line_bottom), false);
        }
        // Changing or cancelling the course is offered only before the room phase.
        if (phase.ordinal() >= EpisodePhase.inRoom.ordinal()) {
            ViewUtils.hide(findChildView(R.id.course_change), false);
        } else {
            ViewUtils.show(findChildView(R.id.course_change), false);
        }
        // Rating the teacher is offered after class, unless the episode failed, and the rating
        // text appears once a comment exists.
        if (phase.ordinal() > EpisodePhase.inRoom.ordinal() && phase != EpisodePhase.failure) {
            ViewUtils.show(findChildView(R.id.judge_teacher), false);
            if (episode.studentComment != null) {
                setText(R.id.comment_rate, CommentRate.getDescFromValue(episode.studentComment.rate));
            }
        } else {
            ViewUtils.hide(findChildView(R.id.judge_teacher), false);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the row index set in renderEpisode. Only rows with enableGoto have this
        // listener.
        int position = (Integer) v.getTag();
        switch (position) {
        // 填写讲义内容
        case 0:
            // Opens the content screen only when content exists, and tapping without content does
            // nothing.
            if (episode.content != null) {
                EventTracker.track(tabName, "content");

                Bundle bundle = new Bundle();
                bundle.putSerializable(EpisodeContent.class.getName(), episode.content);
                startActivityFor(ContentActivity.class, bundle, 0);
            }
            break;
        // 课前练习
        case 1:
            EventTracker.track(tabName, "preExercise");
            EpisodePhase episodePhase = Episode.EpisodePhase.fromString(episode.phase);
            // When the exercise is still required, the question screen opens directly. Otherwise
            // the exercises are fetched first with ExerciseCallback.
            if (episodePhase == EpisodePhase.needFinishPreExercise) {
                openQuestion(ExerciseType.PRECLASS);
            } else {
                requestExercises(ExerciseType.PRECLASS);
            }
            break;
        // 进入直播间
        case 2:
            // A null liveStatus shows "出错啦，等会再试吧~" (something went wrong, try later) and stops
            // before any request.
            if (episode.liveStatus == null) {
                ToastHelper.showToast(getActivity(), "出错啦，等会再试吧~");
                return;
            }
            LiveStatus liveStatus = null;
            try {
                // An unknown name leaves liveStatus null, and the check below treats it like
                // initialized or living.
                liveStatus = LiveStatus.valueOf(episode.liveStatus);
            } catch (IllegalArgumentException e) {
                LogHelper.log(e.getMessage());
            }
            if (liveStatus == null ||
            		liveStatus == LiveStatus.living || liveStatus == LiveStatus.initialized) {
                EventTracker.track(tabName, "upClass");
                // Disables the row and shows loading to block double taps while the fresh episode
                // is fetched. The row is handed to UpClassCallback.
                v.setClickable(false);
                super.showLoading(null);
                presenter.getEpisode(episodeId, new UpClassCallback(this, this, v));
            } else {
                EventTracker.track(tabName, "preExercisereport");
                // Any status past the live stage opens the course rating page instead of the room.
                openCommentPage();
            }
            break;
        }
    }

    private void openQuestion(final ExerciseType type) {
        // Without a network a toast is shown and the screen does not open.
        if (!NetworkTypeHelper.isNetworkAvailable(getActivity())) {
            ToastHelper.showToastRes(this, R.string.network_not_available);
            return;
        }
        Intent intent = new Intent(getActivity(), QuestionActivity.class);
        intent.putExtra("exercise_type", type.getType());
        Bundle bundle = new Bundle();
        bundle.putSerializable(Episode.class.getName(), episode);
        // The episode travels in a nested Bundle stored under the Bundle class name. Result 126
        // later flags the course list for refresh.
        intent.putExtra(Bundle.class.getName(), bundle);
        startActivityForResult(intent, 126);
    }

    /**
     * 获取题目
     */
    private void requestExercises(final ExerciseType type) {
        // Shows loading, then requests episodes/{id}/exercises with the teacher's course prefix
        // and the exercise type as params.
        super.showLoading(null);
        String typeStr = type.getType();
        ExerciseCallback callback = new ExerciseCallback(this, this, typeStr);
        String course = episode.teacher.course.prefix;
        presenter.request(
                0,
                UrlBuilder.buildPath("episodes", Integer.valueOf(episodeId), "exercises"),
                RequestParams.create().add("course", course).add("type", typeStr),
                callback);
    }

    /**
     * canJudgeCourse is true only while the student has not commented yet.
     */
    private void openCommentPage() {
        if (episode != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("canJudgeCourse", episode.studentComment == null);
            bundle.putSerializable(Episode.class.getName(), episode);
            startActivityFor(JudgeCourseActivity.class, bundle, 0);
        }
    }

    /**
     * Walks the keypoint tree depth first, and each name is followed by a space. For [A with child
     * B, C], it returns "A B C ". A null array returns an empty string, which ends the recursion
     * at leaves with null children.
     */
    private String formatKeypoints(BaseKeypoint[] items) {
        String string = "";
        if (items == null) {
            return string;
        }
        StringBuilder builder = new StringBuilder();
        for(BaseKeypoint Item : items) {
            builder.append(Item.name).append(" ").append(formatKeypoints(Item.children));
        }
        return builder.toString();
    }

    /**
     * Handles the header views wired up in setupViews, switching on the view id. Each branch logs
     * a tracking event under tabName, except device_test, which always uses "tabBefore".
     */
    public void onClickEvent(final View view) {
        switch (view.getId()) {
        case R.id.teacher_image:
        case R.id.teacher:
            if (episode != null && episode.teacher !=  null) {
                EventTracker.track(tabName, "profil");

                TeacherLauncher.launch(this, episode.teacher.id, 0, "episode");
            }
            break;
        case R.id.device_test:
            EventTracker.track("tabBefore", "deviceTest");
            startActivityFor(DeviceTestActivity.class, null, 0);
            break;
        case R.id.how:
            EventTracker.track(tabName, "banner");

            // The banner opens the ad URL when one exists and the default how-to-start page
            // otherwise.
            WebLauncher.open(this, ad != null && !TextUtils.isEmpty(ad.openUrl) ? ad.openUrl : UrlBuilder.howToStartUrl, ResourceHelper.getString(R.string.how_start));
            break;
        case R.id.customer_service:
            EventTracker.track(tabName, "service");

            HelpLauncher.open(getActivity());
            break;
        case R.id.about_pincode:
            EventTracker.track(tabName, "classCode");
            WebLauncher.open(this, UrlBuilder.pincodeUrl, null);
            break;
        case R.id.leave_message:
            EventTracker.track(tabName, "chat");

            openChat();
            break;
        case R.id.judge_teacher:
            EventTracker.track(tabName, "comment");

            Bundle bundle = new Bundle();
            bundle.putSerializable(Episode.class.getName(), episode);
            // A student with no comment yet goes to the rating screen, and one who has commented
            // sees the comment detail.
            if (episode.studentComment == null) {
                startActivityFor(JudgeTeacherActivity.class, bundle, 0);
            } else {
                startActivityFor(CommentDetailActivity.class, bundle, 0);
            }
            break;
        case R.id.course_change:
            EventTracker.track(tabName, "modifyRetire");

            // A course that cannot be modified shows the explanation screen with no extras.
            // Otherwise the change screen opens with request 106.
            if (!episode.modifiable) {
                // 不可调/退
                startActivityFor(ModifyRetireActivity.class, null, 0);
            } else {
                // 可调/退
                bundle = new Bundle();
                // Reuses the bundle variable declared in the judge_teacher case, which is in scope
                // across the switch.
                bundle.putSerializable(Episode.class.getName(), episode);
                startActivityFor(CourseChangeActivity.class, bundle, 106);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the screens started from this fragment: 106 course change, 126
        // questions, 128, 132, 127, and anything else goes to super.
        switch (requestCode) {
        case 106:
            // 刷新课程页面
            if (resultCode == 1022) {
                // 需要刷新课列表
                if (data == null) {
                    // The child may return no intent, so a fresh one is made to carry the episode
                    // back.
                    data = new Intent();
                }
                // Result 1022 marks the course list stale and closes this screen, passing the
                // episode to the caller.
                PrefsHelper.putBoolean("NEED_REFRESH_COURSE_LIST", true);
                data.putExtra(Episode.class.getName(), episode);
                setResultAndFinish(resultCode, data);
            } else if (resultCode == 1021) {
                // 只刷新当前页面
                needRefresh = true;
                // Result 1021 reloads in place and sets needRefresh, so leaving later returns 1021
                // as well.
                PrefsHelper.putBoolean("NEED_REFRESH_COURSE_LIST", true);
                loadEpisode();
            }
            break;
        case 126:
            // Any return from the question screen marks the course list stale, whatever the result
            // code.
            PrefsHelper.putBoolean("NEED_REFRESH_COURSE_LIST", true);
            break;
        case 127:
            if (resultCode == 2048) {
                // 被踢下台原因
                kickReason = data.getIntExtra("kick_reason", 0);
            } else if (resultCode == 2051) {
                // Result 2051 records reason 900, opens the rating page and marks the course list
                // stale.
                kickReason = 900;
                // 去评价老师
                openCommentPage();
                PrefsHelper.putBoolean("NEED_REFRESH_COURSE_LIST", true);
            } else if (resultCode == 901) {
                kickReason = 901;
            }
            break;
        case 128:
            if (resultCode == 2049) {
                // Result 2049 opens the live play screen for this episode.
                LivePlayActivity.launch(this, episode);
            }
            break;
        case 132:
            // Reloads on any result of request 132.
            loadEpisode();
            break;
        default:
            // Codes without a case here, including chat request 121, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    /**
     * Opens a chat with the episode's teacher and does nothing until the teacher is known.
     */
    public final void openChat() {
        if (episode != null && episode.teacher != null) {
            boolean showTip = false;
            // The tip shows at most once per episode while no content is set, because the saved
            // state sets needShowMsgTip to false for later checks.
            if (episode.content == null && EpisodeStateHelper.INSTANCE.needShowTip(episode.id)) {
                showTip = true;
                // 保存提示状态
                EpisodeState episodeState = new EpisodeState();
                episodeState.setId(episode.id);
                episodeState.setNeedShowMsgTip(false);
                EpisodeStateHelper.INSTANCE.save(episodeState);
            }
            // The chat target is built from the teacher's id, nickname and avatar.
            ChatData chatModel = new ChatData();
            chatModel.id = episode.teacher.id;
            ChatData.User user = new ChatData.User();
            user.nickname = episode.teacher.nickname;
            user.avatar = episode.teacher.avatar;
            chatModel.user = user;
            Bundle bundle = new Bundle();
            bundle.putBoolean("showTip", showTip);
            bundle.putSerializable(ChatData.class.getName(), chatModel);
            startActivityFor(ChatActivity.class, bundle, 121);
        }
    }

    @Override
    protected final void onNavbarItemClicked(View v) {
        // In debug builds a title tap opens the live room directly, and the switch below still
        // runs.
        if (UrlBuilder.debug && v.getId() == R.id.navbar_title) {
            LivePlayActivity.launch(this, episode);
        }
        switch (v.getId()) {
        case R.id.navbar_left:
            finishWithResult();
            break;
        default:
            super.onNavbarItemClicked(v);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Back is always consumed here, so leaving goes through finishWithResult and carries the
        // refresh result.
        finishWithResult();
        return true;
    }

    private void finishWithResult() {
        // After a 1021 refresh the caller gets 1021 and the updated episode, and otherwise result
        // 0 with no data.
        if (needRefresh) {
            Intent intent = new Intent();
            intent.putExtra(Episode.class.getName(), episode);
            setResultAndFinish(1021, intent);
        } else {
            setResultAndFinish(0, null);
        }
    }

    @Override
    public final void onDownloadProgress(int progress) {
        // "%%" prints a literal percent sign, so a progress of 42 shows "42%".
        setText(R.id.download, String.format("%d%%", progress));
    }

    @Override
    public final void onDownloadFinished() {
        // The view is null-checked because the callback can arrive when the header has no download
        // button.
        TextView downloadView = (TextView) findChildView(R.id.download);
        if (downloadView != null) {
            downloadView.setText("打开");
            // Changes the button text to "打开" (open) and makes it open the downloaded replay
            // instead of toggling the download.
            downloadView.setOnClickListener(new OpenReplayClickListener(this));
        }
    }
    @Override
    public final void onDownloadPaused() {
        // Shows "继续下载" (continue download) so the next tap resumes through downloadReplay.
        setText(R.id.download, "继续下载");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up when the user returns.
        loadEpisode();
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vallenix.tutor.activity.UPDATE_LISTVIEW");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(msgReceiver, intentFilter);
        // The device test entry and its hint show only while EngineTestHelper reports a test is
        // needed.
        if (EngineTestHelper.isTestNeeded()) {
            ViewUtils.show(findView(R.id.device_test), false);
            ViewUtils.setVisibility(findView(R.id.test_hint), true);
        } else {
            ViewUtils.hide(findView(R.id.device_test), false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    	try {
			// The exception is caught and logged, so a failed unregister cannot break pausing.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(msgReceiver);
		} catch (Exception e) {
	    	logger.error(e.getMessage());
		}
    }
    /**
     * Called by pull-to-refresh and by the UPDATE_LISTVIEW broadcast, and it simply reloads the
     * episode.
     */
    @Override
    public final void onRefresh() {
        // 需要刷新
        loadEpisode();
    }

    /**
     * Searches only headerView, so it throws if setupViews has not inflated the header.
     */
    private View findChildView(final int resId) {
        return headerView.findViewById(resId);
    }
}
