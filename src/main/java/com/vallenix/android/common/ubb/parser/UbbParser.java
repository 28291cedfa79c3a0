package com.vallenix.android.common.ubb.parser;

import android.graphics.Color;
import android.util.Pair;

import com.vallenix.android.common.ubb.IUbbHandler;
import com.vallenix.android.common.ubb.UbbTags;
import com.vallenix.android.common.ubb.UbbUtils;
import com.vallenix.android.common.ubb.renderer.FBlank;
import com.vallenix.android.common.ubb.renderer.FDocument;
import com.vallenix.android.common.ubb.renderer.FElement;
import com.vallenix.android.common.ubb.renderer.FFontStyle;
import com.vallenix.android.common.ubb.renderer.FFormula;
import com.vallenix.android.common.ubb.renderer.FImage;
import com.vallenix.android.common.ubb.renderer.FLabel;
import com.vallenix.android.common.ubb.renderer.FLineBreak;
import com.vallenix.android.common.ubb.renderer.FParagraph;
import com.vallenix.android.common.ubb.renderer.FText;
import com.vallenix.android.common.ubb.renderer.FUd;
import com.vallenix.android.common.ubb.renderer.FUrl;
import com.vallenix.android.common.ubb.renderer.UbbConst;
import com.vallenix.android.common.util.NumberUtils;
import com.vallenix.android.common.util.StringUtils;

import java.util.Stack;
import java.util.logging.Logger;

/**
 * Builds an FDocument from parser callbacks. Paragraphs sit on stack, nested font styles on
 * styleStack, and sb collects text until it is flushed into an element.
 */
public class UbbParser implements IUbbHandler {

    private static final Logger LOG = Logger.getLogger(UbbParser.class.getName());

    private Stack<FElement> stack = new Stack<FElement>();

    // 字体样式栈
    private Stack<FFontStyle> styleStack = new Stack<FFontStyle>();

    private StringBuilder sb = new StringBuilder();

    private FDocument doc;

    private final static String ALIGN_PREFIX = "align:";

    private int blankCount = 0;

    @Override
    public void startDocument() {
        doc = new FDocument();
        styleStack.push(FFontStyle.getDefaultStyle());
    }

    @Override
    public void endDocument() {
        stack.empty();
    }

    public FDocument getDocument() {
        return doc;
    }

    @Override
    public void startElement(String id, int tagType, String attrValue) {
        // P opens a paragraph; inline tags are only honoured while a paragraph is on top of
        // the stack, otherwise they are logged and ignored.
        if (tagType == UbbTags.P) {
            FParagraph element = new FParagraph();
            element.setAlign(parseAlign(attrValue));
            stack.push(element);
        } else if (UbbTags.isInline(tagType)) { // 只有某些element能直接放在段落里
            if (!stack.empty() && stack.peek() instanceof FParagraph) {
                startInlineElement(tagType, attrValue, (FParagraph) stack.peek());
            } else {
                LOG.info("Can't put an inline block into an element other than FParagraph");
            }
        }
    }

    private void startInlineElement(int tagType, String attrValue, FParagraph parent) {
        // Text gathered so far is flushed with the outer style before the new tag changes the
        // style or adds a child.
        appendTextTag(parent);

        FFontStyle currentStyle = getCurrentStyle();
        // The current style is cloned so that popping it later restores the outer style untouched.
        FFontStyle newStyle = currentStyle.clone();

        switch (tagType) {
            case UbbTags.B:
                newStyle.setBold(true);
                styleStack.push(newStyle);
                break;
            case UbbTags.I:
                newStyle.setItalic(true);
                styleStack.push(newStyle);
                break;
            case UbbTags.U:
                newStyle.setUnderline(true);
                styleStack.push(newStyle);
                break;
            case UbbTags.EM:
                int resId = parseColorResId(attrValue);
                // 使用color字串
                if (resId == 0) {
                    int fontColor = parseColor(attrValue, UbbConst.DEFAULT_EM_COLOR);
                    newStyle.setColor(fontColor);
                } else { // 使用颜色资源代码
                    newStyle.setColorResId(resId);
                }
                styleStack.push(newStyle);
                break;
            case UbbTags.UD:
                // These elements are added empty; endInlineElement later fills in the text
                // collected between the tags, taking it from the paragraph's last child.
                parent.addChild(new FUd());
                break;
            case UbbTags.BR:
                parent.addChild(new FLineBreak());
                break;
            case UbbTags.URL:
                FUrl url = new FUrl();
                url.setUrl(attrValue);
                parent.addChild(url);
                break;
            case UbbTags.IMG:
                // 没有设置size属性时宽高为0
                int imgWidth = 0, imgHeight = 0;
                if (StringUtils.isNotBlank(attrValue)) {
                    Pair<Integer, Integer> size = UbbUtils.parseImageSize(attrValue);
                    imgWidth = size.first;
                    imgHeight = size.second;
                }
                parent.addChild(new FImage(null, imgWidth, imgHeight));
                break;
            case UbbTags.TEX:
                // 这里参数是1x1这样的形式
                float emWidth = 0, emHeight = 0;
                if (StringUtils.isNotBlank(attrValue)) {
                    Pair<Float, Float> size = UbbUtils.parseFormulaSize(attrValue);
                    emWidth = size.first;
                    emHeight = size.second;
                }
                parent.addChild(new FFormula(null, emWidth, emHeight));
                break;
            case UbbTags.SIZE:
                // 未解析，仅进栈
                styleStack.push(newStyle);
                break;
            case UbbTags.COLOR:
                // 未解析，仅进栈
                styleStack.push(newStyle);
                break;
            case UbbTags.LABEL:
                int labelId = NumberUtils.toInt(attrValue, 0);
                parent.addChild(new FLabel(labelId));
                break;
            case UbbTags.INPUT:
                Pair<Integer, Integer> params = UbbUtils.parseInput(attrValue);
                if (params.first == UbbUtils.INPUT_TYPE_BLANK) {
                    // Blanks are numbered in document order across all paragraphs; other input
                    // types add nothing.
                    parent.addChild(new FBlank(blankCount++, params.second));
                }
                break;
        }

    }

