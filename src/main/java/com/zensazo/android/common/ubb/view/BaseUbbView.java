/*
 * Abstract frame layout that turns a UBB markup string into stacked paragraph views. A caller sets
 * the text with setUbb and the styling values, then calls renderUbb. renderUbb parses with a
 * parser and context obtained from ParserHelper, records the LaTeX blocks and SVG fraction
 * elements of the resulting document, and rebuilds one FUbbParagraphView per paragraph inside a
 * vertical LinearLayout. Spacing comes from lineSpace scaled by three multipliers, and setters
 * take effect only on the next renderUbb. Subclasses supply text and image resolution, click
 * handling and refresh, and may react after building through onViewsBuilt.
 */
package com.zensazo.android.common.ubb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zensazo.android.common.app.log.Logger;
import com.zensazo.android.common.layout.YtkFrameLayout;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ubb.UbbResources;
import com.zensazo.android.common.ubb.config.UbbConstants;
import com.zensazo.android.common.ubb.adapter.UbbViewController;
import com.zensazo.android.common.ubb.parser.ParseContext;
import com.zensazo.android.common.ubb.parser.ParseResult;
import com.zensazo.android.common.ubb.parser.ParserHelper;
import com.zensazo.android.common.ubb.parser.StringTable;
import com.zensazo.android.common.ubb.parser.UbbParser;
import com.zensazo.android.common.ubb.renderer.BlockElement;
import com.zensazo.android.common.ubb.renderer.FFormat;
import com.zensazo.android.common.ubb.renderer.FParagraph;
import com.zensazo.android.common.ubb.renderer.FractionElement;
import com.zensazo.android.common.ubb.renderer.RenderContext;
import com.zensazo.android.common.ubb.renderer.UbbDocument;
import com.zensazo.android.common.util.IoUtils;
import com.zensazo.android.common.util.StringUtils;

