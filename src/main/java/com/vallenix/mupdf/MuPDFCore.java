/*
 * Keeps a read-only descriptor and a PdfRenderer open for one file from construction until
 * onDestroy, which must be the last call; each page call opens its page, uses it and closes it in
 * finally. Methods synchronize on the instance because PdfRenderer allows only one open page at a
 * time.
 */
package com.vallenix.mupdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Opens one PDF file and renders its pages into bitmaps. The MuPDF library's native core is not
 * packaged, so pages are rendered by the platform's PdfRenderer; sizes are in PDF points.
 */
public class MuPDFCore {
    private final ParcelFileDescriptor descriptor;
    private final PdfRenderer renderer;

    public MuPDFCore(String filename) throws IOException {
        descriptor = ParcelFileDescriptor.open(new File(filename), ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            // A file that is no readable PDF (IOException) or is password protected
            // (SecurityException) would otherwise leave the descriptor open; the original
            // exception is rethrown.
            descriptor.close();
            throw e;
        }
    }

    public synchronized int countPages() {
        return renderer.getPageCount();
    }

    /**
     * The page's size in points.
     */
    public synchronized PointF getPageSize(int page) {
        // openPage throws for an index outside 0..countPages()-1.
        PdfRenderer.Page p = renderer.openPage(page);
        try {
            return new PointF(p.getWidth(), p.getHeight());
        } finally {
            p.close();
        }
    }

    /**
     * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH into bm,
     * whose top left corner is the patch's origin. The patch is filled white first.
     */
    public synchronized void drawPage(Bitmap bm, int page, int pageW, int pageH,
                                      int patchX, int patchY, int patchW, int patchH) {
        PdfRenderer.Page p = renderer.openPage(page);
        try {
            // render paints over the existing pixels, so erasing the whole bitmap keeps an earlier
            // patch from showing where the page draws nothing.
            bm.eraseColor(Color.WHITE);
            Matrix matrix = new Matrix();
            // For example, a 612 x 792 point page with pageW 1224 and pageH 1584 scales by 2, and
            // the translate then moves the patch at (300, 400) to the bitmap's origin.
            matrix.setScale((float) pageW / p.getWidth(), (float) pageH / p.getHeight());
            matrix.postTranslate(-patchX, -patchY);
            // The clip is the patch size capped to the bitmap, so nothing outside bm is drawn;
            // PdfRenderer accepts only ARGB_8888 bitmaps.
            p.render(bm, new android.graphics.Rect(0, 0, Math.min(patchW, bm.getWidth()), Math.min(patchH, bm.getHeight())),
                    matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } finally {
            p.close();
        }
    }

    public synchronized void onDestroy() {
        renderer.close();
        try {
            descriptor.close();
        } catch (IOException ignored) {
        }
    }
}
