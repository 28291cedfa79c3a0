/*
 * Single-line text that can expand to show all of its lines. It inflates a layout holding the
 * text, an expand button and an arrow. Collapsed means one ellipsized line with a down arrow;
 * expanded means unlimited lines with an up arrow. After every global layout it records the width
 * and measures the text as one line against it. The button shows only when the text overflows, and
 * only then does a click anywhere on this view toggle the state. Every state application notifies
 * the listener.
 */
package com.vallenix.tutor.infra.text;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.AppResources;
import com.bramenia.android.common.util.ResourceUtils;

public class ExpandableTextView extends FrameLayout {

    private TextView contentText;
    private View expandButton;
    private ImageView expandArrow;
    private boolean expanded;
    private ExpandableStateListener stateListener;
    /**
     * Stays -1 until the first layout, and updateExpandButton does nothing while it is not
     * positive.
     */
    private int lastWidth = -1;

    public ExpandableTextView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, AppResources.LayoutResources.tutor_view_expand_text_view, this);
        contentText = (TextView) findViewById(AppResources.IdResources.expandable_content);
        expandButton = findViewById(AppResources.IdResources.expand_button);
        expandArrow = (ImageView) findViewById(AppResources.IdResources.expand_button_arrow);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the tree, so a change in width or text re-decides
                // whether the button is needed.
                lastWidth = getWidth();
                updateExpandButton();
            }
        });
        // Applies the initial collapsed state. No listener can be set yet at this point.
        updateState();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner text view's enabled state changes; this container's own enabled flag is
        // left as it was.
        contentText.setEnabled(enabled);
    }

    private void updateState() {
        if (expanded) {
            contentText.setSingleLine(false);
            contentText.setMaxLines(Integer.MAX_VALUE);
            expandArrow.setImageDrawable(ResourceUtils.getDrawable(AppResources.DrawableResources.tutor_arrow_up));
        } else {
            contentText.setSingleLine(true);
            contentText.setMaxLines(1);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            expandArrow.setImageDrawable(ResourceUtils.getDrawable(AppResources.DrawableResources.tutor_arrow_down));
        }

        // Fires on every updateState call, including when the value did not change.
        if (stateListener != null) {
            stateListener.onExpandedChanged(expanded);
        }
    }

    public void setExpandableStateListener(ExpandableStateListener listener) {
        stateListener = listener;
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        // Before the first layout this returns early, and the layout listener re-runs the check
        // later.
        updateExpandButton();
    }

    private void updateExpandButton() {
        if (lastWidth <= 0) { return; }
        CharSequence text = contentText.getText();
        // Measures the whole text on one line with the text paint and compares it with the
        // container width, ignoring padding. A 500px text in a 400px view needs the button.
        boolean needExpanding = contentText.getPaint().measureText(text, 0, text.length()) > lastWidth;
        if (needExpanding) {
            boolean wasShown = expandButton.getVisibility() == VISIBLE;
            expandButton.setVisibility(VISIBLE);
            setOnClickListener(toggleListener);
            // Reapplies the current state, which notifies the listener, only when the button has
            // just become visible.
            if (!wasShown) {
                setExpanded(expanded);
            }
        } else {
            // When the text fits, the button and click toggle are removed, but the expanded flag
            // is kept.
            expandButton.setVisibility(GONE);
            setOnClickListener(null);
        }
    }

    private OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setExpanded(!expanded);
        }
    };

    public interface ExpandableStateListener {
        void onExpandedChanged(boolean expanded);
    }
}
