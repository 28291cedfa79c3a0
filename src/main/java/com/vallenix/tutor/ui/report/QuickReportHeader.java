/*
 * Header for an exercise report. init inflates the layout and caches its child views. bindReport
 * fills the answer card, the question and answer counts, the elapsed time as hours and minutes,
 * and the difficulty, and wires a tap on the difficulty item that fades the difficulty bar in or
 * out. applyTheme colors the texts and backgrounds. init must have run before bindReport or
 * applyTheme, because both read the fields it sets.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.ui.magic.MagicIntView;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.data.zensazo.question.report.ExerciseReport;
import com.vallenix.tutor.ui.question.AnswerCard;

public class QuickReportHeader extends FbLinearLayout implements IThemable {
    private MagicIntView totalCountView;
    private MagicIntView correctCountView;
    private AnswerCardQuick answerCardQuick;
    private TextView treeTitle;
    private View exerciseStatContainer;
    private TextView answerCountView;
    private TextView answerTimeView;
    ExerciseReportDifficultyItemView difficultyView;
    ImageView difficultyBar;

    public QuickReportHeader(Context context) {
        super(context);
    }

    public QuickReportHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickReportHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(TutorResources.layout.tutor_view_quick_report_header, this);
        totalCountView = (MagicIntView) findViewById(TutorResources.id.tutor_text_total_count);
        correctCountView = (MagicIntView) findViewById(TutorResources.id.tutor_text_correct_count);
        answerCardQuick = (AnswerCardQuick) findViewById(TutorResources.id.tutor_answer_card_quick);
        treeTitle = (TextView) findViewById(TutorResources.id.tutor_tree_title);
        exerciseStatContainer = findViewById(TutorResources.id.tutor_container_exercise_stat);
        answerCountView = (TextView) findViewById(TutorResources.id.tutor_text_answer_count);
        answerTimeView = (TextView) findViewById(TutorResources.id.tutor_text_answer_time);
        difficultyView = (ExerciseReportDifficultyItemView) findViewById(TutorResources.id.tutor_difficulty_value_and_bg);
        difficultyBar = (ImageView) findViewById(TutorResources.id.tutor_difficulty_bar);
        exerciseStatContainer.setVisibility(VISIBLE);
    }

    /**
     * Callers must pass a non-null report: only the adapter assignment checks for null, and every
     * line after it reads report directly. The delegate is set before that check, so it is
     * installed either way.
     */
    public final void bindReport(ExerciseReport report, AnswerCardQuick.AnswerCardQuickDelegate delegate) {
        answerCardQuick.setDelegate(delegate);
        if (report != null) {
            ((AnswerCard) answerCardQuick.findViewById(TutorResources.id.tutor_answer_card))
                    .setAdapter(answerCardQuick.new AnswerCardAdapter(report));
        }
        if (CollectionUtils.isEmpty(report.getKeypoints())) {
            UIUtils.hideView(treeTitle);
        }
        totalCountView.renderWithoutMagic(report.getChoiceQuestionCount());
        correctCountView.renderWithoutMagic(report.getCorrectCount());
        // The answer count is shown as a number followed by the question-count unit, formatted
        // with the default locale.
        answerCountView.setText(String.format("%d道", report.getAnswerCount()));
        int consumeTime = report.getElapsedTime();
        // A time of 0 or any negative value also becomes 60, so the display never drops below one
        // minute.
        if (consumeTime < 60) { // 小于一分钟，显示一分钟
            consumeTime = 60;
        }
        // Seconds are rounded up to whole minutes. For example, 3725 s gives ceil(62.08) = 63
        // minutes, which splits into 1 hour and 3 minutes below, and 59 s is first raised to 60
        // and shows 1 minute.
        consumeTime = (int) Math.ceil(consumeTime / 60.0f); // 取整分钟数
        int hours = consumeTime / 60;
        int minutes = consumeTime % 60;
        if (hours > 0) { // 大于等于一小时，显示时分
            answerTimeView.setText(String.format("%d小时%d分钟", hours, minutes));
        } else {
            answerTimeView.setText(String.format("%d分钟", minutes));
        }
        // treeTitle ends up GONE on every call, whatever the keypoint check above decided.
        treeTitle.setVisibility(View.GONE);

        // 动态难度控件动画初始化
        final Animation fadeInAnim = AnimationUtils.loadAnimation(getContext(), TutorResources.anim.tutor_transparancy);
        // With fill-after set, the bar keeps the final alpha of whichever animation ran last, so a
        // faded-out bar stays invisible.
        fadeInAnim.setFillAfter(true);
        final Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), TutorResources.anim.tutor_reverse_transparancy);
        fadeOutAnim.setFillAfter(true);

        difficultyView.setDifficultyValue(report.getDifficulty());
        // The listener toggles on the shared selected field. Each bindReport call installs a new
        // listener but does not reset selected, so the fade state carries over between bindings.
        difficultyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected) {
                    difficultyBar.startAnimation(fadeOutAnim);
                    selected = false;
                } else {
                    difficultyBar.startAnimation(fadeInAnim);
                    selected = true;
                }
            }
        });
    }

    /**
     * True after a fade-in has been started and false after a fade-out. It starts false, so the
     * first tap fades the bar in.
     */
    boolean selected = false;

    @Override
    public void applyTheme() {
        getThemePlugin().applyTextColor(treeTitle, TutorResources.color.tutor_text_report_section_title);
        getThemePlugin().applyTextColor(correctCountView, TutorResources.color.tutor_text_light_green);
        getThemePlugin().applyTextColor(totalCountView, TutorResources.color.tutor_text_light_green);
        getThemePlugin().applyTextColor(answerCountView, TutorResources.color.tutor_text_grey);
        getThemePlugin().applyTextColor(answerTimeView, TutorResources.color.tutor_text_grey);
        // These overloads take this plus a child id, so the theme plugin finds the target inside
        // this header by id and no field is needed for it.
        getThemePlugin().applyTextColor(this, TutorResources.id.tutor_text_correct_count_label, TutorResources.color.tutor_text_light_green);
        getThemePlugin().applyTextColor(this, TutorResources.id.tutor_text_correct_unit, TutorResources.color.tutor_text_light_green);
        getThemePlugin().applyTextColor(this, TutorResources.id.tutor_text_total_unit, TutorResources.color.tutor_text_light_green);
        getThemePlugin().applyTextColor(this, TutorResources.id.tutor_text_answer_card_label, TutorResources.color.tutor_text_light_black);
        getThemePlugin().applyTextColor(this, TutorResources.id.tutor_text_answer_count_label, TutorResources.color.tutor_text_lighter_grey);
        getThemePlugin().applyTextColor(this, TutorResources.id.tutor_text_answer_time_label, TutorResources.color.tutor_text_lighter_grey);
        getThemePlugin().applyBackgroundColor(this, TutorResources.id.tutor_container_report, TutorResources.color.tutor_background_white);
        getThemePlugin().applyBackgroundColor(this, TutorResources.id.tutor_container_answer_card, TutorResources.color.tutor_background_light_grey);
        getThemePlugin().applyBackgroundColor(this, TutorResources.id.tutor_container_exercise_stat, TutorResources.color.tutor_background_white);

        getThemePlugin().applyImageResource(difficultyBar, TutorResources.drawable.tutor_bar_difficulty);
        // The difficulty item applies its own theme; this header only forwards the call.
        difficultyView.applyTheme();
    }

}
