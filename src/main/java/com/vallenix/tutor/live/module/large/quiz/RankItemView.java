/*
 * Builds one leaderboard row for any TeamRankInfo. It inflates the row layout and highlights the
 * viewer's own team. The top three ordinals get medal icons, and the others get a 1-based number.
 * It shows the correct rate as both a progress bar and a percent label, plus the added score. When
 * animation is requested, it prepares a slide-and-fade of the score text delayed by list position.
 * The RankListView reads the view and the animator through RankListView.RankItem.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.util.LiveTextUtil;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;

/**
 * The type parameter lets quiz and team rank entries share one row builder, as long as they expose
 * team id, ordinal, name, correct rate and delta score.
 */
public class RankItemView<T extends TeamRankInfo> implements RankListView.RankItem {
    /**
     * Stays null when no animation was requested, so getItemAnimator can return null.
     */
    private AnimatorSet animatorSet;
    private View itemView;
    /**
     * Indexed by zero-based ordinal: 0, 1 and 2 map to the first, second and third medal icons in
     * that order.
     */
    private int[] medalIcons = new int[]{LiveResources.DrawableRes.live_icon_gold, LiveResources.DrawableRes.live_icon_silver, LiveResources.DrawableRes.live_icon_coppor};

    /**
     * Factory used by the rank panels. index is the row's position in the list, not its rank.
     */
    public static <T extends TeamRankInfo> RankListView.RankItem create(T rankItem, int currentTeamId, int index, boolean needAnimation) {
        return new RankItemView<>(rankItem, currentTeamId, index, needAnimation);
    }

    private RankItemView(T rankItem, int currentTeamId, int index, boolean needAnimation) {
        // Inflated with the application context and no parent. The row's layout params therefore
        // come from whatever later adds it to the list.
        this.itemView = LayoutInflater.from(LiveAndroid.getApplication().getApplicationContext()).inflate(LiveResources.LayoutRes.live_view_rank_item, null);
        ImageView ordinalImage = (ImageView) this.itemView.findViewById(LiveResources.IdRes.live_ordinal_image);
        TextView ordinalText = (TextView) this.itemView.findViewById(LiveResources.IdRes.live_ordinal_text);
        TextView teamNameText = (TextView) this.itemView.findViewById(LiveResources.IdRes.live_team_name);
        ProgressBar rankProgress = (ProgressBar) this.itemView.findViewById(LiveResources.IdRes.live_rank_progress);
        TextView rankRate = (TextView) this.itemView.findViewById(LiveResources.IdRes.live_rank_rate);
        TextView addedScoreText = (TextView) this.itemView.findViewById(LiveResources.IdRes.live_added_score);
        // The viewer's own team gets a tinted background, highlight text colours and the
        // highlighted progress drawable. Other rows reset to transparent and default colours.
        if (rankItem.getTeamId() == currentTeamId) {
            this.itemView.setBackgroundColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFFF9EC));
            ordinalText.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFF7400));
            teamNameText.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFF7400));
            rankRate.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FFFF7400));
            rankProgress.setProgressDrawable(ResourceUtils.getDrawable(LiveResources.DrawableRes.live_rank_progressbar_horizontal_hl));
        } else {
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
            ordinalText.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF333333));
            teamNameText.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF666666));
            rankRate.setTextColor(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF333333));
            rankProgress.setProgressDrawable(ResourceUtils.getDrawable(LiveResources.DrawableRes.live_rank_progressbar_horizontal));
        }
        int ordinal = rankItem.getOrdinal();
        // Ordinal is zero-based and must be non-negative to index medalIcons. Values 0 to 2 show a
        // medal instead of a number.
        if (ordinal < 3) {
            ordinalImage.setVisibility(View.VISIBLE);
            ordinalText.setVisibility(View.GONE);
            ordinalImage.setImageDrawable(ResourceUtils.getDrawable(this.medalIcons[ordinal]));
            // Medal rows get bold text.
            teamNameText.setTypeface(null, Typeface.BOLD);
            rankRate.setTypeface(null, Typeface.BOLD);
        } else {
            ordinalImage.setVisibility(View.GONE);
            ordinalText.setVisibility(View.VISIBLE);
            // Numbered rows show ordinal + 1. For example, ordinal 4 displays "5".
            ordinalText.setText(String.valueOf(ordinal + 1));
            // The typeface is set in both branches, so each row's style depends only on its own
            // ordinal.
            teamNameText.setTypeface(null, Typeface.NORMAL);
            rankRate.setTypeface(null, Typeface.NORMAL);
        }
        teamNameText.setText(rankItem.getTeamName());
        // One converted value feeds both the bar and the label. For example, if toPercent yields
        // 85, the bar is set to 85 and the text reads "85%".
        int rankRateInPercent = LiveTextUtil.toPercent(rankItem.getCorrectRate());
        rankProgress.setProgress(rankRateInPercent);
        rankRate.setText(String.format("%d%%", new Object[]{Integer.valueOf(rankRateInPercent)}));
        addedScoreText.setVisibility(View.VISIBLE);
        // The score is always shown with a leading plus. For example, a delta of 3 reads "+3".
        addedScoreText.setText(String.format("+%d", new Object[]{Integer.valueOf(rankItem.getDeltaScore())}));
        if (needAnimation) {
            // The text starts invisible so it can fade in. It stays at alpha 0 until the returned
            // animator is started.
            addedScoreText.setAlpha(0.0f);
            // Slides the text from 20 dp left of its place back to its place while the alpha
            // animator fades it in.
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(addedScoreText, "translationX", new float[]{-ScreenUtils.dpToPx(20.0f), 0.0f});
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(addedScoreText, "alpha", new float[]{0.0f, 1.0f});
            this.animatorSet = new AnimatorSet();
            this.animatorSet.playTogether(new Animator[]{translationAnimator, alphaAnimator});
            // Each run lasts 120 ms and waits index * 100 ms. For example, index 3 waits 300 ms,
            // so neighbouring rows overlap by 20 ms.
            this.animatorSet.setDuration(120L);
            // Items animate in one after another by list position.
            this.animatorSet.setStartDelay(index * 100);
        }
    }

    @Override
    public View getItemView() {
        return this.itemView;
    }

    @Override
    public Animator getItemAnimator() {
        // Null when the row was created without animation, so callers must handle a missing
        // animator.
        return this.animatorSet;
    }
}
