/*
 * Shows a label above UBB content that starts folded and is opened and closed by a pair of
 * buttons. While folded, the content is gone and touch on it is forbidden. Expanding shows it,
 * renders it and allows touch, and folding reverses that. Theme and text size changes pass through
 * to the content view.
 */
package com.vallenix.tutor.legacy.question.ubb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ubb.setting.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ui.layout.FbFrameLayout;
import com.bramenia.android.tutor.legacy.R;

public class ExpandableUbbView extends FbFrameLayout implements UbbTextSizeable {
    public static abstract class ExpandState {
    }


    private ExpandState stateListener;

    private TextView label;
    private UniUbbView ubbContent;
    private TextView expandButton;
    private TextView foldButton;

    public ExpandableUbbView(Context context) {
        super(context);
    }

    public ExpandableUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandableUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_expandable_ubb, this);

        label = (TextView) findViewById(R.id.tutor_label);
        ubbContent = (UniUbbView) findViewById(R.id.tutor_ubb_content);
        expandButton = (TextView) findViewById(R.id.tutor_btn_expand);
        foldButton = (TextView) findViewById(R.id.tutor_btn_fold);

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ubbContent.setVisibility(View.VISIBLE);
                // The content is rendered when it is shown, so content set while folded is laid
                // out only on expand or on a theme change.
                ubbContent.render();
                ubbContent.setForbidTouch(false);
                expandButton.setVisibility(View.GONE);
                foldButton.setVisibility(View.VISIBLE);
            }
        });
        // Sets the folded start state: the content and the fold button are hidden, so the expand
        // button is the way in.
        ubbContent.setVisibility(View.GONE);
        foldButton.setVisibility(View.GONE);
        foldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ubbContent.setVisibility(View.GONE);
                ubbContent.setForbidTouch(true);
                expandButton.setVisibility(View.VISIBLE);
                foldButton.setVisibility(View.GONE);
            }
        });
    }

    public void setScrollView(ScrollView scrollParent) {
        // Passing true forbids touch on the content to match the folded start; each call sets that
        // flag again, even while the content is expanded.
        ubbContent.setScrollView(scrollParent, true);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Re-renders the content even while it is folded, so its themed colors are current when it
        // is next shown.
        ubbContent.render();
    }

    @Override
    public final void applyTextSize(int textSizeId) {
        ubbContent.applyTextSize(textSizeId);
    }
}
