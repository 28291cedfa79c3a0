/*
 * Fill-in-the-blank panel: a label plus a list of BlankFillingBlank fields. init inflates the
 * layout, pads all sides by LayoutDimens.padding, injects labelView and applies the global font
 * size, which reaches the label and every blank. getBlanks compares each field's current text with
 * originalBlanks by index. It returns the array only when something changed.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.font.FontPlugin;
import com.vallenix.android.common.ui.ITextResizable;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.util.UIUtils;
import com.zensazo.tutor.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutDimens;

public class BlankFillingPanel extends FbLinearLayout implements ITextResizable {

    @ViewId(R.id.view_label)
    private TextView labelView;

    private List<BlankFillingBlank> blankViews;
    private String[] originalBlanks;

    public BlankFillingPanel(Context context) {
        super(context);
        // adjustFontSize tolerates blankViews still being null.
        blankViews = new ArrayList<BlankFillingBlank>();
    }

    public BlankFillingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        blankViews = new ArrayList<BlankFillingBlank>();
    }

    public BlankFillingPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        blankViews = new ArrayList<BlankFillingBlank>();
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.view_blank_filling_panel, this, true);
        setOrientation(VERTICAL);

        int padding = LayoutDimens.padding;
        setPadding(padding, padding, padding, padding);

        Injector.inject(this, this);
        adjustFontSize(FontPlugin.getInstance().getSize());
    }

    public String[] getBlanks() {
        String[] blanks = new String[blankViews.size()];
        // Any index whose text differs from the original flips this to false.
        boolean nochange = true;
        for (int i = 0; i < blanks.length; i++) {
            blanks[i] = blankViews.get(i).getBlank();
            // originalBlanks must be non-null and at least as long as blankViews. With originals
            // {"a","b"}, entries {"a","c"} return the array, while {"a","b"} returns null. An
            // empty list returns null without reading originalBlanks.
            if (!blanks[i].equals(originalBlanks[i])) {
                nochange = false;
            }
        }
        return nochange ? null : blanks;
    }

    public int getBlankHeight() {
        // Valid only after measurement; it subtracts a single padding, not top plus bottom.
        return getMeasuredHeight() - LayoutDimens.padding;
    }

    @Override
    public void adjustFontSize(int fontSizeLevel) {
        UIUtils.setTextSizeBySp(labelView, fontSizeLevel);
        // Blanks inherit the same level as the label.
        if (blankViews != null) {
            for (BlankFillingBlank blankView : blankViews) {
                blankView.adjustFontSize(fontSizeLevel);
            }
        }
    }
}
