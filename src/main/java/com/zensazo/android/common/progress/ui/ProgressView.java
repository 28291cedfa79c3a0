/*
 * A boxed progress view that inflates its layout into itself and finds the message text and the
 * container. It then gives the container a background and a minimum size of 120 by 80 dp,
 * converted to pixels. Callers must let inflateAttrs run before setMessage, because both fields
 * are assigned only there.
 */
package com.zensazo.android.common.progress.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.layout.YtkRelativeLayout;
import com.zensazo.android.common.progress.ProgressResources;
import com.zensazo.android.common.util.StringUtils;

public class ProgressView extends YtkRelativeLayout {

    private TextView messageText;
    private ViewGroup container;
    /**
     * Static, so the dp-to-pixel conversion runs once, when the class is initialized, and every
     * instance shares the result.
     */
    private static final int minWidth = DisplayUtils.dpToPx(120f);
    private static final int minHeight = DisplayUtils.dpToPx(80f);

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context) {
        super(context);
    }

    @Override
    public final void inflateAttrs(LayoutInflater inflater, AttributeSet attrs) {
        super.inflateAttrs(inflater, attrs);
        // Inflating with this view as the parent attaches the layout's views as children, so the
        // two findViewById lookups below can resolve them.
        inflater.inflate(ProgressResources.layout.ytkprogress_view, this);
        messageText = (TextView) findViewById(ProgressResources.id.ytkprogress_message_text);
        container = (ViewGroup) findViewById(ProgressResources.id.ytkprogress_container);
        container.setBackgroundResource(ProgressResources.drawable.ytkprogress_shape_view_bg);
        container.setMinimumWidth(minWidth);
        container.setMinimumHeight(minHeight);
    }

    public void setMessage(String message) {
        // An empty message hides the text view entirely, and GONE frees its space. Any other text
        // makes the view visible again before setting it.
        if (StringUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        }
        else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }
    }

    /**
     * Unlike the string overload, this never changes visibility, so text hidden by an earlier
     * empty message stays hidden.
     */
    public void setMessage(int resId) {
        messageText.setText(resId);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
    }

}
