/*
 * Renders UBB content as paragraph views on a paper layout and ties it to the app: it builds image
 * and LaTeX URLs, draws and caches label bitmaps, and opens images, formulas and links when they
 * are clicked. Touch handling works in two stages. onInterceptTouchEvent hit-tests blank fields
 * and records the result in blankTouched, and the touch listener set by setScrollView reads that
 * flag on release to focus a blank. It also decides when the parent ScrollView may take over the
 * gesture. forbidTouch, set through setScrollView or setForbidTouch, turns off both stages.
 */
package com.vallenix.tutor.legacy.question.ubb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.vallenix.tutor.legacy.common.base.activity.FbActivity;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.vallenix.tutor.legacy.common.ubb.renderer.FBlankText;
import com.vallenix.tutor.legacy.common.ubb.renderer.FClickableElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FImageElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLatexElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLine;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLineElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLinkElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FParagraph;
import com.vallenix.tutor.legacy.common.ubb.renderer.FThemedElement;
import com.vallenix.tutor.legacy.common.ubb.setting.UbbSettings;
import com.vallenix.tutor.legacy.common.ubb.setting.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ubb.view.FUbbParagraphView;
import com.vallenix.tutor.legacy.common.ubb.view.FUbbView;
import com.vallenix.tutor.legacy.question.app.ActivityHolder;
import com.vallenix.tutor.legacy.question.cache.BitmapCache;
import com.vallenix.tutor.legacy.question.constant.ApiUrls;
import com.vallenix.tutor.legacy.question.util.ImageViewer;
import com.bramenia.android.router.Router;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.DimensionUtils;
import com.zensazo.android.common.app.util.KeyboardUtils;
import com.zensazo.android.common.app.util.LogUtil;
import com.zensazo.android.common.util.StringUtils;

public class UniUbbView extends FUbbView implements UbbTextSizeable {
    /**
     * Parent whose interception of touch is switched on and off; it is set only together with the
     * touch listener, so the listener always has it.
     */
    ScrollView scrollParent;
    /**
     * Written by onInterceptTouchEvent for each intercept check and read by the touch listener on
     * ACTION_UP.
     */
    boolean blankTouched;
    /**
     * Touch points are shifted left by 15 dp and up by 8 dp before hit-testing blanks. Example: at
     * a density of 2, a touch at x = 100 px is tested at x = 70 px.
     */
    final float touchOffsetX = DimensionUtils.dpToPx(15f);
    final float touchOffsetY = DimensionUtils.dpToPx(8f);
    /**
     * Starts true, so touch stays off until setScrollView(view) or setForbidTouch(false) turns it
     * on.
     */
    boolean forbidTouch = true;

    /**
     * When true, touches outside blanks leave the soft keyboard open.
     */
    private boolean inMaterial = false;

