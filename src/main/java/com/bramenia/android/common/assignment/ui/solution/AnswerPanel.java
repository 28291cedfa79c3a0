/*
 * Shows a question's answer area: an inflated layout with text and image answer rows, their score
 * labels and a correct-answer section, plus two formatters the caller uses to fill them. Callers
 * assign the public solution and assignmentAnswerReport fields first: getCorrectAnswerText reads
 * only the solution, getScoreText reads only the report, and neither checks for null.
 */
package com.bramenia.android.common.assignment.ui.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.data.AssignmentAnswerReport;
import com.bramenia.android.common.assignment.data.AssignmentMarking;
import com.bramenia.android.common.assignment.data.question.Solution;
import com.bramenia.android.common.assignment.util.AnswerFormatter;
import com.bramenia.android.common.assignment.util.QuestionTypes;
import com.bramenia.android.common.assignment.util.ScoreFormatter;
import com.bramenia.android.common.util.ColorResolver;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ubb.view.UbbView;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

/**
 * 包括：学生回答、正确答案
 */
public class AnswerPanel extends YtkLinearLayout {

    @ViewId(resName = "text_answer_layout")
    public LinearLayout textAnswerLayout;
    @ViewId(resName = "text_answer_score")
    public TextView textAnswerScore;
    @ViewId(resName = "text_answer_desc")
    public TextView textAnswerDesc;
    @ViewId(resName = "image_answer_layout")
    public LinearLayout imageAnswerLayout;
    @ViewId(resName = "image_answer_score")
    public TextView imageAnswerScore;
    @ViewId(resName = "correct_answer")
    public SolutionSectionUbbView correctAnswerView;

    public Solution solution;
    public AssignmentAnswerReport assignmentAnswerReport;
    public List<UbbView> ubbViews;

    public AnswerPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnswerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerPanel(Context context) {
        super(context);
    }


    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Inflating into this view must come before inject, because the injector looks the
        // annotated fields up among the children this inflate adds.
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_answer_panel, this);
        ViewInjector.inject(this, this);
        setOrientation(VERTICAL);
    }


    public String getCorrectAnswerText() {
        int questionTypeInt = solution.getType();
        boolean singleChoice = QuestionTypes.isSingleChoice(questionTypeInt);
        boolean multiChoice = QuestionTypes.isMultiChoice(questionTypeInt);
        // Single- and multiple-choice types go to AnswerFormatter with the choice answers and an
        // empty third argument; every other type falls through to blank or text answers.
        if (singleChoice || multiChoice) {
            return AnswerFormatter.formatChoiceAnswer(questionTypeInt, solution.getChoiceAnswers(), "");
        } else {
            // Blank answers, when present, win over the text answer and are joined by single
            // spaces in list order, e.g. ["3", "x+1"] gives "3 x+1"; a one-element list yields
            // just that element.
            if (!CollectionUtils.isEmpty(solution.getBlankAnswers())) {
                StringBuilder answersBuilder = new StringBuilder();
                List<String> blankAnswers = solution.getBlankAnswers();
                if (!CollectionUtils.isEmpty(blankAnswers)) {
                    answersBuilder.append(blankAnswers.get(0));
                    for (int i = 1; i < blankAnswers.size(); i++) {
                        answersBuilder.append(" ").append(blankAnswers.get(i));
                    }
                }
                return answersBuilder.toString();
            } else {
                // With no blank answers, the solution's text answer is returned as stored.
                return solution.getTextAnswer();
            }
        }
    }

    public String getScoreText() {
        double fullMark = assignmentAnswerReport.getQuestionMark();
        AssignmentMarking marking = assignmentAnswerReport.getAssignmentMarking();
        // With no marking yet, the actual score shows as 0 rather than being left out.
        double actual = 0;
        if (marking != null) {
            actual = marking.getScore();
        }
        // The full mark is passed before the actual score, so the resource string's placeholders
        // must take them in that order.
        return String.format(ColorResolver.getString(AssignmentResources.string.tutor_assignment_answer_score)
                , ScoreFormatter.format(fullMark)
                , ScoreFormatter.format(actual));
    }

    public List<UbbView> getUbbViews() {
        return ubbViews;
    }

}
