/*
 * Lays out answer items from an AnswerCardAdapter as a vertical stack of horizontal rows, each row
 * holding up to the adapter's column count. setAdapter rebuilds the rows from scratch, asking the
 * adapter for one view per position. It spaces the items so that a full row spans the screen width
 * minus the side padding, taking the width of one answer-button drawable as the width of each
 * item.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.tutor.res.R;
import com.zensazo.android.common.app.util.DimensionUtils;

public class AnswerCard extends FbLinearLayout {
    private static final int horizontalPadding;
    private static final int verticalPadding;
    /**
     * Read once when the class is first loaded, so later width changes such as rotation do not
     * reach it.
     */
    private static final int screenWidth = ((WindowManager) ApplicationHelper.getInstance().getSystemService("window")).getDefaultDisplay().getWidth();
    private AnswerCardAdapter adapter;

    static {
        horizontalPadding = DimensionUtils.dpToPx(10.0f);
        verticalPadding = DimensionUtils.dpToPx(2.0f);
    }

    public AnswerCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnswerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerCard(Context context) {
        super(context);
    }

    @Override // com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Old rows are cleared before new ones are built. getColumnCount must be at least 1, since the
     * row count divides by it. Rows round up: 12 items in 5 columns give (12 + 5 - 1) / 5 = 3
     * rows, and the last row holds 2 items.
     */
    public void setAdapter(AnswerCardAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int columnCount = adapter.getColumnCount();
        int rowCount = ((adapter.getCount() + columnCount) - 1) / columnCount;
        int count = adapter.getCount();
        Drawable rightDrawable = getResources().getDrawable(R.drawable.tutor_answer_btn_right);
        // The gap calculation treats every item as being as wide as the right-answer drawable.
        int width = rightDrawable.getIntrinsicWidth();
        // Spread the remaining screen width evenly between the columns
        int horizontalMargin = (screenWidth - (horizontalPadding * 2)) - (width * columnCount);
        // A single column has no gaps, so its margin is zero.
        int margin = columnCount > 1 ? horizontalMargin / (columnCount - 1) : 0;
        int index = 0;
        for (int r = 0; r < rowCount; r++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            for (int c = 0; index < count && c < columnCount; c++) {
                // Passing a null convert view makes the adapter build a new item on each call.
                View itemView = adapter.getView(index, null, rowLayout);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // index is advanced before the check, so the item that fills a row's last column
                // gets no right margin. With 5 columns, the 5th, 10th and later multiples of 5,
                // counted from 1, end their rows flush.
                index++;
                if (index % columnCount != 0) {
                    lp.setMargins(0, 0, margin, 0);
                }
                rowLayout.addView(itemView, lp);
            }
            addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
