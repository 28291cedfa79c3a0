/*
 * Renders UBB content inside a scroll view and adds text selection, stored highlights and fill-in
 * blank touches on top of the inherited renderer. onInterceptTouchEvent moves touch points into
 * paper coordinates, claims touches on blanks and decides when a press turns into a selection.
 * getPositionAt turns a point into a UbbPosition by walking paragraph heights, line heights and
 * glyph widths while summing block counts. startSelection and moveSelector hand such positions to
 * the shared UbbSelectorPair and then redraw through refreshParagraphs. After a font change,
 * scheduleRefresh waits until every paragraph has been drawn again; restoreHighlights then
 * rebuilds each stored position's line, glyph and offsets from its block index.
 */
package com.vallenix.tutor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.data.UbbView.HighlightArea;
import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.font.FontPlugin;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.UbbUtils;
import com.vallenix.android.tutorcommon.ubb.renderer.FBlankText;
import com.vallenix.android.tutorcommon.ubb.renderer.FElement;
import com.vallenix.android.tutorcommon.ubb.renderer.FFormulaSpan;
import com.vallenix.android.tutorcommon.ubb.renderer.FGlyph;
import com.vallenix.android.tutorcommon.ubb.renderer.FImageSpan;
import com.vallenix.android.tutorcommon.ubb.renderer.FLine;
import com.vallenix.android.tutorcommon.ubb.renderer.FParagraph;
import com.vallenix.android.tutorcommon.ubb.renderer.FTextSpan;
import com.vallenix.android.tutorcommon.ubb.renderer.FUrlSpan;
import com.vallenix.android.tutorcommon.ubb.renderer.UbbConst;
import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;
import com.vallenix.android.tutorcommon.ubb.view.FUbbView;
import com.vallenix.android.tutorcommon.ui.FbViewPager;
import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.util.KeyboardUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.vallenix.android.tutorcommon.util.UrlUtils;
import com.vallenix.tutor.AppContext;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.cache.TextBitmapCache;
import com.vallenix.tutor.common.fragment.WebViewFragment;
import com.vallenix.tutor.constant.UrlConfig;
import com.vallenix.tutor.exercise.ExerciseSession;
import com.vallenix.tutor.helper.FormulaColors;
import com.vallenix.tutor.selection.UbbSelectionManager;
import com.vallenix.tutor.ui.question.MaterialPanel;
import com.vallenix.tutor.ui.question.MaterialWrapper;
import com.vallenix.tutor.ui.question.OptionItem;
import com.vallenix.tutor.ui.question.UniUbbScrollView;
import com.vallenix.tutor.util.ImageDialogs;
import com.vallenix.tutor.util.InputMethodHelper;

import java.util.Iterator;
import java.util.List;

public class UniUbbView extends FUbbView implements ITextResizable {
    /**
     * Set on every intercepted event that gets past forbidTouch: true when the padding-adjusted
     * point lies inside any blank's bound.
     */
    boolean blankTouched;
    /**
     * paddingLeft and paddingTop are subtracted from raw event coordinates to get paper
     * coordinates before any hit test.
     */
    final float paddingLeft = UIUtils.dip2pix(15);
    final float paddingTop = UIUtils.dip2pix(8);

    /**
     * Time of the last ACTION_DOWN. Later events compare against it to detect a long press.
     */
    long pressTime;
    private final int clickTimeout = 300;
    /**
     * Maximum movement from the down point, per axis, that still counts as holding in place.
     */
    final float touchSlopX = ((float) UIUtils.dip2pix(8));
    final float touchSlopY = ((float) UIUtils.dip2pix(8));
    /**
     * Left inset of every line. Glyph x offsets are measured from it, so xInLine = x -
     * indentBefore.
     */
    final float indentBefore = UbbConst.DEFAULT_INDENT_BEFORE;
    /**
     * Subtracted when an end-of-line position is placed at the right end of the last glyph.
     */
    private final float indentAfter = UbbConst.DEFAULT_INDENT_AFTER;
    /**
     * True from a down on a selector handle of the owned selection until the next ACTION_UP. While
     * true, every event is intercepted.
     */
    boolean selecting = false;
    /**
     * Highlight under the last down that did not hit a selector. It is non-null only when that
     * point fell inside a stored area, and startSelection then opens it instead of starting a new
     * selection.
     */
    HighlightArea highlightArea;

    boolean dirty = false;
    float downX = 0.0f;
    float downY = 0.0f;
    /**
     * Passed to the selection manager when a selection starts. refreshParagraphs reads its
     * scrollY, so it must be set before content is refreshed.
     */
    ScrollView scrollView;
    /**
     * Starts true, so touches are ignored and scheduleRefresh does nothing until setScrollView or
     * setForbidTouch(false) clears it.
     */
    boolean forbidTouch = true;

    /**
     * sourceType, sourceId and sourceExtraId together form the key for ExerciseSession highlight
     * lookups and saves.
     */
    private int sourceType;
    private long sourceId;
    private long sourceExtraId;
    /**
     * Refetched from ExerciseSession on a down, on every refresh and on every restore, so it
     * tracks the session rather than holding its own copy.
     */
    HighlightAreas highlightAreas;
    /**
     * Once set, there is no way to clear it. It stops touches outside blanks from hiding the soft
     * keyboard.
     */
    private boolean inMaterial = false;

