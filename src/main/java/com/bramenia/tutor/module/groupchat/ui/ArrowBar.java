/*
 * A horizontal row with a right-pointing arrow at its end and one content view before it. The
 * content is inserted at index 0 with width 0 and weight 1, so it fills the space left of the
 * arrow. XML attributes pick the content: a custom layout resource, the default title and subtitle
 * layout, or nothing when delayed loading is requested. setText and setSubText only work once
 * setTitles has created the title views.
 */
package com.bramenia.tutor.module.groupchat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.common.helper.TextViewHelper;
import com.bramenia.android.common.util.DisplayUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.module.groupchat.R;

/**
 * 带向右箭头的条目栏
 */
public class ArrowBar extends LinearLayout
{
    /**
     * Kept from init so that inflateCustomView can inflate later.
     */
    private Context context;
    private TextView title;
    private TextView subtitle;
    private View customView;

    /**
     * Runs init without attributes, so only the arrow, padding and background are set up.
     */
    public ArrowBar(Context context)
    {
        super(context);
        init(context, null);
    }

    public ArrowBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public ArrowBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only horizontal padding is set; the row's height comes from its content.
        setPadding(DisplayUtils.dp2px(15F), 0, DisplayUtils.dp2px(15F), 0);
        setBackgroundResource(R.drawable.tutor_selector_setting_item);

        // 添加向右的箭头
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.tutor_right_arrow);
        LayoutParams lpArrow = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpArrow.setMargins(DisplayUtils.dp2px(3F), 0, 0, 0);
        // The arrow is added before any content exists, and content is always inserted at index 0,
        // so the arrow stays the last child.
        addView(arrow, lpArrow);

        // 设置特定属性
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.tutor_ArrowBar);
            try
            {
                // A value of 0 means the attribute is absent; a custom layout takes priority, and
                // abText and abSubText are then ignored.
                int customView = a.getResourceId(R.styleable.tutor_ArrowBar_tutor_abCustomViewRes, 0);
                boolean delayLoad = a.getBoolean(R.styleable.tutor_ArrowBar_tutor_abDelayLoad, false);
                if (customView != 0)
                {
                    inflateCustomView(customView);
                }
                else
                {
                    // With delayLoad true and no custom layout, the bar shows only the arrow until
                    // the caller calls setTitles or inflateCustomView.
                    if (!delayLoad)
                    {
                        setTitles(a.getString(R.styleable.tutor_ArrowBar_tutor_abText),
                                a.getString(R.styleable.tutor_ArrowBar_tutor_abSubText));
                    }
                }
            }
            finally
            {
                // Recycling in finally releases the TypedArray even when inflation throws.
                a.recycle();
            }
        }
    }

    public final void setTitles(String title, String subTitle)
    {
        // Replaces any current content with the default layout, then overrides its wrap_content
        // height with tutor_arrowbar_default_height.
        View content = inflateCustomView(R.layout.tutor_view_arrow_bar_default);
        LayoutParams lpText = new LayoutParams(0, ResourceUtils.getDimensionPixelSize(R.dimen.tutor_arrowbar_default_height));
        lpText.weight = 1;
        content.setLayoutParams(lpText);
        // title and subtitle are assigned only here, so setText and setSubText depend on a prior
        // call to setTitles.
        this.title = (TextView) content.findViewById(R.id.tutor_title);
        this.subtitle = (TextView) content.findViewById(R.id.tutor_subtitle);
        this.title.setText(title);
        this.subtitle.setText(subTitle);
    }

    public final View inflateCustomView(int res)
    {
        // Removing the previous view keeps at most one content view in front of the arrow.
        if (customView != null)
        {
            removeView(customView);
        }
        // The layout is inflated with a null root, so the root's layout_* attributes are dropped;
        // the params set below take their place. It uses the context stored by init.
        customView = inflate(context, res, null);
        LayoutParams lpText = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lpText.weight = 1;
        addView(customView, 0, lpText);
        return customView;
    }

    public void setText(CharSequence text)
    {
        TextViewHelper.setText(title, text);
    }

    public void setSubText(CharSequence text)
    {
        TextViewHelper.setText(subtitle, text);
    }
}
