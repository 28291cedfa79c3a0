/*
 * Shows the result of a single quiz question. It displays a line counting tested and correct
 * questions with a percentage, the correct answer and the user's answer as true/false icons or
 * option letters, and a top-ten correct-rate rank list. Callers set the question, and the user
 * answer if known, before calling showReport. With no question set nothing is drawn, and a report
 * for another question id is ignored. The last accepted report is kept, so calling
 * showReport(null) redraws from it.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.common.util.StringUtils;
import com.vallenix.tutor.live.common.util.ViewHelper;
import com.vallenix.tutor.live.data.question.ChoiceAnswer;
import com.vallenix.tutor.live.data.question.Question;
import com.vallenix.tutor.live.data.question.UserAnswer;
import com.vallenix.tutor.live.lecture.SingleQuestionReport;
import com.vallenix.tutor.live.util.PercentUtils;
import com.vallenix.tutor.live.util.QuestionTypeUtils;

import java.util.List;

public class SingleQuestionQuizReportView extends LinearLayout {
    private static int[] rankIcons =
            new int[] {LiveResources.drawable.live_icon_gold, LiveResources.drawable.live_icon_silver,
                    LiveResources.drawable.live_icon_coppor};

    /**
     * Public and mutable; used as text colors for the correct answer and for the user's answer
     * when it matches or not.
     */
    public static int wrongAnswerColor = 0xFFFF6256;
    public static int correctAnswerColor = 0xFF36D843;

    private TextView userAnswerStatus;
    private QuizPercentView percentView;

    private TextView userAnswerText;
    private TextView correctAnswerText;

    private LinearLayout topNContainer;
    private View noneAnswerView;
    private TextView rankTitle;

    /**
     * Required by showReport, which returns immediately while this is null.
     */
    private Question question;
    /**
     * Optional; when absent or not a choice answer, the user-answer views keep their previous
     * contents.
     */
    private UserAnswer userAnswer;
    /**
     * Only replaced by a non-null report whose question id matches; null keeps the previous one.
     */
    private SingleQuestionReport report;

    public SingleQuestionQuizReportView(Context context) {
        super(context);
        initViews();
    }

    public SingleQuestionQuizReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingleQuestionQuizReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setUserAnswer(UserAnswer userAnswer) { this.userAnswer = userAnswer; }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LiveResources.layout.live_single_question_quiz_report, this);
        userAnswerStatus = (TextView) findViewById(LiveResources.id.live_user_answer_status);
        percentView = (QuizPercentView) findViewById(LiveResources.id.live_quiz_percent);
        userAnswerText = (TextView) findViewById(LiveResources.id.live_user_answer);
        correctAnswerText = (TextView) findViewById(LiveResources.id.live_correct_answer);
        topNContainer = (LinearLayout) findViewById(LiveResources.id.live_top_n_container);
        noneAnswerView = findViewById(LiveResources.id.live_none_answer);
        rankTitle = (TextView) findViewById(LiveResources.id.live_rank_title);
        // Passes a string resource id, so the percent view's suffix comes from resources.
        percentView.setPostfixText(LiveResources.string.live_single_question_quiz_percent_postfix);
    }

    /**
     * @param master whether to show the team rank title
     */
    public void setAsTeamReport(boolean master) {
        // The int overload of setText resolves the id as a string resource, not as a number.
        rankTitle.setText(master ? LiveResources.string.live_team_rank : LiveResources.string.live_rank);
    }

    /**
     * Redraws everything from the stored report, the question and the user answer. The view is
     * hidden until any report has been accepted, but the count line and percentage are still
     * written, using 0 values.
     */
    public final void showReport(SingleQuestionReport report) {
        if (question == null) {
            return;
        }
        // Null passes this check so the stored report can be redrawn; a non-null report for a
        // different question skips the whole method.
        if (report == null || report.getQuestionId() == question.getId()) {
            if (report != null) {
                this.report = report;
            }
            if (this.report == null) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    String.format("已测验 %d 题，答对 ", this.report == null ? 0 : this.report.getTestedQuestionCount()));
            // Start offset of the correct count, so the color span below covers just that number.
            final int i = builder.length();
            final String s = String.valueOf(this.report == null ? 0 : this.report.getCorrectQuestionCount());
            builder.append(s);
            builder.setSpan(new ForegroundColorSpan(ColorResources.getColor(LiveResources.color.live_color_FF28C492)), i, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" 题");
            userAnswerStatus.setText(builder);

            // The division is guarded: zero tested questions give 0.0, and 3 correct of 4 tested
            // gives 0.75 before PercentUtils converts it.
            percentView.setPercent(
                    PercentUtils.toPercent(this.report != null && this.report.getTestedQuestionCount() != 0 ? (1.0 * this.report.getCorrectQuestionCount() / this.report.getTestedQuestionCount()) : 0.0));

            // Only choice answers are rendered; for any other answer type the answer views are
            // left untouched.
            if (question != null && question.getCorrectAnswer() instanceof ChoiceAnswer) {
                ChoiceAnswer answer = (ChoiceAnswer) question.getCorrectAnswer();
                int type = question.getType();
                // Both answer text views are disabled, while their colors are set explicitly
                // below.
                userAnswerText.setEnabled(false);
                correctAnswerText.setEnabled(false);
                ImageView correctAnswerImage = (ImageView) findViewById(LiveResources.id.live_correct_answer_img);
                // True/false questions show an icon instead of letters; the correct answer always
                // uses the correct-colored icon variant.
                if (QuestionTypeUtils.isTrueFalse(type)) {
                    correctAnswerImage.setImageResource(choiceIconRes(answer.getChoice(), true));
                    correctAnswerImage.setVisibility(View.VISIBLE);
                    correctAnswerText.setVisibility(View.GONE);
                } else {
                    String content = formatChoices(answer.getChoice());
                    correctAnswerText.setText(content);
                    correctAnswerText.setTextColor(correctAnswerColor);
                    correctAnswerImage.setVisibility(View.GONE);
                    correctAnswerText.setVisibility(View.VISIBLE);
                }
                // Checked separately from the correct answer, so the correct answer still shows
                // when the user did not answer with a choice.
                if (userAnswer != null && userAnswer.getAnswer() instanceof ChoiceAnswer) {
                    ChoiceAnswer userAnswer = (ChoiceAnswer) this.userAnswer.getAnswer();
                    ImageView userAnswerImage = (ImageView) findViewById(LiveResources.id.live_user_answer_img);
                    if (QuestionTypeUtils.isTrueFalse(type)) {
                        // The icon's color variant comes from ChoiceAnswer.isCorrect against the
                        // correct answer.
                        userAnswerImage.setImageResource(
                                choiceIconRes(userAnswer.getChoice(), userAnswer.isCorrect(answer)));
                        userAnswerImage.setVisibility(View.VISIBLE);
                        userAnswerText.setVisibility(View.GONE);
                    } else {
                        String content = formatChoices(userAnswer.getChoice());
                        String choice = userAnswer.getChoice();
                        // the user's choice counts as correct when it equals the correct choices
                        boolean correct = false;
                        if (choice != null && question != null && question.getCorrectAnswer() != null) {
                            int questionType = question.getType();
                            // Only these four type codes are compared; any other type keeps
                            // correct false, so the text gets wrongAnswerColor.
                            if (questionType == 1 || questionType == 2 || questionType == 5 || questionType == 3) {
                                String correctChoice = ((ChoiceAnswer) question.getCorrectAnswer()).getChoice();
                                if (!TextUtils.isEmpty(correctChoice)) {
                                    // An exact match on the raw choice strings. With
                                    // comma-separated lists, "1" counts as wrong against "0,1".
                                    correct = correctChoice.equals(choice);
                                }
                            }
                        }
                        if (correct) {
                            userAnswerText.setTextColor(correctAnswerColor);
                        } else {
                            userAnswerText.setTextColor(wrongAnswerColor);
                        }
                        userAnswerText.setText(content);
                        userAnswerImage.setVisibility(View.GONE);
                        userAnswerText.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Runs on every accepted call, so the rank list always reflects the stored report.
            showRankList();
        }
    }

    /**
     * Mirrors LectureLectureQuizReportView's correct-rate list: exactly ten weighted children,
     * medals for ordinals 0 to 2, and highlighting for the current user. An empty or absent list
     * only shows the empty view and returns, before topNContainer is cleared.
     */
    private void showRankList() {

        if (report == null
                || report.getCorrectRateRankList() == null
                || report.getCorrectRateRankList().getItems().isEmpty()) {
            ViewClickHelper.setVisible(noneAnswerView);
            return;
        }

        ViewClickHelper.setGone(noneAnswerView);

        topNContainer.removeAllViews();
        List<SingleQuestionReport.CorrectRateRankListItem> rankList = report.getCorrectRateRankList().getItems();
        int myId = LiveAndroid.getDelegate().getUserId();

        for (int i = 0; i < 10; ++i) {
            View rankItemView;
            if (i < rankList.size()) {
                SingleQuestionReport.CorrectRateRankListItem rankItem = rankList.get(i);
                rankItemView = LayoutInflater.from(getContext()).inflate(LiveResources.layout.live_view_quiz_rank_list_item, topNContainer, false);
                ViewHelper viewHelper = ViewHelper.of(rankItemView);

                int colorResId = LiveResources.color.live_color_FF666666;
                // The current user's row gets a different color resource for ordinal, name and
                // grade.
                if (rankItem.getStudentId() == myId) {
                    colorResId = LiveResources.color.live_color_FFFF7400;
                }
                int color = ColorResources.getColor(colorResId);

                // Ordinal is zero-based: medals for 0 to 2, otherwise the one-based number as
                // text.
                if (rankItem.getOrdinal() < 3) {
                    viewHelper.setVisibility(LiveResources.id.live_ordinal_image, View.VISIBLE)
                            .setImageResource(LiveResources.id.live_ordinal_image, rankIcons[rankItem.getOrdinal()])
                            .setVisibility(LiveResources.id.live_ordinal_text, View.GONE);
                } else {
                    viewHelper.setVisibility(LiveResources.id.live_ordinal_image, View.GONE)
                            .setVisibility(LiveResources.id.live_ordinal_text, View.VISIBLE)
                            .setText(LiveResources.id.live_ordinal_text, String.valueOf(rankItem.getOrdinal() + 1), color);
                }

                String name = rankItem.getNickname();
                if (StringUtils.isEmpty(name)) {
                    // An empty nickname falls back to a label with the student id modulo 10000,
                    // e.g. id 1234567 becomes 4567.
                    name = "学生 " + (rankItem.getStudentId() % 10000);
                }
                viewHelper.setText(LiveResources.id.live_user_name, name, color);

                int grade = PercentUtils.toPercent(rankItem.getCorrectRate());
                viewHelper.setText(LiveResources.id.live_user_grade, String.format("%d%%", grade), color);
            } else {
                rankItemView = new View(getContext());
            }

            // Zero height with weight 1, so all ten children, blank ones included, share the
            // container height equally.
            LayoutParams p = new LayoutParams(-1, 0);
            p.weight = 1;
            rankItemView.setLayoutParams(p);

            topNContainer.addView(rankItemView);
        }
    }

    /**
     * Turns comma-separated zero-based option indexes into letters: "0,2" becomes "AC", and empty
     * or null gives "". Each part must parse as an integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    private static String formatChoices(String choice) {
        if (!TextUtils.isEmpty(choice)) {
            String[] res = choice.split(",");
            StringBuilder builder = new StringBuilder();
            for (String re : res) {
                builder.append((char)('A' + Integer.valueOf(re)));
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Choice "0" picks the first icon pair and any other non-empty choice picks the second;
     * correct selects the green variant over the red. An empty or null choice returns 0 instead of
     * a drawable id.
     */
    private static int choiceIconRes(String choice, boolean correct) {
        if (TextUtils.isEmpty(choice)) {
            return 0;
        }
        if (choice.equals("0")) {
            return correct ? LiveResources.drawable.live_icon_true_green : LiveResources.drawable.live_icon_true_red;
        }
        return correct ? LiveResources.drawable.live_icon_false_green : LiveResources.drawable.live_icon_false_red;
    }
}
