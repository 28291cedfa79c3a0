/*
 * Hosts the solution sections inside an inflated container and passes calls on to them.
 * setScrollView reaches only the UBB section children, while onTextSizeChanged reaches every
 * direct child that implements UbbViewListener, which covers both the text and the UBB section
 * views. addUbbView builds a separate list of UBB views, which getUbbViews returns as held.
 */
package com.bramenia.android.common.assignment.ui.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.view.UbbView;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 解答
 */
public class SolutionView extends YtkLinearLayout implements UbbViewListener {

    @ViewId(resName = "container_content")
    public ViewGroup contentContainer;

    private List<UbbView> ubbViews;
    public SolutionViewDelegate delegate;

    public SolutionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionView(Context context) {
        super(context);
    }


    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_solution, this);
        ViewInjector.inject(this, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setScrollView(ScrollView scrollView) {
        // Only direct children of the container are checked; sections nested inside other groups
        // are not reached.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            View v = contentContainer.getChildAt(i);
            if (v instanceof SolutionSectionUbbView) {
                ((SolutionSectionUbbView) v).setScrollView(scrollView);
            }
        }
    }

    public final void addUbbView(UbbView ubbview) {
        if (ubbview != null) {
            // The list is created on the first add and also replaced whenever it is empty, so
            // getUbbViews returns null until a non-null view has been added.
            if (CollectionUtils.isEmpty(ubbViews)) {
                ubbViews = new LinkedList<UbbView>();
            }
            ubbViews.add(ubbview);
        }
    }

    public List<UbbView> getUbbViews() {
        return ubbViews;
    }

    public void setDelegate(SolutionViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTextSizeChanged(int currentDisplayLevel) {
        // This is the same scan as setScrollView but matched by interface, so any child
        // implementing UbbViewListener gets the new level, whatever its class.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            View v = contentContainer.getChildAt(i);
            if (v instanceof UbbViewListener) {
                ((UbbViewListener) v).onTextSizeChanged(currentDisplayLevel);
            }
        }
    }

    public static interface SolutionViewDelegate {
        boolean canSubmit();
    }
}
