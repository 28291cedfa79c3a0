/*
 * Fills a quiz report screen from a QuizReport. showReport stores the report and then refreshes
 * the header text, the correct-ratio percent view, a grid of up to eight numbered answer cells and
 * a top-N rank list. The constructor looks up every view once from the given container. Each
 * update method reads the shared quizReport field and guards against null on its own. With a null
 * report, the title is still set, but the status text, percent and grid keep their old content and
 * the empty-rank message is shown. Clicking an answer cell reports that cell's page id to the
 * listener set with setPageListener.
 */
package com.vallenix.tutor.live.ui.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.ui.QuizPercentView;
import com.vallenix.tutor.live.util.LiveTextUtil;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StringUtils;
import com.zensazo.android.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiQuizReportViewWrapper {

    /**
     * Medal images for the first three ranks, indexed by the 0-based ordinal; ordinals 3 and above
     * show a number instead.
     */
    private static int[] ordinalIcons = new int[] {
            LiveResources.DrawableRes.live_icon_gold,
            LiveResources.DrawableRes.live_icon_silver,
            LiveResources.DrawableRes.live_icon_coppor
    };
    private View rootView;
    private ViewGroup answerContainer;
    private LinearLayout topNContainer;
    private View noneAnswerView;
    private TextView userAnswerTitle;
    private TextView userAnswerStatus;
    private QuizPercentView percentView;
    private QuizReport quizReport;
    /**
     * Package-private so AnswerClickListener can read it; while null, clicks on answer cells do
     * nothing.
     */
    OnPageSelectListener pageListener;

    /**
     * The container must hold every looked-up id, because a missing view leaves its field null and
     * the update that uses it throws.
     */
    public MultiQuizReportViewWrapper(View container) {
        this.rootView = container;
        answerContainer = (ViewGroup) container.findViewById(LiveResources.IdRes.live_quiz_answer_container);
        topNContainer = (LinearLayout) container.findViewById(LiveResources.IdRes.live_top_n_container);
        noneAnswerView = container.findViewById(LiveResources.IdRes.live_none_answer);
        userAnswerTitle = (TextView) container.findViewById(LiveResources.IdRes.live_user_answer_title);
        userAnswerStatus = (TextView) container.findViewById(LiveResources.IdRes.live_user_answer_status);
        percentView = (QuizPercentView) container.findViewById(LiveResources.IdRes.live_quiz_percent);
        container.setBackgroundColor(ResourceUtils.getColor(LiveResources.ColorRes.live_background_white));
    }

    public void showReport(QuizReport quizReport, LectureSectionVO.QuizType type, boolean hasAnswered) {
        this.quizReport = quizReport;
        updateHeader(type);
        updatePercent();
        updateAnswerGrid();
        updateRank();
    }

    /**
     * The title depends only on the quiz type and is set even when the report is null; the status
     * line keeps its previous text in that case.
     */
    private void updateHeader(LectureSectionVO.QuizType type) {
        if (type == LectureSectionVO.QuizType.PRE_CLASS) {
            userAnswerTitle.setVisibility(View.VISIBLE);
            userAnswerTitle.setText(ResourceUtils.getString(LiveResources.StringRes.live_pre_class_quiz_overview));
        } else if (type == LectureSectionVO.QuizType.POST_CLASS) {
            userAnswerTitle.setVisibility(View.VISIBLE);
            userAnswerTitle.setText(ResourceUtils.getString(LiveResources.StringRes.live_post_class_quiz_overview));
        } else {
            userAnswerTitle.setVisibility(View.GONE);
        }
        if (quizReport == null) {
            return;
        }
        // Builds, for example, "共 10 题, 答对 7 题". colorStart records where the correct count
        // begins, so the color span covers only the "7".
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("共 %d 题, 答对 ", quizReport.getTotalAnswerCount()));
        int colorStart = builder.length();
        builder.append(String.valueOf(quizReport.getCorrectAnswerCount()));
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading onto the " 题" appended right at
        // the span's end.
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(LiveResources.ColorRes.live_color_FF28C492)), colorStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" 题");
        userAnswerStatus.setText(builder);
    }

    private void updatePercent() {
        if (quizReport != null) {
            percentView.setPercent(LiveTextUtil.toPercent(quizReport.getCorrectRatio()));
        }
    }

    public void setPageListener(OnPageSelectListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Lays the answers out in two rows of four reusable cells. Cells are numbered from 1 in
     * page-id order, so the label is the cell's position, not the page id. Only the first eight
     * answers get a cell. Cells are inflated on first use and kept, so repeated reports do not add
     * views. For example, six answers fill the first row, show two cells in the second row and
     * hide the other two.
     */
    private void updateAnswerGrid() {
        if (quizReport == null || quizReport.getQuizAnswerResult() == null
                || quizReport.getQuizAnswerResult().getResult() == null) {
            return;
        }

        List<QuizAnswerResult.AnswerResult> answers = new ArrayList<>(quizReport.getQuizAnswerResult().getResult().values());
        Collections.sort(answers, new Comparator<QuizAnswerResult.AnswerResult>() {
            @Override
            public int compare(QuizAnswerResult.AnswerResult lhs, QuizAnswerResult.AnswerResult rhs) {
                // Sorts ascending by page id; Collections.sort is stable, so equal ids keep the
                // map's iteration order.
                return lhs.getPageId() - rhs.getPageId();
            }
        });
        int count = answers.size();
        LinearLayout first4Layout = (LinearLayout) answerContainer.findViewById(LiveResources.IdRes.live_quiz_answer_first4);
        LinearLayout second4Layout = (LinearLayout) answerContainer.findViewById(LiveResources.IdRes.live_quiz_answer_second4);
        // A count of 4 hides the second row; a count of 5 shows it.
        if (count <= 4) {
            second4Layout.setVisibility(View.GONE);
        } else {
            second4Layout.setVisibility(View.VISIBLE);
        }
        for (int pageIndex = 0; pageIndex < 8; pageIndex++) {
            ViewGroup group;
            if (pageIndex < 4) {
                // A cell is inflated only when the row has fewer children than this index needs.
                // Indexes 4 to 7 map to children 0 to 3 of the second row.
                if (first4Layout.getChildCount() < pageIndex + 1) {
                    first4Layout.addView(createAnswerStatusView(first4Layout));
                }
                group = (ViewGroup) first4Layout.getChildAt(pageIndex);
            } else {
                if (second4Layout.getChildCount() < pageIndex - 4 + 1) {
                    second4Layout.addView(createAnswerStatusView(second4Layout));
                }
                group = (ViewGroup) second4Layout.getChildAt(pageIndex - 4);
            }
            // Unused cells are hidden rather than removed, so a later report with more answers can
            // reuse them.
            if (pageIndex >= count) {
                ClickBinder.hide(group, false);
            } else {
                final QuizAnswerResult.AnswerResult answer = answers.get(pageIndex);
                // A fresh listener bound to this answer replaces any listener left by an earlier
                // report.
                group.setOnClickListener(new AnswerClickListener(this, answer));
                group.setVisibility(View.VISIBLE);
                ClickBinder.setText(group, LiveResources.IdRes.live_text, String.valueOf(pageIndex + 1));
                // The selected state marks a correct answer, and it is applied to the cell and its
                // descendants.
                ClickBinder.setSelectedRecursive(group, answer.isCorrect());
            }

        }
    }

    private View createAnswerStatusView(ViewGroup group) {
        // The row is passed only for layout params (attach is false); the caller adds the view
        // itself.
        return LayoutInflater.from(rootView.getContext()).inflate(LiveResources.LayoutRes.live_view_quiz_answer_status, group, false);
    }

    /**
     * Rebuilds the rank rows from scratch on each call, always adding exactly getMaxTopNRankSize
     * rows. Missing ranks become blank views so every row keeps the same share of the height. The
     * current user's row is drawn in one color and everyone else's in another. A missing report, a
     * missing rank or an empty list shows the "no one in rank" message instead.
     */
    public void updateRank() {
        if (quizReport == null || quizReport.getQuizRank() == null) {
            showNoRankView();
            return;
        }
        List<CorrectCountRankItem> ranks = quizReport.getQuizRank().getRanks();
        if (CollectionUtils.isEmpty(ranks)) {
            showNoRankView();
            return;
        }
        ClickBinder.hide(noneAnswerView, false);
        topNContainer.removeAllViews();
        // Member ids are strings; each is parsed to an int before being compared with this id.
        int ownerId = LiveAndroid.getSupports().getUserId();
        for (int index = 0; index < CorrectCountRank.getMaxTopNRankSize(); index++) {
            View itemView;
            if (index < ranks.size()) {
                CorrectCountRankItem item = ranks.get(index);
                itemView = LayoutInflater.from(rootView.getContext()).inflate(LiveResources.LayoutRes.live_view_quiz_rank_list_item, topNContainer, false);
                ViewBinder helper = ViewBinder.of(itemView);
                int color = ResourceUtils.getColor(NumberUtils.parseInt(item.getMember()) == ownerId
                        ? LiveResources.ColorRes.live_color_FFFF7400
                        : LiveResources.ColorRes.live_color_FF666666);
                // Ordinals are 0-based: 0, 1 and 2 use medal images, and ordinal 3 shows the text
                // "4".
                if (item.getOrdinal() < 3) {
                    helper.setVisibility(LiveResources.IdRes.live_ordinal_image, View.VISIBLE)
                            .setImageResource(LiveResources.IdRes.live_ordinal_image, ordinalIcons[item.getOrdinal()])
                            .setVisibility(LiveResources.IdRes.live_ordinal_text, View.GONE);
                } else {
                    helper.setVisibility(LiveResources.IdRes.live_ordinal_image, View.GONE)
                            .setVisibility(LiveResources.IdRes.live_ordinal_text, View.VISIBLE)
                            .setTextWithColor(LiveResources.IdRes.live_ordinal_text, String.valueOf(item.getOrdinal() + 1), color);
                }
                // The fallback name is built from the ranked member's id. For example, 1234567
                // gives "学生 4567".
                String name = StringUtils.isEmpty(item.getNickname()) ? "学生 " + NumberUtils.parseInt(item.getMember()) % 10000: item.getNickname();
                helper.setTextWithColor(LiveResources.IdRes.live_user_name, name, color);
                helper.setTextWithColor(LiveResources.IdRes.live_user_grade, String.valueOf(item.getCorrectCount()), color);
            } else {
                // A blank placeholder keeps the row count fixed. For example, two ranks with a
                // maximum of five give three empty rows.
                itemView = new View(rootView.getContext());
            }
            addRankRow(topNContainer, itemView);
        }
    }

    private void showNoRankView() {
        // Old rank rows are cleared so a previous list does not stay visible behind the message.
        topNContainer.removeAllViews();
        ClickBinder.show(noneAnswerView, false);
        ClickBinder.setText(noneAnswerView, LiveResources.IdRes.live_none_answer_text, ResourceUtils.getString(LiveResources.StringRes.live_no_one_in_rank));
    }

    private static void addRankRow(LinearLayout topNContainer, View itemView) {
        // A height of zero with weight 1 makes every row take an equal share of the container's
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        itemView.setLayoutParams(params);
        topNContainer.addView(itemView);
    }

    public interface OnPageSelectListener {
        void onPageSelected(int pageIndex);
    }
}
