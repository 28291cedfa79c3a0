/*
 * Turns a UBB markup string into a tree of child views. render sends the string through a scanner,
 * a tag balancer and a parser, and keeps the LaTeX of formulas that sit directly in paragraphs. It
 * then rebuilds everything: one FUbbParagraphView per paragraph inside a vertical paper layout,
 * plus one hidden FBlankText per blank the parser counted. All paragraph views share one FFormat
 * and one UbbViewParagraphDelegate. Through that delegate they reach the abstract image, formula,
 * label and click hooks that subclasses implement, the blanks, and the line counts and heights of
 * earlier paragraphs. Setters only store values, so callers set ubb and styling first and then
 * call render.
 */
package com.vallenix.android.tutorcommon.ubb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ubb.UbbScanner;
import com.vallenix.android.tutorcommon.ubb.UbbTagBalancer;
import com.vallenix.android.tutorcommon.ubb.parser.UbbParser;
import com.vallenix.android.tutorcommon.ubb.renderer.FBlankText;
import com.vallenix.android.tutorcommon.ubb.renderer.FDocument;
import com.vallenix.android.tutorcommon.ubb.renderer.FElement;
import com.vallenix.android.tutorcommon.ubb.renderer.FFormat;
import com.vallenix.android.tutorcommon.ubb.renderer.FFormula;
import com.vallenix.android.tutorcommon.ubb.renderer.FParagraph;
import com.vallenix.android.tutorcommon.ubb.renderer.UbbConst;
import com.vallenix.android.tutorcommon.ui.container.FbFrameLayout;
import com.vallenix.android.tutorcommon.util.IOUtils;
import com.vallenix.android.tutorcommon.util.L;
import com.vallenix.android.tutorcommon.util.StringUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the ubb string into one paragraph view per paragraph inside a vertical paper layout, plus
 * hidden blank inputs.
 */
public abstract class FUbbView extends FbFrameLayout {

    /**
     * Color resource id, resolved through ThemeUtils at render time; 0 selects opaque black.
     */
    private int textColorId;
    /**
     * Pixel size used when no attributes are given; with attributes, init replaces it.
     */
    private float textSize = UIUtils.sp2pix(16);
    private float lineSpace = 0;
    /**
     * Package-private so UbbViewParagraphDelegate can read it as the line budget shared by all
     * paragraphs; Integer.MAX_VALUE leaves that budget effectively unlimited.
     */
    int maxLines = Integer.MAX_VALUE;
    private String ellipsis = "...";
    /**
     * The ellipsis and the three indents are copied into the shared FFormat on each render.
     */
    private float indentBefore = UbbConst.DEFAULT_INDENT_BEFORE;
    private float indentAfter = UbbConst.DEFAULT_INDENT_AFTER;
    private float lastLineIndentAfter = 0;
    /**
     * Created once per view and handed to the paragraph views of every render, so any state it
     * keeps by paragraph index outlives a single render.
     */
    private FUbbParagraphView.UbbParagraphDelegate delegate = new UbbViewParagraphDelegate(this);

    /**
     * Replaced by a new list on each render and null before the first one; the blank at index j is
     * what getBlank(j) returns.
     */
    public List<FBlankText> blankList;
    private String ubb;
    /**
     * Holds only paragraph views, in paragraph order, because getTopOffset reads its child at each
     * earlier index.
     */
    public LinearLayout paper;
    /**
     * Null until a render succeeds.
     */
    private List<String> latexList;

    public FUbbView(Context context) {
        super(context);
        init(null);
    }

