/*
 * A vertical panel holding a chapter title and an AnswerCard, both inflated in init. The
 * four-argument constructor sets the title height and the title color resources, then applies the
 * theme, which colors the title only for non-zero ids. The inner ChapterAdapter feeds the answer
 * card from the panel's delegate in five columns, shifting indices by an offset that is zero here.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.zensazo.tutor.TutorResources;

public class ChapterPanel extends FbLinearLayout {

    /**
     * Package-private so ChapterAnswerCard can show, hide and fill the title and answer card
     * directly.
     */
    TextView titleView;
    AnswerCard answerCard;
    ChapterPanelDelegate delegate;
    private int textColor;
    private int backgroundColor;

    public ChapterPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChapterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChapterPanel(Context context, int titleHeight, int textColor, int backgroundColor) {
        super(context);
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        // Needs titleView to be inflated by the time super(context) returns. The height is changed
        // on the existing params object.
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        lp.height = titleHeight;
        // Called again here because the color fields are only set after the superclass constructor
        // has finished.
        applyTheme();
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(TutorResources.layout.tutor_view_chapter_panel, this);
        titleView = (TextView)
                findViewById(TutorResources.id.tutor_text_chapter_title);
        answerCard = (AnswerCard) findViewById(TutorResources.id.tutor_answer_card);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setDelegate(ChapterPanelDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Zero means no color was given, so the title keeps its current color.
        if (backgroundColor != 0) {
            getThemePlugin().applyBackgroundColor(titleView, backgroundColor);
        }
        if (textColor != 0) {
            getThemePlugin().applyTextColor(titleView, textColor);
        }
    }

    public static abstract class ChapterPanelDelegate {

        public abstract int getChapterCount();

        public abstract void onItemClick(int index);

        public abstract boolean hasTitle();

        public abstract AnswerItem.AnswerState getItemState(final int index);

        public abstract String getChapterTitle();
    }

    /**
     * An inner class, so it can read the panel's delegate at call time.
     */
    final class ChapterAdapter extends AnswerCardAdapter {
        private final int startIndex;
        private final int offset;
        private final int columns;

        public ChapterAdapter() {
            super(ChapterPanel.this.getContext());
            startIndex = 0;
            // The offset is zero, so adapter positions equal delegate indices: item 3 maps to
            // delegate index 3.
            offset = startIndex;
            columns = 5;
        }

        @Override
        public final int getCount() {
            // The item count is whatever the delegate's getChapterCount returns.
            return delegate.getChapterCount();
        }

        @Override
        public final int getColumnCount() {
            return columns;
        }

        @Override
        public final void onItemClick(int index) {
            // Shifts the adapter position by offset before passing it on.
            index += offset;
            delegate.onItemClick(index);
        }

        @Override
        public final AnswerItem.AnswerState getItemState(final int index) {
            return delegate.getItemState(index + offset);
        }
    }
}
