/*
 * Base for a bar with up to three slots (left, right and title) whose child views come from a
 * layout each subclass supplies. parseAttributes resolves each slot's view id and visibility from
 * XML attributes, falling back to getLeftId, getRightId and getTitleId. initAttrs inflates the
 * layout, and bindViews then finds each slot view, pins it in place with RelativeLayout rules and
 * applies its visibility. onFinishInflate binds again before calling the initViews hook.
 * applyTheme colours the bar background and, when the title is a TextView, its text.
 */
package com.vallenix.tutor.legacy.common.ui.navibar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.layout.FbRelativeLayout;
import com.bramenia.android.legacy.common.R;

public abstract class NavigationBar extends FbRelativeLayout {

    //------------------------------------------------------------------
    // 元素resource ID
    //------------------------------------------------------------------
    private int leftResId;
    private int rightResId;
    /**
     * Left as zero when no id can be resolved, and then no title view is bound.
     */
    protected int titleResId;

    //------------------------------------------------------------------
    // 元素是否可见
    //------------------------------------------------------------------
    protected boolean leftVisible;
    protected boolean rightVisible;
    protected boolean titleVisible;

    /**
     * Each slot view is bound at most once and stays null when its id is 0 or no view with that id
     * exists under this bar.
     */
    protected View leftView;
    protected View rightView;
    protected View titleView;

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 子类务必实现该布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 默认返回0，子类可override该方法提供ID。
     */
    protected int getLeftId() {
        // Zero means "no slot". parseAttributes asks these methods only when the matching XML
        // attribute is missing or resolves to 0.
        return 0;
    }

    protected int getRightId() {
        return 0;
    }

    protected int getTitleId() {
        return 0;
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        // Attaches the subclass layout into this bar with attachToRoot set to true, so the slot
        // views become descendants that findViewById can reach. bindViews has to run after this
        // inflate.
        inflater.inflate(getLayoutId(), this, true);
        bindViews();
    }

    @Override
    protected void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        // Ids are read with the current field as the default, so on a first parse a missing
        // attribute leaves 0 and the subclass fallback below takes over.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.tutor_legacy_NavigationBar, 0, 0);
        // id
        leftResId = ta.getResourceId(R.styleable.tutor_legacy_NavigationBar_tutor_naviLeft, leftResId);
        rightResId = ta.getResourceId(R.styleable.tutor_legacy_NavigationBar_tutor_naviRight, rightResId);
        titleResId = ta.getResourceId(R.styleable.tutor_legacy_NavigationBar_tutor_naviTitle, titleResId);
        // visible
        leftVisible = ta.getBoolean(R.styleable.tutor_legacy_NavigationBar_tutor_leftVisible, true);
        // Slots are visible by default; only an explicit false attribute hides one.
        rightVisible = ta.getBoolean(R.styleable.tutor_legacy_NavigationBar_tutor_rightVisible, true);
        titleVisible = ta.getBoolean(R.styleable.tutor_legacy_NavigationBar_tutor_titleVisible, true);

        // Recycled before the fallbacks, because they no longer read the typed array.
        ta.recycle();

        // The XML attribute wins and the subclass id is used only as a fallback. For example, with
        // no naviLeft attribute and getLeftId() returning a view id, that id becomes the left
        // slot; if both are 0, bindViews skips the slot.
        if (leftResId == 0) {
            leftResId = getLeftId();
        }
        if (rightResId == 0) {
            rightResId = getRightId();
        }
        if (titleResId == 0) {
            titleResId = getTitleId();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Second bind pass. The null checks in bindViews keep slots bound in initAttrs as they
        // are, so only slots still unbound are looked up here. initViews runs afterwards, so
        // subclasses see the final leftView, rightView and titleView, any of which may still be
        // null.
        bindViews();
        initViews();
    }

    /**
     * init views here
     */
    protected void initViews() {

    }

    /**
     * Binds a slot only when its id is non-zero, a view with that id is found and the slot is
     * still unbound, so repeated calls never reapply rules to a bound view.
     */
    private void bindViews() {
        if (leftResId != 0 && (findViewById(leftResId) != null) && (leftView == null)) {
            leftView = findViewById(leftResId);
            // The cast requires the slot view's params to be this layout's LayoutParams. The rules
            // pin the view to the left edge and centre it vertically.
            LayoutParams layoutParams = (LayoutParams) leftView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            leftView.setLayoutParams(layoutParams);
            // GONE rather than INVISIBLE, so a hidden slot takes no space in the bar.
            leftView.setVisibility(leftVisible ? VISIBLE : GONE);
        }
        if (rightResId != 0 && (findViewById(rightResId) != null) && (rightView == null)) {
            rightView = findViewById(rightResId);
            LayoutParams layoutParams = (LayoutParams) rightView.getLayoutParams();
            layoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
            rightView.setLayoutParams(layoutParams);
            rightView.setVisibility(rightVisible ? VISIBLE : GONE);
        }
        if ((titleResId != 0) && (findViewById(titleResId)) != null && (titleView == null)) {
            titleView = findViewById(titleResId);
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            // The title gets only a horizontal centring rule; unlike the side slots, it has no
            // vertical rule.
            layoutParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
            titleView.setLayoutParams(layoutParams);
            titleView.setVisibility(titleVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        getThemePlugin().setAltBackground(this, R.color.tutor_legacy_bg_bar);
        // The background is themed in every case, but the text colour is set only when the title
        // is a TextView; the instanceof test also covers a null title. A title bound after this
        // call is not coloured by it.
        if (titleView != null && titleView instanceof TextView) {
            getThemePlugin().setTextColor((TextView) titleView, R.color.tutor_legacy_text_bar);
        }
    }
}
