/*
 * Resizable panel. A draggable handle sets the size of a scroll view holding subclass-provided
 * content: its height in portrait and its width in landscape. An attached DragSizeCallback
 * supplies the container geometry and target scroll, and receives each new size and scroll
 * position. measureContent runs on every measure pass and on scroll changes to derive the maximum
 * and default sizes from panel and container. Drags then resize between min and max and settle
 * toward the nearer bound. A Handler polls the scroll position after touches and scroll changes
 * and, once scrolling stops, reports a clamped scroll target.
 */
package com.bramenia.android.common.assignment.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.app.util.Logger;
import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkRelativeLayout;
import com.zensazo.android.common.ubb.popup.PopupController;
import com.zensazo.android.common.ubb.view.UbbScrollView;

import java.lang.ref.WeakReference;
import java.util.Random;

public abstract class ContentDragWrapper<T extends View> extends YtkRelativeLayout {
    @ViewId(resName = "container_dragger")
    protected ViewGroup containerDragger;
    @ViewId(resName = "dragger_content")
    protected TextView draggerContent;
    @ViewId(resName = "dragger_divider")
    protected View draggerDivider;
    @ViewId(resName = "scroll_content")
    public UbbScrollView scrollContent;
    public T contentPanel;

    protected int minContentSize;
    protected int defaultContentSize;
    protected int contentSize;
    protected int maxContentSize;

    private float lastTouchY;
    private boolean dragging;
    protected int touchSlop;
    private int lastScrollY = 0;

    /**
     * Identifies the latest scheduled settle check. Each scheduling draws a new random value, and
     * the handler ignores any message whose what differs from it.
     */
    int scrollToken = new Random().nextInt();

    /**
     * 10 dp in pixels, computed once when the class loads. It widens the handle's hit area upward
     * and sets how close to min or max a tap must land to snap back to the default size.
     */
    private static final int snapThresholdPx;

    static {
        snapThresholdPx = DisplayUtils.dpToPx(10F);
    }

    ScrollSettleHandler settleHandler;

    protected DragSizeCallback sizeCallback;

    private boolean measured;
    private int lastPanelSize;

    public ContentDragWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContentDragWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentDragWrapper(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_content_drag_wrapper, this);
        ViewInjector.inject(this, this);

        // Supplied by the subclass once, at init. setContentSize and the drag clamp never go below
        // it.
        minContentSize = getInitMinContentSize();
        ViewConfiguration vc = ViewConfiguration.get(context);
        // The paging touch slop; a drag begins once the finger moves a quarter of it.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);

        settleHandler = new ScrollSettleHandler(this);

