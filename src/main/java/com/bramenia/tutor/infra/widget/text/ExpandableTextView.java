/*
 * Shows text on one ellipsized line, with a button that expands it to unlimited lines. After every
 * layout pass the container width is recorded, and the unwrapped text width is measured against
 * it. Only text that overflows shows the button and makes the whole container clickable, and each
 * click flips the state. Every state refresh also reports the current state to an optional
 * listener.
 */
package com.bramenia.tutor.infra.widget.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.widget.R;

public class ExpandableTextView extends FrameLayout {

    public interface ExpandableStateListener {
        void onExpandedChanged(boolean expanded);
    }

    private TextView contentView;
    private View expandButton;
    private ImageView expandArrow;
    private ExpandableStateListener stateListener;
    /**
     * Stays at -1 until the first global layout; until then updateExpandButton returns without
     * doing anything.
     */
    private int contentWidth = -1;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.tutor_view_expand_text_view, this);
        contentView = findViewById(R.id.expandable_content);
        expandButton = findViewById(R.id.expand_button);
        expandArrow = findViewById(R.id.expand_button_arrow);

        // The listener stays registered, so every layout pass measures again and picks up width
        // changes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentWidth = getWidth();
                updateExpandButton();
            }
        });

        // Applies the collapsed state before any text is set; no listener can be attached yet.
        refreshExpandState();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        refreshExpandState();
    }

    /**
     * Forwards only to the inner text view.
     */
    @Override
    public void setEnabled(boolean enabled) {
        contentView.setEnabled(enabled);
    }

    /**
     * Notifies the listener even when the state did not change, for example when
     * updateExpandButton reapplies it.
     */
    private void refreshExpandState() {
        if (expanded) {
            contentView.setSingleLine(false);
            contentView.setMaxLines(Integer.MAX_VALUE);
            expandArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.tutor_arrow_up));
        } else {
            contentView.setSingleLine(true);
            contentView.setMaxLines(1);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            expandArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.tutor_arrow_down));
        }
        if (stateListener != null) {
            stateListener.onExpandedChanged(expanded);
        }
    }

    public void setExpandableStateListener(ExpandableStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Before the first layout the button update does nothing; the global layout callback runs it
     * later.
     */
    public void setText(CharSequence text) {
        contentView.setText(text);
        updateExpandButton();
    }

    private void updateExpandButton() {
        if (contentWidth <= 0) {
            return;
        }
        CharSequence text = contentView.getText();
        if (isOverflowing(text)) {
            // When the button turns visible, setExpanded reapplies the current state, which also
            // notifies the listener.
            boolean wasShown = expandButton.getVisibility() == View.VISIBLE;
            expandButton.setVisibility(View.VISIBLE);
            setOnClickListener(clickListener);
            if (!wasShown) {
                setExpanded(expanded);
            }
        } else {
            expandButton.setVisibility(View.GONE);
            setOnClickListener(null);
        }
    }

    /**
     * Measures the whole text as one line at the paint's size against the full container width.
     * For example, text 320px wide in a 300px container counts as overflowing.
     */
    private boolean isOverflowing(CharSequence text) {
        return contentView.getPaint().measureText(text, 0, text.length()) > contentWidth;
    }

    /**
     * This listener is set on the container only while the text overflows.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setExpanded(!expanded);
        }
    };
}
