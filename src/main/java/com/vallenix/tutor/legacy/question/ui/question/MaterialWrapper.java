/*
 * Shows a question's material text in a scroll view whose height the user resizes by dragging a
 * handle, and reports each settled height and scroll offset to a LayoutCallback. setMaterial
 * lazily builds the MaterialPanel and fills it. onMeasure then runs measureContent once, when the
 * panel, the handle container and the callback's offset and available height are all nonzero, to
 * pick a starting height. Drags on the handle are intercepted at finger-down, resize the scroll
 * view between minHeight and maxHeight, and are reported on release through postLayoutUpdate,
 * while a touch listener on the scroll view polls after each lift and reports the scroll offset
 * once it stops changing. The callback must be attached before measuring or touching, since those
 * paths call it without a null check.
 */
package com.vallenix.tutor.legacy.question.ui.question;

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

import com.vallenix.tutor.legacy.common.ubb.UbbUtils;
import com.vallenix.tutor.legacy.common.ubb.ui.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ui.layout.FbRelativeLayout;
import com.vallenix.tutor.legacy.question.data.Question;
import com.vallenix.tutor.legacy.question.ubb.UbbFormatter;
import com.vallenix.tutor.legacy.question.ubb.UniUbbScrollView;
import com.vallenix.tutor.legacy.question.ubb.UniUbbView;
import com.bramenia.android.common.util.AppContext;
import com.bramenia.android.tutor.question.R;
import com.zensazo.android.common.app.util.DimensionUtils;
import com.zensazo.android.common.app.util.LogUtil;
import com.zensazo.android.common.toast.ToastUtils;

import java.util.Random;

public class MaterialWrapper extends FbRelativeLayout implements UbbTextSizeable {
    /**
     * Extra hit margin above the handle, and also the tolerance used to decide whether a plain tap
     * happened near the minimum or maximum height.
     */
    private static final int padding = DimensionUtils.dp2px(10.0f);
    UniUbbScrollView scrollView;
    private ViewGroup container;
    private TextView draggerView;
    private MaterialPanel materialPanel;
    private int maxHeight;
    /**
     * Floor for every height set through setContentHeight, including zero or negative requests.
     */
    private int minHeight = AppContext.context.getResources().getDimensionPixelSize(R.dimen.tutor_material_min_height);
    /**
     * Set once measureContent has run or the user touches the handle, so onMeasure stops
     * re-deriving the height after that.
     */
    private boolean measureDone;
    /**
     * Height that a tap on the handle jumps back to when the panel sits near its minimum or
     * maximum; stays 0 until measureContent changes the height, and 0 is raised to minHeight when
     * applied.
     */
    private int restoreHeight;
    private boolean dragging;
    private float lastTouchY;
    private int touchSlop;
    private final int dragThreshold = 10;
    private int questionIndex = -1;
    private LayoutCallback layoutCallback;
    /**
     * Reused buffer for the handle's screen position, so hit tests allocate nothing per event.
     */
    private int[] locationOnScreen = new int[2];

    /**
     * Host-side contract: getAvailableHeight and getOffset size the first layout,
     * getContentAndScroll returns a stored {height, scrollY} pair with height 0 meaning none, and
     * applyLayout receives the new height and scroll offset, with the flag true from the touch
     * paths and false from measureContent.
     */
    public abstract static class LayoutCallback {
        public abstract void applyLayout(int i, int i2, boolean z);

        public abstract int[] getContentAndScroll();

        public abstract int getOffset();

        public abstract int getAvailableHeight();
    }

    /**
     * Must run before the first measure pass or touch, because both dereference the callback
     * directly.
     */
    public static LayoutCallback setLayoutCallback(MaterialWrapper wrapper, LayoutCallback callback) {
        wrapper.layoutCallback = callback;
        return callback;
    }

    public MaterialWrapper(Context context) {
        super(context);
    }

