/*
 * Displays a title view above an AnswerCard, both inflated from a layout in initAttrs. The card
 * gets an inner adapter that reads the item count, the states and the selections from the panel's
 * delegate. ChapterAnswerCard sets the delegate and then reads titleView, answerCard and delegate
 * directly through their package-level access.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.bramenia.android.tutor.res.R;

public class ChapterPanel extends FbLinearLayout {
    private int backgroundRes;
    private int textColorRes;
    TextView titleView;
    AnswerCard answerCard;
    ChapterPanelDelegate delegate;

    public static abstract class ChapterPanelDelegate {
        public abstract AnswerItem.AnswerState getAnswerState(int index);

        public abstract int getChapterCount();

        public abstract String getChapterTitle(int index);

        public abstract boolean hasChapterTitle();

        public abstract void selectItem(int index);
    }

    /**
     * As an inner class, the adapter reads the enclosing panel's delegate at call time. getCount
     * asks the delegate for its chapter count, and the grid uses five columns.
     */
    final class ChapterPanelAdapter extends AnswerCardAdapter {
        private final int columns;
        private final int offset;
        private final int pageStart;

        public ChapterPanelAdapter(int pageStart, int pageEnd) {
            super(ChapterPanel.this.getContext());
            this.pageStart = 0;
            this.offset = 0;
            this.columns = 5;
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            return ChapterPanel.this.delegate.getChapterCount();
        }

        @Override // com.vallenix.tutor.legacy.question.ui.question.AnswerCardAdapter
        public final int getColumnCount() {
            return this.columns;
        }

        @Override // com.vallenix.tutor.legacy.question.ui.question.AnswerCardAdapter
        public final void selectItem(int index) {
            // offset maps a grid position to the delegate's index; with offset 0, grid item 3
            // selects index 3.
            int absoluteIndex = this.offset + index;
            ChapterPanel.this.delegate.selectItem(absoluteIndex);
        }

        @Override // com.vallenix.tutor.legacy.question.ui.question.AnswerCardAdapter
        public final AnswerItem.AnswerState getAnswerState(int index) {
            int absoluteIndex = this.offset + index;
            return ChapterPanel.this.delegate.getAnswerState(absoluteIndex);
        }
    }

    public ChapterPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChapterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * titleView must already be assigned by initAttrs when super(context) returns, because its
     * height is set here. The resource ids are stored before applyTheme runs, so the title gets
     * them at once.
     */
    public ChapterPanel(Context context, int chapterHeight, int textColorRes, int backgroundRes) {
        super(context);
        this.textColorRes = textColorRes;
        this.backgroundRes = backgroundRes;
        ((LinearLayout.LayoutParams) this.titleView.getLayoutParams()).height = chapterHeight;
        applyTheme();
    }

    @Override // com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_chapter_panel, this);
        this.titleView = (TextView) findViewById(R.id.tutor_text_chapter_title);
        this.answerCard = (AnswerCard) findViewById(R.id.tutor_answer_card);
        setOrientation(VERTICAL);
    }

    public void setDelegate(ChapterPanelDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout, com.vallenix.tutor.legacy.common.theme.ThemeAware
    public final void applyTheme() {
        super.applyTheme();
        // Zero means no resource was given, as with the XML constructors, and that styling step is
        // skipped.
        if (this.backgroundRes != 0) {
            getThemePlugin().setBackground(this.titleView, this.backgroundRes);
        }
        if (this.textColorRes != 0) {
            getThemePlugin().setTextColor(this.titleView, this.textColorRes);
        }
    }
}
