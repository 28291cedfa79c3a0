/*
 * Shows one question's header and stem: a colored title bar with the question number and count, an
 * optional translation area and the stem rendered from UBB markup. bindQuestion fills every part
 * for a given display mode; the mode picks the title background color and decides whether
 * translation extras are shown. Short tips such as the optional mark, the type name and the source
 * are joined into one highlighted prefix and inserted into the stem. The host supplies a
 * QuestionPanelCallback through setCallback before binding, and theme and text size changes are
 * passed on to the child views.
 */
package com.vallenix.tutor.ui.question;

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

import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ubb.UbbUtils;
import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.ArrayUtils;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.android.tutorcommon.util.StringUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.data.zensazo.question.Material;
import com.vallenix.tutor.data.zensazo.question.NameDesc;
import com.vallenix.tutor.data.zensazo.question.Question;
import com.vallenix.tutor.data.zensazo.question.solution.QuestionWithSolution;
import com.vallenix.tutor.data.zensazo.question.solution.TranslationAccessory;
import com.vallenix.tutor.ui.ExpandableUbbView;
import com.vallenix.tutor.ui.FlowLayout;
import com.vallenix.tutor.ui.UniUbbView;
import com.vallenix.tutor.util.AccessoryUtils;
import com.vallenix.tutor.util.InputMethodHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 展示题目题干及翻译等内容的视图。
 */
public class QuestionPanel extends FbLinearLayout implements ITextResizable {
    /** 显示段落的状态. */
    public static enum Mode {
        /**
         * Each mode holds a color resource, mapped through ThemeUtils for the current theme when
         * it is read.
         */
        QUESTION(TutorResources.color.tutor_bg_question_title_default),
        SOLUTION(TutorResources.color.tutor_bg_solution_title_default),
        SOLUTION_WRONG(TutorResources.color.tutor_bg_solution_title_wrong),
        SOLUTION_RIGHT(TutorResources.color.tutor_bg_solution_title_right),
        SOLUTION_GIANT_ANSWERED(TutorResources.color.tutor_bg_solution_title_giant_answered);

        private final int colorId;

        private Mode(int colorId) {
            this.colorId = colorId;
        }

        public final int getColorRes(Context context) {
            return ThemeUtils.processColorResId(context, colorId);
        }
    }
    
    // 由外部设置. 提供部分数据和回调函数.
    QuestionPanelCallback callback;
    /**
     * Given to each expandable translation view; it takes no action when the view collapses or
     * expands.
     */
    private ExpandableUbbView.CollapsingListener expandListener = new ExpandableUbbView.CollapsingListener() {
        // 展开按钮点击回调.
        @Override
        public void onToggleCollapse(boolean collapsing) {
        }
    };
    // 面板模式,不同模式下背景颜色不一样.
    private Mode mode = Mode.QUESTION;
    
    // 翻译界面.
    private ViewGroup translationContainer;
    // content.
    private UniUbbView contentView;
    // 标题栏.
    private View titleContainer;
    private TextView titleView;
    private QuestionIndexView indexView;
    
    public QuestionPanel(Context context) {
        super(context);
    }

    public QuestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes the scroll view to the stem and to each expandable translation; other children of the
     * translation container are skipped.
     */
    public void setScrollView(ScrollView scrollView) {
        this.contentView.setScrollView(scrollView);
        for (int i = 0; i < translationContainer.getChildCount(); i++) {
            View childView = translationContainer.getChildAt(i);
            if (childView instanceof ExpandableUbbView) {
                ((ExpandableUbbView) childView).setScrollView(scrollView);
            }
        }
    }

    /**
     * 初始化内容：标题 题号 翻译部分 题干
     */
    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // The later lookups depend on ids in this layout, so it must be inflated first.
        inflater.inflate(TutorResources.layout.tutor_view_question_panel, this);