    public MaterialWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_material_wrapper, this);
        this.scrollView = (UniUbbScrollView) findViewById(R.id.tutor_scroll_material);
        this.container = (ViewGroup) findViewById(R.id.tutor_container_dragger);
        this.draggerView = (TextView) findViewById(R.id.tutor_dragger_material);
        // A quarter of this paging slop becomes the distance that starts a drag in onTouchEvent.
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        this.scrollView.setOnTouchListener(new OnTouchListener() {
            private int lastScrollY = 0;
            // Random what-code, so this handler acts only on its own polling messages.
            private int messageWhat = new Random().nextInt();
            // Polls the scroll position after the finger lifts until scrolling has settled.
            Handler handler = new Handler() {
                @Override
                public final void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == messageWhat) {
                        int nowScrollY = MaterialWrapper.this.scrollView.getScrollY();
                        // Two polls 10 ms apart with equal scrollY count as settled; otherwise the
                        // poll re-arms and records the new position, so a fling keeps polling
                        // until it stops.
                        if (lastScrollY == nowScrollY) {
                            int currentContentScrollY = MaterialWrapper.this.scrollView.getScrollY();
                            // The largest valid offset is the panel height minus the visible
                            // height: a 1200 px panel in a 400 px view is clamped to 0..800 before
                            // reporting.
                            int maxContentScrollY = MaterialWrapper.this.materialPanel.getMeasuredHeight() - MaterialWrapper.this.getContentHeight();
                            if (currentContentScrollY < 0) {
                                currentContentScrollY = 0;
                            } else if (currentContentScrollY > maxContentScrollY) {
                                currentContentScrollY = maxContentScrollY;
                            }
                            MaterialWrapper.this.layoutCallback.applyLayout(MaterialWrapper.this.getHeight(), currentContentScrollY, true);
                            return;
                        }
                        handler.sendMessageDelayed(createMessage(), 10);
                        lastScrollY = nowScrollY;
                    }
                }
            };

            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // 1 is MotionEvent.ACTION_UP; returning false below leaves the scroll view to
                // handle the touch itself.
                if (event.getAction() == 1) {
                    this.handler.sendMessageDelayed(createMessage(), 10);
                }
                return false;
            }

            private Message createMessage() {
                return this.handler.obtainMessage(this.messageWhat);
            }
        });
        this.scrollView.setInMaterial();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        new StringBuilder("try measure: ").append(this.questionIndex);
        LogUtil.debug(this);
        // Runs only while no height has been chosen yet and every size it reads is nonzero, so the
        // first full layout drives the initial height.
        if (!this.measureDone && this.materialPanel != null && this.materialPanel.getMeasuredHeight() != 0 && this.container.getMeasuredHeight() != 0 && this.layoutCallback.getAvailableHeight() != 0 && this.layoutCallback.getOffset() != 0) {
            LogUtil.debug(this);
            measureContent(true);
        }
    }

    /**
     * Derives maxHeight and a suggested height from the callback's sizes, prefers a height and
     * scroll stored by the callback, applies them, and reports back only when callback is true and
     * something changed.
     */
    public final void measureContent(boolean callback) {
        boolean heightChanged = true;
        this.measureDone = true;
        new StringBuilder("do measure: ").append(this.questionIndex);
        LogUtil.debug(this);
        int availableHeight = this.layoutCallback.getAvailableHeight();
        int materialContentHeight = this.materialPanel.getMeasuredHeight();
        // maxHeight is the smaller of content and available height, so a drag never grows the
        // panel past its text or the space given.
        if (materialContentHeight > availableHeight) {
            setMaxHeight(availableHeight);
        } else {
            setMaxHeight(materialContentHeight);
        }
        int suggestHeight = materialContentHeight;
        int defaultHeight = availableHeight / 2;
        // Example: available 1000, content 800, offset 300; 300 + 800 exceeds 1000 and 800 exceeds
        // 500, so the suggestion drops to 500, while content of 400 would stay 400.
        if (this.layoutCallback.getOffset() + suggestHeight > availableHeight && suggestHeight > defaultHeight) {
            suggestHeight = defaultHeight;
        }
        int[] heightScrollY = this.layoutCallback.getContentAndScroll();
        int finalHeight = heightScrollY[0];
        int finalScrollY = heightScrollY[1];
        // A stored height of 0 means none was saved, so the suggestion is used.
        if (finalHeight == 0) {
            finalHeight = suggestHeight;
        }
        int nowContentHeight = getMeasuredHeight();
        int contentScrollY = this.scrollView.getScrollY();
        if (finalHeight != nowContentHeight) {
            // Remembered only when the height actually changes, giving handle taps a height to
            // return to.
            this.restoreHeight = suggestHeight;
            setContentHeight(finalHeight);
        } else {
            heightChanged = false;
        }
        if (finalScrollY != contentScrollY) {
            heightChanged = true;
            final int finalScrollY2 = finalScrollY;
            // The scroll is posted to a later main-loop pass instead of being done inside
            // measurement.
            post(new Runnable() {
                @Override
                public final void run() {
                    MaterialWrapper.this.scrollView.scrollTo(0, finalScrollY2);
                }
            });
        }
        if (callback && heightChanged) {
            this.layoutCallback.applyLayout(finalHeight, finalScrollY, false);
        }
    }

    /**
     * Reuses one panel across questions and prefixes the material text with a highlighted label
     * before rendering.
     */
    public final void setMaterial(Question question, int index) {
        String materialTitle;
        MaterialPanel materialPanel = getOrCreateMaterialPanel();
        this.materialPanel = materialPanel;
        materialPanel = this.materialPanel;
        String ubb = UbbUtils.toUbb(question.getMaterial().getContent());
        // The label colour is passed by resource id inside the UBB em tag.
        materialTitle = "[em=@" + R.color.tutor_legacy_text_question_highlight + "](材料)[/em] ";
        materialPanel.ubbView.setUbbAndRefresh(UbbFormatter.addPrefix(ubb, materialTitle));
        this.questionIndex = index;
    }

    /**
     * Created on first use and added as the scroll view's child, so later calls reuse the same
     * panel.
     */
    private MaterialPanel getOrCreateMaterialPanel() {
        if (this.materialPanel == null) {
            this.materialPanel = new MaterialPanel(getContext());
            this.scrollView.addView(this.materialPanel);
            this.materialPanel.setScrollView(this.scrollView);
        }
        return this.materialPanel;
    }

    private void setMaxHeight(int extraHeight) {
        this.maxHeight = extraHeight;
    }

    /**
     * Only shrinks: a limit of zero or less collapses to minHeight, and a limit at or above the
     * current height is ignored.
     */
    public final void limitContentHeight(int maxHeight) {
        ViewGroup.LayoutParams params = this.scrollView.getLayoutParams();
        if (maxHeight <= 0) {
            setContentHeight(0);
        } else if (maxHeight < params.height) {
            setContentHeight(maxHeight);
        }
    }

    /**
     * Values below minHeight are raised to it, so a request of 0 yields minHeight.
     */
    private void setContentHeight(int height) {
        ViewGroup.LayoutParams params = this.scrollView.getLayoutParams();
        if (height < this.minHeight) {
            height = this.minHeight;
        }
        params.height = height;
        this.scrollView.setLayoutParams(params);
    }

    /**
     * Reads the layout-param height, which is the value last set rather than the measured one.
     */
    private int getContentHeight() {
        return this.scrollView.getLayoutParams().height;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN (0) on the handle is taken from the children; the rest of that gesture
        // then goes to onTouchEvent.
        if (ev.getAction() != 0) {
            return false;
        }
        return isTouchOnDragger(ev);
    }

    private boolean isTouchOnDragger(MotionEvent ev) {
        this.draggerView.getLocationOnScreen(this.locationOnScreen);
        // Uses raw screen coordinates, and the top edge is widened upward by padding so touches
        // just above the handle still count.
        if (ev.getRawX() < ((float) this.locationOnScreen[0]) || ev.getRawX() > ((float) (this.locationOnScreen[0] + this.draggerView.getWidth())) || ev.getRawY() < ((float) (this.locationOnScreen[1] - padding)) || ev.getRawY() > ((float) (this.locationOnScreen[1] + this.draggerView.getHeight()))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once a drag has started, events are handled even after the finger leaves the handle.
        if (this.dragging || isTouchOnDragger(ev)) {
            switch (ev.getAction()) {
                case 0:
                    // Any touch on the handle stops onMeasure from recomputing the height.
                    this.measureDone = true;
                    if (!this.dragging) {
                        this.lastTouchY = ev.getY();
                        break;
                    }
                    break;
                case 1:
                    if (this.dragging) {
                        this.dragging = false;
                        postLayoutUpdate();
                        break;
                    } else if (getContentHeight() <= this.minHeight + padding) {
                        setContentHeight(this.restoreHeight);
                        postLayoutUpdate();
                        break;
                    } else if (getContentHeight() >= this.maxHeight - padding) {
                        setContentHeight(this.restoreHeight);
                        postLayoutUpdate();
                        break;
                    } else {
                        ToastUtils.show("拖动试试~");
                        break;
                    }
                case 2:
                    if (!this.dragging) {
                        float y = ev.getY();
                        // A drag starts once the finger moves more than a quarter of the paging
                        // slop; lastTouchY is reset then so the slop distance itself does not
                        // resize the panel.
                        if (Math.abs(y - this.lastTouchY) > ((float) (this.touchSlop / 4))) {
                            this.dragging = true;
                            if (getContentHeight() > this.minHeight + padding) {
                                getContentHeight();
                            }
                            this.lastTouchY = y;
                        }
                    }
                    if (this.dragging) {
                        float currentY = ev.getY();
                        float distance = currentY - this.lastTouchY;
                        this.lastTouchY = currentY;
                        // The new height follows the finger delta and is clamped to
                        // minHeight..maxHeight.
                        float destHeight = distance + ((float) getContentHeight());
                        if (destHeight < ((float) this.minHeight)) {
                            destHeight = (float) this.minHeight;
                        } else if (destHeight > ((float) this.maxHeight)) {
                            destHeight = (float) this.maxHeight;
                        }
                        int newHeight = Math.round(destHeight);
                        // Carries the rounding remainder into the next move: 300 + 12.4 = 312.4
                        // rounds to 312, so lastTouchY drops by 0.4 and that 0.4 counts in the
                        // next delta.
                        this.lastTouchY += ((float) newHeight) - destHeight;
                        setContentHeight(newHeight);
                        break;
                    }
                    break;
                // ACTION_CANCEL ends the drag without reporting a layout.
                case 3:
                    if (this.dragging) {
                        this.dragging = false;
                        break;
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Posted to a later main-loop pass, it sends getHeight and the scroll offset clamped to
     * 0..(panel height minus visible height), with the flag true.
     */
    private void postLayoutUpdate() {
        post(new Runnable() {
            @Override
            public final void run() {
                int currentContentScrollY = MaterialWrapper.this.scrollView.getScrollY();
                int maxContentScrollY = MaterialWrapper.this.materialPanel.getMeasuredHeight() - MaterialWrapper.this.getContentHeight();
                if (currentContentScrollY < 0) {
                    currentContentScrollY = 0;
                } else if (currentContentScrollY > maxContentScrollY) {
                    currentContentScrollY = maxContentScrollY;
                }
                MaterialWrapper.this.layoutCallback.applyLayout(MaterialWrapper.this.getHeight(), currentContentScrollY, true);
            }
        });
    }

    /**
     * Requires setMaterial to have created the panel first.
     */
    public UniUbbView getUbbView() {
        return this.materialPanel.getMaterialView();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().setAltBackground(this, R.color.tutor_bg_material);
        getThemePlugin().setBackground(this.draggerView, R.drawable.tutor_selector_dragger_material);
    }

    @Override
    public final void setTextSize(int textSize) {
        // Before setMaterial there is no panel, and the size is dropped.
        if (this.materialPanel != null) {
            this.materialPanel.setTextSize(textSize);
        }
    }
}
