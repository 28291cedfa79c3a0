/*
 * Drives the sign-in overlay of a live lesson. The presenter calls showSignInPage or showRankPage;
 * each lazily inflates a ViewStub, switches between the sign-in panel and the rank list, and fills
 * them when its loader delivers data through a callback. Once closePage sets the closed flag,
 * showLoading and both page methods return early, so the overlay stays hidden. Rank rows are built
 * when data arrives and kept in rankItems. They reach the list only after tickCountDown marks the
 * rank as shown, whichever of the two happens first. A countdown view outside the stub shows the
 * time left and, through showScore, a sign-in rate suffix.
 */
package com.vallenix.tutor.live.module.signin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;
import com.vallenix.tutor.live.common.interfaces.callback.SignInStatusCallback;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.common.mvp.presenter.SignInStatusLoader;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.signin.data.SignInRank;
import com.vallenix.tutor.live.module.signin.data.SignInRankItem;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.LectureCountDownView;
import com.vallenix.tutor.live.ui.widget.interactive.InteractiveTextView;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.zensazo.android.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 签到.
 */
public class SignInModuleView implements SignInContract.SignInView {
    private Context context;
    private View signInView;
    private View signInPanel;
    private RankListView rankListView;
    private TipRetryView rankTipRetryView;
    TextView statView;
    InteractiveTextView signInButton;
    private View backdoorView;
    private LectureCountDownView countDownView;
    private StatusTipHelper statusTipHelper;

    /**
     * The presenter that receives sign-in and backdoor clicks and supplies the retry bundle;
     * ensureViewInflated allows it to be null.
     */
    SignInContract.SignInPresenterApi listener;
    private TextView lessonTitleView;//课程标题
    private TextView teacherView;//老师信息
    /**
     * Null until the first non-null rank data arrives. Each delivery replaces it with a new list,
     * which tickCountDown reads.
     */
    private List<RankListView.RankItem> rankItems;
    /**
     * Set only by tickCountDown and never cleared here. After that, each rank delivery goes
     * straight into the list.
     */
    private boolean rankShown;//是否已可显示排行榜

    /**
     * Inflated once by ensureViewInflated; every view field taken from it stays null until then.
     */
    private ViewStub signInStub;
    /**
     * Null means never closed, and isSignInClosed reads null as false. Only closePage assigns it,
     * always to true.
     */
    private Boolean signInClosed = null;
    private IDebugLog debugLog = FrogLog.createLog("SignInModuleView");

    /**
     * Only looks up the stub and the countdown view. The overlay itself is not inflated until a
     * show method needs it.
     */
    public SignInModuleView(Context context, View rootView, SignInContract.SignInPresenterApi listener,
                            StatusTipHelper statusTipHelper) {
        this.context = context;
        this.listener = listener;
        this.statusTipHelper = statusTipHelper;
        signInStub = (ViewStub) rootView.findViewById(LiveResources.IdRes.live_sign_in_stub);
        countDownView = (LectureCountDownView) rootView.findViewById(LiveResources.IdRes.live_count_down);
    }

    @Override
    public void showLoading() {
        // Checked before ensureViewInflated, because inflating makes the root visible again and
        // would undo closePage.
        if (isSignInClosed()) {
            return;
        }
        ensureViewInflated();
        this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        if (signInButton != null) {
            signInButton.setLoading(true);
        }
    }

    @Override
    public void hideLoading() {
        statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        // hideLoading also runs from closePage, which can happen before any inflation while
        // signInButton is still null.
        if (signInButton != null) {
            signInButton.setLoading(false);
        }
    }


    @Override
    public void showError() {
    }

