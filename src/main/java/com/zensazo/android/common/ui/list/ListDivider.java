/*
 * Draws a list divider as a single child View inside a linear layout. Inflation reads the color,
 * optional drawable, background color and left and right margins from XML attributes, and it also
 * creates the child view. The theme callback then applies those resources to the child and to the
 * wrapper, so it depends on inflation having set up the child first.
 */
package com.zensazo.android.common.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ui.UiResources;

public class ListDivider extends YtkLinearLayout {

    // predefined constants

    // 默认颜色
    public static final int DEFAULT_COLOR = UiResources.color.ytkui_bg_divider;

    // widget components

    // 内部用于分割线的View
    private View divider;

    // instance members

    // 分割线颜色
    private int colorResId;

    // 支持自定义背景
    private int backgroundColorResId;
    private int drawableResId;

    // 左右距离边框的边距
    private int marginLeft;
    private int marginRight;

    // constructors

    public ListDivider(Context context) {
        super(context);
    }

    public ListDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListDivider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // lifecycle & callbacks

    @Override
    protected final void onInflate(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.onInflate(context, inflater, attrs);

        // load styles and attributes
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                UiResources.styleable.YtkUiListDivider, 0, 0);
        // A result of zero from these lookups means the attribute was not set. The theme callback
        // checks the drawable for exactly this value.
        colorResId = attributes.getResourceId(
                UiResources.styleable.YtkUiListDivider_ytkuiListDividerColor, DEFAULT_COLOR);
        drawableResId = attributes.getResourceId(
                UiResources.styleable.YtkUiListDivider_ytkuiListDividerDrawable, 0);
        backgroundColorResId = attributes.getResourceId(
                UiResources.styleable.YtkUiListDivider_ytkuiListDividerBackgroundColor, 0);
        marginLeft = attributes.getDimensionPixelSize(
                UiResources.styleable.YtkUiListDivider_ytkuiListDivderMarginLeft, 0);
        marginRight = attributes.getDimensionPixelSize(
                UiResources.styleable.YtkUiListDivider_ytkuiListDividerMarginRight, 0);
        // The styled attributes are released only after every value has been copied into a field.
        attributes.recycle();

        // inflate divider view
        divider = new View(context);
        // The child fills the divider, so the divider's own layout params decide the line's size.
        addView(divider, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // overwrite margins
        ViewGroup.MarginLayoutParams dividerParams = (ViewGroup.MarginLayoutParams) divider
                .getLayoutParams();
        dividerParams.leftMargin = marginLeft;
        dividerParams.rightMargin = marginRight;
    }

    @Override
    public final void onThemeChanged() {
        // set background
        getThemePlugin().setBackgroundRes(divider, colorResId);
        // When a drawable is given, it replaces the color background set just above. It is
        // resolved for the current theme.
        if (drawableResId != 0) {
            ThemePlugin themePlugin = getThemePlugin();
            divider.setBackgroundResource(ThemeUtils.getThemedResId(divider.getContext(),
                    themePlugin.theme, drawableResId));
        }

        // set self background if specified
        getThemePlugin().setBackgroundRes(this, backgroundColorResId);
    }
}
