/*
 * Hosts a chapter panel that shows an optional chapter title above a grid of answer buttons, fed
 * from a ChapterAnswerCardDelegate. The inner panelDelegate adapts the outer delegate to
 * ChapterPanel's delegate type, so a delegate must be set before refreshPanels runs or any panel
 * callback fires. refreshPanels creates the panel on its first call, reuses it afterwards and
 * rebuilds the panel's grid each time.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.bramenia.android.tutor.res.R;
import com.zensazo.android.common.app.util.DimensionUtils;

public class ChapterAnswerCard extends FbLinearLayout {
    /**
     * These fields hold the chapter title height in pixels and the resource ids for the title text
     * color and background, all read from XML attributes in initAttrs.
     */
    private int chapterBackground;
    private int chapterHeight;
    private int chapterTextColor;
    private ChapterAnswerCardDelegate delegate;
    private static final int defaultChapterHeight = DimensionUtils.dpToPx(30.0f);
    /**
     * Each call reads the delegate field at call time, so replacing the delegate takes effect
     * without rebuilding panels.
     */
    private ChapterPanel.ChapterPanelDelegate panelDelegate = new ChapterPanel.ChapterPanelDelegate() { // from class: com.vallenix.tutor.legacy.question.ui.question.ChapterAnswerCard.1
        @Override // com.vallenix.tutor.legacy.question.ui.question.ChapterPanel.ChapterPanelDelegate
        public final void selectItem(int pos) {
            ChapterAnswerCard.this.delegate.selectItem(pos);
        }

        @Override // com.vallenix.tutor.legacy.question.ui.question.ChapterPanel.ChapterPanelDelegate
        public final boolean hasChapterTitle() {
            return ChapterAnswerCard.this.delegate.hasChapterTitle();
        }

        @Override // com.vallenix.tutor.legacy.question.ui.question.ChapterPanel.ChapterPanelDelegate
        public final int getChapterCount() {
            return ChapterAnswerCard.this.delegate.getChapterCount();
        }

        @Override // com.vallenix.tutor.legacy.question.ui.question.ChapterPanel.ChapterPanelDelegate
        public final String getChapterTitle(int pos) {
            return ChapterAnswerCard.this.delegate.getChapterTitle(0);
        }

        @Override // com.vallenix.tutor.legacy.question.ui.question.ChapterPanel.ChapterPanelDelegate
        public final AnswerItem.AnswerState getAnswerState(int pos) {
            return ChapterAnswerCard.this.delegate.getAnswerState(pos);
        }
    };

    public static abstract class ChapterAnswerCardDelegate {
        public abstract AnswerItem.AnswerState getAnswerState(int index);

        public abstract int getChapterCount();

        public abstract String getChapterTitle(int index);

        public abstract boolean hasChapterTitle();

        public abstract void selectItem(int index);
    }

    public ChapterAnswerCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChapterAnswerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChapterAnswerCard(Context context) {
        super(context);
    }

    @Override // com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tutor_ChapterAnswerCard, 0, 0);
        // getDimension returns pixels. The fallback is 30dp converted to pixels, and the cast
        // drops any fraction.
        this.chapterHeight = (int) a.getDimension(R.styleable.tutor_ChapterAnswerCard_tutor_chapterHeight, defaultChapterHeight);
        // Resource ids are kept rather than resolved colors, so that ChapterPanel can apply them
        // through the theme plugin.
        this.chapterTextColor = a.getResourceId(R.styleable.tutor_ChapterAnswerCard_tutor_chapterTextColor, R.color.tutor_legacy_text_answer_card_chapter_title);
        this.chapterBackground = a.getResourceId(R.styleable.tutor_ChapterAnswerCard_tutor_chapterBackground, R.color.tutor_legacy_bg_answer_card_chapter_title);
        // Releases the TypedArray, so it must not be read after this point.
        a.recycle();
    }

    public final void refreshPanels() {
        int panelCount = 1;
        for (int index = 0; index < panelCount; index++) {
            // The first child must be a ChapterPanel or absent; when absent, a panel is created
            // with the styled height and colors.
            ChapterPanel chapterPanel = (ChapterPanel) getChildAt(index);
            if (chapterPanel == null) {
                chapterPanel = new ChapterPanel(getContext(), this.chapterHeight, this.chapterTextColor, this.chapterBackground);
                addView(chapterPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // The delegate is set here because it is read on the next lines.
            chapterPanel.setDelegate(this.panelDelegate);
            // An empty chapter hides the whole panel. Otherwise the title is shown only when the
            // delegate reports that there is one.
            if (chapterPanel.delegate.getChapterCount() == 0) {
                chapterPanel.setVisibility(View.GONE);
            } else {
                chapterPanel.setVisibility(View.VISIBLE);
                if (chapterPanel.delegate.hasChapterTitle()) {
                    DimensionUtils.showView(chapterPanel.titleView);
                    chapterPanel.titleView.setText(chapterPanel.delegate.getChapterTitle(0));
                } else {
                    DimensionUtils.hideView(chapterPanel.titleView);
                }
                // A new adapter on each refresh makes AnswerCard rebuild its rows from the current
                // states.
                chapterPanel.answerCard.setAdapter(chapterPanel.new ChapterPanelAdapter(0, 0));
            }
            this.delegate.getChapterCount();
        }
        // Views after the first panel are removed by position.
        for (int index = 1; index < getChildCount(); index++) {
            removeViewAt(index);
        }
    }

    public void setDelegate(ChapterAnswerCardDelegate delegate) {
        this.delegate = delegate;
    }
}
