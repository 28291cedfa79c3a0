/*
 * Shows the header and body of one question. The title bar holds the category name and a 1-based
 * index out of the total, and its background color follows the Mode. The body is UBB content that
 * may start with a highlighted tag prefix built from the short source, a type name and an
 * ignored-question label. initAttrs inflates the layout and caches its child views; bindQuestion
 * fills them; setScrollView, setTextSize and applyTheme pass their work to the content view and
 * the translation children. The SourceVisibility must be attached before bindQuestion, which calls
 * it without a null check.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.vallenix.tutor.legacy.common.ubb.UbbUtils;
import com.vallenix.tutor.legacy.common.ubb.textsize.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.data.Question;
import com.vallenix.tutor.legacy.question.ubb.ExpandableUbbView;
import com.vallenix.tutor.legacy.question.ubb.UbbFormatter;
import com.vallenix.tutor.legacy.question.ubb.UniUbbView;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class QuestionPanel extends FbLinearLayout implements UbbTextSizeable {

    /**
     * Lets the host decide whether the question's short source appears in the tag prefix.
     */
    public static abstract class SourceVisibility {
        public abstract boolean isShortSourceShown();
    }

    /**
     * Each mode maps to a title-bar background color, resolved through the current theme.
     */
    public enum Mode {
        /** 默认的显示 */
        QUESTION(R.color.tutor_legacy_bg_question_title_default),

        /** 有答案时的显示 */
        SOLUTION(R.color.tutor_legacy_bg_solution_title_default),

        /** 回答错误时的显示 */
        SOLUTION_WRONG(R.color.tutor_legacy_bg_solution_title_wrong),

        /** 回答正确时的显示 */
        SOLUTION_RIGHT(R.color.tutor_legacy_bg_solution_title_correct),

        SOLUTION_GIANT_ANSWERED(R.color.tutor_legacy_bg_solution_title_giant_answered),
        ;

        private final int colorId;

        Mode(int colorId) {
            this.colorId = colorId;
        }

        public final int getColorRes(Context context) {
            return ThemeUtil.getResId(context, colorId);
        }
    }

    private SourceVisibility sourceVisibility;

    public static SourceVisibility attachSourceVisibility(QuestionPanel target,
                                                             SourceVisibility otherParams) {
        target.sourceVisibility = otherParams;
        return otherParams;
    }

    /** 标题栏的容器，背景随模式变化 */
    private View titleContainer;

    /** 标题栏的文本 */
    private TextView titleView;

    /** 标题栏中的题目序号视图 */
    private QuestionIndexView indexView;

    /** 存放翻译块的容器 */
    private ViewGroup translationContainer;

    /** 显示主内容的一块视图 */
    private UniUbbView contentView;

    /**
     * Defaults to QUESTION so applyTheme gives the title bar a color even before the first bind.
     */
    private Mode mode = Mode.QUESTION;

    public QuestionPanel(Context context) {
        super(context);
    }


    public QuestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setScrollView(ScrollView scrollView) {
        contentView.setScrollView(scrollView);
        // Only translation children that are ExpandableUbbView get the scroll view; other children
        // are skipped.
        for (int i = 0; i < translationContainer.getChildCount(); i++) {
            View child = translationContainer.getChildAt(i);
            if (child instanceof ExpandableUbbView) {
                ((ExpandableUbbView) child).setScrollView(scrollView);
            }
        }
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.tutor_legacy_view_question_panel, this);
        titleContainer = findViewById(R.id.tutor_container_title);
        titleView = (TextView) findViewById(R.id.tutor_text_title);
        indexView = (QuestionIndexView) findViewById(R.id.tutor_question_index);
        translationContainer = (ViewGroup) findViewById(R.id.tutor_container_translation);
        contentView = (UniUbbView) findViewById(R.id.tutor_ubb_content);
    }

    /**
     * put里面内容到视图中
     */
    public final void bindQuestion(Question question, String categoryName, int index, int count,
                                   Mode mode, boolean ignored) {
        this.mode = mode;
        titleView.setText(categoryName);
        // The index is zero-based in code and shown one-based.
        String indexText = String.valueOf(index + 1);
        indexView.getIndexView().setText(indexText);
        // Long indexes get a smaller font: index 998 shows "999" (3 characters) at 28dip, while
        // index 999 shows "1000" at 20dip.
        if (indexText.length() <= 3) {
            indexView.getIndexView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        } else {
            indexView.getIndexView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
        indexView.getCountView().setText("/" + String.valueOf(count));
        // Sets the title background for the given mode; applyTheme sets it again from the stored
        // mode after a theme change.
        titleContainer.setBackgroundResource(mode.getColorRes(getContext()));

        String questionContent = UbbUtils.format(question.getContent());

        // Each tag is inserted at position 0, so the final order is the reverse of the insertion
        // order: ignored label, then type name, then short source.
        List<String> tagList = new LinkedList<String>();
        if (sourceVisibility.isShortSourceShown() && !TextUtils.isEmpty(question.getShortSource())) {
            tagList.add(0, question.getShortSource());
        }

        int type = question.getType();
        // Only types 2 and 3 get a type name, although getQuestionTypeDesc has labels for more
        // codes.
        if (type == 2 || type == 3) {
            tagList.add(0, getQuestionTypeDesc(question.getType()));
        }

        if (ignored) {
            tagList.add(0, "选做题");
        }

        StringBuilder tagPrefix = new StringBuilder();
        if (tagList.size() > 0) {
            // The tags are joined with spaces and wrapped in an em tag that refers to the
            // highlight color by its numeric resource id, giving "[em=@<id>](tags)[/em] ", which
            // UbbFormatter puts in front of the formatted content.
            tagPrefix.append("[em=@" + R.color.tutor_legacy_text_question_highlight + "](")
                    .append(StringUtils.join(
                            tagList.toArray(new String[0]), " "
                    ))
                    .append(")[/em] ");
            questionContent = UbbFormatter.insertPrefix(
                    questionContent, tagPrefix.toString()
            );
        }

        contentView.setUbbAndRefresh(questionContent);
    }

    /** 题型对应的名称 */
    private static String getQuestionTypeDesc(int type) {
        switch (type) {
            case 1:
                return "\u5355\u9009\u9898";
            case 2:
                return "\u591a\u9009\u9898";
            case 3:
                return "\u4e0d\u5b9a\u9879";
            case 4:
                return "\u5b8c\u5f62\u586b\u7a7a";
            case 5:
                return "\u5224\u65ad\u9898";
            case 6:
                return "\u9605\u8bfb\u7406\u89e37\u90095";
            case 11:
                return "\u8bc1\u660e\u9898";
            case 12:
                return "\u8bba\u8ff0\u9898";
            case 13:
                return "\u8ba1\u7b97\u9898";
            case 14:
                return "\u9605\u8bfb\u7406\u89e3";
            case 15:
                return "\u5206\u6790\u9898";
            case 16:
                return "\u6539\u9519\u9898";
            default:
                return "\u5176\u4ed6";
        }
    }

    /**
     * 获取内容视图的测量高度
     */
    public int getBlankHeight() {
        // Gives the content view's last measured height, which is 0 until a layout pass has
        // measured it.
        return contentView.getMeasuredHeight();
    }

    public UniUbbView getUbbView() {
        return contentView;
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().setTextColor(titleView, R.color.tutor_legacy_text_question_title);
        // Redraws the title background for the current mode so a theme change picks up the new
        // color resource.
        if (mode != null) {
            titleContainer.setBackgroundResource(mode.getColorRes(getContext()));
        }
        if (contentView != null) {
            contentView.applyTheme();
        }
    }

    @Override
    public final void setTextSize(int level) {
        // Resizes only the translation children that implement UbbTextSizeable, then the main
        // content.
        for (int i = 0; i < translationContainer.getChildCount(); i++) {
            View v = translationContainer.getChildAt(i);
            if (v instanceof UbbTextSizeable) {
                ((UbbTextSizeable) v).setTextSize(level);
            }
        }
        if (contentView != null) {
            contentView.setTextSize(level);
        }
    }

}
