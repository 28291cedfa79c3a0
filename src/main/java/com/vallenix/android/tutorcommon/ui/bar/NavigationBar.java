/*
 * Base for a bar that places up to three child views (left, title, right) inside a relative
 * layout, each found by resource id. Ids come first from XML attributes and otherwise from the
 * subclass getters, which default to 0, meaning no view. init inflates the subclass layout into
 * the bar and then looks the views up; onFinishInflate looks them up again for children declared
 * in XML and then calls the afterInflate hook. Each view found is pinned left, right or centred
 * and shown or hidden by the visibility attributes, and applyTheme colours the background and a
 * text title.
 */
package com.vallenix.android.tutorcommon.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.ui.container.FbRelativeLayout;

/**
 * the base navigation bar inits the views. <br/>
 * three cases of customizing: <br/>
 * 1. create and inflate the layout with layoutId and ids in your xml. <br/>
 * 2. child: implement the getXXId() methods and implement your leftView, titleView, and rightView.<br/>
 * 3. child xml layout: access the views by find view with id.<br/>
 */
public abstract class NavigationBar extends FbRelativeLayout {
    public View leftView;
    public View titleView;
    public View rightView;
    /**
     * Resource id used to find the title view; 0 means none.
     */
    protected int titleId;
    /**
     * Visibility flags default to true; subclasses may change them in initAttrs, and initViews
     * reads them when it finds a view.
     */
    protected boolean leftVisible;
    protected boolean titleVisible;
    protected boolean rightVisible;

    private int leftId;
    private int rightId;

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Attaches the subclass layout as children of this bar before lookup, so findViewById can
        // reach them.
        inflater.inflate(layoutId(), this, true);
        initViews();
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        // For the ids, the fallback is the current field value, which starts at 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_NavigationBar, 0, 0);
        leftId = array.getResourceId(R.styleable.tutor_NavigationBar_tutor_naviLeft, leftId);
        rightId = array.getResourceId(R.styleable.tutor_NavigationBar_tutor_naviRight, rightId);
        titleId = array.getResourceId(R.styleable.tutor_NavigationBar_tutor_naviTitle, titleId);
        leftVisible = array.getBoolean(R.styleable.tutor_NavigationBar_tutor_leftVisible, true);
        rightVisible = array.getBoolean(R.styleable.tutor_NavigationBar_tutor_rightVisible, true);
        titleVisible = array.getBoolean(R.styleable.tutor_NavigationBar_tutor_titleVisible, true);
        // recycle returns the TypedArray to the shared pool; it must not be read after this.
        array.recycle();

        // An id from XML takes priority; the subclass getter is asked only when the attribute gave
        // 0.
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up again for views declared as XML children; afterInflate runs after it so
        // subclasses can use the views found.
        initViews();
        afterInflate();
    }

    private void initViews() {
        // The null check on leftView makes repeated calls from init and onFinishInflate keep the
        // first view found instead of reapplying rules.
        if (leftId != 0 && findViewById(leftId) != null && leftView == null) {
            leftView = findViewById(leftId);
            LayoutParams lp = (LayoutParams) leftView.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which turns the rule on; the cast requires the child's
            // params to be this layout's LayoutParams.
            lp.addRule(ALIGN_PARENT_LEFT, -1);
            lp.addRule(CENTER_VERTICAL, -1);
            leftView.setLayoutParams(lp);
            leftView.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        }

        if (rightId != 0 && findViewById(rightId) != null && rightView == null) {
            rightView = findViewById(rightId);
            LayoutParams lp = (LayoutParams) rightView.getLayoutParams();
            lp.addRule(ALIGN_PARENT_RIGHT, -1);
            lp.addRule(CENTER_VERTICAL, -1);
            rightView.setLayoutParams(lp);
            rightView.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
        }

        // The title is only centred horizontally; its vertical placement comes from the layout.
        if (titleId != 0 && findViewById(titleId) != null && titleView == null) {
            titleView = findViewById(titleId);
            LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
            lp.addRule(CENTER_HORIZONTAL, -1);
            titleView.setLayoutParams(lp);
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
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

    protected abstract int layoutId();

    /**
     * @return the id of left view, 0 if none
     */
    protected int getLeftId() {
        // Returning 0 gives no fallback, so the view is found only if an XML attribute names it.
        return 0;
    }

    /**
     * @return the id of right view, 0 if none
     */
    protected int getRightId() {
        return 0;
    }

    /**
     * @return the id of title view, 0 if none
     */
    protected int getTitleId() {
        return 0;
    }
    
    public void applyTheme() {
		super.applyTheme();
		// Sets the bar background from the bar colour resource through the theme plugin.
		getThemePlugin().applyBackgroundColor(this, R.color.tutor_bg_bar);
		
		// Only a TextView title gets the text colour; any other title view is left unchanged.
		if (titleView != null && titleView instanceof TextView) {
			getThemePlugin().applyTextColor(((TextView) titleView), R.color.tutor_text_bar);
		}
	}
    
    /**
     * Hook called at the end of onFinishInflate, after the views are looked up; empty by default.
     */
    protected void afterInflate() {
    	
    }
}
