/*
 * Fills an exercise page once its content is ready, choosing by the entry's type. A WebView entry
 * loads a remote url directly, while a WebAppBox entry must first prepare a downloadable web app.
 * For a web app, the private presenter is attached to the view and observes the view's lifecycle.
 * Its load either shows the local page at once or waits for the download and unzip callbacks,
 * which either load the page or show an error whose retry runs load again. onDestroyView releases
 * the view that onContentReady created.
 */
package com.vallenix.tutor.exp.webview.exercise

import android.os.Bundle
import android.view.ViewGroup
import com.vallenix.tutor.exp.webview.data.ExpBizType
import com.vallenix.tutor.exp.webview.router.WebAppBoxPayload
import com.vallenix.tutor.exp.webview.router.WebViewPayload
import com.vallenix.tutor.exp.webview.webapp.BaseExerciseWebAppPresenter
import com.vallenix.tutor.exp.webview.webapp.exercise.ExerciseWebAppContract
import com.vallenix.tutor.exp.webview.webapp.exercise.ExerciseWebAppViewImpl
import com.vallenix.tutor.exp.webview.webapp.exercise.QueryParamsBuilder
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.android.common.helper.GsonHelper

/**
 * Shows the entry's web content: a WebView entry loads the payload's url; a WebAppBox entry
 * downloads and unzips the web app that the payload names, then loads its local page.
 */
class ExerciseWebFragment : ExerciseFragment() {
    companion object {
        /**
         * The route's query gives strings; the episode id is read back in onCreate as an Int.
         */
        fun prepareBundle(bundle: Bundle): Bundle {
            // A value that is not a number leaves the string in place and writes no Int. For
            // example, "42" becomes the Int 42 under the same key and replaces the string.
            bundle.getString("episodeId")?.toIntOrNull()?.let { bundle.putInt("episodeId", it) }
            return bundle
        }
    }

    /**
     * Null until onContentReady creates it for a WebView or WebAppBox entry, so onDestroyView
     * releases only a view that was actually made.
     */
    private var webAppView: ExerciseWebAppViewImpl? = null
    /**
     * Created together with the fragment, but attached to a view only for a WebAppBox entry.
     */
    private val presenter = WebAppPresenter()

    override fun onContentReady() {
        // Any other entry type has closed the page in routeByEntryType.
        val entry = entryProto?.takeIf { it.type == "WebAppBox" || it.type == "WebView" } ?: return
        // The fragment's root view hosts the web content, and requireView throws if there is no
        // view yet.
        val view = ExerciseWebAppViewImpl(requireView() as ViewGroup, requireActivity(), ILiveBrowser.ChainedRenderGoneHandler())
        webAppView = view
        if (entry.type == "WebView") {
            val webViewPayload = GsonHelper.fromJson(entry.payload, WebViewPayload::class.java)
            setTitle(webViewPayload.title)
            view.loadUrl(webViewPayload.url)
            // The loading state is hidden as soon as the url is requested, without waiting for the
            // page to finish.
            view.hideLoading()
        } else {
            val boxPayload = GsonHelper.fromJson(entry.payload, WebAppBoxPayload::class.java)
            // Interaction scenes keep the untitled bar that setupTitleBar gave them.
            if (bizType.sceneType == ExpBizType.ExpWebSceneType.EXP_SCENE_TYPE_NORMAL) {
                setTitle(boxPayload.title)
            }
            presenter.attach(view)
            // Registered on the view's lifecycle rather than the fragment's, so the presenter's
            // lifecycle callbacks follow this view, which ends at onDestroyView.
            viewLifecycleOwner.lifecycle.addObserver(presenter)
            // The payload's webAppBox is parsed in a second step into a WebAppBox, which load
            // receives as a WebAppInfo2.
            presenter.load(GsonHelper.fromJson(boxPayload.webAppBox, WebAppBox::class.java))
        }
    }

    override fun onDestroyView() {
        webAppView?.release()
        super.onDestroyView()
    }

    private class WebAppPresenter : BaseExerciseWebAppPresenter<ExerciseWebAppContract.View2>() {
        override val viewClass: Class<ExerciseWebAppContract.View2>
            get() = ExerciseWebAppContract.View2::class.java

        fun load(webAppBox: WebAppInfo2) {
            // Loads at once when the unzipped app is in place; otherwise onUnzipSuccess loads it.
            if (ensureWebAppResource(webAppBox)) {
                onUnzipSuccess(webAppBox)
            }
        }

        override fun onUnzipSuccess(webAppBox: WebAppInfo2) {
            // The url points into the unzipped app under webAppDirName, with query parameters from
            // a new QueryParamsBuilder.
            v.loadUrl(webAppBox.getLocalLoadUrl(webAppDirName, QueryParamsBuilder()))
            v.hideLoading()
        }

        override fun onDownloadFail(webAppBox: WebAppInfo2, exception: WebAppDownloadException) {
            // The retry calls load again, which repeats the resource check and comes back here if
            // the download fails again.
            v.showError { load(webAppBox) }
        }

        override fun onUnzipFail(webAppBox: WebAppInfo2, e: Throwable) {
            v.showError { load(webAppBox) }
        }
    }
}
