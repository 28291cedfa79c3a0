/*
 * Displays one labelled item of the scroll indicator on a white background, with an icon that is
 * visible only while the item is selected. It holds the ScrollSign whose text is shown and whose
 * range ScrollIndicator reads to decide selection.
 */
package com.vallenix.tutor.infra.widget.scroll;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.AppResources;
import com.bramenia.android.common.util.ResourceUtils;

public class ScrollSignView extends RelativeLayout {
    private View iconView;
    private TextView nameView;

    public ScrollSignView(Context context) {
        this(context, null);
    }

    public ScrollSignView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollSignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ResourceUtils.getColor(AppResources.ColorResources.tutor_color_std_white));
        // The layout is inflated into this view, so the icon and name lookups below must come
        // after it.
        inflate(getContext(), AppResources.LayoutResources.tutor_scroll_sign, this);
        iconView = findViewById(AppResources.IdResources.sign_icon);
        nameView = (TextView) findViewById(AppResources.IdResources.sign_name);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // GONE rather than INVISIBLE, so an unselected item gives up the icon's space.
        iconView.setVisibility(selected ? VISIBLE : GONE);
    }

    /**
     * Package-private so ScrollIndicator can read the range directly; null until setScrollSign is
     * called.
     */
    ScrollSign sign;
    public void setScrollSign(@NonNull ScrollSign sign) {
        this.sign = sign;
        nameView.setText(sign.text);
    }

    /**
     * Label text plus a half-open range in the same units that ScrollIndicator.selectPosition
     * receives.
     */
    public static class ScrollSign {
        private String text;
        // 选中区间的开始位置（含）
        public int start;
        // 选中区间的结束位置（不含）
        int end;

        public ScrollSign(String text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }
}
