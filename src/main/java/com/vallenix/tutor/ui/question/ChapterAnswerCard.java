/*
 * A vertical container that shows one ChapterPanel. init reads the chapter title height and the
 * title text and background color resources from XML attributes, falling back to defaults.
 * updateChapters creates or reuses the panel, wires it to a forwarding delegate, and then shows,
 * titles and refills it. setDelegate must be called before updateChapters, because every panel
 * query ends in a call on this card's delegate.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;

/**
 * 题目分类，答题卡
 */
public class ChapterAnswerCard extends FbLinearLayout {
    private final static int DEFAULT_CHAPTER_HEIGHT = UIUtils.dip2pix(30);
    private int chapterHeight;
    private int chapterTextColor;
    private int chapterBackgroundColor;

    /**
     * Package-private so ChapterPanelDelegateAdapter can read it on every forwarded call.
     */
    ChapterAnswerCardDelegate delegate;

    /**
     * Created once with this card as owner. It reads delegate on each call, so a later setDelegate
     * needs no rewiring.
     */
    private ChapterPanel.ChapterPanelDelegate panelDelegate = new ChapterPanelDelegateAdapter(this);

    public ChapterAnswerCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChapterAnswerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChapterAnswerCard(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, TutorResources.styleable.tutor_ChapterAnswerCard,
                0, 0);
        // The height is in pixels; without the attribute it defaults to 30 dp.
        chapterHeight = (int) ta.getDimension(TutorResources.styleable.tutor_ChapterAnswerCard_tutor_chapterHeight,
                DEFAULT_CHAPTER_HEIGHT);
        // Stored as resource ids, not color values, because ChapterPanel passes them to the theme
        // plugin.
        chapterTextColor = ta.getResourceId(TutorResources.styleable.tutor_ChapterAnswerCard_tutor_chapterTextColor,
                TutorResources.color.tutor_text_answer_card_chapter_title);
        chapterBackgroundColor = ta.getResourceId(TutorResources.styleable.tutor_ChapterAnswerCard_tutor_chapterBackground,
                TutorResources.color.tutor_bg_answer_card_chapter_title);
        // The three values are already copied into fields, so the TypedArray can be recycled.
        ta.recycle();
    }

    public final void updateChapters() {
        // 只展示一个章节面板
        final int chapterCount = 1;
        for (int i = 0; i < chapterCount; i++) {
            // Reuses the child already at this index, which must be a ChapterPanel or the cast
            // fails.
            ChapterPanel panel = (ChapterPanel) getChildAt(i);
            if (panel == null) {
                // The panel is built only on the first call; later calls update the same panel.
                panel = new ChapterPanel(getContext(), chapterHeight, chapterTextColor, chapterBackgroundColor);
                addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }
            panel.setDelegate(panelDelegate);
            // An item count of zero hides the whole panel, title included.
            if (panel.delegate.getChapterCount() == 0) {
                panel.setVisibility(GONE);
            } else {
                panel.setVisibility(VISIBLE);
                if (panel.delegate.hasTitle()) {
                    UIUtils.showView(panel.titleView);
                    panel.titleView.setText(panel.delegate.getChapterTitle());
                } else {
                    UIUtils.hideView(panel.titleView);
                }
                // A fresh adapter makes AnswerCard rebuild its grid from the delegate's current
                // data.
                panel.answerCard.setAdapter(panel.new ChapterAdapter());
            }
            delegate.getChapterCount();
        }
        for (int i = chapterCount; i < getChildCount(); i++) {
            removeViewAt(i);
        }
    }

    public void setDelegate(ChapterAnswerCardDelegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class ChapterAnswerCardDelegate {

        public abstract int getChapterCount();

        public abstract void onItemClick(int index);

        public abstract boolean hasTitle();

        public abstract AnswerItem.AnswerState getItemState(final int index);

        public abstract String getChapterTitle();
    }
}