        // Any touch on the scroll view cancels pending checks and restarts the settle check 150 ms
        // later. Returning false leaves the actual scrolling to the scroll view.
        scrollContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settleHandler.removeCallbacksAndMessages(null);
                scrollToken = new Random().nextInt();
                settleHandler.sendMessageDelayed(settleHandler.obtainMessage(scrollToken), 150);
                return false;
            }
        });
        scrollContent.setScrollChangedListener(new Runnable() {
            @Override
            public void run() {
                // A settle check is scheduled only when measureContent did nothing. When it did
                // act, it has already reported any change through the callback.
                if (!measureContent()) {
                    settleHandler.removeCallbacksAndMessages(null);
                    scrollToken = new Random().nextInt();
                    settleHandler.sendMessageDelayed(settleHandler.obtainMessage(scrollToken), 150);
                }
            }
        });
        scrollContent.setInAboveWrapper();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued settle messages so none fires on a detached view.
        settleHandler.removeCallbacksAndMessages(null);
    }

    public abstract T getOrCreateContentPanel();

    public abstract int getInitMinContentSize();

    public int getContentSize() {
        return contentSize;
    }

    public UbbScrollView getContentScrollView() {
        return scrollContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureContent();
    }

    /**
     * Returns true only when it recomputed the sizes. It returns false when the panel size equals
     * lastPanelSize from the previous run, or when any required size is still zero. So repeated
     * calls from onMeasure and the scroll listener do nothing until something changes.
     */
    public final synchronized boolean measureContent() {
        if (measured && lastPanelSize == getPanelSize()) {
            return false;
        }
        // The callback must already be attached: once the panel exists and has size, sizeCallback
        // is used without a null check.
        if (getOrCreateContentPanel() == null || getPanelSize() == 0 ||
                (DisplayUtils.isPortrait(getContext()) ? containerDragger.getMeasuredHeight()
                        : containerDragger.getMeasuredWidth()) == 0 ||
                sizeCallback.getContainerSize() == 0 ||
                sizeCallback.getContainerOffset() == 0) {
            return false;
        }

        measured = true;
        int containerHeight = sizeCallback.getContainerSize();
        lastPanelSize = getPanelSize();

        StringBuilder logMsg = new StringBuilder();
        logMsg.append("do measure: ")
                .append(sizeCallback.getTag())
                .append(" containerHeight: ")
                .append(containerHeight)
                .append(" contentPanelSize: ")
                .append(lastPanelSize);
        Logger.debug(this);

        // In portrait the max is the smaller of panel and container; for example, panel 1200 and
        // container 1000 give 1000. In landscape setMaxSize ignores this value.
        if (lastPanelSize > containerHeight) {
            setMaxSize(containerHeight);
        } else {
            setMaxSize(lastPanelSize);
        }

        final int newScrollTarget = sizeCallback.getTargetScroll()[1];

        int containerSize = sizeCallback.getContainerSize();
        // Portrait examples with container 1000 and offset 200. Panel 900: 900+200 > 1000, so the
        // default is min(900, 500) = 500. Panel 300: 300+200 ≤ 1000, so the default is the whole
        // panel, 300. Landscape always uses the panel size.
        int newDefaultSize = containerSize / 2;

        if (DisplayUtils.isPortrait(getContext())) {
            if (lastPanelSize + sizeCallback.getContainerOffset() > containerSize) {
                newDefaultSize = lastPanelSize > newDefaultSize ? newDefaultSize : lastPanelSize;
            } else {
                newDefaultSize = lastPanelSize;
            }
        } else {
            newDefaultSize = lastPanelSize;
        }

        // The new default is compared with the wrapper's own measured height, not with the scroll
        // view's requested size.
        int curContentHeight = getMeasuredHeight();
        int curScrollTarget = scrollContent.getScrollY();

        boolean shouldNotify = false;
        if (newDefaultSize != curContentHeight) {
            defaultContentSize = newDefaultSize;
            setContentSize(newDefaultSize);
            // requestLayout and scrollTo are both posted, so they run after the current measure
            // pass instead of inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollContent.requestLayout();
                }
            });
            shouldNotify = true;
        }
        if (newScrollTarget != curScrollTarget) {
            post(new Runnable() {
                @Override
                public void run() {
                    scrollContent.scrollTo(0, newScrollTarget);
                }
            });
            shouldNotify = true;
        }
        // One callback without animation covers both size and scroll changes. Nothing is reported
        // when both already match.
        if (shouldNotify) {
            sizeCallback.onLayoutChanged(newDefaultSize, newScrollTarget, false);
        }
        return true;
    }

    private void setMaxSize(int size) {
        if (!DisplayUtils.isPortrait(getContext())) {
            // In landscape the max comes from a fixed dimension resource, whatever the panel and
            // container sizes are.
            maxContentSize = DisplayUtils.getDimensionPixelSize(AssignmentResources.dimen.tutor_assignment_material_width_in_landscape);
        } else {
            maxContentSize = size;
        }
    }

    /**
     * Only the lower bound is enforced. Values above maxContentSize are applied as given, so the
     * drag code clamps before calling.
     */
    public void setContentSize(int size) {
        ViewGroup.LayoutParams lp = scrollContent.getLayoutParams();
        if (size < minContentSize) {
            size = minContentSize;
        }
        if (DisplayUtils.isPortrait(getContext())) {
            lp.height = size;
        } else {
            lp.width = size;
        }
        contentSize = size;
        scrollContent.setLayoutParams(lp);
    }

    /**
     * Reads the requested layout param, so it reflects the last setContentSize even before a
     * layout pass has run.
     */
    final int getScrollContentSize() {
        return DisplayUtils.isPortrait(getContext()) ? scrollContent.getLayoutParams().height
                : scrollContent.getLayoutParams().width;
    }

    final int getPanelSize() {
        return DisplayUtils.isPortrait(getContext()) ?
                getOrCreateContentPanel().getMeasuredHeight() :
                getOrCreateContentPanel().getMeasuredWidth();
    }

    private int[] draggerLocation = new int[2];

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture only when ACTION_DOWN lands on the handle. Other touches reach the
        // children, and the rest of an intercepted gesture comes to onTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return isTouchOnDragger(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once a drag has begun, moves that leave the handle still resize.
        if (!dragging && !isTouchOnDragger(event)) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PopupController.setDragging(true);
                // Marks the content as measured, so measureContent returns early while the panel
                // size equals lastPanelSize and does not reset the size under the finger.
                measured = true;
                if (!dragging) {
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y;
                if (!dragging) {
                    y = event.getY();
                    // touchSlop / 4 is integer division; for example, a slop of 32 gives 8 px.
                    // lastTouchY is then reset, so the slop distance itself does not resize
                    // anything.
                    if (Math.abs(y - lastTouchY) > touchSlop / 4) {
                        dragging = true;
                        lastTouchY = y;
                    }
                }

                if (dragging) {
                    y = event.getY();
                    float xy = y - lastTouchY;
                    lastTouchY = y;
                    // The delta is added to the current requested size and clamped. For example,
                    // size 300, min 100, max 800 and a 10.6 px move down give h = 310.6.
                    float h = getScrollContentSize() + xy;
                    if (h < minContentSize) {
                        h = minContentSize;
                    } else if (h > maxContentSize) {
                        h = maxContentSize;
                    }

                    // Continuing the example, rh is 311 and rh - h is 0.4. So lastTouchY moves 0.4
                    // ahead and the next delta shrinks by the extra 0.4 px already applied.
                    int rh = Math.round(h);
                    // keep the rounding remainder so the drag does not drift
                    lastTouchY = rh - h + lastTouchY;

                    setContentSize(rh);
                }
                break;
            case MotionEvent.ACTION_UP:
                PopupController.setDragging(false);
                if (dragging) {
                    dragging = false;
                    settleContent();
                } else {
                    // A tap (no drag) within snapThresholdPx of min or max restores
                    // defaultContentSize and then settles; any other tap shows a toast hint.
                    // settleContent is posted, so it judges the restored default size, not the
                    // tapped one.
                    if (getScrollContentSize() <= minContentSize + snapThresholdPx) {
                        setContentSize(defaultContentSize);
                        settleContent();
                    } else if (getScrollContentSize() >= maxContentSize - snapThresholdPx) {
                        setContentSize(defaultContentSize);
                        settleContent();
                    } else {
                        // 拖动试试~
                        com.zensazo.android.common.toast.ToastUtils.show("\u62d6\u52a8\u8bd5\u8bd5~");
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag without settling.
                if (dragging) {
                    dragging = false;
                }
                break;
        }
        // Every event that passes the first check is consumed.
        return true;
    }

    private void settleContent() {
        post(new Runnable() {
            @Override
            public void run() {
                // Picks the nearer bound, and a tie goes to max. With min 100 and max 800: size
                // 400 gives 300 < 400, so min; size 450 gives 350 < 350 false, so max. The
                // reported scroll is always 0.
                boolean targetTop = getScrollContentSize() - minContentSize < maxContentSize -
                        getScrollContentSize();
                sizeCallback.onLayoutChanged(targetTop ? minContentSize : maxContentSize, 0, true);
            }
        });
    }

    private boolean isTouchOnDragger(MotionEvent event) {
        draggerContent.getLocationOnScreen(draggerLocation);
        // Hit box in screen coordinates: the handle's width horizontally, and vertically from
        // snapThresholdPx above its top down to its bottom edge.
        boolean bool = (event.getRawX() >= draggerLocation[0]) && (event.getRawX() <=
                (draggerLocation[0] + draggerContent.getWidth()))
                && (event.getRawY() >= (draggerLocation[1] - snapThresholdPx)) &&
                (event.getRawY() <= (draggerLocation[1] + draggerContent.getHeight()));
        return bool;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(this, AssignmentResources.color.tutor_wild_sand);
        getThemePlugin().applyBackground(draggerContent, AssignmentResources.drawable.tutor_assignment_dragger_material);
        getThemePlugin().applyBackgroundColor(draggerDivider, AssignmentResources.color.tutor_cloud);
    }

    public abstract static class DragSizeCallback {
        /**
         * The only way sizeCallback is set. It must run before the wrapper is measured with
         * content in place.
         */
        public final void attach(ContentDragWrapper wrapper) {
            wrapper.sizeCallback = this;
        }

        public abstract int getTag();

        public abstract int getContainerSize();

        public abstract int getContainerOffset();

        public abstract int[] getTargetScroll();

        public abstract void onLayoutChanged(int newDefaultSize, int newScroll, boolean shouldAnim);
    }

    private static final class ScrollSettleHandler extends Handler {
        /**
         * Holds the wrapper weakly, so a queued message does not keep the view alive after it is
         * discarded.
         */
        WeakReference<ContentDragWrapper<?>> wrapperRef;

        ScrollSettleHandler(ContentDragWrapper<?> r) {
            wrapperRef = new WeakReference<ContentDragWrapper<?>>(r);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == wrapperRef || null == wrapperRef.get()) {
                return;
            }

            ContentDragWrapper<?> wrapper = wrapperRef.get();
            // Messages with a stale token are ignored. An unchanged scrollY since the last poll
            // means scrolling stopped. The scroll is then clamped to 0 through panel minus visible
            // size and reported with animation; for example, panel 900, visible 500 and scroll 450
            // give 400. Otherwise the handler polls again in 10 ms.
            if (msg.what == wrapper.scrollToken) {
                int scrollY = wrapper.scrollContent.getScrollY();
                if (wrapper.lastScrollY == scrollY) {
                    int maxScrollY = wrapper.getPanelSize() - wrapper.getScrollContentSize();
                    int targetScroll = wrapper.scrollContent.getScrollY();
                    if (targetScroll < 0) {
                        targetScroll = 0;
                    } else if (targetScroll > maxScrollY) {
                        targetScroll = maxScrollY;
                    }
                    wrapper.sizeCallback.onLayoutChanged(
                            wrapper.getHeight(), targetScroll, true);
                } else {
                    sendMessageDelayed(
                            wrapper.settleHandler.obtainMessage(wrapper.scrollToken), 10);
                    wrapper.lastScrollY = scrollY;
                }
            }
        }
    }
}
