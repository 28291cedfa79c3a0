/*
 * Builds and manages the vertical list of answer options for one question, one row per option, and
 * keeps each row's checked and excluded state. The static factory picks a concrete subclass by
 * question type, and populate then rebuilds every row from the option texts, the recorded answer,
 * the correct answer and the exclusions stored in the exercise session. Subclasses choose the row
 * type, the label format and how one selection changes the other rows. Exclusions are read back
 * from the rows and written to the local database per sheet and question. The holder must attach a
 * callback before populate, because populate may call it.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.ArrayUtils;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.tutor.data.zensazo.question.ExerciseLocalData;
import com.vallenix.tutor.datasource.DataSource;
import com.vallenix.tutor.exercise.ExerciseSession;
import com.vallenix.tutor.ui.UniUbbView;
import com.vallenix.tutor.util.AnswerStatusUtil;
import com.vallenix.tutor.util.QuestionTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 题目的所有选项.
 * 
 */
public abstract class OptionPanel extends FbLinearLayout implements ITextResizable {
    /** 由持有者设置.*/
    protected OptionPanelCallback callback;

    /**
     * Option rows in display order; assigned only in populate, so setScrollView, getUbbViews and
     * adjustFontSize need populate to have run first.
     */
    private List<OptionItem> items;
    /**
     * True while the question is not yet submitted; saveExcludes writes nothing once this is
     * false.
     */
    protected boolean editable;
    private long sheetId;
    private long questionId;

    public OptionPanel(Context context) {
        super(context);
    }

