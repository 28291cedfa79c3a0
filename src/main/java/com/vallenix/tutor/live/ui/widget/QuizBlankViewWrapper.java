/*
 * Shows a blank-filling question in the FlowLayout as one TextView: an editable blank before
 * submission, the marked result afterward. refresh renders at once and, if the container has no
 * size yet, renders again after its first layout. Clicking the blank opens FullWidthInputActivity
 * through ActivityResultHelper. An OK result is written into the local BlankUserAnswer and the
 * view, then reported to both listeners.
 */
package com.vallenix.tutor.live.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.SingleTopActivityIntent;
import com.vallenix.tutor.live.data.quiz.BlankCorrectAnswer;
import com.vallenix.tutor.live.data.quiz.BlankUserAnswer;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.module.activityresult.ActivityResultHelper;
import com.vallenix.tutor.live.module.activityresult.OnActivityResultDelegateFragment;
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputActivity;
import com.vallenix.tutor.live.ui.widget.pressable.BlankFillingQuizAction;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 填空Container，用以管理FlowLayout中的TextView组件
 */
public class QuizBlankViewWrapper extends BaseQuizViewWrapper {
    /**
     * Told after the input screen returns OK, with the action carried in its result; the action
     * may be null.
     */
    public interface BlankActionListener {
        void onBlankFilled(@Nullable BlankFillingQuizAction blankFillingQuizAction);
    }

    /** 容器的宽度 */
    protected int blankWidth;

    /**
     * Found or inflated by renderBlank; applyInputAnswer writes into it, so the blank must be
     * rendered before an input result arrives.
     */
    private TextView blankView;
    private BlankActionListener blankActionListener;


    public QuizBlankViewWrapper(QuizActionViewWrapper.QuizQuestionInfo questionInfo) {
        super();
        this.questionInfo = questionInfo;
    }

    /**
     * 刷新状态
     */
    @Override
    public void refresh() {
        measureAndRender();
    }

    public void setActionListener(BlankActionListener blankActionListener) {
        this.blankActionListener = blankActionListener;
    }