    public FUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.UbbView,
                    0, 0);
            // attribute indexes within R.styleable.UbbView
            textColorId = ta.getResourceId(1, 0);
            // If the attribute is absent, the text_large dimension is used, not the 16sp field
            // default.
            textSize = ta.getDimension(2,
                    getResources().getDimension(R.dimen.text_large));
            lineSpace = ta.getDimension(3, 0);
            ta.recycle();
        }
        // ubb is still null during construction, so this call does nothing. Callers set the ubb
        // and call render again.
        render(null);
    }

    /**
     * Parse errors are logged and swallowed, and the previous views remain. A blank ubb does
     * nothing.
     */
    public void render(HighlightAreas areas) {
        if (StringUtils.isNotBlank(ubb)) {
            StringReader reader = null;
            try {
                reader = new StringReader(ubb);
                UbbScanner scanner = new UbbScanner();
                UbbTagBalancer balancer = new UbbTagBalancer();
                UbbParser parser = new UbbParser();
                // Pipeline order is scanner, then balancer, then parser, so the parser sees
                // balanced tags.
                balancer.setHandler(parser);
                scanner.setHandler(balancer);
                scanner.scan(reader);
                FDocument document = parser.getDocument();
                initLatexList(document);
                innerRender(document, parser.getBlankCount(), areas);
            } catch (Exception e) {
                L.e("ubb", "parse ubb failed", e);
            } finally {
                if (reader != null) {
                    IOUtils.closeQuietly(reader);
                }
            }
        }
    }

    private void initLatexList(FDocument document) {
        // A fresh list on each render; a list obtained earlier from getLatexList keeps the old
        // formulas.
        latexList = new ArrayList<String>();
        for (FParagraph paragraph : document.getParagraphs()) {
            // Only formulas that are direct children of a paragraph are collected.
            for (FElement element : paragraph.getChildren()) {
                if (element instanceof FFormula) {
                    FFormula formula = (FFormula) element;
                    latexList.add(formula.getLatex());
                }
            }
        }
    }

    private void innerRender(FDocument document, int blankCount, HighlightAreas areas) {
        // All children are removed, including earlier blanks, before rebuilding.
        removeAllViews();
        // A new paper replaces the old one, so delegate lookups through paper see only this
        // render's paragraphs.
        paper = new LinearLayout(getContext());
        paper.setOrientation(LinearLayout.VERTICAL);
        addView(paper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // One format instance is shared by every paragraph view.
        FFormat format = new FFormat();
        format.setEllipsis(ellipsis);
        format.setLastLineIndentAfter(lastLineIndentAfter);
        format.setIndentBefore(indentBefore);
        format.setIndentAfter(indentAfter);
        for (int i = 0; i < document.getParagraphs().size(); i++) {
            FUbbParagraphView paragraphView = new FUbbParagraphView(getContext(), areas);
            paragraphView.setLineSpace(lineSpace);
            paragraphView.setTextSize(textSize);
            // A zero textColorId means no attribute was given, and opaque black is used.
            paragraphView.setTextColor(
                    textColorId == 0 ? 0xff000000 : ThemeUtils.processColor(getContext(), textColorId));
            paragraphView.setFormat(format);
            paragraphView.setParagraph(document.getParagraphs().get(i));
            // The index is the key the delegate uses for line counts and top offsets.
            paragraphView.setIndex(i);
            paragraphView.setDelegate(delegate);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first paragraph has no top margin. Later ones are separated by lineSpace, which
            // getTopOffset also adds.
            if(i > 0) {
                // The margin is the float lineSpace truncated to whole pixels, e.g. 8.7 gives 8.
                lp.setMargins(0, (int) lineSpace,  0, 0);
            }
            paper.addView(paragraphView, lp);
        }
        blankList = new ArrayList<FBlankText>(blankCount);
        for (int j = 0; j < blankCount; j++) {
            FBlankText fBlankText = new FBlankText(getContext());
            if(j > 0){
                // The hashCode is used as the view id so each blank can point focus-down to the
                // next blank.
                int id = fBlankText.hashCode();
                fBlankText.setId(id);
                // The previous blank's focus-down target becomes this blank's id; the first blank
                // gets no id, because nothing points to it.
                blankList.get(j-1).setNextFocusDownId(id);
            }
            // The final blank is marked last. With blankCount 0, no blanks are made.
            if(j == blankCount - 1){
                fBlankText.setLast();
            }
            // Blanks start hidden and are looked up by index through getBlank.
            fBlankText.setVisibility(GONE);
            blankList.add(fBlankText);
            // Blanks are added to this frame beside paper, not inside it, so paper's children stay
            // paragraph views only.
            addView(fBlankText);
        }
    }

    /**
     * Resolves an image source to a URL for the given pixel size; paragraph views reach it through
     * the delegate.
     */
    public abstract String getImageUrl(String src, int width, int height);

    /**
     * Returns a URL for an image of the LaTeX formula at the given text size.
     */
    public abstract String getFormulaUrl(String latex, int textSize);

    /**
     * Draws a label's text on the given background resource into a bitmap.
     */
    public abstract Bitmap drawLabel(String label, int backgroundResourceId);

    /**
     * Receives the element that a paragraph view reports as clicked.
     */
    public abstract void onClick(FElement element);

    /**
     * Only stored; like the other setters, it takes effect on the next render.
     */
    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    /**
     * getTopOffset reads this value live, while margins were fixed at render, so call render after
     * changing it.
     */
    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public String getUbb() {
        return ubb;
    }

    /**
     * The new string is parsed only when render is called.
     */
    public void setUbb(String ubb) {
        this.ubb = ubb;
    }

    public List<String> getLatexList() {
        return latexList;
    }

    public List<FBlankText> getBlankList() {
        return blankList;
    }
}
