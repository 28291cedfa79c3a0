/*
 * Abstract emoji keyboard that pages an EmojiPack through a ViewPager. Subclasses supply the page
 * layout, the emojis per page and how one child view is bound. The adapter inflates each page on
 * demand and binds pack positions in order, starting at page times per-page. Clicks and page
 * changes go to one OnEmojiActionListener. scrollToBoundary and restoreLastPage set a flag so that
 * their own page jumps are not reported as page selections.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramenia.android.common.text.emoji.EmojiPack;
import com.bramenia.tutor.module.chat.base.AppR;

public abstract class EmojiPanel extends LinearLayout {
    protected EmojiPack pack;
    private ViewPager viewPager;
    /**
     * Set just before a programmatic page change so the next onPageSelected is swallowed; it is
     * cleared after that one callback.
     */
    private boolean suppressPageCallback = false;
    /**
     * Page that was showing before scrollToBoundary moved away; restoreLastPage returns to it.
     */
    private int lastPageIndex;

    public EmojiPanel(Context context) {
        this(context, null);
    }

    public EmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        removeAllViews();
        inflate(getContext(), AppR.LayoutRes.im_emoji_panel, this);
        viewPager = (ViewPager) findViewById(AppR.IdRes.emoji_pager);
        // pagerAdapter is a field initializer, and it has already run here because Java runs
        // initializers after the LinearLayout constructor and before the rest of this
        // constructor's body.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null && !suppressPageCallback) {
                    listener.onPageSelected2(position);
                }
                // Cleared whether or not it suppressed anything, so one arming covers at most one
                // selection.
                suppressPageCallback = false;
            }
        });
    }

    public void setEmojiPack(EmojiPack emojiPack) {
        pack = emojiPack;
        // The page count comes from the pack, so the adapter must be notified for ViewPager to
        // read getCount again.
        pagerAdapter.notifyDataSetChanged();
    }

    public int getPageCount() {
        if (pack == null) {
            return 0;
        } else {
            // Ceiling division: 45 emojis at 21 per page give 2 full pages plus 1 for the 3 left
            // over, so 3 pages; 42 give exactly 2.
            return pack.getCount() / getEmojiCountPerPage() + (pack.getCount() % getEmojiCountPerPage() > 0 ? 1 : 0);
        }
    }

    /**
     * Reports the current page to the listener whatever the flag says, then drops any pending
     * suppression.
     */
    public void notifyCurrentPage() {
        if (listener != null) {
            listener.onPageSelected2(viewPager.getCurrentItem());
        }
        suppressPageCallback = false;
    }

    public void scrollToBoundary(EmojiPanelWrapper.PageChangeBehavior changeBehavior) {
        lastPageIndex = viewPager.getCurrentItem();
        // SCROLL_TO_START targets page 0; any other behavior targets the last page.
        int targetIndex = changeBehavior == EmojiPanelWrapper.PageChangeBehavior.SCROLL_TO_START ? 0 : getPageCount() - 1;
        // Armed only when the page really changes, because ViewPager reports no selection for the
        // page already shown, and a stale flag would swallow the next real selection.
        suppressPageCallback = lastPageIndex != targetIndex;
        viewPager.setCurrentItem(targetIndex, false);
    }

    public void restoreLastPage() {
        suppressPageCallback = lastPageIndex != viewPager.getCurrentItem();
        viewPager.setCurrentItem(lastPageIndex);
    }

    /**
     * A fresh page is inflated on each instantiateItem and removed on destroyItem; the page view
     * itself is the key object, so isViewFromObject compares identity.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(getEmojiPageLayoutId(), container, false);
            bindPage(layout, position);
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            container.removeView((View) o);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    };

    private void bindPage(ViewGroup root, int page) {
        fillPageEmojis((ViewGroup) root.findViewById(AppR.IdRes.emoji_container), page);
    }

    private void fillPageEmojis(ViewGroup layout, int page) {
        // Positions start at page times per-page (for example, page 2 at 21 per page starts at 42)
        // and advance by the number of emojis each direct ViewGroup child bound; other children
        // are skipped.
        int pos = page * getEmojiCountPerPage();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                pos += fillEmojiViews((ViewGroup) child, pos);
            }
        }
    }

    private int fillEmojiViews(ViewGroup parent, int posStart) {
        int posEnd = posStart;
        // pack is non-null here, since pages exist only when a pack is set. The loop stops at the
        // end of the pack, so trailing slots on the last page stay unbound.
        for (int i = 0; i < parent.getChildCount() && posEnd < pack.getCount(); i++) {
            if (bindEmojiView(parent.getChildAt(i), posEnd)) {
                posEnd++;
            }
        }
        return posEnd - posStart;
    }

    protected abstract int getEmojiPageLayoutId();

    /**
     * Returns true only if the view was used for pos; false leaves pos for the next child.
     */
    protected abstract boolean bindEmojiView(View view, int pos);

    /**
     * Drives the page math in getPageCount and fillPageEmojis, so it must be positive.
     */
    protected abstract int getEmojiCountPerPage();

    OnEmojiActionListener listener;

    public void setOnEmojiActionListener(OnEmojiActionListener listener) {
        this.listener = listener;
    }

    /**
     * One instance serves every emoji slot and reads the slot position from the clicked view's
     * tag.
     */
    protected View.OnClickListener emojiClickListener = new EmojiPanel$4(this);

    protected View.OnClickListener deleteClickListener = new EmojiPanel$3(this);

    /**
     * onPageSelected2 receives page changes from swiping and from notifyCurrentPage calls; jumps
     * made by scrollToBoundary and restoreLastPage are suppressed.
     */
    public interface OnEmojiActionListener {
        void onEmojiClick(EmojiPack pack, int position);

        void onDeleteClick();

        void onPageSelected2(int page);
    }

}
