/*
 * Shows a ViewPager's page titles as a horizontally scrolling row of tabs, with a sliding
 * indicator bar and an underline. setViewPager must be called once the pager has an adapter; it
 * registers PageListener and builds one TextView per page inside tabContainer. PageListener
 * records the pager's position and fraction so onDraw can blend the indicator between neighbouring
 * tabs, and on selection it restyles the chosen tab and scrolls it into view. A tab tap goes
 * through TabClickListener to animateIndicator, which sets scrolling so onDraw keeps the edges
 * written by IndicatorUpdateListener instead of recomputing them.
 */
package com.vallenix.tutor.infra.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.AppResources.StyleableResources;
import com.bramenia.android.common.ui.TextViewUtil;
import com.bramenia.android.common.util.DensityUtil;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Sizing rule for each tab in populateTabs: WRAP uses content width plus tabPadding, FIXED
     * uses fixedTabWidth, EXPANDED shares the width by equal weight, and REACT uses the measured
     * title width plus 36dp.
     */
    public enum ExpandMode {
        WRAP(0), FIXED(1), EXPANDED(2), REACT(3);
        int id;

        private ExpandMode(int id) {
            this.id = id;
        }

        /**
         * Maps the integer from the pstsExpandMode attribute to a mode; an unknown id falls back
         * to WRAP.
         */
        public static ExpandMode fromId(int id) {
            for (ExpandMode mode : values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return WRAP;
        }
    }

    /**
     * Placement of the extra tail view: END puts a weighted spacer before it so it sits at the
     * right end, and FOLLOW adds it straight after the last tab.
     */
    public enum TailTabMode {
        END(0), FOLLOW(1);
        int id;

        private TailTabMode(int id) {
            this.id = id;
        }

        /**
         * An unknown id falls back to END.
         */
        public static TailTabMode fromId(int id) {
            for (TailTabMode mode : values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return END;
        }
    }

    /**
     * Indicator width: MATCH spans the whole tab, and WRAP spans the title text plus
     * indicatorPadding on each side, as computed in getTabBounds.
     */
    public enum IndicatorMode {
        MATCH(0), WRAP(1);
        int id;

        private IndicatorMode(int id) {
            this.id = id;
        }

        /**
         * An unknown id falls back to MATCH.
         */
        public static IndicatorMode fromId(int id) {
            for (IndicatorMode mode : values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return MATCH;
        }
    }

    /**
     * Kept as one instance so setViewPager can remove it before adding it, so it is never
     * registered twice.
     */
    private final PageListener pageListener = new PageListener();

    ViewPager viewPager;
    /**
     * Number of page tabs; tabContainer may hold more children (the spacer and tail view) after
     * index tabCount - 1.
     */
    private int tabCount;
    private View tailTab;

    /**
     * Page index and fraction (0 to 1 toward the next page) last reported by onPageScrolled;
     * onDraw uses them to place the indicator.
     */
    private int currentPosition = 0;
    private float positionOffset = 0;

    private Paint paint;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1E000000;

    private ExpandMode expandMode = ExpandMode.WRAP;

    /**
     * These sizes are in dp here and the constructor converts them to pixels before they serve as
     * attribute defaults; indicatorPadding is set through DensityUtil and is not converted again.
     */
    private int fixedTabWidth = 60;
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int indicatorPadding = DensityUtil.dpToPx(5f);
    private int underlineHeight = 2;
    private int tabPadding = 24;
    private int tabTextSize = 12;
    private int selectedTabTextSize = 12;
    private ColorStateList tabTextColor = ColorStateList.valueOf(0xFF666666);

    private boolean extraTailTab = false;
    private PagerSlidingTabStrip.TailTabMode extraTailTabMode = TailTabMode.END;

    private int tabBackgroundResId;
    private IndicatorMode indicatorMode = IndicatorMode.MATCH;

    /**
     * Index of the tab currently styled as selected; -1 means none, and getChildAt(-1) returns
     * null, so setCurrentSelected skips the deselect step.
     */
    private int selectedPosition = -1;
    /**
     * Every tab in the same mode shares one params object; only REACT builds new params for each
     * tab.
     */
    private LinearLayout.LayoutParams tabParams;
    private LinearLayout.LayoutParams fixedTabParams;
    private LinearLayout.LayoutParams expandedTabParams;

    private LinearLayout tabContainer;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Indicator edges in the strip's drawing coordinates, written by onDraw when idle and by
     * IndicatorUpdateListener during a tap animation.
     */
    float indicatorLeft, indicatorRight;
    // true while the indicator is animating towards a clicked tab
    boolean scrolling = false;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Scales by the display density, e.g. 24dp at density 2.0 gives 48px; the int cast drops any
     * fraction.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Make sure we're going to draw
        setFillViewport(true);
        // fillViewport stretches tabContainer to at least the view's width, which EXPANDED weights
        // and the END spacer depend on; a ViewGroup skips onDraw unless willNotDraw is cleared,
        // and onDraw paints the indicator.
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        // The dp defaults are converted first so the attribute lookups below fall back to pixel
        // values; text sizes are scaled as dp, not sp.
        scrollOffset = dpToPx(scrollOffset);
        indicatorHeight = dpToPx(indicatorHeight);
        underlineHeight = dpToPx(underlineHeight);
        fixedTabWidth = dpToPx(fixedTabWidth);
        tabPadding = dpToPx(tabPadding);
        tabTextSize = dpToPx(tabTextSize);
        selectedTabTextSize = dpToPx(selectedTabTextSize);

        // Reads the platform textSize and textColor; indices 0 and 1 follow the order of this
        // array.
        TypedArray a =
                context.obtainStyledAttributes(attrs,
                        new int[] {android.R.attr.textSize, android.R.attr.textColor});
        tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
        if (a.hasValue(1)) {
            tabTextColor = a.getColorStateList(1);
        }
        a.recycle();

        a =
                context.obtainStyledAttributes(attrs,
                        StyleableResources.tutor_PagerSlidingTabStrip);
        selectedTabTextSize =
                a.getDimensionPixelSize(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsSelectedTextSize,
                        selectedTabTextSize);
        indicatorColor =
                a.getColor(StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsIndicatorColor,
                        indicatorColor);
        indicatorHeight =
                a.getDimensionPixelSize(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsIndicatorHeight,
                        indicatorHeight);
        underlineColor =
                a.getColor(StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsUnderlineColor,
                        underlineColor);
        underlineHeight =
                a.getDimensionPixelSize(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsUnderlineHeight,
                        underlineHeight);
        tabPadding =
                a.getDimensionPixelSize(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsTabPadding,
                        tabPadding);
        tabBackgroundResId =
                a.getResourceId(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsBackground,
                        tabBackgroundResId);

        // An unset enum attribute reads as 0, which maps to WRAP here and to END and MATCH below.
        expandMode = ExpandMode.fromId(a.getInt(
                StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsExpandMode, 0));
        fixedTabWidth =
                a.getDimensionPixelSize(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsFixedWidth,
                        fixedTabWidth);
        scrollOffset =
                a.getDimensionPixelOffset(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsScrollOffset,
                        scrollOffset);

        extraTailTab =
                a.getBoolean(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsExtraTailTab,
                        extraTailTab);
        extraTailTabMode =
                TailTabMode.fromId(a.getInt(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsExtraTailTabMode, 0));
        indicatorMode =
                IndicatorMode.fromId(a.getInt(
                        StyleableResources.tutor_PagerSlidingTabStrip_tutor_pstsIndicatorMode, 0));
        a.recycle();

        // One Paint fills both bars and also measures tab text in populateTabs and getTabBounds,
        // so its text size changes between uses.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // MATCH_PARENT height lets each tab fill the strip vertically; EXPANDED uses width 0 with
        // weight 1 so the tabs split the container width equally.
        tabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        fixedTabParams = new LinearLayout.LayoutParams(fixedTabWidth, LayoutParams.MATCH_PARENT);
        fixedTabParams.gravity = Gravity.CENTER;
        expandedTabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // populateTabs reads the page count and titles from the adapter, so a missing adapter
        // stops here before the listener is registered.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager dose not have adapter instance.");
        }
        // Removing first means repeated calls never leave two copies of the listener on the pager.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);

        populateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    private void populateTabs() {
        // Rebuilds from scratch, so calling setViewPager again after the adapter changes replaces
        // every tab.
        tabContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            final String title = viewPager.getAdapter().getPageTitle(i).toString();
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setSingleLine();
            tab.setFocusable(true);
            // Each tab carries its own index, which TabClickListener uses both for the indicator
            // target and for the pager page.
            tab.setOnClickListener(new TabClickListener(this, i));

            switch (expandMode) {
                case EXPANDED:
                    tab.setPadding(tabPadding, 0, tabPadding, 0);
                    tabContainer.addView(tab, i, expandedTabParams);
                    break;
                case FIXED:
                    tabContainer.addView(tab, i, fixedTabParams);
                    break;
                case WRAP:
                    tab.setPadding(tabPadding, 0, tabPadding, 0);
                    tabContainer.addView(tab, i, tabParams);
                    break;
                // Sizes the tab from its title: a measured text width of 100px gives a tab 100 +
                // dpToPx(36) wide. The measurement uses the TextView's text size at creation,
                // before updateTabStyles applies tabTextSize.
                case REACT:
                    TextView textView = (TextView) tab;
                    paint.setTextSize(textView.getTextSize());
                    int w = (int) paint.measureText(textView.getText().toString());
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(w + DensityUtil.dpToPx(36f),
                                    LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    tabContainer.addView(tab, i, params);
                    break;
            }
        }

        // Styles only the tabCount page tabs, and runs before the tail view is appended.
        updateTabStyles();

        // Tab positions and widths are known only after layout, so selection and scrolling wait
        // for the next global layout; the listener removes itself so it acts once per populateTabs
        // call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The removal method was renamed in API 16; older devices need the deprecated
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PagerSlidingTabStrip.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    PagerSlidingTabStrip.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                setCurrentSelected(viewPager.getCurrentItem());
                scrollToTab(currentPosition);
            }
        });

        // Appended after the page tabs so indices 0 to tabCount - 1 remain page tabs for every
        // getChildAt lookup.
        if (extraTailTab && tailTab != null) {
            addExtraTailTab(tailTab);
        }
    }

    private void addExtraTailTab(View view) {
        // Only END adds the weighted spacer, which takes the leftover width and pushes the tail
        // view to the right edge; with FOLLOW the view sits right after the last tab.
        switch (extraTailTabMode) {
            case END:
                tabContainer.addView(new View(getContext()), new LinearLayout.LayoutParams(
                        0, LayoutParams.WRAP_CONTENT, 1.0f));
                break;
        }

        tabContainer.addView(view, tabParams);
    }

    private void updateTabStyles() {
        // Loops only over page tabs, so the tail view and spacer keep their own background and
        // text style.
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            v.setBackgroundResource(tabBackgroundResId);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTextColor(tabTextColor);
            }
        }

    }

    /**
     * Moves the selected state and the larger selectedTabTextSize from selectedPosition to
     * position. When the position is unchanged it reapplies the selected style, which matters
     * after populateTabs has put new views at the same index.
     */
    private void setCurrentSelected(int position) {
        if (tabContainer == null)
            return;
        // Fetched before the comparison because both branches use it; any out-of-range index,
        // including -1, yields null.
        View tab1 = tabContainer.getChildAt(selectedPosition);
        if (selectedPosition != position) {
            View tab2 = tabContainer.getChildAt(position);
            if (tab1 != null) {
                tab1.setSelected(false);
                if (tab1 instanceof TextView) {
                    TextView tab = (TextView) tab1;
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                    TextViewUtil.setSelectedStyle(tab, false);
                }
            }
            if (tab2 != null) {
                tab2.setSelected(true);
                if (tab2 instanceof TextView) {
                    TextView tab = (TextView) tab2;
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize);
                    TextViewUtil.setSelectedStyle(tab, true);
                }
            }

            selectedPosition = position;
        } else {
            if (tab1 != null) tab1.setSelected(true);
            if (tab1 instanceof TextView) {
                TextView tab = (TextView) tab1;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize);
                TextViewUtil.setSelectedStyle(tab, true);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no tabs there are no bounds to read, and in edit mode the layout preview skips
        // drawing.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // During a tap animation the animated edges are kept; otherwise they follow the pager. Tab
        // bounds are in tabContainer coordinates, so the strip's left padding is added to reach
        // the canvas position.
        if (!scrolling) {
            Pair<Float, Float> direction = getIndicatorBounds(currentPosition, positionOffset);
            indicatorLeft = direction.first + getPaddingLeft();
            indicatorRight = direction.second + getPaddingLeft();
        }
        // draw indicator line
        paint.setColor(indicatorColor);
        float realheight = getHeight();
        // The indicator is an indicatorHeight bar along the bottom edge; the underline is drawn
        // after it, so it paints over any overlap.
        canvas.drawRect(indicatorLeft, realheight - indicatorHeight, indicatorRight, realheight, paint);

        // draw underline
        paint.setColor(underlineColor);
        // Spans tabContainer's full width rather than the visible part, so the underline stays
        // under every tab as the strip scrolls.
        canvas.drawRect(0, height - underlineHeight, tabContainer.getWidth(), height, paint);

    }

    /**
     * Blends the tab at position with the next one, weighted by offset. Example: tab 0 spans 0-100
     * and tab 1 spans 100-250; offset 0.4 gives left 0.4*100 + 0.6*0 = 40 and right 0.4*250 +
     * 0.6*100 = 160. With offset 0, or on the last tab, the tab's own bounds are returned.
     */
    final Pair<Float, Float> getIndicatorBounds(int position, float offset) {
        View currentTab = tabContainer.getChildAt(position);
        Pair<Float, Float> bounds = getTabBounds(currentTab);

        float lineLeft = bounds.first;
        float lineRight = bounds.second;
        if (offset > 0f && position < tabCount - 1) {
            View nextTab = tabContainer.getChildAt(position + 1);
            Pair<Float, Float> nextBounds = getTabBounds(nextTab);

            float nextTabLeft = nextBounds.first;
            float nextTabRight = nextBounds.second;

            lineLeft = (offset * nextTabLeft + (1f - offset) * lineLeft);
            lineRight = (offset * nextTabRight + (1f - offset) * lineRight);
        }
        return new Pair<Float, Float>(lineLeft, lineRight);
    }

    /**
     * Returns the tab's left and right edges in tabContainer coordinates. In WRAP indicator mode
     * the range is centred on the tab and sized to the measured title, using the tab's current
     * text size: a tab from 100 to 300 with 80px of text gives 160 - indicatorPadding to 240 +
     * indicatorPadding.
     */
    private Pair<Float, Float> getTabBounds(View tab) {
        float left = tab.getLeft(), right = tab.getRight();
        if (indicatorMode == IndicatorMode.WRAP && tab instanceof TextView) {
            TextView textView = (TextView) tab;
            paint.setTextSize(textView.getTextSize());
            String text = textView.getText().toString();
            float width = paint.measureText(text);

            float center = (left + right) / 2f;
            left = center - width / 2f - indicatorPadding;
            right = center + width / 2f + indicatorPadding;
        }
        return new Pair<Float, Float>(left, right);
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * These setters only store the value; it takes effect when the code that reads it next runs,
     * such as onDraw for colours and heights or populateTabs for padding, text style and the tail
     * view.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
    }

    public int getTabPadding() {
        return tabPadding;
    }

    public void setTabPadding(int tabPaddingLeftRightPx) {
        this.tabPadding = tabPaddingLeftRightPx;
    }

    public int getTabTextSize() {
        return tabTextSize;
    }

    public void setTabTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
    }

    public ColorStateList getTabTextColor() {
        return tabTextColor;
    }

    public void setTabTextColor(ColorStateList textColor) {
        this.tabTextColor = textColor;
    }

    public View getTailTab() {
        return tailTab;
    }

    public void setTailTab(View tailTab) {
        this.tailTab = tailTab;
    }

    public void setExtraTailTab(boolean extraTailTab) {
        this.extraTailTab = extraTailTab;
    }

    public TailTabMode getExtraTailTabMode() {
        return extraTailTabMode;
    }

    public void setExtraTailTabMode(TailTabMode extraTailTabMode) {
        this.extraTailTabMode = extraTailTabMode;
    }

    public int getTabBackgroundResId() {
        return tabBackgroundResId;
    }

    public void setTabBackgroundResId(int tabBackgroundResId) {
        this.tabBackgroundResId = tabBackgroundResId;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restores the page index written by onSaveInstanceState; the cast expects the state
        // object this class produced.
        SavedState svstate = (SavedState) state;
        super.onRestoreInstanceState(svstate.getSuperState());
        currentPosition = svstate.position;
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState svstate = new SavedState(superState);
        svstate.position = currentPosition;
        return svstate;
    }

    /**
     * Saves the current page index after the superclass state; writeToParcel and the Parcel
     * constructor must read and write fields in the same order.
     */
    static class SavedState extends BaseSavedState {
        int position;
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }

    /**
     * Updates the strip first, then forwards each pager callback to pageChangeListener when one is
     * set.
     */
    private final class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;

            // During a tap animation, the animator's own invalidate calls drive redrawing.
            if (!scrolling)
                invalidate();

            if (PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageScrolled(position,
                        positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A tab tap also ends up here when setCurrentItem changes the page, so the selected
            // style and scrolling are applied in one place.
            setCurrentSelected(position);
            scrollToTab(position);

            if (PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PagerSlidingTabStrip.this.pageChangeListener != null) {
                PagerSlidingTabStrip.this.pageChangeListener.onPageScrollStateChanged(state);
            }
        }

    }

    /**
     * Scrolls over 200ms only when the tab lies outside a band scrollOffset wide at each screen
     * edge. Example: scrollOffset 100, screen width 1080, tab from 1200 to 1400 at scrollX 0:
     * targetScrollX is 1100, which is not below 0, and currentLimitX is 1400 - 980 = 420, so the
     * strip scrolls to 420 and the tab's right edge ends 100px from the right.
     */
    void scrollToTab(int targetPosition) {
        if (tabCount == 0) {
            return;
        }

        int offset = scrollOffset;
        int offsetLimit = DensityUtil.getScreenWidth() - scrollOffset;

        View targetView = tabContainer.getChildAt(targetPosition);
        // A zero width means the tab has not been laid out, so its edges are not usable yet; the
        // global layout listener in populateTabs calls this again after layout.
        if (targetView.getWidth() == 0) {
            return;
        }

        // Clamped at 0 so tabs near the start never ask for a negative scroll position.
        int targetScrollX = Math.max(targetView.getLeft() - offset, 0);
        int currentLimitX = targetView.getRight() - offsetLimit;

        if (getScrollX() > targetScrollX) {
            ObjectAnimator.ofInt(this, "scrollX", targetScrollX).setDuration(200).start();
        } else if (getScrollX() < currentLimitX) {
            ObjectAnimator.ofInt(this, "scrollX", currentLimitX).setDuration(200).start();
        }
    }

    /**
     * Animates both indicator edges over 200ms from their current values to the targets. If the
     * bar lies wholly off-screen, it is first shifted to the visible edge: a right edge at 50 with
     * scrollX 300 moves both edges by 250, so the bar slides in from the left edge.
     */
    void animateIndicator(float targetLeft, float targetRight) {
        float delta = 0;

        if (indicatorRight < getScrollX()) {
            delta = getScrollX() - indicatorRight;
        } else if (indicatorLeft > getScrollX() + DensityUtil.getScreenWidth()) {
            delta = getScrollX() + DensityUtil.getScreenWidth() - indicatorLeft;
        }

        indicatorLeft += delta;
        indicatorRight += delta;

        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("targetLeft", indicatorLeft, targetLeft);
        PropertyValuesHolder p2 =
                PropertyValuesHolder.ofFloat("targetRight", indicatorRight, targetRight);

        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(p1, p2);
        animator.setDuration(200);
        animator.addUpdateListener(new IndicatorUpdateListener(this, targetLeft, targetRight));
        animator.start();
        // From here, onDraw stops recomputing the edges until IndicatorUpdateListener clears the
        // flag at the targets.
        scrolling = true;
    }
}
