/*
 * Forwards every ImageViewerFactory call to the factory that ServiceLocator resolves for that
 * interface. When none is registered, launches do nothing, builders return null, and the picker
 * pair falls back to a plain Fragment class and an empty Bundle. The lookup runs once, when this
 * object is first accessed, so the real factory must be registered before that. The nested
 * ImagePreviewLauncher offers the same operations under several names, all routed back through
 * this object.
 */
package com.bramenia.tutor.module.imageviewer.support.proxy

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.frog.FrogInfo
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.imageviewer.model.ImageProvider
import java.util.ArrayList

object MediatorImageViewerFactory : ImageViewerFactory {

    /**
     * Resolved once and kept for the object's lifetime; if it is null here, every method below
     * takes its fallback from then on.
     */
    private val sService = ServiceLocator.resolve(ImageViewerFactory::class.java)

    override fun getFragmentClass(): Class<out Fragment> {
        // The fallback is the bare Fragment class, which shows no picker UI of its own.
        return sService?.getFragmentClass()?: Fragment::class.java
    }

    override fun buildArguments(maxPickNumber: Int, allowPreview: Boolean): Bundle {
        // The empty fallback Bundle holds no pick limit or preview flag.
        return sService?.buildArguments(maxPickNumber, allowPreview) ?: Bundle()
    }

    override fun launch(fragment: BaseFragment?, imageProvider: ImageProvider?) {
        // Null checks are left to the resolved factory; the default one drops the call when either
        // argument is null.
        sService?.launch(fragment, imageProvider)
    }

    override fun launch(context: Context?, imageProvider: ImageProvider?) {
        sService?.launch(context, imageProvider)
    }

    override fun launch(context: Context?, imageProvider: ImageProvider?, previewIndex: Int) {
        sService?.launch(context, imageProvider, previewIndex)
    }

    override fun launch(context: Context?, imageProvider: ImageProvider?, frogInfoListForDownload: ArrayList<FrogInfo>) {
        sService?.launch(context, imageProvider, frogInfoListForDownload)
    }

    override fun newViewer(originUrl: String?, isPreviewable: Boolean): ImageProvider? {
        // Null comes back both when no factory is registered and when the factory rejects the
        // input, and callers cannot tell these apart.
        return sService?.newViewer(originUrl, isPreviewable)
    }

    override fun newViewerAt(originUrl: String?, isPreviewable: Boolean, widthDp: Int, heightDp: Int): ImageProvider? {
        // The size values are passed through; any checks are up to the resolved factory.
        return sService?.newViewerAt(originUrl, isPreviewable, widthDp, heightDp)
    }

    override fun newViewerFromList(originUrls: List<String>?, isPreviewable: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int): ImageProvider? {
        // Null and empty lists are handled by the resolved factory, not here.
        return sService?.newViewerFromList(originUrls, isPreviewable, selectedIndex, widthDp, heightDp)
    }

    override fun newViewerFromListWithPreview(originUrls: List<String>?, isPreviewable: Boolean, isSealed: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int): ImageProvider? {
        // The argument order matches the interface, with isSealed second.
        return sService?.newViewerFromListWithPreview(originUrls, isPreviewable, isSealed, selectedIndex, widthDp, heightDp)
    }

    override fun newViewerFromListFull(originUrls: List<String>?, isPreviewable: Boolean, isSealed: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int, isDownloadable: Boolean): ImageProvider? {
        // Has no alias in ImagePreviewLauncher, so callers reach it only through this object.
        return sService?.newViewerFromListFull(originUrls, isPreviewable, isSealed, selectedIndex, widthDp, heightDp, isDownloadable)
    }


    /**
     * The names older callers use for the same entry points: preview launches, provider builders and
     * the picker's fragment class and arguments. Each forwards to the registered factory above, so
     * it does nothing (or returns null) when none is registered. Static for the Java callers.
     */
    object ImagePreviewLauncher {

        /**
         * None of the launch methods in this group takes a previewIndex; that overload is only on
         * the outer object.
         */
        @JvmStatic
        fun launch(fragment: BaseFragment?, viewer: ImageProvider?) = MediatorImageViewerFactory.launch(fragment, viewer)

        @JvmStatic
        fun launch(context: Context?, imageProvider: ImageProvider?) = MediatorImageViewerFactory.launch(context, imageProvider)

        @JvmStatic
        fun launch(context: Context?, imageProvider: ImageProvider?, frogInfoListForDownload: ArrayList<FrogInfo>) =
                MediatorImageViewerFactory.launch(context, imageProvider, frogInfoListForDownload)

        /** Same as launch from a fragment. */
        @JvmStatic
        fun show(fragment: BaseFragment?, viewer: ImageProvider?) = MediatorImageViewerFactory.launch(fragment, viewer)

        /** Same as launch from a fragment. */
        @JvmStatic
        fun launchPreview(fragment: BaseFragment?, viewer: ImageProvider?) = MediatorImageViewerFactory.launch(fragment, viewer)

        /**
         * The same input gives the same result as createImageItem, since both forward to
         * newViewer.
         */
        @JvmStatic
        fun newViewer(originUrl: String?, isPreviewable: Boolean): ImageProvider? =
                MediatorImageViewerFactory.newViewer(originUrl, isPreviewable)

        /** One image, as newViewer. */
        @JvmStatic
        fun createImageItem(originUrl: String?, isPreviewable: Boolean): ImageProvider? =
                MediatorImageViewerFactory.newViewer(originUrl, isPreviewable)

        /** A list opened at selectedIndex, as newViewerFromList. */
        @JvmStatic
        fun createImageProvider(originUrls: List<String>?, isPreviewable: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int): ImageProvider? =
                MediatorImageViewerFactory.newViewerFromList(originUrls, isPreviewable, selectedIndex, widthDp, heightDp)

        /**
         * Has the same name as the factory method, so both Kotlin and Java callers can use the
         * factory's own wording here.
         */
        @JvmStatic
        fun newViewerFromListWithPreview(originUrls: List<String>?, isPreviewable: Boolean, isSealed: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int): ImageProvider? =
                MediatorImageViewerFactory.newViewerFromListWithPreview(originUrls, isPreviewable, isSealed, selectedIndex, widthDp, heightDp)

        /** As newViewerFromListWithPreview. */
        @JvmStatic
        fun createPreviewArguments(originUrls: List<String>?, isPreviewable: Boolean, isSealed: Boolean, selectedIndex: Int, widthDp: Int, heightDp: Int): ImageProvider? =
                MediatorImageViewerFactory.newViewerFromListWithPreview(originUrls, isPreviewable, isSealed, selectedIndex, widthDp, heightDp)

        /** The picker fragment class. */
        @JvmStatic
        fun getFragmentClass(): Class<out Fragment> = MediatorImageViewerFactory.getFragmentClass()

        /**
         * Gives the same class as getFragmentClass, including the bare Fragment fallback.
         */
        @JvmStatic
        fun getImagePickerClass(): Class<out Fragment> = MediatorImageViewerFactory.getFragmentClass()

        /** The picker's arguments. */
        @JvmStatic
        fun createBundle(maxPickNumber: Int, allowPreview: Boolean): Bundle =
                MediatorImageViewerFactory.buildArguments(maxPickNumber, allowPreview)

        /**
         * Gives the same bundle as createBundle, and an empty one when no factory is registered.
         */
        @JvmStatic
        fun createPickerArguments(maxPickNumber: Int, allowPreview: Boolean): Bundle =
                MediatorImageViewerFactory.buildArguments(maxPickNumber, allowPreview)
    }
}
