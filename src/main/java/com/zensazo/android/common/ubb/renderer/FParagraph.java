/*
 * Holds one paragraph's source elements and lays their text out into a capped list of lines. A
 * caller passes each text cell to layoutText together with the line currently open. The method
 * wraps the text with a TextWrapper and turns each span into a piece through createPiece. It
 * appends finished lines to lines and returns the line still open, so the next cell can continue
 * on it. createLine enforces the line cap y, and a null return from either method means the cap
 * was reached; getBounds then sizes the paragraph from the finished lines.
 */
package com.zensazo.android.common.ubb.renderer;

import android.content.Context;
import android.graphics.Paint;
import android.util.Pair;

import com.zensazo.android.common.ubb.view.FUbbParagraphView;
import com.zensazo.android.common.util.CharUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FParagraph extends RenderContext {
    /**
     * Source elements in document order; toString reads only the TableCell ones.
     */
    public List<RenderContext> elements;
    /**
     * Finished lines appended by layoutText; the open line that layoutText returns is not in this
     * list yet.
     */
    public List<ParagraphLine> lines;
    /**
     * Serves both as the overflow limit in layoutText and as the reported width when alignment is
     * 1.
     */
    public float width;
    public Context context;
    public float topPadding;
    public float paragraphSpacing;
    /**
     * Value 1 makes getBounds report the full width instead of the widest line.
     */
    public int alignment;
    public int paragraphIndex;
    public int indentLevel;
    /**
     * Copied onto every line that createLine makes, together with paragraphSpace.
     */
    public float lineSpace;
    public float paragraphSpace;

    public FParagraph() {
        elements = new ArrayList<RenderContext>();
        lines = new ArrayList<ParagraphLine>();
        // Default gap that getBounds adds after each line.
        paragraphSpacing = 6;
        alignment = 0;
    }

    public final void addElement(RenderContext element) {
        elements.add(element);
    }

    public final RenderContext getLastElement() {
        // Returns null for an empty list rather than throwing.
        return CollectionUtils.isEmpty(elements) ? null : elements.get(elements.size() - 1);
    }

    /**
     * Lines are capped at y. With y = 3 and two finished lines, the third line is made with the
     * overflow text already in it; with three or more finished lines, null signals the cap.
     */
    public final ParagraphLine createLine(Paint paint, int y, FFormat format) {
        ParagraphLine line;
        if (lines.size() == y - 1) {
            // The last allowed line starts with the format's overflow text
            ParagraphLine newLine = new ParagraphLine(new TextPiece(new CharSpan(format.overflowText), paint));
            line = newLine;
        } else if (lines.size() >= y) {
            return null;
        } else {
            line = new ParagraphLine();
        }
        line.lineSpace = lineSpace;
        line.paragraphSpace = paragraphSpace;
        return line;
    }

    /**
     * Picks the piece type from the cell's runtime class, with plain text as the fallback, and
     * applies the cell's attributes only when they hold entries.
     */
    private static TextPiece createPiece(TableCell cell, CharSpan range, Paint paint, int align, FUbbParagraphView.ParagraphHelper helper) {
        TextPiece piece;
        if (cell instanceof ImageElement) {
            ImagePiece newPiece = new ImagePiece(((ImageElement) cell).source, range, paint, helper);
            piece = newPiece;
        } else if (cell instanceof SpaceElement) {
            SpacePiece newPiece2 = new SpacePiece(range, paint, helper);
            piece = newPiece2;
        } else {
            TextPiece newPiece3 = new TextPiece(range, paint, align, helper);
            piece = newPiece3;
        }
        ElementAttributes attributes = cell.getAttributes();
        if (!CollectionUtils.isEmpty(attributes.entries)) {
            piece.applyAttributes(attributes);
        }
        return piece;
    }

    /**
     * Wraps the cell's text starting on the given line and returns the line still open after the
     * last span, or null once createLine refuses another line.
     */
    public final ParagraphLine layoutText(ParagraphLine line, TableCell cell, Paint paint, int y, FFormat format, FUbbParagraphView.ParagraphHelper helper) {
        Paint paint2 = cell.createPaint(paint, context);
        int pieceAlign = cell.style.align;
        int endPos = cell.text.length();
        // The first break may use only the space left on the line already in progress; later
        // breaks pass the remaining width of each fresh line.
        float remainingWidth = remainingWidth(width, line);
        CharSpan range = new CharSpan(cell.text.toCharArray());
        TextWrapper wrapper = new TextWrapper(range, paint2);
        // Usable width without the helper's left and right padding, passed to every break as the
        // width of a whole line.
        float lineWidth = (width - helper.getLeftPadding()) - helper.getRightPadding();
        Pair<Integer, CharSpan> pair = wrapper.breakLine(lineWidth, remainingWidth);
        // Runs while the wrapper's reported position is short of the text's end; the final span is
        // added after the loop.
        while (((Integer) pair.first).intValue() < endPos) {
            TextPiece piece = createPiece(cell, (CharSpan) pair.second, paint2, pieceAlign, helper);
            // On a line that already holds pieces, a span the wrapper produced may still not fit
            // after them.
            if (line.pieces.size() > 0) {
                float occupied = line.getBounds().width;
                CharSpan pieceRange = piece.getRange();
                char[] chars = pieceRange.chars;
                int endIdx = (pieceRange.end - 1) >= 0 ? pieceRange.end - 1 : 0;
                // Trailing whitespace is not counted when checking whether the piece fits
                while (endIdx > pieceRange.start && CharUtils.isWhitespace(chars[endIdx])) {
                    endIdx--;
                }
                if (occupied + piece.getPaint().measureText(pieceRange.chars, pieceRange.start, endIdx - pieceRange.start) > width) {
                    this.lines.add(line);
                    line = createLine(paint, y, format);
                    if (line == null) {
                        return null;
                    }
                    line.addPiece(piece);
                    pair = wrapper.breakLine(lineWidth, remainingWidth(width, line));
                    continue;
                }
            }
            // An empty span closes the line without adding a piece.
            if (((CharSpan) pair.second).start != ((CharSpan) pair.second).end) {
                line.addPiece(createPiece(cell, (CharSpan) pair.second, paint2, pieceAlign, helper));
            }
            this.lines.add(line);
            line = createLine(paint, y, format);
            if (line == null) {
                return null;
            }
            pair = wrapper.breakLine(lineWidth, remainingWidth(width, line));
        }
        // The last span stays on the open line so the next cell can continue it.
        line.addPiece(createPiece(cell, (CharSpan) pair.second, paint2, pieceAlign, helper));
        return line;
    }

    public static float remainingWidth(float lineWidth, ParagraphLine line) {
        float remaining = lineWidth - line.getBounds().width;
        return remaining < 0.0f ? 0.0f : remaining;
    }

    public final FRect getBounds() {
        // Height starts at topPadding and grows by each line's height plus paragraphSpacing. With
        // topPadding 4 and two lines of height 20, the result is 4 + 26 + 26 = 56.
        float x = topPadding;
        float p = 0.0f;
        Iterator<ParagraphLine> it = this.lines.iterator();
        while (it.hasNext()) {
            FRect lineBounds = it.next().getBounds();
            p = Math.max(p, lineBounds.width);
            x += lineBounds.height + paragraphSpacing;
        }
        if (alignment == 1) {
            p = width;
        }
        return new FRect(0.0f, 0.0f, p, x);
    }

    /**
     * Concatenates only TableCell text, so other element types add nothing.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (RenderContext element : this.elements) {
            if (element instanceof TableCell) {
                builder.append(((TableCell) element).text);
            }
        }
        return builder.toString();
    }
}
