/*
 * Sample-video replay screen built on ReplayActivity. It sets its own layout, wires a back button,
 * labels the course description with the sample-video text, and prepares the replay directly from
 * initControls. For solution episodes it swaps the progress helper, and on destroy it releases the
 * engine before the base teardown.
 */
package com.vallenix.tutor.live.tutorial;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.log.Logger;
import com.vallenix.tutor.live.common.util.ViewUtils;
import com.vallenix.tutor.live.frog.TStat;
import com.vallenix.tutor.live.helper.ProgressHelpers;
import com.bramenia.android.common.util.ResourceUtils;

public class SampleReplayActivity extends ReplayActivity {
    @Override
    protected final void initPlayerViews() {
        // The base views are set up first, so the back button and description can be looked up
        // afterwards.
        super.initPlayerViews();
        findViewById(R.id.live_back).setOnClickListener(new SampleReplayActivity$1(this));
        String tip = ResourceUtils.getString(R.string.live_sample_video);
        // The prefix and the stat log need an episode, a teacher and a non-zero teacher id. When
        // all are present, a nickname N gives N + "的" + tip; otherwise only the sample-video
        // string is shown.
        if (!(this.episode == null || this.episode.teacher == null || this.episode.teacher.id == 0)) {
            tip = this.episode.teacher.nickname + "的" + tip;
            TStat.log(this.episode.teacher.id, "event", "teacherProfileProduction", "display");
        }
        ViewUtils.setText(this.rootView, R.id.live_course_desc, tip);
        // This assignment runs after super.initPlayerViews, so for solution episodes it is the
        // helper left in place.
        if (this.episode != null && this.episode.getEpisodeCategory() == EpisodeCategory.solution) {
            this.progressHelper = ProgressHelpers.forSolution();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.live_activity_sample_replay;
    }

    @Override
    protected final void initControls() {
        // Replaces the base initControls entirely and only prepares the replay.
        prepareReplay();
    }

    @Override
    public void onDestroy() {
        // Errors from release or removeCallback are only logged, so super.onDestroy still runs.
        try {
            this.engine.release();
            this.engine.removeCallback(this);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly and does not call super.onBackPressed.
        finish();
    }
}
