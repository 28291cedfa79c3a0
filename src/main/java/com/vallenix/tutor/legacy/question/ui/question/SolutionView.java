/*
 * Shows a question's solution as a collapsible container of section views plus a text line
 * describing the correct answer, the user's answer, whether it was right, and the time taken. A
 * caller-supplied SolutionViewDelegate decides whether the user's answer and the time are shown,
 * and it receives expand, collapse, tag-selection and blank-answer callbacks. The public solution
 * and delegate fields must be set before toggleExpand, showAnswerResult or showBlankFillingResult
 * run, because none of them checks for null. Choice answers are written on one line with a
 * full-width comma separator, blank-filling answers one blank per line, and wrong blanks have
 * their differing characters coloured.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.text.SpanUtil;
import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.vallenix.tutor.legacy.common.ubb.view.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.data.answer.Answer;
import com.vallenix.tutor.legacy.question.data.answer.BlankFillingAnswer;
import com.vallenix.tutor.legacy.question.data.answer.ChoiceAnswer;
import com.vallenix.tutor.legacy.question.data.solution.IdName;
import com.vallenix.tutor.legacy.question.data.solution.QuestionWithSolution;
import com.vallenix.tutor.legacy.question.util.AnswerChecks;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.vallenix.tutor.legacy.question.util.TimeFormatter;
import com.vallenix.tutor.legacy.question.ubb.UniUbbView;
import com.vallenix.tutor.legacy.question.ui.FlowLayout;
import com.zensazo.android.common.app.util.DimensionUtils;
import com.zensazo.android.common.util.CollectionUtils;
import com.zensazo.android.common.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class SolutionView extends FbLinearLayout implements ThemeAware, UbbTextSizeable
{
    private View expandDivider;
    private TextView expandButton;
    /**
     * Only its direct children are visited by setScrollView and setFontSize.
     */
    public ViewGroup contentContainer;
    private TextView answerDescView;

    /**
     * Dereferenced without a null check by the click path, showAnswerResult and both delegate
     * adapters below.
     */
    public SolutionViewDelegate delegate;
    
    /**
     * Read by toggleExpand and applyTheme, and also by showBlankResult for isCorrect and the
     * answer type, so it must be the same question passed to showAnswerResult.
     */
    public QuestionWithSolution solution;
    /**
     * Stays null until the first non-null addUbbView call, so getUbbViews can return null.
     */
    private List<UniUbbView> ubbViews;
    
    /**
     * Forwards tag taps to the delegate; noopDelegate below is the variant that ignores them.
     */
    public FlowLayout.FlowLayoutDelegate<IdName> idNameDelegate = new FlowLayout.FlowLayoutDelegate<IdName>()
    {
        @Override
        public final void onItemSelected(IdName e)
        {
            delegate.onIdNameSelected(e);
        }
    };
    
    public FlowLayout.FlowLayoutDelegate<IdName> noopDelegate = new FlowLayout.FlowLayoutDelegate<IdName>()
    {
        @Override
        public final void onItemSelected(IdName e)
        {
            //noop
        }
    };

    public SolutionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SolutionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SolutionView(Context context)
    {
        super(context);
    }
    
    /**
     * Inflates the solution layout into this view, caches its parts, and wires the expand button
     * to toggleExpand.
     */
    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.initAttrs(context, inflater, attrs);
        
        inflater.inflate(com.bramenia.android.tutor.legacy.R.layout.tutor_legacy_view_solution, this);

        expandDivider = findViewById(com.bramenia.android.tutor.legacy.R.id.tutor_expand_divider);
        expandButton = (TextView) findViewById(com.bramenia.android.tutor.legacy.R.id.tutor_btn_expand);
        contentContainer = (ViewGroup) findViewById(com.bramenia.android.tutor.legacy.R.id.tutor_container_content);
        answerDescView = (TextView) findViewById(com.bramenia.android.tutor.legacy.R.id.tutor_text_answer_desc);

        setOrientation(VERTICAL);
        expandButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                toggleExpand();
            }
        });
    }
    
    /**
     * Only direct children of type SolutionSectionUbbView receive the scroll view; other children
     * are skipped.
     */
    public void setScrollView(ScrollView scrollView)
    {
        for(int i = 0; i < contentContainer.getChildCount(); i++)
        {
            View childView = contentContainer.getChildAt(i);
            if (childView instanceof SolutionSectionUbbView)
            {
                ((SolutionSectionUbbView)childView).setScrollView(scrollView);
            }
        }
    }

    /**
     * Null views are ignored. The list is allocated whenever CollectionUtils.isEmpty reports it
     * empty, which covers the first add.
     */
    public final void addUbbView(UniUbbView ubbView)
    {
        if (ubbView != null)
        {
            if (CollectionUtils.isEmpty(ubbViews))
            {
                ubbViews = new LinkedList<UniUbbView>();
            }
            ubbViews.add(ubbView);
        }
    }

    /**
     * While the expand button is visible, a click reveals the divider and content, hides the
     * button and reports onExpanded; otherwise it reverses these steps and reports onCollapsed.
     */
    public final void toggleExpand()
    {
        if (isExpanded())
        {
            expandDivider.setVisibility(VISIBLE);
            expandButton.setVisibility(GONE);
            contentContainer.setVisibility(VISIBLE);
            delegate.onExpanded();
        }
        else
        {
            expandDivider.setVisibility(GONE);
            expandButton.setVisibility(VISIBLE);
            contentContainer.setVisibility(GONE);
            delegate.onCollapsed();
        }
        // The blanks are pushed again after every toggle because showBlankFillingResult chooses
        // what to pass based on isExpanded(); solution must be non-null here.
        showBlankFillingResult(solution);
    }

    /**
     * Derived purely from the expand button's visibility: it returns true while the button is
     * visible.
     */
    public final boolean isExpanded()
    {
        return expandButton.getVisibility() == VISIBLE;
    }

    /**
     * Resolved from the current theme on each call, so spans built later pick up the active
     * colours.
     */
    private int correctColor()
    {
        return ThemeUtil.getColor(getContext(), com.bramenia.android.tutor.legacy.R.color.tutor_legacy_text_answer_correct);
    }

    private int wrongColor()
    {
        return ThemeUtil.getColor(getContext(), com.bramenia.android.tutor.legacy.R.color.tutor_legacy_text_answer_wrong);
    }

    /**
     * Supplied by the host to decide what is shown and to receive user actions; every method is
     * abstract.
     */
    public static abstract class SolutionViewDelegate
    {
        public abstract boolean isExpandable();

        public abstract boolean isExpanded();

        public abstract boolean shouldShowUserAnswer();

        public abstract boolean shouldShowTime();

        public abstract void onExpanded();

        public abstract void onCollapsed();

        public abstract void onIdNameSelected(IdName idName);
        
        public abstract void showBlankAnswers(String[] blanks, String[] userBlanks);
    }
    
    public List<UniUbbView> getUbbViews()
    {
        return ubbViews;
    }

    public void setDelegate(SolutionViewDelegate delegate)
    {
        this.delegate = delegate;
    }

    /**
     * Does nothing unless the correct answer is blank-filling. When isExpanded() is true or the
     * user's answer should not be shown, the delegate gets only the correct blanks with null user
     * blanks. Otherwise the user blanks are included, or stay null when AnswerChecks.hasAnswer
     * finds no answer. The cast assumes the user's answer is also a BlankFillingAnswer.
     */
    public final void showBlankFillingResult(QuestionWithSolution sol)
    {
        Answer answer = sol.getCorrectAnswer();

        if (AnswerTypes.isBlankFilling(answer.getType()))
        {
            String[] blanks = ((BlankFillingAnswer) answer).getBlanks();

            if (isExpanded() || !delegate.shouldShowUserAnswer())
            {
                delegate.showBlankAnswers(blanks, null);
            }
            else
            {
                String[] userBlanks = null;
                if (AnswerChecks.hasAnswer(sol.getUserAnswer()))
                {
                    BlankFillingAnswer userBlankFillingAnswer =
                            (BlankFillingAnswer) sol.getUserAnswer().getAnswer();
                    userBlanks = userBlankFillingAnswer.getBlanks();
                }

                delegate.showBlankAnswers(blanks, userBlanks);
            }
        }
    }

    /**
     * Fills answerDescView for choice and blank-filling answers; any other type leaves the text
     * untouched. When the delegate hides the user's answer, only the correct answer is written.
     */
    public final void showAnswerResult(QuestionWithSolution sol)
    {
        String[] correctBlanks;
        String[] userBlanks;

        Answer correctAnswer = sol.getCorrectAnswer();

        if (AnswerTypes.isChoice(correctAnswer.getType()))
        {
            ChoiceAnswer corChoiceAnswer = (ChoiceAnswer) sol.getCorrectAnswer();
            String separator = "，";
            
            correctBlanks = new String[] {AnswerTypes.formatChoice(sol.getType(), corChoiceAnswer, "")};
            // -1 means no user answer exists, and showBlankResult prints a time only when it is 0
            // or more.
            int time = -1;
            if (sol.getUserAnswer() != null)
            {
                time = sol.getUserAnswer().getTime();
            }
            // The user's choice replaces this one-empty-string array only when the answer is
            // marked done.
            userBlanks = new String[] {""};
            
            if (sol.getUserAnswer() != null && sol.getUserAnswer().isDone())
            {
                ChoiceAnswer usrChoiceAnswer =
                        (ChoiceAnswer) sol.getUserAnswer().getAnswer();
                userBlanks = new String[] { AnswerTypes.formatChoice(sol.getType(), usrChoiceAnswer, "") };
            }

            if (delegate.shouldShowUserAnswer())
            {
                showBlankResult(correctBlanks, userBlanks, time, separator);
            }
            else
            {
                String choiceString = correctBlanks[0];

                showPlainAnswer(choiceString, separator);
            }
        }
        else if (AnswerTypes.isBlankFilling(correctAnswer.getType()))
        {
            // The user blanks stay null when no answer exists, which showBlankResult then treats
            // as unanswered.
            correctBlanks = ((BlankFillingAnswer) sol.getCorrectAnswer()).getBlanks();
            int time = -1;
            if (sol.getUserAnswer() != null)
            {
                time = sol.getUserAnswer().getTime();
            }
            if (AnswerChecks.hasAnswer(sol.getUserAnswer()))
            {
                BlankFillingAnswer userBlankFillingAnswer =
                        (BlankFillingAnswer) sol.getUserAnswer().getAnswer();
                userBlanks = userBlankFillingAnswer.getBlanks();
            }
            else
            {
                userBlanks = null;
            }

            String separator = "\n";
            if (delegate.shouldShowUserAnswer())
            {
                showBlankResult(correctBlanks, userBlanks, time, separator);
            }
            else
            {
                String bianksString = joinBlanks(correctBlanks, separator);

                showPlainAnswer(bianksString, separator);
            }
        }
    }
    
    /**
     * Several blanks are joined with the separator, for example {"3","5"} with "\n" gives "3\n5".
     * A single blank is returned as is, and an empty array throws ArrayIndexOutOfBoundsException.
     */
    private static String joinBlanks(String[] blanks, String separator)
    {
        String result;
        if (blanks.length > 1)
        {
            result = StringUtils.join(blanks, separator); 
        }
        else
        {
            result = blanks[0];
        }
        return result;
    }
    
    /**
     * Writes the hint and the coloured correct answer with no suffix, making the view visible
     * first.
     */
    private void showPlainAnswer(String blankString, String separator)
    {
        DimensionUtils.showView(answerDescView);
        showAnswerHint(separator, blankString, null);
    }

    /**
     * setText replaces any earlier content, so repeated calls do not pile up text. The newline is
     * added only for the blank-filling separator, which starts the answers on their own line. The
     * suffix is appended uncoloured.
     */
    private void showAnswerHint(String separator, String correctBlankString,
            String suffix)
    {
        answerDescView.setText(getContext().getText(
                com.bramenia.android.tutor.legacy.R.string.tutor_solution_answer_answer_hint));

        if (separator.equals("\n"))
        {
            answerDescView.append("\n");
        }
        
        Spanned correctSpanned = SpanUtil.createColoredSpan(
                correctBlankString, correctColor());
        answerDescView.append(correctSpanned);
        
        if (StringUtils.isNotEmpty(suffix))
        {
            answerDescView.append(suffix);
        }
    }

    /**
     * Builds the full result sentence. Without a user answer it shows the correct answer, a
     * not-answered note and an optional time. With an answer it adds either the correct hint, or
     * the user's answer in the wrong colour followed by the wrong hint. It reads isCorrect and the
     * answer type from the solution field, not from its parameters.
     */
    private void showBlankResult(String[] correctBlanks, String[] userBlanks, int time,
            String separator)
    {
        DimensionUtils.showView(answerDescView);

        String userHint = getContext().getString(com.bramenia.android.tutor.legacy.R.string.tutor_solution_answer_user_hint);
        String correctHint = getContext().getString(com.bramenia.android.tutor.legacy.R.string.tutor_solution_answer_correct_hint);
        String wrongHint = getContext().getString(com.bramenia.android.tutor.legacy.R.string.tutor_solution_answer_wrong_hint);
        String notAnswer = getContext().getString(com.bramenia.android.tutor.legacy.R.string.tutor_solution_answer_not_answer);
        String suffixTxt = null;

        String correctBlankString = joinBlanks(correctBlanks, separator);
        // This check covers the null userBlanks that showAnswerResult passes when there is no
        // answer.
        if (!AnswerChecks.isAnswered(userBlanks))
        {
            suffixTxt = separator + notAnswer;
            showAnswerHint(separator, correctBlankString, suffixTxt);

            // Shown only when the delegate asks for it and a real time exists; the -1 sentinel
            // suppresses it.
            if (delegate.shouldShowTime() && time >= 0)
            {
                suffixTxt = String.format(
                        "用时%s。", TimeFormatter.format(time)
                );
                answerDescView.append(suffixTxt);
            }
        }
        else
        {
            // Rebuilds the same hint and coloured correct answer as showAnswerHint, but leaves the
            // suffix to the branches below.
            answerDescView.setText(
                    getContext().getString(com.bramenia.android.tutor.legacy.R.string.tutor_solution_answer_answer_hint));

            if (separator.equals("\n"))
            {
                answerDescView.append("\n");
            }
            
            Spanned correctSpanned = SpanUtil.createColoredSpan(
                    correctBlankString, correctColor());
            answerDescView.append(correctSpanned);
            
            if (solution.isCorrect())
            {
                // A correct choice answer continues on the same line after a full stop, while
                // blank-filling starts a new line.
                suffixTxt = AnswerTypes.isChoice(solution.getCorrectAnswer().getType()) ? "。" + correctHint
                        : "\n" + correctHint;
                answerDescView.append(suffixTxt);
            }
            else
            {
                answerDescView.append(separator + userHint);

                if (AnswerTypes.isChoice(solution.getCorrectAnswer().getType()))
                {
                    Spanned wrongSpanned = SpanUtil.createColoredSpan(
                            joinBlanks(userBlanks, separator),
                            wrongColor());
                    answerDescView.append(wrongSpanned);
                    suffixTxt = "。" + wrongHint;
                }
                else
                {
                    // Walks the correct blanks by index. A missing or blank user entry is skipped,
                    // so with correct {"12","ab"} and user {"13"} only "13" is shown, with the "3"
                    // coloured.
                    for (int i = 0; i < correctBlanks.length; i++)
                    {
                        String cA = correctBlanks[i];
                        String uA = null;
                        if (userBlanks.length > i)
                        {
                            uA = userBlanks[i];
                        }
                        if (StringUtils.isNotBlank(uA))
                        {
                            answerDescView.append("\n");
                            
                            Spanned spannedText = buildBlankSpan(cA, uA);
                            answerDescView.append(spannedText);
                        }
                    }
                    suffixTxt = "\n" + wrongHint;
                }
                answerDescView.append(suffixTxt);
            }
            // Without a time, the sentence is closed with a plain full stop instead.
            if (delegate.shouldShowTime() && time >= 0)
            {
                suffixTxt = String.format(
                        "，作答用时%s。", TimeFormatter.format(time)
                );
                answerDescView.append(suffixTxt);
            }
            else
            {
                answerDescView.append("。");
            }
        }
    }

    // Colors the user's blank in the wrong color: per mismatching character run when the
    // lengths match, otherwise as a whole if the blank is not accepted as correct.
    private SpannableString buildBlankSpan(String cb, String ub)
    {
        SpannableString spannedBlank = new SpannableString(ub);
        // For equal lengths, matching runs are skipped and each mismatching run gets one span. For
        // example, with cb "abcd" and ub "axyd", the first character matches, the mismatch run
        // runs from index 1 until "d" matches at 3, so the span covers "xy".
        if (ub.length() == cb.length())
        {
            int ptr = 0;
            while (ptr < ub.length())
            {
                if (ub.charAt(ptr) == cb.charAt(ptr))
                {
                    ptr++;
                    while (ptr < ub.length() && ub.charAt(ptr) == cb.charAt(ptr))
                    {
                        ptr++;
                    }
                }
                else
                {
                    // The run starts one past ptr, so every span covers at least one character and
                    // the loop always advances.
                    int ptrEnd = ptr + 1;
                    while (ptrEnd < ub.length() && ub.charAt(ptrEnd) != cb.charAt(ptrEnd))
                    {
                        ptrEnd++;
                    }
                    spannedBlank.setSpan(new ForegroundColorSpan(wrongColor()), ptr, ptrEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ptr = ptrEnd;
                }
            }
        }
        else if (!BlankFillingAnswer.isBlankCorrect(cb, ub))
        {
            // When the lengths differ, BlankFillingAnswer.isBlankCorrect decides; an accepted
            // blank is returned uncoloured.
            spannedBlank = SpanUtil.createColoredSpan(ub, wrongColor());
        }
        return spannedBlank;
    }

    /**
     * Recolours the container, button text and arrow icon for the current theme. The answer text
     * is then rebuilt, because its spans hold colours resolved when they were built.
     */
    @Override
    public final void applyTheme()
    {
        getThemePlugin().setAltBackground(
                contentContainer,
                com.bramenia.android.tutor.legacy.R.color.tutor_legacy_bg_solution
        );

        ThemePlugin themePlugin = getThemePlugin().setTextColor(
                expandButton,
                com.bramenia.android.tutor.legacy.R.color.tutor_legacy_text_emph
        );
        // A zero id skips the themed lookup and passes zero, which sets no drawable.
        int arrowDrawable = com.bramenia.android.tutor.legacy.R.drawable.tutor_selector_icon_arrow_down;
        Context context = expandButton.getContext();
        expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                arrowDrawable != 0
                ? ThemeUtil.getThemedResId(context, themePlugin.theme, arrowDrawable)
                : arrowDrawable, 0);

        if (solution != null)
        {
            showAnswerResult(solution);
        }
    }

    /**
     * Only direct children implementing UbbTextSizeable are resized, such as
     * SolutionSectionUbbView; the answer line is resized afterwards.
     */
    @Override
    public final void setFontSize(int textSize)
    {
        for(int i = 0; i < contentContainer.getChildCount(); i++)
        {
            View childView = contentContainer.getChildAt(i);
            if (childView instanceof UbbTextSizeable)
            {
                ((UbbTextSizeable) childView).setFontSize(textSize);
            }
        }
        DimensionUtils.setTextSize(answerDescView, textSize);
    }
}
