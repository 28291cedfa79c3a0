/*
 * Displays a question's solution: a collapsible container of section views, a line describing the
 * answer, and a delegate that decides what is shown and receives expand, collapse and blank-answer
 * callbacks. Callers set solution and delegate. applyTheme then rebuilds the answer text through
 * showAnswerDesc, which picks choice or blank-filling formatting. When the delegate asks for the
 * user's answer, the correct and user answers are compared and drawn with colored spans.
 * toggleExpanded swaps the visibility of the container and the expand button, then reports blank
 * answers again through showBlankAnswer. Font changes go to every resizable child of the container
 * and to the description.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.android.tutorcommon.util.SpanUtils;
import com.vallenix.android.tutorcommon.util.StringUtils;
import com.vallenix.android.tutorcommon.util.TimeUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.data.zensazo.question.Answer;
import com.vallenix.tutor.data.zensazo.question.BlankFillingAnswer;
import com.vallenix.tutor.data.zensazo.question.ChoiceAnswer;
import com.vallenix.tutor.data.zensazo.question.solution.IdName;
import com.vallenix.tutor.data.zensazo.question.solution.QuestionWithSolution;
import com.vallenix.tutor.ui.FlowLayout;
import com.vallenix.tutor.ui.UniUbbView;
import com.vallenix.tutor.util.AnswerStatusUtil;
import com.vallenix.tutor.util.UserAnswerUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 解析界面。
 * 
 */
public class SolutionView extends FbLinearLayout implements IThemable, ITextResizable {
    private View expandDivider; // NOPMD
    private TextView expandButton; // NOPMD
    public ViewGroup container;
    private TextView answerDesc;
    /**
     * Stays null until the first non-null view is passed to addUbbView; getUbbViews can therefore
     * return null.
     */
    private List<UniUbbView> ubbViews;

    /**
     * The boolean queries are read each time the answer text or blank answers are built, not
     * cached. A change in the delegate's answers takes effect on the next showAnswerDesc or
     * toggleExpanded.
     */
    public abstract static class SolutionViewDelegate {
        public abstract void onExpanded();

        public abstract void onCollapsed();

        public abstract void onItemClick(IdName item);

        public abstract boolean isShowAnswerTime();

        public abstract boolean isShowUserAnswer();

        public abstract void onShowBlankAnswer(String[] correctBlankStr, String[] userBlankStr);

        public abstract boolean isShowAnswer();

        public abstract boolean isShowTime();
    }

    public int hintIndex;
    /** 解析的问题。 */
    public QuestionWithSolution solution;
    /**
     * Must be set before toggleExpanded, showBlankAnswer or showAnswerDesc run, since they call it
     * without a null check.
     */
    public SolutionViewDelegate delegate;
    public long timestamp;

    public SolutionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionView(Context context) {
        super(context);
    }

    /** {@inheritDoc} */
    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // The two-argument inflate with a root attaches the layout to this view, so the
        // findViewById lookups below can find its children.
        inflater.inflate(TutorResources.layout.tutor_view_solution, this);

        expandDivider = findViewById(TutorResources.id.tutor_expand_divider);
        expandButton = (TextView) findViewById(TutorResources.id.tutor_btn_expand);
        container = (ViewGroup) findViewById(TutorResources.id.tutor_container_content);
        answerDesc = (TextView) findViewById(TutorResources.id.tutor_text_answer_desc);