import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseUbbView extends YtkFrameLayout {
    /**
     * Kept when no asset font is named or loading one fails.
     */
    private static final Typeface DEFAULT_TYPEFACE = Typeface.SANS_SERIF;
    protected LinearLayout contentLayout;
    protected DisplayMode displayMode = DisplayMode.NORMAL;
    /**
     * Starts true; setDisplayMode clears it.
     */
    protected boolean displayModeSet = true;
    /**
     * Handed to every paragraph view in buildViews.
     */
    FUbbParagraphView.UbbParagraphDelegate delegate = new BaseUbbViewDelegate(this);
    protected boolean elementClickable = true;
    protected boolean forbidTouch = true;
    private boolean ignoreParagraphSpaceBeforeFirst = false;
    private List<String> latexList;
    private float lineSpace = 0.0f;
    private float lineSpaceMultiplier = 1.0f;
    /**
     * Integer.MAX_VALUE means no cap until setMaxLines changes it.
     */
    int maxLines = Integer.MAX_VALUE;
    private float paragraphSpaceBeforeMultiplier = 1.0f;
    private float paragraphSpaceMultiplier = 1.0f;
    private List<FractionElement> svgList;
    private int textColorId;
    private float textSize = 0.0f;
    private String ubb;
    private Typeface typeface = DEFAULT_TYPEFACE;
    private float indentAfter = UbbConstants.DEFAULT_INDENT_AFTER;
    private float indentBefore = UbbConstants.DEFAULT_INDENT_BEFORE;

    public BaseUbbView(Context context) {
        super(context);
        // A null AttributeSet makes readAttributes do nothing, so every field keeps its
        // initializer, including a text size of 0.
        readAttributes((AttributeSet) null);
    }

    public BaseUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BaseUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled after reading, as done at the end of this block.
            TypedArray arr = getContext().getTheme().obtainStyledAttributes(attrs, UbbResources.styleable.YtkUbbView, 0, 0);
            setTypeface(arr.getString(UbbResources.styleable.YtkUbbView_ytkubbTextTypeface));
            this.textColorId = arr.getResourceId(UbbResources.styleable.YtkUbbView_ytkubbTextColorId, 0);
            // When the attribute is absent, the text size falls back to the text_16 dimension.
            this.textSize = arr.getDimension(UbbResources.styleable.YtkUbbView_ytkubbTextSize, getResources().getDimension(UbbResources.dimen.text_16));
            this.lineSpace = arr.getDimension(UbbResources.styleable.YtkUbbView_ytkubbTextLineSpacing, 0.0f);
            this.lineSpaceMultiplier = arr.getFloat(UbbResources.styleable.YtkUbbView_ytkubbTextLineSpaceMultiplier, 1.0f);
            this.paragraphSpaceMultiplier = arr.getFloat(UbbResources.styleable.YtkUbbView_ytkubbTextParagraphSpaceMultiplier, 1.0f);
            this.paragraphSpaceBeforeMultiplier = arr.getFloat(UbbResources.styleable.YtkUbbView_ytkubbTextParagraphSpaceBeforeMultiplier, 1.0f);
            // When true, only the first paragraph gets space before it; see
            // getParagraphSpaceBefore.
            this.ignoreParagraphSpaceBeforeFirst = arr.getBoolean(UbbResources.styleable.YtkUbbView_ytkubbTextIgnoreParagraphSpaceBeforeExceptTheFirstOne, false);
            arr.recycle();
        }
    }

    /**
     * Appends ".ttf" to the name and loads it from assets; an empty name is ignored, and a failed
     * load leaves the previous typeface in place.
     */
    private void setTypeface(String ttfName) {
        if (StringUtils.isNotEmpty(ttfName)) {
            try {
                this.typeface = Typeface.createFromAsset(getContext().getAssets(), ttfName + ".ttf");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does nothing when parseUbb returns null, for example for empty text. The two lists are
     * recreated on each successful parse, so their getters return null before the first one.
     */
    public final void renderUbb() {
        ParseResult result = parseUbb();
        if (result != null) {
            UbbDocument document = result.document;
            this.latexList = new LinkedList();
            this.svgList = new LinkedList();
            Iterator<FParagraph> iterator = document.paragraphs.iterator();
            while (iterator.hasNext()) {
                for (RenderContext element : iterator.next().elements) {
                    if (element instanceof BlockElement) {
                        this.latexList.add(((BlockElement) element).latex);
                    } else if ((element instanceof FractionElement) && ((FractionElement) element).path.endsWith(".svg")) {
                        this.svgList.add((FractionElement) element);
                    }
                }
            }
            buildViews(document, result.viewWidth, result.viewHeight, result.viewPadding, result.sentenceLengths);
        }
    }

    private ParseResult parseUbb() {
        if (!StringUtils.isNotEmpty(this.ubb)) {
            return null;
        }
        ParseContext context = null;
        UbbParser parser = null;
        StringReader reader = null;
        ParseResult result = null;
        try {
            // Tag 18 is replaced by two ideographic spaces when the text holds inline elements
            if (this.ubb.contains(StringTable.startTag(18)) && Pattern.compile("\\[(url|img|tex|input|label)").matcher(this.ubb).find()) {
                // An adjacent start and end pair is replaced first, so it becomes one pair of
                // spaces; any remaining start tags are replaced next.
                this.ubb = this.ubb.replace(StringTable.startTag(18) + StringTable.endTag(18), "\u3000\u3000");
                this.ubb = this.ubb.replace(StringTable.startTag(18), "\u3000\u3000");
            }
            reader = new StringReader(this.ubb);
            parser = ParserHelper.obtainParser();
            context = ParserHelper.obtainContext();
            result = new ParseResult();
            // The result is attached to the context so the parser fills it during parse.
            context.result = result;
            parser.context = context;
            parser.parse(reader);
        } catch (Exception e) {
            Logger.error("ubb", "parse ubb failed", e);
        } finally {
            // Each object goes back to ParserHelper or is closed only if it was obtained before
            // any failure.
            if (context != null) {
                ParserHelper.releaseContext(context);
            }
            if (parser != null) {
                ParserHelper.releaseParser(parser);
            }
            if (reader != null) {
                IoUtils.closeQuietly(reader);
            }
        }
        // After an exception, this is whatever result object existed, which is null if the failure
        // came before it was created.
        return result;
    }

    private void buildViews(UbbDocument document, int viewWidth, int viewHeight, int viewPadding, List<Integer> sentenceLengthList) {
        // Removing earlier children lets a repeated renderUbb replace the content instead of
        // appending to it.
        removeAllViews();
        this.contentLayout = new LinearLayout(getContext());
        // Orientation 1 is vertical; the layout params -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT.
        this.contentLayout.setOrientation(1);
        addView(this.contentLayout, new LinearLayout.LayoutParams(-1, -2));
        // One format object is shared by all paragraph views of this render.
        FFormat format = new FFormat();
        for (int i = 0; i < document.paragraphs.size(); i++) {
            FUbbParagraphView view = new FUbbParagraphView(getContext());
            view.setTypeface(this.typeface);
            view.setTextSize(this.textSize);
            view.setLineSpace(getLineSpace());
            view.setParagraphSpaceBefore(getParagraphSpaceBefore(i));
            // Without a color resource, the text is opaque black (0xFF000000).
            view.setTextColor(this.textColorId == 0 ? -16777216 : ThemeUtils.getColor(getContext(), this.textColorId));
            view.setFormat(format);
            view.setParagraph(document.paragraphs.get(i));
            view.setIndex(i);
            view.setDelegate(this.delegate);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // Only paragraphs after the first get a top margin, and only in NORMAL mode. With
            // lineSpace 10, lineSpaceMultiplier 1.5 and paragraphSpaceMultiplier 2, the margin is
            // 30 px, truncated to int.
            if (i > 0 && this.displayMode == DisplayMode.NORMAL) {
                layoutParams.setMargins(0, (int) getParagraphSpace(), 0, 0);
            }
            this.contentLayout.addView(view, layoutParams);
        }
        onViewsBuilt(viewWidth, viewHeight, viewPadding, sentenceLengthList);
    }

    /**
     * Empty hook called after the paragraph views are added; subclasses override it.
     */
    protected void onViewsBuilt(int viewWidth, int viewHeight, int viewPadding, List<Integer> sentenceLengthList) {
    }

    public void setTextColorId(int resId) {
        this.textColorId = resId;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setTextSize(float textSize2) {
        this.textSize = textSize2;
    }

    /**
     * Example: lineSpace 8 and multiplier 1.5 give 12.
     */
    public float getLineSpace() {
        return this.lineSpace * this.lineSpaceMultiplier;
    }

    public void setLineSpace(float lineSpace2) {
        this.lineSpace = lineSpace2;
    }

    public void setLineSpaceMultiplier(float lineSpaceMultiplier2) {
        this.lineSpaceMultiplier = lineSpaceMultiplier2;
    }

    public void setParagraphSpaceMultiplier(float paragraphSpaceMultiplier2) {
        this.paragraphSpaceMultiplier = paragraphSpaceMultiplier2;
    }

    public void setParagraphSpaceBeforeMultiplier(float paragraphSpaceBeforeMultiplier2) {
        this.paragraphSpaceBeforeMultiplier = paragraphSpaceBeforeMultiplier2;
    }

    public void setIgnoreParagraphSpaceBeforeExceptTheFirstOne(boolean ignoreParagraphSpaceBeforeFirst2) {
        this.ignoreParagraphSpaceBeforeFirst = ignoreParagraphSpaceBeforeFirst2;
    }

    public float getParagraphSpace() {
        return getLineSpace() * this.paragraphSpaceMultiplier;
    }

    public final float getParagraphSpaceBefore(int viewIndex) {
        // With the ignore flag set, index 0 gets lineSpace × paragraphSpaceBeforeMultiplier and
        // every later index gets 0; without the flag, every paragraph gets that product.
        return (!this.ignoreParagraphSpaceBeforeFirst || viewIndex == 0) ? getLineSpace() * this.paragraphSpaceBeforeMultiplier : 0.0f;
    }

    public String getUbb() {
        return this.ubb;
    }

    /**
     * Only stores the text; renderUbb must be called to rebuild the views.
     */
    public void setUbb(String ubb2) {
        this.ubb = ubb2;
    }

    /**
     * Null until renderUbb parses a non-empty ubb.
     */
    public List<String> getLatexList() {
        return this.latexList;
    }

    public List<FractionElement> getSvgList() {
        return this.svgList;
    }

    public float getIndentBefore() {
        return this.indentBefore;
    }

    public float getIndentAfter() {
        return this.indentAfter;
    }

    public void setIndentAfter(float indentAfter2) {
        this.indentAfter = indentAfter2;
    }

    public void setIndentBefore(float indentBefore2) {
        this.indentBefore = indentBefore2;
    }

    public void setMaxLines(int maxLines2) {
        this.maxLines = maxLines2;
    }

    /**
     * Clears displayModeSet.
     */
    public void setDisplayMode(DisplayMode displayMode2) {
        this.displayMode = displayMode2;
        this.displayModeSet = false;
    }

    public void setElementClickable(boolean elementClickable2) {
        this.elementClickable = elementClickable2;
    }

    public void setForbidTouch(boolean forbidTouch2) {
        this.forbidTouch = forbidTouch2;
    }

    /**
     * Subclass hooks for text and image resolution, element clicks, paragraph updates, refresh,
     * the label bitmap and the controller.
     */
    protected abstract String resolveText(String str, int i);

    protected abstract void onElementClick(int i, RenderContext renderContext);

    protected abstract String resolveImageUrl(String str, int i);

    protected abstract void onParagraphUpdated(int index);

    public abstract void refreshView();

    protected abstract Bitmap getLabelDrawable();

    public abstract UbbViewController getUbbController();

    public enum DisplayMode {
        NORMAL,
        THUMBNAIL
    }
}
