/*
 * Sets the contract that both the default factory and the mediator proxy implement. It covers a
 * multi-image picker's fragment class and arguments, four launch overloads and five builders that
 * return an ImageProvider. Reference parameters are nullable, so callers may pass values they have
 * not checked. In both shown implementations, null input leads to a no-op or a null provider.
 */
package com.bramenia.tutor.module.imageviewer.support.proxy

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.frog.FrogInfo
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.imageviewer.model.ImageProvider
import java.util.ArrayList

interface ImageViewerFactory {

    /**
     * These two belong together: the bundle from buildArguments is meant for the class from
     * getFragmentClass.
     */
    fun getFragmentClass(): Class<out Fragment>
    fun buildArguments(maxPickNumber: Int, allowPreview: Boolean): Bundle

    /**
     * The overloads differ only in what they start from and in the extra preview index or FrogInfo
     * list they carry.
     */
    fun launch(fragment: BaseFragment?, imageProvider: ImageProvider?)
    fun launch(context: Context?, imageProvider: ImageProvider?)
    fun launch(context: Context?, imageProvider: ImageProvider?, previewIndex: Int)
    fun launch(context: Context?, imageProvider: ImageProvider?, frogInfoListForDownload: ArrayList<FrogInfo>)

    /**
     * Builders return a nullable ImageProvider, so each result must be checked before it is passed
     * to launch.
     */
    fun newViewer(originUrl: String?, isPreviewable: Boolean): ImageProvider?
    fun newViewerAt(originUrl: String?, isPreviewable: Boolean, widthDp: Int, heightDp: Int): ImageProvider?
    fun newViewerFromList(
            originUrls: List<String>?,
            isPreviewable: Boolean,
            selectedIndex: Int,
            widthDp: Int,
            heightDp: Int
    ): ImageProvider?

    fun newViewerFromListWithPreview(
            originUrls: List<String>?,
            isPreviewable: Boolean,
            isSealed: Boolean,
            selectedIndex: Int,
            widthDp: Int,
            heightDp: Int
    ): ImageProvider?

    fun newViewerFromListFull(
            originUrls: List<String>?,
            isPreviewable: Boolean,
            isSealed: Boolean,
            selectedIndex: Int,
            widthDp: Int,
            heightDp: Int,
            isDownloadable: Boolean
    ): ImageProvider?
}
