/*
 * Parses a UBB source string into a document and shows it as one FUbbParagraphView per paragraph
 * inside a vertical LinearLayout, plus hidden FBlankText inputs chained for focus. render runs the
 * parser with a UbbDocumentBuilder, records every LaTeX formula and rebuilds all child views;
 * setUbb only stores the source, so render must follow for a change to show. A shared delegate
 * links each paragraph view back here, tracking line counts to derive budgets, computing offsets
 * from sibling heights, and forwarding image, measurement and click work to the abstract methods
 * subclasses supply.
 */
package com.vallenix.tutor.legacy.common.ubb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.vallenix.tutor.legacy.common.ubb.UbbHandler;
import com.vallenix.tutor.legacy.common.ubb.UbbParser;
import com.vallenix.tutor.legacy.common.ubb.builder.UbbDocumentBuilder;
import com.vallenix.tutor.legacy.common.ubb.renderer.FBlankText;
import com.vallenix.tutor.legacy.common.ubb.renderer.FDocument;
import com.vallenix.tutor.legacy.common.ubb.renderer.FElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FFormat;
import com.vallenix.tutor.legacy.common.ubb.renderer.FImageElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLatexElement;
import com.vallenix.tutor.legacy.common.ubb.renderer.FLayoutDefaults;
import com.vallenix.tutor.legacy.common.ubb.renderer.FParagraph;
import com.vallenix.tutor.legacy.common.ui.layout.FbFrameLayout;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.DimensionUtils;
import com.zensazo.android.common.app.util.LogUtil;
import com.zensazo.android.common.util.IoUtils;
import com.zensazo.android.common.util.StringUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public abstract class FUbbView extends FbFrameLayout {
    /**
     * One input per blank the builder counted, recreated on each successful render.
     */
    public List<FBlankText> blankList;
    protected LinearLayout container;
    private List<String> latexList;
    /**
     * Line counts keyed by paragraph index, filled by recordLineHeight and read by
     * getRemainingWidth.
     */
    private SparseIntArray lineHeights = new SparseIntArray();

    private float textSize = DimensionUtils.dpToPx(16.0F); // 画笔大小
    private float lineSpace = 0; // 行距
    /**
     * Starting budget that getRemainingWidth reduces by the line counts of earlier paragraphs.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int textColorId; // 颜色

    private String ellipsis = "...";
    /**
     * Copied into format.indent, while verticalPadding becomes format.spacing; the paragraph view
     * subtracts both from the width it gives widget, LaTeX and frame spans.
     */
    private float horizontalPadding = FLayoutDefaults.INDENT;
    private float verticalPadding = FLayoutDefaults.SPACING;
    /**
     * Goes into format.width, not into indent.
     */
    private float paragraphIndent = 0f;

    private String ubbSource;

    public FUbbView(Context context) {
        super(context);
        readAttributes(null);
    }

    public FUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public FUbbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Without attributes the field defaults stay; with them, text size falls back to the large
        // text dimension and line spacing to 0, and recycle releases the TypedArray.
        if (attrs != null) {
            TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.tutor_legacy_UbbView, 0, 0);
            textColorId = ta.getResourceId(R.styleable.tutor_legacy_UbbView_tutor_UbbViewTextColorId, 0);
            textSize = ta.getDimension(
                    R.styleable.tutor_legacy_UbbView_tutor_UbbViewTextSize, getResources().getDimension(R.dimen.tutor_legacy_text_large));
            lineSpace = ta.getDimension(R.styleable.tutor_legacy_UbbView_tutor_UbbViewTextLineSpacing, 0);
            ta.recycle();
        }

        // During construction ubbSource is still null, so this call returns at once.
        render();
    }

    public final void render() {
        // A null or empty source returns early and leaves any previously built views in place.
        if (!StringUtils.isNotEmpty(ubbSource)) {
            return;
        }

        StringReader sr = null;

        try {
            sr = new StringReader(ubbSource);
            UbbParser parser = new UbbParser();

            UbbHandler config = new UbbHandler();
            UbbDocumentBuilder go = new UbbDocumentBuilder();
            config.builder = go;
            parser.handler = config;
            // Parsing drives the handler, which fills the builder; the document and blank count
            // are read only after it finishes.
            parser.parse(sr);

            FDocument document = go.document;

            collectLatex(document);

            buildViews(document, go.blankCount);
        } catch (Exception e) {
            LogUtil.error("ubb", "parse ubb failed", e);
        } finally {
            if (sr != null) {
                IoUtils.closeQuietly(sr);
            }
        }
    }

    /**
     * Replaces latexList with every formula in document order, paragraph by paragraph.
     */
    private void collectLatex(FDocument document) {
        latexList = new ArrayList<>();
        for (FParagraph paragraph : document.paragraphs) {
            for (FElement element : paragraph.elements) {
                if (element instanceof FLatexElement) {
                    FLatexElement latex = (FLatexElement) element;
                    latexList.add(latex.formula);
                }
            }
        }
    }

    private void buildViews(FDocument document, int blankSize) {
        // Removes the previous container and blank inputs so a repeated render does not stack
        // views.
        this.removeAllViews();
        container = new LinearLayout((getContext()));
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        int index = 0;

        // One format instance is shared by every paragraph view built in this pass.
        FFormat format = new FFormat();

        format.ellipsis = ellipsis;
        format.width = paragraphIndent;
        format.indent = horizontalPadding;
        format.spacing = verticalPadding;

        while (index < document.paragraphs.size()) {
            FUbbParagraphView paragraphView = new FUbbParagraphView(getContext());
            paragraphView.setLineSpace(lineSpace);
            paragraphView.setTextSize(textSize);
            // A zero color id means black; otherwise the color is resolved from the theme.
            paragraphView.setTextColor(textColorId == 0 ? Color.BLACK : ThemeUtil.getColor(getContext(), textColorId));
            paragraphView.setFormat(format);
            paragraphView.setParagraph(document.paragraphs.get(index));
            // The index ties each view to its lineHeights entry and its vertical offset.
            paragraphView.setIndex(index);
            paragraphView.setDelegate(paragraphDelegate);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Paragraphs after the first get a top margin of one line space.
            if (index > 0) {
                layoutParams.setMargins(0, (int) lineSpace, 0, 0);
            }

            container.addView(paragraphView, layoutParams);

            index++;
        }

        // Each blank after the first gets an id and becomes the next-focus-down target of the one
        // before it; the last is marked with setLast. With three blanks, focus goes 0 to 1 to 2.
        // All are added hidden to this layout, outside the container.
        blankList = new ArrayList<>(blankSize);
        index = 0;
        while (index < blankSize) {
            FBlankText blankText = new FBlankText(getContext());
            if (index > 0) {
                int id = blankText.hashCode();
                blankText.setId(id);
                blankList.get(index - 1).setNextFocusDownId(id);
            }
            if (index == blankSize - 1) {
                blankText.setLast();
            }

            blankText.setVisibility(View.GONE);
            blankList.add(blankText);
            addView(blankText);

            index++;
        }
    }

    private FUbbParagraphView.UbbParagraphDelegate paragraphDelegate = new FUbbParagraphView.UbbParagraphDelegate() {
        @Override
        public void recordLineHeight(int index, int height) {
            lineHeights.put(index, height);
        }

        @Override
        public int getRemainingWidth(int index) {
            // Subtracts the recorded line counts of all earlier paragraphs from maxWidth, skipping
            // any not yet recorded (-1). E.g. maxWidth 10 with counts 3 and 2 for paragraphs 0 and
            // 1 gives paragraph 2 a budget of 5.
            int result = maxWidth;

            for (int i = 0; i < index; i++) {
                int lineHeight = lineHeights.get(i, -1);
                if (lineHeight != -1) {
                    result -= lineHeight;
                }
            }

            return result;
        }

        @Override
        public String formatLatex(String latex, int maxWidth) {
            // LaTeX goes to measureTextFrom with mode 0, while plain math text uses measureText.
            return measureTextFrom(latex, maxWidth, 0);
        }

        @Override
        public String formatMath(String text, int maxWidth) {
            return measureText(text, maxWidth);
        }

        @Override
        public Bitmap loadBitmap(FImageElement img) {
            return renderImage(img.url, img.maxWidth);
        }

        @Override
        public FBlankText getBlankText(int index) {
            // The index must be below the blank count from the last render.
            return blankList.get(index);
        }

        @Override
        public int getLineOffset(int index) {
            // Sums line space plus the current height of every earlier paragraph view; children
            // 100 and 60 high with spacing 8 give index 2 an offset of 176. Heights are 0 until
            // laid out.
            int offset = 0;

            for (int i = 0; i < index; i++) {
                offset += (getLineSpace() + container.getChildAt(i).getHeight());
            }

            return offset;
        }

        @Override
        public void onRenderItem(FElement item) {
            FUbbView.this.onRenderItem(item);
        }

    };

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        // Only stores the value; existing paragraph views keep the old one until render rebuilds
        // them.
        this.textSize = textSize;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setUbb(String ubb) {
        this.ubbSource = ubb;
    }

    public List<String> getLatexList() {
        return latexList;
    }

    public List<FBlankText> getBlankList() {
        return blankList;
    }

    /**
     * Supplies the bitmap for an image element; its size sets the image span's bounds during
     * measuring.
     */
    public abstract Bitmap renderImage(String url, int maxWidth);

    public abstract String measureText(String text, int maxWidth);

    public abstract String measureTextFrom(String text, int maxWidth, int mode);

    /**
     * Receives the element of a clicked item after a down and up inside its bounds.
     */
    public abstract void onRenderItem(FElement item);

}
