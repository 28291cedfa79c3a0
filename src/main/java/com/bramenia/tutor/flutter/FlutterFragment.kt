/*
 * Fragment that gives a Flutter route a plain FrameLayout to occupy, and closes its activity when
 * the engine library is absent. Callers build its arguments with createBundle, and route reads
 * them back, falling back to the root route when the arguments or the key are missing.
 */
package com.bramenia.tutor.flutter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Hosts one Flutter page, named by its route (such as "/timeline"), in the app's fragment
 * container. The page is drawn by the Flutter engine, so callers open this fragment only when
 * FlutterEnv.isEnabled(); without the engine there is nothing to draw and the page closes at once.
 */
class FlutterFragment : Fragment() {

    /** The Flutter route this page shows; "/" (the Flutter app's home) when none was given. */
    val route: String
        get() = arguments?.getString(ARG_ROUTE) ?: "/"

    /**
     * The view is an empty FrameLayout; nothing is drawn into it here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container that the Flutter view is placed in while the page is shown.
        return FrameLayout(inflater.context)
    }

    /**
     * The check runs after the view exists, so the empty container is created even when the
     * activity is then finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!FlutterEnv.isEnabled()) {
            Log.w(TAG, "Flutter engine not packaged; closing the page for route $route")
            // activity is null once the fragment is detached; nothing is finished in that case.
            activity?.finish()
        }
    }

    companion object {
        /**
         * The tag is used only for the log line written when the page closes itself.
         */
        private const val TAG = "FlutterFragment"

        /** Argument key of the Flutter route, as the Flutter embedding names it. */
        const val ARG_ROUTE = "route"

        /** The arguments that open the Flutter page at [route]. */
        @JvmStatic
        fun createBundle(route: String): Bundle = Bundle().apply { putString(ARG_ROUTE, route) }
    }
}
