/*
 * Shows up to ten reward ranking rows, each with a rank icon or number, a nickname and a score, or
 * a placeholder when the ranking is empty. setRankingResult stores the data and posts a refresh to
 * the view's message queue, cancelling any pending one, so several quick calls render once and the
 * render runs after the container has a height. onSizeChanged posts the same data again when the
 * height changes, so row heights follow the container.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.data.reward.RewardRankingItem;
import com.vallenix.tutor.live.data.reward.RewardRankingResult;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;

public class SmallRewardRankView extends FrameLayout {
    /**
     * Icons for ranks 1 to 3, indexed by the displayed rank minus one.
     */
    private static int[] rankIconIds = {
            R.drawable.live_reward_1,
            R.drawable.live_reward_2,
            R.drawable.live_reward_3
    };

    private LinearLayout itemsContainer;
    private View noRanksView;

    private RewardRankingResult rankingResult;

    public SmallRewardRankView(Context context) {
        this(context, null);
    }

    public SmallRewardRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallRewardRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.live_small_reward_rank, this);
        itemsContainer = (LinearLayout) findViewById(R.id.live_reward_rank_items_container);
        noRanksView = findViewById(R.id.live_no_ranks_container);
    }

    public void setRankingResult(RewardRankingResult rankingResult) {
        this.rankingResult = rankingResult;
        removeCallbacks(refreshRunnable);
        post(refreshRunnable);
    }

    private void refreshItems() {
        int decor = ScreenUtils.dp2px(10f);
        // The row height is the container height minus a 10dp margin, split over ten rows; e.g. a
        // 330px container with 10dp equal to 30px gives 30px rows. A zero height, as before the
        // first layout, would give negative rows.
        int itemHeight = (itemsContainer.getHeight() - decor) / 10;

        if (rankingResult == null || rankingResult.rewardRankingItems == null || rankingResult.rewardRankingItems.isEmpty()) {
            itemsContainer.removeAllViews();
            noRanksView.setVisibility(View.VISIBLE);
            return;
        }
        noRanksView.setVisibility(View.INVISIBLE);

        // Existing rows are reused and only missing ones are inflated, so repeated refreshes never
        // grow the list past ten children.
        int count = itemsContainer.getChildCount();

        int topN = 10;
        int itemSize = rankingResult.rewardRankingItems.size();
        for (int i = 0; i < topN; i++) {
            View root;
            if (i < count) {
                root = itemsContainer.getChildAt(i);
            } else {
                root = LayoutInflater.from(getContext()).inflate(R.layout.live_small_reward_rank_item, itemsContainer, false);
                itemsContainer.addView(root);
            }
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.height = itemHeight;
            root.setLayoutParams(params);

            ViewBinder binder = ViewBinder.of(root);
            // The bottom divider shows on every displayed row except the last; e.g. with 4 items,
            // rows 0 to 2 have it.
            binder.setVisibility(R.id.live_rank_item_bottom_divider, i < itemSize - 1 ? View.VISIBLE : View.INVISIBLE);

            final boolean visible = i < itemSize;
            // Rows past the item count stay in the container as INVISIBLE, so they keep their
            // height and the list does not shift.
            root.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (!visible) {
                continue;
            }

            final RewardRankingItem rewardRankingItem = rankingResult.rewardRankingItems.get(i);

            // The current user's row gets the highlight color for both its rank number and its
            // nickname.
            final boolean self = rewardRankingItem.user.id == LiveAndroid.getSupports().getUserId();

            // ranking is zero-based and rawIndex is the displayed rank, so ranks 1 to 3 use icons
            // and later ranks show the number.
            int rawIndex = rewardRankingItem.ranking + 1;
            if (rawIndex <= 3) {
                binder.setVisibility(R.id.live_rank_index_icon, View.VISIBLE)
                        .setVisibility(R.id.live_rank_index_text, View.GONE)
                        .setImageResource(R.id.live_rank_index_icon, rankIconIds[rawIndex - 1]);
            } else {
                binder.setVisibility(R.id.live_rank_index_icon, View.GONE)
                        .setVisibility(R.id.live_rank_index_text, View.VISIBLE)
                        .setTextWithColor(R.id.live_rank_index_text,
                                String.valueOf(rawIndex),
                                self ? ResourceUtils.getColor2(R.color.live_common_orange) : ResourceUtils.getColor2(R.color.live_text_dark_grey));

            }

            // A missing nickname is replaced by a formatted student number and written back into
            // the item, so the data object keeps it for later refreshes.
            if (TextUtils.isEmpty(rewardRankingItem.user.nickname)) {
                rewardRankingItem.user.nickname = com.vallenix.tutor.live.util.StudentNumberUtil.formatStudentNumber(rewardRankingItem.user.id);
            }

            binder.setTextWithColor(R.id.nickname, rewardRankingItem.user.nickname, self ? ResourceUtils.getColor2(R.color.live_common_orange) : ResourceUtils.getColor2(R.color.live_text_light_black))
                    .setText(R.id.live_gold_count, String.valueOf(rewardRankingItem.score));
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshItems();
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, so only later height changes refresh again, and only when
        // data has been set.
        if (h != oldh && oldh != 0 && rankingResult != null) {
            setRankingResult(rankingResult);
        }
    }
}
