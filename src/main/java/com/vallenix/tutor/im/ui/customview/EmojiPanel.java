/*
 * Abstract paged emoji grid: a ViewPager whose EmojiPageAdapter pages are filled by bindPage.
 * Subclasses choose the page layout, the slots per page and how one view is bound. The page count
 * comes from the pack size by ceiling division. EmojiPanelWrapper also sets scrolling and
 * currentPage when it moves this pager during pack swipes.
 */
package com.vallenix.tutor.im.ui.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.tutor.im.R;
import com.bramenia.android.common.model.emoji.EmojiPack;

public abstract class EmojiPanel extends LinearLayout {
    protected EmojiPack emojiPack;
    OnEmojiActionListener actionListener;
    ViewPager pager;
    int currentPage;
    boolean scrolling;
    private PagerAdapter pagerAdapter;
    protected OnClickListener deleteClickListener;
    protected OnClickListener emojiClickListener;

    public interface OnEmojiActionListener {
        void onCancel();

        void onEmojiSelected(EmojiPack emojiPack, int i);

        void onPageSelected(int i);
    }

    // Binds the emojis of one page to the views in the rows of its container
    static void bindPage(EmojiPanel panel, ViewGroup page, int pageIndex) {
        ViewGroup container = (ViewGroup) page.findViewById(R.id.emoji_container);
        // For example, with 21 slots per page, page 2 starts at index 42.
        int index = panel.getEmojiCountPerPage() * pageIndex;
        for (int row = 0; row < container.getChildCount(); row++) {
            View child = container.getChildAt(row);
            if (child instanceof ViewGroup) {
                ViewGroup rowGroup = (ViewGroup) child;
                int next = index;
                // The upper bound is the pack's getPageCount, the same total that getPageCount
                // below splits into pages.
                for (int column = 0; column < rowGroup.getChildCount() && next < panel.emojiPack.getPageCount(); column++) {
                    // The index advances only when bindEmojiView accepts the view, so a skipped
                    // view takes no emoji.
                    if (panel.bindEmojiView(rowGroup.getChildAt(column), next)) {
                        next++;
                    }
                }
                // This equals index = next, which carries the position on to the next row.
                index += next - index;
            }
        }
    }

    static boolean clearScrolling(EmojiPanel panel) {
        // Always returns false after clearing the flag.
        panel.scrolling = false;
        return false;
    }

    public EmojiPanel(Context context) {
        this(context, (AttributeSet) null);
    }

    public EmojiPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scrolling = false;
        this.pagerAdapter = new EmojiPageAdapter(this);
        this.deleteClickListener = new EmojiDeleteClickListener(this);
        this.emojiClickListener = new EmojiClickListener(this);
        // Clears any children before inflating, so the panel holds only im_emoji_panel.
        removeAllViews();
        inflate(getContext(), R.layout.im_emoji_panel, this);
        this.pager = (ViewPager) findViewById(R.id.emoji_pager);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.addOnPageChangeListener(new EmojiPageChangeListener(this));
    }

    public void setEmojiPack(EmojiPack emojiPack) {
        this.emojiPack = emojiPack;
        // Lets the pager rebuild its pages for the new pack.
        this.pagerAdapter.notifyDataSetChanged();
    }

    public int getPageCount() {
        if (this.emojiPack == null) {
            return 0;
        }
        // Ceiling division: 50 emojis with 21 per page give 2 full pages plus 8 left over, so 3
        // pages. With no pack the result is 0.
        int pageCount = this.emojiPack.getPageCount() / getEmojiCountPerPage();
        if (this.emojiPack.getPageCount() % getEmojiCountPerPage() > 0) {
            pageCount++;
        }
        return pageCount;
    }

    protected abstract boolean bindEmojiView(View view, int i);

    protected abstract int getEmojiCountPerPage();

    protected abstract int getEmojiPageLayoutId();

    public void setOnEmojiActionListener(OnEmojiActionListener onEmojiActionListener) {
        this.actionListener = onEmojiActionListener;
    }
}
