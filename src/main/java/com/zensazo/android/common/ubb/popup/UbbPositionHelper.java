/*
 * Maps touch coordinates to UbbPosition values over a vertical stack of paragraph views supplied
 * by a PositionHost, and refreshes stored positions after the layout changes. findPosition walks
 * the views by height plus gap to find the one under y, then walks its lines by height plus line
 * space. It passes the chosen line to findInLine, which walks the items by width to find the item
 * and, for text pieces, the character under x. Points below the last line fall back to buildArea,
 * which places the position at the end of the last item through buildItemArea. fillPosition
 * recomputes geometry from a stored char index whenever the host's layout version differs from the
 * one the position holds.
 */
package com.zensazo.android.common.ubb.popup;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.ubb.data.UbbPosition;
import com.zensazo.android.common.ubb.renderer.CharSpan;
import com.zensazo.android.common.ubb.renderer.FParagraph;
import com.zensazo.android.common.ubb.renderer.LineItem;
import com.zensazo.android.common.ubb.renderer.ParagraphLine;
import com.zensazo.android.common.ubb.renderer.TextPiece;
import com.zensazo.android.common.ubb.util.TextPieceUtils;
import com.zensazo.android.common.ubb.view.FUbbParagraphView;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

public class UbbPositionHelper
{
    /**
     * A touch more than this distance (12dp) to the right of a line's width is flagged as beyond
     * the line.
     */
    private static final float margin = DisplayUtils.dp(12.0F);

    /**
     * Supplies the paragraph views, vertical spacing, horizontal offset, selection range and a
     * layout version that marks positions as stale.
     */
    public interface PositionHost
    {
        public int getParagraphCount();

        public FUbbParagraphView getParagraphView(int index);

        public float getParagraphGap();

        public float getOffset();

        public float getBottomPadding();

        public int getLayoutVersion();

        public Pair<Pair<Integer, Integer>, Boolean> getSelectionRange();
    }

    public PositionHost host;

    public UbbPositionHelper(PositionHost host)
    {
        this.host = host;
    }

    /**
     * The host must hold at least one paragraph view, because view 0 is read before any count
     * check.
     */
    public final UbbPosition findPosition(final float x, final float y)
    {
        UbbPosition area = null;
        int currentCharIndex = host.getParagraphView(0)
                .getParagraph().paragraphIndex;
        float viewEndY = host.getParagraphView(0).getHeight();
        int currentViewIndex = 0;
        // Example: view heights 100 and 80 with a gap of 10; for y = 150 the second view ends at
        // 190, so view 1 is chosen, with viewStartY 110 and localY 40.
        while (y > viewEndY)
        {
            currentViewIndex++;
            if (currentViewIndex < host.getParagraphCount())
            {
                viewEndY = host.getParagraphView(currentViewIndex).getHeight()
                        + host.getParagraphGap() + viewEndY;
                currentCharIndex = host.getParagraphView(currentViewIndex)
                        .getParagraph().paragraphIndex + currentCharIndex;
                continue;
            }

            // Below the last paragraph: use its last line.
            int lastViewIndex = currentViewIndex - 1;
            float viewStartY = viewEndY
                    - host.getParagraphView(lastViewIndex).getHeight();
            int viewCharIndex = currentCharIndex
                    - host.getParagraphView(lastViewIndex).getParagraph().paragraphIndex;
            FUbbParagraphView paragraphView = host
                    .getParagraphView(lastViewIndex);
            List<ParagraphLine> lines = paragraphView.getParagraph().lines;
            // A view with no lines yields null.
            if (!CollectionUtils.isEmpty(lines))
            {
                int lineIndex = lines.size() - 1;
                float lineStartY = paragraphView.getParagraphSpaceBefore();
                for (int i = 0; i < lineIndex; i++)
                {
                    lineStartY = lines.get(i).getMetrics().height
                            + paragraphView.getLineSpace() + lineStartY;
                }
                area = buildArea(lastViewIndex, viewStartY, lineIndex,
                        lineStartY, viewCharIndex);
            }
            return area;
        }

        FUbbParagraphView paragraphView = host
                .getParagraphView(currentViewIndex);
        float viewStartY = viewEndY - paragraphView.getHeight();
        // currentCharIndex adds the paragraphIndex of each view passed, and the current view's own
        // term is taken off again here.
        int viewCharIndex = currentCharIndex
                - paragraphView.getParagraph().paragraphIndex;

        float localY = y - viewStartY;
        List<ParagraphLine> lines = paragraphView.getParagraph().lines;
        if (!CollectionUtils.isEmpty(lines))
        {
            // The first line ends at its height plus the paragraph space before; each later line
            // adds the line space and its height, and the char count grows with every line passed.
            int accViewCharCount = lines.get(0).charCount;
            float lineEndY = lines.get(0).getMetrics().height
                    + paragraphView.getParagraphSpaceBefore();
            int lineIndex = 0;
            while (localY > lineEndY)
            {
                lineIndex++;
                if (lineIndex < lines.size())
                {
                    lineEndY += lines.get(lineIndex).getMetrics().height
                            + paragraphView.getLineSpace();
                    accViewCharCount = lines.get(lineIndex).charCount + accViewCharCount;
                    continue;
                }

                // Past the last line: a touch within one line space below it still counts as
                // inside that line; anything further down goes to buildArea at the line's end.
                lineIndex--;
                if (localY <= paragraphView.getLineSpace() + lineEndY)
                {
                    // touch line spacing.
                    break;
                }
                return buildArea(currentViewIndex, viewStartY, lineIndex,
                        lineEndY - lines.get(lineIndex).getMetrics().height, viewCharIndex);
            }

            ParagraphLine line = lines.get(lineIndex);
            // The line's start is its end minus its height, and the char index passed in counts
            // only the chars before this line.
            return findInLine(currentViewIndex, viewStartY, lineIndex,
                    lineEndY - line.getMetrics().height, viewCharIndex,
                    accViewCharCount - line.charCount, line, x);
        }
        return area;
    }

