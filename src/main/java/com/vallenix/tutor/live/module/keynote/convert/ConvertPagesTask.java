/*
 * Turns an opened PdfDocument into one image per page by working out, for each page, an image file
 * and a sibling temp file and passing both to KeynoteImageConverter.convertPage. File names come
 * from the PDF path plus the page number, or, when per-page infos are given, from each info's
 * resource id and index inside the PDF's parent directory. convert walks the pages in order and
 * checks for cancellation before each one. It stops with false at the first page whose files
 * cannot be resolved or whose rendering fails, so a later run only has to render what is still
 * missing.
 */
package com.vallenix.tutor.live.module.keynote.convert;

import android.util.Pair;

import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.network.api.KeynoteApi;
import com.bramenia.android.common.helper2.CollectionEmptyChecker;

import java.io.File;
import java.util.List;

/**
 * Renders every page of a PdfDocument to an image file, skipping pages whose image already has a
 * non-zero length, and closes the document when it returns, on success, failure or cancel.
 */
public class ConvertPagesTask extends AbstractCancellableConverter {
    private static final IDebugLog logger = KeynoteImageConverter.logger;
    /**
     * The task takes over this document when it is constructed, and every exit from convert closes
     * it.
     */
    private PdfDocument task;
    /**
     * Optional naming data: null or empty means plain page-number names; otherwise it must hold
     * exactly one entry per page.
     */
    private List<KeynoteApi.CombinedKeynotePageInfo> pageInfos;

    public ConvertPagesTask(PdfDocument task, List<KeynoteApi.CombinedKeynotePageInfo> pageInfos) {
        this.task = task;
        this.pageInfos = pageInfos;
    }

    @Override
    public boolean convert() {
        // Any failure or cancel closes the document before it returns false.
        int pageCount = task.getPageCount();
        // The page count is read once before the loop, and pages are rendered in ascending order
        // from 0 to pageCount-1.
        for (int i = 0; i < pageCount; i++) {
            if (isCancelled()) {
                closeQuietly();
                return false;
            }
            Pair<File, File> path = buildPagePair(task.getPath(), i, pageCount, pageInfos);
            File file = path.first;
            File tmp = path.second;
            // buildPagePair returns nulls when pageInfos does not match the page count or when no
            // info maps to this page, and that ends the whole conversion.
            if (file == null || tmp == null) {
                closeQuietly();
                return false;
            }
            long length = FileUtils2.getFileLength(file);
            // Only a zero length leads to rendering, so an image left by an earlier run is reused
            // instead of being drawn again.
            if (length != 0) {
                TagLogger.info("exist:" + file);
            } else {
                // convertPage is static and synchronized and shares one bitmap, so pages from
                // different tasks render one at a time.
                if (!KeynoteImageConverter.convertPage(task, i, file, tmp)) {
                    closeQuietly();
                    return false;
                }
            }
        }
        closeQuietly();
        return true;
    }

    // Close errors are only logged; the page images already written stay on disk.
    private void closeQuietly() {
        try {
            task.close();
        } catch (Exception e) {
            TagLogger.logError("closeError", e);
        }
    }

    /**
     * 根据pdf路径生成页面的图片文件和临时文件
     * pageInfos为空时按页码拼接路径，否则按资源id和资源序号定位
     */
    private static Pair<File, File> buildPagePair(String id, int page, int pageCount, List<KeynoteApi.CombinedKeynotePageInfo> pageInfos) {
        File imageFile, tmp;
        // Without infos, a name is the document path with the page number appended: path "/d/k"
        // and page 3 give "/d/k3" and "/d/k3.tmp".
        if (CollectionEmptyChecker.INSTANCE.isNullOrEmpty(pageInfos)) {
            String resId = buildPagePath(id, page);
            imageFile = new File(resId);
            tmp = new File(resId + ".tmp");
        } else {
            // A size mismatch stops the work before any indexing, which also keeps
            // pageInfos.get(page) within the list.
            if (pageInfos.size() != pageCount) {
                logger.putField("error", "pageInfos size is different from page count")
                        .putField("pageInfos size", pageInfos.size())
                        .putField("page count", pageCount)
                        .putField("path", id)
                        .info("convertToImageFail");
                return new Pair<>(null, null);
            }
            KeynoteApi.CombinedKeynotePageInfo pageInfo = pageInfos.get(page);
            // Infos are expected in PDF order. When the entry at this position names a different
            // PDF index, a linear scan looks for the entry whose indexInCombinedPdf equals page,
            // and if none does, both files stay null.
            if (pageInfo.indexInCombinedPdf != page) {
                imageFile = null;
                tmp = null;
                for (int i = 0; i < pageInfos.size(); i++) {
                    pageInfo = pageInfos.get(i);
                    if (pageInfo.indexInCombinedPdf == page) {
                        imageFile = resolveResourceFile(id, pageInfo.resourceId, pageInfo.resourceIndex);
                        tmp = resolveTempFile(id, pageInfo.resourceId, pageInfo.resourceIndex);
                        break;
                    }
                }
            } else {
                imageFile = resolveResourceFile(id, pageInfo.resourceId, pageInfo.resourceIndex);
                tmp = resolveTempFile(id, pageInfo.resourceId, pageInfo.resourceIndex);
            }
        }
        // Nulls can reach this point only when the scan above found no matching info.
        if (imageFile == null || tmp == null) {
            logger.putField("error", "indexInCombinedPdf not correspond to page order")
                    .putField("path", id)
                    .info("convertToImageFail");
        }
        return new Pair<>(imageFile, tmp);
    }

    /**
     * Puts the image next to the document: path "/d/k", resource "r" and index 2 give "/d/r2". A
     * path with no parent directory gives the bare relative name.
     */
    private static File resolveResourceFile(String id, String resourceId, int resourceIndex) {
        File file = new File(id);
        File parentFile = file.getParentFile();
        return new File(parentFile, buildPagePath(resourceId, resourceIndex));
    }

    /**
     * Uses the same name as resolveResourceFile plus ".tmp", so the image and its temp file always
     * share a directory.
     */
    private static File resolveTempFile(String id, String resourceId, int resourceIndex) {
        File file = new File(id);
        File parentFile = file.getParentFile();
        return new File(parentFile, buildPagePath(resourceId, resourceIndex) + ".tmp");
    }

    private static String buildPagePath(String id, int page) {
        return id + page;
    }
}