        setOrientation(VERTICAL);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });
    }

    /** 为各UBB板块设置所在的ScrollView。 */
    // CHECKSTYLE:OFF
    public void setScrollView(ScrollView scrollView) {
        // Reaches only direct children of container. A SolutionSectionUbbView nested deeper does
        // not get the scroll view.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof SolutionSectionUbbView) {
                SolutionSectionUbbView ubbView = (SolutionSectionUbbView) view;
                ubbView.setScrollView(scrollView);
            }
        }
    }

    public void setMediaPlayerControl(MediaController.MediaPlayerControl mediaPlayerControl) {
        // empty
    }
    // CHECKSTYLE:ON

    /** 空实现。 */
    public static void onShow() {
    }

    /** 空实现。 */
    public static void onHide() {
    }

    /**
     * 记录一个UBB视图。
     * 
     * @param ubbView Subclass ubb view.
     */
    public final void addUbbView(UniUbbView ubbView) {
        // A null view is ignored. The list is created when CollectionUtils.isEmpty reports it
        // empty, so the first add allocates it.
        if (ubbView != null) {
            if (CollectionUtils.isEmpty(ubbViews)) {
                ubbViews = new LinkedList<UniUbbView>();
            }
            ubbViews.add(ubbView);
        }
    }

    /** 切换解析内容的展开与收起。 */
    public final void toggleExpanded() {
        // isExpanded is true while the expand button is visible. In that case the button is
        // hidden, the container is shown and onExpanded fires; otherwise the reverse happens and
        // onCollapsed fires.
        if (isExpanded()) {
            expandDivider.setVisibility(View.VISIBLE);
            expandButton.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);

            delegate.onExpanded();
        } else {
            expandDivider.setVisibility(View.GONE);
            expandButton.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);

            delegate.onCollapsed();
        }
        // Runs after the visibility changes, so the isExpanded check inside showBlankAnswer sees
        // the new state. Requires the solution field to be non-null.
        showBlankAnswer(solution);
    }

    /**
     * 展开按钮是否可见。
     * 
     * @return boolean.
     */
    public final boolean isExpanded() {
        // Reflects only the expand button's visibility, which is the state in which the next
        // toggleExpanded shows the container.
        return expandButton.getVisibility() == View.VISIBLE;
    }

    private int correctColor() {
        return ThemeUtils.processColor(getContext(), R.color.tutor_text_answer_correct);
    }

    private int wrongColor() {
        return ThemeUtils.processColor(getContext(), R.color.tutor_text_answer_wrong);
    }

    /**
     * 记录的UBB视图。
     * 
     * @return 记录的UBB视图或Null。
     */
    public List<UniUbbView> getUbbViews() {
        return ubbViews;
    }

    public void setDelegate(SolutionViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Does nothing unless the correct answer is blank-filling. User blanks are passed only when
     * the expand button is hidden, the delegate shows user answers and the user answer counts as
     * answered; in every other case the delegate gets null for them.
     */
    public final void showBlankAnswer(QuestionWithSolution solution) {
        int type = solution.getCorrectAnswer().getType();
        if (AnswerStatusUtil.isBlankFillingType(type)) {
            BlankFillingAnswer blankFillingAnswer = (BlankFillingAnswer) solution.getCorrectAnswer();
            String[] correctBlankStr = blankFillingAnswer.getBlanks();
            String[] userBlankStr = null;
            if (!isExpanded() && delegate.isShowUserAnswer()) {
                if (UserAnswerUtils.isAnswered(solution.getUserAnswer())) {
                    Answer userAnswer = solution.getUserAnswer().getAnswer();
                    BlankFillingAnswer blank = (BlankFillingAnswer) userAnswer;
                    userBlankStr = blank.getBlanks();
                }
                delegate.onShowBlankAnswer(correctBlankStr, userBlankStr);
            } else {
                delegate.onShowBlankAnswer(correctBlankStr, null);
            }
        }
    }

    // CHECKSTYLE:OFF
    public final void showAnswerDesc(QuestionWithSolution solution) {
        // 答案状态显示
        int answerType = solution.getCorrectAnswer().getType();
        String delim;
        String correctAnswer;
        // -1 marks a missing user answer. showBlankResult checks time >= 0, so no time text is
        // added in that case.
        int time = (solution.getUserAnswer() != null) ? solution.getUserAnswer().getTime() : -1;
        String userAnswer;

        if (AnswerStatusUtil.isChoiceType(answerType)) {
            ChoiceAnswer answer = (ChoiceAnswer) solution.getCorrectAnswer();
            // A choice answer is formatted into one string and wrapped in one-element arrays. This
            // lets showBlankResult treat it like a single blank joined with a full-width comma.
            delim = "，";

            correctAnswer = AnswerStatusUtil.formatChoiceAnswer(solution.getType(), answer, "");
            if (solution.getUserAnswer() != null && solution.getUserAnswer().isDone()) {
                answer = (ChoiceAnswer) solution.getUserAnswer().getAnswer();
                userAnswer = AnswerStatusUtil.formatChoiceAnswer(solution.getType(), answer, "");
            } else {
                userAnswer = "";
            }
            if (delegate.isShowUserAnswer()) {
                showBlankResult(new String[] {correctAnswer}, new String[] {userAnswer}, time, delim);
            } else {
                showChoiceAnswer(correctAnswer, delim);
            }

        } else if (AnswerStatusUtil.isBlankFillingType(answerType)) {
            // A newline delimiter puts each blank on its own line and makes setAnswerText break
            // the line after the hint.
            delim = "\n";
            BlankFillingAnswer blankFillingAnswer = (BlankFillingAnswer) solution.getCorrectAnswer();
            String[] correctBlankStr = blankFillingAnswer.getBlanks();
            String[] userBlankStr = null;
            if (solution.getUserAnswer() != null) {
                time = solution.getUserAnswer().getTime();
            }
            if (UserAnswerUtils.isAnswered(solution.getUserAnswer())) {
                Answer userAnswer2 = solution.getUserAnswer().getAnswer();
                BlankFillingAnswer blank = (BlankFillingAnswer) userAnswer2;
                userBlankStr = blank.getBlanks();
            }
            if (delegate.isShowUserAnswer()) {
                showBlankResult(correctBlankStr, userBlankStr, time, delim);
            } else {
                // Without the user's answer, all correct blanks are joined into one colored
                // string, the same path a choice answer takes.
                showChoiceAnswer(joinBlanks(correctBlankStr, delim), delim);
            }
        }
    }

    // CHECKSTYLE:ON

    private static String joinBlanks(String[] blanks, String delim) {
        // A single blank is returned unchanged; two or more are joined with delim through
        // CollectionUtils.join. An empty array throws ArrayIndexOutOfBoundsException on blanks[0].
        return blanks.length > 1 ? CollectionUtils.join(blanks, delim) : blanks[0];
    }

    private void showChoiceAnswer(String correctAnswer, String delim) {
        UIUtils.showView(answerDesc);

        setAnswerText(delim, correctAnswer, null);
    }

    /**
     * Replaces any earlier text with the answer hint, colors the correct answer with correctColor,
     * and appends the suffix only when it is not blank.
     */
    private void setAnswerText(String delim, String correctAnswer, String suffix) {
        answerDesc.setText(getContext().getText(TutorResources.string.tutor_solution_answer_answer_hint));
        if (delim.equals("\n")) {
            answerDesc.append("\n");
        }
        SpannableString text = SpanUtils.buildForegroundSpanWithColor(correctAnswer, correctColor());
        answerDesc.append(text);
        if (StringUtils.isNotBlank(suffix)) {
            answerDesc.append(suffix);
        }
    }

    // CHECKSTYLE:OFF
    private void showBlankResult(String[] correctBlank, String[] userBlan, int time, String delim) {
        // Two paths. With no user blanks, it writes the correct answer plus delim and the
        // not-answered hint, and adds the time if allowed. Otherwise it writes the correct answer
        // followed by a correct or wrong verdict, and ends with the time or a full stop.
        UIUtils.showView(answerDesc);
        String userHint = getContext().getString(TutorResources.string.tutor_solution_answer_user_hint);
        String correctHint = getContext().getString(TutorResources.string.tutor_solution_answer_correct_hint);
        String wrongHint = getContext().getString(TutorResources.string.tutor_solution_answer_wrong_hint);
        String notAnswer = getContext().getString(TutorResources.string.tutor_solution_answer_not_answer);

        String correctAnswer = joinBlanks(correctBlank, delim);
        // For a choice answer this tests the one-element array built in showAnswerDesc, whose
        // single entry is empty when the question was not done.
        if (!UserAnswerUtils.isNotEmpty(userBlan)) {
            setAnswerText(delim, correctAnswer, delim + notAnswer);
            if (delegate.isShowAnswerTime() && time >= 0) {
                String usedTime = String.format("用时%s。", TimeUtils.formatDurationForAnswerDesc(time));
                answerDesc.append(usedTime);
            }
        } else {
            answerDesc.setText(getContext().getString(TutorResources.string.tutor_solution_answer_answer_hint));
            if (delim.equals("\n")) {
                answerDesc.append("\n");
            }
            SpannableString text = SpanUtils.buildForegroundSpanWithColor(correctAnswer, correctColor());
            answerDesc.append(text);
            // Reads the solution field, not a parameter, so the field must hold the same question
            // that the arrays came from.
            if (solution.isCorrect()) {
                if (AnswerStatusUtil.isChoiceType(solution.getCorrectAnswer().getType())) {
                    answerDesc.append("。" + correctHint);
                } else {
                    answerDesc.append("\n" + correctHint);
                }
            } else {
                answerDesc.append(delim + userHint);
                if (AnswerStatusUtil.isChoiceType(solution.getCorrectAnswer().getType())) {
                    // A wrong choice shows the user's whole answer in the wrong color on the same
                    // line, then the wrong hint.
                    SpannableString span = SpanUtils.buildForegroundSpanWithColor(joinBlanks(userBlan, delim),
                            wrongColor());
                    answerDesc.append(span);
                    answerDesc.append("。" + wrongHint);
                } else {
                    // Iterates over the correct blanks only. User blanks beyond that count are
                    // ignored, and a missing or empty user blank adds no line.
                    for (int b = 0; b < correctBlank.length; b++) {
                        String userStr = null;
                        String correctStr = correctBlank[b];
                        if (userBlan.length > b) {
                            userStr = userBlan[b];
                        }
                        if (StringUtils.isNotEmpty(userStr)) {
                            SpannableString usersubs;
                            answerDesc.append("\n");
                            usersubs = highlightMismatch(correctStr, userStr);
                            answerDesc.append(usersubs);
                        }
                    }

                    answerDesc.append("\n" + wrongHint);
                }
            }

            // The time is shown only when the delegate allows it and a non-negative time was
            // recorded; otherwise the sentence is closed with a full stop.
            if (delegate.isShowAnswerTime() && time >= 0) {
                String usedTime = String.format("，作答用时%s。", TimeUtils.formatDurationForAnswerDesc(time));
                answerDesc.append(usedTime);
            } else {
                answerDesc.append("。");
            }
        }
    }

    // CHECKSTYLE:ON

    private SpannableString highlightMismatch(String correctStr, String userStr) {
        // When the lengths differ, the whole string turns the wrong color unless
        // BlankFillingAnswer.isBlankCorrect accepts it. When the lengths match, each run of
        // mismatched characters is colored. For example, correct "abcd" and user "axyd": index 0
        // matches, so the scan moves to 1; there u runs to 3, where 'd' matches, so span [1,3)
        // colors "xy" and i jumps to 3, which matches and ends the loop.
        SpannableString usersubs = new SpannableString(userStr);
        if (userStr.length() != correctStr.length()) {
            if (!BlankFillingAnswer.isBlankCorrect(correctStr, userStr)) {
                usersubs = SpanUtils.buildForegroundSpanWithColor(userStr, wrongColor());
            }
        } else {
            for (int i = 0; i < userStr.length();) {
                if (userStr.charAt(i) != correctStr.charAt(i)) {
                    int u = i + 1;
                    for (; u < userStr.length(); u++) {
                        if (userStr.charAt(u) == correctStr.charAt(u)) {
                            break;
                        }
                    }
                    // INCLUSIVE_EXCLUSIVE covers indices i up to u-1, the mismatched run, and
                    // leaves the matching character at u uncolored.
                    usersubs.setSpan(new ForegroundColorSpan(wrongColor()), i, u, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    i = u;
                } else {
                    // Skips ahead over matching characters, so the outer loop resumes at the next
                    // mismatch or at the end of the string.
                    for (i += 1; i < userStr.length(); i++) {
                        if (userStr.charAt(i) != correctStr.charAt(i)) {
                            break;
                        }
                    }
                }
            }
        }
        return usersubs;
    }

    /** {@inheritDoc} */
    @Override
    public void applyTheme() {
        getThemePlugin().applyBackgroundColor(container, TutorResources.color.tutor_bg_solution);
        getThemePlugin().applyTextColor(expandButton, com.vallenix.android.tutorcommon.R.color.tutor_text_emph)
                .applyTextRightDrawable(expandButton, TutorResources.drawable.tutor_selector_icon_arrow_down);

        // Rebuilds the answer text so the colors from correctColor and wrongColor follow the
        // current theme. It is skipped until a solution is set.
        if (solution != null) {
            showAnswerDesc(solution);
        }
    }

    /** 调整所有支持字号调整的子视图及答案描述的字号。 */
    @Override
    public void adjustFontSize(int deta) {
        // Only direct children of container that implement ITextResizable are resized, each with
        // the same offset as answerDesc.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof ITextResizable) {
                ((ITextResizable) view).adjustFontSize(deta);
            }
        }
        UIUtils.setTextSizeBySp(answerDesc, deta);
    }

    /**
     * Each of these three delegates is created once per view instance and holds a reference to
     * this view.
     */
    public FlowLayout.FlowLayoutDelegate<IdName> optionDelegate = new SolutionOptionFlowDelegate(this);

    public FlowLayout.FlowLayoutDelegate<IdName> correctDelegate = new SolutionCorrectFlowDelegate(this);

    public FlowLayout.FlowLayoutDelegate<IdName> userDelegate = new SolutionUserFlowDelegate(this);
}
