/*
 * Renders UBB text into paragraph views held by contentLayout and sends touches, clicks and layout
 * changes to a UbbViewController that is built on first use and given a ViewAdapter and a
 * ClickAdapter. Text, URL resolution and element clicks go to the callback held by UbbRegistry.
 * Theme and text-size changes walk every FUbbParagraphView and invalidate it. A text-size change
 * then starts scheduleLayout, which polls every 500 ms until all paragraphs report ready before it
 * releases the controller and refreshes. Two methods climb the view hierarchy to work out the
 * view's absolute position and the height of an above-wrapper region.
 */
package com.zensazo.android.common.ubb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.UbbRegistry;
import com.zensazo.android.common.ubb.adapter.UbbViewController;
import com.zensazo.android.common.ubb.adapter.UbbAdapter;
import com.zensazo.android.common.ubb.adapter.ViewAdapter;
import com.zensazo.android.common.ubb.adapter.ClickAdapter;
import com.zensazo.android.common.ubb.config.UbbConfig;
import com.zensazo.android.common.ubb.popup.PopupLayoutHelper;
import com.zensazo.android.common.ubb.popup.UbbPositionHelper;
import com.zensazo.android.common.ubb.renderer.FParagraph;
import com.zensazo.android.common.ubb.renderer.ParagraphLine;
import com.zensazo.android.common.ubb.renderer.TextPiece;
import com.zensazo.android.common.ubb.renderer.RenderContext;
import com.zensazo.android.common.ubb.renderer.LineItem;

import java.util.List;

public class UbbView extends BaseUbbView implements UbbViewListener {
    /**
     * Set only by loadContent, so it stays 0 for views filled through loadUbb.
     */
    private int contentId;
    private UbbViewController ubbController;
    private ScrollView scrollView;
    private UbbPositionHelper positionHelper;
    /**
     * Field initializers run after the superclass constructor returns and before parseUbb, so
     * UbbPositionHelper receives a non-null host.
     */
    private UbbPositionHelper.PositionHost positionListener = new UbbViewPositionHost(this);
    public boolean forbidLongPress = false;
    public boolean inAboveWrapper = false;

