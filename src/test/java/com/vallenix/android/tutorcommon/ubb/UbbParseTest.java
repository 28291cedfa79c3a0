/*
 * Feeds UBB markup through a scanner, a tag balancer and a parser, chained by handlers, and checks
 * the document that comes out: its paragraphs and their alignment, its text runs with bold and
 * italic style, and its numbered blanks. Scanner events pass through the balancer, which repairs
 * the tag nesting, before the parser builds the document. The parser also keeps the blank count.
 * The last test builds the same chain from the common UBB package instead.
 */
package com.vallenix.android.tutorcommon.ubb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vallenix.android.tutorcommon.ubb.parser.UbbParser;
import com.vallenix.android.tutorcommon.ubb.renderer.FBlank;
import com.vallenix.android.tutorcommon.ubb.renderer.FDocument;
import com.vallenix.android.tutorcommon.ubb.renderer.FElement;
import com.vallenix.android.tutorcommon.ubb.renderer.FParagraph;
import com.vallenix.android.tutorcommon.ubb.renderer.FText;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The UBB text of questions and answers: scanner, tag balancer and parser, joined as FUbbView does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UbbParseTest {

    /**
     * Handlers are wired from the parser back to the scanner before scanning, since scan pushes
     * its events straight into them. The parser is returned because both the document and the
     * blank count live on it.
     */
    private UbbParser parse(String ubb) throws Exception {
        UbbScanner scanner = new UbbScanner();
        UbbTagBalancer balancer = new UbbTagBalancer();
        UbbParser parser = new UbbParser();
        balancer.setHandler(parser);
        scanner.setHandler(balancer);
        scanner.scan(new StringReader(ubb));
        return parser;
    }

    /**
     * Casts an element to text. A blank or any other element here fails with ClassCastException,
     * so the cast also checks the element's kind.
     */
    private static FText text(FElement e) {
        return (FText) e;
    }

    @Test
    public void aQuestionParsesIntoStyledParagraphsAndNumberedBlanks() throws Exception {
        // Two paragraphs: the first, centred, holds plain text, bold text and a blank of size 2;
        // the second holds only a blank of size 9.
        UbbParser parser = parse("[p=align:center]Fill,[b]this[/b][input=type:blank,size:2][/input][/p]"
                + "[p][input=type:blank,size:9][/input][/p]");
        FDocument doc = parser.getDocument();

        List<FParagraph> paragraphs = doc.getParagraphs();
        assertEquals(2, paragraphs.size());
        FParagraph first = paragraphs.get(0);
        assertEquals(FParagraph.ALIGN_CENTER, first.getAlign());
        List<FElement> children = first.getChildren();
        assertEquals(3, children.size());
        assertEquals("Fill,", text(children.get(0)).getContent());
        assertFalse(text(children.get(0)).getFontStyle().isBold());
        assertEquals("this", text(children.get(1)).getContent());
        assertTrue(text(children.get(1)).getFontStyle().isBold());
        // Blanks are numbered across paragraphs and are never narrower than the minimum width.
        assertEquals(0, ((FBlank) children.get(2)).getIndex());
        // The size 2 given in the markup comes out as INPUT_MIN_WIDTH, while the size 9 below is
        // kept as given.
        assertEquals(UbbUtils.INPUT_MIN_WIDTH, ((FBlank) children.get(2)).getSize());
        assertEquals(1, ((FBlank) paragraphs.get(1).getChildren().get(0)).getIndex());
        assertEquals(9, ((FBlank) paragraphs.get(1).getChildren().get(0)).getSize());
        // The count matches the two indexes handed out, 0 and 1.
        assertEquals(2, parser.getBlankCount());
    }

    @Test
    public void unbalancedTagsAreRepairedAndEntitiesDecoded() throws Exception {
        // Loose inline text gets a paragraph, [/b] also closes the [i] inside it, [/u] has no
        // opening tag and is dropped, and the paragraph left open is closed at the end.
        FDocument doc = parse("[b]x[i]y[/b]z&lt;[/u]").getDocument();

        assertEquals(1, doc.getParagraphs().size());
        List<FElement> children = doc.getParagraphs().get(0).getChildren();
        // The runs are x in bold, y in bold and italic, then z with the decoded < in plain style.
        assertEquals(3, children.size());
        assertTrue(text(children.get(0)).getFontStyle().isBold());
        assertTrue(text(children.get(1)).getFontStyle().isBold() && text(children.get(1)).getFontStyle().isItalic());
        assertEquals("z<", text(children.get(2)).getContent());
        assertFalse(text(children.get(2)).getFontStyle().isBold());
    }

    @Test
    public void textAfterASizeTagKeepsTheStyleAroundIt() throws Exception {
        // Four runs come out: a, then b inside the size tag, then c still inside [b], then d after
        // [/b].
        List<FElement> children = parse("[p][b]a[size=20]b[/size]c[/b]d[/p]").getDocument()
                .getParagraphs().get(0).getChildren();

        // c follows [/size] but is still inside [b], so closing the size tag must not drop the
        // bold.
        assertEquals("c", text(children.get(2)).getContent());
        assertTrue(text(children.get(2)).getFontStyle().isBold());
        assertFalse(text(children.get(3)).getFontStyle().isBold());
    }

    @Test
    public void aBracketThatOpensNoTagStaysInTheQuestionText() throws Exception {
        // Question text is shown through the common scanner (UniUbbView), joined as FUbbView does.
        com.vallenix.android.common.ubb.UbbScanner scanner = new com.vallenix.android.common.ubb.UbbScanner();
        com.vallenix.android.common.ubb.UbbTagBalancer balancer = new com.vallenix.android.common.ubb.UbbTagBalancer();
        com.vallenix.android.common.ubb.parser.UbbParser parser = new com.vallenix.android.common.ubb.parser.UbbParser();
        balancer.setHandler(parser);
        scanner.setHandler(balancer);
        scanner.scan(new StringReader("x in [-1,2]"));

        List<com.vallenix.android.common.ubb.renderer.FElement> children =
                parser.getDocument().getParagraphs().get(0).getChildren();
        // The whole string stays one text run with its brackets unchanged, since [-1,2] opens no
        // tag.
        assertEquals("x in [-1,2]", ((com.vallenix.android.common.ubb.renderer.FText) children.get(0)).getContent());
    }
}