    public UniUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextSize();
    }

    public UniUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSize();
    }

    public UniUbbView(Context context) {
        super(context);
        initTextSize();
    }

    /**
     * Applies the global UBB text size only when no size was set yet, and uses 30 percent of that
     * size as line spacing. Example: 16 sp at a scale of 2 gives 32 px text and 9.6 px line space.
     */
    private void initTextSize() {
        if (getTextSize() == 0f) {
            int textSize = UbbSettings.getInstance().textSize;
            float sizePx = DimensionUtils.spToPx(textSize);
            setTextSize(sizePx);
            setLineSpace(sizePx * .3f);
        }
    }

    public void setScrollView(ScrollView scrollParent) {
        setScrollView(scrollParent, false);
    }

    /**
     * Each call installs a new touch listener that replaces the previous one.
     */
    public void setScrollView(ScrollView scrollParent, boolean forbidTouch) {
        this.scrollParent = scrollParent;
        this.forbidTouch = forbidTouch;
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // While touch is forbidden, every event is consumed here, so the view's own
                // onTouchEvent never runs.
                if (UniUbbView.this.forbidTouch) {
                    return true;
                }
                // The parent is kept from stealing the gesture by default and released only by a
                // move, or by a release that did not land on a blank.
                UniUbbView.this.scrollParent.requestDisallowInterceptTouchEvent(true);
                final float finalX = event.getX() - touchOffsetX;
                final float finalY = event.getY() - touchOffsetY;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, every blank whose bounds contain the shifted point asks for
                        // focus, so overlapping blanks would each get the request in turn.
                        if (UniUbbView.this.blankTouched) {
                            for (FBlankText blankView : blankTexts) {
                                if (blankView.getBound().contains(finalX, finalY)) {
                                    blankView.requestFocus();
                                }
                            }
                        } else {
                            UniUbbView.this.scrollParent.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        UniUbbView.this.scrollParent.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // The listener consumes every event, whichever action it was.
                return true;
            }
        });
    }

    public void setForbidTouch(boolean forbidTouch) {
        this.forbidTouch = forbidTouch;
    }

    public void setInMaterial() {
        this.inMaterial = true;
    }

    /**
     * setUbb must come before render, so the content is parsed before it is drawn.
     */
    public final void renderUbb(String content) {
        setUbb(content);
        render();
    }

    @Override
    protected final String getImageUrl(String imageName, int width, int height) {
        // Blank or null names come back unchanged. Otherwise the width is passed through and
        // height is sent as 0 whatever height is given, e.g. name "a.png" and width 300 give
        // imageUrl("a.png") with ?width=300&height=0.
        return StringUtils.isBlank(imageName) ? imageName : String.format("%s?width=%d&height=%d",
                ApiUrls.imageUrl(imageName), width, 0);
    }

    @Override
    protected final String getLatexUrl(String latexStr, int fontSize) {
        // Both the LaTeX source and the color are URL-encoded as UTF-8, so characters such as & or
        // # cannot break the query.
        return String.format("%s?latex=%s&fontSize=%d&color=%s",
                ApiUrls.latexUrl(), StringUtils.urlEncode(latexStr, "UTF-8"),
                fontSize, StringUtils.urlEncode(LatexStyle.color, "UTF-8"));
    }

    @Override
    protected final Bitmap getLabelBitmap(String labelText, int labelIconResId) {
        // The cache key joins the label text, the icon resource and the theme name, so each theme
        // keeps its own bitmap for the same label.
        String theme = getThemePlugin().theme.toString();
        String url =
                String.format("uni://label?label=%s&resId=%d&theme=%s", StringUtils.urlEncode(labelText, "UTF-8"),
                        labelIconResId, theme);
        Bitmap localBitmap = BitmapCache.getInstance().get(url);
        if (localBitmap == null) {
            int background = ThemeUtil.getThemedResId(getContext(), labelIconResId);
            new StringBuilder("label cache miss, label=").append(labelText).append(", background=").append(background);
            LogUtil.debug("ubb");

            int textSize = (int) getContext().getResources().getDimension(R.dimen.tutor_legacy_text_normal);
            // The optional-question label takes a themed color, and every other label uses one
            // fixed color resource.
            int textColor = labelText.equals(getContext().getResources().getString(R.string.tutor_optional_question)) ?
                    ThemeUtil.getThemedColor(getContext(), R.color.tutor_legacy_text_ubb_label_optional) :
                    getContext().getResources().getColor(R.color.tutor_legacy_text_ubb_label);

            Drawable drawable = getContext().getResources().getDrawable(labelIconResId);
            Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            Rect padding = new Rect();
            Rect textBound = new Rect();
            drawable.getPadding(padding);
            paint.getTextBounds(labelText, 0, labelText.length(), textBound);
            // The bitmap is the text bounds grown by the drawable's padding. Example: text 40 by
            // 20 px with 10 px of padding on each side gives 60 by 40 px.
            int bitmapWidth = textBound.width() + padding.left + padding.right + 0 + 0;
            int bitmapHeight = textBound.height() + padding.top + padding.bottom + 0 + 0;
            localBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(localBitmap);
            drawable.setBounds(0, 0, bitmapWidth - 0 - 0, bitmapHeight - 0 - 0);
            drawable.draw(canvas);
            // textBound.top is negative, because it lies above the baseline, so subtracting it
            // moves the baseline down. Example: padding.top 10 and top -15 put the baseline at y =
            // 25.
            canvas.translate(0 + padding.left - textBound.left, 0 + padding.top - textBound.top);
            canvas.drawText(labelText, 0, 0, paint);
            // Once stored, later calls with the same text, icon and theme skip all drawing.
            BitmapCache.getInstance().put(url, localBitmap);
        }
        return localBitmap;
    }

    /**
     * Images open at their full image URL, formulas are rebuilt as a LaTeX URL at the current text
     * size, and links open through the router's browser in the current activity. Other element
     * types do nothing.
     */
    @Override
    protected final void onElementClicked(FClickableElement element) {
        String text;
        if (element instanceof FImageElement) {
            text = ((FImageElement) element).node.content;
            // Blank content is passed on unchanged and is not turned into a URL.
            text = StringUtils.isBlank(text) ? text : ApiUrls.imageUrl(text);
            ImageViewer.show(ActivityHolder.getInstance().currentActivity, text,
                    ThemeUtil.getThemedColor(getContext(), R.color.tutor_legacy_image_cover), true, true);
        } else if (element instanceof FLatexElement) {
            text = ((FLatexElement) element).node.content;
            text = getLatexUrl(text, (int) getTextSize());
            ImageViewer.show(ActivityHolder.getInstance().currentActivity, text,
                    ThemeUtil.getThemedColor(getContext(), R.color.tutor_legacy_image_cover), false, false);
        } else if (element instanceof FLinkElement) {
            FLinkElement anchorElement = (FLinkElement) element;
            FbActivity activity = ActivityHolder.getInstance().currentActivity;
            Bundle bundle = Router.browser().createArguments(anchorElement.link, null, false, false);
            Router.browser().open(activity, bundle);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Does nothing until paperLayout exists.
        if (paperLayout != null) {
            for (int i = 0, n = getPaperChildCount(); i < n; i++) {
                View child = getPaperChildAt(i);
                // Every paper child must be an FUbbParagraphView, or this cast throws.
                FUbbParagraphView ubbParagraphView = (FUbbParagraphView) child;
                FParagraph paragraph = ubbParagraphView.paragraph;
                Context context = paragraph.context;
                // Themed elements are refreshed only when the paragraph's own context is in night
                // mode, while every paragraph is still redrawn.
                if (context != null && ThemeUtil.isNightMode(context)) {
                    for (FLine line : paragraph.lines) {
                        for (FLineElement elem : line.elements) {
                            if (elem instanceof FThemedElement) {
                                ((FThemedElement) elem).updateTheme(context);
                            }
                        }
                    }
                }
                ubbParagraphView.invalidate();
            }
            paperLayout.invalidate();
        }
    }

    @Override
    public final boolean isNightTheme() {
        return ThemeUtil.isNightMode(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    /**
     * textSizeId is read as an sp value and turned straight into pixels, with line space at 30
     * percent of it. When paperLayout is null, nothing changes, not even this view's own size.
     */
    @Override
    public final void applyTextSize(int textSizeId) {
        if (paperLayout != null) {
            float textSize = DimensionUtils.spToPx(textSizeId);
            float lineSpace = .3f * textSize;
            setTextSize(textSize);
            setLineSpace(lineSpace);
            for (int i = 0, n = getPaperChildCount(); i < n; i++) {
                View child = getPaperChildAt(i);
                FUbbParagraphView ubbChild = (FUbbParagraphView) child;
                ubbChild.setTextSize(textSize);
                ubbChild.setLineSpace(lineSpace);
                // requestLayout is needed as well as invalidate, since a new size changes line
                // heights and so the paragraph's measured height.
                ubbChild.requestLayout();
                ubbChild.invalidate();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent evt) {
        // While touch is forbidden, events always pass through to the children.
        if (forbidTouch) {
            return false;
        }
        float finalX = evt.getX() - touchOffsetX;
        float finalY = evt.getY() - touchOffsetY;
        boolean interceptTouch = false;
        // Uses the same shifted point as the touch listener, so the intercept check and the
        // release check agree on which blank was hit.
        for (FBlankText blankView : blankTexts) {
            if (blankView.getBound().contains(finalX, finalY)) {
                interceptTouch = true;
                break;
            }
        }
        blankTouched = interceptTouch;
        // Taking the gesture on a blank routes the following events to this view's touch listener
        // instead of to the paragraph views.
        if (blankTouched) {
            return true;
        }

        // A touch outside any blank hides the soft keyboard unless the view is in material.
        if (!inMaterial) {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }
        return false;
    }

    /**
     * Assumes paperLayout is already set; callers check it for null first.
     */
    int getPaperChildCount() {
        return paperLayout.getChildCount();
    }

    final View getPaperChildAt(int position) {
        return paperLayout.getChildAt(position);
    }
}