    public UbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseUbb();
    }

    public int getContentId() {
        return contentId;
    }

    public UbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseUbb();
    }
    
    public UbbView(Context context) {
        super(context);
        parseUbb();
    }

    /**
     * The size is set only when none exists yet: the configured font size, converted to pixels,
     * becomes the text size, and half of it becomes the line spacing. For example, 32 px gives a
     * spacing of 16.
     */
    public void parseUbb() {
        if (getTextSize() == 0) {
            int size = DisplayUtils.toPixels(UbbConfig.getInstance().fontSize);
            float lineSize = half(size);
            setTextSize(size);
            setLineSpace(lineSize);
        }
        positionHelper = new UbbPositionHelper(positionListener);
        getUbbController()
                .addHandler(new ViewAdapter(this))
                .addHandler(new ClickAdapter(this));
    }

    @Override
    public UbbViewController getUbbController() {
        // Created on first use; every later call returns the same controller.
        if (ubbController == null) {
            ubbController = new UbbViewController(this);
        }
        return ubbController;
    }

    public void setScrollView(ScrollView scrollView) {
        setScrollView(scrollView, false);
    }

    /**
     * When showExplain is true, forbidTouch is set, so onInterceptTouchEvent never intercepts and
     * scheduleLayout does nothing. Each call installs a new UbbTouchListener.
     */
    public void setScrollView(ScrollView scrollView, boolean showExplain) {
        this.scrollView = scrollView;
        forbidTouch = showExplain;
        setOnTouchListener(new UbbTouchListener(this));
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public UbbPositionHelper getHelper() {
        return positionHelper;
    }

    public void setInAboveWrapper() {
        inAboveWrapper = true;
    }

    public void setForbidLongPress(boolean longPress) {
        forbidLongPress = longPress;
    }

    final int getFontSize() {
        return UbbConfig.getInstance().fontSize;
    }

    public final void loadUbb(String result) {
        setUbb(result);
        renderUbb();
    }

    /**
     * called when load data
     */
    public final void loadContent(int contentId, String result) {
        this.contentId = contentId;
        setUbb(result);
        // The delegate is notified after the text is set but before it is rendered.
        if (delegate != null) {
            delegate.onContentLoaded();
        }
        renderUbb();
    }

    @Override
    protected final void onViewsBuilt(int startElementIndex, int elementCount,
            int size, List<Integer> offsetList) {
        super.onViewsBuilt(startElementIndex, elementCount, size, offsetList);
        // The instanceof check also covers a null result, because instanceof is false for null.
        UbbAdapter vuHandler = getUbbController().getHandler(ViewAdapter.class);
        if (vuHandler instanceof ViewAdapter) {
            ((ViewAdapter) vuHandler).onViewsBuilt(startElementIndex, elementCount, size, offsetList);
        }
    }

    @Override
    protected final String resolveText(String data, int id) {
        return UbbRegistry.getInstance().callback.resolveText(data, id);
    }

    @Override
    protected final String resolveUrl(String key, int type) {
        return UbbRegistry.getInstance().callback.resolveUrl(key, type);
    }

    /**
     * Does nothing until contentLayout exists. It only invalidates paragraph views flagged
     * needsRedraw, and postInvalidate lets this run off the UI thread.
     */
    public final void refreshParagraphs() {
        if (contentLayout != null) {
            for (int i = 0; i < getPaperChildCount(); ++i) {
                FUbbParagraphView pView = getParagraphView(i);
                if (pView.needsRedraw) {
                    pView.postInvalidate();
                }
            }
        }
    }

    /**
     * For example, half(40) gives 20.
     */
    public static float half(float x) {
        return x * 0.5f;
    }

    @Override
    protected final Bitmap getLabelDrawable() {
        UbbRegistry.getInstance();
        return null;
    }

    @Override
    protected final void onElementClick(int index, RenderContext context) {
        // The controller learns of the render context before the registry callback sees the click.
        getUbbController().notifyRenderChanged(context);
        UbbRegistry.getInstance().callback.onElementClick(this, index, context);
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        if (contentLayout != null) {
            for (int i = 0; i < getPaperChildCount(); ++i) {
                FUbbParagraphView pView = getParagraphView(i);
                FParagraph para = pView.paragraph;
                // Text pieces reapply the theme only when the paragraph has a context that is in
                // night mode, but every paragraph view is invalidated either way.
                if (para.context != null) {
                    boolean nightMode = ThemeUtils.isNightMode(para.context);
                    if (nightMode) {
                        for (ParagraphLine line : para.lines) {
                            for (LineItem item : line.items) {
                                if (item instanceof TextPiece) {
                                    ((TextPiece) item).applyTheme(para.context);
                                }
                            }
                        }
                    }
                }
                pView.invalidate();
            }
            // The container is invalidated after all of its children.
            contentLayout.invalidate();
        }
    }

    @Override
    public final boolean isNightMode() {
        return ThemeUtils.isNightMode(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public final void onTextSizeChanged(int newTextSize) {
        if (contentLayout != null) {
            // The same size rule as parseUbb is applied, so 40 px gives a line spacing of 20; each
            // paragraph then reads the spacing back through getLineSpace.
            int s = DisplayUtils.toPixels(newTextSize);
            float lineSize = half(s);
            setTextSize(s);
            setLineSpace(lineSize);
            for (int i = 0; i < getPaperChildCount(); ++i) {
                FUbbParagraphView pView = getParagraphView(i);
                pView.setTextSize(s);
                pView.setLineSpace(getLineSpace());
                pView.setParagraphSpaceBefore(getParagraphSpaceBefore(i));
                pView.setBeenDraw(false);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pView
                        .getLayoutParams();
                // The first paragraph keeps its current margins, and each later one gets a top
                // margin of getParagraphSpace truncated to an int.
                if (i > 0) {
                    params.setMargins(0, (int) getParagraphSpace(), 0, 0);
                }
                pView.setLayoutParams(params);
                pView.requestLayout();
                pView.invalidate();
            }
            // Starts the readiness poll at count 0.
            scheduleLayout(0);
        }
    }

    @Override
    public final void refreshView() {
        if (contentLayout != null) {
            // setScrollView must have been called first, because scrollView is used here without a
            // null check.
            int scrollY = scrollView.getScrollY();
            getUbbController().notifySizeChanged(scrollY, contentLayout.getChildCount());
            for (int i = 0; i < getPaperChildCount(); ++i) {
                FUbbParagraphView pView = getParagraphView(i);
                // Each paragraph index is passed to notifyStateChanged before its view is
                // invalidated.
                getUbbController().notifyStateChanged(i);
                pView.invalidate();
            }
        }
    }

    @Override
    protected final void onImageClick(int index) {
        getUbbController().notifyIndexChanged(index);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With forbidTouch set, touches are never intercepted; otherwise the controller's
        // handleTouch decides.
        if (forbidTouch) {
            return false;
        } else {
            return getUbbController().handleTouch(ev);
        }
    }

    /**
     * 获取ubb的绝对坐标
     */
    public Pair<Pair<Integer, Integer>, Boolean> getBaseXYAndInPanel() {
        // Starts from this view's padding and adds the left and top of this view and of each
        // ancestor, stopping at the root or at a parent that is not a ViewGroup. For example,
        // padding 8, a view top of 100 and a parent top of 50 give y = 158. Ancestors' scroll
        // offsets are not subtracted. inPanel becomes false if the registry reports any view on
        // the path as out of the panel.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        boolean inPanel = true;
        View curView = this;
        boolean inViewPager = false;
        while (curView.getParent() != null) {
            if (UbbRegistry.getInstance().isOutOfPanel(curView)) {
                inPanel = false;
            }
            // Once a view whose parent is a ViewPager is reached, the flag stays set, so that
            // view's left (its page offset) and all lefts above it are left out of x, while y
            // keeps adding tops.
            if (curView.getParent() instanceof ViewPager) {
                inViewPager = true;
            }
            if (!inViewPager) {
                x += curView.getLeft();
            }
            y += curView.getTop();
            if (!(curView.getParent() instanceof ViewGroup)) {
                break;
            }
            curView = (View) curView.getParent();
        }
        return new Pair<Pair<Integer, Integer>, Boolean>(new Pair<Integer, Integer>(x, y), inPanel);
    }

    /**
     * Climbs to the nearest UbbScrollView ancestor, and the height then comes from one of three
     * cases. If its parent is an above wrapper, the registry's height for it is used. If the view
     * just below the scroll view is out of the panel, PopupLayoutHelper's default height is used.
     * Otherwise the method searches outward past a ViewPager and checks the first child of each of
     * that container's children. It returns 0 when there is no UbbScrollView ancestor or no match.
     */
    public int getAboveWrapperHeight() {
        int height = 0;
        // Every ancestor up to the UbbScrollView must be a ViewGroup for these casts to hold.
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup child = this;
        boolean done = false;
        while (!done && parent != null) {
            ViewGroup grand = (ViewGroup) parent.getParent();
            if (parent instanceof UbbScrollView) {
                if (UbbRegistry.getInstance().isAboveWrapper(grand)) {
                    height = UbbRegistry.getInstance().getAboveWrapperHeight(grand);
                } else if (UbbRegistry.getInstance().isOutOfPanel(child)) {
                    height = PopupLayoutHelper.getDefaultHeight(getContext());
                } else {
                    // Climbs while the parent is a ViewGroup, stopping at a ViewPager or at the
                    // highest ViewGroup reachable.
                    while (grand != null && !(grand instanceof ViewPager)
                            && grand.getParent() instanceof ViewGroup) {
                        grand = (ViewGroup) grand.getParent();
                    }
                    if (grand != null) {
                        // If a pager was found, the search resumes from its parent so the next
                        // loop can reach an outer ViewPager. If none was found, grand is already
                        // at the top and the next loop does not move.
                        if (grand instanceof ViewPager) {
                            grand = (ViewGroup) grand.getParent();
                        }
                        while (grand != null && !(grand instanceof ViewPager)
                                && grand.getParent() instanceof ViewGroup) {
                            grand = (ViewGroup) grand.getParent();
                        }
                        if (grand != null) {
                            for (int i = 0; i < grand.getChildCount(); i++) {
                                if (grand.getChildAt(i) != null
                                        && grand.getChildAt(i) instanceof ViewGroup) {
                                    View child1 = ((ViewGroup) grand.getChildAt(i)).getChildAt(0);
                                    if (UbbRegistry.getInstance().isAboveWrapper(child1)) {
                                        height = UbbRegistry.getInstance().getAboveWrapperHeight(child1);
                                        done = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Set whatever the outcome, so only the nearest UbbScrollView is ever examined.
                done = true;
            } else {
                child = parent;
                parent = grand;
            }
        }
        return height;
    }

    /**
     * Does nothing while forbidTouch is set. If every paragraph view is ready, it releases the
     * controller and refreshes at once. Otherwise it posts a LayoutRunnable with scheduleCount
     * after 500 ms, and once scheduleCount reaches 2000 it releases and refreshes without waiting.
     */
    final void scheduleLayout(int scheduleCount) {
        boolean ready = true;
        if (!forbidTouch) {
            for (int i = 0; i < getPaperChildCount(); ++i) {
                FUbbParagraphView pView = getParagraphView(i);
                if (!pView.ready) {
                    ready = false;
                    break;
                }
            }
            if (ready) {
                getUbbController().release();
                refreshView();
            } else {
                if (scheduleCount < 2000) {
                    postDelayed(new LayoutRunnable(this, scheduleCount), 500);
                } else {
                    getUbbController().release();
                    refreshView();
                }
            }
        }
    }

    /**
     * contentLayout must be non-null here, because it is dereferenced directly.
     */
    public int getPaperChildCount() {
        return contentLayout.getChildCount();
    }

    /**
     * The cast requires every child of contentLayout to be an FUbbParagraphView.
     */
    public final FUbbParagraphView getParagraphView(int index) {
        return (FUbbParagraphView) contentLayout.getChildAt(index);
    }

}
