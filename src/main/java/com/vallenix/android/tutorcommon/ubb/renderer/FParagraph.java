/*
 * Holds a paragraph's child elements and turns them into drawable lines. typeset walks the
 * children in order: text becomes wrapped text spans, and images, formulas, blanks and labels
 * become single glyphs. It fills FLines no wider than the wrapping width, up to a line limit.
 * render then stacks those lines with lineSpace gaps, aligns each one, and stores the line index
 * on the shared UbbPosition before each line draws. Set the wrapping width, and the context when
 * themed colours matter, before typeset. Run typeset before render, getBounds or
 * resetFontColorIfNeed.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import com.vallenix.android.tutorcommon.data.UbbView.HighlightAreas;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.ubb.UbbPosition;
import com.vallenix.android.tutorcommon.ubb.UbbSelectorPair;
import com.vallenix.android.tutorcommon.ubb.view.FUbbParagraphView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 一个段落包括多个块级元素：文字，图片，公式等. 为了方便处理，这里没有根据html规范进行相应的实现，也就是每个段落是独立的，可以设置属性.
 * 
 */
public class FParagraph extends FElement {
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    
    private Context context;
    private List<FElement> children;
    private List<FLine> lines;
    private float lineSpace;
    private float width;
    private int align;
    private int blockNum;

    public FParagraph() {
        this.lines = new ArrayList<FLine>();
        this.lineSpace = 6.0f;
        this.align = ALIGN_LEFT;
        this.children = new ArrayList<FElement>();
    }
    
    public void setContext(Context context) {
		this.context = context;
	}

    public List<FElement> getChildren() {
        return this.children;
    }

    public void addChild(FElement e) {
        this.children.add(e);
    }
    
    public FElement getLastChild() {
    	if (this.children == null || this.children.size() == 0) {
    		return null;
    	}
    	else {
    		return this.children.get(this.children.size() - 1);
    	}
    }

    public List<FLine> getLines() {
        return this.lines;
    }

    public float getLineSpace() {
        return this.lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }
    
    public float getWrappingWidth() {
        return this.width;
    }
    
    public void setWrappingWidth(float width) {
        this.width = width;
    }

