/*
 * Editable list of choice questions, one row per answer. Each row has a question number and four
 * option buttons for indexes 0 to 3. A button is highlighted when the answer's choice list
 * contains its index, and each button gets an EditChoiceClickListener bound to its answer and
 * index. changeListener stores the listener passed in through setAnswerChangeListener.
 */
package com.vallenix.tutor.module.assignment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources.ColorIds;
import com.zensazo.tutor.TutorResources.DrawableIds;
import com.zensazo.tutor.TutorResources.LayoutIds;
import com.zensazo.tutor.TutorResources.ViewIds;
import com.vallenix.tutor.common.helper.TextViewUtil;
import com.vallenix.tutor.common.list.FullHeightListView;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.module.assignment.helper.AssignmentAnswerHelper;
import com.bramenia.android.common.assignment.data.AssignmentAnswer;

import java.util.ArrayList;
import java.util.List;

public class EditChoiceAnswerListView extends FullHeightListView {
    private EditChoiceAdapter adapter = new EditChoiceAdapter();
    private List<AssignmentAnswer> answers;
    AssignmentAnswerHelper.AnswerEditListener changeListener;

    final class EditChoiceAdapter extends BaseAdapter {
        /**
         * Left margin for each option after the first: the screen width left after 255dp, split
         * into three gaps. Example: a 1080-pixel screen where 255dp is 765 pixels gives
         * (1080-765)/3 = 105 pixels.
         */
        private final int indent = ((DensityUtil.getScreenWidth() - DensityUtil.dpToPx(255.0f)) / 3);

        EditChoiceAdapter() {
        }

        public final int getCount() {
            return EditChoiceAnswerListView.this.answers.size();
        }

        public final Object getItem(int position) {
            return getAnswer(position);
        }

        private AssignmentAnswer getAnswer(int position) {
            // No bounds check; getCount keeps positions within the list.
            return EditChoiceAnswerListView.this.answers.get(position);
        }

        public final long getItemId(int position) {
            return (long) position;
        }

        /**
         * Recycled rows are rebound completely: each option's background, text color and listener
         * are reset in bindChoice, so no state from an earlier answer remains.
         */
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(EditChoiceAnswerListView.this.getContext()).inflate(LayoutIds.tutor_view_assignment_edit_choice_answer_item, null);
            }
            TextViewUtil.setText(convertView, ViewIds.question_index, String.valueOf(position + 1));
            AssignmentAnswer answer = getAnswer(position);
            bindChoice(convertView, ViewIds.choice_a, 0, answer);
            bindChoice(convertView, ViewIds.choice_b, 1, answer);
            bindChoice(convertView, ViewIds.choice_c, 2, answer);
            bindChoice(convertView, ViewIds.choice_d, 3, answer);
            convertView.setOnClickListener(null);
            return convertView;
        }

        private void bindChoice(View parent, int viewId, int index, AssignmentAnswer answer) {
            TextView textView = (TextView) parent.findViewById(viewId);
            // The first option keeps the margin from its layout; the other options get indent.
            if (index != 0) {
                ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).leftMargin = this.indent;
            }
            // Shown unselected when the answer has no choices or lacks this index. Otherwise it
            // uses the selected background with text color -1, which is opaque white.
            if (CollectionUtils.isEmpty(answer.getChoiceAnswers()) || !answer.getChoiceAnswers().contains(Integer.valueOf(index))) {
                textView.setBackgroundResource(DrawableIds.tutor_shape_assignment_edit_answer_item);
                textView.setTextColor(ResourceUtils.getColor(ColorIds.tutor_mine_shaft));
            } else {
                textView.setBackgroundResource(DrawableIds.tutor_shape_assignment_edit_answer_item_select);
                textView.setTextColor(-1);
            }
            // A new listener on each bind ties the button to the current answer and index,
            // replacing any listener bound for a previous row.
            textView.setOnClickListener(new EditChoiceClickListener(this, answer, index, textView));
        }
    }

    public EditChoiceAnswerListView(Context context) {
        super(context);
        setupFooter();
    }

    public EditChoiceAnswerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFooter();
    }

    public EditChoiceAnswerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFooter();
    }

    /**
     * Starts with an empty list so the adapter is valid before setChoiceAnswers is called.
     */
    private void setupFooter() {
        setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        setPadding(0, 0, 0, DensityUtil.dpToPx(25.0f));
        setDividerHeight(0);
        this.answers = new ArrayList<>();
        setAdapter(this.adapter);
    }

    /**
     * Keeps the list by reference and redraws. The list must not be null, because getCount reads
     * its size.
     */
    public void setChoiceAnswers(List<AssignmentAnswer> answers) {
        this.answers = answers;
        this.adapter.notifyDataSetChanged();
    }

    public void setAnswerChangeListener(AssignmentAnswerHelper.AnswerEditListener listener) {
        this.changeListener = listener;
    }
}