    public OptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null for any type that none of the three branches matches, so callers must handle a
     * null panel; type 3 goes to the multi-choice panel together with whatever isMultiChoice
     * accepts.
     */
    public static OptionPanel create(Context context, int questionType) {
        OptionPanel panel = null;
        if (QuestionTypeUtils.isSingleChoice(questionType)) {
            panel = new SingleOptionPanel(context);
        } else if (QuestionTypeUtils.isMultiChoice(questionType) || questionType == 3) {
            panel = new MultiOptionPanel(context);
        } else if (questionType == 5) {
            panel = new TrueOrFalseOptionPanel(context);
        }
        return panel;
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Passes the scroll view to each option's content view.
     */
    public void setScrollView(ScrollView scrollView) {
        for (OptionItem item : items) {
            item.getContentView().setScrollView(scrollView);
        }
    }

    /**
     * 设置选项
     */
    public final void populate(
            int questionType, long sheetId, long questionId, String[] options,
            int[] recordedAnswer, boolean answered, int[] rightAnswer,
            boolean populateSavedAutoExclude, int questionIndex) {
        // Clears rows from any earlier call so that child index i is again option i, which
        // getExcludes, getAutoExcludes and the subclasses rely on.
        this.removeAllViews();
        this.sheetId = sheetId;
        this.questionId = questionId;
        this.editable = !answered;
        this.items = new ArrayList<OptionItem>();

        // True only when a correct answer exists and the recorded answer matches it exactly; for
        // example, right {1} and recorded {1} gives true, while right {1, 2} and recorded {1}
        // gives false.
        boolean recordedExclued = rightAnswer != null ?
                Arrays.equals(rightAnswer, recordedAnswer) :
                false;
        Set<Integer> oldAutoExclude = null;
        Set<Integer> oldManualExclude = null;
        // Stored exclusions are loaded only for an unanswered question; a submitted question shows
        // right and recorded marks instead.
        if (!answered) {
            oldManualExclude = ExerciseSession.getInstance().getExcludes(sheetId, questionId); // 加载本地存储的手动排除项
            // Reads the per-question map of automatic exclusions for the sheet and, if it has no
            // entry for this question, asks the holder to reload that data.
            if (populateSavedAutoExclude) {
                Map<Long, Set<Integer>> sheetExcludedMap = ExerciseSession.getInstance().getSheetAutoExcludes(sheetId, questionIndex);
                if (sheetExcludedMap != null && sheetExcludedMap.containsKey(questionId)) {
                    oldAutoExclude = sheetExcludedMap.get(questionId);
                }
                // 没有该题的自动排除数据时通知重新加载
                if (oldAutoExclude == null) {
                    callback.reload();
                }
            }
        }

        for (int i = 0; i < options.length; i ++) {
            String optionText = "";
            if (!ArrayUtils.isEmpty(options)) {
                optionText = options[i].trim();
            }
            // The subclass formats the trimmed text, for example by adding the option letter.
            optionText = formatOption(i, optionText);
            OptionItem item = new OptionItem(getContext());
            items.add(item);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // initItem runs before addView, so the index tag and any listeners are in place before
            // the row is attached.
            initItem(item, i, answered);
            this.addView(item, p);

            // Whether option i is part of the recorded answer.
            boolean recorded = ArrayUtils.contains(recordedAnswer, i);
            if (answered) {
                // 题目已提交
                boolean isRight = ArrayUtils.contains(rightAnswer, i);
                // When the answer was fully correct, every row is drawn with recorded set to false
                // and only the right marks show; for right {1} and recorded {1}, option 1 gets
                // recorded=false and isRight=true.
                if (recordedExclued) { // 作答与正确答案一致
                    item.setDisabledOptionState(getOptionType(), questionType, optionText, i, false, isRight);
                } else {
                    item.setDisabledOptionState(getOptionType(), questionType, optionText, i, recorded, isRight);
                }
            } else {
                // 该题未提交
                boolean manualExclude = oldManualExclude.contains(i);
                boolean autoExclude = oldAutoExclude != null ? oldAutoExclude.contains(i) : false;
                // Unanswered rows stay interactive and start with their recorded check and their
                // manual and automatic exclusions restored.
                item.setOptionState(getOptionType(), questionType, optionText, i, recorded, manualExclude, autoExclude);
            }
        }
    }

    /**
     * 子类重写此方法实现个性化效果．
     */
    protected void initItem(OptionItem item, int index, boolean answered){
        // The Integer tag holds the option index, which getExcludes and getAutoExcludes read back;
        // overriding subclasses should call this method.
        item.setTag(Integer.valueOf(index));
    } 

    /**
     * 保存排除项到本地
     */
    protected final void saveExcludes() {
        // Reads the existing local record for this sheet and question, or makes a new one,
        // replaces only its excluded answers and writes it back under the same key.
        if (editable) {
            ExerciseSession.getInstance();
            long sheetId = this.sheetId;
            long questionId = this.questionId;
            int[] excludes = getExcludes();
            DataSource.getInstance();
            ExerciseLocalData data = DataSource.getDbStore().exerciseLocalDataTable.get(sheetId, questionId);
            if (data == null) {
                data = new ExerciseLocalData(sheetId, questionId);
            }
            data.setExcludedAnswer(excludes);
            DataSource.getInstance();
            DataSource.getDbStore().exerciseLocalDataTable.put(sheetId, questionId, data);
        }
    }

    /**
     * 排除的选项.
     */
    private int[] getExcludes() {
        // Gathers the tags of the rows marked as excluded, in child order, then normalizes the
        // resulting int array.
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof OptionItem) {
                OptionItem optionView = (OptionItem) view;
                if (optionView.isExcluded()) {
                    result.add((Integer) optionView.getTag());
                }
            }
        }
        return AnswerStatusUtil.normalize(CollectionUtils.toIntArray(result));
    }

    /**
     * 自动排除的选项.
     */
    protected Set<Integer> getAutoExcludes() {
        // Gives the tags of the rows that are marked as automatically excluded.
        Set<Integer> result = new HashSet<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof OptionItem) {
                OptionItem optionView = (OptionItem) view;
                if (optionView.isAutoExcluded()) {
                    result.add((Integer) optionView.getTag());
                }
            }
        }
        return result;
    }

    /**
     * 不拦截子视图的触摸事件．
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always returns false, so touches go straight through to the option rows.
        return false;
    }

    /**
     * 获取所有选项的内容对象
     * 
     * @return List<UniUbbView>
     */
    public List<UniUbbView> getUbbViews() {
        // One content view per option, in option order.
        List<UniUbbView> views = new LinkedList<UniUbbView>();
        for (OptionItem item : items) {
            views.add(item.getContentView());
        }
        return views;
    }

    /**
     * 实现字体设置相关的逻辑.
     */
    @Override
    public void adjustFontSize(int newSize) {
        for (OptionItem item : items) {
            item.adjustFontSize(newSize);
        }
    }

    /**
     * Hooks the holder reacts with; attach stores this object in the panel's callback field.
     */
    public abstract static class OptionPanelCallback {
        public final void attach(OptionPanel panel) {
            panel.callback = this;
        }

        /**
         * 选项选中回调．
         */
        public abstract void onItemChecked(int index);

        /**
         * 选项未选中回调．
         */
        public abstract void onItemUnchecked(int index);

        /**
         * 自动排除选项回调.
         */
        public abstract void setAutoExcludes(Set<Integer> autoExcludes);

        /**
         * 手动排除选项回调.
         */
        public abstract void setExcludes(int[] excludes);

        /**
         * 缺少自动排除数据时回调．
         */
        public abstract void reload();
    }

    /**
     * 子类重写此方法以确定OptionItem的类型(单选/多选/不定项).
     */
    protected abstract OptionItem.OptionType getOptionType();

    /**
     * 子类重写此方法，如果有选项状态的改变(选中、排除等)，可能会导致其它选项的状态的改变．
     * 典型的就是单选题选中一个就需要取消之前的选中．
     * 
     * @param item 当前发生状态改变的ItemView.
     */
    protected abstract int[] onItemSelected(OptionItem item);

    /**
     * 格式化选项显示．
     */
    protected abstract String formatOption(int index, String text);
}
