/*
 * Renders a choice question in the FlowLayout: before submission one tappable view per option,
 * afterward one text line with the marked result. Each option view carries its position as a tag.
 * The shared single- and multi-choice click listeners use that tag to find both the view and its
 * entry in the answer from getOrCreateChoiceAnswer. Each render restores selection from that
 * answer and reports it to the answer listener.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.data.quiz.ChoiceCorrectAnswer;
import com.vallenix.tutor.live.data.quiz.ChoiceUserAnswer;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class QuizChoiceViewWrapper extends BaseQuizViewWrapper {
    /**
     * Created once per wrapper and shared by every option view; the clicked option is identified
     * by its tag.
     */
    private final View.OnClickListener singleChoiceListener = new SingleChoiceClickListener(this);
    private final View.OnClickListener multiChoiceListener = new MultiChoiceClickListener(this);

    public QuizChoiceViewWrapper(QuizActionViewWrapper.QuizQuestionInfo questionInfo) {
        this.questionInfo = questionInfo;
    }

    @Override
    public void refresh() {
        renderOptions();
    }

    private void renderOptions() {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        if (questionInfo.isSubmitted()) {
            // Reuses the result line if present; otherwise the option views are cleared away
            // before the line is added.
            TextView textView = container.findViewById(LiveResources.IdRes.live_blank);
            if (textView == null) {
                textView = (TextView) layoutInflater.inflate(LiveResources.Layout2.live_view_quiz_blank, container, false);
                container.removeAllViews();
                container.addView(textView);
            }

            QuizAnswerResult.AnswerResult answerResult = questionInfo.getCurrentAnswerResult();

            // Answers of another type become empty strings, so the line still renders.
            ChoiceUserAnswer choiceUserAnswer = answerResult.getUserAnswer() instanceof ChoiceUserAnswer
                    ? (ChoiceUserAnswer) answerResult.getUserAnswer()
                    : null;
            ChoiceCorrectAnswer choiceCorrectAnswer = answerResult.getCorrectAnswer() instanceof ChoiceCorrectAnswer
                    ? (ChoiceCorrectAnswer) answerResult.getCorrectAnswer()
                    : null;

            String userAnswerStr = choiceUserAnswer != null ? choiceUserAnswer.getAnswerString() : "";
            String correctAnswerStr = choiceCorrectAnswer != null ? choiceCorrectAnswer.getAnswerString() : "";

            SpannableBuilder builder = SpannableBuilder.create();
            // Correct results show the user's answer as the correct one; wrong ones show the
            // correct answer, a 16 space gap, then the user's answer in the wrong-answer colour.
            if (answerResult.isCorrect()) {
                builder.append("正确答案：")
                        .setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                        .append(userAnswerStr)
                        .setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_right));
            } else {
                builder.append("正确答案：")
                        .setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                        .append(correctAnswerStr)
                        .setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_right))
                        .appendSpace(16, true)
                        .append("你的答案：")
                        .setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                        .append(userAnswerStr)
                        .setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_wrong));
            }
            textView.setText(builder.getText());
        } else {
            // Rebuilds every option on each render; selection is restored from the stored answer
            // in the loop below.
            container.removeAllViews();
            PageQuestion currentQuestion = questionInfo.getCurrentQuestion();
            int optionCount;
            // True-or-false questions have two options from fixed layouts, with no letter text and
            // no location report.
            if (currentQuestion.isTrueOrFalseQuestion()) {
                optionCount = 2;
                for (int index = 0; index < optionCount; index ++) {
                    int layoutId = index == 0 ? LiveResources.Layout2.live_view_option_true : LiveResources.Layout2.live_view_option_false;
                    View optionView = layoutInflater.inflate(layoutId, container, false);
                    // Options are appended to the cleared container, so the indexing loop below
                    // reads exactly the first optionCount children.
                    container.addView(optionView);
                    optionView.setOnClickListener(singleChoiceListener);
                }
            } else {
                boolean single = currentQuestion.isSingleChoiceQuestion();
                final int layoutId = single ? LiveResources.Layout2.live_view_option_single_choice : LiveResources.Layout2.live_view_option_multi_choice;
                optionCount = currentQuestion.getOptionCount();
                for (int index = 0; index < optionCount; index ++) {
                    TextView optionView = (TextView) layoutInflater.inflate(layoutId, container, false);
                    container.addView(optionView);
                    // Letters follow the index: 0 gives A, 2 gives C.
                    String optionStr = String.valueOf((char) ('A' + index));
                    optionView.setText(optionStr);
                    // All options of a question share one listener, chosen by whether the question
                    // is single-choice.
                    optionView.setOnClickListener(single ? singleChoiceListener : multiChoiceListener);

                    reportOptionLocation(optionView, optionStr);
                }
            }

            for (int i = 0; i < optionCount; i ++) {
                View optionView = container.getChildAt(i);
                // The tag equals the child position, boxed to Integer; both click listeners cast
                // it back and use it with getChildAt and the chosen list.
                optionView.setTag(i);

                // Returns the same stored answer after the first call; with zero options, no
                // answer is created.
                ChoiceUserAnswer choiceUserAnswer = getOrCreateChoiceAnswer();
                List<Integer> chosenOptionIndexList = choiceUserAnswer.getChosenOptionIndexList();
                // Resets enabled and activated and restores selection, so a rebuilt view matches
                // the stored answer.
                optionView.setEnabled(true);
                optionView.setSelected(chosenOptionIndexList.contains(i));
                optionView.setActivated(false);

                // Inside the loop, so the listener is told once per option, three times for a
                // three-option question.
                if (actionListener != null) {
                    actionListener.onAnswerChanged(questionInfo.getCurrentQuestion(), choiceUserAnswer);
                }
            }
        }
    }

    private void reportOptionLocation(final View view, final String optionStr) {
        // The callback receives the view's width and height. With a debug log present, it logs
        // them with the screen position, visibility, clickability and enabled state.
        ViewKt.whenSizeIsAvailable(view, new Function2<Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer width, Integer height) {
                if (debugLog != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    debugLog
                            .putField("optionStr", optionStr)
                            .putField("width", width)
                            .putField("height", height)
                            .putField("left", location[0])
                            .putField("top", location[1])
                            .putField("visible", ViewKt.isVisible(view))
                            .putField("clickable", view.isClickable())
                            .putField("enable", view.isEnabled())
                            .warn("optionLocation");
                }
                // Function2 must return a value, so Unit.INSTANCE is returned.
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * 取得选项答案；如果之前未进行答题，需要新建一个空答案
     */
    final ChoiceUserAnswer getOrCreateChoiceAnswer() {
        // The stored local answer must be null or a ChoiceUserAnswer, or this cast throws
        // ClassCastException. A null is replaced by an empty answer stored back, so later calls
        // get the same instance.
        ChoiceUserAnswer userAnswer = (ChoiceUserAnswer) questionInfo.getCurrentLocalUserAnswer();
        if (userAnswer == null) {
            userAnswer = new ChoiceUserAnswer(null);
            questionInfo.setCurrentLocalUserAnswer(userAnswer);
        }
        return userAnswer;
    }
}
