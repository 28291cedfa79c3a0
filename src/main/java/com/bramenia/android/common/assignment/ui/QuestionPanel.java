/*
 * Shows one question as a themed title bar above rich UBB content in a vertical layout. init
 * inflates the layout from getLayoutId and injects the @ViewId fields, and every field use below
 * depends on that injection finding matching ids. bind fills in the title, the one-based position
 * and the content, and stores the Mode whose color paints the title bar. onThemeChanged later
 * reapplies that color, so the stored mode is state shared by the two methods. Theme and text-size
 * changes are passed on to the UBB content view.
 */
package com.bramenia.android.common.assignment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.data.question.Question;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.adapter.ClickAdapter;
import com.zensazo.android.common.ubb.util.UbbUtils;
import com.zensazo.android.common.ubb.view.UbbView;

public class QuestionPanel extends YtkLinearLayout
        implements UbbViewListener {

    @ViewId(resName = "container_title")
    private View containerTitle;
    @ViewId(resName = "text_title")
    private TextView titleText;
    @ViewId(resName = "question_index")
    private QuestionIndexView questionIndex;
    @ViewId(resName = "ubb_content")
    private UbbView ubbContent;
    /**
     * Starts as QUESTION so onThemeChanged has a color to apply even before bind sets a mode.
     */
    protected Mode mode = Mode.QUESTION;

    public QuestionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPanel(Context context) {
        super(context);
    }

    public void setScrollView(ScrollView scrollView) {
        ubbContent.setScrollView(scrollView);
    }

    /**
     * Maps each display mode to a color resource for the title container; QUESTION and SOLUTION
     * share one color, while SOLUTION_WRONG and SOLUTION_RIGHT each have their own.
     */
    public enum Mode {
        QUESTION(AssignmentResources.color.tutor_white),
        SOLUTION(AssignmentResources.color.tutor_white),
        SOLUTION_WRONG(AssignmentResources.color.tutor_color_f6e3e3),
        SOLUTION_RIGHT(AssignmentResources.color.tutor_color_e5f8eb),
        ;
        private final int colorId;

        Mode(int colorId) {
            this.colorId = colorId;
        }

        public final int getColorRes(Context context) {
            // The stored id goes through ThemeUtils.getThemeResId, so the resource actually used
            // depends on the theme of the given context.
            return ThemeUtils.getThemeResId(context, colorId);
        }
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater,
                                 AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Inflation must come before injection, because ViewInjector looks up the views named by
        // the @ViewId resNames among the children just added. A subclass may return another layout
        // from getLayoutId as long as that layout contains the same ids.
        inflater.inflate(getLayoutId(), this);
        ViewInjector.inject(this, this);
    }

    @Override
    public final void onThemeChanged() {
        // The null check guards against a null mode passed to bind; the title text color and the
        // content theme are updated either way.
        if (mode != null) {
            containerTitle.setBackgroundResource(mode.getColorRes(getContext()));
        }
        getThemePlugin().setTextColor(titleText, AssignmentResources.color.tutor_color_1a2630);
        if (ubbContent != null) {
            ubbContent.onThemeChanged();
        }
    }

    @Override
    public final void onTextSizeChanged(int textSize) {
        if (ubbContent != null) {
            ubbContent.onTextSizeChanged(textSize);
        }
    }

    public final void bind(long caseId, Question question,
                           String title, int index, int count,
                           Mode mode) {
        this.mode = mode;
        this.titleText.setText(title);
        // The shown position is one-based: index 0 with count 5 displays "1" and "/5".
        this.questionIndex.getIndexView().setText(String.valueOf(index + 1));
        this.questionIndex.getCountView().setText("/" + String.valueOf(count));
        this.containerTitle.setBackgroundResource(mode.getColorRes(getContext()));

        String content = UbbUtils.toUbb(question.getContent());
        // The click adapter is attached before render and is keyed by both the case id and the
        // question id.
        ClickAdapter.attach(ubbContent, caseId, question.getId());
        ubbContent.render(question.getId(), content);
    }

    public UbbView getUbbView() {
        return this.ubbContent;
    }

    protected int getLayoutId() {
        return AssignmentResources.layout.tutor_assignment_view_panel;
    }
}