    /**
     * 容器尚未布局时，等布局完成后记录宽度并重新渲染
     */
    private void measureAndRender() {
        // Renders immediately either way; a container with zero width or height is only watched,
        // and its width is taken after layout.
        boolean listenerAttached = false;
        if (blankWidth == 0) {
            if (container.getWidth() <= 0 || container.getHeight() <= 0) {
                listenerAttached = true;
            } else {
                blankWidth = container.getWidth();
            }
        }

        renderBlank();

        if (listenerAttached) {
            // One-shot listener: it records the laid-out width and removes itself so later layouts
            // don't rerender, then reruns. With a non-zero width, the rerun attaches no new
            // listener.
            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    blankWidth = v.getWidth();
                    container.removeOnLayoutChangeListener(this);
                    measureAndRender();
                }
            });
        }
    }

    /**
     * 渲染填空视图
     */
    protected void renderBlank() {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());

        // Reuses the blank from an earlier render so repeated refreshes add no duplicate views;
        // otherwise it is inflated without attaching, then added once.
        blankView = container.findViewById(LiveResources.IdRes.live_blank);
        if (blankView == null) {
            blankView = (TextView) layoutInflater.inflate(
                    LiveResources.Layout2.live_view_quiz_blank, container, false);
            blankView.setMinWidth(container.getWidth());
            container.addView(blankView);
        }
        if (questionInfo.isSubmitted()) {
            blankView.setBackgroundResource(0);
            QuizAnswerResult.AnswerResult answerResult = questionInfo.getCurrentAnswerResult();

            // A missing or differently typed answer becomes an empty string below, so the text
            // still renders.
            BlankUserAnswer blankUserAnswer = answerResult.getUserAnswer() instanceof BlankUserAnswer
                    ? (BlankUserAnswer) answerResult.getUserAnswer()
                    : null;
            BlankCorrectAnswer blankCorrectAnswer = answerResult.getCorrectAnswer() instanceof BlankCorrectAnswer
                    ? (BlankCorrectAnswer) answerResult.getCorrectAnswer()
                    : null;

            String userAnswerStr = blankUserAnswer != null ? blankUserAnswer.getAnswerString() : "";
            String correctAnswerStr = blankCorrectAnswer != null ? blankCorrectAnswer.getCorrectAnswerString() : "";

            SpannableBuilder builder = SpannableBuilder.create();
            // A correct result shows the user's own answer as the correct one. Otherwise the
            // correct answer comes first, then a 16 space gap, then the user's answer in the
            // wrong-answer colour. For example, correct 12 and typed 15 give "Correct answer: 12"
            // followed by "Your answer: 15".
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
            blankView.setText(builder.getText());
        } else {
            // The blank background goes on the container here, while the submitted branch clears
            // the blank view's own background.
            container.setBackgroundResource(LiveResources.DrawableRes.live_shape_quiz_blank_background);
            // A new listener replaces the previous one on each render; it opens the input with
            // whatever text the blank shows when clicked.
            blankView.setOnClickListener(new BlankClickListener(this, blankView));

            BlankUserAnswer userAnswer = getBlankUserAnswer();
            blankView.setText(userAnswer.getAnswerString());

            // Fires on every unsubmitted render, even when the answer has not changed.
            if (actionListener != null) {
                actionListener.onAnswerChanged(questionInfo.getCurrentQuestion(), userAnswer);
            }
        }
    }

    /**
     * 取得填空答案；如果之前未进行答题，需要新建一个答案
     */
    protected BlankUserAnswer getBlankUserAnswer() {
        // An answer of another type, or none, is replaced with a new empty BlankUserAnswer stored
        // back in the question info, so later calls return that same instance.
        UserAnswer userAnswer = questionInfo.getCurrentLocalUserAnswer();
        BlankUserAnswer blankUserAnswer = userAnswer instanceof BlankUserAnswer ? (BlankUserAnswer) userAnswer : null;
        if (blankUserAnswer == null) {
            blankUserAnswer = new BlankUserAnswer(null);
            questionInfo.setCurrentLocalUserAnswer(blankUserAnswer);
        }
        return blankUserAnswer;
    }

    /**
     * 应用输入结果
     */
    private void applyInputAnswer(String answer) {
        // A null result leaves the answer and the view untouched.
        if (answer != null) {
            BlankUserAnswer blankUserAnswer = getBlankUserAnswer();
            // Clearing first keeps exactly one entry: a stored ["3"] with input "5" becomes ["5"].
            blankUserAnswer.getUserAnswers().clear();

            blankUserAnswer.getUserAnswers().add(answer);
            blankView.setText(answer);

            if (actionListener != null) {
                actionListener.onAnswerChanged(questionInfo.getCurrentQuestion(), blankUserAnswer);
            }
        }
    }

    /**
     * 打开全角输入法，使用activityResult
     */
    final void openFullWidthInput(String answer) {
        // The container's context must be a FragmentActivity, or this cast throws
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) container.getContext();
        Intent intent = new SingleTopActivityIntent(activity, FullWidthInputActivity.class);
        intent.putExtra("bar_type", 1);
        intent.putExtra("extra_input_content", answer);
        intent.putExtra("quiz_module_type", quizModuleType);
        intent.putExtra("quiz_question_info", questionInfo);
        // The callback acts only for RESULT_OK with non-null data, and the answer and view are
        // updated before the BlankActionListener is told.
        ActivityResultHelper.from(activity).launch(intent, new OnActivityResultDelegateFragment.ResultCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String content = data.getStringExtra("extra_input_content");
                    applyInputAnswer(content);

                    if (blankActionListener != null) {
                        BlankFillingQuizAction blankFillingQuizAction = (BlankFillingQuizAction) data.getSerializableExtra("quiz_blank_filling_quiz_action");
                        blankActionListener.onBlankFilled(blankFillingQuizAction);
                    }
                }
            }
        });
    }
}
