/*
 * Shows the in-class exercise leaderboard: a title row and one row per ranked student, all sized
 * from the view's height. setExerciseRank stores the data and posts a single refresh runnable,
 * dropping any pending one so refreshes don't pile up. onSizeChanged reposts that refresh when the
 * height changes after the first layout, so rows are resized to fit. Sizes treat the view height
 * as 750 design units.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.common.util.ViewHelper;
import com.vallenix.tutor.live.lecture.InClassExerciseRank;

/**
 * 当堂练主行内排行。
 */
public class LectureExerciseRankView extends FrameLayout {
    InClassExerciseRank exerciseRank;
    LinearLayout rankContainer;
    View rankTitle;

    /**
     * Lays out the title and the rank rows scaled to the view height, reusing existing rows.
     */
    static void updateRankItems(LectureExerciseRankView view) {
        // Example: a 1500px height gives scale 2, so top padding is 200, bottom 100 and sides 90.
        // The item height is (1500 - 300) / 11 = 109, splitting the space into eleven slots, the
        // first taken by the title.
        double scale = view.getHeight() * 1.0 / 750.0;
        int topPadding = (int) (100.0 * scale);
        int bottomPadding = (int) (50.0 * scale);
        int horizontalPadding = (int) (scale * 45.0);
        int itemHeight = (view.getHeight() - topPadding - bottomPadding) / 11;
        int itemPadding = DensityUtil.dipToPx(50.0F);
        // The container's top padding skips the title slot, so the rows start below the title.
        view.rankContainer.setPadding(horizontalPadding, topPadding + itemHeight, horizontalPadding, bottomPadding);
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) view.rankTitle.getLayoutParams();
        titleParams.topMargin = topPadding;
        titleParams.leftMargin = horizontalPadding;
        titleParams.rightMargin = horizontalPadding;
        view.rankTitle.setLayoutParams(titleParams);
        ViewGroup.LayoutParams titleHeightParams = view.rankTitle.getLayoutParams();
        titleHeightParams.height = itemHeight;
        view.rankTitle.setLayoutParams(titleHeightParams);
        view.rankTitle.setPadding(itemPadding, 0, itemPadding, 0);
        view.rankTitle.setVisibility(VISIBLE);
        // Extra rows beyond the item count are removed, existing rows are reused and missing ones
        // inflated. With no items, existing rows are left as they are.
        if (view.exerciseRank != null && view.exerciseRank.getItems() != null && !view.exerciseRank.getItems().isEmpty()) {
            int childCount = view.rankContainer.getChildCount();
            int size = view.exerciseRank.getItems().size();
            if (childCount > size) {
                view.rankContainer.removeViews(size, childCount - size);
            }
            for (int index = 0; index < size; index++) {
                InClassExerciseRank.InClassExerciseRankItem item = (InClassExerciseRank.InClassExerciseRankItem) view.exerciseRank.getItems()
                        .get(index);
                View itemView;
                if (index < childCount) {
                    itemView = view.rankContainer.getChildAt(index);
                } else {
                    itemView = LayoutInflater.from(view.getContext())
                            .inflate(R.layout.live_exercise_rank_item, view.rankContainer, false);
                    view.rankContainer.addView(itemView);
                }
                itemView.setPadding(itemPadding, 0, itemPadding, 0);
                ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
                itemParams.height = itemHeight;
                itemView.setLayoutParams(itemParams);
                // The item's rank is zero-based and is shown one-based. The top three are orange
                // and bold, the user's own row gets its own background, and other rows alternate
                // by even and odd rank.
                int rank = item.getRank() + 1;
                int rankColorRes = rank <= 3 ? R.color.live_common_orange : R.color.live_text_light_black;
                int backgroundRes = item.isMyself() ? R.color.live_exercise_rank_item_self_bg
                        : rank % 2 == 0 ? R.color.live_exercise_rank_item_dark_bg : R.color.live_exercise_rank_item_white_bg;
                ViewHelper helper = ViewHelper.of(itemView)
                        .setText(R.id.rank_index, String.valueOf(rank), ColorResources.getColor(rankColorRes))
                        .setText(R.id.nickname, item.getNickname()).setText(R.id.correct_count, item.getCorrectCount() + "题");
                // The time is formatted with minutes only when nonzero and seconds padded to two
                // digits: 75 becomes 1'15" and 5 becomes 05".
                int elapsedTime = item.getElapsedTime();
                int minutes = elapsedTime / 60;
                int seconds = elapsedTime % 60;
                StringBuilder builder = new StringBuilder();
                if (minutes > 0) {
                    builder.append(minutes).append("'");
                }
                if (seconds < 10) {
                    builder.append("0");
                }
                builder.append(seconds).append("\"");
                ViewHelper timeHelper = helper.setText(R.id.elapsed_time, builder.toString());
                int backgroundColor = ColorResources.getColor(backgroundRes);
                View container = timeHelper.findView(R.id.container);
                if (container != null) {
                    container.setBackgroundColor(backgroundColor);
                }
                if (rank <= 3) {
                    ((TextView) itemView.findViewById(R.id.rank_index)).setTypeface(null, Typeface.BOLD);
                }
            }
        }
    }

    public LectureExerciseRankView(Context context) {
        this(context, null);
    }

    public LectureExerciseRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LectureExerciseRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.live_exercise_rank, this);
        rankContainer = (LinearLayout) findViewById(R.id.rank_container);
        rankTitle = findViewById(R.id.rank_title);
        setBackgroundColor(ColorResources.getColor(R.color.live_background_white));
    }

    public final void setExerciseRank(InClassExerciseRank exerciseRank) {
        this.exerciseRank = exerciseRank;
        // The pending refresh is removed before posting, so several quick calls lead to one
        // refresh run.
        removeCallbacks(refreshRunnable);
        post(refreshRunnable);
    }

    /**
     * A single instance is kept so that removeCallbacks can match the runnable posted earlier.
     */
    private Runnable refreshRunnable = new ExerciseRankUpdater(this);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // An oldh of 0 marks the first layout, which the refresh posted by setExerciseRank already
        // covers. Later height changes repost it so rows are recomputed for the new size.
        if (h != oldh && oldh != 0 && exerciseRank != null) {
            setExerciseRank(exerciseRank);
        }
    }
}
