/*
 * Builds the quick report header: it inflates its layout and looks up the count views, the answer
 * card, the tree title, the stat views, and the difficulty marker and bar. Most of these are
 * public fields that other code fills in. The difficulty bar and the expanded flag are
 * package-private, so QuickReportHeaderClosure can animate the bar and track the toggle.
 * applyTheme recolours texts and backgrounds by view or id and then re-themes the marker.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.common.ui.magic.MagicIntView;
import com.bramenia.android.tutor.legacy.R;

public class QuickReportHeader extends FbLinearLayout implements ThemeAware {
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
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.tutor_legacy_view_quick_report_header, this);

        totalCountView = (MagicIntView) findViewById(R.id.tutor_text_total_count);
        correctCountView = (MagicIntView) findViewById(R.id.tutor_text_correct_count);

        answerCard = (AnswerCardQuick) findViewById(R.id.tutor_answer_card_quick);

        treeTitleView = (TextView) findViewById(R.id.tutor_tree_title);

        statContainer = findViewById(R.id.tutor_container_exercise_stat);
        answerCountView = (TextView) findViewById(R.id.tutor_text_answer_count);
        answerTimeView = (TextView) findViewById(R.id.tutor_text_answer_time);

        difficultyView = (ExerciseReportDifficultyItemView) findViewById(R.id.tutor_difficulty_value_and_bg);
        difficultyBar = (ImageView) findViewById(R.id.tutor_difficulty_bar);

        // Forces the stat container visible whatever the layout declares.
        statContainer.setVisibility(VISIBLE);
    }

    /**
     * Read by QuickReportHeaderClosure for its width and to run show and hide animations.
     */
    ImageView difficultyBar;

    @Override
    public final void applyTheme() {
        getThemePlugin().setTextColor(treeTitleView, R.color.tutor_legacy_text_report_section_title);
        getThemePlugin().setTextColor(correctCountView, R.color.tutor_text_light_green);
        getThemePlugin().setTextColor(totalCountView, R.color.tutor_text_light_green);
        getThemePlugin().setTextColor(answerCountView, R.color.tutor_color_std_C003);
        getThemePlugin().setTextColor(answerTimeView, R.color.tutor_color_std_C003);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_correct_count_label, R.color.tutor_text_light_green);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_correct_unit, R.color.tutor_text_light_green);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_total_unit, R.color.tutor_text_light_green);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_answer_card_label, R.color.tutor_color_333333);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_answer_count_label, R.color.tutor_color_B0B0B0);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_answer_time_label, R.color.tutor_color_B0B0B0);
        getThemePlugin().setBackgroundInView(this, R.id.tutor_container_report, R.color.tutor_color_std_white);
        getThemePlugin().setBackgroundInView(this, R.id.tutor_container_answer_card, R.color.tutor_color_F3F3F3);
        getThemePlugin().setBackgroundInView(this, R.id.tutor_container_exercise_stat, R.color.tutor_color_std_white);
        getThemePlugin().setImageResource(difficultyBar, R.drawable.tutor_bar_difficulty);
        // The marker has its own theming for its background image and value text, so it is called
        // explicitly.
        difficultyView.applyTheme();
    }

    public MagicIntView totalCountView;
    public MagicIntView correctCountView;
    public AnswerCardQuick answerCard;
    public TextView treeTitleView;
    public TextView answerCountView;
    public TextView answerTimeView;
    public ExerciseReportDifficultyItemView difficultyView;

    private View statContainer;

    /**
     * Starts collapsed; QuickReportHeaderClosure flips it on each click to choose show or hide.
     */
    boolean expanded = false;
}
