/*
 * Popup bubble for one replay mark: it shows the mark's time and description, a thumbnail, a play
 * button and a delete button that appears only when allowed, all drawn from the delegate passed to
 * setDelegate. After each layout pass that gives it a size while visible, it places itself centred
 * above the delegate's anchor point. onClick passes each click to LiveAspect as a join point, and
 * handleClick maps the play and delete ids to delegate calls. Hiding the view reports onHidden to
 * the delegate.
 */
package com.vallenix.tutor.live.module.mark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.ui.PlayBar;
import com.vallenix.tutor.live.util.LocalImageUrls;
import com.vallenix.tutor.varys.aspect.LiveAspect;
import com.squareup.picasso.Picasso;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.oss.TutorImageOSS;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MarkBubbleView extends RelativeLayout implements View.OnClickListener,
        PlayBar.VisibilityTarget {

    private TextView descriptionView;
    private ImageView imageView;
    private ImageView deleteButton;
    private LiveReplayMarkDialogDelegate delegate;

    public interface LiveReplayMarkDialogDelegate {
        int getRoomId();
        long getCreateTime();
        boolean canDelete();
        boolean isImageUploaded();
        String getDescription();
        String getImageId();
        int[] getAnchorPosition();

        void onPlay();
        void onDelete();
        void onHidden();
    }

    public MarkBubbleView(Context context) {
        this(context, null);
    }

    public MarkBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout listener fires on every layout pass; it repositions only when the view has a
        // measured size and is visible, so positioning uses real dimensions.
        inflate(this.getContext(), LiveResources.Layout2.live_dialog_mark_bubble, this);
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (MarkBubbleView.this.getMeasuredWidth() > 0 &&
                        MarkBubbleView.this.getMeasuredHeight() > 0 &&
                        MarkBubbleView.this.getVisibility() == View.VISIBLE) {
                    positionAtAnchor();
                }
            }
        });

        this.descriptionView = (TextView) findViewById(LiveResources.IdRes.description);
        this.imageView = (ImageView) findViewById(LiveResources.IdRes.image);
        this.deleteButton = (ImageView) findViewById(LiveResources.IdRes.delete);

        findViewById(LiveResources.IdRes.play).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * The delegate must be set before the view is laid out while visible or clicked, because
     * refreshContent, positionAtAnchor and handleClick use it without a null check.
     */
    public void setDelegate(LiveReplayMarkDialogDelegate delegate) {
        this.delegate = delegate;
        refreshContent();
    }

    /**
     * With time text T and description D, the label reads "T D", and a blank description leaves
     * just T. A cached local image is preferred; otherwise the URL comes from LocalImageUrls for
     * uploaded images or from OSS resizing, at 108dp. A null image id leaves the URL null.
     */
    private void refreshContent() {
        this.deleteButton.setVisibility(this.delegate.canDelete() ? VISIBLE : GONE);

        String timeText = TimeUtils.formatShortDuration(this.delegate.getCreateTime());
        String description = this.delegate.getDescription();
        String text = StringUtils.isBlank(description) ? timeText :
                String.format("%s %s", timeText, description);
        this.descriptionView.setText(text);

        String replayMarkImagePath = ReplayCache.getDefault().getReplayMarkImagePath(
                this.delegate.getRoomId(),
                this.delegate.getImageId());

        File file = new File(replayMarkImagePath);
        if (file.exists()) {
            Picasso.with(getContext())
                    .load(file)
                    .placeholder(LiveResources.DrawableRes.live_replay_mark_image_placeholder)
                    .into(imageView);
        } else {
            String imageUrl = null;
            if (this.delegate.getImageId() != null) {
                if (this.delegate.isImageUploaded()) {
                    imageUrl = LocalImageUrls.buildImageUrl(this.delegate.getImageId(), 0, ScreenUtils.dpToPx(108.0F));
                } else {
                    imageUrl = TutorImageOSS.getResizedUrl(this.delegate.getImageId(), 0, ScreenUtils.dpToPx(108.0F));
                }
            }
            Picasso.with(getContext())
                    .load(imageUrl)
                    .placeholder(LiveResources.DrawableRes.live_replay_mark_image_placeholder)
                    .into(imageView);
        }
    }

    /**
     * Centres the bubble on the anchor's x and puts its bottom edge at the anchor's y; for
     * example, anchor (500, 300) with size 200x80 gives x=400 and y=220. A null anchor, or one
     * with fewer than two values, leaves the position unchanged.
     */
    private void positionAtAnchor() {
        int[] anchorPosition = delegate.getAnchorPosition();
        if (anchorPosition == null || anchorPosition.length < 2) {
            return;
        }

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        int x = anchorPosition[0] - width / 2;
        int y = anchorPosition[1] - height;

        setX(x);
        setY(y);
    }

    /**
     * Static join point descriptor for onClick, built once in the static initializer and reused
     * for every click.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MarkBubbleView.java", MarkBubbleView.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.vallenix.tutor.live.module.mark.MarkBubbleView",
                "android.view.View", "v", "", "void"), 125);
    }

    /**
     * Static so it can receive the view explicitly; ids other than play and delete are ignored.
     */
    static final void handleClick(MarkBubbleView view, View v, JoinPoint jp) {
        int id = v.getId();
        if (id == LiveResources.IdRes.play) {
            view.delegate.onPlay();
        } else if (id == LiveResources.IdRes.delete) {
            view.delegate.onDelete();
        }
    }

    /**
     * Any Throwable raised while weaving is rethrown unchanged through rethrow, so checked
     * exceptions also leave onClick.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(clickStaticPart, this, this, v);
            LiveAspect.getInstance().weaveLive(
                    new MarkBubbleClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The bubble is shown only when VISIBLE is requested and the view is activated. Any other
     * request, including VISIBLE while not activated, becomes GONE and calls onHidden on the
     * delegate, even if the bubble was already hidden.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE && isActivated()) {
            super.setVisibility(VISIBLE);
        } else {
            super.setVisibility(GONE);

            if (this.delegate != null) {
                this.delegate.onHidden();
            }
        }
    }

    // Rethrows any throwable unchecked, so the woven advice may throw anything
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
