/*
 * Shows the class-wide report for one choice question: a bar per option with the share of answers
 * it got, the correct answer, the user's own answer and the user's submission rank with elapsed
 * time. Callers set the question and the user answer first, then call bindAnswerData. That call
 * refreshes the rank text, posts the bar rebuild, and fills the answer labels from whatever
 * question and user answer are set at that moment. setMyRank may come before or after
 * bindAnswerData, because updateRankText only writes once both the rank and the data exist.
 * True/false questions are drawn with icons, and other types show choice indices as letters.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.data.question.ChoiceAnswer;
import com.vallenix.tutor.live.data.question.OptionAccessory;
import com.vallenix.tutor.live.data.question.Question;
import com.vallenix.tutor.live.data.question.UserAnswer;
import com.vallenix.tutor.live.engine.lecture.userdata.AnswerStatistic;
import com.vallenix.tutor.live.helper.QuestionTypeHelper;
import com.vallenix.tutor.live.lecture.SingleQuestionReport;

import java.util.ArrayList;
import java.util.List;

public class LectureAnswerReportView extends LinearLayout {
    private TextView correctAnswerText;
    private TextView answerCountStatus;
    private TextView userAnswerText;
    LinearLayout topNContainer;

    AnswerStatistic answerData;
    Question question;

    LinearLayout answerStatus;
    private UserAnswer userAnswer;

    private SingleQuestionReport.SubmittedTimeRank myRank;

    /**
     * Rebuilds one bar per choice; without received statistics, empty entries are made from the question's options.
     */
    static void updateAnswerBars(LectureAnswerReportView view) {
        // All bars are removed first, so repeated calls replace the rows instead of stacking
        // duplicates.
        view.answerStatus.removeAllViews();
        if (view.question != null) {
            // Without received statistics, placeholder entries that carry only a choice are built:
            // "0" and "1" for true/false, otherwise one per option index of the first accessory.
            if (view.answerData == null || view.answerData.choiceStats == null || view.answerData.choiceStats.isEmpty()) {
                List<AnswerStatistic.ChoiceStat> stats = new ArrayList<>();
                if (QuestionTypeHelper.isTrueFalse(view.question.getType())) {
                    stats.add(new AnswerStatistic.ChoiceStat("0"));
                    stats.add(new AnswerStatistic.ChoiceStat("1"));
                } else {
                    // If the first accessory is missing or is not an OptionAccessory, the method
                    // returns with the container already emptied, so no bars are shown.
                    if (view.question.getAccessories() == null || view.question.getAccessories().length <= 0
                            || view.question.getAccessories()[0] == null
                            || !(view.question.getAccessories()[0] instanceof OptionAccessory)) {
                        return;
                    }
                    OptionAccessory accessory = (OptionAccessory) view.question.getAccessories()[0];
                    if (accessory.getOptions() == null || accessory.getOptions().length <= 0) {
                        return;
                    }
                    int optionCount = accessory.getOptions().length;
                    for (int i = 0; i < optionCount; i++) {
                        stats.add(new AnswerStatistic.ChoiceStat(String.valueOf(i)));
                    }
                }
                // The placeholder statistics are stored back on the view, so a later call reuses
                // them instead of rebuilding them.
                view.answerData = new AnswerStatistic();
                view.answerData.choiceStats = stats;
            }
            // getHeight is 0 until the view has been laid out, which is why this work is reached
            // through a posted runnable.
            int containerHeight = view.answerStatus.getHeight();
            int barHeight = DensityUtil.dipToPx(30.0F);
            // When the container is shorter than four 30dp bars, its margins are cleared and each
            // bar gets a quarter of (container height + 20dp). For example, at 2px per dp with a
            // 160px container, 160 < 240, so each bar is (40 + 160) / 4 = 50px high.
            if (containerHeight < barHeight * 4) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.answerStatus.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                view.answerStatus.setLayoutParams(layoutParams);
                barHeight = (DensityUtil.dipToPx(20.0F) + containerHeight) / 4;
            }
            boolean trueFalse = QuestionTypeHelper.isTrueFalse(view.question.getType());
            // The percent uses integer division and truncates, so 2 of 3 answers gives 66. A total
            // of 0 makes every bar 0 and avoids a division by zero.
            int total = view.answerData.answerCount;
            for (AnswerStatistic.ChoiceStat stat : view.answerData.choiceStats) {
                AnswerBar bar = new AnswerBar(view.getContext());
                int percent;
                if (total != 0) {
                    percent = stat.count * 100 / total;
                } else {
                    percent = 0;
                }
                String choice = stat.choice;
                boolean correct = view.isInCorrectChoice(choice);
                if (trueFalse) {
                    // Choice "0" selects a true icon and any other choice a false icon, green when
                    // the choice is among the correct ones and red otherwise.
                    int iconRes = choice.equals("0") ? correct ? R.drawable.live_icon_true_green : R.drawable.live_icon_true_red
                            : correct ? R.drawable.live_icon_false_green : R.drawable.live_icon_false_red;
                    bar.choiceIcon.setImageResource(iconRes);
                    bar.updateBar(correct, percent);
                } else {
                    // For non-true/false types the bar is labelled with letters, so choice "1"
                    // shows "B".
                    String show = toChoiceLetters(choice);
                    bar.choiceText.setText(show);
                    bar.updateBar(correct, percent);
                }
                view.answerStatus.addView(bar);
                // The layout params are read only after addView, because addView gives the bar its
                // parent's params. The cast works because LinearLayout.LayoutParams extends
                // MarginLayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
                layoutParams.height = barHeight;
                bar.setLayoutParams(layoutParams);
            }
        }
    }

    public LectureAnswerReportView(Context context) {
        super(context);
        initViews();
    }

    public LectureAnswerReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LectureAnswerReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_lecture_answer_report, this);
        answerCountStatus = (TextView) findViewById(R.id.live_answer_count_status);
        answerStatus = (LinearLayout) findViewById(R.id.live_answer_status);
        userAnswerText = (TextView) findViewById(R.id.live_user_answer);
        correctAnswerText = (TextView) findViewById(R.id.live_correct_answer);
        topNContainer = (LinearLayout) findViewById(R.id.live_top_n_container);
        setBackgroundColor(ColorResources.getColor(R.color.live_background_white));
    }

    /**
     * 绑定完成的时间排名
     */
    public void setMyRank(SingleQuestionReport.SubmittedTimeRank myRank) {
        // A null rank, or -1 in rank or elapsed time, is ignored, so any earlier valid rank stays
        // shown.
        if (myRank == null || myRank.rank == -1 || myRank.elapsedTime == -1) {
            return;
        }
        this.myRank = myRank;
        updateRankText();
    }

    /**
     * Turns comma-separated zero-based indices into letters by adding 65 ('A'), so "0,2" becomes
     * "AC". A part that is not an integer throws NumberFormatException.
     */
    private static String toChoiceLetters(String choice) {
        if(TextUtils.isEmpty(choice)) {
            return "";
        }
        String[] inds = choice.split(",");
        StringBuilder builder = new StringBuilder();
        for(String ind: inds) {
            builder.append((char)(Integer.valueOf(ind)+65));
        }
        return builder.toString();
    }

    /**
     * Returns 0, meaning no drawable, for an empty choice. Otherwise "0" maps to a true icon and
     * any other value to a false icon, coloured by correct.
     */
    private static int getChoiceIcon(String choice, boolean correct) {
        return TextUtils.isEmpty(choice) ? 0: choice.equals("0") ? correct ? R.drawable.live_icon_true_green : R.drawable.live_icon_true_red :
                correct ? R.drawable.live_icon_false_green : R.drawable.live_icon_false_red;
    }

    final boolean isInCorrectChoice(String choice) {
        // For types 1, 2, 3 and 5 the correct answer is cast to ChoiceAnswer and matched by
        // substring. With a correct choice of "0,2", both "2" and "0,2" count as correct. Null
        // inputs, other types and an empty correct choice all give false.
        if (choice == null || question == null || question.getCorrectAnswer() == null) {
            return false;
        } else {
            int type = question.getType();
            switch (type) {
                case 1:
                case 2:
                case 5:
                case 3:
                    String correctChoice = ((ChoiceAnswer)question.getCorrectAnswer()).getChoice();
                    if(!TextUtils.isEmpty(correctChoice)) {
                        return correctChoice.contains(choice);
                    }
                    // an empty correct choice falls through
                default:
                    return false;
            }
        }
    }

    public final void bindAnswerData(AnswerStatistic answerData) {
        this.answerData = answerData;
        updateRankText();

        // Posting queues the bar rebuild on the view's message queue instead of running it here,
        // so it runs after this method returns.
        post(new AnswerBarsUpdater(this));

        // The answer labels are only filled when the correct answer is a ChoiceAnswer; otherwise
        // they keep their previous content.
        if (question != null && question.getCorrectAnswer() instanceof ChoiceAnswer) {
            ChoiceAnswer correctAnswer = (ChoiceAnswer) question.getCorrectAnswer();
            int type = question.getType();
            userAnswerText.setEnabled(false);
            correctAnswerText.setEnabled(false);
            ImageView correctImg = (ImageView) findViewById(R.id.live_correct_answer_img);
            if (QuestionTypeHelper.isTrueFalse(type)){
                correctImg.setImageResource(getChoiceIcon(correctAnswer.getChoice(), true));
                correctImg.setVisibility(VISIBLE);
                correctAnswerText.setVisibility(GONE);
            }else {
                String show = toChoiceLetters(correctAnswer.getChoice());
                correctAnswerText.setText(show);
                correctAnswerText.setTextColor(AnswerBar.trueColor);
                correctImg.setVisibility(GONE);
                correctAnswerText.setVisibility(VISIBLE);
            }
            // The user's answer is shown only when one was set through setUserAnswer before this
            // call and it holds a ChoiceAnswer.
            if (userAnswer != null && userAnswer.getAnswer() instanceof ChoiceAnswer) {
                ChoiceAnswer userAnswerCtx = (ChoiceAnswer) userAnswer.getAnswer();
                ImageView userImg = (ImageView) findViewById(R.id.live_user_answer_img);
                if (QuestionTypeHelper.isTrueFalse(type)){
                    userImg.setImageResource(getChoiceIcon(userAnswerCtx.getChoice(), userAnswerCtx.isCorrect(correctAnswer)));
                    userImg.setVisibility(VISIBLE);
                    userAnswerText.setVisibility(GONE);
                }else {
                    String show = toChoiceLetters(userAnswerCtx.getChoice());
                    // Only an exact match with the correct choice is shown green, so a partial
                    // multi-choice answer is shown red.
                    if (isInCorrectChoice(userAnswerCtx.getChoice()) && userAnswerCtx.isCorrect(correctAnswer)) {
                        userAnswerText.setTextColor(AnswerBar.trueColor);
                    } else {
                        userAnswerText.setTextColor(AnswerBar.falseColor);
                    }
                    userAnswerText.setText(show);
                    userImg.setVisibility(GONE);
                    userAnswerText.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Needs the data, the label and the rank all present, which is why both setMyRank and
     * bindAnswerData call it and whichever comes last writes the text.
     */
    public final void updateRankText() {
        if (answerData == null || answerCountStatus == null || myRank == null) {
            return;
        }
        String elapsedTime;
        long time = myRank.elapsedTime;
        // Elapsed seconds are split into minutes and seconds. Under a minute only seconds show, so
        // 45 becomes 45". From one minute on, seconds are padded to two digits, so 125 becomes
        // 2'05".
        int m = (int) (time / 60);
        int s = (int) (time % 60);
        if (m > 0) {
            elapsedTime = String.format("%02d", s);
        }
        else {
            elapsedTime = String.format("%d", s);
        }
        if (m == 0) {
            elapsedTime = String.format("%s\"", elapsedTime);
        }else {
            elapsedTime = String.format("%d'%s\"", m, elapsedTime);
        }
        answerCountStatus.setText(String.format("第 %d 名交卷 （用时：%s）", myRank.rank, elapsedTime));
    }

    public void setTotalCount(int count) {
    }

    /**
     * Storing the question does not redraw anything; it takes effect on the next bindAnswerData or
     * bar rebuild.
     */
    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * One report row: a choice letter or icon, a drawn proportion bar, and the percent text.
     */
    private static class AnswerBar extends LinearLayout {

        public static class BarView extends View {
            private int backgroundColor = 0xfff0f0f0;
            private Paint falsePaint;
            private Paint truePaint;
            private RectF barRect;
            /**
             * In the layout editor a fixed 10px is used; at runtime the height is 5dp.
             */
            private int barHeight = isInEditMode() ? 10 : DensityUtil.dipToPx(5.0F);

            int percent;
            boolean correct;

            public BarView(Context context) {
                super(context);
                setup();
            }

            public BarView(Context context, AttributeSet attrs) {
                super(context, attrs);
                setup();
            }

            public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                setup();
            }

            private void setup() {
                setBackgroundColor(backgroundColor);
                falsePaint = createPaint(falseColor);
                truePaint = createPaint(trueColor);
                // The rectangle keeps top 0 and a fixed height, and onDraw only moves its right
                // edge.
                barRect = new RectF(0, 0, 0, barHeight);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // The width comes from integer arithmetic: a 300px view at 66 percent draws to x =
                // 198.
                barRect.right = getWidth() * percent / 100;
                canvas.drawRect(barRect, correct ? truePaint : falsePaint);
            }

            private static Paint createPaint(int color) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(color);
                return paint;
            }
        }

        /**
         * These shared colours are also read by the outer view to tint the correct and user answer
         * text.
         */
        public static int falseColor = 0xffff6256;
        public static int trueColor = 0xff36d843;

        private BarView barView;
        TextView choiceText;
        ImageView choiceIcon;
        private TextView percentText;

        public AnswerBar(Context context) {
            super(context);
            initViews();
        }

        public AnswerBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews();
        }

        public AnswerBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews();
        }

        private void initViews() {
            inflate(getContext(), R.layout.live_view_report_answer_bar, this);
            choiceText = (TextView) findViewById(R.id.live_choice_text);
            choiceIcon = (ImageView) findViewById(R.id.live_choice_img);
            barView = new BarView(getContext());

            FrameLayout container = (FrameLayout) findViewById(R.id.live_bar_container);
            container.addView(barView);
            percentText = (TextView) findViewById(R.id.live_percent);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        /**
         * Colours the label, shows the number, and stores percent and correctness on the bar view,
         * then invalidates both so onDraw picks up the new values.
         */
        final void updateBar(boolean trueAnswer, int percent) {
            choiceText.setTextColor(trueAnswer ? trueColor : falseColor);
            percentText.setText(String.valueOf(percent));
            barView.percent = percent;
            barView.correct = trueAnswer;
            barView.invalidate();
            invalidate();
        }
    }
}
