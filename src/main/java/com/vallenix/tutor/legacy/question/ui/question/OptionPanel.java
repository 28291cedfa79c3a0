/*
 * Builds a vertical list of option rows for one question and binds each row either read-only with
 * result marks or as an interactive choice that restores exclusion marks from answer storage.
 * createPanel picks a concrete subclass from the option type. populate clears old rows, records
 * the question and sheet ids, creates one OptionItem per option text, lets the subclass configure
 * it, and binds it. Subclasses supply the label text, the item type and the selection logic, and
 * report user actions through the OptionPanelListener attached by bind. saveExcludes and
 * getAutoExcludes read the marks back by scanning child rows, using each row's tag as its option
 * position.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallenix.tutor.legacy.common.ubb.textsize.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.data.local.ExerciseLocalData;
import com.vallenix.tutor.legacy.question.logic.AnswerStorage;
import com.vallenix.tutor.legacy.question.ubb.UniUbbView;
import com.vallenix.tutor.legacy.question.util.AnswerChecks;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.zensazo.android.common.util.ArrayUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class OptionPanel extends FbLinearLayout
        implements UbbTextSizeable {

    /** 当前所有OptionItem的视图容器 */
    private List<OptionItem> optionItems;
    /**
     * Key into answer storage, set by populate and read by saveExcludes, so saving before a
     * populate uses zero ids.
     */
    private long exerciseId;
    private long sheetId;
    /**
     * Assigned only through OptionPanelListener.bind; populate may call it while restoring
     * exclusions, so bind must come before populate.
     */
    protected OptionPanelListener listener;
    /**
     * True only when populated without results; saveExcludes does nothing while this is false.
     */
    protected boolean editable;

    public OptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public OptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public OptionPanel(Context context) {
        super(context);
    }


    /**
     * 选项视图的工厂方法
     * 根据不同的选项类型构造不同的视图
     * @param context 视图的环境
     * @param optionType 选项的类型
     * @return 有相应类型的选项视图
     */
    public static OptionPanel createPanel(Context context, int optionType) {
        // 单选的视图
        if (AnswerChecks.isSingleChoice(optionType)) {
            return new SingleOptionPanel(context);
            // 多选及不定项的视图
        } else if (AnswerChecks.isMultiChoice(optionType)
                || optionType == 3) {
            return new MultiOptionPanel(context);
        } else if (optionType == 5) {
            return new TrueOrFalseOptionPanel(context);
        } else {
            // Any other type gives no panel, so callers must handle null.
            return null;
        }
    }


    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        // Vertical orientation stacks one option row per line in populate's order.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Reaches the rows through optionItems, which is created in populate, so this must run after
     * populate.
     */
    public void setScrollView(ScrollView scrollView) {
        for (OptionItem optionItem : optionItems) {
            optionItem.getContentView().setScrollView(scrollView);
        }
    }

    /**
     * 填充选项视图
     * @param options 每项的文本
     * @param answers 对应于选项位置的回答
     * @param withResult 是否带有结果，即用于显示选中，或用于交互选中的视图
     * @param correctAnswers 正确答案的选项位置
     * @param optionType 选项的类型
     */
    public final void populate(long questionId, long sheetId, String[] options, int[] answers,
                               boolean withResult, int[] correctAnswers,
                               boolean recoverExcludes, int optionType) {
        // Clearing first makes a repeated populate replace the rows instead of appending to them.
        removeAllViews();
        this.exerciseId = questionId;
        this.sheetId = sheetId;

        editable = !withResult;
        optionItems = new ArrayList<OptionItem>();
        // True only when the given answers match the correct answers element by element, e.g.
        // {0,2} and {0,2}; {2,0} against {0,2} gives false, because Arrays.equals compares in
        // order.
        boolean reviewCorrectAnswer = false;
        if (correctAnswers != null) {
            reviewCorrectAnswer = Arrays.equals(correctAnswers, answers);
        }

        // Both sets stay null in result mode, where they are never read.
        Set<Integer> excludeAnswers = null, autoExcludeAnswers = null;
        if (!withResult) {
            AnswerStorage.getInstance();
            // The loop below calls contains on this set with no null check, so in interactive mode
            // storage must return a set.
            excludeAnswers = AnswerStorage.getExcludedAnswers(questionId, sheetId);

            // Auto exclusions are stored per question as a map from sheet id to positions; only
            // this sheet's entry is used, and when there is none the listener is asked to save.
            if (recoverExcludes) {
                AnswerStorage.getInstance();
                Map<Long, Set<Integer>> autoExcludes =
                        AnswerStorage.getAutoExcludedAnswers(questionId, optionType);
                if (autoExcludes != null && autoExcludes.containsKey(sheetId)) {
                    autoExcludeAnswers = autoExcludes.get(sheetId);
                }
                if (autoExcludeAnswers == null) {
                    listener.onSaveRequested();
                }
            }
        }
        for (int i = 0; i < options.length; ++i) {
            String text = "";
            if (!ArrayUtils.isEmpty(options)) {
                text = options[i].trim();
            }

            // The subclass turns the trimmed text into the shown label, e.g. SingleOptionPanel
            // formats it with the position.
            String value = buildOptionText(i, text);

            OptionItem optionItem = new OptionItem(getContext());
            optionItems.add(optionItem);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            // configureItem runs before the row is added and sets its tag to the position;
            // getExcludes and getAutoExcludes cast that tag back to Integer.
            configureItem(optionItem, i, withResult);
            addView(optionItem, layoutParams);

            // A row is checked when its position appears anywhere in answers.
            boolean checked = ArrayUtils.contains(answers, i);
            if (withResult) {
                boolean correct = ArrayUtils.contains(correctAnswers, i);
                // When the answer was fully correct, rows are bound unchecked so only the
                // correctness marks show.
                if (reviewCorrectAnswer) {
                    optionItem.bindResult(getOptionType(), value, i, false, correct);
                } else {
                    optionItem.bindResult(getOptionType(), value, i, checked, correct);
                }
            } else {
                // Manual and automatic exclusion come from separate sources, so a row can carry
                // both marks.
                boolean excluded = excludeAnswers.contains(i);
                boolean autoExcluded = autoExcludeAnswers != null ?
                        autoExcludeAnswers.contains(i) : false;
                optionItem.bindInteractive(getOptionType(), value, i, checked, excluded, autoExcluded);
            }
        }
    }

    /**
     * Stores the option position as a boxed Integer tag; overrides must call super or the
     * exclusion scans lose the position.
     */
    protected void configureItem(OptionItem item, int index, boolean withResult) {
        int tag = index;
        item.setTag(tag);
    }

    /**
     * Loads this question's local data for the sheet, or starts a new record, replaces only its
     * excluded answers with the rows' current marks and saves it back.
     */
    protected final void saveExcludes() {
        if (editable) {
            AnswerStorage.getInstance();
            long exerciseId = this.exerciseId;
            long sheetId = this.sheetId;
            int[] excludes = getExcludes();
            ExerciseLocalData localData = AnswerStorage.getLocalStore().getLocalData(exerciseId, sheetId);
            ExerciseLocalData data = localData == null ? new ExerciseLocalData(exerciseId, sheetId) : localData;
            data.setExcludedAnswer(excludes);
            AnswerStorage.getLocalStore().saveLocalData(exerciseId, sheetId, data);
        }
    }

    /**
     * Collects the tags of excluded rows in child order and passes them through
     * AnswerTypes.normalize before returning.
     */
    private int[] getExcludes() {
        List<Integer> excludedList = new ArrayList<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            if (itemView instanceof OptionItem) {
                OptionItem optionItem = (OptionItem) itemView;
                if (optionItem.isExcluded()) {
                    excludedList.add((Integer) optionItem.getTag());
                }
            }
        }
        return AnswerTypes.normalize(CollectionUtils.toIntArray(excludedList));
    }

    /**
     * Gives a new set on each call; it is empty when no row is auto-excluded.
     */
    protected Set<Integer> getAutoExcludes() {
        Set<Integer> autoExcludes = new HashSet<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            if (itemView instanceof OptionItem) {
                OptionItem optionItem = (OptionItem) itemView;
                if (optionItem.isAutoExcluded()) {
                    autoExcludes.add((Integer) optionItem.getTag());
                }
            }
        }
        return autoExcludes;
    }

    /**
     * Builds the displayed label for option position i from its trimmed text.
     */
    protected abstract String buildOptionText(int i, String text);


    /**
     * Callbacks a panel uses to report selections and exclusion changes.
     */
    public abstract static class OptionPanelListener {
        /**
         * 将监听器绑定到选项视图
         */
        public final void bind(OptionPanel panel) {
            // A panel holds one listener at a time; binding another replaces it.
            panel.listener = this;
        }

        public abstract void onSaveRequested();
        /**
         * 用户选中某项时的响应
         */
        public abstract void onOptionChecked(int index);

        public abstract void onAutoExcludesChanged(Set<Integer> newAutoExcludes);

        public abstract void onExcludesChanged(int[] excludes);

        /**
         * 用户取消选中某项时的响应
         */
        public abstract void onOptionUnchecked(int index);
    }

    /**
     * 在子视图中对选项被选中进行响应
     */
    protected abstract int[] resolveSelection(OptionItem optionItem);

    protected abstract OptionItem.OptionType getOptionType();

    @Override
    public final void setTextSize(int level) {
        // Needs populate to have run first, because optionItems is null until then.
        for(OptionItem optionItem : optionItems) {
            optionItem.setTextSize(level);
        }
    }

    /**
     * Returns a new list, so callers can change it without touching the panel's rows.
     */
    public List<UniUbbView> getUbbViews() {
        List<UniUbbView> views = new LinkedList<UniUbbView>();
        for (OptionItem i : optionItems) {
            views.add(i.getContentView());
        }
        return views;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the panel never takes touch events from its rows, so each row
        // handles its own taps.
        return false;
    }
}
