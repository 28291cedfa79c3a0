/*
 * Shows a student's report for one in-class quiz question: how many questions were tested and
 * answered correctly, a circular percentage of the correct ratio, the correct and chosen answers
 * for the current question, and a top-N ranking by correct count. Callers pass data through bind,
 * which stores the question and report and then renders the four sections in order from those two
 * fields. The answer section picks a blank-filling layout or a choice layout from the question
 * type in the report's per-question result. True-or-false questions show icons instead of letters.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.data.quiz.BlankCorrectAnswer;
import com.vallenix.tutor.live.data.quiz.BlankUserAnswer;
import com.vallenix.tutor.live.data.quiz.ChoiceCorrectAnswer;
import com.vallenix.tutor.live.data.quiz.ChoiceUserAnswer;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;
import com.vallenix.tutor.live.data.quiz.CorrectCountRankItem;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.QuizReport;
import com.vallenix.tutor.live.util.LiveTextUtil;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StringUtils;
import com.zensazo.android.common.util.NumberUtils;

import java.util.Arrays;
import java.util.List;

public class SingleQuizReportView extends LinearLayout {
    //答错颜色值
    public static int wrongAnswerColor = 0xFFF54868;
    //答对颜色值
    public static int correctAnswerColor = 0xFF28C492;

    //金银铜icon的id数组
    private static int[] rankIconIds = new int[]{
            R.drawable.live_icon_gold,
            R.drawable.live_icon_silver,
            R.drawable.live_icon_coppor
    };
    //测验题数和答对题数
    private TextView statusText;
    //正确率百分比组件
    private QuizPercentView percentView;
    //元信息
    private FrameLayout metaContainer;
    //top n排名列表
    private LinearLayout topNContainer;
    // 无人答对的view
    private View noAnswerView;
    //试卷答题报告
    private QuizReport report;
    //当前提问的题
    private PageQuestion question;

    public SingleQuizReportView(Context context) {
        super(context);
        initViews();
    }

    public SingleQuizReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingleQuizReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this view and caches its children; every constructor calls it, so
     * the fields are set before bind can run. The percentage view gets its suffix text once here
     * rather than on each render.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_single_question_quiz_report, this);
        statusText = (TextView) findViewById(R.id.live_user_answer_status);
        percentView = (QuizPercentView) findViewById(R.id.live_quiz_percent);
        metaContainer = (FrameLayout) findViewById(R.id.live_exercise_meta_container);
        topNContainer = (LinearLayout) findViewById(R.id.live_top_n_container);
        noAnswerView = findViewById(R.id.live_none_answer);

        percentView.setPostfixText(R.string.live_single_question_quiz_percent_postfix);
    }

    //绑定数据
    public void bind(PageQuestion question, QuizReport report) {
        // A null report is rejected up front because every render step reads it; a null question
        // is allowed and only skips the answer section.
        if (report == null) {
            throw new IllegalArgumentException("report can't be null");
        }
        this.question = question;
        this.report = report;
        refresh();
    }

    //刷新数据
    private void refresh() {
        renderScore();
        renderPercent();
        renderMeta();
        renderRank();
    }

    //渲染已测验题数和答对题数
    private void renderScore() {
        // Example: 5 tested and 3 correct builds the tested part, then 3 in the correct-answer
        // color, then the trailing unit text.
        SpannableStringBuilder sb = new SpannableStringBuilder(String.format("已测验 %d 题，答对 ", report.getTestedSingleQuestionQuizCount()));
        // The length before the count is appended marks where the colored span starts, so the span
        // covers just the count digits.
        int length = sb.length();
        sb.append(String.valueOf(report.getCorrectQuizCount()));
        sb.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.live_color_FF28C492)), length, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" 题");
        statusText.setText(sb);
    }

    //渲染圆形动画百分比
    private void renderPercent() {
        // LiveTextUtil turns the correct ratio into a percentage, which is handed to the animated
        // view.
        percentView.setPercent(LiveTextUtil.toPercent(report.getCorrectRatio()));
    }

    //渲染元信息
    private void renderMeta() {
        // Without a question there is no page id to look up, so the method returns before
        // clearing, and any meta views from an earlier bind stay in place.
        if (question == null) {
            return;
        }
        // Cleared first because the meta layouts below are inflated with attachToRoot true;
        // without this each refresh would stack another layout in the container.
        metaContainer.removeAllViews();
        // The per-question result is looked up by the question's page id. Its type decides the
        // layout, and any type other than blank filling gets the choice layout.
        QuizAnswerResult.AnswerResult result = report.getQuizAnswerResult().getQuestionAnswerResult(question.getPageId());
        if (result.getQuestionType() == PageQuestion.QUESTION_TYPE_BLANK_FILLING) {
            renderBlankMeta(result);
        } else {
            renderChoiceMeta(result);
        }
    }

    //渲染选择题meta
    private void renderChoiceMeta(QuizAnswerResult.AnswerResult result) {
        // Inflating with attachToRoot true returns the container itself, so the lookups below
        // search metaContainer, which holds only this layout after the clear.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.live_view_single_question_quiz_report_choice_meta, metaContainer, true);
        TextView userAnswerText = (TextView) view.findViewById(R.id.live_user_answer);
        TextView correctAnswerText = (TextView) view.findViewById(R.id.live_correct_answer);
        ImageView correctAnswerImg = (ImageView) view.findViewById(R.id.live_correct_answer_img);
        if (result.getCorrectAnswer() instanceof ChoiceCorrectAnswer) {
            ChoiceCorrectAnswer correctAnswer = ((ChoiceCorrectAnswer) result.getCorrectAnswer());
            if (!CollectionUtils.isEmpty(correctAnswer.getCorrectOptionIndexes())) {
                // True-or-false questions show only the first correct index as an icon, always in
                // the green variant because it is the right answer.
                if (question.isTrueOrFalseQuestion()) {
                    correctAnswerImg.setImageResource(getOptionIcon(correctAnswer.getCorrectOptionIndexes()[0], true));
                    correctAnswerImg.setVisibility(View.VISIBLE);
                    correctAnswerText.setVisibility(View.GONE);
                } else {
                    // Other choice questions show sorted letters, e.g. indexes {2, 0} become AC.
                    correctAnswerText.setText(formatOptionLetters(correctAnswer.getCorrectOptionIndexes()));
                    correctAnswerText.setTextColor(correctAnswerColor);
                    correctAnswerImg.setVisibility(View.GONE);
                    correctAnswerText.setVisibility(View.VISIBLE);
                }
            }
        }
        if (result.getUserAnswer() instanceof ChoiceUserAnswer) {
            ChoiceUserAnswer userAnswer = ((ChoiceUserAnswer) result.getUserAnswer());
            if (!CollectionUtils.isEmpty(userAnswer.getChosenOptionIndexes())) {
                ImageView userAnswerImg = (ImageView) findViewById(R.id.live_user_answer_img);
                if (question.isTrueOrFalseQuestion()) {
                    // The user's first chosen index picks the true or false icon, green when the
                    // result is correct and red otherwise.
                    userAnswerImg.setImageResource(getOptionIcon(userAnswer.getChosenOptionIndexes()[0], result.isCorrect()));
                    userAnswerImg.setVisibility(View.VISIBLE);
                    userAnswerText.setVisibility(View.GONE);
                } else {
                    userAnswerText.setTextColor(result.isCorrect() ? correctAnswerColor : wrongAnswerColor);
                    userAnswerText.setText(formatOptionLetters(userAnswer.getChosenOptionIndexes()));
                    userAnswerImg.setVisibility(View.GONE);
                    userAnswerText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //渲染填空题meta
    private void renderBlankMeta(QuizAnswerResult.AnswerResult result) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.live_view_single_question_quiz_report_blank_meta, metaContainer, true);
        TextView userAnswerText = (TextView) view.findViewById(R.id.live_user_answer);
        TextView correctAnswerText = (TextView) view.findViewById(R.id.live_correct_answer);
        ImageView correctAnswerImg = (ImageView) view.findViewById(R.id.live_correct_answer_img);
        // A blank-filling correct answer is shown as its whole string; the image is hidden because
        // blanks have no icon form.
        if (result.getCorrectAnswer() instanceof BlankCorrectAnswer) {
            BlankCorrectAnswer correctAnswer = ((BlankCorrectAnswer) result.getCorrectAnswer());
            correctAnswerText.setText(correctAnswer.getCorrectAnswerString());
            correctAnswerText.setTextColor(correctAnswerColor);
            correctAnswerImg.setVisibility(View.GONE);
            correctAnswerText.setVisibility(View.VISIBLE);
        }
        // The user's text is shown as given and colored by whether the result is correct; this
        // path has no emptiness check, so an empty answer still makes the text view visible.
        if (result.getUserAnswer() instanceof BlankUserAnswer) {
            BlankUserAnswer userAnswer = ((BlankUserAnswer) result.getUserAnswer());
            String answerString =  userAnswer.getAnswerString();
            ImageView userAnswerImg = (ImageView) findViewById(R.id.live_user_answer_img);

            userAnswerText.setTextColor(result.isCorrect() ? correctAnswerColor : wrongAnswerColor);
            userAnswerText.setText(answerString);
            userAnswerImg.setVisibility(View.GONE);
            userAnswerText.setVisibility(View.VISIBLE);
        }
    }

    //渲染排名列表
    private void renderRank() {
        // With no ranking data the list is cleared and the no-answer view is shown instead.
        if (report == null || report.getQuizRank() == null) {
            topNContainer.removeAllViews();
            ClickBinder.show(noAnswerView, false);
            return;
        }

        List<CorrectCountRankItem> items = report.getQuizRank().getRanks();
        if (CollectionUtils.isEmpty(items)) {
            topNContainer.removeAllViews();
            ClickBinder.show(noAnswerView, false);
            return;
        }
        ClickBinder.hide(noAnswerView, false);
        topNContainer.removeAllViews();

        // Each item's member id is parsed from a string and compared with the current user's id to
        // pick the highlight color for that row.
        int userId = LiveAndroid.getSupports().getUserId();
        // The loop always runs the configured maximum number of rows; when there are fewer ranked
        // items, plain empty views fill the rest so every row keeps the same weighted height.
        for (int i = 0; i < CorrectCountRank.getMaxTopNRankSize(); ++i) {
            View v;
            if (i < items.size()) {
                CorrectCountRankItem item = items.get(i);
                v = LayoutInflater.from(getContext())
                        .inflate(R.layout.live_view_quiz_rank_list_item, topNContainer, false);
                ViewBinder b = ViewBinder.of(v);
                String nickName;

                int memberId = NumberUtils.parseInt(item.getMember());
                int textColor = memberId == userId ? R.color.live_color_FFFF7400 : R.color.live_color_FF666666;

                //设置前3的排名图标
                if (item.getOrdinal() < 3) {
                    b.setVisibility(R.id.live_ordinal_image, View.VISIBLE)
                            .setImageResource(R.id.live_ordinal_image, rankIconIds[item.getOrdinal()])
                            .setVisibility(R.id.live_ordinal_text, View.GONE);
                } else {
                    b.setVisibility(R.id.live_ordinal_image, View.GONE)
                            .setVisibility(R.id.live_ordinal_text, View.VISIBLE)
                            .setTextWithColor(R.id.live_ordinal_text, String.valueOf(item.getOrdinal() + 1), ResourceUtils.getColor2(textColor));
                }
                //设置name和grade
                nickName = StringUtils.isEmpty(item.getNickname()) ? ("学生 " + memberId % 10000) : item.getNickname();
                b.setTextWithColor(R.id.live_user_name, nickName, ResourceUtils.getColor2(textColor));
                // The grade column shows the item's correct count in the same color as the name.
                b.setTextWithColor(R.id.live_user_grade, String.valueOf(item.getCorrectCount()), ResourceUtils.getColor2(textColor));
            } else {
                v = new View(getContext());
            }
            addRankItem(topNContainer, v);
        }
    }

    //格式化选项 (根据索引返回ABCD...)
    private String formatOptionLetters(int[] indexes) {
        // Sorting works on a copy so the caller's index array keeps its order; each index is
        // offset from 'A', so 0 is A, 1 is B and so on.
        int[] refs = Arrays.copyOf(indexes, indexes.length);
        Arrays.sort(refs);
        StringBuilder sb = new StringBuilder();
        for (int ref : refs) {
            sb.append((char) (ref + 'A'));
        }
        return sb.toString();
    }

    //获取判断题的选项icon
    private int getOptionIcon(int index, boolean isRight) {
        // Index 0 maps to the true icon and any other index to the false icon; isRight chooses the
        // green or red variant.
        if (index == 0) {
            return isRight ? R.drawable.live_icon_true_green : R.drawable.live_icon_true_red;
        } else {
            return isRight ? R.drawable.live_icon_false_green : R.drawable.live_icon_false_red;
        }
    }

    //添加每行
    private static void addRankItem(LinearLayout container, View item) {
        // Zero height with weight 1 splits the container's height evenly among all rows, including
        // the blank filler views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        params.weight = 1;
        item.setLayoutParams(params);
        container.addView(item);
    }
}