    /**
     * Build area for retrieve position when it's not touched in any line item range.
     * This may occur in a line space or a trailing space, and the position returned here combined with
     * its position's containing line item.
     */
    private UbbPosition buildArea(
            int viewIndex, float viewStartY, int lineIndex, float lineStartY, int viewCharIndex)
    {
        UbbPosition area = null;

        List<ParagraphLine> lines = host.getParagraphView(viewIndex).getParagraph().lines;
        ParagraphLine line = CollectionUtils.getOrNull(lines, lineIndex,
                null);
        if (line != null && !CollectionUtils.isEmpty(line.items))
        {

            // This count includes the given line itself, so buildItemArea's char index becomes the
            // line's last char.
            int accViewCharCount = 0;
            for (int i = 0; i <= lineIndex; i++)
            {
                accViewCharCount += lines.get(i).charCount;
            }

            float lineStartX = line.lineLeft;
            float lineEndX = line.getMetrics().width;

            int itemIndex = line.items.size() - 1;
            float lastItemWidth = line.items.get(itemIndex).getMetrics().width;

            float offset = host.getOffset();

            boolean beyond = true;

            // The last item is taken to start at the host offset plus the line width minus its own
            // width, and beyond is always true here.
            area = buildItemArea(
                    viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, itemIndex,
                    offset + lineEndX - lastItemWidth,
                    beyond, viewCharIndex, accViewCharCount, line, CollectionUtils.getOrNull(line.items, itemIndex, null)
            );
        }

        return area;
    }

    /**
     * Builds a position at the end of the given item; the char index is the one before lineCharIndex.
     */
    private UbbPosition buildItemArea(
            int viewIndex, float viewStartY, int lineIndex, float lineStartY, float lineStartX,
            int itemIndex, float itemStartX, boolean anotherSide,
            int viewCharIndex, int lineCharIndex, @NonNull ParagraphLine line, LineItem item)
    {
        UbbPosition area = null;
        if (item == null)
        {
            return area;
        }

        float lineWidth = line.getMetrics().width;
        float lineHeight = line.getMetrics().height;
        // One less than the count through this item, which is the item's last char.
        int charIndex = lineCharIndex - 1;
        float itemWidth = item.getMetrics().width;
        if (item instanceof TextPiece)
        {
            // Splitting the text piece at its full width selects its last char; the remaining
            // width passed is the item width minus that char's left edge.
            Pair<Integer, Pair<Float, Float>> split = TextPieceUtils
                    .splitAt((TextPiece) item, itemWidth);
            area = new UbbPosition(
                    viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, itemIndex, itemStartX,
                    split.first, split.second.first, itemWidth - split.second.first, split.second.second,
                    lineWidth, lineHeight,
                    true, anotherSide, viewCharIndex, charIndex, host.getLayoutVersion());
        }
        else
        {
            // A non-text item is treated as one unit, with char index 0 and its width passed in
            // both width slots.
            area = new UbbPosition(
                    viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, itemIndex, itemStartX,
                    0, 0, itemWidth, itemWidth, lineWidth, lineHeight,
                    false, anotherSide, viewCharIndex, charIndex, host.getLayoutVersion());
        }
        return area;
    }