    @Override
    public void showSignInPage(SignInStatusLoader<Integer, Integer, Boolean> signInStatusLoader,
                               String title,
                               String teacher,
                               long endTime,
                               final boolean isOverdue) {
        // Logged before the early return, so calls that are ignored after closing still leave a
        // trace.
        debugLog.putField("isSignInClosed", isSignInClosed()).warn("showSignInPage");
        if (isSignInClosed()) {
            return;
        }
        ensureViewInflated();
        //页面展示
        signInPanel.setVisibility(View.VISIBLE);
        // Only the panel is shown on this page; showRankPage swaps the two visibilities.
        rankListView.setVisibility(View.GONE);

        //课程信息
        lessonTitleView.setText(title);
        teacherView.setText(String.format("主讲老师：%s", teacher));
        // The button and stat line are shown and filled only when the loader delivers its counts.
        // A later delivery overwrites the text and resets the click listener.
        signInStatusLoader.setCallback(
                new SignInStatusCallback<Integer, Integer, Boolean>() {
                    @Override
                    public void accept(Integer attendedCount, Integer totalSize, Boolean joined) {
                        signInButton.setVisibility(View.VISIBLE);
                        statView.setVisibility(View.VISIBLE);
                        SpannableStringBuilder builder = new SpannableStringBuilder("本班已有 ");
                        // Worked example: the prefix "本班已有 " is 5 chars. With attendedCount 12 the
                        // span covers 5 to 7, just "12", and the final text is "本班已有 12/30 人签到"
                        // when totalSize is 30.
                        int beforeAttendedCount = builder.length();
                        builder.append(String.valueOf(attendedCount));
                        int afterAttendedCount = builder.length();
                        // EXCLUSIVE_EXCLUSIVE keeps the "/30 人签到" text appended next from taking
                        // the orange colour.
                        builder.setSpan(
                                new ForegroundColorSpan(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FFFF7400)),
                                beforeAttendedCount,
                                afterAttendedCount,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        builder.append(String.format("/%d 人签到", totalSize));
                        statView.setText(builder);
                        signInButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.signIn();
                            }
                        });
                        // Order matters: joined is checked first, so a student who already signed
                        // in sees the signed-in text even after the deadline. The button is
                        // enabled only when neither case holds.
                        if (joined) {
                            signInButton.setText(LiveResources.StringRes.live_signed_in);
                            signInButton.setEnabled(false);
                        } else if (isOverdue) {//已过签到时间，签到按钮灰显
                            signInButton.setText(LiveResources.StringRes.live_sign_in_overdue);
                            signInButton.setEnabled(false);
                        } else {
                            signInButton.setText(LiveResources.StringRes.live_sign_in);
                            signInButton.setEnabled(true);
                        }
                    }
                }
        );
    }

    @Override
    public void showRankPage(AsyncDataCallback<SignInRank> rankDataLoader,
                             int tickPrism, long finishTime, boolean showAddedPrism,
                             boolean animateAddedPrism) {
        if (isSignInClosed()) {
            return;
        }
        ensureViewInflated();
        //页面展示
        signInPanel.setVisibility(View.GONE);
        rankListView.setVisibility(View.VISIBLE);

        // The page is switched before data arrives, so the list shows whatever it held until this
        // callback runs.
        rankDataLoader.setCallback(new DataCallback<SignInRank>() {
            @Override
            public void accept(SignInRank data) {
                // On null data the method returns before rankItems is reassigned, so the previous
                // rows are kept and the retry view is shown.
                if (data == null) {
                    rankTipRetryView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rankTipRetryView.setVisibility(View.GONE);
                }

                //構建列表。
                rankItems = new ArrayList<>();
                List<SignInRankItem> rank = data.getRanks();
                if (!CollectionUtils.isEmpty(rank)) {
                    for (int i = 0; i < rank.size(); i++) {
                        SignInRankItem signInRankItem = rank.get(i);
                        // tickPrism is passed as createRankItem's myRank, which RankItemView
                        // compares with each row's member id to pick the highlighted row.
                        RankListView.RankItem item = createRankItem(signInRankItem, tickPrism, showAddedPrism, animateAddedPrism, i);
                        rankItems.add(item);
                    }
                }

                //已可显示排行榜时直接刷新列表
                if (rankShown) {
                    // Limit is the larger of the size and 10: 7 rows give 10, 14 rows give 14.
                    rankListView.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
                    rankListView.setRankList(rankItems);
                }
            }
        });
    }

    /**
     * Hides the loading tip first, then the overlay if it was ever inflated, then flags closed so
     * later show calls do nothing.
     */
    @Override
    public void closePage() {
        hideLoading();
        if (signInView != null) {
            signInView.setVisibility(View.GONE);
        }
        signInClosed = true;
    }

    @Override
    public void release() {

    }

    private boolean isSignInClosed() {
        return (signInClosed != null && signInClosed);
    }

    /**
     * Inflates and caches the children only on the first call, but makes the root visible on every
     * call. This is why callers check the closed flag first.
     */
    private void ensureViewInflated() {
        if (signInView == null) {
            signInView = signInStub.inflate();
            //获取组件缓存
            signInPanel = signInView.findViewById(LiveResources.IdRes.live_sign_in);
            rankListView = (RankListView) signInView.findViewById(LiveResources.IdRes.live_sign_in_rank);
            lessonTitleView = (TextView) signInView.findViewById(LiveResources.IdRes.live_lesson_title);
            teacherView = (TextView) signInView.findViewById(LiveResources.IdRes.live_lesson_teacher);
            statView = (TextView) signInView.findViewById(LiveResources.IdRes.live_sign_in_stat);
            signInButton = (InteractiveTextView) signInView.findViewById(LiveResources.IdRes.live_sign_in_button);
            rankTipRetryView = (TipRetryView) signInView.findViewById(LiveResources.IdRes.live_tip_retry);
            // With no listener the retry view gets a null bundle.
            rankTipRetryView.setBundle(listener != null ? listener.getRankTipRetryBundle() : null);

            backdoorView = signInView.findViewById(LiveResources.IdRes.live_sign_in_backdoor);
            // The backdoor entry is shown only when the supports flag enables it, and hidden
            // otherwise.
            if (LiveAndroid.getSupports().isBackdoorEnabled()) {
                backdoorView.setVisibility(View.VISIBLE);
                backdoorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onBackdoor();
                        }
                    }

                });
            } else {
                backdoorView.setVisibility(View.GONE);
            }
        }
        signInView.setVisibility(View.VISIBLE);
    }

    @Override
    @Nullable
    public View getMaskView() {
        // Returns the overlay root while it is visible, in either panel or rank mode, and null
        // otherwise.
        return signInView != null && signInView.getVisibility() == View.VISIBLE ?
                signInView : null;
    }

    @Override
    public boolean isPageShowing() {
        // True only when both the root and the sign-in panel are visible. The rank page hides the
        // panel, so it counts as not showing.
        return !(signInView == null || signInView.getVisibility() != View.VISIBLE
                || signInPanel == null || signInPanel.getVisibility() != View.VISIBLE);
    }

    private RankListView.RankItem createRankItem(SignInRankItem signInRankItem, final int myRank,
                                                 final boolean showAddedPrism,
                                                 final boolean animateAddedPrism,
                                                 final int index) {

        return new RankItemView(signInRankItem, myRank, showAddedPrism, animateAddedPrism, index);

    }

    @Override
    public void tickCountDown() {
        // Set before the null check, so rank data that arrives later is shown at once by the rank
        // callback.
        rankShown = true;
        if (rankItems != null) {
            rankListView.setLimitNum(rankItems.size() > 10 ? rankItems.size() : 10);
            rankListView.setRankList(rankItems);
        }
    }

    @Override
    public void showCountDown(long targetTime) {
        // Starts only when the view is hidden and the target is still ahead on the server clock. A
        // repeat call while it runs does not restart it.
        if (countDownView.getVisibility() != View.VISIBLE && TimeUtils.getServerTime() < targetTime) {
            countDownView.setVisibility(View.VISIBLE);
            // Hiding the view on stop lets a later showCountDown start it again.
            countDownView.setOnStopListener(new LectureCountDownView.OnStopListener() {
                @Override
                public void onStop() {
                    countDownView.setVisibility(View.GONE);
                }
            });
            countDownView.setTargetTime(targetTime);
        }
    }

    @Override
    public void hideCountDown() {
        if (countDownView != null) {
            countDownView.stopAndNotify();
        }
    }

    @Override
    public void showScore(int score) {
        // For score 85 the suffix reads ", 签到率 85%".
        Spannable postfixSpannable = SpannableBuilder.createFrom(", 签到率 ")
                .append(score + "%").setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FFFF7400))
                .getText();
        countDownView.setPostfixText(postfixSpannable);

    }

    /**
     * One rank row. It inflates its own view when constructed and may build an entrance animator;
     * RankListView pulls both through the RankItem getters.
     */
    private class RankItemView implements RankListView.RankItem {
        /**
         * Indexed by zero-based ordinal 0 to 2.
         */
        private int[] medalIcons = new int[]{
                LiveResources.DrawableRes.live_icon_gold,
                LiveResources.DrawableRes.live_icon_silver,
                LiveResources.DrawableRes.live_icon_coppor,
        };

        /**
         * Inflated with no parent, so the row is not attached to anything here.
         */
        private View itemView = LayoutInflater.from(context).inflate(LiveResources.Layout2.live_view_rank_item, null);

        private AnimatorSet entranceAnimator;

        RankItemView(SignInRankItem rankItem, final int myRank,
                     final boolean showAddedPrism,
                     final boolean animateAddedPrism,
                     final int index) {
            ImageView medalImg = (ImageView) itemView.findViewById(LiveResources.IdRes.live_ordinal_image);
            TextView ordinalText = (TextView) itemView.findViewById(LiveResources.IdRes.live_ordinal_text);
            TextView teamNameText = (TextView) itemView.findViewById(LiveResources.IdRes.live_team_name);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(LiveResources.IdRes.live_rank_progress);
            TextView progressText = (TextView) itemView.findViewById(LiveResources.IdRes.live_rank_rate);
            final TextView addedScoreText = (TextView) itemView.findViewById(LiveResources.IdRes.live_added_score);

            // Non-numeric member ids fall back to 0, so they match only when myRank is 0. Empty or
            // out-of-range ids also fall back to 0.
            int member = TextUtils.isDigitsOnly(rankItem.getMember()) ? NumberUtils.parseInt(rankItem.getMember()) : 0;
            // Only the row whose member equals myRank gets the highlight colours and progress
            // drawable; every other row is reset to the plain style.
            if (member == myRank) {
                itemView.setBackgroundColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FFFFF9EC));
                ordinalText.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FFFF7400));
                teamNameText.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FFFF7400));
                progressText.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FFFF7400));
                progressBar.setProgressDrawable(ResourceUtils.getDrawable2(
                        LiveResources.DrawableRes.live_rank_progressbar_horizontal_hl));
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                ordinalText.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333));
                teamNameText.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF666666));
                progressText.setTextColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333));
                progressBar.setProgressDrawable(
                        ResourceUtils.getDrawable2(LiveResources.DrawableRes.live_rank_progressbar_horizontal));
            }

            final int ordinal = rankItem.getOrdinal();

            final int score = rankItem.getScore();

            // Ordinals are zero-based: 0 to 2 show a medal and bold text. Others show a number, so
            // ordinal 3 shows "4".
            if (ordinal < 3) {
                medalImg.setVisibility(View.VISIBLE);
                ordinalText.setVisibility(View.GONE);
                medalImg.setImageDrawable(ResourceUtils.getDrawable2(medalIcons[ordinal]));
                teamNameText.setTypeface(null, Typeface.BOLD);
                progressText.setTypeface(null, Typeface.BOLD);
            } else {
                medalImg.setVisibility(View.GONE);
                ordinalText.setVisibility(View.VISIBLE);
                ordinalText.setText(String.valueOf(ordinal + 1));
                teamNameText.setTypeface(null, Typeface.NORMAL);
                progressText.setTypeface(null, Typeface.NORMAL);
            }
            teamNameText.setText(rankItem.getExtraObj() != null ? rankItem.getExtraObj().getTeamName() : "");
            progressBar.setProgress(score);
            // The same score feeds the progress value and the label; %% prints a literal percent,
            // so 85 becomes "85%".
            progressText.setText(String.format("%d%%", score));
            if (showAddedPrism) {
                //加棱镜
                final int addedPrism = rankItem.getExtraObj() != null ? rankItem.getExtraObj().getTeamScore() : 0;
                addedScoreText.setVisibility(View.VISIBLE);
                addedScoreText.setText(String.format("+%d", addedPrism));
                if (animateAddedPrism) {
                    // Starts transparent so the text stays hidden until the animator runs; if
                    // nothing starts it, it remains invisible.
                    addedScoreText.setAlpha(0);
                    // Slides in from 20dp to the left while fading in, both over 120 ms.
                    ObjectAnimator moveAnim = ObjectAnimator.ofFloat(addedScoreText, "translationX", -ScreenUtils.dp2px(20), 0);
                    ObjectAnimator appearAnim = ObjectAnimator.ofFloat(addedScoreText, "alpha", 0f, 1f);
                    entranceAnimator = new AnimatorSet();
                    entranceAnimator.playTogether(moveAnim, appearAnim);
                    entranceAnimator.setDuration(120);
                    //初始化延时
                    entranceAnimator.setStartDelay(index * 100);
                }
            } else {
                // INVISIBLE keeps the text's space in the row layout, unlike GONE.
                addedScoreText.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public Animator getItemAnimator() {
            // Null unless both showAddedPrism and animateAddedPrism were true.
            return entranceAnimator;
        }
    }
}
