/*
 * Lays out answer buttons as a grid of nested LinearLayouts. setAdapter clears the card, splits
 * the adapter's items into rows of getColumnCount items, and asks the adapter for each item view.
 * Column spacing is computed on each call from the display width captured at class load and from
 * the intrinsic width of the right-answer drawable, which stands for every item's width. Each call
 * rebuilds everything, so calling it again also serves as a refresh.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.DeviceConfig;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;

public class AnswerCard extends FbLinearLayout {
    private static final int HORIZONTAL_PADDING = UIUtils.dip2pix(10);
    private static final int VERTICAL_PADDING = UIUtils.dip2pix(2);
    private AnswerCardAdapter adapter;
    /**
     * Read once when the class loads, so it reflects the default display at that moment, not this
     * view's measured width.
     */
    private static final int screenWidth = DeviceConfig.getInstance().getWindowManager().getDefaultDisplay()
            .getWidth();

    public AnswerCard(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnswerCard(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerCard(final Context context) {
        super(context);
    }

    @Override
    public void init(final Context context, final LayoutInflater inflater,
                        final AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAdapter(AnswerCardAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        final int columnCount = adapter.getColumnCount();
        // Rounds up: 12 items in 5 columns give (12 + 4) / 5 = 3 rows, and the last row holds two
        // items. An empty adapter gives zero rows and an empty card.
        final int rowCount = (adapter.getCount() + columnCount - 1) / columnCount;
        // This item index is shared across rows and keeps counting, so the inner loop stops at
        // count partway through the last row.
        int i = 0;
        final int count = adapter.getCount();
        final int itemWidth = getResources().getDrawable(TutorResources.drawable.tutor_answer_btn_right)
                .getIntrinsicWidth();
        // Spreads leftover width over the gaps, e.g. (720 - 40 - 5*100)/4 = 45 px. A single
        // column has no gaps, so its gutter is zero.
        final int gutter = columnCount > 1 ? (screenWidth - HORIZONTAL_PADDING * 2 - itemWidth * columnCount)
                / (columnCount - 1) : 0;
        for (int row = 0; row < rowCount; row++) {
            LinearLayout rowContainer = new LinearLayout(getContext());
            rowContainer.setOrientation(LinearLayout.HORIZONTAL);
            rowContainer.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING,
                    VERTICAL_PADDING);
            for (int column = 0; column < columnCount && i < count; column++, i++) {
                // Passing null as the recycled view means the adapter creates a new view for every
                // item.
                View itemView = adapter.getView(i, null, rowContainer);
                LinearLayout.LayoutParams lp = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every item except the last one in a full row gets a right margin. With 5
                // columns, items 4, 9 and 14 get none.
                if ((i + 1) % columnCount != 0) {
                    lp.setMargins(0, 0, gutter, 0);
                }
                rowContainer.addView(itemView, lp);
            }
            addView(rowContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