    public final UbbPosition findInLine(
            final int viewIndex, final float viewStartY,
            final int lineIndex, final float lineStartY,
            final int viewCharIndex, final int lineCharIndex,
            ParagraphLine line, final float x)
    {
        List<LineItem> items = line.items;
        // A line with no items yields null.
        if (CollectionUtils.isEmpty(items))
        {
            return null;
        }

        float lineStartX = line.lineLeft;
        // x is made relative to the host offset and compared with the line's left edge.
        float localX = x - host.getOffset();
        if (localX < lineStartX)
        {
            // Left of the line: position before the first char.
            LineItem firstItem = items.get(0);
            // A touch left of the line anchors before the first char at the host offset, with 0 in
            // the slot the hit branch fills with the remaining width.
            float itemStartX = host.getOffset();
            if (firstItem == null)
            {
                return null;
            }
            float firstLineWidth = line.getMetrics().width;
            float firstLineHeight = line.getMetrics().height;
            if (firstItem instanceof TextPiece)
            {
                float charWidth = TextPieceUtils.widthAt((TextPiece) firstItem, 0);
                return new UbbPosition(
                        viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, 0, itemStartX,
                        0, 0, 0, charWidth, firstLineWidth, firstLineHeight,
                        true, false, viewCharIndex, lineCharIndex, host.getLayoutVersion());
            }
            return new UbbPosition(
                    viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, 0, itemStartX,
                    0, 0, 0, firstItem.getMetrics().width, firstLineWidth, firstLineHeight,
                    false, false, viewCharIndex, lineCharIndex, host.getLayoutVersion());
        }

        int itemIndex = 0;
        // Counts the chars before this line plus those of the current item, and grows as the loop
        // moves right.
        int accLineCharCount = lineCharIndex + items.get(0).getCharCount();
        float itemEndX = items.get(0).getMetrics().width;
        // Example: lineLeft 10 and item widths 30 and 50; for localX 60 the first item ends at 40,
        // so the loop moves on and stops at item 1, which ends at 90.
        while (localX > lineStartX + itemEndX)
        {
            itemIndex++;
            if (itemIndex >= items.size())
            {
                // Past the last item, the touch is flagged as beyond only when it lies more than
                // the margin to the right of the line width.
                itemIndex--;
                float diff = localX - lineStartX
                        - line.getMetrics().width;
                boolean beyond = diff > margin;

                return buildItemArea(
                        viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, itemIndex, host.getOffset() + itemEndX - items.get(itemIndex).getMetrics().width,
                        beyond, viewCharIndex, accLineCharCount, line, items.get(itemIndex)
                );
            }
            itemEndX += items.get(itemIndex).getMetrics().width;
            accLineCharCount += items.get(itemIndex).getCharCount();
        }

        int charIndex = 0;
        float pieceStartX = host.getOffset() + itemEndX - items.get(itemIndex).getMetrics().width;
        // Chars before the chosen item, to which the char index inside the item is added.
        int viewCharIndexInLine = accLineCharCount - items.get(itemIndex).getCharCount();
        UbbPosition area = null;

        float lineWidth = line.getMetrics().width;
        float lineHeight = line.getMetrics().height;
        LineItem pieceItem = items.get(itemIndex);
        if (pieceItem instanceof TextPiece)
        {
            Pair<Integer, Pair<Float, Float>> split = TextPieceUtils
                    .splitAt((TextPiece) pieceItem, localX - lineStartX - pieceStartX);
            charIndex = split.first;
            float charLeft = split.second.first;
            float charWidth = split.second.second;
            // The distance from the char's left edge to the touch point.
            float remainingWidth = localX
                    - lineStartX
                    - pieceStartX - charLeft;
            area = new UbbPosition(
                    viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, itemIndex, pieceStartX,
                    charIndex, charLeft, remainingWidth, charWidth, lineWidth, lineHeight,
                    true, false, viewCharIndex, viewCharIndexInLine + split.first, host.getLayoutVersion());
        }
        else
        {
            float remainingWidth = localX
                    - lineStartX
                    - pieceStartX;
            area = new UbbPosition(
                    viewIndex, viewStartY, lineIndex, lineStartY, lineStartX, itemIndex, pieceStartX,
                    charIndex, 0, remainingWidth, pieceItem.getMetrics().width, lineWidth, lineHeight,
                    false, false, viewCharIndex, viewCharIndexInLine + charIndex, host.getLayoutVersion());
        }
        return area;
    }

