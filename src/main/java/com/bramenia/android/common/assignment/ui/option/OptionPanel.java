/*
 * Base for vertical lists of OptionItem rows, one per option string. setOptions rebuilds all rows
 * and uses the disabled and cached index arrays to decide which rows show as checked, right or
 * wrong. Subclasses supply the label formatting, the option type and how a changed row becomes a
 * selection. setScrollView, getUbbViews and onTextSizeChanged walk the items list built by
 * setOptions, so setOptions has to run before them. getExcludes and getAutoExcludes read the
 * current child views instead. create picks the subclass from a numeric option type.
 */
package com.bramenia.android.common.assignment.ui.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bramenia.android.common.assignment.util.ChoiceUtils;
import com.bramenia.android.common.assignment.util.OptionUtils;
import com.bramenia.android.common.util.DimenUtils;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.view.UbbView;
import com.zensazo.android.common.util.ArrayUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class OptionPanel extends YtkLinearLayout implements UbbViewListener {
    protected List<OptionItem> items;
    protected boolean initialized;
    protected int itemCount;
    protected long selectionId;
    protected Base listener;

    public OptionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OptionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionPanel(Context context) {
        super(context);
    }

    public static OptionPanel create(Context context, int optionType) {
        // Types 1 and 4 give a single-choice panel, 2 and 3 a multi-choice panel, and any other
        // value gives null, which callers have to handle.
        return ((optionType == 1) || (optionType == 4)) ? new SingleOptionPanel(context)
                : ((optionType == 2) || (optionType == 3)) ? new MultiOptionPanel(context) : null;
    }

    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, DimenUtils.dp2px(8.0F));
    }

    public void setScrollView(ScrollView scrollView) {
        for (OptionItem item : items) {
            item.getContentView().setScrollView(scrollView);
        }
    }

    public final void setOptions(String[] options, int[] disabled, int[] cached) {
        // Clears the old rows and counters before building, so each call replaces the previous
        // options instead of adding to them.
        removeAllViews();
        selectionId = 0L;
        itemCount = 0;
        initialized = false;
        items = new ArrayList();

        // When cached and disabled hold exactly the same indexes in the same order, no row gets a
        // right or wrong mark; a null cached array never counts as a match.
        boolean allDisabled = cached != null ? Arrays.equals(cached, disabled) : false;

        // true when every option text is just its own label
        boolean allLabeled = true;
        // Stops at the first option whose trimmed text differs from OptionUtils.getOptionLabel for
        // its index; an empty options array leaves the flag true.
        for (int i = 0; i < options.length; i++) {
            String current = options[i].trim();
            if (!OptionUtils.getOptionLabel(i).equals(current)) {
                allLabeled = false;
                break;
            }
        }

        for (int j = 0; j < options.length; j++) {
            String content = formatOption(j, options[j].trim(), allLabeled);
            OptionItem item = new OptionItem(getContext());
            items.add(item);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // initItem stores the index as the row's tag before the row is added; getExcludes and
            // the multi-choice selection report that tag. Passing true makes the subclasses
            // disable the row.
            initItem(item, j, true);
            addView(item, layoutParams);
            // Example: disabled {1, 2} with cached {2} gives row 1 a wrong mark, row 2 a right
            // mark and the other rows no mark; with both arrays {2}, row 2 is only shown as
            // checked.
            boolean excluded = ArrayUtils.contains(disabled, j);
            boolean checked = ArrayUtils.contains(cached, j);
            if (allDisabled) {
                item.bind(getOptionType(), content, j, false, checked);
            } else {
                item.bind(getOptionType(), content, j, excluded, checked);
            }
        }
    }

    abstract protected String formatOption(int i, String paramString, boolean allLabeled);

    /**
     * The tag is the option index, and the selection and exclusion scans later read it back as an
     * Integer.
     */
    protected void initItem(OptionItem item, int index, boolean cached) {
        item.setTag(index);
    }

    protected int[] getExcludes() {
        List<Integer> result = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child instanceof OptionItem)) {
                OptionItem item = (OptionItem) child;
                if (item.isExcluded()) {
                    result.add((Integer) item.getTag());
                }
            }
        }
        return ChoiceUtils.toChoices(CollectionUtils.toArray(result));
    }

    protected Set<Integer> getAutoExcludes() {
        Set<Integer> result = new HashSet();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child instanceof OptionItem)) {
                OptionItem item = (OptionItem) child;
                if (item.isAutoExcluded()) {
                    result.add((Integer) item.getTag());
                }
            }
        }
        return result;
    }

    abstract protected int[] computeSelection(OptionItem paramOptionItem);

    abstract protected OptionItem.OptionType getOptionType();

    public List<UbbView> getUbbViews() {
        List<UbbView> ubbViews = new LinkedList();
        for (OptionItem item : items) {
            ubbViews.add(item.getContentView());
        }
        return ubbViews;
    }

    /**
     * Never intercepts, so touch events always go through to the option rows.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public final void onTextSizeChanged(int sizeLevel) {
        for (OptionItem item : items) {
            item.onTextSizeChanged(sizeLevel);
        }
    }

    public abstract static class Base {
    }
}