    // Moves the dragged selector to (x, y), keeping it on the line of the other selector.
    static void moveSelector(UniUbbView view, float x, float y) {
        // position is the raw point and goes into copyUbbSelector… with linePosition. linePosition
        // is rebuilt on the anchor selector's line at the same x, so the dragged end stays on that
        // line.
        UbbPosition position = view.getPositionAt(x, y);
        UbbPosition anchorPosition;
        // When the up handle is dragged, the down handle is the fixed anchor, and the reverse.
        if (view.getSelectorPair().getSelectState() == UbbSelectorPair.SelectState.UP_SELECTED) {
            anchorPosition = view.getSelectorPair().getDownUbbSelectorPosition();
        } else {
            anchorPosition = view.getSelectorPair().getUpUbbSelectorPosition();
        }
        // Absolute block index of the first block of the anchor's paragraph, found by summing the
        // block counts of all earlier paragraphs.
        int paragraphIndex = anchorPosition.getfParagraphIndex();
        int paragraphBlockStart = 0;
        for (int i = 0; i < paragraphIndex; i++) {
            paragraphBlockStart += ((FUbbParagraphView) view.getParagraphView(i)).getParagraph().getBlockNum();
        }
        float paragraphOffset = anchorPosition.getfParagraphOffset();
        int lineIndex = anchorPosition.getfLineIndex();
        float lineOffset = anchorPosition.getfLineOffset();
        int glyphIndex = 0;
        // Assumes the anchor line has at least one glyph; glyphs.get(0) below needs it.
        FLine line = (FLine) ((FUbbParagraphView) view.getParagraphView(paragraphIndex)).getParagraph().getLines()
                .get(lineIndex);
        float lineWidth = line.getBounds().getWidth();
        float lineHeight = line.getBounds().getHeight();
        List<FGlyph> glyphs = line.getGlyphs();
        // Recovers the block count at the end of glyph 0: starting from the anchor's block index,
        // remove the character index inside its span and the blocks of every glyph before it, then
        // add glyph 0's blocks. E.g. block 10 at char 2 of glyph 2, with glyphs 0 and 1 of 3 blocks
        // each, gives 10 - 2 - 6 + 3 = 5.
        int blockIndex = anchorPosition.getBlockIndexInFParagraph() - anchorPosition.getfTextIndex();
        for (int i = 0; i < anchorPosition.getfGlyphIndex(); i++) {
            blockIndex -= glyphs.get(i).getBlockNum();
        }
        blockIndex += glyphs.get(0).getBlockNum();
        // glyphRight is the running right edge, relative to indentBefore, of glyphs 0 through
        // glyphIndex. blockIndex tracks the running block count through the same glyph.
        float glyphRight = glyphs.get(0).getBounds().getWidth();
        float xInLine = x - view.indentBefore;
        UbbPosition linePosition;
        // Finds the first glyph whose right edge reaches xInLine. For widths 20, 30 and 40 with
        // xInLine 35: 35 > 20 moves to glyph 1 with right edge 50, and 35 <= 50 stops there. A
        // point left of the indent stays on glyph 0 with a negative offset inside it.
        while (true) {
            if (!(xInLine > glyphRight)) {
                FGlyph glyph = glyphs.get(glyphIndex);
                // The glyph's left edge in view coordinates is indentBefore + right edge - width.
                // In the example that is indentBefore + 20, so xInGlyph is 15.
                int glyphBlockStart = blockIndex - glyph.getBlockNum();
                float glyphOffset = view.indentBefore + glyphRight - glyph.getBounds().getWidth();
                float xInGlyph = xInLine - glyphOffset;
                // Text spans resolve to a single character: the character index is added to the
                // glyph's first block. Other glyphs count as one unit positioned at their start
                // block.
                if (glyph instanceof FTextSpan) {
                    Pair<Integer, Pair<Float, Float>> offsetAndCharIndex = ((FTextSpan) glyph).getTextIndexAndTextOffsetAndWidth(xInGlyph);
                    linePosition = new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset,
                            lineIndex, lineOffset, glyphIndex, glyphOffset,
                            ((Integer) offsetAndCharIndex.first).intValue(),
                            ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                            xInGlyph - ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                            ((Float) ((Pair) offsetAndCharIndex.second).second).floatValue(), lineWidth, lineHeight,
                            true, false, paragraphBlockStart, glyphBlockStart + ((Integer) offsetAndCharIndex.first).intValue(),
                            view.getFontSize());
                } else {
                    linePosition = new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset,
                            lineIndex, lineOffset, glyphIndex, glyphOffset, 0, 0.0F, xInGlyph, glyph.getBounds().getWidth(),
                            lineWidth, lineHeight, false, false, paragraphBlockStart, glyphBlockStart, view.getFontSize());
                }
                break;
            }
            glyphIndex++;
            // The point is past the last glyph. Position at the end of that glyph, and mark it as
            // blank area only when it lies beyond the line width by more than
            // BLANK_AREA_OFFSET_THRESHOLD. blockIndex is an end count here; getPositionInParagraph
            // subtracts one.
            if (glyphIndex >= glyphs.size()) {
                boolean inBlankArea = xInLine - line.getBounds().getWidth() > UbbPosition.BLANK_AREA_OFFSET_THRESHOLD;
                linePosition = view.getPositionInParagraph(paragraphIndex, paragraphOffset, paragraphBlockStart, lineIndex,
                        lineOffset, glyphIndex - 1,
                        glyphRight + view.indentBefore - glyphs.get(glyphIndex - 1).getBounds().getWidth(), inBlankArea,
                        blockIndex);
                break;
            }
            blockIndex += glyphs.get(glyphIndex).getBlockNum();
            glyphRight = glyphs.get(glyphIndex).getBounds().getWidth() + glyphRight;
        }
        // The up handle is pinned to the left edge of its glyph or character (offset 0), and the
        // down handle to the right edge (offset equal to the width). Any other state copies
        // nothing, but the view is still refreshed.
        if (view.getSelectorPair().getSelectState() == UbbSelectorPair.SelectState.UP_SELECTED) {
            position.setOffsetInFGlyphOrFTextSpan(0.0F);
            linePosition.setOffsetInFGlyphOrFTextSpan(0.0F);
            view.getSelectorPair().copyUbbSelectorPositionUp(position, linePosition);
        } else if (view.getSelectorPair().getSelectState() == UbbSelectorPair.SelectState.DOWN_SELECTED) {
            position.setOffsetInFGlyphOrFTextSpan(position.getfGlyphWidthOrFTextWidth());
            linePosition.setOffsetInFGlyphOrFTextSpan(linePosition.getfGlyphWidthOrFTextWidth());
            view.getSelectorPair().copyUbbSelectorPositionDown(position, linePosition);
        }
        view.refreshParagraphs();
    }

    // Starts a selection (or opens an existing highlight) at the long-pressed point.
    static void startSelection(UniUbbView view, float x, float y) {
        // A long press in blank area does nothing. Otherwise this view becomes the selection owner
        // and the selector pair gets the view's on-screen base, panel kind and material height.
        // The pair needs these before it can place handles and popups.
        UbbPosition position = view.getPositionAt(x, y);
        if (!position.isInBlankArea()) {
            UbbSelectionManager.getInstance().setOwner(view);
            UbbSelectionManager.getInstance().scrollView = view.scrollView;
            Pair<Pair<Integer, Integer>, Boolean> baseXYAndIsInQuestionPanel = view.getBaseXYAndIsInQuestionPanel();
            view.getSelectorPair().setUbbViewX(((Integer) ((Pair) baseXYAndIsInQuestionPanel.first).first).intValue());
            view.getSelectorPair().setUbbViewY(((Integer) ((Pair) baseXYAndIsInQuestionPanel.first).second).intValue());
            view.getSelectorPair().setIsInQuestionPanel((Boolean) baseXYAndIsInQuestionPanel.second);
            view.getSelectorPair().setOriginMaterialWrapperHeight(view.getMaterialWrapperHeight());
            // The pair starts out RELEASED, so no handle is being dragged until a later down hits
            // one.
            view.getSelectorPair().setSelectState(UbbSelectorPair.SelectState.RELEASED);
            view.getSelectorPair().setHighlightAreas(view.highlightAreas);
            // highlightArea was chosen on the preceding ACTION_DOWN in onInterceptTouchEvent. A
            // press inside a stored highlight reopens that area.
            if (view.highlightArea == null) {
                // Text spans handle the long press themselves. Any other glyph, such as an image
                // or formula, is selected whole: both handles sit on it, from offset 0 to its full
                // width.
                if (position.isInFTextSpan()) {
                    ((FTextSpan) ((FLine) ((FUbbParagraphView) view.getParagraphView(position.getfParagraphIndex()))
                            .getParagraph().getLines().get(position.getfLineIndex())).getGlyphs()
                            .get(position.getfGlyphIndex())).dealLongPress(view.getContext(), position);
                } else {
                    view.getSelectorPair().copyUbbSelectorPositionUpAndDownAtSameTime(position);
                    view.getSelectorPair().getUpUbbSelectorPosition().setOffsetInFGlyphOrFTextSpan(0.0F);
                    view.getSelectorPair().getDownUbbSelectorPosition()
                            .setOffsetInFGlyphOrFTextSpan(position.getfGlyphWidthOrFTextWidth());
                }
            } else {
                view.getSelectorPair().setHighlightArea(view.highlightArea);
            }
            view.refreshParagraphs();
        }
    }

    /**
     * Every blank whose bound contains the point is asked for focus. The point must use the same
     * padding-adjusted coordinates that onInterceptTouchEvent uses for its blank test.
     */
    static void focusBlankAt(UniUbbView view, float x, float y) {
        for (FBlankText text : view.blankList) {
            if (text.getBound().contains(x, y)) {
                text.requestFocus();
            }
        }
    }

    /**
     * All three constructors end in initTextSize, so a size set through attributes is kept and
     * only an unset size falls back to the font plugin.
     */
    public UniUbbView(Context context) {
        super(context);
        initTextSize();
    }

    public UniUbbView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initTextSize();
    }

    public UniUbbView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initTextSize();
    }

    /**
     * Runs only while the text size is 0. The plugin size is treated as sp, and line spacing is
     * 30% of the pixel size, e.g. 32 px text gets 9.6 px spacing. adjustFontSize applies the same
     * rule.
     */
    private void initTextSize() {
        if (getTextSize() == 0.0f) {
            int fontSize = getFontSize();
            int textSize = UIUtils.sp2pix(fontSize);
            setTextSize((float) textSize);
            setLineSpace(((float) textSize) * 0.3f);
        }
    }

    /**
     * Looked up from UbbSelectorPair.getInstance on every call instead of being kept in a field.
     * Ownership is tracked separately by UbbSelectionManager.
     */
    final UbbSelectorPair getSelectorPair() {
        return UbbSelectorPair.getInstance(getContext());
    }

    public void setScrollView(ScrollView scrollView) {
        setScrollView(scrollView, false);
    }

    /**
     * Each call installs a new BlankTouchListener, replacing any earlier touch listener. The
     * one-argument overload enables touch handling.
     */
    public void setScrollView(ScrollView scrollView, boolean forbidTouch) {
        this.scrollView = scrollView;
        this.forbidTouch = forbidTouch;
        setOnTouchListener(new BlankTouchListener(this));
    }

    public void setForbidTouch(boolean forbidTouch) {
        this.forbidTouch = forbidTouch;
    }

    public void setInMaterial() {
        this.inMaterial = true;
    }

    /**
     * Global size from FontPlugin. UbbPosition stores it, and updatePositionLayout compares
     * against it to find positions laid out at an older size.
     */
    final int getFontSize() {
        return FontPlugin.getInstance().getSize();
    }

    /**
     * Renders without highlights. sourceId and sourceExtraId keep their values from any earlier
     * loadUbbWithHighlights, and later highlight lookups use them with the new sourceType.
     */
    public final void loadUbb(int sourceType, String ubb) {
        this.sourceType = sourceType;
        setUbb(ubb);
        render(null);
    }

    public final void loadUbbWithHighlights(int sourceType, long sourceId, long sourceExtraId, String ubb) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.sourceExtraId = sourceExtraId;
        setUbb(ubb);
        // Highlights are fetched before render so they are drawn in the first pass.
        this.highlightAreas = ExerciseSession.getInstance().getHighlightAreas(sourceType, sourceId, sourceExtraId);
        render(this.highlightAreas);
    }

    @Override
    protected String getImageUrl(String url, int width, int height) {
        // Absolute URLs are returned unchanged. A relative id is resolved by UrlConfig.imageUrl
        // and gets the requested size appended, e.g. width 200 and height 100 give
        // "…?width=200&height=100".
        if (UrlUtils.isAbsolutePath(url)) {
            return url;
        }
        return String.format("%s?width=%d&height=%d", new Object[]{UrlConfig.imageUrl(url), Integer.valueOf(width), Integer.valueOf(height)});
    }

    @Override
    protected String getFormulaUrl(String latex, int textSize) {
        // LaTeX and the formula color are URL-encoded; the font size is sent as an integer.
        // onClick reuses this method to show a formula at the current text size.
        return String.format("%s?latex=%s&fontSize=%d&color=%s", new Object[]{UrlConfig.formulaApiUrl(), UrlUtils.encodeUrl(latex), Integer.valueOf(textSize), UrlUtils.encodeUrl(FormulaColors.color)});
    }

    @Override
    protected Bitmap drawLabel(String label, int background) {
        // The key includes the current theme name, so switching theme misses the cache and draws a
        // new bitmap instead of reusing one in old colors.
        String key = UbbUtils.genLabelBitmapUrl(label, background, getThemePlugin().getCurrentTheme().toString());
        Bitmap bitmap = TextBitmapCache.getInstance().getBitmapIfExist(key);
        if (bitmap == null) {
            int processedBackground = ThemeUtils.processDrawableResId(getContext(), background);
            new StringBuilder("label cache miss, label=").append(label).append(", background=").append(processedBackground);
            int size = (int) getContext().getResources().getDimension(R.dimen.tutor_text_normal);
            // The optional-question label takes a theme-processed color; every other label uses
            // the plain indicator color.
            int textColor = label.equals(getContext().getResources().getString(TutorResources.string.tutor_optional_question)) ? ThemeUtils.processColor(getContext(), TutorResources.color.tutor_text_optional_question) : getContext().getResources().getColor(R.color.tutor_text_question_indicator);
            bitmap = UIUtils.createTextBitmap(getContext().getResources().getDrawable(background), label, textColor, size, 0, 0, 0, 0);
            // Cached under the theme-aware key, so later renders of the same label, background and
            // theme skip drawing.
            TextBitmapCache.getInstance().put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Images open in a dialog with a resolved absolute URL, formulas open in a dialog rendered at
     * the current text size, and URL spans open in a web view. Other element types are ignored.
     */
    @Override
    protected void onClick(FElement fElement) {
        if (fElement instanceof FImageSpan) {
            String url = ((FImageSpan) fElement).getImageId();
            if (!UrlUtils.isAbsolutePath(url)) {
                url = UrlConfig.imageUrl(url);
            }
            ImageDialogs.show(AppContext.getInstance().getCurrentActivity(), url, ThemeUtils.processColor(getContext(), R.color.tutor_image_cover), true, true);
        } else if (fElement instanceof FFormulaSpan) {
            String url2 = getFormulaUrl(((FFormulaSpan) fElement).getLatex(), (int) getTextSize());
            ImageDialogs.show(AppContext.getInstance().getCurrentActivity(), url2, ThemeUtils.processColor(getContext(), R.color.tutor_image_cover), false, false);
        } else if (fElement instanceof FUrlSpan) {
            WebViewFragment.launch(AppContext.getInstance().getCurrentActivity(), null, ((FUrlSpan) fElement).getUrl());
        }
    }

    @Override
    public void applyTheme() {
        // Before render, paper is null and only the inherited theme step runs. Afterwards, each
        // paragraph resets its font color and is redrawn.
        super.applyTheme();
        if (this.paper != null) {
            for (int i = 0; i < getPaperChildCount(); i++) {
                FUbbParagraphView ubbParagraphView = (FUbbParagraphView) getParagraphView(i);
                ubbParagraphView.resetFontColorIfNeed();
                ubbParagraphView.invalidate();
            }
            this.paper.invalidate();
        }
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext());
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public void adjustFontSize(int fontSize) {
        // Does nothing before render. Otherwise it uses the same size and 30% spacing rule as
        // initTextSize on the view and every paragraph.
        if (this.paper != null) {
            int textSize = UIUtils.sp2pix(fontSize);
            float lineSpace = ((float) textSize) * 0.3f;
            setTextSize((float) textSize);
            setLineSpace(lineSpace);
            for (int i = 0; i < getPaperChildCount(); i++) {
                FUbbParagraphView ubbParagraphView = (FUbbParagraphView) getParagraphView(i);
                ubbParagraphView.setTextSize((float) textSize);
                ubbParagraphView.setLineSpace(lineSpace);
                ubbParagraphView.requestLayout();
                // Clearing the drawn flag makes scheduleRefresh wait until each paragraph is drawn
                // again at the new size. restoreHighlights needs the new line and glyph bounds.
                ubbParagraphView.setBeenDraw(false);
                ubbParagraphView.invalidate();
            }
            // Starts the wait with delay 0. scheduleRefresh restores highlights once every
            // paragraph is drawn or the delay reaches 2000.
            scheduleRefresh(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // With touch forbidden, nothing is intercepted and no state below changes.
        if (this.forbidTouch) {
            return false;
        }
        // Converts to paper coordinates. All hit tests below, including the stored down point, use
        // these values.
        float x = ev.getX() - this.paddingLeft;
        float y = ev.getY() - this.paddingTop;
        boolean containBlank = false;
        Iterator it = this.blankList.iterator();
        while (it.hasNext()) {
            if (((FBlankText) it.next()).getBound().contains(x, y)) {
                containBlank = true;
                break;
            }
        }
        this.blankTouched = containBlank;
        // A touch inside a blank hides the input method and is always intercepted, so this view's
        // own touch listener handles it. Selection logic is skipped.
        if (this.blankTouched) {
            InputMethodHelper.hide(getContext());
            return true;
        }
        // Outside material panels, any touch off a blank dismisses the soft keyboard.
        if (!this.inMaterial) {
            KeyboardUtils.hideSoftKeyboard(getContext(), this);
        }
        switch (ev.getAction()) {
            // ACTION_DOWN. Records the time and the point for the long-press test, then decides
            // whether this press drags a handle.
            case 0:
                this.pressTime = System.currentTimeMillis();
                UbbPosition ubbPosition = getPositionAt(x, y);
                // True only when this view owns the selection and the pair places the point inside
                // a selector handle area. The popup is hidden while dragging.
                this.selecting = UbbSelectionManager.getInstance().isOwner(this) && getSelectorPair().isInSelectorViewAreaAndSetSelectState(ubbPosition);
                if (this.selecting) {
                    getSelectorPair().hidePopupViewIfIsShowing();
                } else {
                    HighlightArea highlightArea = null;
                    // In solution mode no highlight is looked up, so highlightArea becomes null.
                    // Otherwise the first stored area with up <= point < down wins.
                    if (!getSelectorPair().getIsSolution()) {
                        this.highlightAreas = ExerciseSession.getInstance().getHighlightAreas(this.sourceType, this.sourceId, this.sourceExtraId);
                        if (this.highlightAreas != null) {
                            for (HighlightArea area : this.highlightAreas.getHighlightAreaList()) {
                                if ((ubbPosition.isAfter(area.getUpUbbPosition()) || ubbPosition.isSameWith(area.getUpUbbPosition())) && area.getDownUbbPosition().isAfter(ubbPosition)) {
                                    highlightArea = area;
                                    break;
                                }
                            }
                        }
                    }
                    // highlightArea is reassigned only on a down that misses the handles. A down
                    // on a handle keeps the previous value.
                    this.highlightArea = highlightArea;
                }
                this.downX = x;
                this.downY = y;
                break;
            // ACTION_UP ends a handle drag. The long-press check below still runs for this event.
            case 1:
                this.selecting = false;
                break;
        }
        // Handle drags and presses inside a highlight are claimed from the first event.
        if (this.selecting || this.highlightArea != null) {
            return true;
        }
        // a press held in place longer than the click timeout is taken over for selection
        if (System.currentTimeMillis() - this.pressTime > 300 && Math.abs(x - this.downX) < this.touchSlopX && Math.abs(y - this.downY) < this.touchSlopY) {
            intercept = true;
        }
        return intercept;
    }

    /**
     * Needs at least one paragraph. Each paragraph's band is a lineSpace gap above it plus its
     * height. With lineSpace 10 and heights 100 and 80, paragraph 1 covers 110 to 200. offset is
     * the running block count through paragraphIndex.
     */
    private UbbPosition getPositionAt(float x, float y) {
        int paragraphIndex = 0;
        int offset = ((FUbbParagraphView) getParagraphView(0)).getParagraph().getBlockNum();
        float picHeight = getLineSpace() + getParagraphView(0).getHeight();
        while (y > picHeight) {
            paragraphIndex++;
            if (paragraphIndex < getPaperChildCount()) {
                offset += ((FUbbParagraphView) getParagraphView(paragraphIndex)).getParagraph().getBlockNum();
                picHeight = getParagraphView(paragraphIndex).getHeight() + picHeight + getLineSpace();
                continue;
            }
            // below the last paragraph: take the end of its last line
            int lastParagraphIndex = paragraphIndex - 1;
            // The point is below all paragraphs. It resolves to the last glyph of the last line of
            // the last paragraph, flagged as blank area, with block index equal to the paragraph's
            // block count minus one.
            float paragraphOffset = picHeight - getParagraphView(paragraphIndex - 1).getHeight() - getLineSpace();
            int paragraphBlockStart = offset - ((FUbbParagraphView) getParagraphView(paragraphIndex - 1)).getParagraph().getBlockNum();
            FUbbParagraphView paragraphView = (FUbbParagraphView) getParagraphView(lastParagraphIndex);
            List<FLine> lines = paragraphView.getParagraph().getLines();
            int lineIndex = lines.size() - 1;
            // Line tops start after one line space and then add line space plus height for each
            // earlier line. updatePositionLayout uses the same rule.
            float lineOffset = paragraphView.getLineSpace();
            for (int i = 0; i < lineIndex; i++) {
                lineOffset = lineOffset + paragraphView.getLineSpace() + lines.get(i).getBounds().getHeight();
            }
            FLine lastLine = lines.get(lineIndex);
            float lineWidth = lastLine.getBounds().getWidth();
            float lineHeight = lastLine.getBounds().getHeight();
            int glyphIndex = lastLine.getGlyphs().size() - 1;
            FGlyph glyph = (FGlyph) lastLine.getGlyphs().get(glyphIndex);
            float glyphWidth = glyph.getBounds().getWidth();
            // The end glyph is placed against the line's right end, inset by indentAfter, rather
            // than by summing glyph widths.
            float glyphOffset = lastLine.getBounds().getWidth() - glyphWidth - this.indentAfter;
            UbbPosition position;
            if (glyph instanceof FTextSpan) {
                Pair<Integer, Pair<Float, Float>> offsetAndCharIndex = ((FTextSpan) glyph).getTextIndexAndTextOffsetAndWidth(glyphWidth);
                position = new UbbPosition(0.0F, 0.0F, 0.0F, lastParagraphIndex, paragraphOffset, lineIndex, lineOffset,
                        glyphIndex, glyphOffset,
                        ((Integer) offsetAndCharIndex.first).intValue(),
                        ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                        glyphWidth - ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                        ((Float) ((Pair) offsetAndCharIndex.second).second).floatValue(), lineWidth, lineHeight,
                        true, true, paragraphBlockStart, paragraphView.getParagraph().getBlockNum() - 1, getFontSize());
            } else {
                position = new UbbPosition(0.0F, 0.0F, 0.0F, lastParagraphIndex, paragraphOffset, lineIndex, lineOffset,
                        glyphIndex, glyphOffset, 0, 0.0F, glyphWidth,
                        glyph.getBounds().getWidth(), lineWidth, lineHeight, false, true, paragraphBlockStart,
                        paragraphView.getParagraph().getBlockNum() - 1, getFontSize());
            }
            return position;
        }
        FUbbParagraphView paragraphView = (FUbbParagraphView) getParagraphView(paragraphIndex);
        int paragraphBlockStart = offset - paragraphView.getParagraph().getBlockNum();
        // Top of the band. In the example, y = 150 gives paragraphOffset 200 - 80 - 10 = 110 and
        // yInParagraph 150 - 110 - 10 = 30.
        float paragraphOffset = picHeight - paragraphView.getHeight() - getLineSpace();
        float yInParagraph = y - paragraphOffset - getLineSpace();
        float lineSpace = paragraphView.getLineSpace();
        List<FLine> lines = paragraphView.getParagraph().getLines();
        int lineIndex = 0;
        // lineBlockEnd is the paragraph-relative block count through lineIndex. Block indexes in
        // the returned positions are relative to the paragraph, and paragraphBlockStart carries
        // the absolute start.
        int lineBlockEnd = lines.get(0).getBlockNum();
        float lineBottom;
        // Each line band is its height plus the paragraph view's line space. The loop stops at the
        // first band whose bottom reaches yInParagraph.
        for (lineBottom = lines.get(0).getBounds().getHeight() + lineSpace; yInParagraph > lineBottom;
                lineBottom = lines.get(lineIndex).getBounds().getHeight() + lineBottom + lineSpace) {
            lineIndex++;
            if (lineIndex >= lines.size()) {
                // below the last line: take the end of that line
                int lastLineIndex = lineIndex - 1;
                // The point is below the last line of this paragraph but above the next paragraph.
                // It resolves to the end of the last glyph, flagged as blank area, with block
                // index equal to the paragraph's total line blocks minus one.
                float lineOffset = lineBottom - lines.get(lineIndex - 1).getBounds().getHeight();
                List<FLine> paragraphLines = ((FUbbParagraphView) getParagraphView(paragraphIndex)).getParagraph().getLines();
                float lineWidth = paragraphLines.get(lastLineIndex).getBounds().getWidth();
                float lineHeight = paragraphLines.get(lastLineIndex).getBounds().getHeight();
                int glyphIndex = paragraphLines.get(lastLineIndex).getGlyphs().size() - 1;
                FGlyph glyph = (FGlyph) paragraphLines.get(lastLineIndex).getGlyphs().get(glyphIndex);
                float glyphWidth = glyph.getBounds().getWidth();
                float glyphOffset = paragraphLines.get(lastLineIndex).getBounds().getWidth() - glyphWidth - this.indentAfter;
                int blockIndex = 0;
                for (int i = 0; i <= lastLineIndex; i++) {
                    blockIndex += paragraphLines.get(i).getBlockNum();
                }
                if (glyph instanceof FTextSpan) {
                    Pair<Integer, Pair<Float, Float>> offsetAndCharIndex = ((FTextSpan) glyph).getTextIndexAndTextOffsetAndWidth(glyphWidth);
                    blockIndex--;
                    return new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset, lastLineIndex, lineOffset,
                            glyphIndex, glyphOffset,
                            ((Integer) offsetAndCharIndex.first).intValue(),
                            ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                            glyphWidth - ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                            ((Float) ((Pair) offsetAndCharIndex.second).second).floatValue(), lineWidth, lineHeight,
                            true, true, paragraphBlockStart, blockIndex, getFontSize());
                }
                blockIndex--;
                return new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset, lastLineIndex, lineOffset,
                        glyphIndex, glyphOffset, 0, 0.0F, glyphWidth,
                        glyph.getBounds().getWidth(), lineWidth, lineHeight, false, true, paragraphBlockStart, blockIndex,
                        getFontSize());
            }
            lineBlockEnd += lines.get(lineIndex).getBlockNum();
        }
        FLine line = lines.get(lineIndex);
        float lineWidth = line.getBounds().getWidth();
        float lineHeight = line.getBounds().getHeight();
        // Start block of the chosen line, recovered from the running end count.
        int lineBlockStart = lineBlockEnd - line.getBlockNum();
        float lineOffset = lineBottom - line.getBounds().getHeight();
        List<FGlyph> gliphs = line.getGlyphs();
        int glyphIndex = 0;
        // Same glyph walk as in moveSelector. glyphBlockEnd is the block count through glyphIndex,
        // starting at the line's first block.
        float glyphRight = gliphs.get(0).getBounds().getWidth();
        int glyphBlockEnd = lineBlockStart + gliphs.get(0).getBlockNum();
        float xInLine = x - this.indentBefore;
        for (; xInLine > glyphRight; glyphRight = gliphs.get(glyphIndex).getBounds().getWidth() + glyphRight) {
            glyphIndex++;
            if (glyphIndex >= gliphs.size()) {
                // Past the last glyph. glyphBlockEnd already counts the last glyph's blocks, and
                // getPositionInParagraph turns that count into the last block.
                boolean inBlankArea = xInLine - line.getBounds().getWidth() > UbbPosition.BLANK_AREA_OFFSET_THRESHOLD;
                return getPositionInParagraph(paragraphIndex, paragraphOffset, paragraphBlockStart, lineIndex, lineOffset,
                        glyphIndex - 1, this.indentBefore + glyphRight - gliphs.get(glyphIndex - 1).getBounds().getWidth(),
                        inBlankArea, glyphBlockEnd);
            }
            glyphBlockEnd += gliphs.get(glyphIndex).getBlockNum();
        }
        FGlyph glyph = gliphs.get(glyphIndex);
        // For a text span, the character index is added to the glyph's first block. For widths 20,
        // 30 and 40 and xInLine 35, this is glyph 1 with xInGlyph 15.
        int glyphBlockStart = glyphBlockEnd - glyph.getBlockNum();
        float glyphOffset = this.indentBefore + glyphRight - glyph.getBounds().getWidth();
        float xInGlyph = xInLine - glyphOffset;
        if (glyph instanceof FTextSpan) {
            Pair<Integer, Pair<Float, Float>> offsetAndCharIndex = ((FTextSpan) glyph).getTextIndexAndTextOffsetAndWidth(xInGlyph);
            return new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset, lineIndex, lineOffset, glyphIndex,
                    glyphOffset,
                    ((Integer) offsetAndCharIndex.first).intValue(),
                    ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                    xInGlyph - ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                    ((Float) ((Pair) offsetAndCharIndex.second).second).floatValue(), lineWidth, lineHeight, true,
                    false, paragraphBlockStart, glyphBlockStart + ((Integer) offsetAndCharIndex.first).intValue(),
                    getFontSize());
        }
        return new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset, lineIndex, lineOffset, glyphIndex,
                glyphOffset, 0, 0.0F, xInGlyph, glyph.getBounds().getWidth(),
                lineWidth, lineHeight, false, false, paragraphBlockStart, glyphBlockStart, getFontSize());
    }

    /**
     * Builds a position at the right end of the given glyph. For a text span, the character is the
     * one found at x equal to the glyph width. blockIndexInParagraph is an exclusive end count: 12
     * becomes block 11.
     */
    final UbbPosition getPositionInParagraph(int paragraphIndex, float paragraphOffset, int paragraphBlockStartNum, int lineIndex, float lineOffset, int glyphIndex, float glyphOffset, boolean isInBlankName, int blockIndexInParagraph) {
        List lines = ((FUbbParagraphView) getParagraphView(paragraphIndex)).getParagraph().getLines();
        float lineWidth = ((FLine) lines.get(lineIndex)).getBounds().getWidth();
        float lineHeight = ((FLine) lines.get(lineIndex)).getBounds().getHeight();
        FGlyph glyph = (FGlyph) ((FLine) lines.get(lineIndex)).getGlyphs().get(glyphIndex);
        float glyphWidth = glyph.getBounds().getWidth();
        UbbPosition position;
        if (glyph instanceof FTextSpan) {
            Pair<Integer, Pair<Float, Float>> offsetAndCharIndex = ((FTextSpan) glyph).getTextIndexAndTextOffsetAndWidth(glyphWidth);
            position = new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset, lineIndex, lineOffset,
                    glyphIndex, glyphOffset,
                    ((Integer) offsetAndCharIndex.first).intValue(),
                    ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                    glyphWidth - ((Float) ((Pair) offsetAndCharIndex.second).first).floatValue(),
                    ((Float) ((Pair) offsetAndCharIndex.second).second).floatValue(), lineWidth, lineHeight, true,
                    isInBlankName, paragraphBlockStartNum, blockIndexInParagraph - 1, getFontSize());
        } else {
            position = new UbbPosition(0.0F, 0.0F, 0.0F, paragraphIndex, paragraphOffset, lineIndex, lineOffset,
                    glyphIndex, glyphOffset, 0, 0.0F, glyphWidth,
                    glyph.getBounds().getWidth(), lineWidth, lineHeight, false, isInBlankName, paragraphBlockStartNum,
                    blockIndexInParagraph - 1, getFontSize());
        }
        return position;
    }

    /**
     * Sums left and top offsets up the ancestor chain to place this view relative to the top
     * container. The 10 dp x inset is removed inside an OptionItem, where y is also halved, and
     * again when the parent sits in an ExpandableUbbView.
     */
    final Pair<Pair<Integer, Integer>, Boolean> getBaseXYAndIsInQuestionPanel() {
        int x = getLeft() + UIUtils.dip2pix(10);
        int y = getTop();
        boolean isInQuestionPanel = true;
        ViewGroup currentParent = (ViewGroup) getParent();
        // Assumes the parent is a ViewGroup; the cast above requires it.
        if (currentParent instanceof OptionItem)
        {
            x -= UIUtils.dip2pix(10);
            y /= 2;
        }
        if (currentParent.getParent() instanceof ExpandableUbbView)
            x -= UIUtils.dip2pix(10);
        boolean inViewPager = false;
        // Stops at an ancestor whose parent is null or not a ViewGroup, whose own offset is not
        // added. Any MaterialPanel on the way marks the view as outside the question panel.
        while (currentParent.getParent() != null) {
            if (!inViewPager)
                x += currentParent.getLeft();
            y += currentParent.getTop();
            if (currentParent instanceof MaterialPanel)
                isInQuestionPanel = false;
            if (!(currentParent.getParent() instanceof ViewGroup))
                break;
            currentParent = (ViewGroup) currentParent.getParent();
            // From the page directly under an FbViewPager upward, left offsets are no longer
            // added, so the page's horizontal offset in the pager never enters x. Top offsets are
            // still summed.
            if (currentParent.getParent() instanceof FbViewPager)
                inViewPager = true;
        }
        return new Pair<Pair<Integer, Integer>, Boolean>(new Pair<Integer, Integer>(x, y), isInQuestionPanel);
    }

    /**
     * Finds the nearest UniUbbScrollView ancestor and returns the content height of the
     * MaterialWrapper that is either its parent or that parent's first child. Otherwise it returns
     * 0.
     */
    final int getMaterialWrapperHeight() {
        ViewGroup currentVG = (ViewGroup) getParent();
        while (currentVG != null) {
            ViewGroup parent = (ViewGroup) currentVG.getParent();
            if (currentVG instanceof UniUbbScrollView) {
                if (parent instanceof MaterialWrapper) {
                    return ((MaterialWrapper) parent).getContentHeight();
                }
                if ((parent.getChildAt(0) instanceof MaterialWrapper)) {
                    return ((MaterialWrapper) parent.getChildAt(0)).getContentHeight();
                }
                break;
            }
            currentVG = parent;
        }
        return 0;
    }

    /**
     * Does nothing while touch is forbidden. With no paragraphs, the drawn check passes at once.
     */
    final void scheduleRefresh(int delay) {
        boolean allBeenDraw = false;
        if (!this.forbidTouch) {
            int i = 0;
            // Counts paragraphs from the start until the first one that has not been drawn yet.
            while (i < getPaperChildCount()) {
                if (((FUbbParagraphView) getParagraphView(i)).isBeenDraw()) {
                    i++;
                } else {
                    break;
                }
            }
            if (i >= getPaperChildCount()) {
                allBeenDraw = true;
            }
            if (allBeenDraw) {
                restoreHighlights();
                refreshParagraphs();
                return;
            } else if (delay >= 2000) {
                restoreHighlights();
                refreshParagraphs();
                return;
            } else {
                // Not ready: checks again after 500 ms through BlankFocusRunnable, which gets the
                // current delay. This method never raises the delay itself.
                postDelayed(new BlankFocusRunnable(this, delay), 500);
                return;
            }
        }
    }

    /**
     * Reloads this source's highlights, relays out both ends of each area at the current font
     * size, and saves them back. Positions already at the current size are left as they are.
     */
    private void restoreHighlights() {
        this.highlightAreas = ExerciseSession.getInstance().getHighlightAreas(this.sourceType, this.sourceId, this.sourceExtraId);
        if (this.highlightAreas != null) {
            for (HighlightArea area : this.highlightAreas.getHighlightAreaList()) {
                updatePositionLayout(area.getUpUbbPosition());
                updatePositionLayout(area.getDownUbbPosition());
            }
            ExerciseSession.getInstance().saveHighlightAreas(this.highlightAreas);
        }
        // With no owner, the selectors are shown again.
        if (UbbSelectionManager.getInstance().owner == null) {
            UbbSelectorPair.getInstance(getContext()).setHideAll(false);
        }
        // The owner also relays out its own handles and any opened highlight, then hands the fresh
        // areas to the pair.
        if (UbbSelectionManager.getInstance().isOwner(this)) {
            updatePositionLayout(getSelectorPair().getUpUbbSelectorPosition());
            updatePositionLayout(getSelectorPair().getDownUbbSelectorPosition());
            if (this.getSelectorPair().getHighlightArea() != null) {
                updatePositionLayout(this.getSelectorPair().getHighlightArea().getUpUbbPosition());
                updatePositionLayout(this.getSelectorPair().getHighlightArea().getDownUbbPosition());
            }
            UbbSelectorPair.getInstance(getContext()).setHighlightAreas(this.highlightAreas);
            UbbSelectorPair.getInstance(getContext()).setHideAll(false);
        }
    }

    private void updatePositionLayout(UbbPosition position) {
        // Runs only for positions laid out at a different font size. Block indexes stay valid
        // across sizes, but line, glyph and pixel fields do not.
        if (position.getFontSize() != getFontSize()) {
            boolean left;
            // left is true when the position sits at the far edge of its glyph or character, which
            // is how moveSelector and startSelection store the down handle.
            if (position.getOffsetInFGlyphOrFTextSpan() == position.getfGlyphWidthOrFTextWidth()) {
                left = true;
            } else {
                left = false;
            }
            position.setFontSize(getFontSize());
            Pair<Pair<Integer, Integer>, Boolean> baseXYAndIsInQuestionPanel = getBaseXYAndIsInQuestionPanel();
            position.setfUbbViewX(((Integer) ((Pair) baseXYAndIsInQuestionPanel.first).first).intValue());
            position.setfUbbViewY(((Integer) ((Pair) baseXYAndIsInQuestionPanel.first).second).intValue());
            // Paragraph top is the sum of height plus line space for each earlier paragraph,
            // matching getPositionAt: 110 for paragraph 1 in its example.
            float offset = 0.0f;
            for (int i = 0; i < position.getfParagraphIndex(); i++) {
                offset += getParagraphView(i).getHeight() + getLineSpace();
            }
            position.setfParagraphOffset(offset);
            FUbbParagraphView uv = (FUbbParagraphView) getParagraphView(position.getfParagraphIndex());
            FParagraph paragraph = uv.getParagraph();
            int blockIndex = position.getBlockIndexInFParagraph();
            int lineIndex = 0;
            float lineOffset = uv.getLineSpace();
            while (lineIndex < paragraph.getLines().size() - 1 && ((!left && blockIndex + 0 >= ((FLine) paragraph.getLines().get(lineIndex)).getBlockNum()) || (left && blockIndex + 1 > ((FLine) paragraph.getLines().get(lineIndex)).getBlockNum()))) {
                blockIndex -= ((FLine) paragraph.getLines().get(lineIndex)).getBlockNum();
                lineOffset = ((FLine) paragraph.getLines().get(lineIndex)).getBounds().getHeight() + uv.getLineSpace() + lineOffset;
                lineIndex++;
            }
            position.setfLineIndex(lineIndex);
            position.setfLineOffset(lineOffset);
            int glyphIndex = 0;
            List<FGlyph> glyphs = ((FLine) paragraph.getLines().get(lineIndex)).getGlyphs();
            float glyphOffset = this.indentBefore;
            // Same walk over the line's glyphs, adding each skipped glyph's width to the x offset
            // that starts at indentBefore.
            while (glyphIndex < glyphs.size() - 1 && ((!left && blockIndex + 0 >= ((FGlyph) glyphs.get(glyphIndex)).getBlockNum()) || (left && blockIndex + 1 > ((FGlyph) glyphs.get(glyphIndex)).getBlockNum()))) {
                blockIndex -= ((FGlyph) glyphs.get(glyphIndex)).getBlockNum();
                glyphOffset += ((FGlyph) glyphs.get(glyphIndex)).getBounds().getWidth();
                glyphIndex++;
            }
            position.setfGlyphIndex(glyphIndex);
            position.setfGlyphOffset(glyphOffset);
            FGlyph glyph = (FGlyph) glyphs.get(glyphIndex);
            // For a text span, the remainder is the character index, and its x offset and width
            // are read back at the new size.
            if (glyph instanceof FTextSpan) {
                position.setfTextIndex(blockIndex);
                Pair<Float, Float> xOffsetAndWidth = ((FTextSpan) glyph).getTextOffsetAndWidth(blockIndex);
                position.setfTextOffset(((Float) xOffsetAndWidth.first).floatValue());
                position.setfGlyphWidthOrFTextWidth(((Float) xOffsetAndWidth.second).floatValue());
            } else {
                position.setfGlyphWidthOrFTextWidth(glyph.getBounds().getWidth());
            }
            // Nonzero offsets move to the new width, so right-edge positions stay at the right
            // edge; an offset of 0 stays at the left edge.
            if (position.getOffsetInFGlyphOrFTextSpan() > 0.0f) {
                position.setOffsetInFGlyphOrFTextSpan(position.getfGlyphWidthOrFTextWidth());
            }
            position.setfLineWidth(((FLine) paragraph.getLines().get(lineIndex)).getBounds().getWidth());
            position.setfLineHeight(((FLine) paragraph.getLines().get(lineIndex)).getBounds().getHeight());
        }
    }

    /**
     * Requires scrollView to be set once content is rendered. The copy button is refreshed only
     * for the owner.
     */
    public final void refreshParagraphs() {
        if (UbbSelectionManager.getInstance().isOwner(this)) {
            getSelectorPair().refreshCopyContainerRightButton();
        }
        if (this.paper != null) {
            // A fresh builder per paragraph lets each paragraph view collect its own part of the
            // selected text in the shared array.
            getSelectorPair().setSelectedStringBuilders(new StringBuilder[getPaperChildCount()]);
            getSelectorPair().setScrollY(this.scrollView.getScrollY());
            getSelectorPair().setLineSpace(getLineSpace());
            boolean isOwner = UbbSelectionManager.getInstance().isOwner(this);
            for (int i = 0; i < getPaperChildCount(); i++) {
                FUbbParagraphView pv = (FUbbParagraphView) getParagraphView(i);
                pv.setUbbSelectorPair(getSelectorPair());
                // Only the owning view draws selection handles and ranges; other views still draw
                // highlights.
                pv.setShowSelect(isOwner);
                getSelectorPair().getSelectedStringBuilders()[i] = new StringBuilder();
                pv.setSelectedStringBuilder(getSelectorPair().getSelectedStringBuilders()[i]);
                // Refetched on every iteration, so all paragraphs get whatever the session holds
                // for this source.
                this.highlightAreas = ExerciseSession.getInstance().getHighlightAreas(this.sourceType, this.sourceId, this.sourceExtraId);
                pv.setHighlightAreas(this.highlightAreas);
                pv.invalidate();
            }
        }
    }

    /**
     * Needs paper to exist; callers check it or run after render.
     */
    public int getPaperChildCount() {
        return this.paper.getChildCount();
    }

    /**
     * Children of paper are the paragraph views in order, and callers cast them to
     * FUbbParagraphView. An index out of range gives null.
     */
    public final View getParagraphView(int index) {
        return this.paper.getChildAt(index);
    }
}
