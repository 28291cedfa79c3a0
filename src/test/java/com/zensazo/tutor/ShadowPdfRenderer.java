/*
 * Scans the whole file as text with three independent matchers. The n-th page marker is paired
 * with the n-th MediaBox and the n-th fill colour found anywhere in the file, so pages read right
 * only when each page carries one of each, in page order. The constructor builds the page list.
 * openPage creates a real PdfRenderer.Page by reflection and hands its shadow that page's array,
 * which supplies the size and the colour used by render.
 */
package com.zensazo.tutor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric shadow for the platform's PDF renderer, whose core (pdfium) is a native library that the JVM lacks:
 * it reads a plain PDF's pages (each page object, its MediaBox and the colour of its content's fill, in file order)
 * and renders a page as that colour. Enough for the keynote PDFs of the backend stand-in; draws no text or paths.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The word boundary keeps "/Pages", the page tree, from counting as a page.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    /**
     * Only the third and fourth numbers are kept, as width and height; the first two are ignored.
     * Negative numbers do not match.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)\\s*\\]");
    /**
     * An "r g b rg" fill operator, with each component in 0..1.
     */
    private static final Pattern FILL = Pattern.compile("([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+rg");

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> pages = new ArrayList<>(); // {width, height, colour}

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // ISO-8859-1 maps each byte to one char, so binary streams in the file do not stop the
        // matching.
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher page = PAGE.matcher(pdf);
        Matcher box = MEDIA_BOX.matcher(pdf);
        Matcher fill = FILL.matcher(pdf);
        while (page.find()) {
            // Defaults for a page with no box or fill left to match: 612 by 792, opaque white.
            int[] p = {612, 792, 0xFFFFFFFF};
            if (box.find()) {
                // Fractions are truncated, so 595.28 gives 595.
                p[0] = (int) Float.parseFloat(box.group(1));
                p[1] = (int) Float.parseFloat(box.group(2));
            }
            if (fill.find()) {
                // Sets opaque alpha and places each scaled channel, so "1 0 0 rg" gives
                // 0xFFFF0000.
                p[2] = 0xFF000000 | channel(fill.group(1)) << 16 | channel(fill.group(2)) << 8 | channel(fill.group(3));
            }
            pages.add(p);
        }
        if (pages.isEmpty()) {
            // A file with no page marker is refused in the constructor.
            throw new IOException("not a PDF with pages");
        }
    }

    private static int channel(String value) {
        // 0.5 gives 128, because 127.5 rounds up.
        return Math.round(Float.parseFloat(value) * 255);
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The Page constructor is not accessible from here, so it is called by reflection. Its
        // shadowed constructor below does nothing, which is why the page array is set right after.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        ShadowPage shadow = Shadow.extract(page);
        // An index out of range throws here, from the list.
        shadow.page = pages.get(index);
        return page;
    }

    @Implementation
    protected void close() {
    }

    /** A page of the shadowed renderer: its size, and rendering fills the bitmap with its colour. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        /**
         * Set by openPage; every getter and render reads it.
         */
        int[] page;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return page[0];
        }

        @Implementation
        protected int getHeight() {
            return page[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(page[2]);
        }

        @Implementation
        protected void close() {
        }
    }
}
