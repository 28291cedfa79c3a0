/*
 * Pages between emoji packs. Each page is an EmojiPanel, found again by the tag
 * pagerTag(position), with a cover bar of pack icons and dots for the pages of the shown pack. The
 * static handlers keep the inner pagers in step: onPackScrolled moves the neighbouring pack to its
 * first or last page as a swipe passes, onPackScrollStateChanged restores or commits when the
 * pager goes idle, and onPackSelected refreshes the bar and dots. currentPage, neighborPage,
 * neighborAllowed and dragging hold the swipe state between these calls.
 */
package com.vallenix.tutor.im.ui.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.tutor.im.R;
import com.bramenia.android.common.model.emoji.EmojiPack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmojiPanelWrapper extends LinearLayout {
    private PagerAdapter pagerAdapter;
    List<EmojiPack> emojiPacks;
    EmojiWrapperDelegate delegate;
    ViewPager pager;
    LinearLayout indicatorContainer;
    LinearLayout coverBar;
    /**
     * The pack shown at the last idle state.
     */
    int currentPage;
    /**
     * The pack whose inner page was moved during the current swipe, or -1 for none.
     */
    int neighborPage;
    /**
     * Lets onPackScrolled move a neighbour only once per swipe. It is reset to true at idle.
     */
    boolean neighborAllowed;
    boolean dragging;

    abstract class EmojiWrapperDelegate implements EmojiPanel.OnEmojiActionListener {
        EmojiWrapperDelegate() {
        }

        @Override
        public final void onPageSelected(int page) {
            if (EmojiPanelWrapper.this.indicatorContainer.getChildCount() > 0) {
                // Modulo keeps the dot in range: with 3 dots, page 4 lights dot 1.
                selectChild(EmojiPanelWrapper.this.indicatorContainer, page % EmojiPanelWrapper.this.indicatorContainer.getChildCount());
            }
        }
    }

    enum PageChangeBehavior {
        SCROLL_TO_END,
        SCROLL_TO_START
    }

    // Updates the cover bar and rebuilds the page indicators for the selected pack
    static void onPackSelected(EmojiPanelWrapper wrapper, int position) {
        // The same modulo keeps the cover index within the bar's children.
        if (wrapper.coverBar.getChildCount() > 0) {
            selectChild(wrapper.coverBar, position % wrapper.coverBar.getChildCount());
        }
        EmojiPanel panel = wrapper.getPanel(position);
        if (panel != null) {
            int pageCount = panel.getPageCount();
            // A single page needs no dots, so the row is hidden.
            if (pageCount < 2) {
                wrapper.indicatorContainer.setVisibility(GONE);
            } else {
                wrapper.indicatorContainer.setVisibility(VISIBLE);
                wrapper.indicatorContainer.removeAllViews();
                // Dots are rebuilt for each selected pack because packs differ in page count. The
                // first dot is lit here, and the listener call below moves the mark to the panel's
                // actual page.
                for (int i = 0; i < pageCount; i++) {
                    inflate(wrapper.getContext(), R.layout.im_view_emoji_pager_indicator, wrapper.indicatorContainer);
                }
                selectChild(wrapper.indicatorContainer, 0);
            }
            if (panel.actionListener != null) {
                panel.actionListener.onPageSelected(panel.pager.getCurrentItem());
            }
            panel.scrolling = false;
        }
    }

    // While swiping between packs, moves the neighbouring pack to the page at the matching edge
    static void onPackScrolled(EmojiPanelWrapper wrapper, int position, float offset) {
        // Acts only when not dragging, only while the pager is between pages, and only once until
        // the next idle state.
        if (!wrapper.dragging && offset != 0.0F && wrapper.neighborAllowed) {
            PageChangeBehavior behavior;
            // position is the left pack and offset is how far the right pack has come in. Past
            // half, the left pack becomes the neighbour and jumps to its last page; otherwise the
            // right pack jumps to its first page. For example, position 1 at offset 0.3 moves pack
            // 2 to page 0, while at 0.8 pack 1 goes to its last page.
            if (offset > 0.5F) {
                behavior = PageChangeBehavior.SCROLL_TO_END;
                wrapper.neighborPage = position;
            } else {
                behavior = PageChangeBehavior.SCROLL_TO_START;
                // The min keeps the index on a real pack: with 3 packs, position 2 gives min(3, 2)
                // = 2.
                wrapper.neighborPage = Math.min(position + 1, wrapper.getPageCount() - 1);
            }
            wrapper.setNeighborPageSelected(behavior);
            wrapper.neighborAllowed = false;
        }
    }

    static void onPackScrollStateChanged(EmojiPanelWrapper wrapper, int state) {
        // 0 is ViewPager.SCROLL_STATE_IDLE.
        if (state == 0) {
            // The swipe was cancelled: restore the page the neighbouring pack was on
            if (wrapper.pager.getCurrentItem() == wrapper.currentPage && wrapper.neighborPage != -1) {
                EmojiPanel panel = wrapper.getPanel(wrapper.neighborPage);
                if (panel != null) {
                    // scrolling is set only if a page change is actually needed.
                    panel.scrolling = panel.currentPage != panel.pager.getCurrentItem();
                    panel.pager.setCurrentItem(panel.currentPage);
                }
            }
            // All swipe state is reset, and the shown pack is recorded for the next swipe.
            wrapper.dragging = false;
            wrapper.neighborAllowed = true;
            wrapper.neighborPage = -1;
            wrapper.currentPage = wrapper.pager.getCurrentItem();
        }
    }

    static boolean startDragging(EmojiPanelWrapper wrapper) {
        // Always returns true after setting the flag.
        wrapper.dragging = true;
        return true;
    }

    public EmojiPanelWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.emojiPacks = new ArrayList<>();
        this.currentPage = 0;
        // -1 means no neighbour has been moved yet.
        this.neighborPage = -1;
        this.neighborAllowed = true;
        this.dragging = false;
        this.pagerAdapter = new EmojiPackPagerAdapter(this);
        removeAllViews();
        inflate(getContext(), R.layout.im_emoji_wrapper, this);
        this.pager = (ViewPager) findViewById(R.id.emoji_pager);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.addOnPageChangeListener(new EmojiPackPageChangeListener(this));
        this.pager.addOnLayoutChangeListener(new EmojiPackLayoutChangeListener(this));
        this.indicatorContainer = (LinearLayout) findViewById(R.id.emoji_pager_indicator_container);
        this.coverBar = (LinearLayout) findViewById(R.id.emoji_bar);
    }

    final void setNeighborPageSelected(PageChangeBehavior pageChangeBehavior) {
        EmojiPanel panel = getPanel(this.neighborPage);
        if (panel != null) {
            // The neighbour's page is saved first, so a cancelled swipe can bring it back.
            panel.currentPage = panel.pager.getCurrentItem();
            // The target is page 0 or the last page, and the jump below is not animated.
            int i = pageChangeBehavior == PageChangeBehavior.SCROLL_TO_START ? 0 : panel.getPageCount() - 1;
            panel.scrolling = panel.currentPage != i;
            panel.pager.setCurrentItem(i, false);
        }
    }

    static void selectChild(ViewGroup viewGroup, int i) {
        // Does nothing while the group is hidden. Otherwise only child i is marked, and an
        // out-of-range i marks none.
        if (viewGroup.getVisibility() == VISIBLE) {
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                viewGroup.getChildAt(i2).setSelected(i2 == i);
            }
        }
    }

    public void setEmojiPacks(List<EmojiPack> list) {
        // The packs are copied into emojiPacks, so later changes to the caller's list are not seen
        // here.
        this.emojiPacks.clear();
        this.emojiPacks.addAll(list);
        // The cover bar shows only for two or more packs, with one icon per pack whose click
        // listener holds that pack's index.
        if (getPageCount() < 2) {
            this.coverBar.setVisibility(GONE);
        } else {
            this.coverBar.setVisibility(VISIBLE);
            this.coverBar.removeAllViews();
            for (int i = 0; i < getPageCount(); i++) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.im_view_emoji_cover, this.coverBar, false);
                ((ImageView) inflate.findViewById(R.id.im_image)).setImageBitmap(this.emojiPacks.get(i).getIcon());
                inflate.setOnClickListener(new EmojiCoverClickListener(this, i));
                this.coverBar.addView(inflate);
            }
            selectChild(this.coverBar, 0);
        }
        // The adapter then rebuilds its pages for the new packs.
        this.pagerAdapter.notifyDataSetChanged();
    }

    final EmojiPanel getPanel(int i) {
        // Returns null when no view in the pager carries that tag, for example for -1.
        View findViewWithTag = this.pager.findViewWithTag(pagerTag(i));
        return findViewWithTag instanceof EmojiPanel ? (EmojiPanel) findViewWithTag : null;
    }

    final int getPageCount() {
        return this.emojiPacks.size();
    }

    static String pagerTag(int i) {
        // Position 3 gives "emoji.pager.3". Pages must be tagged with this same method to be found
        // by getPanel.
        return String.format(Locale.getDefault(), "emoji.pager.%d", new Object[]{Integer.valueOf(i)});
    }

    public EmojiPanelWrapper(Context context) {
        this(context, null);
    }

    public void setEmojiWrapperDelegate(EmojiWrapperDelegate emojiWrapperDelegate) {
        this.delegate = emojiWrapperDelegate;
    }
}
