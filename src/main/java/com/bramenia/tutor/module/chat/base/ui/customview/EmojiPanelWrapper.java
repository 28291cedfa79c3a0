/*
 * Hosts a ViewPager with one EmojiPanel per EmojiPack, a bar of pack cover icons, and a row of
 * dots for the pages inside the current panel. setEmojiPacks fills the pack list, rebuilds the
 * covers and refreshes the adapter, which creates panels tagged by position so findPanel can look
 * them up later. Pager callbacks drive the rest: a drag pre-scrolls the neighbor panel to its edge
 * once, a selection moves the cover highlight and rebuilds the dots, and the idle state resets the
 * drag flags. Cover clicks raise pageJumping so a programmatic jump skips neighbor preparation.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramenia.android.common.text.emoji.EmojiPack;
import com.bramenia.tutor.module.chat.base.R;
import com.bramenia.tutor.module.chat.base.emoji.ChatEmojiPack;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 表情面板组件，用于表情包管理。
 *
 */
public class EmojiPanelWrapper extends LinearLayout {

    /**
     * Package-private because the cover click listener calls setCurrentItem on it directly.
     */
    ViewPager viewPager;

    private LinearLayout emojiBar;
    private LinearLayout indicatorContainer;
    private EmojiWrapperDelegate delegate;
    /**
     * Owned copy of the caller's packs; index i is page i and cover i.
     */
    private List<EmojiPack> emojiPacks = new ArrayList<>();
    /**
     * Page that was current at the last idle state; compared at the next idle to tell whether a
     * drag snapped back.
     */
    private int settledPage = 0;
    /**
     * -1 means no neighbor panel has been prepared since the last idle state.
     */
    private int neighborPage = -1;
    /**
     * Limits neighbor preparation to once per scroll; cleared after preparing and set again at
     * idle.
     */
    private boolean canSelectNeighbor = true;
    /**
     * Raised by a cover click before its jump, lowered at idle; while raised, prepareNeighborPage
     * returns at once.
     */
    boolean pageJumping = false;

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A null pack still gets a panel: null is not a ChatEmojiPack, so the factory builds
            // an EmbededEmojiPanel.
            EmojiPack emojiPack = CollectionUtils.getOrDefault(emojiPacks, position, null);
            EmojiPanel panel = EmojiPanelFactory.createPanel(getContext(), emojiPack);
            panel.setOnEmojiActionListener(delegate);
            panel.setEmojiPack(emojiPack);
            // The tag is how findPanel locates this page's panel later; it must come from pageTag
            // so lookup strings match.
            panel.setTag(pageTag(position));
            // The adapter adds the panel itself and destroyItem removes it, so each instantiated
            // page is in the container exactly once.
            container.addView(panel);
            return panel;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the panel as its key object, so key and view are the same
            // instance.
            return view == object;
        }
    };

    public EmojiPanelWrapper(Context context) {
        this(context, null);
    }

    public EmojiPanelWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // inflate attaches to this layout, so clearing first keeps a repeated call from stacking a
        // second copy of the layout.
        removeAllViews();
        inflate(getContext(), R.layout.im_emoji_wrapper, this);

        viewPager = findViewById(R.id.emoji_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                EmojiPanelWrapper.this.prepareNeighborPage(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                EmojiPanelWrapper.this.selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                EmojiPanelWrapper.this.handlePageScrollState(state);
            }
        });
        // Runs only on the first layout: it posts selectPage for the current item so covers and
        // dots match once panels exist, then removes itself.
        viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        selectPage(viewPager.getCurrentItem());
                    }
                });
                viewPager.removeOnLayoutChangeListener(this);
            }
        });

        indicatorContainer = findViewById(R.id.emoji_pager_indicator_container);
        emojiBar = findViewById(R.id.emoji_bar);
    }

    private void prepareNeighborPage(int position, float positionOffset) {
        if (pageJumping) {
            return;
        }
        // An offset of exactly zero means the page sits settled and there is no neighbor to
        // prepare.
        if (positionOffset == 0.0f) {
            return;
        }
        if (!canSelectNeighbor) {
            return;
        }
        PageChangeBehavior scrollTo;
        // Offset above 0.5 picks the reported position, which is the page before; otherwise the
        // page after, clamped to the last index. For example, position 2 at 0.3 with 4 packs gives
        // neighbor 3.
        if (positionOffset > 0.5f) {
            scrollTo = PageChangeBehavior.SCROLL_TO_END;
            neighborPage = position;
        } else {
            scrollTo = PageChangeBehavior.SCROLL_TO_START;
            neighborPage = Math.min((position + 1), getPageCount() - 1);
        }
        // The neighbor panel is scrolled to one inner edge before it comes into view; only one
        // neighbor is prepared until the next idle.
        setNeighborPageSelected(scrollTo);
        canSelectNeighbor = false;
    }

    private void selectPage(int position) {
        if (emojiBar.getChildCount() > 0) {
            // The modulo keeps the index within the cover count; with 3 covers, position 4
            // highlights cover 1.
            updateSelection(emojiBar, position % emojiBar.getChildCount());
        }
        showPanelPage(position);
    }

    /**
     * Only the idle state matters; the drag and jump flags are reset there.
     */
    private void handlePageScrollState(int state) {
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        // The current item still equals the previously settled page while a neighbor was prepared,
        // so the drag snapped back and that neighbor is returned to its last inner page.
        if (viewPager.getCurrentItem() == settledPage && neighborPage != -1) {
            resetNeighborPanel();
        }
        pageJumping = false;
        canSelectNeighbor = true;
        neighborPage = -1;
        // setup page selected state
        settledPage = viewPager.getCurrentItem();
    }

    /**
     * Rebuilds the dots for the shown panel's inner page count and asks the panel to report its
     * current page; nothing happens if the panel is not instantiated.
     */
    private void showPanelPage(int position) {
        EmojiPanel emojiPanel = findPanel(position);
        if (emojiPanel != null) {
            setupIndicators(emojiPanel.getPageCount());
            emojiPanel.notifyCurrentPage();
        }
    }

    private void setNeighborPageSelected(PageChangeBehavior scrollTo) {
        EmojiPanel panel = findPanel(neighborPage);
        if (panel != null) {
            panel.scrollToBoundary(scrollTo);
        }
    }

    private void resetNeighborPanel() {
        EmojiPanel panel = findPanel(neighborPage);
        if (panel != null) {
            panel.restoreLastPage();
        }
    }

    @Nullable
    private EmojiPanel findPanel(int position) {
        // Returns null when no view carries the tag, for example a page the adapter has not
        // instantiated.
        View item = viewPager.findViewWithTag(pageTag(position));
        if (item instanceof EmojiPanel) {
            return (EmojiPanel) item;
        }
        return null;
    }

    /**
     * Marks exactly the child at selectPosition as selected; an index outside the range selects
     * none, and a hidden container is left unchanged.
     */
    private void updateSelection(ViewGroup container, int selectPosition) {
        if (container.getVisibility() != VISIBLE) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == selectPosition);
        }
    }

    /**
     * Fewer than two inner pages hides the dots; otherwise one dot is inflated per page, e.g. 3
     * pages give 3 dots with dot 0 selected.
     */
    private void setupIndicators(int pageCount) {
        if (pageCount < 2) {
            indicatorContainer.setVisibility(GONE);
            return;
        }
        indicatorContainer.setVisibility(VISIBLE);
        indicatorContainer.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            inflate(getContext(), R.layout.im_view_emoji_pager_indicator, indicatorContainer);
        }
        updateSelection(indicatorContainer, 0);
    }

    public void setEmojiPacks(List<EmojiPack> emojiPacks) {
        this.emojiPacks.clear();
        this.emojiPacks.addAll(emojiPacks);
        // Covers are rebuilt before notifyDataSetChanged, so the bar reflects the new list when
        // panels are recreated.
        setupCovers();
        pagerAdapter.notifyDataSetChanged();
    }

    private void setupCovers() {
        // With zero or one pack the bar is hidden and its old children are left in place.
        if (getPageCount() < 2) {
            emojiBar.setVisibility(GONE);
            return;
        }
        emojiBar.setVisibility(VISIBLE);
        emojiBar.removeAllViews();
        for (int i = 0; i < getPageCount(); i++) {
            View emojiCover = LayoutInflater.from(getContext())
                    .inflate(R.layout.im_view_emoji_cover, emojiBar, false);
            ImageView iconView = emojiCover.findViewById(R.id.im_image);
            iconView.setImageBitmap((emojiPacks.get(i).getIcon()));
            // Each listener captures its own index i, so a click on cover i jumps to page i.
            emojiCover.setOnClickListener(new EmojiPanelWrapper$3(this, i));
            emojiBar.addView(emojiCover);
        }
        updateSelection(emojiBar, 0);
    }

    private int getPageCount() {
        return emojiPacks.size();
    }

    private String pageTag(int position) {
        // Produces, for example, "emoji.pager.2"; stored and searched tags both come from here, so
        // they match.
        return String.format(Locale.getDefault(), "emoji.pager.%d", position);
    }

    public void setEmojiWrapperDelegate(EmojiWrapperDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Inner class so it can reach the dot row; it moves the selected dot when a panel reports an
     * inner page, and leaves the other listener methods to subclasses. With 4 dots, position 6
     * selects dot 2.
     */
    abstract class EmojiWrapperDelegate implements EmojiPanel.OnEmojiActionListener {
        @Override
        public void onPageSelected2(int position) {
            if (indicatorContainer.getChildCount() > 0) {
                updateSelection(indicatorContainer, position % indicatorContainer.getChildCount());
            }
        }
    }

    private static class EmojiPanelFactory {
        /**
         * ChatEmojiPack gets a StickerEmojiPanel; any other pack, including null, gets an
         * EmbededEmojiPanel.
         */
        static EmojiPanel createPanel(Context context, EmojiPack emojiPack) {
            if (emojiPack instanceof ChatEmojiPack) {
                return new StickerEmojiPanel(context);
            }
            return new EmbededEmojiPanel(context);
        }
    }

    /**
     * Passed to scrollToBoundary: SCROLL_TO_END when the neighbor is the reported position,
     * SCROLL_TO_START when it is the following page.
     */
    enum PageChangeBehavior {
        SCROLL_TO_END,
        SCROLL_TO_START
    }

}
