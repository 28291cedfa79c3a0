/*
 * Shows a team speaking-score ranking inside a lazily inflated ViewStub, along with a loading tip
 * and a retry state. The presenter drives it through the contract methods: showLoading and
 * hideLoading toggle a status tip, updateRank fills the list, and showError (or a missing list)
 * swaps the list for the retry view. The stub is inflated on the first showError or updateRank
 * call, and the views found then are reused afterwards; hideRankView does nothing before that.
 * Each rank row is built on demand by the inner RankItemProvider, which reads this widget's teamId
 * and rankListView.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.engine.common.widget.config.SpeakingConfigWidgetData;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.speaking.SpeakingRankBizData;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeakingRankWidget implements SpeakingContract.SpeakingRankView {
    private View parentView;
    private View rankView;
    private TipRetryView tipRetryView;
    private RankListView rankListView;

    /**
     * Medal icons indexed by zero-based ordinal: entries 0, 1 and 2 serve the first three places
     * in getItemView.
     */
    private int[] rankIcons = {
            R.drawable.live_icon_gold,
            R.drawable.live_icon_silver,
            R.drawable.live_icon_coppor,
    };

    private int teamId;
    private SpeakingContract.RankBundleProvider dataProvider;
    private StatusTipHelper statusTipHelper;

    /**
     * Set by showLoading and cleared by hideLoading, so the status tip is hidden only after a
     * matching show and a repeated hideLoading does nothing.
     */
    private boolean loading;

    public SpeakingRankWidget(View parentView, SpeakingContract.RankBundleProvider dataProvider, int teamId,
                              StatusTipHelper statusTipHelper) {
        this.parentView = parentView;
        this.dataProvider = dataProvider;
        this.teamId = teamId;
        this.statusTipHelper = statusTipHelper;
    }

    /**
     * Guarded by the rankView null check because a ViewStub can be inflated only once; later calls
     * reuse the views found here. The retry view gets its bundle from the data provider, or null
     * when there is no provider.
     */
    private void inflateRankView() {
        if (rankView != null) {
            return;
        }
        ViewStub viewStub = (ViewStub) parentView.findViewById(R.id.live_speaking_rank_viewstub);
        rankView = viewStub.inflate();
        tipRetryView = (TipRetryView) rankView.findViewById(R.id.live_tip_retry);
        tipRetryView.setBundle(dataProvider == null ? null : dataProvider.createRetryBundle());
        rankListView = (RankListView) rankView.findViewById(R.id.live_speaking_rank_listview);
        rankListView.setTitle(ResourceUtils.getString(R.string.live_speaking_rank_title));
    }

    @Override
    public void release() {
    }

    @Override
    public void hideRankView() {
        if (rankView != null) {
            rankView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        loading = true;
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void hideLoading() {
        if (loading) {
            loading = false;
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        }
    }

    @Override
    public void showError() {
        // Inflating first lets an error appear even when no rank data has ever arrived.
        inflateRankView();
        rankView.setVisibility(View.VISIBLE);
        tipRetryView.setVisibility(View.VISIBLE);
        rankListView.setVisibility(View.GONE);
    }

    @Override
    public void updateRank(SpeakingRankBizData rankBiz, SpeakingConfigWidgetData.TextLang textLang) {
        // A null result or a null list falls through to showError; an empty list still shows the
        // list view, with no rows.
        if (rankBiz != null && rankBiz.getRankList() != null) {
            inflateRankView();
            rankView.setVisibility(View.VISIBLE);
            tipRetryView.setVisibility(View.GONE);
            rankListView.setVisibility(View.VISIBLE);
            rankListView.setTitle(getRankTitle(textLang));

            List<RankListView.RankItem> rankItems = new ArrayList<>();
            boolean teamInItem = false;
            List<SpeakingRankBizData.SpeakingRankItem> rankList = rankBiz.getRankList();
            // Only the first ten indexes are copied, but the loop still scans the whole list so
            // the own team can be found below the cut. Null entries are skipped yet still use up
            // one of the ten indexes.
            int showCount = Math.min(10, rankList.size());
            SpeakingRankBizData.SpeakingRankItem selfItem = null;
            for (int i = 0; i < rankList.size(); i++) {
                SpeakingRankBizData.SpeakingRankItem item = rankList.get(i);
                if (item == null) {
                    continue;
                }
                if (item.getTeamId() == teamId) {
                    // If the team appears more than once, the last match is the one kept.
                    selfItem = item;
                }
                if (i < showCount) {
                    rankItems.add(new RankItemProvider(item));
                    if (item.getTeamId() == teamId) {
                        teamInItem = true;
                    }
                }
            }
            // own team is appended when it is not among the top entries
            if (!teamInItem && selfItem != null) {
                rankItems.add(new RankItemProvider(selfItem));
            }
            // At least ten, raised when the own team is appended: with 15 entries and the own team
            // at index 12, ten rows plus one gives a limit of 11.
            rankListView.setLimitNum(Math.max(rankItems.size(), 10));
            rankListView.setRankList(rankItems);
        } else {
            showError();
        }
    }

    private String getRankTitle(SpeakingConfigWidgetData.TextLang textLang) {
        return textLang == SpeakingConfigWidgetData.TextLang.CN ? ResourceUtils.getString(R.string.live_speaking_rank_title_cn) : ResourceUtils.getString(R.string.live_speaking_rank_title);
    }

    /**
     * Non-static so each row can compare against the widget's teamId and inflate from
     * rankListView's context.
     */
    public class RankItemProvider implements RankListView.RankItem {
        private SpeakingRankBizData.SpeakingRankItem rankItem;

        public RankItemProvider(SpeakingRankBizData.SpeakingRankItem rankItem) {
            this.rankItem = rankItem;
        }

        @Override
        public View getItemView() {
            View view = LayoutInflater.from(rankListView.getContext()).inflate(R.layout.live_view_team_star_rank_item, null);
            ImageView rankIconImg = (ImageView) view.findViewById(R.id.live_ordinal_image);
            TextView rankOrdinal = (TextView) view.findViewById(R.id.live_ordinal_text);
            TextView teamNameTxt = (TextView) view.findViewById(R.id.live_team_name);
            TextView teamStarTxt = (TextView) view.findViewById(R.id.live_team_star);
            TextView teamScoreTxt = (TextView) view.findViewById(R.id.live_team_score);

            int textColor = ResourceUtils.getColor(R.color.live_color_FF666666);
            // The own team's row gets a tinted background and accent text; the score text keeps
            // its layout colour.
            if (rankItem.getTeamId() == teamId) {
                view.setBackgroundColor(ResourceUtils.getColor(R.color.live_color_FFFFF9EC));
                textColor = ResourceUtils.getColor(R.color.live_color_FFFF7400);
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }

            rankOrdinal.setTextColor(textColor);
            teamNameTxt.setTextColor(textColor);
            teamStarTxt.setTextColor(textColor);

            int ordinal = rankItem.getOrdinal();
            // Ordinal is zero-based: 0 to 2 show a medal icon with bold text, and from 3 on the
            // number is printed as ordinal plus one, so ordinal 3 shows "4".
            if (ordinal < 3) {
                rankIconImg.setVisibility(View.VISIBLE);
                rankIconImg.setImageResource(rankIcons[ordinal]);
                rankOrdinal.setVisibility(View.GONE);
                teamNameTxt.setTypeface(null, Typeface.BOLD);
                teamStarTxt.setTypeface(null, Typeface.BOLD);
            } else {
                rankIconImg.setVisibility(View.GONE);
                rankOrdinal.setVisibility(View.VISIBLE);
                rankOrdinal.setText(String.valueOf(ordinal + 1));
                teamNameTxt.setTypeface(null, Typeface.NORMAL);
                teamStarTxt.setTypeface(null, Typeface.NORMAL);
            }

            teamNameTxt.setText(rankItem.getTeamName());
            teamStarTxt.setText(String.valueOf(rankItem.getAvgStarCount()));
            // The score always gets a plus sign in front, so a delta of 12 reads "+12".
            teamScoreTxt.setText("+" + rankItem.getDeltaScore());
            return view;
        }

        @Override
        public Animator getItemAnimator() {
            // Null means rows are added without an entry animation.
            return null;
        }
    }
}
