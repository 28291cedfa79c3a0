/*
 * Read-only grid showing choice answers five per row. Each cell holds the question number and the
 * chosen options as letters, or an error icon for an unanswered question. The adapter pads the
 * count to whole rows, so the last row is filled with blank cells. onMeasure lets the grid grow to
 * show every row. The 1-pixel spacing lets the grey background show between cells as lines.
 */
package com.vallenix.tutor.module.assignment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources.ColorIds;
import com.zensazo.tutor.TutorResources.LayoutIds;
import com.zensazo.tutor.TutorResources.ViewIds;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.bramenia.android.common.assignment.util.ChoiceLetters;
import com.bramenia.android.common.assignment.data.AssignmentAnswer;
import com.bramenia.android.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceAnswerGridView extends GridView {
    private ChoiceGridAdapter adapter = new ChoiceGridAdapter();
    private List<AssignmentAnswer> answers;

    final class ChoiceGridAdapter extends BaseAdapter {
        /**
         * Example: on a 1080-pixel screen where 24dp is 72 pixels, itemWidth is 1080-72-5-1 = 1002
         * and columnWidth is 1002/5 = 200. The last column then gets 1002-800 = 202.
         */
        private final int itemWidth = (((DisplayUtil.getScreenWidth() - DensityUtil.dpToPx(24.0f)) - 5) - 1);
        private final int columnWidth = (this.itemWidth / 5);

        ChoiceGridAdapter() {
        }

        /**
         * Example: 7 answers give (7+4)/5*5 = 10 cells, with the last three blank; 0 answers give
         * 0 cells.
         */
        public final int getCount() {
            // Round up to fill whole rows of five
            return ((ChoiceAnswerGridView.this.answers.size() + 4) / 5) * 5;
        }

        public final Object getItem(int position) {
            return getAnswer(position);
        }

        /**
         * Returns null for padding positions past the end of answers, and getView renders those as
         * blank cells.
         */
        private AssignmentAnswer getAnswer(int position) {
            return position >= ChoiceAnswerGridView.this.answers.size() ? null : ChoiceAnswerGridView.this.answers.get(position);
        }

        public final long getItemId(int position) {
            return (long) position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            AssignmentAnswer answer = getAnswer(position);
            // A cell's size is set only when it is first inflated; recycled views keep the size
            // they were given then.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChoiceAnswerGridView.this.getContext()).inflate(LayoutIds.tutor_view_assignment_choice_answer_item, null);
                int width = this.columnWidth;
                // Blank padding cells are one pixel wider than answered cells.
                if (answer == null) {
                    width++;
                }
                // The last column takes the remaining width
                if (position % 5 == 4) {
                    width = this.itemWidth - (this.columnWidth * 4);
                }
                convertView.setLayoutParams(new AbsListView.LayoutParams(width, DensityUtil.dpToPx(70.0f)));
            }
            TextView answerIndex = (TextView) convertView.findViewById(ViewIds.answer_index);
            TextView answerContent = (TextView) convertView.findViewById(ViewIds.answer_content);
            ImageView answerError = (ImageView) convertView.findViewById(ViewIds.answer_error);
            // Blank cells clear their text and hide the error icon, because a recycled view may
            // still show an earlier answer.
            if (answer == null) {
                answerIndex.setText("");
                answerContent.setText("");
                answerError.setVisibility(8);
            } else {
                answerIndex.setText(String.valueOf(position + 1));
                StringBuilder content = new StringBuilder();
                // An unanswered question shows the error icon, hides the letters and becomes
                // clickable through ChoiceGridClickListener. An answered question clears any
                // listener left over from reuse.
                if (CollectionUtils.isEmpty(answer.getChoiceAnswers())) {
                    answerError.setVisibility(0);
                    answerContent.setVisibility(8);
                    convertView.setOnClickListener(new ChoiceGridClickListener(this));
                } else {
                    // Sorts the answer's own list in place, so options appear in ascending order;
                    // for example [2,0] shows the letter for 0 before the letter for 2. The
                    // caller's list is reordered too.
                    Collections.sort(answer.getChoiceAnswers());
                    for (Integer choice : answer.getChoiceAnswers()) {
                        content.append(ChoiceLetters.toLetter(choice.intValue()));
                    }
                    answerContent.setText(content);
                    answerError.setVisibility(8);
                    answerContent.setVisibility(0);
                    convertView.setOnClickListener(null);
                }
            }
            return convertView;
        }
    }

    public ChoiceAnswerGridView(Context context) {
        super(context);
        initGrid();
    }

    public ChoiceAnswerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public ChoiceAnswerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGrid();
    }

    private void initGrid() {
        // Fills the parent's width and wraps its height inside a LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        setBackgroundResource(ColorIds.tutor_divider_grey_3);
        setHorizontalSpacing(1);
        setVerticalSpacing(1);
        setNumColumns(5);
        this.answers = new ArrayList<>();
        setAdapter(this.adapter);
    }

    /**
     * Keeps the caller's list by reference and refreshes the grid. The list must not be null,
     * because getCount reads its size.
     */
    public void setChoiceAnswers(List<AssignmentAnswer> answers) {
        this.answers = answers;
        this.adapter.notifyDataSetChanged();
    }

    // Measure with an unbounded height so all rows are shown
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