    private int parseColorResId(String value) {
        int ret = 0;
        if (StringUtils.isBlank(value)) {
            return ret;
        }

        try {
            if (value.length() > 1 && value.startsWith("@")) {
                String stringId = value.substring(1);
                ret = Integer.parseInt(stringId);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    private int parseColor(String value, int defaultColor) {
        if (StringUtils.isBlank(value)) {
            return defaultColor;
        }

        try {
            // A six-character value without '#' is treated as hex RGB; anything Color.parseColor
            // rejects falls back to the default.
            if (value.length() == 6 && !value.startsWith("#")) {
                value = "#" + value;
            }
            return Color.parseColor(value);
        } catch (Exception e) {
        }

        return defaultColor;
    }


    private int parseAlign(String align) {
        int ret = FParagraph.ALIGN_LEFT;
        if (StringUtils.isBlank(align)) {
            return ret;
        }

        // Matching is exact and case-sensitive; unknown values mean left.
        if (align.equals("align:left")) {
            return FParagraph.ALIGN_LEFT;
        } else if (align.equals("align:center") || align.equals("align:centre")) {
            return FParagraph.ALIGN_CENTER;
        } else if (align.equals("align:right")) {
            return FParagraph.ALIGN_RIGHT;
        }

        return ret;
    }

    private void endInlineElement(int tagType, FParagraph parent) {
        switch (tagType) {

            // Flushing happens before the pop so the enclosed text keeps the tag's style.
            case UbbTags.B:
            case UbbTags.I:
            case UbbTags.U:
            case UbbTags.COLOR:
            case UbbTags.EM:
            case UbbTags.SIZE:
                appendTextTag(parent);
                styleStack.pop();
                break;
            case UbbTags.BR:
                break;

            case UbbTags.UD:
                String ud = sb.toString();
                sb = new StringBuilder();
                // The last child is assumed to be the element opened by the matching start tag; a
                // child added in between would make this cast fail.
                FUd ins = (FUd) parent.getLastChild();
                ins.setContent(ud);
                ins.setFontStyle(getCurrentStyle().clone());
                break;
            case UbbTags.URL:
                String urlTxt = sb.toString();
                sb = new StringBuilder();
                FUrl linkTxt = (FUrl) parent.getLastChild();
                linkTxt.setContent(urlTxt);
                linkTxt.setFontStyle(getCurrentStyle().clone());
                break;
            case UbbTags.IMG:
                String imageId = sb.toString();
                sb = new StringBuilder();
                FImage image = (FImage) parent.getLastChild();
                image.setImageId(imageId);
                break;
            case UbbTags.TEX:
                String formulaLatex = sb.toString();
                sb = new StringBuilder();
                FFormula formula = (FFormula) parent.getLastChild();
                formula.setLatex(formulaLatex);
                break;
            case UbbTags.LABEL:
                String labelText = sb.toString();
                sb = new StringBuilder();
                FLabel fLabel = (FLabel) parent.getLastChild();
                fLabel.setLabel(labelText);
                break;
            // Text between input tags is discarded.
            case UbbTags.INPUT:
                sb = new StringBuilder();
                break;
        }

    }


    private void appendTextTag(FParagraph p) {
        // Empty buffers create no text node, so adjacent tags do not leave empty FText children.
        if (sb.length() > 0) {
            FText text = new FText();
            text.setFontStyle(getCurrentStyle().clone());
            text.appendContent(sb.toString());
            p.addChild(text);
            sb = new StringBuilder();
        }
    }

    private FFontStyle getCurrentStyle() {
        return styleStack.empty() ? FFontStyle.getDefaultStyle() : styleStack.peek();
    }


    @Override
    public void endElement(String id, int tagType) {
        if (tagType == UbbTags.P) {
            if (!stack.empty() && stack.peek() instanceof FParagraph) {
                // Pending text is flushed into the paragraph before it is added to the document,
                // so trailing text is kept.
                FParagraph parent = (FParagraph) stack.pop();
                appendTextTag(parent);
                doc.addParagraph(parent);
            } else {
                LOG.info("can't find open p when closing p");
            }
        } else if (UbbTags.isInline(tagType)) {
            if (!stack.empty() && stack.peek() instanceof FParagraph) {
                endInlineElement(tagType, (FParagraph) stack.peek());
            } else {
                LOG.info("can't find open p when closing p");
            }
        }
    }

    @Override
    public void text(char[] text, int pos, int len) {
        sb.append(new String(text, pos, len));
    }

    public int getBlankCount() {
        return blankCount;
    }
}
