/*
 * One numbered answer button. bindState stores the state, shows its index plus one as the label,
 * and picks the background drawable and text color from the state's subtype, status and marked
 * flag. applyTheme repeats that binding, so a theme change redraws with the current state. Clicks
 * land on the inner text view, whose AnswerItemClickListener forwards them to the listener last
 * passed to setOnClickListener; this class stores that listener instead of attaching it to itself.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbRelativeLayout;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.util.AnswerStatusUtil;

public class AnswerItem extends FbRelativeLayout implements IThemable {
    /**
     * The minimum height of 45 dp is converted to pixels once, when the class loads.
     */
    private final static int MIN_HEIGHT = UIUtils.dip2pix(45);
    private TextView textView;
    /**
     * Package-private so AnswerItemClickListener can read it at click time. It stays null until a
     * listener is set.
     */
    View.OnClickListener clickListener;
    private AnswerState state;

    public AnswerItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnswerItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerItem(final Context context) {
        super(context);
    }

    @Override
    public void init(final Context context, final LayoutInflater inflater,
                        final AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(TutorResources.layout.tutor_view_answer_item, this);
        setMinimumHeight(MIN_HEIGHT);
        textView = (TextView) findViewById(TutorResources.id.tutor_btn_answer);
        // The forwarding listener reads clickListener on each click, so a listener set after init
        // still takes effect.
        textView.setOnClickListener(new AnswerItemClickListener(this));
    }

    public final void bindState(AnswerState state) {
        this.state = state;
        // Indexes are zero-based, so index 0 is labelled 1.
        final String text = String.valueOf(state.index + 1);
        textView.setText(text);
        int backgroundId;
        int textColor;
        // Any state that is not a MarkedAnswerState is cast to ResultAnswerState below, so a bare
        // AnswerState fails with a ClassCastException.
        if (state instanceof MarkedAnswerState) {
            MarkedAnswerState markedState = (MarkedAnswerState) state;
            // 1: 已作答，0: 未作答，其他: 无法作答
            if (markedState.status == 1) {
                backgroundId = markedState.marked ? TutorResources.drawable.tutor_answer_btn_answered_marked :
                        TutorResources.drawable.tutor_answer_btn_answered;
                textColor = TutorResources.color.tutor_text_answer_answered;
            } else if (markedState.status == 0) {
                backgroundId = markedState.marked ? TutorResources.drawable.tutor_answer_btn_not_answered_marked :
                        TutorResources.drawable.tutor_answer_btn_not_answered;
                textColor = TutorResources.color.tutor_text_answer_not_answered;
            } else {
                backgroundId = markedState.marked ? TutorResources.drawable.tutor_answer_btn_cant_be_answered_marked :
                        TutorResources.drawable.tutor_answer_btn_cant_be_answered;
                textColor = TutorResources.color.tutor_text_answer_cant_answer;
            }
        } else {
            ResultAnswerState resultState = (ResultAnswerState) state;
            // This is the default text color for the right, wrong, answered and fallback branches.
            // Only the not-answered and cannot-answer branches replace it.
            textColor = TutorResources.color.tutor_text_answer_answered;
            // The checks run in this order and the first match wins. A status that matches none of
            // them falls through to the half drawable.
            if (AnswerStatusUtil.isNotAnswered(resultState.status)) {
                // A not-answered result shares the cannot-answer background but gets the
                // not-answered text color.
                backgroundId = resultState.marked ? TutorResources.drawable.tutor_answer_btn_cant_be_answered_marked :
                        TutorResources.drawable.tutor_answer_btn_cant_be_answered;
                textColor = TutorResources.color.tutor_text_answer_not_answered;
            } else if (AnswerStatusUtil.isCantAnswer(resultState.status)) {
                backgroundId = resultState.marked ? TutorResources.drawable.tutor_answer_btn_cant_be_answered_marked :
                        TutorResources.drawable.tutor_answer_btn_cant_be_answered;
                textColor = TutorResources.color.tutor_text_answer_cant_answer;
            } else if (AnswerStatusUtil.isRight(resultState.status)) {
                backgroundId = resultState.marked ? TutorResources.drawable.tutor_answer_btn_right_marked :
                        TutorResources.drawable.tutor_answer_btn_right;
            } else if (AnswerStatusUtil.isWrong(resultState.status)) {
                backgroundId = resultState.marked ? TutorResources.drawable.tutor_answer_btn_wrong_marked :
                        TutorResources.drawable.tutor_answer_btn_wrong;
            } else if (AnswerStatusUtil.isAnswered(resultState.status)) {
                backgroundId = resultState.marked ? TutorResources.drawable.tutor_answer_btn_answered_marked :
                        TutorResources.drawable.tutor_answer_btn_answered;
            } else {
                backgroundId = resultState.marked ? TutorResources.drawable.tutor_answer_btn_half_marked :
                        TutorResources.drawable.tutor_answer_btn_half;
            }
        }
        // Both colors go through the theme plugin as resource ids, not as resolved values.
        getThemePlugin().applyBackgroundColor(textView, backgroundId)
                .applyTextColor(textView, textColor);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored, not registered on this layout, so taps reach it only through the
        // text view's forwarding listener.
        clickListener = l;
    }

    @Override
    public void applyTheme() {
        if (state != null) {
            // Before the first bindState there is nothing to redraw.
            bindState(state);
        }
    }

    public static final class MarkedAnswerState extends AnswerState {
        public int status;

        public MarkedAnswerState(final int index) {
            super(index);
        }
    }

    public static final class ResultAnswerState extends AnswerState {
        /**
         * A status code that bindState tests with the AnswerStatusUtil predicates.
         */
        public int status;

        public ResultAnswerState(final int index) {
            super(index);
        }
    }

    public static class AnswerState {
        /**
         * When true, bindState picks the marked variant of each background.
         */
        public boolean marked;
        /**
         * The zero-based position, shown to the user as index + 1.
         */
        final int index;

        public AnswerState(final int index) {
            this.index = index;
        }
    }
}
