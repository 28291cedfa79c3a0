/*
 * Sends picker requests to PickImagesFragment, viewer launches to ImageViewerFragment and provider
 * building to ImageProviders, passing arguments through unchanged. Each launch overload forwards
 * only when both its fragment or context and its provider are non-null; otherwise it does nothing
 * and reports nothing. Each builder returns null for a null or blank URL, or a null or empty list,
 * before ImageProviders is reached. No fields are kept, so the methods can be called in any order.
 */
package com.bramenia.tutor.module.imageviewer.impl

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.frog.FrogInfo
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.imageviewer.ImageViewerFragment
import com.bramenia.tutor.module.imageviewer.PickImagesFragment
import com.bramenia.tutor.module.imageviewer.model.ImageProvider
import com.bramenia.tutor.module.imageviewer.provider.ImageProviders
import com.bramenia.tutor.module.imageviewer.support.proxy.ImageViewerFactory
import java.util.ArrayList

/**
 * 默认实现：使用原有的图片浏览（ImageViewerFragment）和多图片选取器（PickImagesFragment）。
 */
class DefaultImageViewerFactory : ImageViewerFactory {

    /**
     * The class returned here pairs with buildArguments below, whose bundle also comes from
     * PickImagesFragment.
     */
    override fun getFragmentClass(): Class<out  Fragment> {
        return PickImagesFragment::class.java
    }

    /**
     * maxPickNumber and allowPreview are handed to PickImagesFragment.createBundle as given.
     */
    override fun buildArguments(maxPickNumber: Int, allowPreview: Boolean): Bundle {
        return PickImagesFragment.createBundle(maxPickNumber, allowPreview)
    }

    /**
     * A null fragment or a null provider turns the call into a silent no-op.
     */
    override fun launch(fragment: BaseFragment?, imageProvider: ImageProvider?) {
        if (fragment != null && imageProvider != null) {
            ImageViewerFragment.launch(fragment, imageProvider)
        }
    }

    /**
     * Applies the same null rule as the fragment overload, but starts from a Context.
     */
    override fun launch(context: Context?, imageProvider: ImageProvider?) {
        if (context != null && imageProvider != null) {
            ImageViewerFragment.launch(context, imageProvider)
        }
    }

    /**
     * previewIndex is forwarded unchanged; only the context and the provider are checked.
     */
    override fun launch(context: Context?, imageProvider: ImageProvider?, previewIndex: Int) {
        if (context != null && imageProvider != null) {
            ImageViewerFragment.launch(context, imageProvider, previewIndex)
        }
    }

    /**
     * The FrogInfo list is non-null by type, so only the context and the provider decide whether
     * the viewer opens.
     */
    override fun launch(context: Context?, imageProvider: ImageProvider?, frogInfoListForDownload: ArrayList<FrogInfo>) {
        if (context != null && imageProvider != null) {
            ImageViewerFragment.launch(context, imageProvider, frogInfoListForDownload)
        }
    }

    /**
     * isBlank also treats whitespace as missing, so " " yields null, just as null or "" do.
     */
    override fun newViewer(originUrl: String?, isPreviewable: Boolean): ImageProvider? {
        return if (originUrl == null || originUrl.isBlank()) {
            null
        } else ImageProviders.createSingle(
                originUrl,
                isPreviewable
        )
    }

    /**
     * Only the URL decides whether null is returned; widthDp and heightDp pass through without
     * checks.
     */
    override fun newViewerAt(originUrl: String?, isPreviewable: Boolean, widthDp: Int, heightDp: Int): ImageProvider? {
        return if (originUrl == null || originUrl.isBlank()) {
            null
        } else ImageProviders.createSized(
                originUrl,
                isPreviewable,
                widthDp,
                heightDp
        )
    }

    /**
     * Only an empty list gives null; elements are not checked, so a list holding blank URLs still
     * reaches createUploadList.
     */
    override fun newViewerFromList(originUrls: List<String>?, isPreviewable: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int): ImageProvider? {
        return if (originUrls == null || originUrls.isEmpty()) {
            null
        } else ImageProviders.createUploadList(
                originUrls,
                isPreviewable,
                selectedIndex,
                widthDp,
                heightDp
        )
    }

    /**
     * isSealed is the second parameter here but the last argument to createList, so reordering
     * either list would silently swap flags.
     */
    override fun newViewerFromListWithPreview(originUrls: List<String>?, isPreviewable: Boolean, isSealed: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int): ImageProvider? {
        return if (originUrls == null || originUrls.isEmpty()) {
            null
        } else ImageProviders.createList(
                originUrls,
                isPreviewable,
                selectedIndex,
                widthDp,
                heightDp,
                isSealed
        )
    }

    /**
     * isSealed and isDownloadable move to the end of the createListWithFlags call, in that order.
     */
    override fun newViewerFromListFull(originUrls: List<String>?, isPreviewable: Boolean, isSealed: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int, isDownloadable: Boolean): ImageProvider? {
        return if (originUrls == null || originUrls.isEmpty()) {
            null
        } else ImageProviders.createListWithFlags(
                originUrls,
                isPreviewable,
                selectedIndex,
                widthDp,
                heightDp,
                isSealed,
                isDownloadable
        )
    }
}
