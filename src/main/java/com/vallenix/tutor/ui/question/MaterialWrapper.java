/*
 * Resizable material area above a question: a scroll view holds a MaterialPanel, and the user sets
 * its visible height by dragging a handle. The height lives in the scroll view's layout params and
 * is clamped between minHeight and maxHeight. onMeasure computes the starting height once, from
 * the callback's viewport size, top offset and saved size, and hands the result back through
 * applyResult. Touches on the handle are claimed on ACTION_DOWN, resize the area on ACTION_MOVE
 * and are settled by a posted runnable on ACTION_UP. getUbbView needs bindMaterial to have created
 * the panel first.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.UbbUtils;
import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.ui.container.FbRelativeLayout;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.TutorApp;
import com.vallenix.tutor.data.zensazo.question.Material;
import com.vallenix.tutor.data.zensazo.question.Question;
import com.vallenix.tutor.selection.UbbSelectionManager;
import com.vallenix.tutor.ui.UniUbbView;
import com.vallenix.tutor.util.InputMethodHelper;

public class MaterialWrapper extends FbRelativeLayout implements ITextResizable {
    UniUbbScrollView scrollView;
    private ViewGroup dragContainer;
    private TextView dragger;

    /**
     * Ten dip, used as the extra touch band above the dragger and as the tolerance for treating
     * the height as at its minimum or maximum on a tap.
     */
    private static final int dipMargin = UIUtils.dip2pix(10);
    private int minHeight = TutorApp.context.getResources().getDimensionPixelSize(
            TutorResources.dimen.tutor_material_min_height);
    private final int snapMargin = 10;
    private int touchSlop;
    MaterialPanel materialPanel;
    MaterialCallback callback;
    private int contentHeight;
    private int maxHeight;
    private int collapsedHeight;
    private float lastY;
    private boolean dragging;
    private boolean measured;
    private int index = -1;
    /**
     * Reused buffer for the dragger's screen position, so hit tests allocate nothing.
     */
    private int[] location = new int[2];

    /**
     * Supplies sizes the wrapper cannot know itself and receives the height and scroll offset that
     * applyMeasure settles on; onMeasure waits until getViewportHeight and getTopOffset are both
     * non-zero. getSavedSize returns height then scroll offset, and a height of 0 means none was
     * saved.
     */
    public abstract static class MaterialCallback {
        public abstract int getViewportHeight();

        public abstract void applyResult(int height, int offset, boolean smoothScroll);

        public abstract int getTopOffset();

        public abstract int[] getSavedSize();
    }

    public MaterialWrapper(Context context) {
        super(context);
    }

    public MaterialWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener){
        super.setOnClickListener(listener);
    }

    /**
     * Stores the callback on the wrapper and returns that same callback, so it can be created and
     * assigned in one expression.
     */
    public static MaterialCallback setCallback(MaterialWrapper wrapper, MaterialCallback callback) {
        wrapper.callback = callback;
        return callback;
    }

    // Scroll offset of the material, kept between 0 and the hidden part of the panel
    static int getClampedScrollY(MaterialWrapper wrapper) {
        // Example: a panel 800 px tall shown at 300 px gives a limit of 500; a scroll of 620
        // returns 500, -20 returns 0 and 120 is returned as is.
        int scrollY = wrapper.scrollView.getScrollY();
        int maxScrollY = wrapper.materialPanel.getMeasuredHeight() - wrapper.getCurrentHeight();
        if (scrollY < 0) {
            maxScrollY = 0;
        } else if (scrollY <= maxScrollY) {
            maxScrollY = scrollY;
        }
        return maxScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN only when it lands on the dragger sends the rest of that
                // gesture to onTouchEvent, while touches elsewhere still reach the scroll view.
                return isTouchOnDragger(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once dragging has started, moves are handled even after the finger leaves the dragger's
        // bounds.
        if (dragging || isTouchOnDragger(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    UbbSelectorPair.getInstance(getContext()).setHidePopupView(true);
                    // Setting measured here stops a later onMeasure from overwriting the height
                    // the user is about to choose.
                    measured = true;
                    if (!dragging) {
                        lastY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE: {
                    if (!dragging) {
                        float y = event.getY();
                        // A drag starts only after moving more than a quarter of the paging touch
                        // slop, using integer division: a slop of 18 px gives 4 px.
                        if (Math.abs(y - lastY) > touchSlop / 4) {
                            dragging = true;
                            if (getCurrentHeight() > minHeight + dipMargin) {
                                getCurrentHeight();
                            }
                            lastY = y;
                        }
                    }
                    if (dragging) {
                        final float y = event.getY();
                        float dy = y - lastY;
                        lastY = y;
                        // The height follows the finger's vertical travel: at 400 px with the
                        // finger 30 px lower it becomes 430, then is clamped to
                        // minHeight..maxHeight.
                        float h = getCurrentHeight() + dy;
                        if (h < minHeight) {
                            h = minHeight;
                        } else if (h > maxHeight) {
                            h = maxHeight;
                        }
                        final int newHeight = Math.round(h);
                        // Carries the rounding remainder into lastY so sub-pixel moves don't
                        // drift: an h of 430.4 rounds to 430 and lastY drops by 0.4, which the
                        // next dy picks up.
                        lastY += (newHeight - h);
                        setContentHeight(newHeight);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    UbbSelectorPair.getInstance(getContext()).setHidePopupView(false);
                    UbbSelectionManager.getInstance().clear();
                    // After a drag the settle runnable is posted so it runs after the new layout
                    // params apply; a tap instead resets a height within dipMargin of either end
                    // to collapsedHeight, and a tap in the middle only shows a hint toast.
                    if (dragging) {
                        dragging = false;
                        scheduleSettle();
                    } else {
                        if (getCurrentHeight() <= minHeight + dipMargin) {
                            setContentHeight(collapsedHeight);
                            scheduleSettle();
                        } else if (getCurrentHeight() >= maxHeight - dipMargin) {
                            setContentHeight(collapsedHeight);
                            scheduleSettle();
                        } else {
                            UIUtils.toast("拖动试试~");
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    private void scheduleSettle() {
        post(new SettleHeightRunnable(this));
    }

    private boolean isTouchOnDragger(MotionEvent event) {
        dragger.getLocationOnScreen(location);
        // The hit box is the dragger's on-screen rectangle extended dipMargin upward; raw
        // coordinates are used because the dragger sits inside a child container.
        return event.getRawX() >= location[0] && event.getRawX() <= location[0] + dragger.getWidth()
                && event.getRawY() >= (location[1] - dipMargin) && event.getRawY() <= location[1] + dragger.getHeight();
    }

    final int getCurrentHeight() {
        // Reads the requested layout height rather than the measured one, so it reflects
        // setContentHeight at once, before the next layout pass.
        return scrollView.getLayoutParams().height;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        new StringBuilder("try measure: ").append(index);
        // Auto-sizing runs once, and only when the panel, the dragger row and the callback all
        // report non-zero sizes; otherwise it is tried again on the next measure.
        if (!measured && materialPanel != null && materialPanel.getMeasuredHeight() != 0
                && dragContainer.getMeasuredHeight() != 0 && callback.getViewportHeight() != 0
                && callback.getTopOffset() != 0) {
            applyMeasure(true);
        }
    }

    public final void applyMeasure(final boolean requestLayout) {
        measured = true;
        new StringBuilder("do measure: ").append(index);
        int viewH = callback.getViewportHeight();
        int contentH = materialPanel.getMeasuredHeight();
        // maxHeight is the smaller of the viewport and content heights.
        if (contentH > viewH) {
            setMaxHeight(viewH);
        } else {
            setMaxHeight(contentH);
        }
        int defaultHeight = contentH;
        // Content that would overflow the viewport from its top offset starts at half the
        // viewport: viewport 1000, content 700 and offset 400 give 1100 > 1000 and 700 > 500, so
        // 500.
        if (callback.getTopOffset() + contentH > viewH && contentH > viewH / 2) {
            defaultHeight = viewH / 2;
        }
        int[] savedSize = callback.getSavedSize();
        int oldH = savedSize[0];
        int oldScrollY = savedSize[1];
        int newH = (oldH == 0 ? defaultHeight : oldH);
        boolean result = false;
        int scrollY = scrollView.getScrollY();
        // collapsedHeight changes only when the height changes; setContentHeight still raises newH
        // to minHeight if it is smaller.
        if (newH != getMeasuredHeight()) {
            result = true;
            collapsedHeight = defaultHeight;
            setContentHeight(newH);
        }
        if (oldScrollY != scrollY) {
            result = true;
            // The scroll restore is posted so it runs after the height change has been laid out.
            post(new ScrollToRunnable(this, oldScrollY));
        }
        // The callback is told only when the caller asked for layout and the height or scroll
        // actually changed.
        if (requestLayout && result) {
            callback.applyResult(newH, oldScrollY, false);
        }
    }

    public final void bindMaterial(int entranceId, long questionId, Question question, int q) {
        this.materialPanel = getOrCreateMaterialPanel();
        MaterialPanel panel = this.materialPanel;
        Material m = question.getMaterial();
        String materialCaption = "[em=@" + TutorResources.color.tutor_text_question_highlight + "](材料)[/em] ";
        String ubb = InputMethodHelper.format(UbbUtils.fixBlanks(m.getContent()), materialCaption);
        panel.ubbView.loadUbbWithHighlights(entranceId, questionId, m.getId(), ubb);
        index = q;
    }

    private MaterialPanel getOrCreateMaterialPanel() {
        // The panel is created once and reused across binds; it is added to the scroll view and
        // given that scroll view.
        if (materialPanel == null) {
            materialPanel = new MaterialPanel(getContext());
            scrollView.addView(materialPanel);
            materialPanel.setScrollView(scrollView);
        }
        return materialPanel;
    }

    private void setMaxHeight(int h) {
        this.maxHeight = h;
    }

    /**
     * Only shrinks: a positive height below the current one is applied, a larger one is ignored,
     * and zero or less goes to setContentHeight(0), which raises it to minHeight.
     */
    public final void adjustHeight(int h) {
        ViewGroup.LayoutParams p = scrollView.getLayoutParams();
        if (h <= 0) {
            setContentHeight(0);
        } else {
            if (h < p.height) {
                setContentHeight(h);
            }
        }
    }

    private void setContentHeight(int h) {
        ViewGroup.LayoutParams p = scrollView.getLayoutParams();
        // Every height change passes through here, so minHeight is the floor for all of them,
        // while maxHeight is enforced only by the drag code.
        if (h < minHeight) {
            h = minHeight;
        }
        p.height = h;
        contentHeight = h;
        UbbSelectorPair.getInstance(getContext()).setCurrentMaterialWrapperHeight(h);
        UbbSelectionManager.getInstance().clear();
        scrollView.setLayoutParams(p);
    }

    public UniUbbView getUbbView() {
        return materialPanel.getMaterialView();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(this, TutorResources.color.tutor_bg_material);
        getThemePlugin().applyBackgroundDrawable(dragger, TutorResources.drawable.tutor_selector_dragger_material);
    }

    @Override
    public void adjustFontSize(int increase) {
        if (materialPanel == null) {
            return;
        }
        materialPanel.adjustFontSize(increase);
    }

    @Override
    protected void init(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.init(context, layoutInflater, attrs);
        layoutInflater.inflate(TutorResources.layout.tutor_view_material_wrapper, this);
        scrollView = (UniUbbScrollView) findViewById(TutorResources.id.tutor_scroll_material);
        dragContainer = (ViewGroup) findViewById(TutorResources.id.tutor_container_dragger);
        dragger = (TextView) findViewById(TutorResources.id.tutor_dragger_material);
        // The paging slop, scaled for screen density, drives the drag threshold in onTouchEvent.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        scrollView.setOnTouchListener(new DragTouchListener(this));
        scrollView.setScrollChangedListener(new ScrollChangedListener(this));
        scrollView.setInMaterial();
    }
}