        titleContainer = findViewById(TutorResources.id.tutor_container_title);
        titleView = (TextView) findViewById(TutorResources.id.tutor_text_title);
        indexView = (QuestionIndexView) findViewById(TutorResources.id.tutor_question_index);
        
        translationContainer = (ViewGroup) findViewById(TutorResources.id.tutor_container_translation);
        contentView = (UniUbbView) findViewById(TutorResources.id.tutor_ubb_content);
    }

    /**
     * 绑定题目信息，包括题型内容等
     * 
     * @param index 题目下标, 从0开始
     * @param count 题目总数
     * @param mode 问题以及解析信息等信息的显示状态
     * @param showClickTips 为true时在题干前显示选做题提示
     */
    public final void bindQuestion(final int questionIndex, final long exerciseId,
            Question question, String title, int index, int count, Mode mode, boolean showClickTips) {
        // Stored so that applyTheme can reapply the same background later.
        this.mode = mode;
        
        // 标题	
        titleView.setText(title);
        QuestionIndexView indexView = this.indexView;
        // Shown 1-based; stems of up to three digits use 28dip and longer ones 20dip, so index 9
        // shows "10" at 28dip and index 999 shows "1000" at 20dip.
        String indexText = String.valueOf(index + 1);
        indexView.getIndexTextView().setText(indexText);
        if (indexText.length() <= 3) {
            indexView.getIndexTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0F);
        } else {
            indexView.getIndexTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        }
        indexView.getCountTextView().setText("/" + String.valueOf(count));
        titleContainer.setBackgroundResource(mode.getColorRes(getContext()));

        // 解析翻译
        for (int i = translationContainer.getChildCount() - 1; i >= 0; i--) {
            View child = translationContainer.getChildAt(i);
            if (child instanceof SolutionSectionNameDescFlowView || child instanceof ExpandableUbbView) {
                translationContainer.removeViewAt(i);
            }
        }
        // Translation extras come only from questions with solutions, and only then is the
        // container's visibility updated; for other questions it keeps its earlier state.
        if (question instanceof QuestionWithSolution) {
            QuestionWithSolution questionWithSolution = (QuestionWithSolution) question;
            int accessoriesCount = 0;
            TranslationAccessory ta = null;
            Material material = questionWithSolution.getMaterial();
            if (material != null) {
                ta = AccessoryUtils.getTranslationAccessory(material.getAccessories());
            }
            // 设置翻译和扩展
            if (ta != null && this.mode != Mode.QUESTION) {
                NameDesc[] idName = AccessoryUtils.getNameDescs(ta);
                if (!ArrayUtils.isEmpty(idName)) {
                    SolutionSectionNameDescFlowView nameDescFlowView = new SolutionSectionNameDescFlowView(getContext());
                    nameDescFlowView
                            .setDelegate(new FlowLayout.FlowLayoutDelegate<NameDesc>() {
                                @Override
                                public void onItemClick(NameDesc item) {
                                    callback.onNameDescClick(item);
                                }
                            });
                    ((QuestionWithSolution) question).getExerciseId();
                    question.getId();
                    // Adds the core words section at the front of the container; accessoriesCount
                    // is both the insert position and the count of extras added.
                    nameDescFlowView.setSection("核心词汇",
                            idName);
                    translationContainer.addView(nameDescFlowView, accessoriesCount ++);
                }

                if (StringUtils.isNotBlank(ta.getTranslation())) {
                    ExpandableUbbView expandableTrans = new ExpandableUbbView(getContext());
                    // The translation goes after the core words section, or first if that section
                    // was not added.
                    expandableTrans.ubbView.loadUbb(questionIndex, ta.getTranslation());
                    translationContainer.addView(expandableTrans, accessoriesCount++);
                    ExpandableUbbView.setCollapsingListener(expandableTrans, expandListener);
                }
            }

            // The container is shown when accessories were added and hidden otherwise.
            if (accessoriesCount > 0) {
                translationContainer.setVisibility(View.VISIBLE);
            } else {
                translationContainer.setVisibility(View.GONE);
            }
        }

        // 题干前的提示，包含选做题提示
        String question4Ubb = UbbUtils.fixBlanks(question.getContent());
        List<String> items = new LinkedList<String>();

        // The callback must be set before binding; the source is shown only in interactive use.
        if (callback.isInteractive() && !TextUtils.isEmpty(question.getShortSource())) {
            items.add(0, question.getShortSource());
        }

        // 不定项以及多选添加类型说明
        int type = question.getType();
        // Only types 2 and 3 get a label, so it reads 多选题 or 不定项.
        if (type == 2 || type == 3) {
            String typeName = "";
            switch (question.getType()) {
                case 1:
                    typeName = "单选题";
                    break;
                case 2:
                    typeName = "多选题";
                    break;
                case 3:
                    typeName = "不定项";
                    break;
                case 4:
                    typeName = "完形填空";
                    break;
                case 5:
                    typeName = "判断题";
                    break;
                case 6:
                    typeName = "阅读理解7选5";
                    break;
                case 11:
                    typeName = "证明题";
                    break;
                case 12:
                    typeName = "论述题";
                    break;
                case 13:
                    typeName = "计算题";
                    break;
                case 14:
                    typeName = "阅读理解";
                    break;
                case 15:
                    typeName = "分析题";
                    break;
                case 16:
                    typeName = "改错题";
                    break;
                default:
                    typeName = "其他";
                    break;
            }
            items.add(0, typeName);
        }

        // 可选做题.
        if (showClickTips) {
            items.add(0, "选做题");
        }

        String tipsStr = "";
        if (items.size() > 0) {
            // Wraps the joined tips in an em tag colored with the highlight color id; for example,
            // an interactive type 2 optional question with source S gives "(选做题 多选题 S)" followed
            // by a space.
            tipsStr = "[em=@" + TutorResources.color.tutor_text_question_highlight + "]("
                    + CollectionUtils.join(items.toArray(new String[0]), " ") + ")[/em] ";
            question4Ubb = InputMethodHelper.insertTips(question4Ubb, tipsStr);
        }

        // init everything
        contentView.loadUbbWithHighlights(questionIndex, exerciseId, question.getId(), question4Ubb);
    }

    /**
     * 获取内容高度
     */
    public int getBlankHeight() {
        // Returns the stem's measured height, so it reflects only a layout pass that has already
        // run.
        return contentView.getMeasuredHeight();
    }

    public UniUbbView getUbbView() {
        return contentView;
    }

    // 切换主题
    @Override
    public void applyTheme() {
        // Reapplies the title text color and, from the stored mode, the title background.
        getThemePlugin().applyTextColor(titleView, TutorResources.color.tutor_text_question_title);
        if (mode != null) {
            titleContainer.setBackgroundResource(mode.getColorRes(getContext()));
        }
        if (contentView != null) {
            contentView.applyTheme();
        }
    }

    // 字体调整
    @Override
    public void adjustFontSize(int newSize) {
        // Resizes only the translation children that implement ITextResizable, then the stem.
        for (int i = 0; i < translationContainer.getChildCount(); i++) {
            View view = translationContainer.getChildAt(i);
            if (view instanceof ITextResizable) {
                ((ITextResizable) view).adjustFontSize(newSize);
            }
        }

        if (contentView != null) {
            contentView.adjustFontSize(newSize);
        }
    }

    // 暴露给 host 的 interface
    public abstract static class QuestionPanelCallback {
        /**
         * 为true时在题干前显示题目来源。
         */
        public abstract boolean isInteractive();

        /**
         * 点击核心词汇事件回调
         */
        public void onNameDescClick(NameDesc item) {
        }

        public void onReset() {
        }
    }

    /**
     * Stores the callback on the panel and returns it, so it can be created and kept in one
     * expression.
     */
    public static QuestionPanelCallback setCallback(QuestionPanel panel, QuestionPanelCallback callback) {
        panel.callback = callback;
        return callback;
    }
}
