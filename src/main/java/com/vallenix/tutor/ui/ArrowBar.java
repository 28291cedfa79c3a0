/*
 * Builds a horizontal row with a content view followed by a right arrow. Each constructor adds the
 * arrow first and then reads the styled attributes. A custom layout resource wins; otherwise,
 * unless delay loading is set, the default title and subtitle layout is inflated. setCustomView
 * always inserts at index 0, so the content stays left of the arrow, and setTexts builds on it
 * with the default layout.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.R;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.common.helper.DensityUtil;
import com.vallenix.tutor.common.util.ResourceUtils;

/**
 * <ul>
 * <li>未设置{@code tutor_abCustomViewRes}且{@code tutor_abDelayLoad}为{@code false}时，
 * {@link ArrowBar}具备默认样式，带有文字和箭头。
 * 默认布局文件请参照：
 * {@code R.layout.tutor_view_arrow_bar_default}</li>
 *
 * <li>使用延迟加载，需将{@code tutor_abDelayLoad}设置为{@code true}，
 * 然后通过{@link #setCustomView(int)}，加载自定义布局。</li>
 *
 * <li>使用自定义布局，直接将{@code tutor_abCustomViewRes}设置为自定义的layout资源ID。</li>
 *
 * <li>箭头的显示不能够设置。</li>
 * </ul>
 *
 * @see R.layout#tutor_view_arrow_bar_default
 * @see R.styleable#tutor_ArrowBar
 */
@SuppressWarnings("unused")
public class ArrowBar extends LinearLayout {

    /**
     * The constructor's context, which setCustomView uses to inflate layouts.
     */
    private Context context;
    /**
     * Set only by setTexts; setText and setSubText write to the views it last found, even if
     * setCustomView has since replaced that layout, and the fields stay null if setTexts never
     * ran.
     */
    private TextView titleView;
    private TextView subtitleView;
    private View customView; // 自定义的view

    public ArrowBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ArrowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ArrowBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * 初始化参数
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        final int padding = DensityUtil.dp(15f);
        setPadding(padding, 0, padding, 0);
        setBackgroundResource(R.drawable.tutor_selector_setting_item);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.tutor_right_arrow);
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtil.dp(3f), 0, 0, 0);
        addView(arrow, lp);

        // Without attributes, as when built from code, only the arrow is added; content comes from
        // a later setTexts or setCustomView call.
        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.tutor_ArrowBar);
            try {
                int customViewRes = typedArray.getResourceId(R.styleable.tutor_ArrowBar_tutor_abCustomViewRes, 0);
                boolean delayLoad = typedArray.getBoolean(R.styleable.tutor_ArrowBar_tutor_abDelayLoad, false);

                if (customViewRes != 0) { // 不为空时优先考虑自定义布局
                    setCustomView(customViewRes);
                } else if (!delayLoad) { // 未设置自定义布局且不延迟加载时，设置默认值
                    String text = typedArray.getString(R.styleable.tutor_ArrowBar_tutor_abText);
                    String subText = typedArray.getString(R.styleable.tutor_ArrowBar_tutor_abSubText);
                    setTexts(text, subText);
                }
            } finally {
                // Recycling in finally releases the TypedArray even if inflating the content
                // throws.
                typedArray.recycle();
            }
        }
    }

    /**
     * 传入主题文字和辅助文字字符串
     * <p>主要用于代码中主动设置文字内容
     */
    public final void setTexts(String text, String subText) {
        // The default layout goes through setCustomView, which replaces any current content view.
        // It then gets a fixed height from tutor_arrowbar_default_height instead of WRAP_CONTENT.
        View defaultView = setCustomView(R.layout.tutor_view_arrow_bar_default);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0,
                ResourceUtils.getDimensionSize(R.dimen.tutor_arrowbar_default_height));
        lp.weight = 1;
        defaultView.setLayoutParams(lp);

        // 设置内容
        titleView = (TextView) defaultView.findViewById(R.id.tutor_title);
        // The default layout must contain TextViews with the ids tutor_title and tutor_subtitle;
        // otherwise the casts or the setText calls below fail.
        subtitleView = (TextView) defaultView.findViewById(R.id.tutor_subtitle);
        titleView.setText(text);
        subtitleView.setText(subText);
    }

    /**
     * 设置自定义的View（用于子类替换）
     */
    public final View setCustomView(int customViewRes) {
        // Only one content view exists at a time, so the previous one is removed before the new
        // one is inflated.
        if (customView != null) {
            removeView(customView);
        }

        // Inflating with a null root drops the layout's own root layout params. The width of 0
        // with weight 1 below therefore makes the content fill the space left beside the arrow.
        customView = inflate(context, customViewRes, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(customView, 0, lp);

        return customView;
    }

    public void setText(CharSequence s) {
        TextViewUtil.setText(titleView, s);
    }

    public void setSubText(CharSequence s) {
        TextViewUtil.setText(subtitleView, s);
    }
}
