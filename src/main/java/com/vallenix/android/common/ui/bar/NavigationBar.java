/*
 * Lays out a bar with left, right and title views inside a relative layout. initAttrs reads the
 * three view ids and their visibility flags from XML; when an id is missing it falls back to the
 * getLeftId, getRightId and getTitleId hooks, which subclasses override. Both init, after
 * inflating layoutId(), and onFinishInflate run initViews. initViews finds each view, pins it to
 * its edge or centre, and applies its visibility, so the ids have to be resolved before it runs.
 * Views are cached on their first lookup, and afterInflate is the hook that runs after them.
 */
package com.vallenix.android.common.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.common.R;
import com.vallenix.android.common.ui.container.FbRelativeLayout;

public abstract class NavigationBar extends FbRelativeLayout {
    /**
     * Resolved ids of the three slot views; 0 means no view is looked up for that slot.
     */
    protected int titleId;
    private int leftId, rightId;
    /**
     * Cached on the first successful lookup and exposed through the accessor methods below.
     */
    public View leftView, rightView, titleView;
    protected boolean leftVisible, rightVisible, titleVisible;

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context) {
        super(context);
    }

    /**
     * Inflates the subclass layout directly into this bar (attachToRoot true) before looking up
     * the slots.
     */
    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);

        inflater.inflate(layoutId(), this, true);

        initViews();
    }
    
    @Override
    public void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        
        // Each visibility flag defaults to visible, and each id keeps its current value when the
        // attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationBar, 0, 0);
        // attribute indices: left id, right id, title id, left/right/title visibility
        leftId = a.getResourceId(0, leftId);
        rightId = a.getResourceId(1, rightId);
        titleId = a.getResourceId(2, titleId);
        leftVisible = a.getBoolean(3, true);
        rightVisible = a.getBoolean(4, true);
        titleVisible = a.getBoolean(5, true);
        a.recycle();
        
        // An id of 0 means XML gave none, so the subclass hook supplies the default.
        if (leftId == 0) {
            leftId = getLeftId();
        }
        if (rightId == 0) {
            rightId = getRightId();
        }
        if (titleId == 0) {
            titleId = getTitleId();
        }
    }

    public abstract int layoutId();

    /**
     * Runs the lookup again for children declared in XML; views already cached keep their earlier
     * rules and visibility.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        afterInflate();
    }

    /**
     * Each slot needs a non-zero id and a descendant with that id. Left and right are pinned to
     * the parent edges and centred vertically, while the title is centred horizontally. A false
     * flag makes a slot GONE. The layout params are cast, so each slot view needs
     * RelativeLayout.LayoutParams.
     */
    private void initViews() {
        RelativeLayout.LayoutParams lp;
        if (leftId != 0) {
            if (findViewById(leftId) != null) {
                if (leftView == null) {
                    leftView = findViewById(leftId);
                    lp = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    leftView.setLayoutParams(lp);
                    
                    leftView.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
                }
            }
        }
        if (rightId != 0) {
            if (findViewById(rightId) != null) {
                if (rightView == null) {
                    rightView = findViewById(rightId);
                    lp = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    rightView.setLayoutParams(lp);

                    rightView.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
                }
            }
        }
        if (titleId != 0) {
            if (findViewById(titleId) != null) {
                if (titleView == null) {
                    titleView = findViewById(titleId);
                    lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    titleView.setLayoutParams(lp);

                    titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public void afterInflate() {
        // only call once
    }

    public View leftView() {
        return leftView;
    }

    public View rightView() {
        return rightView;
    }

    public View titleView() {
        return titleView;
    }

    /**
     * Returning 0 means the slot has no default id; TitleBar overrides these hooks.
     */
    public int getLeftId() {
        return 0;
    }

    public int getRightId() {
        return 0;
    }

    public int getTitleId() {
        return 0;
    }
    
    /**
     * Text colour is applied only when the title view is a TextView.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(this, R.color.bg_bar);
        if (titleView != null && titleView instanceof TextView) {
            getThemePlugin().applyTextColor((TextView) titleView, R.color.text_bar);
        }
    }
}