    public final void fillPosition(UbbPosition area)
    {
        // Null positions and positions that already match the host's layout version are left as
        // they are.
        if (area != null && area.layoutVersion != host.getLayoutVersion())
        {
            // Equal start and end x mark a position collapsed onto a char boundary; this is read
            // before the fields are overwritten.
            boolean beyondCharPoint = area.startX == area.endX;
            area.layoutVersion = host.getLayoutVersion();
            Pair<Pair<Integer, Integer>, Boolean> range = host.getSelectionRange();
            area.selectionStart = range.first.first;
            area.selectionEnd = range.first.second;

            // The view's offset is the sum of the heights plus gaps of all the views above it.
            float startOffset = 0;
            for(int i = 0; i < area.viewIndex; i++)
            {
                startOffset += host.getParagraphView(i).getHeight()
                        + host.getParagraphGap();
            }
            area.viewOffset = startOffset;

            FUbbParagraphView paragraphView = host.getParagraphView(area.viewIndex);
            FParagraph paragraph = paragraphView.getParagraph();
            int charIndex = area.charIndex;

            float lineY = paragraphView.getParagraphSpaceBefore();
            int lineIndex = 0;
            while (lineIndex < paragraph.lines.size() - 1 && (
                !beyondCharPoint
                    && charIndex + (beyondCharPoint ? 1 : 0) >=
                     paragraph.lines.get(lineIndex).charCount
                || (beyondCharPoint
                    && charIndex + (beyondCharPoint ? 1 : 0) >
                     paragraph.lines.get(lineIndex).charCount))
                    )
            {
                charIndex -= paragraph.lines.get(lineIndex).charCount;
                lineY += paragraph.lines.get(lineIndex).getMetrics().height
                        + paragraphView.getLineSpace();
                lineIndex++;
            }
            area.lineIndex = lineIndex;
            area.lineY = lineY;

            List<LineItem> items = paragraph.lines.get(lineIndex).items;
            int itemIndex = 0;
            float pieceX = host.getOffset();
            // The same walk over items, which subtracts each item's char count, adds its width to
            // the x and stops at the last item.
            while (itemIndex < items.size() - 1 && (
                !beyondCharPoint
                    && charIndex + (beyondCharPoint ? 1 : 0) >=
                     items.get(itemIndex).getCharCount()
                || (beyondCharPoint
                   && charIndex + (beyondCharPoint ? 1 : 0) >
                    items.get(itemIndex).getCharCount()))
                    )
            {
                charIndex -= items.get(itemIndex).getCharCount();
                pieceX += items.get(itemIndex).getMetrics().width;
                itemIndex++;
            }
            area.itemIndex = itemIndex;
            area.itemX = pieceX;

            LineItem piece = items.get(itemIndex);
            if (piece instanceof TextPiece)
            {
                area.pieceCharIndex = charIndex;
                TextPiece textpiece = (TextPiece) piece;
                CharSpan span = textpiece.getSpan();
                // Clamped to the span's last char so that the widths array is indexed inside its
                // range.
                if (charIndex >= span.length())
                {
                    charIndex = span.length() - 1;
                }

                Pair<Float, Float> charInfo = new Pair<Float, Float>(
                        span.widths[charIndex],
                        TextPieceUtils.widthAt(textpiece, charIndex));
                area.charLeft = charInfo.first;
                area.endX = charInfo.second;
            }
            else
            {
                area.endX = piece.getMetrics().width;
            }
            // A positive start x collapses onto the new end x; a start x of zero stays as it is.
            if (area.startX > 0)
            {
                area.startX = area.endX;
            }
            area.lineWidth = paragraph.lines.get(lineIndex).getMetrics().width;
            area.lineHeight = paragraph.lines.get(lineIndex).getMetrics().height;
        }
    }
}