    public int getAlign() {
        return this.align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * Returns the next line to fill, or null once the limit is reached, which ends typesetting.
     * With a limit of 3: at 0 or 1 existing lines it returns a plain line with the format's
     * indents. At 2 it returns the ellipsis line, which uses the last-line indent after and no
     * indent before. At 3 it returns null. A limit of 1 makes the first line the ellipsis line,
     * and a limit of 0 or less yields null at once.
     */
    private FLine newLine(Paint paint, int maximumNumberOfLines, FFormat format) {
        FLine newLine;        
        // If this line is the last line of maximum number of lines,
        // add an ellipsis;
        if (maximumNumberOfLines - 1 == lines.size()) {
            newLine = new FLine(new FTextSpan(new CharArray(format.getEllipsis()), paint));
            newLine.setIndentAfter(format.getLastLineIndentAfter());
        } else if (lines.size() < maximumNumberOfLines) {
            newLine = new FLine();
            newLine.setIndentBefore(format.getIndentBefore());
            newLine.setIndentAfter(format.getIndentAfter());
        } else {
            newLine = null;
        }
        return newLine;
    }

    private FTextSpan newTextSpan(FText text, CharArray data, Paint paint,
            int colorResId) {
        FTextSpan span;
        // FUrl is checked before FUd, and only plain text spans receive the colour resource id.
        if (text instanceof FUrl) {
            FUrl url = (FUrl)text;
            span = new FUrlSpan(url.getUrl(), data, paint);
        } else if (text instanceof FUd) {
            span = new FUdSpan(data, paint);
        } else {
            span = new FTextSpan(data, paint, colorResId);
        }
        return span;
    }

    public void typeset(Paint paint, FUbbParagraphView.TypesetDelegate typesetDelegate, int maximumNumberOfLines, FFormat format) {
        this.lines.clear();
        FLine newLine = newLine(paint, maximumNumberOfLines, format);
        if (newLine == null) {
            return;
        }
        
        for (FElement child : this.getChildren()) {
        	if (child instanceof FText) {
                //Text
                FText text = (FText) child;
                Paint p = text.getPaint(paint, context);
                int colorResId = text.getColorResId();
                int contentLength = text.getContent().length();
                float restWidth = this.restWidth(this.width, newLine);
                CharArray data = new CharArray(text.getContent().toCharArray());
                LineBreaker lineBreaker = new LineBreaker(data, p);
                // LineBreaker is offered both the full width and the room left on the current
                // line. The loop runs while the first value of the pair is below the content
                // length. The piece remaining when the loop stops is handled after it.
                Pair<Integer, CharArray> r = lineBreaker.nextLayout(this.width, restWidth);
                while (r.first < contentLength) {
                    FTextSpan newTextSpan = newTextSpan(text, r.second, p, colorResId);
                    if (newLine.getGlyphs().size() > 0 && newLine.getBounds().getWidth() + newTextSpan.getWidthWithoutEndSpaces() > this.width) {
                        this.lines.add(newLine);
                        newLine = newLine(paint, maximumNumberOfLines, format);
                        if (newLine == null) {
                            return;
                        }
                        newLine.add(newTextSpan);
                    } else {
                        newLine.add(newTextSpan(text, r.second, p, colorResId));
                        this.lines.add(newLine);

                        newLine = newLine(paint, maximumNumberOfLines, format);
                        if (newLine == null) {
                            return;
                        }
                    }

                    restWidth = this.restWidth(this.width, newLine);
                    r = lineBreaker.nextLayout(this.width, restWidth);
                }

                // The last piece stays on the open line without closing it, so the next child can
                // continue on the same line.
                newLine.add(newTextSpan(text, r.second, p, colorResId));
            } else if (child instanceof FImage) {
                //Image
                FImage image = (FImage) child;
                
                // The image may be as wide as the wrapping width less both indents. It starts a
                // new line only when the current line already has glyphs and less room is left
                // than it needs, for example 40 left for a 100-wide image. An empty line always
                // takes it, even when it is wider.
                FImageSpan imageSpan = new FImageSpan(image, this.width - format.getIndentBefore() - format.getIndentAfter(), typesetDelegate, paint, context);

                if (newLine.getGlyphs().size() > 0 && this.restWidth(this.width, newLine) < imageSpan.getBounds().getWidth()) {
                    this.lines.add(newLine);
                    newLine = newLine(paint, maximumNumberOfLines, format);
                    if (newLine == null) {
                        return;
                    }
                }

                newLine.add(imageSpan);
            }else if (child instanceof FFormula) {
            	FFormula formula = (FFormula)child;
                FFormulaSpan formulaSpan = new FFormulaSpan(formula, this.width - format.getIndentBefore() - format.getIndentAfter(), typesetDelegate, paint);
                if (newLine.getGlyphs().size() > 0 && this.restWidth(this.width, newLine) < formulaSpan.getBounds().getWidth()) {
                    this.lines.add(newLine);
                    newLine = newLine(paint, maximumNumberOfLines, format);
                    if (newLine == null) {
                        return;
                    }
                }

                newLine.add(formulaSpan);
            }else if(child instanceof FInput){
            	FInput fInput = (FInput)child;
            	FInputSpan inputSpan = null;
            	if(fInput instanceof FBlank){
            		inputSpan = new FBlankSpan((FBlank)fInput, this.width - format.getIndentBefore() - format.getIndentAfter(), typesetDelegate, paint);	
            	}
            	
            	if(newLine.getGlyphs().size() > 0 && this.restWidth(this.width, newLine) < inputSpan.getBounds().getWidth()){
            		this.lines.add(newLine);
            		newLine = newLine(paint, maximumNumberOfLines, format);
            		if(newLine == null){
            			return;
            		}
            	}
            	
            	newLine.add(inputSpan);
            } else if (child instanceof FLabel) {
                //Label
                FLabel label = (FLabel)child;
                
                // The delegate renders the label into a bitmap, which is shown with the
                // paragraph's base paint rather than a styled text paint.
                Bitmap bitmap = typesetDelegate.drawLabel(label);
                FIconSpan iconSpan = new FIconSpan(bitmap, paint);

                if (newLine.getGlyphs().size() > 0 && this.restWidth(this.width, newLine) < iconSpan.getBounds().getWidth()) {
                    this.lines.add(newLine);
                    newLine = newLine(paint, maximumNumberOfLines, format);
                    if (newLine == null) {
                        return;
                    }
                }

                newLine.add(iconSpan);
            } else if (child instanceof FLineBreak) {
                //Line break
                this.lines.add(newLine);
                newLine = newLine(paint, maximumNumberOfLines, format);
                if (newLine == null) {
                    return;
                }
            } //else do nothing
        }
        // An open line with no glyphs, including one holding only its ellipsis, is not added.
        if (newLine.getGlyphs().size() > 0) {
            this.lines.add(newLine);
        }
    }

    /**
     * Room left on the line, clamped at 0 when the glyphs already exceed the width.
     */
    private float restWidth(float wrappingWith, FLine line) {
        float restWidth = wrappingWith - line.getBounds().getWidth();
        if (restWidth < 0.0f) {
            restWidth = 0.0f;
        }
        return restWidth;
    }

    public void render(Canvas canvas, StringBuilder stringBuilder, HighlightAreas highlightAreas, UbbPosition rootUbbPosition, 
    		UbbSelectorPair selectorPair, boolean isSolution, FUbbParagraphView.RenderDelegate renderDelegate) {
        float x = 0.0f;
        // Starting at lineSpace leaves a gap above the first line as well as between lines.
        float y = this.lineSpace;
        int fLineIndex = 0;
        blockNum = 0;
        for (FLine line : this.lines) {
            FRect boundingBox = line.getBounds();

            if (this.align == ALIGN_CENTER) {
                x = (this.width - boundingBox.getWidth()) / 2.0f;
            } else if (this.align == ALIGN_RIGHT) {
                x = this.width - boundingBox.getWidth();
            } else {
                x = 0.0f;
            }

            rootUbbPosition.setfLineIndex(fLineIndex);
            // An empty rect is passed because FLine substitutes its own bounds as the wrapping
            // rect for its glyphs.
            line.render(canvas, x, y, new FRect(), stringBuilder,
        			highlightAreas, rootUbbPosition, selectorPair, isSolution,
        			renderDelegate);
            y += boundingBox.getHeight() + this.lineSpace;
            blockNum += line.getBlockNum();
            fLineIndex++;
        }
    }
    
    public void resetFontColorIfNeed() {
    	// Without a context, or with theming disabled, paints keep their typeset colours.
    	if (this.context == null|| !ThemeUtils.isThemeEnable(context)) {
    		return;
    	}
    	Iterator<FLine> lineIterator = lines.iterator();
    	while (lineIterator.hasNext()) {
    		List<FGlyph> glyphs = lineIterator.next().getGlyphs();
    		Iterator<FGlyph> glyphIterator = glyphs.iterator();
    		
    		while (glyphIterator.hasNext()) {
    			FGlyph glyph = glyphIterator.next();
    			// Only glyphs in the line lists are reset; the ellipsis spans are held apart by
    			// FLine and keep their paint.
    			if (glyph instanceof FTextSpan) {
    				((FTextSpan)glyph).resetPaintIfNeed(context);
    			}
    		}
    	}
    }

    /**
     * Recomputed on every call. Counting each line plus one lineSpace gives the height where the
     * last line ends in render: the leading gap, plus the lines and the gaps between them.
     */
    public FRect getBounds() {
        float width = 0.0f;
        float height = 0.0f;

        for (FLine line : this.lines) {
            FRect rect = line.getBounds();
            width = Math.max(width, rect.getWidth());
            height += rect.getHeight() + this.lineSpace;
        }

        // A centred paragraph claims the whole wrapping width, which matches the offsets render
        // computes from it.
        if (this.align == ALIGN_CENTER) {
            width = this.width;
        }

        return new FRect(0.0f, 0.0f, width, height);
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        // Only text children contribute; images, formulas, inputs, labels and breaks are skipped.
        for (FElement child : this.getChildren()) {
            if (child instanceof FText) {
                ret.append(((FText) child).getContent());
            }
        }
        return ret.toString();
    }  
    
    public int getBlockNum() {
        return blockNum;
    }

}
